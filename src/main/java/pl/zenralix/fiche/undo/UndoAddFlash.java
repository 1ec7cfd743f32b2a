/*
 * Records the adding of one flashcard so that undo deletes it again and redo adds the same
 * Flashcard object back at the stored index. Each direction runs, in order, the surrounder's
 * before hook, the inherited AbstractUndoableEdit state check, the controller call, an optional
 * focus request and the surrounder's after hook.
 */
package pl.zenralix.fiche.undo;

import java.awt.Component;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import pl.zenralix.fiche.app.AppController;
import pl.zenralix.fiche.flashcards.Flashcard;
import pl.zenralix.fiche.res.LangResources;

/**
 * An undoable edit (redo) for adding a flashcard.
 * */
public class UndoAddFlash extends AbstractFicheUndoableEdit
{
	private static final long serialVersionUID = 1L;
	
	// Language resources resource keys
	private static final String DESCRIPTION = "Undo.FlashcardAdd";

	// Language resources cached locally
	private String undoDescription;
	
	private AppController appController;

	private Flashcard flashcard;

	/**
	 * positionBeforeAdd is passed to the controller on undo and positionAfterAdd on redo, each
	 * alongside flashcardPosition, the index the card is inserted at and deleted from.
	 */
	private int positionBeforeAdd;
	private int flashcardPosition;
	private int positionAfterAdd;
	
	/**
	 * Creates a new instance of this class.
	 * @param appController
	 * the controller on which this class operates
	 * @param flashcard
	 * the flashcard to be added
	 * */
	public UndoAddFlash(AppController appController,
			Flashcard flashcard, int positionBeforeAdd, int flashcardPosition, int positionAfterAdd,
			Component undoFocusOwnerComponent, Component redoFocusOwnerComponent,
			UndoRedoSurrounder undoRedoSurrounder)
	{
		// super() calls the overridden loadResources before this class's fields are initialised,
		// so undoDescription must stay without an initialiser, or the loaded text would be reset
		// to that value.
		super();
		this.appController = appController;
		this.flashcard = flashcard;
		this.positionBeforeAdd = positionBeforeAdd;
		this.flashcardPosition = flashcardPosition;
		this.positionAfterAdd = positionAfterAdd;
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

	/**
	 * Once the edit is dead, the inherited checks make undo and redo throw CannotUndoException or
	 * CannotRedoException.
	 */
	@Override
	public void die()
	{
		super.die();
		this.flashcard = null;
		this.appController = null;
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
		appController.addFlashcard(flashcard, flashcardPosition, positionAfterAdd);
		if(redoFocusOwnerComponent != null)
			redoFocusOwnerComponent.requestFocusInWindow();
		undoRedoSurrounder.doAfterRedo();
	}
	@Override
	public void undo() throws CannotUndoException
	{
		undoRedoSurrounder.doBeforeUndo();
		super.undo();
		appController.delFlashcard(flashcardPosition, positionBeforeAdd);
		if(undoFocusOwnerComponent != null)
			undoFocusOwnerComponent.requestFocusInWindow();
		undoRedoSurrounder.doAfterUndo();
	}
}
