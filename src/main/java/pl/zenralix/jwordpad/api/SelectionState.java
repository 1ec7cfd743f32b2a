package pl.zenralix.jwordpad.api;

import javax.swing.event.EventListenerList;
import javax.swing.text.JTextComponent;

/**
 * State holder for a text selection.
 * 
 * <P>To set new state call method recordState().
 * To recover/take old state call method recoverState().
 * 
 */
public class SelectionState implements Cloneable {
    private JTextComponent textComponent;
    private int startSelction;
    private int endSelection;
    private EventListenerList listenerList;

	/**
	 * Validity flag managed by the users of this object; it is not used by the selection logic here.
	 */
	private boolean isValid;
    
    public SelectionState(JTextComponent textComponent) {
    	assert textComponent != null : "Argument \"textComponent\" should not be NULL";
    	
        listenerList = new EventListenerList();
    	this.textComponent = textComponent;
    	isValid = true;
    	recordState();
    }
    
    /**
     * Records (into {@link #startSelction} and {@link #endSelection} fields) selection which is selected NOW on {@link #textComponent}
     */
    public void recordState() {
        // Mark and dot keep direction, so recovering restores which end holds the caret.
        startSelction = textComponent.getCaret().getMark();
        endSelection = textComponent.getCaret().getDot();
        fireSelectionStateEvent(SelectionStateEventType.RECORDED);
    }
    
    /**
     * Restore selection for {@link #textComponent}, which was stored by the last {@link #recordState()} call
     */
    public void recoverState() {
        // Setting then moving the caret recreates the selection from mark to dot.
        textComponent.setCaretPosition(startSelction);
        textComponent.moveCaretPosition(endSelection);
        fireSelectionStateEvent(SelectionStateEventType.RECOVERED);
    }
    
    public JTextComponent getTextComponent() {
    	return textComponent;
    }
    
    public int getStartSelction() {
    	return startSelction;
    }
    
    public int getEndSelection() {
    	return endSelection;
    }
    
    public void setIsValid(boolean isValid) {
    	this.isValid = isValid;
    }
    
    public boolean getIsValid() {
    	return isValid;
    }
    
    /**
     * Creates a new SelectionState for the same {@link #textComponent}
     * with the same start and end selection.
     */
    @Override
    public Object clone() {
    	// Records the current selection and fires RECORDED before the copied fields overwrite it;
    	// listeners are not copied.
    	SelectionState selectionState = new SelectionState(textComponent);
    	selectionState.startSelction = startSelction;
    	selectionState.endSelection = endSelection;
    	
    	return selectionState;
    }
    
    /**
     * OBSERVATION:
     * {@link #isValid} is NOT compared in the method!
     * 
     */
    @Override
    public boolean equals(Object obj) {
    	// Compares the component by identity; no matching hashCode override is present.
    	if(obj != null && obj instanceof SelectionState) {
    		SelectionState s = (SelectionState)obj;
			if(	this.textComponent == s.textComponent &&
				this.startSelction == s.startSelction &&
				this.endSelection == s.endSelection) {
				return true;
			}
		}
    	return false;
    }
    
    @Override
    public String toString() {
    	return "SelectionState: (Start = " + startSelction + "; End = " + endSelection + ")";
    }
    
    /*
     * Event Handlers
     */
    public void addSelectionStateListener(SelectionStateListener receiver) {
    	listenerList.add(SelectionStateListener.class, receiver);
    }
    
    public void removeSelectionStateListener(SelectionStateListener receiver) {
    	listenerList.remove(SelectionStateListener.class, receiver);
    }
    
    private void fireSelectionStateEvent(SelectionStateEventType type) {
    	Object receivers[] = listenerList.getListenerList();
    	for (int i = 0; i < receivers.length; i+=2) {
    		if (receivers[i] == SelectionStateListener.class) {
    			((SelectionStateListener) receivers[i+1]).textSelectionStateInvoked(new SelectionStateEvent(this, type));
    		}
    	}
    }
    
}
