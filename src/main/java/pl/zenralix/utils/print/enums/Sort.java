/*
 * Lists ascending, descending or no sorting; carries no behaviour.
 */
package pl.zenralix.utils.print.enums;

public enum Sort
{
	SORT_ASCENDING,
	SORT_DESCENDING,
	SORT_NONE;
}
