package pl.zenralix.fiche.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Desktop;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pl.zenralix.fiche.FicheTestSupport;
import pl.zenralix.fiche.app.AppController;
import pl.zenralix.fiche.res.LangResources;
import pl.zenralix.utils.swing.EditorHyperlinkListener;

public class AboutHelpTest {

    private static AppController app;

    @BeforeAll
    public static void startFiche() throws Exception {
        FicheTestSupport.freshHome();
        app = FicheTestSupport.startFiche(new File(FicheTestSupport.HOME, "Fiche Workspace"));
    }

    @Test
    public void aboutShowsItsTextAndCloses() throws Exception {
        SwingUtilities.invokeLater(app::showAboutDialog);
        JDialog about = FicheTestSupport.waitForDialogWithButton("AboutWindow.Button.Ok");
        assertEquals(LangResources.getEntry("AboutWindow.Title"), about.getTitle());
        assertTrue(text(pane(about)).contains("Fiche is a flashcard editor."));
        closeWithOk(about, "AboutWindow.Button.Ok");
    }

    @Test
    public void helpShowsItsTextHandsALinkOnAndCloses() throws Exception {
        SwingUtilities.invokeLater(app::showHelpDialog);
        JDialog help = FicheTestSupport.waitForDialogWithButton("HelpWindow.Button.Ok");
        JEditorPane pane = pane(help);
        assertTrue(text(pane).contains("Keyboard shortcuts"));
        assertTrue(Arrays.stream(pane.getHyperlinkListeners()).anyMatch(l -> l instanceof EditorHyperlinkListener));

        // A desktop that can browse would open the link in a browser: no test does that.
        assumeFalse(Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE));
        List<HyperlinkEvent> events = new CopyOnWriteArrayList<>();
        FicheTestSupport.onEdt(() -> {
            pane.addHyperlinkListener(e -> events.add(e));
            HTMLDocument.Iterator link = ((HTMLDocument) pane.getDocument()).getIterator(HTML.Tag.A);
            try {
                Rectangle2D at = pane.modelToView2D(link.getStartOffset() + 1);
                pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                    (int) at.getCenterX(), (int) at.getCenterY(), 1, false, MouseEvent.BUTTON1));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(1, events.size());
        assertEquals(HyperlinkEvent.EventType.ACTIVATED, events.get(0).getEventType());
        closeWithOk(help, "HelpWindow.Button.Ok");
    }

    private static JEditorPane pane(JDialog dialog) throws Exception {
        return FicheTestSupport.callOnEdt(() -> FicheTestSupport.find(dialog, JEditorPane.class, p -> true));
    }

    private static String text(JEditorPane pane) throws Exception {
        return FicheTestSupport.callOnEdt(() -> pane.getDocument().getText(0, pane.getDocument().getLength()));
    }

    private static void closeWithOk(JDialog dialog, String key) throws Exception {
        FicheTestSupport.click(dialog, key);
        FicheTestSupport.waitForWindow(w -> w instanceof javax.swing.JFrame && !dialog.isShowing());
    }
}
