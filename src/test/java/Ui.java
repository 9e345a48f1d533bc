import java.awt.Button;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

/** Test helper: drives AWT components as a user would and reads private state by reflection. */
final class Ui {
  private Ui() { }

  static Object get(Object owner, String name) throws Exception {
    Field f = owner.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return f.get(owner);
  }

  static Object call(Object owner, String name) throws Exception {
    Method m = owner.getClass().getDeclaredMethod(name);
    m.setAccessible(true);
    return m.invoke(owner);
  }

  /** Presses a button on the event thread without waiting, since a modal dialog may block it. */
  static void press(Object owner, String buttonField) throws Exception {
    click((Component) get(owner, buttonField));
  }

  static void click(Component c) {
    EventQueue.invokeLater(() -> c.dispatchEvent(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, "")));
  }

  /** Waits until the event thread has handled everything queued so far. */
  static void settle() throws Exception {
    EventQueue.invokeAndWait(() -> { });
  }

  static void waitUntil(BooleanSupplier condition, String what) throws InterruptedException {
    long end = System.currentTimeMillis() + 30000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end)
        throw new AssertionError("timed out waiting for " + what);
      Thread.sleep(50);
    }
  }

  static MessageBox awaitDialog() throws InterruptedException {
    MessageBox[] found = new MessageBox[1];
    waitUntil(() -> {
      for (Window w : Window.getWindows())
        if (w instanceof MessageBox && w.isShowing())
          found[0] = (MessageBox) w;
      return found[0] != null;
    }, "a MessageBox");
    return found[0];
  }

  /** Reads a dialog's title and message, then presses its OK button: "Title: message". */
  static String answer(MessageBox box) throws InterruptedException {
    String text = box.getTitle() + ": " + find(box, Label.class).getText();
    click(find(box, Button.class));
    waitUntil(() -> !box.isDisplayable(), "the dialog to close");
    return text;
  }

  static <T extends Component> T find(Component c, Class<T> type) {
    if (type.isInstance(c))
      return type.cast(c);
    if (c instanceof java.awt.Container)
      for (Component child : ((java.awt.Container) c).getComponents()) {
        T t = find(child, type);
        if (t != null)
          return t;
      }
    return null;
  }
}
