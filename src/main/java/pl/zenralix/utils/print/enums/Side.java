/*
 * Lists four side choices for printing; carries no behaviour.
 */
package pl.zenralix.utils.print.enums;

public enum Side
{
	FRONT_SIDE,
	BACK_SIDE,
	ONE_SIDE,
	BOTH_SIDES;
}
