package pl.zenralix.fiche.model.print.preview;

/**
 * The enumerating object describing predefined, some default ranges, that can be used to quickly define, what range of flashcards are meant to be printed.
 */
public enum PredefinedRange 
{
    /**
     * LAST_CUSTOM selects the range last entered by the user, ALL every flashcard of the set.
     */
    LAST_CUSTOM,
    ALL;
}
