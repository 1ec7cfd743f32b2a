/*
 * Drives the editor end to end: it types and formats text in the first text pane, saves it, loads
 * the file into the second pane and checks that the text, the bold run and the centred alignment
 * survive. A save into a nonexistent folder must report failure.
 */
package pl.zenralix.jwordpad.sample;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTextPane;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.jupiter.api.Test;

import pl.zenralix.fiche.FicheTestSupport;

public class JWordpadAppTest {

    @Test
    public void savesTheLeftPaneAndLoadsItIntoTheRightOneWithItsFormatting() throws Exception {
        FicheTestSupport.freshHome();
        File file = new File(FicheTestSupport.HOME, "doc.xml");
        JWordpadController controller = new JWordpadController();
        controller.startApp();
        JFrame frame = (JFrame) FicheTestSupport.waitForWindow(w -> w instanceof JFrame);
        List<JTextPane> panes = FicheTestSupport.callOnEdt(() -> textPanes(frame, new ArrayList<>()));
        JTextPane left = panes.get(0), right = panes.get(1);
        // The lambda below cannot assign local variables, so the two save results come out through
        // this array.
        boolean[] saved = new boolean[2];

        FicheTestSupport.onEdt(() -> {
            left.replaceSelection("Hello world");
            // Selecting offsets 0 to 5 covers only "Hello", so bold lands on characters 0 to 4 and
            // leaves "world" at offset 6 plain.
            left.select(0, 5);
            controller.onToggleBold(left);
            controller.onSetCenterAlign(left);
            saved[0] = controller.onSaveToFile(left, file);
            saved[1] = controller.onSaveToFile(left, new File(FicheTestSupport.HOME, "missing/doc.xml"));
            controller.onLoadFromFile(file, right);
        });

        assertTrue(saved[0]);
        assertFalse(saved[1], "a save into a missing folder reports failure");

        StyledDocument doc = FicheTestSupport.callOnEdt(right::getStyledDocument);
        // Trimming compares just the words, not any surrounding whitespace such as a trailing
        // newline.
        assertEquals("Hello world", doc.getText(0, doc.getLength()).trim());
        assertTrue(StyleConstants.isBold(doc.getCharacterElement(0).getAttributes()));
        assertFalse(StyleConstants.isBold(doc.getCharacterElement(6).getAttributes()));
        assertEquals(StyleConstants.ALIGN_CENTER,
            StyleConstants.getAlignment(doc.getParagraphElement(0).getAttributes()));
    }

    /**
     * Walks the component tree depth first, parent before children, so panes come back in that
     * order and the first two serve as left and right.
     */
    private static List<JTextPane> textPanes(Component c, List<JTextPane> found) {
        if (c instanceof JTextPane) found.add((JTextPane) c);
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) textPanes(child, found);
        return found;
    }
}
