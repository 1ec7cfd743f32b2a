/*
 * Records the deletion of one flashcard and keeps the Flashcard object, so undo can reinsert it at
 * its old index and redo can delete it again. Undo and redo bracket the controller call with the
 * surrounder hooks, then move focus to the component stored for that direction when one was given.
 */
package pl.zenralix.fiche.undo;

import java.awt.Component;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import pl.zenralix.fiche.app.AppController;
import pl.zenralix.fiche.flashcards.Flashcard;
import pl.zenralix.fiche.res.LangResources;

/**
 * An undoable edit (redo) for deleting a flashcard.
 * */
public class UndoDeleteFlash extends AbstractFicheUndoableEdit
{
	private static final long serialVersionUID = 1L;
	
	// Language resources resource keys
	private static final String DESCRIPTION = "Undo.FlashcardDelete";

	// Language resources cached locally
	private String undoDescription;

	AppController appController;

	/**
	 * Kept so that undo can pass this same object back to addFlashcard; die() clears it.
	 */
	Flashcard	flashcard;
	
	/**
	 * Undo passes positionBeforeDeletion and redo passes positionAfterDeletion, each together with
	 * flashcardPosition, the index the card is removed from and reinserted at.
	 */
	private int positionBeforeDeletion;
	private int flashcardPosition;
	private int positionAfterDeletion;

	/**
	 * Creates a new instance of this class.
	 * @param appController
	 * the controller to undo/redo on
	 * */
	public UndoDeleteFlash(AppController appController,
			Flashcard flashcard, int positionBeforeDeletion, int flashcardPosition, int positionAfterDeletion,
			Component undoFocusOwnerComponent, Component redoFocusOwnerComponent, 
			UndoRedoSurrounder undoRedoSurrounder)
	{
		// super() runs the overridden loadResources, which sets undoDescription before these
		// assignments.
		super();
		this.appController = appController;
		this.flashcard = flashcard;
		this.positionBeforeDeletion = positionBeforeDeletion;
		this.flashcardPosition = flashcardPosition;
		this.positionAfterDeletion = positionAfterDeletion;
		this.undoFocusOwnerComponent = undoFocusOwnerComponent;
		this.redoFocusOwnerComponent = redoFocusOwnerComponent;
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
		flashcard = null;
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
		// super.redo() throws CannotRedoException when the edit cannot be redone; doBeforeRedo has
		// already run by then, and the controller is not called.
		undoRedoSurrounder.doBeforeRedo();
		super.redo();
		appController.delFlashcard(flashcardPosition, positionAfterDeletion);
		if(redoFocusOwnerComponent != null)
			redoFocusOwnerComponent.requestFocusInWindow();
		undoRedoSurrounder.doAfterRedo();
	}
	@Override
	public void undo() throws CannotUndoException
	{
		undoRedoSurrounder.doBeforeUndo();
		super.undo();
		appController.addFlashcard(flashcard, flashcardPosition, positionBeforeDeletion);
		if(undoFocusOwnerComponent != null)
			undoFocusOwnerComponent.requestFocusInWindow();
		undoRedoSurrounder.doAfterUndo();
	}
}
