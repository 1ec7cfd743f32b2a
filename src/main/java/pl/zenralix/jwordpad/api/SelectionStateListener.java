/*
 * Receives notifications about stored or restored selection states.
 */
package pl.zenralix.jwordpad.api;

import java.util.EventListener;

public interface SelectionStateListener extends EventListener {
	public void textSelectionStateInvoked(SelectionStateEvent e);
}
