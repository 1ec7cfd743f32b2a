/*
 * Carries nothing beyond its source, which FlashcardSide.fireFlashcardSideModified sets to the
 * side itself.
 */
package pl.zenralix.fiche.flashcards.events;

import java.util.EventObject;

public class FlashcardSideModifiedEvent extends EventObject 
{
    private static final long serialVersionUID = 1L;

    public FlashcardSideModifiedEvent(Object source)
    {
        super(source);
    }
}
