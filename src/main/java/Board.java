import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;

/******************************************************************************
*   Board section													   		  *
*																			  *
*	Purpose: Sort of a smaller grid within the layout to maintain labels on   *
*             the board.                                                      *
*																			  *
*****************************************************************************/
public class Board extends Panel
{
	/**
	 * Three grid rows: X buttons, Y buttons, then a row of column numbers with no buttons.
	 */
	private final static int ROWSIZE = 3;
	private int colSize;
	private ColorButton buttons[][];
	private Color color = new Color (22, 107, 29);
	private int x, y;

	//************************************************************************
	//  Constructor
	//************************************************************************
	public Board (Image hole, int collength)
	{
		colSize=collength;
		// Row 2 of buttons is never filled and stays null, so loops over buttons stop at ROWSIZE-1.
		buttons = new ColorButton[ROWSIZE][colSize];

		// One extra column on the left holds the "X:" and "Y:" row labels.
		setLayout(new GridLayout(ROWSIZE,colSize+1,1,1));
		for(int i=0; i<ROWSIZE; i++) {
			for(int j=-1; j<colSize; j++) {
				if(i==2) {
					if (j==-1)
						add(new Label(""));
					else
						add(new Label(""+(colSize-j-1)));
				}
				else {
					if(j==-1) {
						if(i==0)
							add(new Label("X:"));
						else
							add(new Label ("Y:"));
					}
					else {
						buttons[i][j]=new ColorButton(hole,ColorButton.CENTER,color);
						buttons[i][j].hasLife=false;
						add(buttons[i][j]);
					}
				}
			}
		}
	}
	
	//************************************************************************
	//  setCoords: Sets the legal coordinates on the board
	//************************************************************************
	public void setCoords(int x, int y)
	{ 
		// Clearing first leaves exactly one lit button in each row.
		clear();  
		setX(x);
		setY(y);
		// The index mirrors the reversed numbering: with colSize 5, x 0 lights index 4, the
		// rightmost button. x and y must be 0 to colSize-1 or this throws.
		buttons[0][colSize-x-1].hasLife=true;
		buttons[1][colSize-y-1].hasLife=true;
		// hasLife is set directly, so the buttons must be repainted to show it.
		buttons[0][colSize-x-1].repaint(); 
		buttons[1][colSize-y-1].repaint();
	}

	//************************************************************************
	//  setX: Set the X coordinate on the board
	//************************************************************************
	public void setX(int x) {
		this.x = x;
	}
	
	//************************************************************************
	//  setY: Set the Y coordinate on the board
	//************************************************************************
	public void setY(int y) {
		this.y = y;
	}
	
	//************************************************************************
	//  getX: Overrides the getX of Panel to return the board X coordinate
	//************************************************************************
	public int getX() {
		return this.x;
	}
	
	//************************************************************************
	//  getY: Overrides the getY of Panel to return the board Y coordinate
	//************************************************************************
	public int getY() {
		return this.y;
	}
	
	//************************************************************************
	//  setChangeable: Sets whether the board's buttons can be toggled
	//************************************************************************
	public void setChangeable(boolean can) {
		for (int i=0; i<ROWSIZE-1; i++)
			for (int j=0; j<colSize; j++)
				buttons[i][j].setChangeable(can);
	}
	
	//************************************************************************
	//  clear: Clear the board
	//************************************************************************
	public void clear() 
	{
		for(int i=0; i<ROWSIZE-1; i++)
			for(int j=0; j<colSize; j++) 
				if(buttons[i][j].hasLife) {
					buttons[i][j].hasLife=false;
					buttons[i][j].repaint();
				}			  
	}			 
}
