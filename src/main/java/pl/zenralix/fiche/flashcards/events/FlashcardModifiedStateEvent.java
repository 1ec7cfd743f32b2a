/*
 * Event created once per listener by Flashcard.fireModifiedStateChanged. The card is the source
 * and the flag is the value passed to that method.
 */
package pl.zenralix.fiche.flashcards.events;

import java.util.EventObject;

public class FlashcardModifiedStateEvent extends EventObject 
{
    private static final long serialVersionUID = 1L;

    /**
     * Protected, so subclasses can alter the flag after construction.
     */
    protected boolean wasModified;
    
    public FlashcardModifiedStateEvent(Object source, boolean wasModified) 
    {
        super(source);
        this.wasModified = wasModified;
    }

    public boolean getWasModified()
    {
        return wasModified;
    }   
}
