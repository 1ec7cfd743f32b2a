/*
 * Wraps one document edit from an AbstractDocument together with the text component it happened
 * in, selection and input-attribute snapshots from before and after the change, a type and a
 * force-absorbing flag that CompoundTextUndoableEdit reads when deciding whether to merge edits.
 * undo and redo first notify registered TextUndoableEditEventListener objects, then optionally
 * request focus, then delegate to the wrapped event, and finally restore the before or after
 * snapshots if the matching flags are set. Presentation names and die pass straight to the wrapped
 * event, while addEdit and replaceEdit always refuse.
 */
package pl.zenralix.jwordpad.undo;

import java.util.logging.Logger;

import javax.swing.event.EventListenerList;
import javax.swing.text.AbstractDocument;
import javax.swing.text.JTextComponent;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoableEdit;

import pl.zenralix.jwordpad.api.InputAttributesState;
import pl.zenralix.jwordpad.api.SelectionState;

/**This class represents a single change of the text in text component.
 *
 */
public class TextUndoableEdit implements UndoableEdit {
	private Logger log = Logger.getLogger("pl.zenralix.jwordpad.undo.TextUndoableEdit");
	
	/**
	 * Console tracing in undo and redo runs only when this is true; logging happens either way.
	 */
	private boolean DEBUG = false;
	private javax.swing.text.AbstractDocument.DefaultDocumentEvent undoableEdit;
	/**
	 * When true, CompoundTextUndoableEdit absorbs this edit even if it belongs to a different text
	 * component than the previous one.
	 */
	private boolean forceAbsorbing;
	/**
	 * COMPOUND_CHANGE_BEGIN makes a CompoundTextUndoableEdit refuse this edit,
	 * COMPOUND_CHANGE_PROCESSING makes it accept it, and NORMAL_CHANGE is refused once the
	 * compound edit already has edits.
	 */
	private TextUndoableType type;
	private JTextComponent textComponent;
	private SelectionState beforeSelectionState;
	private SelectionState afterSelectionState;
	private InputAttributesState beforeInputAttributesState;
	private InputAttributesState afterInputAttributesState;
	/**
	 * Starts as the wrapped event's significance; CompoundTextUndoableEdit.addEdit sets it to
	 * true.
	 */
	private boolean isSignificant;
	/**
	 * Whether undo and redo restore the before or after selection snapshot.
	 */
	private boolean undoRedoSelectionState;
	/**
	 * Whether undo and redo restore the before or after input-attribute snapshot.
	 */
	private boolean undoRedoInputAttributesState;
	/**
	 * Whether undo and redo call requestFocusInWindow on the component first.
	 */
	private boolean requestFocus;
	
	/**
	 * Holds listeners as alternating class and instance entries, which the fire methods walk in
	 * pairs.
	 */
	private EventListenerList listenerList = new EventListenerList();
	
	/**
	 * 
	 * @param undoableEdit - delegate object
	 * @param forceAbsorbing - czy ten obiekt ma być zawsze przyjęty przez {@link CompoundTextUndoableEdit}
	 * @param type
	 * @param textComponent - obiekt tekstu w którym wystąpiła operacja
	 * @param beforeSelectionState - stan zaznaczenia przed zmianą
	 * @param afterSelectionState - stan zaznaczenia po zmianie
	 */
	public TextUndoableEdit(AbstractDocument.DefaultDocumentEvent undoableEdit, boolean forceAbsorbing,
			TextUndoableType type, JTextComponent textComponent, SelectionState beforeSelectionState, 
			SelectionState afterSelectionState, boolean undoRedoSelectionState,
			InputAttributesState beforeInputAttributesState, InputAttributesState afterInputAttributesState,
			boolean undoRedoInputAttributesState, boolean requestFocus) {
		this.undoableEdit = undoableEdit;
		this.forceAbsorbing = forceAbsorbing;
		this.type = type;
		this.textComponent = textComponent;
		this.beforeSelectionState = beforeSelectionState;
		this.afterSelectionState = afterSelectionState;
		this.beforeInputAttributesState = beforeInputAttributesState;
		this.afterInputAttributesState = afterInputAttributesState;
		
		log.fine("UndoableEdit Creation: Saving beforeInputAttributesState = " + beforeInputAttributesState);
		log.fine("UndoableEdit Creation: Saving afterInputAttributesState = " + afterInputAttributesState);
		
		// Read from the wrapped event here, so it changes only through setSignificant afterwards.
		isSignificant = undoableEdit.isSignificant();
		this.undoRedoSelectionState = undoRedoSelectionState;
		this.undoRedoInputAttributesState = undoRedoInputAttributesState;
		this.requestFocus = requestFocus;
	}	
	
	public AbstractDocument.DefaultDocumentEvent getUndoableEdit() {
		return undoableEdit;
	}

	public boolean getForceAbsorbing() {
		return forceAbsorbing;
	}

	public TextUndoableType getType() {
		return type;
	}

	public JTextComponent getTextComponent() {
		return textComponent;
	}

	public SelectionState getBeforeSelectionState() {
		return beforeSelectionState;
	}

	public SelectionState getAfterSelectionState() {
		return afterSelectionState;
	}
	
	public InputAttributesState getBeforeInputAttributesState() {
		return beforeInputAttributesState;
	}

	public InputAttributesState getAfterInputAttributesState() {
		return afterInputAttributesState;
	}
	
	@Override
	public boolean addEdit(UndoableEdit anEdit) {
		// Pojedyncza zmiana nigdy nie absorbuje innych zmian
		return false;	
	}

	/**
	 * Reports true without consulting the wrapped event; whether redo can really run is decided
	 * when it is delegated.
	 */
	@Override
	public boolean canRedo() {
		return true;
	}

	@Override
	public boolean canUndo() {
		return true;
	}

	@Override
	public void die() {
		undoableEdit.die();
	}

	@Override
	public String getPresentationName() {
		return undoableEdit.getPresentationName();
	}

	@Override
	public String getRedoPresentationName() {
		return undoableEdit.getRedoPresentationName();
	}

	@Override
	public String getUndoPresentationName() {
		return undoableEdit.getUndoPresentationName();
	}

	/**Set value if this edit is significant
	 * @param isSignificant The state of significance of this object
	 */
	public void setSignificant(boolean isSignificant) {
		this.isSignificant = isSignificant;
	}
	
	@Override
	public boolean isSignificant() {
		return isSignificant;
	}
	
	@Override
	public void redo() throws CannotRedoException {
		// Listeners hear of the redo before focus moves or the document changes.
		fireRedoStartedEvent();
		if(requestFocus) {
			textComponent.requestFocusInWindow();
		}
		// Text is restored before the selection, so the recovered selection applies to the text as
		// it stands after the redo.
		undoableEdit.redo();
		if(undoRedoSelectionState) {
			afterSelectionState.recoverState();
		}
		if(undoRedoInputAttributesState) {
			log.fine("REDO: Recovering afterInputAttributesState = " + afterInputAttributesState);
			if(DEBUG) System.out.println("REDO: Recovering afterInputAttributesState = " + afterInputAttributesState);
			afterInputAttributesState.recoverState();
		}
	}

	@Override
	public boolean replaceEdit(UndoableEdit anEdit) {
		// Never takes the place of an earlier edit in an undo manager.
		return false;
	}

	@Override
	public void undo() throws CannotUndoException {
		fireUndoStartedEvent();
		if(requestFocus) {
			textComponent.requestFocusInWindow();
		}
		// The document change is reverted first, so the before-selection and attributes land on
		// the original text.
		undoableEdit.undo();
		if(undoRedoSelectionState) {
			beforeSelectionState.recoverState();
		}
		if(undoRedoInputAttributesState) {
			log.fine("UNDO: Recovering beforeInputAttributesState = " + beforeInputAttributesState);
			if(DEBUG) System.out.println("UNDO: Recovering beforeInputAttributesState = " + beforeInputAttributesState);
			beforeInputAttributesState.recoverState();
		}
	}
	
    /** Register an undoable edit listener. */
    public void addTextUndoableEditEventListener(TextUndoableEditEventListener receiver) {
        listenerList.add(TextUndoableEditEventListener.class, receiver);
    }

    /** Unregister an undoable edit listener. */
    public void removeTextUndoableEditEventListener(TextUndoableEditEventListener receiver) {
        listenerList.remove(TextUndoableEditEventListener.class, receiver);
    }

    private void fireUndoStartedEvent() {
        Object[] receivers = listenerList.getListenerList();
        // getListenerList returns class and listener pairs, hence the step of 2 and the listener
        // at i+1; each listener gets its own new event.
        for (int i = 0; i < receivers.length; i+=2) {
            if (receivers[i] == TextUndoableEditEventListener.class) {
                ((TextUndoableEditEventListener)receivers[i+1]).undoStarted(new TextUndoableEvent(this));
            }
        }
    }
    
    private void fireRedoStartedEvent() {
        Object[] receivers = listenerList.getListenerList();
        for (int i = 0; i < receivers.length; i+=2) {
            if (receivers[i] == TextUndoableEditEventListener.class) {
                ((TextUndoableEditEventListener)receivers[i+1]).redoStarted(new TextUndoableEvent(this));
            }
        }
    }
}
