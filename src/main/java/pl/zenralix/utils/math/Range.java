package pl.zenralix.utils.math;

/**
 * Range of values.
 */
public class Range implements Cloneable
{
	private int minValue, maxValue;
	
	/**
	 * Range value constructor
	 * 
	 * @param minValue int
	 * @param maxValue int
	 */
	public Range(int minValue, int maxValue)
	{
		// minValue <= maxValue is checked only by assertion; a reversed range is otherwise
		// accepted.
		this.minValue = minValue;
		this.maxValue = maxValue;
		assert this.minValue <= this.maxValue       
				: "minValue > maxValue";
	}
	
	public int getMinValue()
	{
		return minValue;
	}
	
	public int getMaxValue()
	{
		return maxValue;
	}

	/**
	 * Checks if given value fits into range.
	 * 
	 * @param val int value to be checked.
	 * @param closedEnd - <b>true</b> for closed range - [ "<=" ">=" ],
	 * 	<b>false</b> for open range - ( "<" ">" ).
	 * @return <b>true</b> if given value fits into range, otherwise <b>false</b>
	 */
	public boolean belongsToRange(int val, boolean closedEnd )
	{
		int i = minValue;
		int j = maxValue;
		
		if(closedEnd == false)
		{
			// Open range excludes both ends, e.g. (0,3) accepts only 1 and 2; a range of one or
			// two values accepts nothing.
			i++;
			j--;
		}
		
		if(val >= i && val <= j)
			return true;
		
		return false;
	}

	/**
	 * Set minimum value of range. Validates if minimum value is lower than maximum value.
	 * @param val - new value.
	 */
	public void setMinValue(int val )
	{
		minValue = val;
		assert minValue <= maxValue
			: "minValue > maxValue (min=" + minValue + "; maxVal=" + maxValue + ")";
	}
	
	/**
	 * Set maximum value of range. Validates if maximum value is grater than minimum value.
	 * @param val - new value.
	 */
	public void setMaxValue(int val )
	{
		maxValue = val;
		assert minValue <= maxValue
				: "minValue > maxValue (min=" + minValue + "; maxVal=" + maxValue + ")";
	}
	
	/**
	 * Return range size.
	 * @return int range size.
	 */
	public int getSize()
	{
		// Inclusive count, e.g. <2,5> has size 4; large spans can overflow int.
		return maxValue - minValue + 1;
	}

	@Override
	public Object clone()
	{
		try {
			return super.clone();
		} catch( CloneNotSupportedException e ) {
			e.printStackTrace();
		}
		// Reached only if cloning throws, which cannot happen as Range implements Cloneable.
		return null;
	}
	
	@Override
	public boolean equals(Object r)
	{
		// Compares only bounds; hashCode is not overridden, so hashed collections do not see equal
		// ranges as equal.
		if(
			r == null || !( r instanceof Range )
			|| ((Range)r).getMinValue() != this.minValue
			|| ((Range)r).getMaxValue() != this.maxValue
		)
			return false;

		return true;
	}
	
	@Override
	public String toString()
	{
		return 
				"Range = <" + this.minValue + ","
				+ this.maxValue + ">";
	}
}
