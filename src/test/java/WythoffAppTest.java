/*
 * Drives a standalone WythoffApp through its text fields and buttons as a user would, and reads
 * its private board, text area, gamePosArray and runner fields by reflection. Presses go through
 * the event queue, so each step settles the queue, waits on a condition or joins the runner thread
 * before asserting. Errors and game results are read as the title and text of the modal
 * MessageBox, which Ui.answer closes.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.EventQueue;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The standalone window: losing positions, a game, and the computer's play. */
public class WythoffAppTest {
  private WythoffApp app;
  private Board board;

  @Before
  public void open() throws Exception {
    app = new WythoffApp(null, false);
    board = (Board) Ui.get(app, "board");
  }

  @After
  public void close() throws Exception {
    // invokeAndWait makes close return only once the window has been disposed on the event thread.
    EventQueue.invokeAndWait(() -> app.dispose());
  }

  private TextField field(String name) throws Exception {
    return (TextField) Ui.get(app, name);
  }

  private List<String> listedPairs() throws Exception {
    List<String> pairs = new ArrayList<>();
    // Picks every "(a, b)" pair out of the text area in printed order, ignoring any other text
    // around them.
    Matcher m = Pattern.compile("\\(\\d+, \\d+\\)").matcher(((TextArea) Ui.get(app, "textArea")).getText());
    while (m.find())
      pairs.add(m.group());
    return pairs;
  }

  private String errorFor(String length) throws Exception {
    field("textLength").setText(length);
    Ui.press(app, "compute");
    return Ui.answer(Ui.awaitDialog());
  }

  @Test
  public void listsLosingPositionsOnOkAndEnter() throws Exception {
    // Both orientations of each listed pair with coordinates below the length 14; the next pair,
    // (9, 15), has 15 >= 14 and is left out, and the list runs in order of x.
    String[] expected = {"(0, 0)", "(1, 2)", "(2, 1)", "(3, 5)", "(4, 7)", "(5, 3)", "(6, 10)",
                         "(7, 4)", "(8, 13)", "(10, 6)", "(13, 8)"};
    field("textLength").setText("14");
    Ui.press(app, "compute");
    Ui.settle();
    assertArrayEquals(expected, listedPairs().toArray());

    ((TextArea) Ui.get(app, "textArea")).setText("");
    TextField length = field("textLength");
    // The area was emptied first, so the Enter key must print the pairs again.
    EventQueue.invokeAndWait(() -> length.dispatchEvent(new KeyEvent(length, KeyEvent.KEY_PRESSED,
        System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n')));
    assertArrayEquals(expected, listedPairs().toArray());

    assertEquals("Error: Cannot compute losing positions: no length entered.", errorFor(""));
    assertEquals("Error: Invalid input for length of board.", errorFor("abc"));
    assertEquals("Error: Length must be greater than 0.", errorFor("0"));
    assertEquals("Error: Length exceeds the 1000 limit.", errorFor("1001"));
    // None of the four rejected lengths cleared or changed the list already shown.
    assertArrayEquals(expected, listedPairs().toArray());
  }

  private void move(String x, String y) throws Exception {
    field("xArea").setText(x);
    field("yArea").setText(y);
    Ui.press(app, "move");
  }

  private String illegalMove(String x, String y) throws Exception {
    move(x, y);
    String message = Ui.answer(Ui.awaitDialog());
    ((Thread) Ui.get(app, "runner")).join(5000);
    // Each refused move must leave the board at the (9, 12) set before the illegal moves.
    assertEquals(9, board.getX());
    assertEquals(12, board.getY());
    return message;
  }

  @Test
  public void playsAGame() throws Exception {
    Ui.press(app, "reset");
    Ui.settle();
    int x = board.getX(), y = board.getY();
    assertTrue(x >= 7 && x <= 13 && y >= 7 && y <= 13);
    ColorButton[][] squares = (ColorButton[][]) Ui.get(board, "buttons");
    for (int j = 0; j < 14; j++) {
      // Row j of column 0 is lit only where j equals 13 - x, so x = 9 lights row 4; column 1 does
      // the same for y.
      assertEquals(j == 13 - x, squares[0][j].hasLife);
      assertEquals(j == 13 - y, squares[1][j].hasLife);
    }
    assertEquals("You!", field("whoseTurn").getText());
    assertTrue(((Button) Ui.get(app, "move")).isEnabled());

    // From (9, 12) each attempt fails for one reason: an empty x, an x that grows to 10, steps of
    // 3 and 2 that differ, and a non-numeric x.
    board.setCoords(9, 12);
    assertEquals("Error: Cannot set X coordinate: no value entered.", illegalMove("", "11"));
    assertEquals("Error: New coordinates must be of lesser value than current coordinates.",
                 illegalMove("10", "12"));
    assertEquals("Error: You must move both coordinates the same distance.", illegalMove("6", "10"));
    assertEquals("Error: Invalid input for coordinates.", illegalMove("a", "12"));

    move("9", "11");
    Ui.waitUntil(() -> board.getY() == 11, "the player's move");
    move("8", "11"); // pressed again during the computer's pause: no second move may run
    Ui.settle();
    ((Thread) Ui.get(app, "runner")).join(5000);
    Ui.waitUntil(() -> board.getY() != 11, "the computer's answer");
    boolean[][] losing = (boolean[][]) Ui.get(app, "gamePosArray");
    // The computer's answer from (9, 11) must land on a false entry of gamePosArray.
    assertFalse(losing[board.getX()][board.getY()]);
    TextField turn = field("whoseTurn");
    Ui.waitUntil(() -> "You!".equals(turn.getText()), "your turn");

    board.setCoords(3, 3);
    move("0", "0");
    assertEquals("Information: You won the game!", Ui.answer(Ui.awaitDialog()));

    Ui.press(app, "reset");
    Ui.settle();
    // From (5, 2) the player moves to (2, 2), the computer answers and wins, and Move is then
    // disabled.
    board.setCoords(5, 2);
    move("2", "2");
    assertEquals("Information: The computer won the game!", Ui.answer(Ui.awaitDialog()));
    assertFalse(((Button) Ui.get(app, "move")).isEnabled());
  }

  @Test
  public void computerMovesToALosingPositionOrStepsByOne() throws Exception {
    boolean[][] losing = (boolean[][]) Ui.get(app, "gamePosArray");
    for (int x = 0; x < 14; x++)
      for (int y = 0; y < 14; y++) {
        if (x == 0 && y == 0)
          continue;
        board.setCoords(x, y);
        Ui.call(app, "computerPlay");
        int nx = board.getX(), ny = board.getY();
        String at = "from (" + x + ", " + y + ") to (" + nx + ", " + ny + ")";
        // A true entry must lead to a false one by a straight or diagonal move; a false entry,
        // such as (3, 5), steps by one on both axes to (2, 4).
        if (losing[x][y]) {
          assertFalse(at, losing[nx][ny]);
          boolean straight = (nx == x && ny < y) || (ny == y && nx < x);
          assertTrue(at, straight || (nx < x && x - nx == y - ny));
        } else // every losing position but (0, 0) has both coordinates above 0
          assertTrue(at, nx == x - 1 && ny == y - 1);
      }
  }
}
