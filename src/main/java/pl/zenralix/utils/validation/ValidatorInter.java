/*
 * A validity check for a value, plus the message describing the result of the most recent check.
 */
package pl.zenralix.utils.validation;

public interface ValidatorInter {
	public boolean isValid(Object o);
	public String getLastValidationMsg();
}
