/*
 * Records a jump between two flashcard positions: undo goes back to beginPosition and redo goes to
 * endPosition. The edit holds no card data, only the two indices and the controller, and it wraps
 * each jump in the surrounder hooks followed by an optional focus request.
 */
package pl.zenralix.fiche.undo;

import java.awt.Component;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import pl.zenralix.fiche.app.AppController;
import pl.zenralix.fiche.res.LangResources;

/**
 * An undoable edit (redo) for going to a flashcard.
 * */
public class UndoGotoFlash extends AbstractFicheUndoableEdit
{
	private static final long serialVersionUID = 1L;
	
	// Language resources resource keys
	private static final String DESCRIPTION = "Undo.FlashcardGoto";

	// Language resources cached locally
	private String undoDescription;
	
	private AppController appController;

	/**
	 * For example, a jump from index 2 to index 7 stores 2 here and 7 in endPosition; undo then
	 * calls gotoFlashcard(2) and redo calls gotoFlashcard(7).
	 */
	private int beginPosition;

	private int endPosition;

	/**
	 * Creates a new instance of this class.
	 * @param appController
	 * the controller to undo/redo on
	 * */
	public UndoGotoFlash(AppController appController,
			int beginPosition, int endPosition,
			Component undoFocusOwnerComponent, Component redoFocusOwnerComponent, 
			UndoRedoSurrounder undoRedoSurrounder)
	{
		super();
		this.appController = appController;
		this.beginPosition = beginPosition;
		this.endPosition = endPosition;
		this.undoFocusOwnerComponent = undoFocusOwnerComponent;
		this.redoFocusOwnerComponent = redoFocusOwnerComponent;
		// The surrounder must not be null, since undo and redo call its hooks without a check; the
		// focus components may be null.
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
		// Only the controller is released here, as this edit holds no flashcard.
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
		appController.gotoFlashcard(endPosition);
		if(redoFocusOwnerComponent != null)
			redoFocusOwnerComponent.requestFocusInWindow();
		undoRedoSurrounder.doAfterRedo();
	}
	@Override
	public void undo() throws CannotUndoException
	{
		undoRedoSurrounder.doBeforeUndo();
		super.undo();
		appController.gotoFlashcard(beginPosition);
		if(undoFocusOwnerComponent != null)
			undoFocusOwnerComponent.requestFocusInWindow();
		undoRedoSurrounder.doAfterUndo();
	}
}
