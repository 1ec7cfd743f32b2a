/*
 * Copies styled text from one side of a card to the other and undoes the paste. It then cuts text
 * and pastes it onto a new card. Each paste is checked to keep the bold text and the right
 * alignment that were set first.
 */
package pl.zenralix.fiche.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pl.zenralix.fiche.app.FlashcardJobsSupport.*;

import javax.swing.JTextPane;
import javax.swing.text.StyleConstants;

import org.junit.jupiter.api.Test;

import pl.zenralix.fiche.FicheTestSupport;

public class CopyCutPasteJobTest {

    @Test
    public void copiesCutsAndPastesStyledTextBetweenSidesAndCards() throws Exception {
        startWithNewProject();
        menu("TopMenu.MenuItem.Add");
        JTextPane first = card().getFrontSideTextPane();
        type(first, "Big\nnext");
        FicheTestSupport.onEdt(() -> first.select(0, 3));
        tool("Bold", "ParagRightAlignment");
        // Offsets 0 to 8 cover all of "Big\nnext", so both paragraphs go to the clipboard.
        FicheTestSupport.onEdt(() -> first.select(0, 8));
        tool("Copy");

        JTextPane firstBack = card().getBackSideTextPane();
        focus(firstBack);
        tool("Paste");
        assertEquals("Big\nnext", text(firstBack));
        assertBoldAndRightAligned(firstBack);
        menu("TopMenu.MenuItem.Undo");
        assertEquals("", text(firstBack));

        focus(first);
        // Offsets 0 to 4 take "Big\n", which leaves "next" on the front and gives the new card
        // "Big\n".
        FicheTestSupport.onEdt(() -> first.select(0, 4));
        tool("Cut");
        assertEquals("next", text(first));
        menu("TopMenu.MenuItem.Add");
        JTextPane second = card().getFrontSideTextPane();
        focus(second);
        tool("Paste");
        assertEquals("Big\n", text(second));
        assertBoldAndRightAligned(second);
    }

    /**
     * Offset 1 lies inside "Big", the part made bold. Its paragraph is the first one, which was
     * aligned right.
     */
    private static void assertBoldAndRightAligned(JTextPane pane) throws Exception {
        FicheTestSupport.onEdt(() -> {
            assertTrue(StyleConstants.isBold(pane.getStyledDocument().getCharacterElement(1).getAttributes()));
            assertEquals(StyleConstants.ALIGN_RIGHT,
                StyleConstants.getAlignment(pane.getStyledDocument().getParagraphElement(1).getAttributes()));
        });
    }
}
