/*
 * Drives card handling on a new project from the main menu. It adds, copies, walks through,
 * deletes, jumps to and moves cards, and checks the status text and card texts after each step.
 * The status reads as the current position over the card count.
 */
package pl.zenralix.fiche.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static pl.zenralix.fiche.app.FlashcardJobsSupport.*;
import static pl.zenralix.fiche.app.JobTestSupport.answer;
import static pl.zenralix.fiche.app.JobTestSupport.waitFor;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import pl.zenralix.fiche.FicheTestSupport;
import pl.zenralix.fiche.flashcards.styledflash.StyledFlashcard;

public class CardsJobTest {

    @Test
    public void addCopyDeleteNavigateGoToAndMoveCards() throws Exception {
        startWithNewProject();
        menu("TopMenu.MenuItem.Add");
        type(card().getFrontSideTextPane(), "one");
        menu("TopMenu.MenuItem.Add");
        type(card().getFrontSideTextPane(), "two");
        // The copy becomes a third card holding the text of the current card, so the count is 3
        // and the front shows "two".
        menu("TopMenu.MenuItem.CopyAdd");
        assertEquals("* NewProject: 3/3", status());
        assertEquals("two", text(card().getFrontSideTextPane()));

        // Starting at First, the steps land on positions 1, 2, 3 and then 2, which gives "2/3".
        menu("TopMenu.MenuItem.First");
        assertEquals("one", text(card().getFrontSideTextPane()));
        menu("TopMenu.MenuItem.Next");
        menu("TopMenu.MenuItem.Last");
        menu("TopMenu.MenuItem.Prev");
        assertEquals("* NewProject: 2/3", status());

        // The delete asks for a modal confirmation, so the menu is used later and the Yes button
        // is pressed from this thread.
        menuLater("TopMenu.MenuItem.Delete");
        answer(JOptionPane.class, UIManager.getString("OptionPane.yesButtonText"));
        waitFor(() -> app.getFlashcards().size() == 2);
        assertEquals("* NewProject: 1/2", status());

        spinnerDialog("TopMenu.MenuItem.GoTo", "MainWindow.GotoFlashDialog.OkButton", 2);
        assertEquals("* NewProject: 2/2", status());
        // Moving the second card ("two") to position 1 puts it first and "one" second, which the
        // next two lines check.
        spinnerDialog("TopMenu.MenuItem.Move", "MainWindow.MoveFlashDialog.OkButton", 1);
        assertEquals("* NewProject: 1/2", status());
        assertEquals("two", text(card().getFrontSideTextPane()));
        assertEquals("one", text(((StyledFlashcard) app.getFlashcards().get(1)).getFrontSideTextPane()));
    }

    /** Opens the go-to or move dialog from the menu, sets the number and presses its button. */
    private static void spinnerDialog(String menuKey, String buttonKey, int number) throws Exception {
        menuLater(menuKey);
        JDialog dialog = FicheTestSupport.waitForDialogWithButton(buttonKey);
        FicheTestSupport.onEdt(() -> FicheTestSupport.find(dialog, JSpinner.class, s -> true).setValue(number));
        FicheTestSupport.click(dialog, buttonKey);
        waitFor(() -> !dialog.isShowing());
        // Running an empty task waits until the events queued by the button's action have been
        // handled, so the status is up to date.
        FicheTestSupport.onEdt(() -> { });
    }
}
