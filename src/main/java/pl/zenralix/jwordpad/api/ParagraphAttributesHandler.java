/*
 * Restores paragraph attributes in a JTextPane after text is deleted. Each caret change queues a
 * refresh of a SelectionSnapshot, each undoable REMOVE edit sets a flag, and each removeUpdate
 * queues a task that acts only when that flag is set. The task compares the stored snapshot with
 * the current caret to tell a multi-paragraph selection delete, a Delete key press in an empty
 * paragraph, and a Backspace press at a paragraph start apart. It then reapplies the right, next
 * or left paragraph's attributes. Registered listeners are told before and after each
 * reapplication.
 */
package pl.zenralix.jwordpad.api;

import java.util.logging.Logger;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.EventListenerList;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;

public class ParagraphAttributesHandler implements CaretListener, DocumentListener, UndoableEditListener {
	
	private Logger log = Logger.getLogger("pl.zenralix.jwordpad.api.ParagraphAttributesHandler");
	private boolean DEBUG = false;
	private JTextPane textPane;
	/**
	 * State of the selection as of the last refresh queued by caretUpdate; the queued remove task
	 * reads it, so what it sees depends on whether that refresh has already run.
	 */
	private SelectionSnapshot selectionSnapshot;
	private EventListenerList listenerList = new EventListenerList();
	/**
	 * Flag set when an undoable REMOVE edit has been reported for the document.
	 * 
	 * <P>A remove() call of "DocumentListener" without such an edit (for example one caused
	 * by the Undo/Redo options) is ignored; the flag is cleared after the remove is handled.
	 */
	private boolean undoableRemoveEventOccurred;
	
	/**
	 * Registers this object as undoable-edit and document listener on the pane's current document
	 * and as caret listener on the pane; a later document swap is not followed.
	 */
	public ParagraphAttributesHandler(JTextPane textPane) {
		this.textPane = textPane;
		selectionSnapshot = new SelectionSnapshot(textPane);
		undoableRemoveEventOccurred = false;
		
		textPane.getDocument().addUndoableEditListener(this);
		textPane.addCaretListener(this);
		textPane.getDocument().addDocumentListener(this);
	}
	
	/*
	 * EventTypes:
	 * CHANGE, INSERT, REMOVE;
	 */
	@Override
	public void undoableEditHappened(UndoableEditEvent e) {
		// Only single document edits are inspected, and only their REMOVE type sets the flag;
		// CHANGE and INSERT edits leave it as it is.
		if(e.getEdit() instanceof AbstractDocument.DefaultDocumentEvent) {
			DocumentEvent.EventType eventType = ((AbstractDocument.DefaultDocumentEvent)e.getEdit()).getType();
			if(eventType.equals(DocumentEvent.EventType.REMOVE)) {
				if(DEBUG) System.out.println("undoableEditHappened: " + eventType);
				log.finest("undoableEditHappened: " + eventType);
				undoableRemoveEventOccurred = true;
			}
		}
	}

	/**
	 * Insertions and attribute changes need no handling; only removals can trigger a
	 * reapplication.
	 */
	@Override
	public void changedUpdate(DocumentEvent e) {}

	@Override
	public void insertUpdate(DocumentEvent e) {}

	
	
	@SuppressWarnings("unused")
	@Override
	public void removeUpdate(DocumentEvent e) {
		// Calls from outside the event dispatch thread are ignored, so removals made from other
		// threads never change paragraph attributes.
		if(!SwingUtilities.isEventDispatchThread()) {
			log.finer("The method is called out of EDT - it will do nothing (which in case of this method is expected behaviour");
			return;
		}
		
		// Deferring the check lets undoableEditHappened, which may be reported after this remove
		// notification, set the flag before it is read.
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				if(!undoableRemoveEventOccurred) {
					String dbgMsg = "removeUpdate() method cancelled, because no Remove UNDOABLE Event detected; "
							+ "(it's possible if Undo/Redo option was used - in this case it's expected behaviour).";
					if(DEBUG) System.out.println(dbgMsg);
					log.finest(dbgMsg);
					return;
				}
				
				
				
				// A multi-paragraph selection that starts at a paragraph start, for example from
				// the start of paragraph 1 to the middle of paragraph 3 (paragraph count 3), gets
				// the attributes of the paragraph where the selection ended.
				if(selectionSnapshot.isTextSelected()) {
					if(selectionSnapshot.isSelectionStartsAtParagraphBegin() && 
								selectionSnapshot.getSelectionParagraphNum() > 1) {
						
						log.finest("remove: [TextSelection = TRUE; ParagraphBegin = TRUE; CrossMultipleParagraphs = TRUE]");
						if(DEBUG) System.out.println("remove: [TextSelection = TRUE; ParagraphBegin = TRUE; CrossMultipleParagraphs = TRUE]");
						setParagraphAttributeSet(selectionSnapshot.getRightParagraphAttrSet());
					}
				}
				else {
					// An unchanged caret with no selection means the text after the caret was
					// removed; an empty paragraph then takes the following paragraph's attributes.
					if(
							(selectionSnapshot.getLeftSelectionPos() == textPane.getCaretPosition() &&
								selectionSnapshot.isSelectionStartsInEmptyParagraph())
							) {
						log.finest("remove: Delete [Del] button pressed in empty paragraph.");
						if(DEBUG) System.out.println("remove: Delete [Del] button pressed in empty paragraph.");
						setParagraphAttributeSet(selectionSnapshot.getNextParagraphAttrSet());
					}
					else if(
							(selectionSnapshot.getLeftSelectionPos() != textPane.getCaretPosition() &&
								selectionSnapshot.isSelectionStartsAtParagraphBegin() &&
								selectionSnapshot.isPreviousParagraphEmptyOrNull())
							) {
						// A caret that moved from a paragraph start while the previous paragraph
						// was empty or absent means that empty paragraph was removed; the
						// snapshot's own paragraph attributes are reapplied.
						log.finest("remove: Backspace button pressed in Paragraph Begin and the Previous Paragraph was empty.");
						if(DEBUG) System.out.println("remove: Backspace button pressed in Paragraph Begin and the Previous Paragraph was empty.");
						setParagraphAttributeSet(selectionSnapshot.getLeftParagraphAttrSet());
					}
				}
				// Cleared only when the flag was set, so the next remove without a new undoable
				// REMOVE edit is ignored again.
				undoableRemoveEventOccurred = false;
			}
		});
		
	}
	
	@Override
	public void caretUpdate(CaretEvent e) {
		if(!SwingUtilities.isEventDispatchThread()) {
			log.finer("The method is called out of EDT - it will do nothing (which in case of this method is expected behaviour");
			return;
		}
		
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				selectionSnapshot.takeSelectionSnapshot();
			}
		});
		
	}
	
	
	/**
	 * Wraps the attribute change with BEFORE_CHANGE and AFTER_CHANGE notifications, both carrying
	 * the same attribute set.
	 */
	private void setParagraphAttributeSet(AttributeSet attrSet) {
		assert SwingUtilities.isEventDispatchThread() : "Setting text component ParagraphAttributes NOT from EDT thread";
		if(!SwingUtilities.isEventDispatchThread())
			log.warning("Setting JTextPane ParagraphAttributes NOT from EDT thread.");
		
		fireParagraphAttributesChanged(attrSet, ParagraphAttributesEvent.EventTime.BEFORE_CHANGE);
		FormatAPI.setParagraphAttributes(textPane, attrSet, true);
		fireParagraphAttributesChanged(attrSet, ParagraphAttributesEvent.EventTime.AFTER_CHANGE);
	}
	
	/*
	 * Event Handlers
	 */
	public void addParagraphAttributesListener(ParagraphAttributesListener receiver) {
		listenerList.add(ParagraphAttributesListener.class, receiver);
	}

	public void removeParagraphAttributesListener(ParagraphAttributesListener receiver) {
		listenerList.remove(ParagraphAttributesListener.class, receiver);
	}
	
	/**
	 * The listener array holds class and listener pairs, so the loop steps by two; each matching
	 * listener receives its own new event.
	 */
	private void fireParagraphAttributesChanged(AttributeSet attrSet, ParagraphAttributesEvent.EventTime eventTime) {
		Object receivers[] = listenerList.getListenerList();
		for (int i = 0; i < receivers.length; i+=2) {
			if (receivers[i] == ParagraphAttributesListener.class) {
				((ParagraphAttributesListener) receivers[i+1]).paragraphAttributesChanged(new ParagraphAttributesEvent(this, attrSet, eventTime));
			}
		}
	}
	
}
