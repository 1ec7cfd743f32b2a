package pl.zenralix.fiche.undo;

import java.awt.Component;

import javax.swing.undo.AbstractUndoableEdit;

import pl.zenralix.fiche.res.LangResources;

/**
 * A class that can be used as the base class for the Fiche undo/redo management.
 * All Fiche undoable edits are expected to be the descendants of this class.
 * 
 * It provides mechanisms that can be used to refocus after the undo/redo and to run 
 * custom code before and after the undo/redo.
 * */
public abstract class AbstractFicheUndoableEdit extends AbstractUndoableEdit 
{
	/**
	 * Edits may be serialized by the Swing undo classes, so the version ID is fixed.
	 */
	private static final long serialVersionUID = 1L;

	// Language resources resource keys
	private static final String UNDO = "Undo.undo";
	private static final String REDO = "Redo.redo";
	
	// Language resources cached locally
	private String tUndo;
	private String tRedo;
	
    // Helper member - makes it possible to show control or/and to 
    // lock (modal)/unlock control of the GUI before and after the
    // edit is undone or redone
	protected UndoRedoSurrounder undoRedoSurrounder;
	
	// Another helper member - use it to refocus the focus to the 
    // previously focused controls (otherwise the focus may get "lost")
    protected Component undoFocusOwnerComponent;
    protected Component redoFocusOwnerComponent;

    /**
     * Creates a new instance of this class. The focus owner components are set to null
     * and the undoRedoSurrounder is set to a default instance.
     * */
	public AbstractFicheUndoableEdit()
	{
		super();
		// Runs before any subclass constructor body. Subclass fields set in an overridden
		// loadResources must have no initializer, or the initializer would overwrite them
		// afterwards.
		loadResources();
		// A do-nothing default, so undo() and redo() can call the surrounder without a null check.
		// Subclass constructors replace it with their argument, which must therefore not be null.
		undoRedoSurrounder = new UndoRedoSurrounder();
		undoFocusOwnerComponent = null;
		redoFocusOwnerComponent = null;
	}
	
	/**
	 * Loads all the language resources used in the implementation of this class. 
	 * May be overriden by the subclasses.
	 * */
	protected void loadResources()
	{
		// Language resources
		tUndo = LangResources.getEntry(UNDO);
		tRedo = LangResources.getEntry(REDO);
	}

	/**
	 * Sets the surrounder for this edit.
	 * @param undoRedoSurrounder
	 * the surrounder called before and after the undo or redo
	 * */
	public void setUndoRedoSurrounder(UndoRedoSurrounder undoRedoSurrounder)
	{
		// Must not be null: subclasses call it on every undo and redo.
		this.undoRedoSurrounder = undoRedoSurrounder;
	}

	/**
	 * Sets the component that gets the focus after the undo is completed.
	 * */
	public void setUndoFocusOwnerComponent(Component focusedComponent)
	{
		this.undoFocusOwnerComponent = focusedComponent;
	}

	/**
	 * Sets the component that gets the focus after the redo is completed.
	 * */
	public void setRedoFocusOwnerComponent(Component focusedComponent)
	{
		this.redoFocusOwnerComponent = focusedComponent;
	}

	@Override
	public abstract String getPresentationName();
	
	@Override
	public String getRedoPresentationName()
	{
		// The prefix comes from the language resources, for example the "Redo.redo" entry followed
		// by a space and the edit's own name.
		return tRedo+" "+getPresentationName();
	}
	
	@Override
	public String getUndoPresentationName()
	{
		return tUndo+" "+getPresentationName();
	}

}
