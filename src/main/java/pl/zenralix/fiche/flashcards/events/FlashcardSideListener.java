/*
 * Flashcard implements this to hear about changes from its FlashcardSide instances.
 */
package pl.zenralix.fiche.flashcards.events;

import java.util.EventListener;

public interface FlashcardSideListener extends EventListener
{
    void flashcardSideModified(FlashcardSideModifiedEvent evt);
}
