/*
 * Wraps one component in a bordered panel with a title set into the top edge. The component fills
 * the centre of a BorderLayout, and getInsets reserves a full font height at the top so it sits
 * below the title. paint draws two offset rectangles for an etched line starting half a font
 * height down, then blanks a strip over it and writes the title there.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.SystemColor;

/******************************************************************************
*   Box section														   		  *
*																			  *
*	Purpose: Wraps a component in a panel with an etched border and a         *
*             title drawn on the border.                                      *
*																			  *
*****************************************************************************/
class Box extends Panel
{
	public static final int LEFT = 0;
	public static final int CENTER = 1;
	
	String title;      
	int alignment;     

	//************************************************************************
	//  Constructor
	//************************************************************************
	public Box (Component c, String title, int alignment)
	{ 
		this.title = title; 
		this.alignment = alignment;
		setLayout (new BorderLayout());
		add(c, "Center");
	}
	
	//************************************************************************
	//  getInsets
	//************************************************************************
	public Insets getInsets()
	{
		// getGraphics returns null until the panel is displayable, so early layout falls back to
		// 2-pixel insets all round.
		Graphics gr = getGraphics();
		if (gr != null) {
			FontMetrics fm = gr.getFontMetrics();
			gr.dispose();
			return new Insets(fm.getHeight(),2,2,2);
		}
		else 
			return new Insets(2,2,2,2);
	}

	//************************************************************************
	//  paint
	//************************************************************************
	public void paint(Graphics g)
	{
		Dimension d = getSize();
		FontMetrics fm = g.getFontMetrics();
		int h = fm.getHeight();

		g.setColor(SystemColor.controlShadow);
		g.drawRect(0,h/2,d.width-2,d.height-2-h/2);   
		g.setColor(SystemColor.controlLtHighlight);
		// Offsetting the highlight by one pixel from the shadow gives the etched look.
		g.drawRect(1,h/2+1,d.width-2,d.height-2-h/2);
		
		if (title != null) {
			g.setColor(getBackground());
			// Any alignment other than LEFT centres the title: width 200 and title width 40 give x
			// = 78.
			int x = alignment == LEFT ? 8 : (d.width - fm.stringWidth(title))/2 - 2;
			// Clearing the title width plus 4 pixels cuts the border under the text, leaving 2
			// pixels of padding on each side.
			g.clearRect(x, 0, fm.stringWidth(title)+4,fm.getHeight());
			g.setColor(getForeground());
			g.drawString(title, x+2, fm.getAscent());
			
		}
	}	
}  

// end of Box.java
