package pl.zenralix.jwordpad.undo;

import java.util.EventListener;

/**
 * Called by TextUndoableEdit before focus, text or selection state is restored.
 */
public interface TextUndoableEditEventListener extends EventListener {
	/**This method is called before the undo operation is performed.
	 * @param undoEvent
	 */
	public void undoStarted(TextUndoableEvent undoEvent);
	
	/**This method is called before the redo operation is performed.
	 * @param undoEvent
	 */
	public void redoStarted(TextUndoableEvent undoEvent);
}
