import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import org.junit.Assume;
import org.junit.Test;

/**
 * The applet in its real host: javaws loads wythoff.jnlp and target/wythoff.jar from a python3
 * http.server on localhost, as the README starts it; Start must fetch the checker image from there.
 */
public class AppletHostIT {

  private static boolean onPath(String command) {
    for (String dir : System.getenv("PATH").split(File.pathSeparator))
      if (new File(dir, command).canExecute())
        return true;
    return false;
  }

  /** The bounds of the pixels of one colour on the screen, or null where there are none. */
  private static Rectangle find(BufferedImage shot, int rgb) {
    Rectangle r = null;
    for (int y = 0; y < shot.getHeight(); y++)
      for (int x = 0; x < shot.getWidth(); x++)
        if ((shot.getRGB(x, y) & 0xFFFFFF) == rgb) {
          if (r == null)
            r = new Rectangle(x, y, 1, 1);
          else
            r.add(x + 1, y + 1);
        }
    return r;
  }

  private static boolean listening(int port) {
    try (Socket s = new Socket(InetAddress.getLoopbackAddress(), port)) {
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  @Test
  public void javawsRunsTheAppletAndStartLoadsImagesFromTheCodeBase() throws Exception {
    Assume.assumeTrue("javaws (Debian package icedtea-netx) is not installed", onPath("javaws"));
    int port;
    try (ServerSocket s = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
      port = s.getLocalPort();
    }
    File log = File.createTempFile("http", ".log");
    log.deleteOnExit();
    Process server = new ProcessBuilder("python3", "-u", "-m", "http.server", "" + port, "--bind", "127.0.0.1")
        .redirectErrorStream(true).redirectOutput(log).start();
    Process host = null;
    try {
      Ui.waitUntil(() -> listening(port), "the http server");
      host = new ProcessBuilder("javaws", "http://127.0.0.1:" + port + "/wythoff.jnlp").inheritIO().start();

      // The descriptor's background param is #FF8000; the Start button sits at the top of it.
      Robot robot = new Robot();
      Rectangle screen = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
      Rectangle[] applet = new Rectangle[1];
      Ui.waitUntil(() -> (applet[0] = find(robot.createScreenCapture(screen), 0xFF8000)) != null,
                   "the applet's background");
      Thread.sleep(500);
      robot.mouseMove(applet[0].x + applet[0].width / 2, applet[0].y + 16);
      robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
      robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
      Ui.waitUntil(() -> read(log).contains("GET /Images/smile.gif HTTP/1.1\" 200"),
                   "the game window to fetch Images/smile.gif");
    } finally {
      if (host != null) {
        host.toHandle().descendants().forEach(ProcessHandle::destroy);
        host.destroy();
      }
      server.destroy();
    }
  }

  private static String read(File f) {
    try {
      return new String(Files.readAllBytes(f.toPath()));
    } catch (Exception e) {
      return "";
    }
  }
}
