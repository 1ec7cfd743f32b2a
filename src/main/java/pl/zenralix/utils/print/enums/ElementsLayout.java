/*
 * Names eight layouts, each pairing one horizontal and one vertical direction in one of two
 * orders. The queries report which axis the first part names and whether either part points right
 * or to the top. The two reversal methods mirror a layout along one axis while keeping the order
 * of its parts, and applying either reversal twice returns the original constant.
 */
package pl.zenralix.utils.print.enums;

public enum ElementsLayout
{
	TO_LEFT_TO_TOP, TO_LEFT_TO_BOTTOM,
	TO_RIGHT_TO_TOP, TO_RIGHT_TO_BOTTOM,
	TO_TOP_TO_LEFT, TO_TOP_TO_RIGHT,
	TO_BOTTOM_TO_LEFT, TO_BOTTOM_TO_RIGHT;

	/**
	 * True for the four layouts whose first part is TO_LEFT or TO_RIGHT. Every constant returns
	 * from its case, so the assert and the null are reached only by a constant with no case.
	 */
	public Boolean isHorizontalDirection()
	{
		switch ( this )
		{
			case TO_LEFT_TO_TOP:
				return true;
			case TO_LEFT_TO_BOTTOM:
				return true;
			case TO_RIGHT_TO_TOP:
				return true;
			case TO_RIGHT_TO_BOTTOM:
				return true;
			case TO_TOP_TO_LEFT:
				return false;
			case TO_TOP_TO_RIGHT:
				return false;
			case TO_BOTTOM_TO_LEFT:
				return false;
			case TO_BOTTOM_TO_RIGHT:
				return false;
		}
		assert false : "You did not check all layouts!";
		return null;
	}

	public Boolean isVerticalDirection()
	{
		// Vertical is the negation of horizontal, since the first part of every layout lies on
		// exactly one axis.
		return !isHorizontalDirection();
	}

	public Boolean isToRightDirection()
	{
		// True when either part is TO_RIGHT, e.g. TO_TOP_TO_RIGHT. Every name holds exactly one
		// horizontal direction, so left is the complement.
		switch ( this )
		{
			case TO_LEFT_TO_TOP:
				return false;
			case TO_LEFT_TO_BOTTOM:
				return false;
			case TO_RIGHT_TO_TOP:
				return true;
			case TO_RIGHT_TO_BOTTOM:
				return true;
			case TO_TOP_TO_LEFT:
				return false;
			case TO_TOP_TO_RIGHT:
				return true;
			case TO_BOTTOM_TO_LEFT:
				return false;
			case TO_BOTTOM_TO_RIGHT:
				return true;
		}
		assert false : "You did not check all layouts!";
		return null;
	}

	public Boolean isToLeftDirection()
	{
		return !isToRightDirection();
	}

	public Boolean isToTopDirection()
	{
		// True when either part is TO_TOP, e.g. TO_RIGHT_TO_TOP and TO_TOP_TO_LEFT.
		switch ( this )
		{
			case TO_LEFT_TO_TOP:
				return true;
			case TO_LEFT_TO_BOTTOM:
				return false;
			case TO_RIGHT_TO_TOP:
				return true;
			case TO_RIGHT_TO_BOTTOM:
				return false;
			case TO_TOP_TO_LEFT:
				return true;
			case TO_TOP_TO_RIGHT:
				return true;
			case TO_BOTTOM_TO_LEFT:
				return false;
			case TO_BOTTOM_TO_RIGHT:
				return false;
		}
		assert false : "You did not check all layouts!";
		return null;
	}

	public Boolean isToBottomDirection()
	{
		return !isToTopDirection();
	}

	public ElementsLayout getHorizontalReversedLayout()
	{
		// Swaps LEFT and RIGHT only, keeping the axis order: TO_TOP_TO_LEFT becomes
		// TO_TOP_TO_RIGHT.
		switch ( this )
		{
			case TO_LEFT_TO_TOP:
				return TO_RIGHT_TO_TOP;
			case TO_LEFT_TO_BOTTOM:
				return TO_RIGHT_TO_BOTTOM;
			case TO_RIGHT_TO_TOP:
				return TO_LEFT_TO_TOP;
			case TO_RIGHT_TO_BOTTOM:
				return TO_LEFT_TO_BOTTOM;
			case TO_TOP_TO_LEFT:
				return TO_TOP_TO_RIGHT;
			case TO_TOP_TO_RIGHT:
				return TO_TOP_TO_LEFT;
			case TO_BOTTOM_TO_LEFT:
				return TO_BOTTOM_TO_RIGHT;
			case TO_BOTTOM_TO_RIGHT:
				return TO_BOTTOM_TO_LEFT;
		}
		assert false : "You did not check all layouts!";
		return null;
	}

	public ElementsLayout getVerticalReversedLayout()
	{
		switch ( this )
		{
			case TO_LEFT_TO_TOP:
				return TO_LEFT_TO_BOTTOM;
			case TO_LEFT_TO_BOTTOM:
				return TO_LEFT_TO_TOP;
			case TO_RIGHT_TO_TOP:
				return TO_RIGHT_TO_BOTTOM;
			case TO_RIGHT_TO_BOTTOM:
				return TO_RIGHT_TO_TOP;
			case TO_TOP_TO_LEFT:
				return TO_BOTTOM_TO_LEFT;
			case TO_TOP_TO_RIGHT:
				return TO_BOTTOM_TO_RIGHT;
			case TO_BOTTOM_TO_LEFT:
				return TO_TOP_TO_LEFT;
			case TO_BOTTOM_TO_RIGHT:
				return TO_TOP_TO_RIGHT;
		}
		assert false : "You did not check all layouts!";
		return null;
	}
}
