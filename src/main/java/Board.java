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
	private int COLSIZE;
	private ColorButton Life[][];
	private Color color = new Color (22, 107, 29);
	private int x, y;

	//************************************************************************
	//  Constructor
	//************************************************************************
	public Board (Image hole, int collength)
	{
		COLSIZE=collength;
		// Row 2 of Life is never filled and stays null, so loops over buttons stop at ROWSIZE-1.
		Life = new ColorButton[ROWSIZE][COLSIZE];

		// One extra column on the left holds the "X:" and "Y:" row labels.
		setLayout(new GridLayout(ROWSIZE,COLSIZE+1,1,1));
		for(int i=0; i<ROWSIZE; i++) {
			for(int j=-1; j<COLSIZE; j++) {
				if(i==2) {
					if (j==-1)
						add(new Label(""));
					else
						add(new Label(""+(COLSIZE-j-1)));
				}
				else {
					if(j==-1) {
						if(i==0)
							add(new Label("X:"));
						else
							add(new Label ("Y:"));
					}
					else {
						Life[i][j]=new ColorButton(hole,ColorButton.CENTER,color);
						Life[i][j].hasLife=false;
						add(Life[i][j]);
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
		// The index mirrors the reversed numbering: with COLSIZE 5, x 0 lights index 4, the
		// rightmost button. x and y must be 0 to COLSIZE-1 or this throws.
		Life[0][COLSIZE-x-1].hasLife=true;
		Life[1][COLSIZE-y-1].hasLife=true;
		// hasLife is set directly, so the buttons must be repainted to show it.
		Life[0][COLSIZE-x-1].repaint(); 
		Life[1][COLSIZE-y-1].repaint();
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
			for (int j=0; j<COLSIZE; j++)
				Life[i][j].setChangeable(can);
	}
	
	//************************************************************************
	//  clear: Clear the board
	//************************************************************************
	public void clear() 
	{
		for(int i=0; i<ROWSIZE-1; i++)
			for(int j=0; j<COLSIZE; j++) 
				if(Life[i][j].hasLife) {
					Life[i][j].hasLife=false;
					Life[i][j].repaint();
				}			  
	}			 
}
