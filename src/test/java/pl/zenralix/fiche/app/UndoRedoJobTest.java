/*
 * Checks that undo and redo step back and forward through card operations and typing in order,
 * with consecutive go-to steps undone as one edit, by following the status line's current/total
 * and the current card's front text.
 */
package pl.zenralix.fiche.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static pl.zenralix.fiche.app.FlashcardJobsSupport.*;

import org.junit.jupiter.api.Test;

public class UndoRedoJobTest {

    @Test
    public void undoesAndRedoesCardOperationsAndTypingInOrder() throws Exception {
        startWithNewProject();
        menu("TopMenu.MenuItem.Add");
        type(card().getFrontSideTextPane(), "abc");
        menu("TopMenu.MenuItem.Add");
        menu("TopMenu.MenuItem.First");
        menu("TopMenu.MenuItem.Last");
        menu("TopMenu.MenuItem.Prev");
        // First, Last and Prev leave card 1 of 2 current.
        assertEquals("* NewProject: 1/2", status());

        // the three go-to steps are one edit, then the add, the typing and the first add
        menu("TopMenu.MenuItem.Undo");
        assertEquals("* NewProject: 2/2", status());
        menu("TopMenu.MenuItem.Undo");
        assertEquals("* NewProject: 1/1", status());
        assertEquals("abc", text(card().getFrontSideTextPane()));
        menu("TopMenu.MenuItem.Undo");
        assertEquals("", text(card().getFrontSideTextPane()));
        menu("TopMenu.MenuItem.Undo");
        assertEquals("* NewProject: No flashcards", status());

        // Four redos replay all four undone edits and return to card 1 of 2 with its typed text.
        for (int i = 0; i < 4; i++) menu("TopMenu.MenuItem.Redo");
        assertEquals("* NewProject: 1/2", status());
        assertEquals("abc", text(card().getFrontSideTextPane()));
    }
}
