/*
 * An applet page with one button that opens a single WythoffApp frame and brings it to the front
 * on later presses. When that frame's window closes, it calls close(), which stops the frame's
 * move thread and disposes the frame.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class WythoffStarter extends Applet implements ActionListener {
  private Button start;
  private WythoffApp wa = null;
  
  public WythoffStarter() {
    start = new Button("Start Wythoff's Nim");
  }
  
  public void init() {
  	start.setBackground(SystemColor.control);
  	setBGColor(getParameter("background"));
  	setLayout(new FlowLayout());
    add(start);
    start.addActionListener(this);
  }
  
  public void close() {
    wa.stop();
    wa.setVisible(false);
    wa.dispose();
    // Clearing the reference lets the next button press build a fresh frame.
    wa = null;
  }
  
  public void actionPerformed(ActionEvent ae) {
    if (ae.getSource() == start) {
      if (wa == null)
        wa = new WythoffApp(this, true);
      else
        wa.toFront();
    }
  }
  
  /**
   * Only a seven-character "#rrggbb" value is read: "#FF8000" gives red 255, green 128 and blue 0.
   * Null or any other shape gives white.
   */
  private void setBGColor(String colorStr) {
  	if ((colorStr != null) && (colorStr.length() == 7) && (colorStr.charAt(0) == '#')) {
  		String hexColorStr = colorStr.substring(1, colorStr.length());
  		String redStr = hexColorStr.substring(0, 2);
  		String greenStr = hexColorStr.substring(2, 4);
  		String blueStr = hexColorStr.substring(4, 6);
  		setBackground(new Color(Integer.parseInt(redStr, 16),
  						 				Integer.parseInt(greenStr, 16),
  						 				Integer.parseInt(blueStr, 16)));
  	}
  	else
  		setBackground(Color.white);
  }
}
