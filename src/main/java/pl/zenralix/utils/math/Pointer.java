package pl.zenralix.utils.math;

/**
 * Simple pointer to a value in range of values.
 *
 */
public class Pointer implements Cloneable
{
	private static final int DEF_INCREMENT_VAL = 1;
	private static final int DEF_DECREMENT_VAL = 1;
	
	private Range range;
	private int initialPosition;
	private int currPosition;
	private int incrementVal;
	private int decrementVal;
	
	public Pointer
	(
		Range range
		, int initialPosition
		, int decrementVal
		, int incrementVal
	)
	{
		// The range is cloned so later changes to the caller's Range do not move this pointer's
		// bounds.
		this.range = (Range) range.clone();
		this.initialPosition = initialPosition;
		this.currPosition = initialPosition;
		this.incrementVal = incrementVal;
		this.decrementVal = decrementVal;
		
		// Invariant: current and initial positions both lie in the closed range; checked only when
		// assertions are enabled.
		assert verifyState() : "\n" + this.toString();
	}
	
	public Pointer
	(
		int minValue
		, int maxValue
		, int initialPosition
		, int decrementVal
		, int incrementVal
	)
	{
		this(new Range( minValue, maxValue), initialPosition, decrementVal, incrementVal);
	}

	public Pointer
	(
		Range range
		, int initialPosition
	)
	{
		this(range, initialPosition, DEF_DECREMENT_VAL, DEF_INCREMENT_VAL);
	}
	
	public Pointer
	(
		int minValue
		, int maxValue
		, int initialPosition
	)
	{
		this(new Range(minValue, maxValue), initialPosition );
	}
		
	public Pointer
	(
		Range range
	)
	{
		// Starts at the range minimum with steps of 1.
		this(range, range.getMinValue(), DEF_DECREMENT_VAL, DEF_INCREMENT_VAL);
	}
	
	public int reset()
	{
		currPosition = initialPosition;
		assert verifyState() : "\n" + this.toString();
		return currPosition;
	}
	
	/**
	 * Increments current pointer position by range increment value.
	 * @return <b>true</b> if current pointer position was changed, otherwise <b>false</b>.
	 */
	public boolean increment()
	{
		int tempCurrPosition = currPosition;
		// Clamped at the maximum, e.g. at 9 of <0,10> with step 5 it stops at 10 and returns true;
		// a second call returns false.
		currPosition = Math.min(currPosition + incrementVal, range.getMaxValue());
		assert verifyState() : "\n" + this.toString();
		return tempCurrPosition != currPosition;
	}

	/**
	 * Decrement current pointer position by range decrement value.
	 * @return <b>true</b> if current pointer position was changed, otherwise <b>false</b>.
	 */
	public boolean decrement()
	{
		int tempCurrPosition = currPosition;
		// Clamped at the minimum, so repeated calls at the bottom return false.
		currPosition = Math.max(currPosition - decrementVal, range.getMinValue());
		assert verifyState() : "\n" + this.toString();
		return tempCurrPosition != currPosition;
	}
	
	/**
	 * Move current position to maximum value.
	 */
	public void pointToLast()
	{
		currPosition = range.getMaxValue();
		assert verifyState() : "\n" + this.toString();
	}
	
	/**
	 * Move current position to minimum value.
	 */
	public void pointToFirst()
	{
		currPosition = range.getMinValue();
		assert verifyState() : "\n" + this.toString();
	}

	/**
	 * Set current position. Fitting into range is checked only by assertion.
	 * 
	 * @param currPosition - new current position.
	 */
	public void setPosition( int currPosition )
	{
		// Out-of-range values are stored; only an enabled assertion catches them.
		this.currPosition = currPosition;
		assert verifyState() : "\n" + this.toString();
	}
	
	/**
	 * Clamps into the closed range, e.g. 15 in <0,10> becomes 10.
	 */
	public void setCurrPositionWithinRange( int currPosition )
	{
		if(currPosition > range.getMaxValue())
			this.currPosition = range.getMaxValue();
		else
			if(currPosition < range.getMinValue())
				this.currPosition = range.getMinValue();
			else
				this.currPosition = currPosition;
		
		assert verifyState() : "\n" + this.toString();
	}
	
	/**
	 * 
	 * @return @int current_position
	 */
	public int getPosition()
	{
		return currPosition;
	}

	/**
	 * 
	 * @return @int minValue
	 */
	public int getMinValue()
	{
		return range.getMinValue();
	}
	
	/**
	 * 
	 * @return @int maxValue
	 */
	public int getMaxValue()
	{
		return range.getMaxValue();
	}

	/**
	 * Set value increment.
	 * @param incrementVal int
	 */
	public void setIncrementVal( int incrementVal )
	{
		this.incrementVal = incrementVal;
		assert verifyState() : "\n" + this.toString();
	}
	
	/**
	 * 
	 * @return int incrementVal
	 */
	public int getIncrementVal()
	{
		return incrementVal;
	}

	/**
	 * Set value decrement.
	 * @param decrementVal int
	 */
	public void setDecrementVal( int decrementVal )
	{
		this.decrementVal = decrementVal;
		assert verifyState() : "\n" + this.toString();
	}
	
	/**
	 * 
	 * @return int decrementVal
	 */
	public int getDecrementVal()
	{
		return decrementVal;
	}

	/**
	 * Returns range size of values.
	 * @return int size
	 */
	public int getSize()
	{
		return range.getSize();
	}
	
	@Override
	public Object clone()
	{
		// The constructor sets initialPosition to the current position, so it is copied back
		// afterwards.
		Pointer p = new Pointer
		(
			range,
			this.currPosition,
			this.decrementVal,
			this.incrementVal
		);
		
		p.initialPosition = this.initialPosition;
		return p;
	}
	
	@Override
	public String toString()
	{
		String ret = "";
		ret += "Pointer.currPosition = " + this.currPosition + "\n";
		// Range.toString ends without a newline, so the next field follows on the same line.
		ret += "Pointer.Range.toString() = " + this.range;
		ret += "Pointer.initialPosition =" + this.initialPosition + "\n";
		ret += "Pointer.incrementVal = " + this.incrementVal + "\n";
		ret += "Pointer.decrementVal = " + this.decrementVal;
		return ret;
	}
	
	private boolean verifyState()
	{
		if( range.belongsToRange( currPosition, true ) == false )
			return false;

		if( range.belongsToRange( initialPosition, true ) == false )
			return false;

		return true;
	}
}
