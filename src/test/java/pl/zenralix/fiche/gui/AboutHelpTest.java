/*
 * Opens the About and Help dialogs of one app started for the whole class and checks their text.
 * Each dialog is opened with invokeLater, awaited by its OK button, read through its single editor
 * pane on the event thread, and closed with OK. The test then waits until the dialog is hidden and
 * a JFrame is showing.
 */
package pl.zenralix.fiche.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pl.zenralix.fiche.FicheTestSupport;
import pl.zenralix.fiche.app.AppController;
import pl.zenralix.fiche.res.LangResources;

public class AboutHelpTest {

    private static AppController app;

    @BeforeAll
    public static void startFiche() throws Exception {
        FicheTestSupport.freshHome();
        app = FicheTestSupport.startFiche(new File(FicheTestSupport.HOME, "Fiche Workspace"));
    }

    @Test
    public void aboutShowsItsTextAndCloses() throws Exception {
        // The dialog is opened later on the event thread, so this thread can wait for it to
        // appear.
        SwingUtilities.invokeLater(app::showAboutDialog);
        JDialog about = FicheTestSupport.waitForDialogWithButton("AboutWindow.Button.Ok");
        assertEquals(LangResources.getEntry("AboutWindow.Title"), about.getTitle());
        assertTrue(text(pane(about)).contains("Fiche is a flashcard editor."));
        closeWithOk(about, "AboutWindow.Button.Ok");
    }

    @Test
    public void helpShowsItsTextAndCloses() throws Exception {
        SwingUtilities.invokeLater(app::showHelpDialog);
        JDialog help = FicheTestSupport.waitForDialogWithButton("HelpWindow.Button.Ok");
        assertTrue(text(pane(help)).contains("Keyboard shortcuts"));
        closeWithOk(help, "HelpWindow.Button.Ok");
    }

    private static JEditorPane pane(JDialog dialog) throws Exception {
        // Returns the first editor pane in the dialog; the dialog's text is taken from its
        // document.
        return FicheTestSupport.callOnEdt(() -> FicheTestSupport.find(dialog, JEditorPane.class, p -> true));
    }

    private static String text(JEditorPane pane) throws Exception {
        return FicheTestSupport.callOnEdt(() -> pane.getDocument().getText(0, pane.getDocument().getLength()));
    }

    private static void closeWithOk(JDialog dialog, String key) throws Exception {
        FicheTestSupport.click(dialog, key);
        // Returns once a JFrame is showing and the dialog no longer is, so the next test starts
        // with the dialog closed.
        FicheTestSupport.waitForWindow(w -> w instanceof javax.swing.JFrame && !dialog.isShowing());
    }
}
