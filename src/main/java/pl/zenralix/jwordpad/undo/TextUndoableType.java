/*
 * Classifies text edits: three NORMAL kinds for edits made outside a compound change, and two
 * marking the first and later steps inside one.
 */
package pl.zenralix.jwordpad.undo;

import javax.swing.event.DocumentEvent;

public enum TextUndoableType {
	NORMAL_INSERT, NORMAL_REMOVE, NORMAL_CHANGE,	// gdy nie jestesmy w Compound*
		COMPOUND_CHANGE_BEGIN, COMPOUND_CHANGE_PROCESSING;	// gdy CompoundChange zostal aktywowany
	
	/**
	 * Maps a document event type to its NORMAL counterpart, for example INSERT to NORMAL_INSERT.
	 */
	public static TextUndoableType getType(DocumentEvent.EventType eventType) {
		if(eventType == DocumentEvent.EventType.INSERT) {
			return TextUndoableType.NORMAL_INSERT;
		} else if(eventType == DocumentEvent.EventType.REMOVE) {
			return TextUndoableType.NORMAL_REMOVE;
		} else if(eventType == DocumentEvent.EventType.CHANGE) {
			return TextUndoableType.NORMAL_CHANGE;
		} else {
			// Any other value, including null, fails an assertion when enabled and otherwise
			// yields null.
			assert(false) : "Unknown type of event type: " + eventType;
			return null;
		}
	}
}
