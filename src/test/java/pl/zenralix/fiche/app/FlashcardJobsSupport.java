package pl.zenralix.fiche.app;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import pl.zenralix.fiche.FicheTestSupport;
import pl.zenralix.fiche.flashcards.styledflash.StyledFlashcard;
import pl.zenralix.fiche.res.LangResources;

/**
 * Drives the flashcard editing jobs of Fiche's main window in tests: menu items, the side
 * panels' control panel and the current card's text panes.
 */
final class FlashcardJobsSupport {

    /**
     * Shared by every helper below: startWithNewProject sets app and frame, so it has to run
     * before any other method here.
     */
    static AppController app;
    static JFrame frame;

    private FlashcardJobsSupport() {
    }

    /** Starts Fiche in a fresh home and creates a new, empty project through Project > New. */
    static void startWithNewProject() throws Exception {
        FicheTestSupport.freshHome();
        app = FicheTestSupport.startFiche(new File(FicheTestSupport.HOME, "Fiche Workspace"));
        frame = (JFrame) FicheTestSupport.waitForWindow(w -> w instanceof JFrame);
        menuLater("TopMenu.MenuItem.New");
        FicheTestSupport.click(FicheTestSupport.waitForDialogWithButton("NewProjectDialog.Button.Create"),
            "NewProjectDialog.Button.Create");
        // Done only when a project is open and the status line ends with ": No flashcards", since
        // a new project starts with no cards.
        JobTestSupport.waitFor(() -> !app.getFlashcards().isClosed() && status().endsWith(": No flashcards"));
    }

    /** Clicks the menu item with the text of the given key and waits for what it queued. */
    static void menu(String key) throws Exception {
        JMenuItem item = menuItem(key);
        FicheTestSupport.onEdt(item::doClick);
        // The empty job runs after every event the click queued on the Event Dispatch Thread, so
        // the caller sees what the item did.
        FicheTestSupport.onEdt(() -> { });
    }

    /** Clicks the menu item later, for items that open a modal dialog. */
    static void menuLater(String key) throws Exception {
        JMenuItem item = menuItem(key);
        // Not run and waited for: a modal dialog would keep doClick from returning, and the test
        // thread could never answer the dialog.
        SwingUtilities.invokeLater(item::doClick);
    }

    private static JMenuItem menuItem(String key) throws Exception {
        return FicheTestSupport.callOnEdt(() -> {
            for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
                JMenu m = frame.getJMenuBar().getMenu(i);
                for (Component c : m.getMenuComponents()) {
                    // Matches the item's text in the current language. Only items placed directly
                    // in a top-level menu are searched, not submenus.
                    if (c instanceof JMenuItem && LangResources.getEntry(key).equals(((JMenuItem) c).getText()))
                        return (JMenuItem) c;
                }
            }
            throw new AssertionError("No menu item " + key);
        });
    }

    /** Finds the control panel control whose tooltip is the toolbar text of the given name. */
    static <T extends JComponent> T control(Class<T> type, String name) {
        return FicheTestSupport.find(frame, type,
            c -> LangResources.getEntry("FlashcardsWordpadToolbar.ToolTip." + name).equals(c.getToolTipText()));
    }

    /** Clicks the control panel buttons of the given names in turn. */
    static void tool(String... names) throws Exception {
        for (String name : names) {
            FicheTestSupport.onEdt(() -> control(AbstractButton.class, name).doClick());
            FicheTestSupport.onEdt(() -> { });
        }
    }

    static String status() throws Exception {
        // The status line is the label at PAGE_END of the content pane's BorderLayout; the casts
        // fail if that label moves.
        return FicheTestSupport.callOnEdt(() -> ((JLabel) ((BorderLayout) frame.getContentPane().getLayout())
            .getLayoutComponent(BorderLayout.PAGE_END)).getText());
    }

    static StyledFlashcard card() throws Exception {
        return FicheTestSupport.callOnEdt(() ->
            (StyledFlashcard) app.getFlashcards().get(AppModel.getModel().getCurrIndex()));
    }

    static String text(JTextPane pane) throws Exception {
        // The whole document, untrimmed, so an empty pane gives "".
        return FicheTestSupport.callOnEdt(() -> pane.getDocument().getText(0, pane.getDocument().getLength()));
    }

    /**
     * Makes the pane the one the control panel works on, as a click into it does: the focus
     * event is handed to its listeners, since the test display has no window manager.
     */
    static void focus(JTextPane pane) throws Exception {
        FicheTestSupport.onEdt(() -> {
            pane.requestFocusInWindow();
            pane.dispatchEvent(new FocusEvent(pane, FocusEvent.FOCUS_GAINED));
        });
        FicheTestSupport.onEdt(() -> { });
    }

    /** Types the text at the caret of the pane, as the keyboard does. */
    static void type(JTextPane pane, String text) throws Exception {
        focus(pane);
        FicheTestSupport.onEdt(() -> {
            // One replaceSelection per character, at the caret and over any selection, as separate
            // key presses would insert them.
            for (char ch : text.toCharArray()) pane.replaceSelection(String.valueOf(ch));
        });
        FicheTestSupport.onEdt(() -> { });
    }
}
