/*
 * Callbacks a formatter fires after each validation, one for accepted input and one for rejected
 * input.
 */
package pl.zenralix.utils.validation;

public interface ValidationActionInter {
	public void onValidAction();
	public void onInvalidAction();
}
