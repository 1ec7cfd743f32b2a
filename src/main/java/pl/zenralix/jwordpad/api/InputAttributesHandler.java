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
import javax.swing.text.AttributeSet;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyledEditorKit;

/**
 * This class handles changing input attributes for the text component.
 *
 */
public class InputAttributesHandler implements CaretListener,
        DocumentListener, UndoableEditListener {

    private Logger log = Logger.getLogger(
            "pl.zenralix.jwordpad.api.InputAttributesHandler");

    /** Enable it for debug purposes */
    private boolean DEBUG = false;

    private JTextPane textPane;

    private EventListenerList listenerList = new EventListenerList();

    private SelectionSnapshot selectionSnapshot;

    /** Caret Update (part 1) Event generated */
    protected boolean moveCaretFlag1;

    /** Caret Update (part 2) Event generated */
    protected boolean moveCaretFlag2;

    /** Insert Text Update (part 1) Event generated */
    protected boolean insertTextFlag1;

    /** Insert Text Update (part 2) Event generated */
    protected boolean insertTextFlag2;

    /** Remove Text Update (part 1) Event generated */
    protected boolean removeTextFlag1;

    /** Remove Text Update (part 2) Event generated */
    protected boolean removeTextFlag2;

    /** Collects information about UndoableEdits created */
    protected int undoableEditHappenedCounter;

    /**
     * Collects information about the MoveCaret elements spawning
     */
    protected int numMoveCaretEvents;

    /** Constructor.
     * Registers this handler as UndoableEditListener, CaretListener
     * and DocumentListener of the text component.
     * @param textPane component listens to.
     */
    public InputAttributesHandler(JTextPane textPane) {
        this.textPane = textPane;
        numMoveCaretEvents = 0;
        resetFlags();
        undoableEditHappenedCounter = 0;
        // The snapshot is taken before the listeners are registered, so the first caret or change
        // event already has a baseline selection to compare against.
        selectionSnapshot = new SelectionSnapshot(this.textPane);
        // Registration order matters for same-thread ordering: the document notifies
        // UndoableEditListeners after DocumentListeners for a user edit, and the counter must be
        // raised before the deferred runnables queued by insertUpdate and removeUpdate run.
        textPane.getDocument().addUndoableEditListener(this);
        textPane.addCaretListener(this);
        textPane.getDocument().addDocumentListener(this);
    }

    /**
     * Resets all Event flags.
     * Should called sometime after all document operation are completed
     * (for example moving caret, deleting text, and inserting text).
     */
    protected void resetFlags() {
        if (DEBUG) {
            System.out.println("Reseting flags");
        }
        log.finest("Reseting flags");
        moveCaretFlag1 = false;
        moveCaretFlag2 = false;
        removeTextFlag1 = false;
        removeTextFlag2 = false;
        insertTextFlag1 = false;
        insertTextFlag2 = false;
    }

    /** Detect UndoableEdit generation.
     * This method will be called for each UndoableEdit elemenent
     * inserted in the Document Model.
     * The counter is increased here and decreased later on the EDT,
     * so it stays positive while the edit is being processed.
     */
    @Override
    public void undoableEditHappened(UndoableEditEvent e) {
        // Raised synchronously and lowered by a runnable queued behind it, so any runnable queued
        // earlier in the same event (caretUpdate, changedUpdate) sees a positive count and knows
        // the change came from an edit.
        undoableEditHappenedCounter++;
        log.finest("UndoableEdit detected [START]: " + undoableEditHappenedCounter);
        if (DEBUG) {
            System.out.println("UndoableEdit detected [START]: " + undoableEditHappenedCounter);
        }
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                undoableEditHappenedCounter--;
                log.finest("UndoableEdit detected [END]: " + undoableEditHappenedCounter);
                if (DEBUG) {
                    System.out.println("UndoableEdit detected [END]: " + undoableEditHappenedCounter);
                }
            }
        });

    }

    /** Checks if an UndoableEdit was generated */
    public boolean undoableHappened() {
        if (undoableEditHappenedCounter > 0) {
            return true;
        }
        return false;
    }

    /** Handle attribute change event. If it was caused by an UndoableEdit
     * (and no text was inserted or removed) a new selection snapshot is taken.
     */
    @Override
    public void changedUpdate(DocumentEvent e) {
        // If changedUpdate() caused by undoableEditHappened()
        // execute it. If it was someone else - just ignore.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                // Deferred, so the edit counter has already been raised for this change; a style
                // change with no insert or remove only refreshes the snapshot, leaving input
                // attributes to caretUpdate.
                if (undoableHappened() && insertTextFlag1 == false && removeTextFlag1 == false) {
                    String msg = "ChangedUpdate - taking SelectionSnapshot";
                    log.finest(msg);
                    if (DEBUG) {
                        System.out.println(msg);
                    }
                    selectionSnapshot.takeSelectionSnapshot();
                }
            }
        });

    }

    /** Handle Text Insert Event.
     * Marks that text was inserted; the flags are evaluated
     * in caretUpdate() method.
     */
    @Override
    public void insertUpdate(DocumentEvent e) {
        // Edits made off the EDT leave every flag untouched, so caretUpdate treats them like a
        // plain caret move.
        if (!SwingUtilities.isEventDispatchThread()) {
            log.finer("The method is called out of EDT - it will do nothing (which in case of this method is expected behaviour");
            return;
        }

        // Flag 1 is set immediately and read by the deferred caretUpdate runnable; flag 2 is set
        // one queue turn later and is only cleared by resetFlags.
        insertTextFlag1 = true;
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                insertTextFlag2 = true;
            }
        });

    }

    /** Handle Text Remove Event.
     * Marks that text was removed; the flags are evaluated
     * in caretUpdate() method.
     */
    @Override
    public void removeUpdate(DocumentEvent e) {
        if (!SwingUtilities.isEventDispatchThread()) {
            log.finer("The method is called out of EDT - it will do nothing (which in case of this method is expected behaviour");
            return;
        }

        removeTextFlag1 = true;
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                removeTextFlag2 = true;
            }
        });

    }

    /** Handles Caret Position Change.
     * This method gets called when
     * - text selection is made,
     * - text insert/remove took place,
     * - attribute change was made,
     * - with caret moved in result of arrow keys pressed,
     * - mouse was used to change caret position.
     *
     */
    @Override
    public void caretUpdate(CaretEvent e) {
        if (!SwingUtilities.isEventDispatchThread()) {
            log.finer("The method is called out of EDT - it will do nothing (which in case of this method is expected behaviour");
            return;
        }

        moveCaretFlag1 = true;
        // Counts caret events whose deferred runnable has not run yet; only the last one (count
        // back to 0) evaluates the flags, so a burst of events, e.g. remove then insert when
        // typing over a selection, is handled once with all flags combined.
        numMoveCaretEvents++;
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                moveCaretFlag2 = true;
                numMoveCaretEvents--;

                if (numMoveCaretEvents == 0) {
                    log.finest("caretUpdate - UndoableEdit detected: " + undoableHappened());
                    if (DEBUG) {
                        System.out.println("caretUpdate - UndoableEdit detected: " + undoableHappened());
                    }

                    // Without insert or remove flags this is navigation or selection, and it is
                    // handled even when no undoable edit was counted.
                    if (removeTextFlag1 == false && insertTextFlag1 == false) {
                        // No text inserted or removed -
                        // moving CARET by mouse or cursor keys, or selecting text
                        if (textPane.getSelectionStart() == textPane.getSelectionEnd()) {
                            // moved CARET by mouse or cursor keys
                            SelectionSnapshot ss = new SelectionSnapshot(textPane);
                            // At a paragraph start there is no preceding character in the same
                            // paragraph, so attributes come from the character at the caret
                            // instead of the one before it.
                            if (ss.isSelectionStartsAtParagraphBegin) {
                                log.finest("Caret was moved to the Paragraph Begin.");
                                if (DEBUG) {
                                    System.out.println("Caret was moved to the Paragraph Begin.");
                                }
                                setInputAttributeSet(getCharacterElementAttributes());
                            } else {
                                log.finest("Caret was moved (but NOT to the Paragraph Begin).");
                                if (DEBUG) {
                                    System.out.println("Caret was moved (but NOT to the Paragraph Begin).");
                                }
                                setInputAttributeSet(getPrevCharacterElementAttributes());
                            }
                        } else {
                            log.finest("Text Selection was made.");
                            if (DEBUG) {
                                System.out.println("Text Selection was made.");
                            }
                            setInputAttributeSet(getCharacterElementAttributes());
                        }
                    } else if (undoableHappened()) {
                        // Text was inserted or removed by the user
                        if (selectionSnapshot.isTextSelected() == false) {
                            // User has no text selection
                            if (removeTextFlag1) {
                                // - something has been deleted
                                if (selectionSnapshot.getLeftSelectionPos() != textPane.getCaretPosition()
                                                && !selectionSnapshot.isSelectionStartsAtParagraphBegin) {
                                    // - BACKSPACE button pressed (not at paragraph begin)
                                    log.finest("No text selection; bakspace button pressed (but not on the paragraph begin)");
                                    if (DEBUG) {
                                        System.out.println("No text selection; bakspace button pressed (but not on the paragraph begin)");
                                    }
                                    setInputAttributeSet(selectionSnapshot.getCharacterAttributesAtBeforeSelectionBegin());
                                } else {
                                    // DEL button used or BACKSPACE button pressed on the paragraph begin.
                                    log.finest("No text selection; bakspace button pressed on the paragraph begin or DEL button used.");
                                    if (DEBUG) {
                                        System.out.println("No text selection; bakspace button pressed on the paragraph begin or DEL button used.");
                                    }
                                    // Null keeps the current input attributes and only notifies
                                    // listeners with them.
                                    setInputAttributeSet(null);
                                }
                            } else if (insertTextFlag1) {
                                // - something has been inserted
                                log.finest("No text selection; text inserted.");
                                if (DEBUG) {
                                    System.out.println("No text selection; text inserted.");
                                }
                                // A fresh snapshot is taken because the caret now sits after the
                                // inserted text, and the character just before it is the one that
                                // was typed.
                                SelectionSnapshot ss = new SelectionSnapshot(textPane);
                                setInputAttributeSet(ss.getCharacterAttributesAtBeforeSelectionBegin());
                            }
                        } else if (removeTextFlag1 && !insertTextFlag1) {
                            // User has text selection.
                            log.finest("Text selection: TRUE; text removed (but not inserted in the same time).");
                            if (DEBUG) {
                                System.out.println("Text selection: TRUE; text removed (but not inserted in the same time).");
                            }
                            // The selection was deleted, so typing continues with the attributes
                            // the first removed character had, read from the snapshot taken before
                            // the removal.
                            setInputAttributeSet(selectionSnapshot.getCharacterAttributesAtSelectionBegin());
                        } else if (removeTextFlag1 && insertTextFlag1) {
                            log.finest("Text selection: TRUE; text inserted (and removed in the same time).");
                            if (DEBUG) {
                                System.out.println("Text selection: TRUE; text inserted (and removed in the same time).");
                            }
                            SelectionSnapshot ss = new SelectionSnapshot(textPane);
                            setInputAttributeSet(ss.getCharacterAttributesAtBeforeSelectionBegin());
                        } else {
                            String debugMsg = "Text selection: true; text Removed = " + removeTextFlag1
                                            + "; text Inserted = " + insertTextFlag1
                                            + " (Possible only if program modifies text component internally - "
                                            + "for example REDO operation).";
                            log.info(debugMsg);
                            if (DEBUG) {
                                System.out.println(debugMsg);
                            }
                        }
                    }
                    // Runs for every branch, so the next burst compares against the selection as
                    // it is now.
                    selectionSnapshot.takeSelectionSnapshot();
                    resetFlags();
                }
            }
        });
    }

	/**
	 * Set the attribute set for Input Attributes.
	 * Obviously this method should be called
	 * in the AWT Event Dispatching Thread.
	 * Registered InputAttributesListeners are notified afterwards.
	 */
    protected void setInputAttributeSet(AttributeSet attrSet) {
        assert SwingUtilities.isEventDispatchThread() :
                "Setting text component InputAttributes NOT from EDT thread";
		if (!SwingUtilities.isEventDispatchThread()) {
			log.warning("Setting JTextPane InputAttributes NOT from EDT thread.");
		}
        if (attrSet != null) {
            // Throws ClassCastException if the editor kit is not a StyledEditorKit.
            MutableAttributeSet inputAttributes =
                    ((StyledEditorKit) textPane.getEditorKit()).getInputAttributes();
            // First remove all attributes then add the given ones.
            inputAttributes.removeAttributes(inputAttributes);
            log.finest("Setting Input Attributes: " + attrSet);
            if (DEBUG) {
                System.out.println("Setting Input Attributes: " + attrSet);
            }
            inputAttributes.addAttributes(attrSet);
            // Listeners get the given set, not the live input attribute object.
            fireInutAttributesChanged(attrSet);
        } else {
            log.finest("Setting Input Attributes (no change was made): " + textPane.getInputAttributes());
            if (DEBUG) {
                System.out.println("Setting Input Attributes (no change was made): " + textPane.getInputAttributes());
            }
            fireInutAttributesChanged(textPane.getInputAttributes());
        }
    }

	/**
	 * Get corresponding element attributes by the caret position.
	 * Attributes obtained cannot be modified through this object.
	 */
    protected AttributeSet getCharacterElementAttributes() {
        int pos = Math.min(textPane.getSelectionStart(), textPane.getSelectionEnd());
        return new SimpleAttributeSet(FormatAPI.getElementAttributes(pos, textPane));
    }


	/**
	 * Get corresponding element attributes by the position
	 * just before the caret.
	 * Attributes obtained cannot be modified through this object.
	 */
    protected AttributeSet getPrevCharacterElementAttributes() {
        int pos = Math.min(textPane.getSelectionStart(), textPane.getSelectionEnd());
        // Clamped at 0, so at document start (pos 0) the element at 0 is used; pos 5 reads
        // position 4.
        pos = Math.max(pos - 1, 0);
        return new SimpleAttributeSet(FormatAPI.getElementAttributes(pos, textPane));
    }

    public void addInputAttributesListener(InputAttributesListener receiver) {
        listenerList.add(InputAttributesListener.class, receiver);
    }

    public void removeInputAttributesListener(InputAttributesListener receiver) {
        listenerList.remove(InputAttributesListener.class, receiver);
    }

    private void fireInutAttributesChanged(AttributeSet attrSet) {
        Object[] receivers = listenerList.getListenerList();
        // EventListenerList stores pairs of class and listener, hence the step of 2 and the index
        // i + 1.
        for (int i = 0; i < receivers.length; i += 2) {
            if (receivers[i] == InputAttributesListener.class) {
                ((InputAttributesListener) receivers[i + 1]).inputAttributesChanged(
                        new InputAttributesEvent(this, attrSet));
            }
        }
    }
}
