/*
 * Detects a text replacement in a text pane's document by listening for both document changes and
 * undoable edits. An insertion that arrives while a removal flag and an undoable-edit flag are
 * both still set fires a BEFORE event. A task queued from the undoable-edit callback later fires
 * the matching AFTER event. Each flag is cleared by a task queued with invokeLater, so it stays
 * set only until the queued event-dispatch work runs.
 */
package pl.zenralix.jwordpad.api;

import java.util.logging.Logger;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.EventListenerList;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

/**
 *
 * TextReplacingDetector notifies {@link TextReplacingListener}s about detected
 * text replacing actions
 *
 *
 */
public class TextReplacingDetector implements DocumentListener, UndoableEditListener {

	private Logger log = Logger.getLogger("pl.zenralix.jwordpad.api.TextReplacingDetector");

	private boolean DEBUG = false;

	protected JTextPane textPane;

	/**
	 * Set by removeUpdate and reset by its queued task, so it marks a removal whose queued reset
	 * has not yet run.
	 */
	protected boolean textRemoved;

	protected boolean undoableEditHappend;

	/**
	 * Stops a second BEFORE event for the same replacement; only the queued task in
	 * undoableEditHappened clears it, right after firing AFTER.
	 */
	protected boolean replacingDetected;

	private EventListenerList listenerList = new EventListenerList();

	public TextReplacingDetector(JTextPane comp) {
		textPane = comp;
		textRemoved = false;
		undoableEditHappend = false;
		replacingDetected = false;
		// Both registrations bind to the document the pane holds now; a document set on the pane
		// later is not observed.
		comp.getDocument().addUndoableEditListener(this);
		comp.getDocument().addDocumentListener(this);
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		textRemoved = true;
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				textRemoved = false;
			}
		});

	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		// Example: removeUpdate sets textRemoved, an undoable edit sets undoableEditHappend, then
		// this insertion fires BEFORE once.
		if (textRemoved && undoableEditHappend && !replacingDetected) {
			replacingDetected = true;
			if(DEBUG) {
				System.out.println("TextReplacingDetector: REPLACING BEFORE");
			}
			log.finest("Text replacing action was detected [START].");
			fireTextReplacingDetected(TextReplacingEvent.EventTime.BEFORE_TEXT_INSERTION_UNDOABLE_EVENT);
		}
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
	}

	@Override
	public void undoableEditHappened(UndoableEditEvent e) {
		undoableEditHappend = true;
		// The queued task runs after the current event handling, so AFTER always follows the
		// BEFORE fired synchronously in insertUpdate.
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				if (replacingDetected) {
					if(DEBUG) {
						System.out.println("TextReplacingDetector: REPLACING AFTER");
					}
					log.finest("Text replacing action was detected [END].");
					fireTextReplacingDetected(TextReplacingEvent.EventTime.AFTER_TEXT_INSERTION_UNDOABLE_EVENT);
					replacingDetected = false;
				}
				undoableEditHappend = false;
			}
		});
	}

	public JTextPane getTextPane() {
		return textPane;
	}

	public void addTextReplacingListener(TextReplacingListener t) {
        listenerList.add(TextReplacingListener.class, t);
    }

    public void removeTextReplacingListener(TextReplacingListener t) {
        listenerList.remove(TextReplacingListener.class, t);
    }

    private void fireTextReplacingDetected(TextReplacingEvent.EventTime eventTime) {
        Object[] receivers = listenerList.getListenerList();
        // The listener list holds class and listener pairs, so the loop steps by two; each
        // matching listener gets its own new event.
        for (int i = 0; i < receivers.length; i = i+2) {
            if (receivers[i] == TextReplacingListener.class) {
            	((TextReplacingListener)receivers[i+1]).textReplacingDetected(new TextReplacingEvent(this, eventTime));
            }
        }
    }
}
