/*
 * Checks the two validation layers for new projects against a temporary workspace folder.
 * DefNewProjectNameValidator is called directly with names that break each rule, and the test
 * compares its verdict with the message from getLastTip. The dialog controller is built on the
 * event thread around a name validator and the workspace set in AppModel. It is then driven
 * through its dialog's setters, and each state is checked through validate and getValidationText.
 * Each setter changes the state the next check sees, so the order of the steps matters.
 */
package pl.zenralix.fiche.dialog.newproject;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import pl.zenralix.fiche.FicheTestSupport;
import pl.zenralix.fiche.app.AppModel;
import pl.zenralix.fiche.res.LangResources;
import pl.zenralix.fiche.workspace.DefNewProjectNameValidator;

/** The project-name rules and the new-project dialog's rules, with their messages. */
public class NewProjectValidatorsTest {

    /**
     * JUnit creates a new empty folder per test, which serves as the workspace where existing
     * names are looked up.
     */
    @TempDir
    File ws;

    @Test
    public void projectNameRules() throws Exception {
        // An existing folder and an existing plain file give the two "already exists" cases; each
        // has its own message.
        assertTrue(new File(ws, "Taken").mkdir());
        assertTrue(new File(ws, "File").createNewFile());
        DefNewProjectNameValidator v = new DefNewProjectNameValidator();
        assertName(v, "", false, LangResources.getEntry("ProjectNameValidator.Text.EmptyProjectName"));
        // Messages that name the offending character or prefix are compared as literal English
        // text, not as resource entries.
        assertName(v, "a?b", false, "The project name cannot contain the character \"?\".");
        assertName(v, "-a", false, "The project name cannot start with \"-\".");
        assertName(v, "File", false, LangResources.getEntry("ProjectNameValidator.Text.ProjectFolderExistsAndIsFile"));
        assertName(v, "Taken", false, LangResources.getEntry("ProjectNameValidator.Text.ProjectFolderExists"));
        assertName(v, "My cards_2", true, LangResources.getEntry("ProjectNameValidator.Text.ValidProjectName"));
    }

    @Test
    public void newProjectDialogRules() throws Exception {
        assertTrue(new File(ws, "Taken").mkdir());
        // The controller's rules look up existing folders in the model's workspace, so it must
        // point at ws before the controller is built.
        AppModel.getModel().setWorkspaceDir(ws, "id");
        // The dialog is a Swing component, so it is built and changed on the event thread; the
        // Callable returns null only to fit callOnEdt.
        FicheTestSupport.callOnEdt(() -> {
            DefNewProjectDialogCntrl c = new DefNewProjectDialogCntrl(null, "Fresh", new DefNewProjectNameValidator());
            assertDialog(c, true, LangResources.getEntry("NewProjectValidator.Text.ValidState"));
            c.dialog.setProjectName("Taken");
            assertDialog(c, false, LangResources.getEntry("ProjectNameValidator.Text.ProjectFolderExists"));
            c.dialog.setProjectName("Fresh");
            // "7,5" is not made of digits alone, so the digit rule fails before any range check.
            c.dialog.setFlashWidth("7,5");
            assertDialog(c, false, LangResources.getEntry("NewProjectValidator.Text.FlashWidthMustBeDigit"));
            c.dialog.setFlashWidth("151");
            assertDialog(c, false, "The flashcard width must be between 10 and 150 mm.");
            c.dialog.setFlashWidth("15");
            // With the height given in pixels, 30 px fails the 10 to 150 mm rule and 300 px passes
            // it, so the range is checked on the length converted to millimetres.
            c.dialog.setFlashHeightUnit(FlashSizeUnit.PX);
            c.dialog.setFlashHeight("30");
            assertDialog(c, false, "The flashcard height must be between 10 and 150 mm.");
            c.dialog.setFlashHeight("300");
            assertDialog(c, true, LangResources.getEntry("NewProjectValidator.Text.ValidState"));
            // The dialog is disposed inside the same event-thread call so it does not stay open
            // after the test.
            c.dialog.dispose();
            return null;
        });
    }

    /**
     * The name being tested is the failure message, and the tip is read right after isValid, which
     * sets it.
     */
    private void assertName(DefNewProjectNameValidator v, String name, boolean valid, String tip) {
        assertEquals(valid, v.isValid(ws, name), name);
        assertEquals(tip, v.getLastTip());
    }

    /**
     * validate runs first because the validation text is compared after it.
     */
    private static void assertDialog(DefNewProjectDialogCntrl c, boolean valid, String tip) {
        assertEquals(valid, c.validator.validate());
        assertEquals(tip, c.validator.getValidationText());
    }
}
