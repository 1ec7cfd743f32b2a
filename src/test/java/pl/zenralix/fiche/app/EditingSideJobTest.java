/*
 * Formats "Hello" on the back side with every text and paragraph tool, the font controls and the
 * two colour choosers. It checks the resulting attributes, including refused font sizes. It then
 * edits the paragraph through its dialog, where a negative value is refused, and checks that a
 * selection ending in a newline indents only its own paragraph.
 */
package pl.zenralix.fiche.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pl.zenralix.fiche.app.FlashcardJobsSupport.*;
import static pl.zenralix.fiche.app.JobTestSupport.answer;
import static pl.zenralix.fiche.app.JobTestSupport.waitFor;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;

import org.junit.jupiter.api.Test;

import pl.zenralix.fiche.FicheTestSupport;
import pl.zenralix.jwordpad.gui.dialogs.ParagraphPreviewDialog;

public class EditingSideJobTest {

    @Test
    public void formatsTheTextAndParagraphsOfASideFromTheControlPanel() throws Exception {
        startWithNewProject();
        menu("TopMenu.MenuItem.Add");
        JTextPane back = card().getBackSideTextPane();
        type(back, "Hello world");
        FicheTestSupport.onEdt(() -> back.select(0, 5));
        // Subscript comes before Superscript, so the later one wins; the assertions below expect
        // superscript on and subscript off.
        tool("Bold", "Italic", "Underlined", "Strikethroughd", "Subscript", "Superscript", "ParagCenterAlignment",
            "IncrementParagLeftIndent", "IncrementParagPadding", "SetInterline2");
        FicheTestSupport.onEdt(() -> control(JComboBox.class, "FontFamily").setSelectedItem("Serif"));
        JFormattedTextField size = FicheTestSupport.callOnEdt(() ->
            (JFormattedTextField) control(JComboBox.class, "FontSize").getEditor().getEditorComponent());
        // Each value is committed in turn; 73 and 5 lie outside 6-72 and are refused, so 30 stays.
        for (String typed : new String[] { "30", "73", "5" })
            FicheTestSupport.onEdt(() -> { size.setText(typed); size.postActionEvent(); });
        chooseColor("ForegroundColor", Color.RED);
        chooseColor("BackgroundColor", Color.YELLOW);

        // Offset 2 is inside "Hello", the formatted selection.
        AttributeSet chars = FicheTestSupport.callOnEdt(() -> back.getStyledDocument().getCharacterElement(2).getAttributes());
        assertTrue(StyleConstants.isBold(chars) && StyleConstants.isItalic(chars) && StyleConstants.isUnderline(chars)
            && StyleConstants.isStrikeThrough(chars) && StyleConstants.isSuperscript(chars));
        assertFalse(StyleConstants.isSubscript(chars), "subscript and superscript exclude each other");
        assertEquals("Serif", StyleConstants.getFontFamily(chars));
        assertEquals(30, StyleConstants.getFontSize(chars), "a size outside 6-72 is refused");
        assertEquals(Color.RED, StyleConstants.getForeground(chars));
        assertEquals(Color.YELLOW, StyleConstants.getBackground(chars));
        // Offset 7 is in "world", outside the selection, so no bold reaches it.
        assertFalse(StyleConstants.isBold(back.getStyledDocument().getCharacterElement(7).getAttributes()));
        AttributeSet parag = back.getStyledDocument().getParagraphElement(0).getAttributes();
        assertEquals(StyleConstants.ALIGN_CENTER, StyleConstants.getAlignment(parag));
        // One increment of the left indent and one of the padding each give 10, and the interline
        // tool gives a line spacing of 0.5.
        assertEquals(10f, StyleConstants.getLeftIndent(parag));
        assertEquals(10f, StyleConstants.getSpaceAbove(parag));
        assertEquals(0.5f, StyleConstants.getLineSpacing(parag));

        // the paragraph dialog refuses a negative line spacing and applies a right indent
        SwingUtilities.invokeLater(() -> control(AbstractButton.class, "ParagPropertiesDialog").doClick());
        ParagraphPreviewDialog dialog = (ParagraphPreviewDialog) FicheTestSupport.waitForWindow(
            w -> w instanceof ParagraphPreviewDialog);
        List<JFormattedTextField> fields = new ArrayList<>();
        // Adding to the list always returns true, so the predicate is always false. The search
        // then never stops early and collects every formatted field of the dialog in tree order.
        FicheTestSupport.onEdt(() -> FicheTestSupport.find(dialog, JFormattedTextField.class, f -> !fields.add(f)));
        // The first field gets -3; an option pane appears and is confirmed, and the dialog must
        // still be open.
        pressEnter(fields.get(0), "-3");
        answer(JOptionPane.class, UIManager.getString("OptionPane.okButtonText"));
        assertTrue(dialog.isShowing());
        // The sixth field in tree order takes 15, which then shows as the right indent. The line
        // spacing stays 0.5 because -3 was refused.
        pressEnter(fields.get(5), "15");
        waitFor(() -> !dialog.isShowing());
        FicheTestSupport.onEdt(() -> { });
        parag = back.getStyledDocument().getParagraphElement(0).getAttributes();
        assertEquals(15f, StyleConstants.getRightIndent(parag));
        assertEquals(0.5f, StyleConstants.getLineSpacing(parag));

        // a line selected with its newline is indented alone, not the paragraph after it
        FicheTestSupport.onEdt(() -> back.setCaretPosition(back.getDocument().getLength()));
        type(back, "\nnext");
        // The text is now "Hello world\nnext". Offsets 0 to 12 cover "Hello world" and its
        // newline, and offset 12 starts the paragraph "next". That paragraph came from the newline
        // with an indent of 10 and must keep it, while the first paragraph goes from 10 to 20.
        FicheTestSupport.onEdt(() -> back.select(0, 12));
        tool("IncrementParagLeftIndent");
        assertEquals(20f, StyleConstants.getLeftIndent(back.getStyledDocument().getParagraphElement(0).getAttributes()));
        assertEquals(10f, StyleConstants.getLeftIndent(back.getStyledDocument().getParagraphElement(12).getAttributes()));
    }

    /**
     * The field is filled and Enter is pressed later. The commit may open a modal error dialog,
     * which would block a wait on the event thread.
     */
    private static void pressEnter(JFormattedTextField field, String text) {
        SwingUtilities.invokeLater(() -> {
            field.setText(text);
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        });
    }

    /**
     * The colour button opens a modal dialog, so it is clicked later. The window holding a
     * JColorChooser is then found, the colour is set and its OK button is pressed.
     */
    private static void chooseColor(String button, Color color) throws Exception {
        SwingUtilities.invokeLater(() -> control(AbstractButton.class, button).doClick());
        JColorChooser chooser = FicheTestSupport.find(FicheTestSupport.waitForWindow(w ->
            FicheTestSupport.find(w, JColorChooser.class, c -> true) != null), JColorChooser.class, c -> true);
        FicheTestSupport.onEdt(() -> chooser.setColor(color));
        answer(JColorChooser.class, UIManager.getString("ColorChooser.okText"));
    }
}
