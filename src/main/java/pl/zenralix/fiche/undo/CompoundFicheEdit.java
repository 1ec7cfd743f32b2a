package pl.zenralix.fiche.undo;

import java.util.logging.Logger;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoableEdit;

/**
 * A CompoundFicheEdit acts like the Swing CompoundEdit, except for the behaviour 
 * of the method addEdit. The first edit is always absorbed; subsequent go-to edits 
 * are absorbed only when following another go-to edit, otherwise the compound edit is ended.
 */
public class CompoundFicheEdit extends CompoundEdit
{
	/** serial version ID */
	private static final long serialVersionUID = 1L;

	/** Logger for this class */
    private static Logger log = Logger.getLogger("pl.zenralix.fiche.undo.CompoundFicheEdit");

    /**
     * Constructor
     */
    public CompoundFicheEdit() 
    {
    }

    /**
     * Constructor
     * @param aEdit
     */
    public CompoundFicheEdit(AbstractFicheUndoableEdit aEdit)
    {
    	this();
    	addEdit(aEdit);
    }
    
    @Override
    public boolean isInProgress() 
    {
    	// CompoundEdit only allows undo and redo when not in progress, so reporting false lets
    	// this edit be undone without calling end() first.
    	return false;
    }

    @Override
    public boolean addEdit(UndoableEdit anEdit) 
    {
    	if(anEdit instanceof AbstractFicheUndoableEdit)
		{

			AbstractFicheUndoableEdit currentEdit = (AbstractFicheUndoableEdit)anEdit;
			
			boolean canbeMargedWithPrevious = false;
			
			// The first edit is always taken, whatever its type, so a compound edit never stays
			// empty once an edit is offered to it.
			if(edits.size() == 0)
			{
				canbeMargedWithPrevious = true;
			}
			else if(currentEdit instanceof UndoAddFlash)
			{
				// not mergeable
			}
			else if(currentEdit instanceof UndoDeleteFlash)
			{
				// not mergeable
			}
			else if(currentEdit instanceof UndoMoveFlash)
			{
				// not mergeable
			}
			else if(currentEdit instanceof UndoGotoFlash)
			{
				// Go to flashcard is mergeable only when there are two go-to edits 
				// following each other.
				if(lastEdit() instanceof UndoGotoFlash)
					canbeMargedWithPrevious = true;
			}
			else
			{
				assert false : " An unsupported type of AbstractFicheUndoableEdit edit: " + anEdit;
			}
						
			// add the edit, or cancel
			if(!canbeMargedWithPrevious)
			{
				log.fine("The ComoundFicheEdit can absorb the new edit.");
				// end() stops super.addEdit from absorbing anything later. Returning false tells
				// the caller to keep the new edit as a separate entry.
				end();
				return false;
			}
			else
			{
				log.fine("The ComoundFicheEdit can NOT absorb the new edit.");
				return super.addEdit(anEdit);
			}
		}
		else if(anEdit instanceof CompoundFicheEdit)
		{	
			// A compound edit is merged through its only contained edit
			CompoundFicheEdit compoundFicheEdit = (CompoundFicheEdit)anEdit;			
			if(compoundFicheEdit != null)
			{
				if(compoundFicheEdit.edits.size() == 1)
				{
					// Only a single-edit compound is unwrapped, so the same merge rules apply as
					// for a bare edit.
					return addEdit(compoundFicheEdit.lastEdit());
				}
			}
			assert false: "The CompoundTextUndoableEdit is expected to have exacly one \"TextUndoableEdit\" in this place";
		}
		else 
		{
			// merging is not possible
			end();
			return false;
		}
    	return false;
    }

    @Override
    public void redo() throws CannotRedoException 
    {
		super.redo();
    }

    @Override
    public void undo() throws CannotUndoException 
    {
		super.undo();
		// After an undo, nothing more is absorbed into this edit; later edits start a new entry.
		end();
    }
}
