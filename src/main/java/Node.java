/******************************************************************************
*   Node class									   		  *
*																			  *
*	Purpose: Linked list node holding an int value            			  *
*																			  *
*****************************************************************************/
public class Node
{
	protected int data;
	/**
	 * A null next marks the end of the list.
	 */
	protected Node next;


	//************************************************************************
	//  Constructor
	//************************************************************************
	protected Node()
	{
		next = null;
	}
	
	//************************************************************************
	//  Constructor w/ a data parameter
	//************************************************************************
	protected Node(int d)
	{
		data = d;
		next = null;
	}
	
}
