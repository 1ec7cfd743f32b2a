/*
 * Holds four page margins as doubles in one internal scale. Every constructor and setter
 * multiplies its value by an int unit factor, and every getter divides by the factor asked for, so
 * a margin set in one unit can be read in any other. It can also mirror its sides in place,
 * compare itself side by side with another margin, and copy itself by clone.
 */
package pl.zenralix.utils.print;

import pl.zenralix.utils.math.ComparisonResult;

public class Margin implements Cloneable
{
	/**
	 * Unit factors give the internal scale per unit. MM and INCH match the micrometre factors
	 * javax.print uses, so stored values are micrometres. With POINTS at 352, a one-inch margin
	 * read in points is 25400 / 352 ≈ 72.16.
	 */
	public static final int POINTS = 352;
	public static final int MM = 1000;
	public static final int INCH = 25400;

	/**
	 * Presets with the same value on all four sides, e.g. Margin10MM stores 10000 per side.
	 */
	public static final Margin Margin00MM = new Margin(0, 0, 0, 0, MM);
	public static final Margin Margin05MM = new Margin(5, 5, 5, 5, MM);
	public static final Margin Margin10MM = new Margin(10, 10, 10, 10, MM);
	public static final Margin Margin15MM = new Margin(15, 15, 15, 15, MM);
	public static final Margin Margin20MM = new Margin(20, 20, 20, 20, MM);
	public static final Margin Margin25MM = new Margin(25, 25, 25, 25, MM);
	public static final Margin Margin30MM = new Margin(30, 30, 30, 30, MM);
	public static final Margin Margin35MM = new Margin(35, 35, 35, 35, MM);
	public static final Margin Margin40MM = new Margin(40, 40, 40, 40, MM);
	public static final Margin Margin45MM = new Margin(45, 45, 45, 45, MM);
	public static final Margin Margin50MM = new Margin(50, 50, 50, 50, MM);

	public static final Margin Margin00INCH = new Margin(0, 0, 0, 0, INCH);
	public static final Margin Margin01INCH = new Margin(1, 1, 1, 1, INCH);
	public static final Margin Margin02INCH = new Margin(2, 2, 2, 2, INCH);
	public static final Margin Margin03INCH = new Margin(3, 3, 3, 3, INCH);

	/**
	 * Stored already scaled by the unit factor, e.g. 10 mm is stored as 10000 and reads back in
	 * inches as 10000 / 25400 ≈ 0.394.
	 */
	private double left;
	private double top;
	private double right;
	private double bottom;

	public Margin(   double left, double top, double right, double bottom,
	                 int unit )
	{
		this.left = left * unit;
		this.top = top * unit;
		this.right = right * unit;
		this.bottom = bottom * unit;
	}

	/**
	 * Swaps left and right in place; calling it twice restores the margin.
	 */
	public void reverseHorMargins()
	{
		double l, r;
		l = this.left;
		r = this.right;
		this.left = r;
		this.right = l;
	}

	public void reverseVerMargins()
	{
		double t, b;
		t = this.top;
		b = this.bottom;
		this.top = b;
		this.bottom = t;
	}

	/**
	 * Uses exact double comparison and is true when m is this margin mirrored left to right, so a
	 * margin with equal left and right is its own mirror. Top and bottom are ignored.
	 */
	public boolean isHorReversed( Margin m )
	{
		if ( this.left == m.right && this.right == m.left ) return true;
		return false;
	}

	public boolean isVerReversed( Margin m )
	{
		if ( this.top == m.bottom && this.bottom == m.top ) return true;
		return false;
	}

	public double getHorMaxMargin( int unit )
	{
		return Math.max( this.getLeft( unit ), this.getRight( unit ) );
	}

	public double getVerMaxMargin( int unit )
	{
		return Math.max( this.getTop( unit ), this.getBottom( unit ) );
	}

	/**
	 * Largest of all four sides in the given unit, e.g. (5, 20, 10, 10) mm gives 20 in MM.
	 */
	public double getMaxMargin( int unit )
	{
		return Math.max( this.getHorMaxMargin( unit ), this.getVerMaxMargin( unit ) );
	}

	public double getHorMinMargin( int unit )
	{
		return Math.min( this.getLeft( unit ), this.getRight( unit ) );
	}

	public double getVerMinMargin( int unit )
	{
		return Math.min( this.getTop( unit ), this.getBottom( unit ) );
	}

	public double getMinMargin( int unit )
	{
		return Math.min( this.getHorMinMargin( unit ), this.getVerMinMargin( unit ) );
	}

	public double getLeft( int unit )
	{
		return left / (double) unit;
	}

	public double getLeftMM()
	{
		return getLeft( MM );
	}

	public double getLeftINCH()
	{
		return getLeft( INCH );
	}

	public double getLeftPTS()
	{
		return getLeft( POINTS );
	}

	public double getRight( int unit )
	{
		return right / (double) unit;
	}

	public double getRightMM()
	{
		return getRight( MM );
	}

	public double getRightINCH()
	{
		return getRight( INCH );
	}

	public double getRightPTS()
	{
		return getRight( POINTS );
	}

	public double getTop( int unit )
	{
		return top / (double) unit;
	}

	public double getTopMM()
	{
		return getTop( MM );
	}

	public double getTopINCH()
	{
		return getTop( INCH );
	}

	public double getTopPTS()
	{
		return getTop( POINTS );
	}

	public double getBottom( int unit )
	{
		return bottom / (double) unit;
	}

	public double getBottomMM()
	{
		return getBottom( MM );
	}

	public double getBottomINCH()
	{
		return getBottom( INCH );
	}

	public double getBottomPTS()
	{
		return getBottom( POINTS );
	}

	public void setLeft( double left, int unit )
	{
		this.left = left * unit;
	}

	public void setRight( double right, int unit )
	{
		this.right = right * unit;
	}

	public void setTop( double top, int unit )
	{
		this.top = top * unit;
	}

	public void setBottom( double bottom, int unit )
	{
		this.bottom = bottom * unit;
	}

	/**
	 * Partial order over the four stored sides. It returns EQUAL when all sides match, and GREATER
	 * when no side is smaller, which means at least one is larger because the equal case runs
	 * first. LESS is the opposite case, and NOT_EQUAL means the sides differ both ways, e.g.
	 * (10,10,10,10) against (5,20,5,5). Testing >= before == would report equal margins as
	 * GREATER.
	 */
	public ComparisonResult compareTo( Object o )
	{
		if ( !( o instanceof Margin ) )
		{
			// With assertions enabled, a non-Margin argument fails here; otherwise it yields
			// NOT_EQUAL.
			assert false : "You try to compare this Margin object with the object which isn't Margin type";
			return ComparisonResult.NOT_EQUAL;
		}
		Margin m = (Margin) o;

		if ( this.left == m.left && this.top == m.top &&
		     this.right == m.right && this.bottom == m.bottom )
		{
			return ComparisonResult.EQUAL;
		}
		else if ( this.left >= m.left && this.top >= m.top &&
		          this.right >= m.right && this.bottom >= m.bottom )
		{
			return ComparisonResult.GREATER;
		}
		else if ( this.left <= m.left && this.top <= m.top &&
		          this.right <= m.right && this.bottom <= m.bottom )
		{
			return ComparisonResult.LESS;
		}
		else
		{
			return ComparisonResult.NOT_EQUAL;
		}
	}

	/**
	 * Shallow copy via Object.clone, which is enough because the four fields are primitives. Since
	 * the class implements Cloneable, the catch is not expected to run; if it did, the method
	 * would return null.
	 */
	public Object clone()
	{
		Margin m = null;
		try
		{
			m = (Margin) super.clone();
		}
		catch ( CloneNotSupportedException e )
		{
			e.printStackTrace();
		}
		return m;
	}

	public boolean equals( Object o )
	{
		// Compares the stored scaled values exactly, so margins built from different units match
		// only when the products come out as the same double.
		if ( o == null || !( o instanceof Margin ) ) return false;
		Margin m = (Margin) o;
		if ( this.left == m.left && this.top == m.top &&
		     this.right == m.right && this.bottom == m.bottom )
		{
			return true;
		}
		return false;
	}

	/**
	 * Always reports in millimetres, one side per line.
	 */
	public String toString()
	{
		String info = "";
		info += "Margin:" + "\n";
		info += "   left= " + getLeft( MM ) + "mm" + "\n";
		info += "   top= " + getTop( MM ) + "mm" + "\n";
		info += "   right= " + getRight( MM ) + "mm" + "\n";
		info += "   bottom= " + getBottom( MM ) + "mm" + "\n";
		return info;
	}

}
