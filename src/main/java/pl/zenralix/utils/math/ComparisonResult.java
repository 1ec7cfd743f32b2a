package pl.zenralix.utils.math;

/**
 * Enum of comparison result options.
 */
public enum ComparisonResult
{
	LESS,
	EQUAL,
	GREATER,
	/**
	 * NOT_EQUAL is a separate value from LESS and GREATER.
	 */
	NOT_EQUAL
}
