package pl.zenralix.fiche.undo;

/**
 * This class is responsible for surrounding the AbstractUndoableEdit's 
 * undo() and redo() operations. 
 * It can be overriden in order to run custom code (e.g. show the stage 
 * of performing the undo/redo) before and after the operation.
 * */
public class UndoRedoSurrounder
{	
	/**
	 * Every hook is empty, so the default instance changes nothing around undo or redo. Subclasses
	 * override only the hooks they need.
	 */
	public UndoRedoSurrounder()
	{
	}

	public void doBeforeUndo()
	{
	}

	public void doBeforeRedo()
	{
	}

	public void doAfterUndo()
	{
	}

	public void doAfterRedo()
	{
	}
}
