/*
 * Implemented by objects that need the modified flag Flashcard.fireModifiedStateChanged reports.
 */
package pl.zenralix.fiche.flashcards.events;

import java.util.EventListener;

public interface FlashcardListener extends EventListener
{
    void flashcardModifiedFlagChanged(FlashcardModifiedStateEvent evt);
}
