/*
 * Checks that the Go to and Move dialogs offer only the numbers of existing cards, that going to a
 * number past either end is refused with a message, and that moves to the last and first place
 * reorder the cards and can be undone. It builds a three-card project with the
 * FlashcardJobsSupport helpers and reads each dialog's spinner model. It then calls AppController
 * directly on the Event Dispatch Thread and compares the cards' front texts and the status line.
 */
package pl.zenralix.fiche.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static pl.zenralix.fiche.app.FlashcardJobsSupport.*;
import static pl.zenralix.fiche.app.JobTestSupport.answer;
import static pl.zenralix.fiche.app.JobTestSupport.waitFor;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import pl.zenralix.fiche.FicheTestSupport;
import pl.zenralix.fiche.flashcards.styledflash.StyledFlashcard;

public class GoToAndMoveBoundsTest {

    @Test
    public void goToAndMoveStayWithinTheCards() throws Exception {
        startWithNewProject();
        // Each name is typed into the current card's front right after its Add, so the fronts end
        // up reading a, b, c in index order with card 3 of 3 current.
        for (String name : new String[] { "a", "b", "c" }) {
            menu("TopMenu.MenuItem.Add");
            type(card().getFrontSideTextPane(), name);
        }
        // the dialogs offer the numbers 1 to 3
        for (String[] keys : new String[][] { { "TopMenu.MenuItem.GoTo", "MainWindow.GotoFlashDialog.CancelButton" },
                { "TopMenu.MenuItem.Move", "MainWindow.MoveFlashDialog.CancelButton" } }) {
            // The dialog is modal, so the click is queued rather than run through onEdt, which
            // would block until the dialog closed.
            menuLater(keys[0]);
            JDialog dialog = FicheTestSupport.waitForDialogWithButton(keys[1]);
            SpinnerNumberModel model = FicheTestSupport.callOnEdt(() ->
                (SpinnerNumberModel) FicheTestSupport.find(dialog, JSpinner.class, s -> true).getModel());
            assertEquals(1, model.getMinimum());
            assertEquals(3, model.getMaximum());
            // The spinner starts at 3, the current card's number.
            assertEquals(3, model.getValue());
            FicheTestSupport.click(dialog, keys[1]);
            // Waiting until the dialog is hidden keeps the next waitForDialogWithButton from
            // finding this one.
            waitFor(() -> !dialog.isShowing());
        }
        // a number past either end shows its message and keeps the current card
        for (int outside : new int[] { 3, -1 }) {
            // Indices are zero-based here, as the moves below show, so 3 is one past the last card
            // and -1 one before the first. The refusal opens a modal message, hence invokeLater,
            // and answer presses its OK.
            SwingUtilities.invokeLater(() -> app.gotoFlashcard(outside));
            answer(JOptionPane.class, UIManager.getString("OptionPane.okButtonText"));
            assertEquals("* NewProject: 3/3", status());
        }
        // moves to the last and the first place
        FicheTestSupport.onEdt(() -> app.moveFlashcard(0, 2, 2));
        assertEquals("bca", fronts());
        // The current card is a, now at index 2. Moving it to index 0 restores a, b, c, and the
        // status follows it to 1/3. The Undo below reverts only this move.
        FicheTestSupport.onEdt(() -> app.moveCurrentFlashcard(0));
        assertEquals("abc", fronts());
        assertEquals("* NewProject: 1/3", status());
        menu("TopMenu.MenuItem.Undo");
        assertEquals("bca", fronts());
        assertEquals("* NewProject: 3/3", status());
    }

    /**
     * Concatenates the three front texts in index order, e.g. "bca" after the first move.
     */
    private static String fronts() throws Exception {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < 3; i++)
            names.append(text(((StyledFlashcard) app.getFlashcards().get(i)).getFrontSideTextPane()));
        return names.toString();
    }
}
