/*
 * Implemented by objects that react when a FlashcardSet's modified state changes.
 */
package pl.zenralix.fiche.flashcards.events;

import java.util.EventListener;

public interface FlashcardSetListener extends EventListener
{
    void flashcardSetModifiedStateChanged(FlashcardSetModifiedStateEvent evt);
}
