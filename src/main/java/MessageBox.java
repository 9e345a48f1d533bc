import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;

/******************************************************************************
*   MessageBox section                                                        *
*                                                                             *
*   Purpose: Modal dialog that shows an icon beside a message, with an OK     *
*             button. Constructing it shows it.                               *
*                                                                             *
*****************************************************************************/
public class MessageBox extends Dialog implements ActionListener
{
	private Image icon;

	//************************************************************************
	//  Constructor: loads the icon like WythoffApp loads smile.gif, from the
	//  applet's code base or else from the local Images folder
	//************************************************************************
	public MessageBox (WythoffStarter ws, Frame parent, String title, String message, String iconFile)
	{
		super(parent, title, true);
		try {
			if (ws != null)
				icon = getToolkit().getImage(new URL(ws.getCodeBase() + "Images/" + iconFile));
			else
				icon = getToolkit().getImage("Images/" + iconFile);
			MediaTracker tracker = new MediaTracker(this);
			tracker.addImage(icon, 0);
			tracker.waitForAll();
		} catch (MalformedURLException mue) { System.err.println("Error: " + mue); }
		catch (InterruptedException ie) { System.err.println("Image loading interrupted: " + ie); }

		Button ok = new Button("OK");
		ok.addActionListener(this);
		Panel buttonPanel = new Panel();
		buttonPanel.setLayout(new FlowLayout());
		buttonPanel.add(ok);

		setLayout(new BorderLayout(10, 10));
		if (icon != null)
			add("West", new Canvas() {
				public void paint(Graphics g) { g.drawImage(icon, 0, 0, this); }
				public Dimension getPreferredSize() {
					return new Dimension(icon.getWidth(this), icon.getHeight(this));
				}
			});
		add("Center", new Label(message));
		add("South", buttonPanel);

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) { dispose(); }
		});
		pack();
		setResizable(false);
		setLocationRelativeTo(parent);
		// Modal: this returns once OK or the close box has disposed the dialog.
		setVisible(true);
	}

	//************************************************************************
	//  actionPerformed: OK closes the dialog
	//************************************************************************
	public void actionPerformed(ActionEvent ae) {
		dispose();
	}
}
