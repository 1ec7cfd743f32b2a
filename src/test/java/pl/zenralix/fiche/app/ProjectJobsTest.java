/*
 * Runs the project jobs in a fixed order against one workspace started once, each test relying on
 * the state the previous one leaves: NewProject holding two cards, then SavedAs open. Jobs that
 * may open modal dialogs are queued with later. The test thread then finds and answers the dialog
 * and polls the model or the project folders for the result.
 */
package pl.zenralix.fiche.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pl.zenralix.fiche.app.JobTestSupport.answer;
import static pl.zenralix.fiche.app.JobTestSupport.clickTip;
import static pl.zenralix.fiche.app.JobTestSupport.dialog;
import static pl.zenralix.fiche.app.JobTestSupport.later;
import static pl.zenralix.fiche.app.JobTestSupport.waitFor;

import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import pl.zenralix.fiche.FicheTestSupport;
import pl.zenralix.fiche.flashcards.Flashcard;
import pl.zenralix.fiche.res.LangResources;

/**
 * The project jobs of the main window, one after another on one workspace, each started
 * through AppController as the menus, toolbar and shortcuts start it.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class ProjectJobsTest {

    /**
     * Shared by all the ordered tests, so they are static like the BeforeAll method that sets
     * them.
     */
    private static AppController app;
    private static File ws;

    @BeforeAll
    public static void start() throws Exception {
        // An empty home makes the first new project's folder NewProject, which the tests below
        // depend on.
        FicheTestSupport.freshHome();
        ws = new File(FicheTestSupport.HOME, "Fiche Workspace");
        app = FicheTestSupport.startFiche(ws);
    }

    @Test
    @Order(1)
    public void newProjectIsCreatedAndOpenedAfterTheModifiedOneIsSaved() throws Exception {
        createProject();
        // Creation completes only after the dialog closes, so the model is polled, up to 20
        // seconds, rather than read once.
        waitFor(() -> "NewProject".equals(AppModel.getModel().getProjectFolderName()));
        File dir = new File(ws, "NewProject");
        assertTrue(new File(dir, "flashcards.prj").isFile());
        assertEquals(1, count(dir, ".mtd"));
        // Both cards are added and written in one Event Dispatch Thread call. write bolds the last
        // word, so card 0's front is "Front one" with "one" bold and card 1's back is "Back two"
        // with "two" bold. The project is now modified and unsaved.
        FicheTestSupport.callOnEdt(() -> {
            app.addFlashcard(null);
            app.addFlashcard(null);
            JobTestSupport.write(card(0), true, "Front one");
            JobTestSupport.write(card(1), false, "Back two");
            return null;
        });

        // A new project while NewProject is modified brings up a question, answered Yes. That
        // saves NewProject, which then holds two .fsh files, one per card. The new project takes
        // NewProject1 because NewProject is taken.
        createProject();
        answer(JOptionPane.class, UIManager.getString("OptionPane.yesButtonText"));
        waitFor(() -> "NewProject1".equals(AppModel.getModel().getProjectFolderName()));
        assertEquals(2, count(dir, ".fsh"));
    }

    @Test
    @Order(2)
    public void openProjectLoadsTheChosenProjectWithItsTextsAndFormatting() throws Exception {
        // NewProject1 is unmodified, so opening another project asks nothing.
        open("NewProject");
        waitFor(() -> "NewProject".equals(AppModel.getModel().getProjectFolderName()));
        // The Swing documents are read on the Event Dispatch Thread. text trims, and lastWordBold
        // looks at the last character of the trimmed text, the e of "one".
        FicheTestSupport.callOnEdt(() -> {
            assertEquals(2, app.getFlashcards().size());
            assertEquals("Front one", JobTestSupport.text(card(0), true));
            assertTrue(JobTestSupport.lastWordBold(card(0), true));
            assertEquals("Back two", JobTestSupport.text(card(1), false));
            return null;
        });
    }

    @Test
    @Order(3)
    public void saveAndSaveAsWriteEveryCard() throws Exception {
        FicheTestSupport.callOnEdt(() -> {
            // write inserts at offset 0. For "Saved " the last space is at 5, so the bold run
            // starts at 6 with length 0 and nothing is bolded.
            JobTestSupport.write(card(1), true, "Saved ");
            return null;
        });
        later(app::onSaveProject);
        // getWasModified turns false once the save has finished.
        waitFor(() -> !app.getFlashcards().getWasModified());
        assertTrue(contents(new File(ws, "NewProject")).contains("Saved "));

        later(app::onSaveAsProject);
        JDialog d = dialog("SaveAsProjectDialog.Title");
        FicheTestSupport.onEdt(() -> FicheTestSupport.find(d, JTextField.class, f -> true).setText("NewProject"));
        // The name of an existing project keeps Save disabled.
        assertFalse(FicheTestSupport.callOnEdt(() -> button(d, "SaveAsProjectDialog.Button.Save").isEnabled()));
        FicheTestSupport.onEdt(() -> FicheTestSupport.find(d, JTextField.class, f -> true).setText("SavedAs"));
        FicheTestSupport.click(d, "SaveAsProjectDialog.Button.Save");
        waitFor(() -> "SavedAs".equals(AppModel.getModel().getProjectFolderName()));
        File copy = new File(ws, "SavedAs");
        assertEquals(2, count(copy, ".fsh"));
        // bold="true" in the copied card files shows that the formatting of card 0's "one" was
        // carried over as well as the text.
        assertTrue(contents(copy).contains("Saved ") && contents(copy).contains("bold=\"true\""));
    }

    @Test
    @Order(4)
    public void workspaceManagerCopiesRenamesAndDeletesButKeepsTheOpenProject() throws Exception {
        later(app::onWorkspaceManager);
        JDialog wd = dialog("WorkspaceDialog.Title");
        // Deleting with the list as first shown brings up a message with only OK. The open project
        // SavedAs is still on disk afterwards.
        clickTip(wd, "WorkspaceDialog.ToolTip.Delete");
        answer(JOptionPane.class, UIManager.getString("OptionPane.okButtonText"));
        // The empty job lets events queued by the closed message run before the check.
        FicheTestSupport.onEdt(() -> { });
        assertTrue(new File(ws, "SavedAs").isDirectory());

        // The copy job acts on the selected project and names its copy Copy_of_NewProject.
        FicheTestSupport.onEdt(() -> FicheTestSupport.find(wd, JList.class, l -> true).setSelectedValue("NewProject", true));
        clickTip(wd, "WorkspaceDialog.ToolTip.Copy");
        FicheTestSupport.click(dialog("CopyProjectDialog.Title"), "CopyProjectDialog.Button.Ok");
        waitFor(() -> new File(ws, "Copy_of_NewProject/flashcards.prj").isFile());

        // Rename acts on the selection, which the wait below shows to be the copy. A name with a
        // colon, a:b, keeps Ok disabled.
        clickTip(wd, "WorkspaceDialog.ToolTip.Rename");
        JDialog rd = dialog("RenameProjectDialog.Title");
        FicheTestSupport.onEdt(() -> FicheTestSupport.find(rd, JTextField.class, f -> true).setText("a:b"));
        assertFalse(FicheTestSupport.callOnEdt(() -> button(rd, "RenameProjectDialog.Button.Ok").isEnabled()));
        FicheTestSupport.onEdt(() -> FicheTestSupport.find(rd, JTextField.class, f -> true).setText("Renamed"));
        FicheTestSupport.click(rd, "RenameProjectDialog.Button.Ok");
        waitFor(() -> new File(ws, "Renamed").isDirectory() && !new File(ws, "Copy_of_NewProject").exists());

        // Deleting a project that is not open asks Yes or No, and Yes removes its folder.
        clickTip(wd, "WorkspaceDialog.ToolTip.Delete");
        answer(JOptionPane.class, UIManager.getString("OptionPane.yesButtonText"));
        waitFor(() -> !new File(ws, "Renamed").exists());
        FicheTestSupport.click(wd, "WorkspaceDialog.Button.Ok");
    }

    @Test
    @Order(5)
    public void closeProjectAsksToSaveAndCancelKeepsIt() throws Exception {
        JFrame frame = JobTestSupport.frame();
        // An added card both modifies SavedAs and enables the toolbar Undo.
        FicheTestSupport.onEdt(() -> app.addFlashcard(null));
        assertTrue(FicheTestSupport.callOnEdt(() -> undo(frame).isEnabled()));
        later(app::onCloseProject);
        // Cancel in the save question leaves the project open under the same folder name.
        answer(JOptionPane.class, UIManager.getString("OptionPane.cancelButtonText"));
        FicheTestSupport.onEdt(() -> { });
        assertFalse(app.getFlashcards().isClosed());
        assertEquals("SavedAs", AppModel.getModel().getProjectFolderName());

        later(app::onCloseProject);
        // No closes without saving. The model loses its folder name, Undo is disabled again, and
        // SavedAs keeps two card files, so the third card was not written.
        answer(JOptionPane.class, UIManager.getString("OptionPane.noButtonText"));
        waitFor(() -> app.getFlashcards().isClosed());
        assertNull(AppModel.getModel().getProjectFolderName());
        assertFalse(FicheTestSupport.callOnEdt(() -> undo(frame).isEnabled()));
        assertEquals(2, count(new File(ws, "SavedAs"), ".fsh"));
    }

    private static AbstractButton undo(JFrame frame) {
        return FicheTestSupport.find(frame, AbstractButton.class,
            b -> LangResources.getEntry("Toolbar.ToolTip.Undo").equals(b.getToolTipText()));
    }

    /**
     * No name is typed, so the project gets the dialog's default folder name: NewProject, then
     * NewProject1 once that is taken.
     */
    private static void createProject() throws Exception {
        later(app::onNewProject);
        FicheTestSupport.click(FicheTestSupport.waitForDialogWithButton("NewProjectDialog.Button.Create"),
            "NewProjectDialog.Button.Create");
    }

    private static void open(String name) throws Exception {
        later(app::onOpenProject);
        JDialog d = FicheTestSupport.waitForDialogWithButton("OpenProjectDialog.Button.Open");
        FicheTestSupport.onEdt(() -> FicheTestSupport.find(d, JList.class, l -> true).setSelectedValue(name, true));
        FicheTestSupport.click(d, "OpenProjectDialog.Button.Open");
    }

    private static Flashcard card(int index) {
        return app.getFlashcards().get(index);
    }

    private static AbstractButton button(JDialog d, String key) {
        return FicheTestSupport.find(d, AbstractButton.class, FicheTestSupport.text(key));
    }

    /**
     * Counts the names in dir that end with the suffix.
     */
    private static int count(File dir, String suffix) {
        return dir.list((d, n) -> n.endsWith(suffix)).length;
    }

    /** The card files of a project, read as text (the card texts are stored as XML in them). */
    private static String contents(File dir) throws Exception {
        // ISO-8859-1 maps every byte to one char, so any file decodes and its ASCII markup can be
        // searched.
        StringBuilder all = new StringBuilder();
        for (File f : dir.listFiles((d, n) -> n.endsWith(".fsh"))) {
            all.append(new String(Files.readAllBytes(f.toPath()), "ISO-8859-1"));
        }
        return all.toString();
    }
}
