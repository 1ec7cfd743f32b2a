package pl.zenralix.fiche.undo;

import java.awt.Component;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import pl.zenralix.fiche.app.AppController;
import pl.zenralix.fiche.res.LangResources;

/***
 * An undoable edit (redo) for moving a flashcard (changing the flashcard order).
 */
public class UndoMoveFlash extends AbstractFicheUndoableEdit 
{
	private static final long serialVersionUID = 1L;

	// Language resources resource keys
	private static final String DESCRIPTION = "Undo.FlashcardMove";
	
	// Language resources cached locally
	private String undoDescription;


	private AppController appController;
	private int srcPosition;
	/**
	 * Both source and destination are indexes in the order before the move.
	 */
	private int dstPosition;
	private int beforeFlashDisplayedPos;
	private int afterFlashDisplayedPos;


	/***
	 * Creates a new instance of this class.
	 * @param appController
	 * the appController to undo/redo on
	 * @param srcPosition
	 * the position the flashcard is moved from
	 * @param dstPosition
	 * the position the flashcard is moved to
	 * @param beforeFlashDisplayedPos
	 * the displayed position restored on undo
	 * @param afterFlashDisplayedPos
	 * the displayed position restored on redo
	 */
	public UndoMoveFlash(AppController appController,
			int srcPosition, int dstPosition, int beforeFlashDisplayedPos, int afterFlashDisplayedPos,
			Component undoFocusOwnerComponent, Component redoFocusOwnerComponent,
			UndoRedoSurrounder undoRedoSurrounder)
	{
		super();
		this.srcPosition = srcPosition;
		this.dstPosition = dstPosition;
		this.appController = appController;
		this.beforeFlashDisplayedPos = beforeFlashDisplayedPos;
		this.afterFlashDisplayedPos = afterFlashDisplayedPos;
		this.redoFocusOwnerComponent = redoFocusOwnerComponent;
		this.undoFocusOwnerComponent = undoFocusOwnerComponent;
		this.undoRedoSurrounder = undoRedoSurrounder;
	}
	
	@Override
	protected void loadResources()
	{
		super.loadResources();
		
		// Language resources
		undoDescription = LangResources.getEntry(DESCRIPTION);
	}
	

	@Override
	public void die()
	{
		super.die();
		appController = null;
	}


	@Override
	public String getPresentationName()
	{
		return undoDescription;
	}

	@Override
	public void redo() throws CannotRedoException
	{
		undoRedoSurrounder.doBeforeRedo();
		super.redo();
		// The displayed position is passed separately because it may differ from dstPosition after
		// the move.
		appController.moveFlashcard(srcPosition, dstPosition, afterFlashDisplayedPos);
		if(redoFocusOwnerComponent != null)
			redoFocusOwnerComponent.requestFocusInWindow();
		undoRedoSurrounder.doAfterRedo();
	}
	/***
	 * Moves the flashcard back from the destination to the source position.
	 */
	@Override
	public void undo() throws CannotUndoException
	{
		// Same order as redo: the surrounder runs first, then the state check in super.undo(),
		// then the change, then the refocus.
		undoRedoSurrounder.doBeforeUndo();
		super.undo();
		// Source and destination are swapped, for example a move from 2 to 5 is undone by moving
		// from 5 back to 2.
		appController.moveFlashcard(dstPosition, srcPosition, beforeFlashDisplayedPos);
		if(undoFocusOwnerComponent != null)
			undoFocusOwnerComponent.requestFocusInWindow();
		undoRedoSurrounder.doAfterUndo();
	}

}
