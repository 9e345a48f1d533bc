/*
 * Checks one board square by sending it raw mouse presses and counting its action events: two
 * presses turn hasLife on then off, and a third press after setChangeable(false) leaves it off yet
 * still fires, so the count ends at three.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.MouseEvent;
import org.junit.Test;

/** A board square: a press toggles it only while changeable, and tells its listener either way. */
public class ColorButtonTest {

  @Test
  public void pressTogglesOnlyWhileChangeableAndAlwaysTellsTheListener() {
    ColorButton button = new ColorButton(null, ColorButton.CENTER, Color.green);
    int[] told = new int[1];
    button.addActionListener(e -> told[0]++);
    // dispatchEvent delivers the press at once on the test thread, so hasLife can be checked
    // straight after each run.
    Runnable press = () -> button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED,
        System.currentTimeMillis(), 0, 1, 1, 1, false));

    press.run();
    assertTrue(button.hasLife);
    press.run();
    assertFalse(button.hasLife);
    button.setChangeable(false);
    press.run();
    assertFalse(button.hasLife);
    assertEquals(3, told[0]);
  }
}
