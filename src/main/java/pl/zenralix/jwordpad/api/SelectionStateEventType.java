/*
 * Tells whether a selection was just stored or restored.
 */
package pl.zenralix.jwordpad.api;

public enum SelectionStateEventType {
	RECORDED,
	RECOVERED;
}
