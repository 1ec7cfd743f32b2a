package pl.zenralix.fiche.app;

import java.awt.Component;
import java.awt.Window;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import pl.zenralix.fiche.FicheTestSupport;
import pl.zenralix.fiche.flashcards.Flashcard;
import pl.zenralix.fiche.flashcards.styledflash.StyledFlashcardSide;
import pl.zenralix.fiche.res.LangResources;

/** Steps the job tests share: running AppController's jobs later, answering its dialogs. */
final class JobTestSupport {

    private JobTestSupport() {
    }

    /** Runs a job on the Event Dispatch Thread later, since it may open a modal dialog. */
    static void later(Runnable job) {
        SwingUtilities.invokeLater(job);
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 20 seconds and polls every 50 ms. The condition runs on the Event
        // Dispatch Thread, so it can read Swing state.
        long end = System.currentTimeMillis() + 20000;
        while (!FicheTestSupport.callOnEdt(condition)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("Condition not met in time");
            Thread.sleep(50);
        }
    }

    /** Waits for the showing dialog with the title of the given key. */
    static JDialog dialog(String titleKey) throws Exception {
        // Matches the title in the current language, so a title key that is missing or renamed
        // makes this wait time out.
        return (JDialog) FicheTestSupport.waitForWindow(w -> w instanceof JDialog
            && LangResources.getEntry(titleKey).equals(((JDialog) w).getTitle()));
    }

    /** Presses the button with the given text in the modal dialog that holds a component of the type. */
    static void answer(Class<? extends Component> content, String buttonText) throws Exception {
        // Takes the first showing dialog that holds a component of the type, e.g. any JOptionPane,
        // whatever its message.
        Window dialog = FicheTestSupport.waitForWindow(w -> w instanceof JDialog
            && FicheTestSupport.find(w, content, c -> true) != null);
        AbstractButton button = FicheTestSupport.callOnEdt(() ->
            FicheTestSupport.find(dialog, AbstractButton.class, b -> buttonText.equals(b.getText())));
        // Clicked later, because the button's action may open another modal dialog; the wait below
        // ends once this one hides.
        later(button::doClick);
        waitFor(() -> !dialog.isShowing());
        FicheTestSupport.onEdt(() -> { });
    }

    /** Clicks the button with the tooltip of the given key. */
    static void clickTip(Component root, String tipKey) throws Exception {
        AbstractButton b = FicheTestSupport.callOnEdt(() -> FicheTestSupport.find(root, AbstractButton.class,
            x -> LangResources.getEntry(tipKey).equals(x.getToolTipText())));
        // Clicked later for the same reason; the caller waits for whatever dialog the button
        // opens.
        later(b::doClick);
    }

    static JFrame frame() throws Exception {
        return (JFrame) FicheTestSupport.waitForWindow(w -> w instanceof JFrame);
    }

    static JTextPane pane(Flashcard card, boolean front) {
        return ((StyledFlashcardSide) (front ? card.getFrontSide() : card.getBackSide())).getTextPane();
    }

    /** Types the text into a side of the card and makes its last word bold. */
    static void write(Flashcard card, boolean front, String text) throws Exception {
        StyledDocument doc = pane(card, front).getStyledDocument();
        // Inserts at offset 0, before any text the side already holds, with no attributes of its
        // own.
        doc.insertString(0, text, null);
        SimpleAttributeSet bold = new SimpleAttributeSet();
        StyleConstants.setBold(bold, true);
        // The bold run starts after the last space. "Front one" has its space at 5, so 6 to 9
        // ("one") goes bold. With no space, lastIndexOf gives -1, so word is 0 and all the text
        // goes bold.
        int word = text.lastIndexOf(' ') + 1;
        // replace=false adds bold to the attributes already there rather than replacing them.
        doc.setCharacterAttributes(word, text.length() - word, bold, false);
    }

    static String text(Flashcard card, boolean front) throws Exception {
        StyledDocument doc = pane(card, front).getStyledDocument();
        // Trimmed, so the "Saved " written later compares as "Saved".
        return doc.getText(0, doc.getLength()).trim();
    }

    static boolean lastWordBold(Flashcard card, boolean front) throws Exception {
        StyledDocument doc = pane(card, front).getStyledDocument();
        // The offset is counted on the trimmed text, so it lands on the last character only when
        // the side has no leading whitespace; the text must not be empty.
        return StyleConstants.isBold(doc.getCharacterElement(text(card, front).length() - 1).getAttributes());
    }
}
