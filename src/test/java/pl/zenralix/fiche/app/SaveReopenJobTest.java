package pl.zenralix.fiche.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pl.zenralix.fiche.app.FlashcardJobsSupport.*;

import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;

import org.junit.jupiter.api.Test;

import pl.zenralix.fiche.FicheTestSupport;
import pl.zenralix.fiche.flashcards.styledflash.StyledFlashcard;

public class SaveReopenJobTest {

    @Test
    public void formattingOfEverySideSurvivesSaveCloseAndReopen() throws Exception {
        startWithNewProject();
        menu("TopMenu.MenuItem.Add");
        JTextPane front = card().getFrontSideTextPane();
        type(front, "Title\nbody");
        FicheTestSupport.onEdt(() -> front.select(0, 5));
        tool("Bold", "ParagCenterAlignment", "SetInterline1");
        menu("TopMenu.MenuItem.Add");
        JTextPane back = card().getBackSideTextPane();
        type(back, "Back");
        FicheTestSupport.onEdt(back::selectAll);
        tool("Italic", "IncrementParagLeftIndent");

        menuLater("TopMenu.MenuItem.Save");
        waitUntil(() -> status().equals("NewProject: 2/2"));
        menu("TopMenu.MenuItem.Close");
        assertEquals("No project is open", status());
        menuLater("TopMenu.MenuItem.Open");
        FicheTestSupport.click(FicheTestSupport.waitForDialogWithButton("OpenProjectDialog.Button.Open"),
            "OpenProjectDialog.Button.Open");
        waitUntil(() -> status().equals("NewProject: 1/2"));

        FicheTestSupport.onEdt(() -> {
            StyledFlashcard first = (StyledFlashcard) app.getFlashcards().get(0);
            AttributeSet title = first.getFrontSideTextPane().getStyledDocument().getCharacterElement(2).getAttributes();
            AttributeSet body = first.getFrontSideTextPane().getStyledDocument().getCharacterElement(8).getAttributes();
            AttributeSet titleParagraph = first.getFrontSideTextPane().getStyledDocument().getParagraphElement(2)
                .getAttributes();
            assertTrue(StyleConstants.isBold(title));
            assertFalse(StyleConstants.isBold(body));
            assertEquals(StyleConstants.ALIGN_CENTER, StyleConstants.getAlignment(titleParagraph));
            assertEquals(0.22f, StyleConstants.getLineSpacing(titleParagraph));
            JTextPane secondBack = ((StyledFlashcard) app.getFlashcards().get(1)).getBackSideTextPane();
            AttributeSet backText = secondBack.getStyledDocument().getCharacterElement(1).getAttributes();
            assertTrue(StyleConstants.isItalic(backText));
            assertEquals(10f, StyleConstants.getLeftIndent(secondBack.getStyledDocument().getParagraphElement(1)
                .getAttributes()));
        });
    }
}
