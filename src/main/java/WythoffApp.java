import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;

public class WythoffApp extends Frame
                        implements ActionListener, KeyListener, FocusListener, Runnable {
  
  /**
   * Upper bound for the test length; posArray holds length * length flags, so 1000 means a million
   * entries.
   */
  private static final int MAXTESTSIZE = 1000;
  
  /**
   * Both start at 14: colSize is the width of the Board built below, and the game table is copied
   * from posArray while length is still 14.
   */
  private int length = 14, colSize = 14;
  
  private TextArea textArea;
  private TextField textLength, xArea, yArea, whoseTurn;
  private Button compute, reset, move;
  private WythoffStarter ws = null;
  private boolean runsFromApplet, posArray[][], gamePosArray[][];
  private Board board;
  private Image image;

  // thread for computer moves
  private Thread runner;

  public WythoffApp(WythoffStarter ws, boolean isApplet) {
    super("Wythoff's Nim");
    this.ws = ws;
    runsFromApplet = isApplet;
    
    setBackground(SystemColor.control);
    
    try {
      if (this.ws != null) {
        // Under the applet the image is fetched relative to the starter's code base; standalone it
        // is read from a relative file path.
        URL u = new URL(this.ws.getCodeBase() + "Images/smile.gif");
        // The image has to be loaded before the Board is created, since the Board receives it.
        trackImage(getToolkit().getImage(u));
      } else
        trackImage(getToolkit().getImage("Images/smile.gif"));
    } catch (MalformedURLException mue) { System.err.println("Error: " + mue); }

    textLength = new TextField(4);
    textLength.addKeyListener(this);
    textLength.addFocusListener(this);
    
    textArea = new TextArea();
    textArea.setEditable(false);
    textArea.setBackground(Color.white);
    
    compute = new Button("OK");
    compute.addActionListener(this);
    
    reset = new Button("Reset");
    reset.addActionListener(this);
    
    move = new Button("Move!");
    move.addActionListener(this);
    move.setEnabled(false);
    
    xArea = new TextField(2);
    xArea.setEditable(false);
    xArea.setBackground(SystemColor.control);
    
    yArea = new TextField(2);
    yArea.setEditable(false);
    yArea.setBackground(SystemColor.control);
    
    whoseTurn = new TextField(8);
    whoseTurn.setEditable(false);
    whoseTurn.setBackground(SystemColor.control);
    
    Panel buttonPanel = new Panel();
    buttonPanel.setLayout(new FlowLayout());
    buttonPanel.add(new Label("Player up:", Label.RIGHT));
    buttonPanel.add(whoseTurn);
    buttonPanel.add(new Label("X:", Label.RIGHT));
    buttonPanel.add(xArea);
    buttonPanel.add(new Label("Y:", Label.RIGHT));
    buttonPanel.add(yArea);
    buttonPanel.add(new Label(""));
    buttonPanel.add(move);
    buttonPanel.add(reset);
    
    board = new Board(image, colSize);
    board.setChangeable(false);
    
    Panel boardPanel = new Panel();
    boardPanel.setLayout(new FlowLayout());
    boardPanel.add(board);
    
    Panel gamePanel = new Panel();
    gamePanel.setLayout(new BorderLayout());
    gamePanel.add("North", boardPanel);
    gamePanel.add("South", buttonPanel);
        
    Label wythoff = new Label("Wythoff's Nim", Label.CENTER);
    wythoff.setFont(new Font("sansserif", Font.BOLD, 30));
    
    Panel controlPanel = new Panel();
    controlPanel.setLayout(new FlowLayout());
    controlPanel.add(new Label("Enter length of board to test (up to " + MAXTESTSIZE +
                     "):", Label.RIGHT));
    controlPanel.add(textLength);
    controlPanel.add(new Label("")); // add separation between components
    controlPanel.add(compute);
    
    Panel labelPanel = new Panel();
    labelPanel.setLayout(new FlowLayout());
    labelPanel.add(wythoff);
    
    Panel topPanel = new Panel();
    topPanel.setLayout(new BorderLayout());
    topPanel.add("Center", labelPanel);
    topPanel.add("South", new Box(controlPanel, "Test for Losing Positions", Box.LEFT));
    
    setLayout(new BorderLayout());
    add("North", topPanel);
    add("Center", textArea);
    add("South", new Box(gamePanel, "Game", Box.LEFT));
    
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        if (runsFromApplet) // call WythoffStarter
          WythoffApp.this.ws.close();
        else // running from main
          System.exit(0);
      }
    });
    // Called here only to fill posArray, and its text is dropped; it must run before makePosCopy,
    // which reads posArray.
    displayLosingPositions();
    // The game table is copied only here, so later tests of other lengths in processCommand do not
    // change the positions the computer plays by.
    makePosCopy();
    
    // layout components and center frame in screen
    validate();
    pack();
    setResizable(false);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    setLocation(new Point((int) ((screenSize.getWidth() - this.getWidth()) / 2),
                (int) ((screenSize.getHeight() - this.getHeight()) / 2)));
    
    textLength.requestFocus();
    setVisible(true);
  }
  
  // delay for a couple seconds so user can follow the computer's moves
  public void delay() {
    try {
      // This runs on the runner thread from run(), so the window stays responsive; an interrupt
      // cuts the pause short.
      Thread.sleep(2000);
    } catch(InterruptedException ie) { System.err.println("Error: " + ie); }
  }
  
  // begin executing run() method and computer moves
  public void start() {
    // A press of Move! while a move is still running starts no second thread.
    if (runner == null || !runner.isAlive()) {
      runner = new Thread(this);
      runner.start();
    }
  }
  
  // terminate all thread operations
  public void stop() {
    // Clearing the reference does not halt a running thread; run() checks runner before applying
    // and announcing moves.
    if (runner != null)
      runner = null;
  }
  
  // copy current Losing Position array to the one used by the game
  private void makePosCopy() {
    // Sized by the current length, which is 14 when the constructor calls this.
    gamePosArray = new boolean[length][length];
    for (int i = 0; i < length; i++)
      for (int j = 0; j < length; j++)
        gamePosArray[i][j] = posArray[i][j];
  }
  
  private int randomize() {
    int rnd = 0;
    // Redraws until the value reaches colSize / 2, giving 7..13 for colSize 14; with colSize below
    // 2 the loop never runs and 0 is returned.
    while (rnd < colSize / 2)
      rnd = (int) (Math.random() * colSize);
    return rnd;
  }
  
  // keep an image and wait until it is loaded
  private void trackImage(Image image) {
    this.image = image;
    MediaTracker tracker = new MediaTracker(this);
    tracker.addImage(this.image, 0);
    try {
      // Blocks the constructor until the image has finished loading or failed.
      tracker.waitForAll();
    } catch(InterruptedException ie) { System.err.println("Image loading interrupted: " + ie); }
  }
  
  // computes the losing positions and returns them as text
  private String displayLosingPositions() {
    StringBuffer info = new StringBuffer("If a player can move from the current position to a pre-existing\n");
    info.append("losing position, then the current position is not a losing position.\n\n");
    info.append("The following ordered pairs are losing positions:\n");
    // step is k, the index of the losing pair being built; pair 0 is (0, 0).
    int pos, free, nextPos = 0, step = 1;
    posArray = new boolean[length][length];
    
    // initially mark each coordinate pair (i, j) as a winning position
    for (int i = 0; i < length; i++)
      for (int j = 0; j < length; j++)
        posArray[i][j] = true;
    posArray[0][0] = false;
    
    // list of integers already used as a coordinate of a losing position
    Node head = new Node(0);
    
    // the k-th losing pair is (m, m + k), where m is the smallest integer
    // not yet used as a coordinate
    while (nextPos < length) {
      // search for the first integer missing from the list
      pos = 0;
      // The list stays in ascending order, so the first node that differs from pos marks the
      // smallest unused integer.
      boolean stop = false;
      Node q = null;
      Node r = head;
      while (r != null && !stop) {
        if (r.data == pos) {
          // integer is used; move to next one
          pos++;
          q = r;
          r = r.next;
        } else // stop search
          stop = true;
      }
      free = pos;
      // Example for length 14: steps 1 to 5 give (1, 2), (3, 5), (4, 7), (6, 10), (8, 13); step 6
      // gives 9 + 6 = 15, which ends the loop.
      nextPos = pos + step;
      // A pair whose second coordinate falls outside the board is not recorded; its nextPos still
      // ends the loop.
      if (nextPos < length) {
        // insert the free integer where the search stopped
        Node p = new Node(free);
        // q is never null here: head holds 0 and pos starts at 0, so the first node always
        // matches.
        q.next = p;
        p.next = r;
        // place second coordinate at end of list
        Node last = p;
        for (Node n = p.next; n != null; n = n.next)
          last = n;
        // nextPos is larger than every value already in the list, so appending keeps the list
        // sorted.
        last.next = new Node(nextPos);
        posArray[free][nextPos] = false;
        // Losing positions are symmetric, so both (free, nextPos) and (nextPos, free) are marked.
        posArray[nextPos][free] = false;
      }
      // increment to next integer
      step++;
    }
    
    // display losing positions
    for (int i = 0; i < length; i++)
      for (int j = 0; j < length; j++)
        if (!posArray[i][j])
          info.append("(" + i + ", " + j + ")\n");
    return info.toString();
  }
  
  /**
   * Moves the checker for the computer. Expects a position other than (0, 0) inside gamePosArray;
   * run() returns early at (0, 0) and ends the game when the player reaches it.
   */
  private void computerPlay() {
    // x value and y value
    int x = board.getX(), y = board.getY();
    // From a losing position no move reaches another losing one, so the computer only steps by
    // one.
    if (!gamePosArray[x][y]) {
      // current position is a losing one: make a small move
      if (x > 0 && y > 0)
        board.setCoords(x - 1, y - 1);
      else if (x > 0)
        board.setCoords(x - 1, y);
      else
        board.setCoords(x, y - 1);
    } else { // move to a losing position
      // determine whether move is vertical, horizontal or diagonal
      int i, j;
      boolean found = false;
      // diagonal move
      if (x == y) {
        // Equal coordinates allow a diagonal jump straight to (0, 0), which wins.
        x = 0;
        y = 0;
        found = true;
      } else { // possible vertical or horizontal move
        // vertical moves are tried before horizontal moves
        for (i = y - 1; (found == false && i >= 0); i--) {
          if (gamePosArray[x][i] == false) {
            y = i;
            found = true;
          }
        }
        if (found == false) {
	        for (j = x - 1; (found == false && j >= 0); j--) {
	          if (gamePosArray[j][y] == false) {
	            x = j;
	            found = true;
	          }
	        }
	      }
	      if (found == false) {
	        int len;
	        // finally try a diagonal move
	        if (x < y)
	        	len = x;
	        else
	        	len = y;
	        // i is the diagonal distance tried. Example: from (4, 6) no straight move reaches a losing
	        // cell, and i = 1 reaches (3, 5).
	        for (i = 1; (found == false && i <= len); i++) {
		    	  if (gamePosArray[x - i][y - i] == false) {
		    	  	x -= i;
		    	  	y -= i;
		    	  	found = true;
		    	  }
	        }
	      }
      }
      board.setCoords(x, y);
    }
  }

  private void beginGame() {
    whoseTurn.setBackground(Color.white);
    whoseTurn.setText("You!");
    
    xArea.setText("");
    xArea.setEditable(true);
    xArea.setBackground(Color.white);
    
    yArea.setText("");
    yArea.setEditable(true);
    yArea.setBackground(Color.white);

    move.setEnabled(true);
    xArea.requestFocus();
  }
  
  private void endGame() {
    whoseTurn.setText("");
    xArea.setText("");
    yArea.setText("");
    
    whoseTurn.setBackground(SystemColor.control);
    xArea.setEditable(false);
    xArea.setBackground(SystemColor.control);
    yArea.setEditable(false);
    yArea.setBackground(SystemColor.control);
    
    move.setEnabled(false);
  }
  
  /**
   * Runs on the runner thread for each press of Move!: validates the player's move, applies it,
   * then lets the computer answer.
   */
  public void run() {
    int x = board.getX(), y = board.getY(), newX = -1, newY = -1;
    boolean right = false;
    boolean won = false;
    // No move is possible from (0, 0).
    if (x == 0 && y == 0)
      return;
    if (xArea.getText().equals("")) {
      new MessageBox(ws, this, "Error", "Cannot set X coordinate: no value entered.", "exclaim.gif");
    } else if (yArea.getText().equals("")) {
      new MessageBox(ws, this, "Error", "Cannot set Y coordinate: no value entered.", "exclaim.gif");
    } else {
      // parse input
      try {
        String columnStr = xArea.getText().trim();
        xArea.setText(columnStr);
        newX = Integer.parseInt(columnStr);
        columnStr = yArea.getText().trim();
        yArea.setText(columnStr);
        newY = Integer.parseInt(columnStr);
        // Legal moves lower one coordinate, or both by the same amount; the checks run in this
        // order and the first failure picks the message.
        if ((newX > x) || (newY > y))
          new MessageBox(ws, this, "Error", "New coordinates must be of lesser value than current coordinates.", "exclaim.gif");
        else if ((newX == x) && (newY == y))
          new MessageBox(ws, this, "Error", "New coordinates cannot equal current coordinates.", "exclaim.gif");
        else if ((newX < 0) || (newY < 0))
          new MessageBox(ws, this, "Error", "Coordinates are out of bounds.", "exclaim.gif");
        else if ((newX != x) && (newY != y)) { // both coordinates change: must be a diagonal move
          // Example: from (9, 12), (6, 9) is accepted and (6, 10) is rejected.
          if (x - newX != y - newY) // check whether new coordinates move at same rate
            new MessageBox(ws, this, "Error", "You must move both coordinates the same distance.", "exclaim.gif");
          else // valid diagonal move
            right = true;
        } else
          right = true;
      } catch(NumberFormatException nfe) { new MessageBox(ws, this, "Error", "Invalid input for coordinates.", "exclaim.gif"); }
    }     
    // The fields are cleared whether or not the move was accepted.
    xArea.setText("");
    yArea.setText("");
    xArea.requestFocus();
    
    // A null runner means stop() has been called, so the move is dropped.
    if (right && (runner != null)) {
      board.setCoords(newX, newY);
      if ((newX == 0) && (newY == 0)) {
        won = true;
        endGame();
        new MessageBox(ws, this, "Information", "You won the game!", "information.gif");
      } else {
        whoseTurn.setText("Computer");
        // The pause shows the player's move before the computer answers.
        delay();
        computerPlay();
        // runner is checked again because the window may have been closed during the pause.
        if ((board.getX() == 0) && (board.getY() == 0) && (runner != null)) {
          won = true;
          endGame();
          new MessageBox(ws, this, "Information", "The computer won the game!", "information.gif");
        } else
          whoseTurn.setText("You!");
      }
      reset.requestFocus();
    }
    // After a win the input fields are disabled, so focus returns to them only while play
    // continues.
    if (!won) {
      xArea.select(0, xArea.getText().length());
      xArea.requestFocus();
    }
  }

  public void focusGained(FocusEvent fe) { }
  
  /**
   * Clears the selection left by selectAll in processCommand once focus leaves the length field.
   */
  public void focusLost(FocusEvent fe) {
    // remove selection
    textLength.select(0, 0);
  }
  
  /**
   * Validates the length field and lists losing positions for it; only posArray and the text area
   * change, not the game table.
   */
  private void processCommand() {
    if (textLength.getText().trim().equals("")) {
      textLength.requestFocus();
      textLength.selectAll();
      new MessageBox(ws, this, "Error", "Cannot compute losing positions: no length entered.", "exclaim.gif");
    } else {
      try {
        String sizeStr = textLength.getText().trim();
        textLength.setText(sizeStr);
        textLength.requestFocus();
        textLength.selectAll();
        length = Integer.parseInt(sizeStr);
        if (length <= 0)
          new MessageBox(ws, this, "Error", "Length must be greater than 0.", "exclaim.gif");
        else if (length > MAXTESTSIZE)
          new MessageBox(ws, this, "Error", "Length exceeds the " + MAXTESTSIZE + " limit.", "exclaim.gif");
        else // valid number format
          textArea.setText(displayLosingPositions());
      } catch(NumberFormatException nfe) {
        new MessageBox(ws, this, "Error", "Invalid input for length of board.", "exclaim.gif");
      }
    }
  }
  
  public void keyPressed(KeyEvent ke) {
    // Enter in the length field acts like the OK button.
    if (ke.getKeyCode() == KeyEvent.VK_ENTER)
      processCommand();
  }
  
  public void keyReleased(KeyEvent ke) {}
  
  public void keyTyped(KeyEvent ke) {}
  
  public void actionPerformed(ActionEvent ae) {
    if (ae.getSource() == compute)
      processCommand();
    else if (ae.getSource() == reset) {
      // randomly choose location for first checker and begin game
      board.setCoords(randomize(), randomize());
      // Both starting coordinates come from randomize(), so each lies in 7..13.
      beginGame();
    } else if (ae.getSource() == move) // make computer move
      start();
  }
  
  // driver
  public static void main(String args[]) {
    // A null starter with false loads the image from a local path and makes closing the window
    // exit the JVM.
    new WythoffApp(null, false);
  }
}
