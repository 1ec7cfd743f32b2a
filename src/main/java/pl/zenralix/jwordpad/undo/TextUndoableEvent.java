/*
 * Event object whose source is the TextUndoableEdit starting an undo or redo.
 */
package pl.zenralix.jwordpad.undo;

import java.util.EventObject;

public class TextUndoableEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	public TextUndoableEvent(Object source) {
		super(source);
	}
}
