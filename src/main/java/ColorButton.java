import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/************************************************************************
* ColorButton class													    														      *
*																	   	*
* A colorbutton with shading on it to make                              *
* it look like a standard buttons, but with                             *
* simplified event handler                                              *
*                                                                       *  
*************************************************************************/

public class ColorButton extends Canvas implements MouseListener
	{
	    private Image image;
	    public static final int ORIGINAL=1;
	    public static final int CENTER=2;
	    public static final int FULL=3;
	    public boolean hasLife=false;
	    private int alignment;
	    private Color color = null;
	    private boolean raised = true;
	    private boolean canChange = true;
	    private ActionListener listener = null;

	    //************************************
	    //	 ColorButton                                   
	    //	 Kinda like a button, but with pic 
	    //************************************
	    public ColorButton(Image image, int alignment,Color col)
	    {
	        this.image = image;
	        this.alignment=alignment;
	        this.color=col;
	        this.addMouseListener(this);
	    }
		
		//************************************
	    //	 setChangeable                                  
	    //	 Set whether the button can be toggled 
	    //	***********************************
		public void setChangeable(boolean can) {
			canChange=can;
		}

	    public void paint (Graphics dc)
	    {
				dc.setColor(color);
	        // raised is false while the mouse is over the button, so it draws sunken on hover.
	        dc.fill3DRect(0, 0, getSize().width, getSize().height, raised);
				
				// Draw image?
				if(hasLife)
				{
					if(alignment==ORIGINAL)
						dc.drawImage(image, 0, 0, this);
					else if(alignment==FULL)
						dc.drawImage(image, 0, 0,getSize().width,
							getSize().height, this);
					else
					{
						// Math.max keeps an image larger than the button pinned to the top-left
						// corner.
						int x = Math.max((getSize().width-image.getWidth(this))/2,0);
	    			int y = Math.max((getSize().height-image.getHeight(this))/2,0);
						dc.drawImage(image, x, y, this);
					}	
				}
	    }

	    public Dimension getPreferredSize()
    		{
        	// getWidth and getHeight return -1 until the image's size is known.
        	return new Dimension(image.getWidth(this), image.getHeight(this));
    		}
    		
    	public void addActionListener(ActionListener listener)
    	{
    		this.listener = AWTEventMulticaster.add(this.listener, listener);
    	}
    	
		/* Event Handlers */

		public void	mouseEntered(MouseEvent event)	{ raised = false; repaint(); }
    	public void	mouseExited(MouseEvent event)	{ raised = true; repaint(); }  
    	public void	mousePressed(MouseEvent event)
    	{	
    		if (listener != null) {
    			// Listeners are told before the toggle, so they see the old hasLife, and they are
    			// told even when canChange is false.
    			listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "ColorButton"));
    		}
    		if (canChange) { 
    			if (!hasLife)
    				hasLife=true;
    			else
    				hasLife=false;
    			repaint();
    		}
    	}   
    	//Unused, but required for interface
    	public void	mouseReleased(MouseEvent event)	{ }	    
    	public void	mouseClicked(MouseEvent event)	{ }	
		
		public Color getColor()	{ return color; }
	}
