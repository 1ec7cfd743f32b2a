/*
 * Drives a freshly started app through print and print preview and checks what the preview shows
 * at each step. The test thread opens dialogs and windows with invokeLater, waits for them through
 * FicheTestSupport, and reads or changes Swing components only inside onEdt or callOnEdt. Each
 * toolbar choice is checked by the "Page: n/m" status label or by painting the preview panel into
 * an image and comparing its pixels with the image taken before. The choices build on each other,
 * so their order and the expected page counts go together. The final step clicks Cancel and checks
 * that the main window shows card 1 again.
 */
package pl.zenralix.fiche.app.print.preview;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import pl.zenralix.fiche.FicheTestSupport;
import pl.zenralix.fiche.app.AppController;
import pl.zenralix.fiche.app.AppModel;
import pl.zenralix.fiche.flashcards.FlashcardSet;
import pl.zenralix.fiche.flashcards.styledflash.StyledFlashcardSide;
import pl.zenralix.fiche.model.print.preview.PredefinedGridAppearance;
import pl.zenralix.fiche.model.print.preview.PredefinedMarginSet;
import pl.zenralix.fiche.model.print.preview.PredefinedPaper;
import pl.zenralix.fiche.res.LangResources;
import pl.zenralix.utils.print.enums.ElementsLayout;
import pl.zenralix.utils.print.enums.Orientation;
import pl.zenralix.utils.print.enums.Sort;

/**
 * Print preview as a user runs it: its pages follow each toolbar choice, and Close returns to the
 * main window with the same card. Printing from it needs a printer and is left to hand runs.
 */
public class PrintPreviewTest {

    @Test
    public void pagesFollowTheChoicesAndClosingReturnsToTheCard() throws Exception {
        // The home folder is reset before the app starts, so no project from an earlier run is
        // open and the two "nothing to" messages below appear.
        FicheTestSupport.freshHome();
        AppController app = FicheTestSupport.startFiche(new File(FicheTestSupport.HOME, "Fiche Workspace"));

        // Without a project there is nothing to print or preview.
        SwingUtilities.invokeLater(app::onPrint);
        // onPrint runs later on the event thread, so this thread is free to wait for the message
        // window it opens and dispose of it.
        closeMessage("AppController.Dialog.Tit.Print.NothingToPrint");
        SwingUtilities.invokeLater(app::onShowPrintPreview);
        closeMessage("AppController.Dialog.Tit.PrintPreview.NothingToPreview");

        // A new project (75 x 50 mm cards) with five cards, the second one shown.
        SwingUtilities.invokeLater(app::onNewProject);
        // Only Create is clicked, so the dialog's default values define the project.
        FicheTestSupport.click(FicheTestSupport.waitForDialogWithButton("NewProjectDialog.Button.Create"),
            "NewProjectDialog.Button.Create");
        FlashcardSet set = app.getFlashcards();
        // Polls every 50 ms, at most 200 times (about 10 s), until the model has a project path;
        // cards are added only once the new project exists.
        for (int i = 0; i < 200 && FicheTestSupport.callOnEdt(
            () -> AppModel.getModel().getFullProjectPath() == null); i++) Thread.sleep(50);
        // addFlashcard(null) appends, so after the i-th call set.get(i) is the new card and gets
        // the text "Front i"; gotoFlashcard(1) shows the second card, which the last assertion
        // looks for.
        FicheTestSupport.onEdt(() -> {
            for (int i = 0; i < 5; i++) {
                app.addFlashcard(null);
                ((StyledFlashcardSide) set.get(i).getFrontSide()).getTextPane().setText("Front " + i);
            }
            app.gotoFlashcard(1);
        });

        SwingUtilities.invokeLater(app::onShowPrintPreview);
        String title = LangResources.getEntry("PrintPreviewWindow.Title");
        JFrame preview = (JFrame) FicheTestSupport.waitForWindow(
            w -> w instanceof JFrame && title.equals(((JFrame) w).getTitle()));
        // Five cards at four per page give ceil(5/4) = 2 pages.
        assertEquals("Page: 1/2", status(preview), "A4 portrait holds four cards");
        BufferedImage page = frontPage(preview);

        // Each choice stays in effect for the next ones: landscape fits all five cards on one
        // page, A5 then holds one card per page (1/5), and small margins bring it back to 2 pages.
        choose(preview, "PrintPreviewToolbar.Text.Orientation", Orientation.LANDSCAPE);
        assertEquals("Page: 1/1", status(preview));
        assertTrue(frontPage(preview).getWidth() > frontPage(preview).getHeight());
        choose(preview, "PrintPreviewToolbar.Text.Paper", PredefinedPaper.ISO_A5);
        assertEquals("Page: 1/5", status(preview));
        choose(preview, "PrintPreviewToolbar.Text.Margin", PredefinedMarginSet.SMALL);
        assertEquals("Page: 1/2", status(preview));
        page = frontPage(preview);
        // The first page's image is taken before Next is clicked, so changed() compares page 1
        // with page 2.
        clickTooltip(preview, "PrintPreviewNavigationToolbar.ToolTip.Next");
        assertEquals("Page: 2/2", status(preview));
        page = changed(page, preview);
        // From here each choice must repaint the current page differently from the image taken
        // before it, and each result becomes the baseline for the next choice.
        choose(preview, "PrintPreviewToolbar.Text.Sort", Sort.SORT_DESCENDING);
        page = changed(page, preview);
        choose(preview, "PrintPreviewToolbar.Text.FrontLayout", ElementsLayout.TO_LEFT_TO_BOTTOM);
        page = changed(page, preview);
        choose(preview, "PrintPreviewToolbar.Text.Grid", PredefinedGridAppearance.NO_GRID);
        page = changed(page, preview);
        // Zooming in enlarges the preview panel, so its painted image is wider than the one taken
        // before the zoom.
        clickTooltip(preview, "PrintPreviewNavigationToolbar.ToolTip.ZoomIn");
        assertTrue(frontPage(preview).getWidth() > page.getWidth());

        // A custom range of the 2nd to 3rd card fits one page.
        clickButton(preview, "PrintPreviewToolbar.Text.Range");
        // The Range button's popup offers a list with a single entry, the custom range, and it is
        // found by that size.
        JList<?> custom = FicheTestSupport.callOnEdt(() -> findInShowingWindows(JList.class,
            l -> l.getModel().getSize() == 1));
        // The selection is made later on the event thread, because it opens the range dialog and
        // this thread has to wait for that dialog.
        SwingUtilities.invokeLater(() -> custom.setSelectedIndex(0));
        JDialog range = FicheTestSupport.waitForDialogWithButton("RangeDialog.Ok");
        FicheTestSupport.onEdt(() -> {
            // The first spinner found takes the start card number and the other spinner the end,
            // so the range is cards 2 to 3.
            JSpinner first = FicheTestSupport.find(range, JSpinner.class, s -> true);
            first.setValue(2);
            FicheTestSupport.find(range, JSpinner.class, s -> s != first).setValue(3);
        });
        FicheTestSupport.click(range, "RangeDialog.Ok");
        // The page count updates after the dialog closes, so this polls the label for up to 5 s
        // before asserting.
        for (int i = 0; i < 100 && !"Page: 1/1".equals(status(preview)); i++) Thread.sleep(50);
        assertEquals("Page: 1/1", status(preview));

        // Cancel closes the preview; waiting for a JFrame other than the preview means the test
        // continues once the main window is there again.
        clickButton(preview, "PrintPreviewToolbar.Text.Cancel");
        FicheTestSupport.waitForWindow(w -> w instanceof JFrame && w != preview);
        assertFalse(FicheTestSupport.callOnEdt(preview::isShowing));
        // The set must still be open and its second card's front side on screen, the card shown
        // before the preview opened.
        assertTrue(FicheTestSupport.callOnEdt(() -> !set.isClosed() && set.get(1).getFrontSide().isShowing()),
            "the main window shows the same card again");
    }

    /**
     * Finds the message dialog by its translated title and disposes of it on the event thread
     * without clicking any of its buttons.
     */
    private static void closeMessage(String titleKey) throws Exception {
        String title = LangResources.getEntry(titleKey);
        Window message = FicheTestSupport.waitForWindow(
            w -> w instanceof JDialog && title.equals(((JDialog) w).getTitle()));
        FicheTestSupport.onEdt(message::dispose);
    }

    /** Opens the toolbar button's popup, picks the value in its list and closes the popup. */
    private static void choose(JFrame preview, String buttonKey, Object value) throws Exception {
        // The first click opens the popup; the value is picked in whichever showing window holds
        // it, because the popup is not searched for inside the preview.
        clickButton(preview, buttonKey);
        FicheTestSupport.onEdt(() -> {
            // The predicate selects the value as a side effect and matches the first list whose
            // selection then equals it; a null result fails with the value named.
            JList<?> list = findInShowingWindows(JList.class, l -> {
                l.setSelectedValue(value, false);
                return value.equals(l.getSelectedValue());
            });
            assertTrue(list != null, "a list offers " + value);
        });
        clickButton(preview, buttonKey);
    }

    private static void clickButton(JFrame preview, String key) throws Exception {
        // doClick runs on the event thread, so the button's action runs there as a user click
        // would.
        FicheTestSupport.onEdt(() -> FicheTestSupport.find(preview, AbstractButton.class,
            FicheTestSupport.text(key)).doClick());
    }

    private static void clickTooltip(JFrame preview, String key) throws Exception {
        // Navigation buttons are found by their tooltip, compared with the translated entry for
        // the key.
        FicheTestSupport.onEdt(() -> FicheTestSupport.find(preview, AbstractButton.class,
            b -> LangResources.getEntry(key).equals(b.getToolTipText())).doClick());
    }

    /**
     * Searches every showing window in Window.getWindows() order and returns the first match, or
     * null when none matches; hidden windows are skipped.
     */
    private static <T extends Component> T findInShowingWindows(Class<T> type,
            java.util.function.Predicate<? super T> matches) {
        for (Window w : Window.getWindows()) {
            T found = w.isShowing() ? FicheTestSupport.find(w, type, matches) : null;
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The status is the first label whose text starts with "Page: ", for example "Page: 1/2".
     */
    private static String status(JFrame preview) throws Exception {
        return FicheTestSupport.callOnEdt(() -> FicheTestSupport.find(preview, JLabel.class,
            l -> l.getText() != null && l.getText().startsWith("Page: ")).getText());
    }

    /** The front page as the preview paints it. */
    private static BufferedImage frontPage(JFrame preview) throws Exception {
        return FicheTestSupport.callOnEdt(() -> {
            // The panel is found by its simple class name and painted at its current size into an
            // RGB image, so a zoom changes the image's size.
            Component panel = FicheTestSupport.find(preview, Component.class,
                c -> c.getClass().getSimpleName().equals("PreviewPanel"));
            BufferedImage img = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
            panel.paint(img.getGraphics());
            return img;
        });
    }

    /**
     * Fails when the page's pixels are unchanged and returns the new image as the next baseline.
     */
    private static BufferedImage changed(BufferedImage before, JFrame preview) throws Exception {
        BufferedImage after = frontPage(preview);
        assertFalse(Arrays.equals(pixels(before), pixels(after)), "the page shown changed");
        return after;
    }

    private static int[] pixels(BufferedImage img) {
        // Reads every pixel row by row, with the image width as scan size; images of different
        // sizes give arrays of different lengths, which never compare equal.
        return img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
    }
}
