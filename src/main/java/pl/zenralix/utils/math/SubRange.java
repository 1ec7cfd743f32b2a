/*
 * Holds an inner range that must lie within an outer range. Both are kept as private copies, so
 * outside code can change them only through the setters. The constructors and every setter check
 * the containment rule only by assertion, so with assertions off an invalid pair is still stored.
 * isInnerRangeValid and isOuterRangeValid let a caller test a candidate before setting it.
 */
package pl.zenralix.utils.math;

/**
 * Range of values which define other range of values.
 */
public class SubRange implements Cloneable
{
	private Range inRange;
	private Range outRange;

	public SubRange( Range inRange, Range outRange )
	{
		this.inRange = (Range) inRange.clone();
		this.outRange = (Range) outRange.clone();
		
		assert isStateValid() : "\n" + this.toString();
	}
	
	public SubRange( int inMinValue, int inMaxValue, int outMinValue, int outMaxValue )
	{
		this.inRange = new Range( inMinValue, inMaxValue );
		this.outRange = new Range( outMinValue, outMaxValue );
		
		assert isStateValid() : "\n" + this.toString();
	}
	
	/**
	 * Check if proposed inner range is valid.
	 * 
	 * @param r Range - inner range to be checked.
	 * @return <b>true</b> if the range fits into the outer range, otherwise <b>false</b>.
	 */
	public boolean isInnerRangeValid( Range r )
	{
		// Bounds are inclusive: with an outer range of <0,10>, an inner range of <0,10> passes but
		// <-1,5> fails.
		if( outRange.getMinValue() <= r.getMinValue()
				&& outRange.getMaxValue() >= r.getMaxValue() )
			return true;
		
		return false;
	}
	
	public boolean isOuterRangeValid( Range r )
	{
		// This is isInnerRangeValid with the roles swapped: the candidate must enclose the current
		// inner range, so an inner range of <2,4> accepts <2,4> and <0,9> but not <3,9>.
		if( r.getMinValue() <= inRange.getMinValue()
				&& r.getMaxValue() >= inRange.getMaxValue() )
			return true;
		
		return false;
	}
	
	public void setInRange( Range r )
	{
		this.inRange = (Range) r.clone();
		assert isStateValid() : "\n" + this.toString();
	}

	public Range getInRange()
	{
		// A copy is returned so callers cannot change the stored range and skip the containment
		// check.
		return (Range) inRange.clone();
	}
	
	public void setOutRange( Range r )
	{
		this.outRange = (Range) r.clone();
		assert isStateValid() : "\n" + this.toString();
	}

	public Range getOutRange()
	{
		return (Range) outRange.clone();
	}

	public void setInRangeMinVal( int val )
	{
		// The stored range is changed in place. Range's own assertion checks min <= max first,
		// then the containment rule is asserted.
		inRange.setMinValue(val);
		assert isStateValid() : "\n" + this.toString();
	}
	
	public void setInRangeMaxVal( int val )
	{
		inRange.setMaxValue(val);
		assert isStateValid() : "\n" + this.toString();
	}
	
	public void setOutRangeMinVal( int val )
	{
		outRange.setMinValue(val);
		assert isStateValid() : "\n" + this.toString();
	}
	
	public void setOutRangeMaxVal( int val )
	{
		outRange.setMaxValue(val);
		assert isStateValid() : "\n" + this.toString();
	}
	
	@Override
	public Object clone()
	{
		SubRange r = new SubRange
				(
					(Range) this.inRange.clone(),
					(Range) this.outRange.clone()
				);
		
		return r;
	}

	@Override
	public boolean equals( Object r )
	{
		if(
			r == null || !( r instanceof SubRange )
		)
			return false;
		
		// The getters return copies, so reading the other object's ranges through them leaves that
		// object unchanged.
		Range ir = ((SubRange) r).getInRange();
		Range or = ((SubRange) r).getOutRange();
		
		if( ir.getMinValue() != this.inRange.getMinValue() )
			return false;

		if( ir.getMaxValue() != this.inRange.getMaxValue() )
			return false;

		if( or.getMinValue() != this.outRange.getMinValue() )
			return false;
		
		if( or.getMaxValue() != this.outRange.getMaxValue() )
			return false;

		return true;
	}
	
	@Override
	public String toString()
	{
		String ret = "";
		
		ret += "SubRange: "
				+ "In = <"
				+ inRange.getMinValue() + ","
				+ inRange.getMaxValue() + ">" + ";";
				
		ret += "Out = <"
				+ outRange.getMinValue() + ","
				+ outRange.getMaxValue() + ">";

		return ret;
	}
	
	private boolean isStateValid()
	{
		// Equal bounds are allowed, so an inner range of <3,3> inside an outer range of <3,3> is
		// valid.
		if( inRange.getMinValue() < outRange.getMinValue() )
			return false;

		if( inRange.getMaxValue() > outRange.getMaxValue() )
			return false;
		
		return true;
	}
}
