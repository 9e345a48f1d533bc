/*
 * Runs WythoffStarter without a browser by giving it an AppletStub whose code and document base
 * are the working directory and whose only parameter is background, then calling init. The tests
 * read the wa field by reflection to see which game window Start has opened and whether closing it
 * cleared that field.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.nio.file.Paths;
import org.junit.Test;

/** The applet, with this test standing in for its host. */
@SuppressWarnings("removal")
public class WythoffStarterTest {

  private static WythoffStarter starter(String background) throws Exception {
    URL root = Paths.get("").toAbsolutePath().toUri().toURL();
    WythoffStarter ws = new WythoffStarter();
    ws.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return root; }
      public URL getCodeBase() { return root; }
      // Only background is answered; any other parameter name reads as null.
      public String getParameter(String name) { return "background".equals(name) ? background : null; }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { }
    });
    ws.init();
    return ws;
  }

  private static int openGameWindows() {
    int open = 0;
    for (Frame f : Frame.getFrames())
      if (f instanceof WythoffApp && f.isDisplayable())
        open++;
    return open;
  }

  @Test
  public void backgroundComesFromTheParameter() throws Exception {
    // #FF8000 parses to red 255, green 128, blue 0; a missing value and the colour name orange
    // both give white.
    assertEquals(new Color(255, 128, 0), starter("#FF8000").getBackground());
    assertEquals(Color.white, starter(null).getBackground());
    assertEquals(Color.white, starter("orange").getBackground());
  }

  @Test
  public void startOpensOneWindowAndClosingDisposesIt() throws Exception {
    WythoffStarter ws = starter("#FF8000");
    Ui.press(ws, "start");
    Ui.settle();
    WythoffApp first = (WythoffApp) Ui.get(ws, "wa");
    assertTrue(first.isShowing());
    // A second Start while the window is open keeps the same window, and the count of displayable
    // game windows stays at one.
    Ui.press(ws, "start");
    Ui.settle();
    assertSame(first, Ui.get(ws, "wa"));
    assertEquals(1, openGameWindows());

    // Dispatching WINDOW_CLOSING on the event thread and waiting for it lets the test check at
    // once that the window is disposed and wa is null.
    EventQueue.invokeAndWait(() -> first.dispatchEvent(new WindowEvent(first, WindowEvent.WINDOW_CLOSING)));
    assertFalse(first.isDisplayable());
    assertNull(Ui.get(ws, "wa"));

    Ui.press(ws, "start");
    Ui.settle();
    WythoffApp second = (WythoffApp) Ui.get(ws, "wa");
    assertNotSame(first, second);
    assertTrue(second.isShowing());
    assertEquals(1, openGameWindows());
    EventQueue.invokeAndWait(() -> second.dispatchEvent(new WindowEvent(second, WindowEvent.WINDOW_CLOSING)));
  }
}
