/*
 * Starts Fiche from an empty home through the startup window. It checks that the workspace holds
 * one folder with a lock file and that the menus and panels of the main window show their texts. A
 * text beginning with "!" counts as a missing entry.
 */
package pl.zenralix.fiche.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;

import org.junit.jupiter.api.Test;

import pl.zenralix.fiche.FicheTestSupport;

public class FicheStartTest {

    @Test
    public void startsThroughTheStartupWindowToTheMainWindow() throws Exception {
        FicheTestSupport.freshHome();
        File workspace = new File(FicheTestSupport.HOME, "Fiche Workspace");

        FicheTestSupport.startFiche(workspace);

        JFrame frame = (JFrame) FicheTestSupport.waitForWindow(w -> w instanceof JFrame);
        File[] metadata = workspace.listFiles();
        // The workspace must hold exactly one entry, the folder in which the lock file is looked
        // for.
        assertEquals(1, metadata.length);
        assertTrue(new File(metadata[0], "lock").exists());
        List<String> texts = FicheTestSupport.callOnEdt(() -> {
            List<String> found = new ArrayList<>();
            collectTexts(frame.getJMenuBar(), found);
            collectTexts(frame.getContentPane(), found);
            return found;
        });
        assertTrue(texts.size() > 20, "menus and panels show their texts");
        for (String text : texts) {
            assertFalse(text.startsWith("!"), "no text is missing: " + text);
        }
    }

    /**
     * Collects every text shown by buttons and labels from the given component downward, depth
     * first, together with the tooltips of buttons.
     */
    private static void collectTexts(Component c, List<String> texts) {
        String text = c instanceof AbstractButton ? ((AbstractButton) c).getText()
            : c instanceof JLabel ? ((JLabel) c).getText() : null;
        if (text != null && !text.isEmpty()) texts.add(text);
        if (c instanceof AbstractButton && ((AbstractButton) c).getToolTipText() != null)
            texts.add(((AbstractButton) c).getToolTipText());
        // A menu keeps its items in its popup rather than among its components, so its menu
        // components are walked instead.
        Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents()
            : c instanceof Container ? ((Container) c).getComponents() : new Component[0];
        for (Component child : children) collectTexts(child, texts);
    }
}
