/*
 * Event carrying a flashcard set's modified flag. The flag is fixed by the constructor, though
 * subclasses can reach the protected field.
 */
package pl.zenralix.fiche.flashcards.events;

import java.util.EventObject;

public class FlashcardSetModifiedStateEvent extends EventObject 
{
    private static final long serialVersionUID = 1L;

	/**
	 * Protected, so subclasses may change it after construction.
	 */
	protected boolean wasModified;
    
    public FlashcardSetModifiedStateEvent(Object source, boolean wasModified) 
    {
        super(source);
        this.wasModified = wasModified;
    }

    public boolean getWasModified()
    {
        return wasModified;
    }   
}
