/*
 * Takes one workspace through a whole life. The startup window first refuses a path that is a
 * file, then creates the workspace and its lock, and that lock refuses a second AppController.
 * Saved preferences are then shown to take effect. After the exit steps are run by hand, a new
 * AppController reopens the saved project at the same card. The tests share the static app and ws
 * and run in order, each using what the previous one left.
 */
package pl.zenralix.fiche.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pl.zenralix.fiche.app.JobTestSupport.answer;
import static pl.zenralix.fiche.app.JobTestSupport.dialog;
import static pl.zenralix.fiche.app.JobTestSupport.later;
import static pl.zenralix.fiche.app.JobTestSupport.waitFor;

import java.io.File;
import java.lang.reflect.Field;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import pl.zenralix.fiche.FicheTestSupport;
import pl.zenralix.utils.system.LockInterface;

/**
 * Start through the startup window, the preferences, and exit followed by a new start. The exit
 * job ends with System.exit, so the test runs what it runs before (updateReg, disposing the
 * window) and ends the workspace lock as the end of the process would.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class StartAndExitTest {

    /**
     * Key of the startup window's OK button, used both to find that window and to press the
     * button.
     */
    private static final String OK = "StartupWindow.Button.Ok";
    private static AppController app;
    private static File ws;

    @Test
    @Order(1)
    public void startupWindowCreatesTheWorkspaceAndItsLockRefusesASecondFiche() throws Exception {
        FicheTestSupport.freshHome();
        ws = new File(FicheTestSupport.HOME, "Fiche Workspace");
        // A plain file where a folder path is expected, so the startup window's check can be tried
        // on it.
        File notAFolder = new File(FicheTestSupport.HOME, "file.txt");
        assertTrue(notAFolder.createNewFile());
        // With nothing recorded in the fresh home, the constructor shows the startup window.
        app = new AppController();
        JDialog startup = FicheTestSupport.waitForDialogWithButton(OK);
        JComboBox<?> path = FicheTestSupport.callOnEdt(() -> FicheTestSupport.find(startup, JComboBox.class, c -> true));
        // The path offered first is the workspace folder under the home.
        assertEquals(ws.getPath(), FicheTestSupport.callOnEdt(() -> path.getSelectedItem().toString()));
        FicheTestSupport.onEdt(() -> ((JTextField) path.getEditor().getEditorComponent()).setText(notAFolder.getPath()));
        FicheTestSupport.click(startup, OK);
        // The file path is refused with a message and the window stays open, so the path is
        // replaced with ws and OK pressed again.
        answer(JOptionPane.class, UIManager.getString("OptionPane.okButtonText"));
        FicheTestSupport.onEdt(() -> ((JTextField) path.getEditor().getEditorComponent()).setText(ws.getPath()));
        FicheTestSupport.click(startup, OK);
        JobTestSupport.frame();
        File meta = metadata();
        // Accepting the workspace creates a metadata folder with a lock file and exactly one .wid
        // file.
        assertTrue(new File(meta, "lock").isFile());
        assertEquals(1, meta.list((d, n) -> n.endsWith(".wid")).length);

        // A second controller on the same workspace is refused through the lock. Its startup
        // window stays showing after the message and is disposed here, since nothing else would
        // close it.
        new AppController();
        JDialog second = FicheTestSupport.waitForDialogWithButton(OK);
        FicheTestSupport.click(second, OK);
        answer(JOptionPane.class, UIManager.getString("OptionPane.okButtonText"));
        assertTrue(FicheTestSupport.callOnEdt(second::isShowing));
        FicheTestSupport.onEdt(second::dispose);
    }

    @Test
    @Order(2)
    public void preferencesTakeEffect() throws Exception {
        // Both checkboxes are cleared and saved with Ok before the project is created.
        later(app::showPreferencesDialog);
        JDialog prefs = dialog("PreferencesWindow.Title");
        FicheTestSupport.onEdt(() -> {
            for (String key : new String[] {"PreferencesWindow.Checkbox.PromptForWorkspaceAtStartup",
                    "PreferencesWindow.Checkbox.ConfirmFlashcardDeletion"}) {
                FicheTestSupport.find(prefs, JCheckBox.class, FicheTestSupport.text(key)).setSelected(false);
            }
        });
        FicheTestSupport.click(prefs, "PreferencesWindow.Button.Ok");
        later(app::onNewProject);
        FicheTestSupport.click(FicheTestSupport.waitForDialogWithButton("NewProjectDialog.Button.Create"),
            "NewProjectDialog.Button.Create");
        waitFor(() -> "NewProject".equals(AppModel.getModel().getProjectFolderName()));
        FicheTestSupport.onEdt(() -> {
            app.addFlashcard(null);
            app.addFlashcard(null);
            app.addFlashcard(null);
        });
        // With deletion confirmation off, no question is answered: three cards drop to two by
        // themselves.
        later(app::delFlashcard);
        waitFor(() -> app.getFlashcards().size() == 2);
        assertFalse(AppModel.getModel().getPromptForWorkspaceAtStartup());
    }

    @Test
    @Order(3)
    public void nextStartReopensTheProjectAndCardAndKeepsThePreferences() throws Exception {
        later(app::onSaveProject);
        waitFor(() -> !app.getFlashcards().getWasModified());
        // Three adds leave index 2 current, and the deletion leaves index 1, which the save
        // records.
        assertEquals(1, AppModel.getModel().getCurrIndex());
        JFrame old = JobTestSupport.frame();
        FicheTestSupport.onEdt(() -> {
            // The steps exit runs before System.exit, in the same order: record state, close the
            // cards, dispose the window.
            app.updateReg();
            app.getFlashcards().close();
            old.dispose();
        });
        endWorkspaceLock();
        // A new process starts with none of this in memory.
        AppModel.getModel().setProjectFolderName(null);
        AppModel.getModel().setCurrIndex(0);
        AppModel.getModel().setConfirmFlashDeletion(true);

        // With the workspace prompt off, no startup window is shown, and the last project opens
        // directly.
        app = new AppController();
        waitFor(() -> "NewProject".equals(AppModel.getModel().getProjectFolderName()));
        assertEquals(1, AppModel.getModel().getCurrIndex());
        assertFalse(AppModel.getModel().getConfirmFlashDeletion());
        assertFalse(AppModel.getModel().getPromptForWorkspaceAtStartup());
    }

    private static File metadata() {
        // The first entry in ws whose name starts with metadata; the workspace has exactly one.
        return ws.listFiles((d, n) -> n.startsWith("metadata"))[0];
    }

    /** Stops the lock's refresh thread and ages the lock file, as the end of the process would. */
    private static void endWorkspaceLock() throws Exception {
        // The refresh thread is found by its class name. this$0 is the enclosing-instance field of
        // that inner class, i.e. the lock itself; stopLock then join guarantees no further refresh
        // touches the file.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().equals("pl.zenralix.utils.system.FileLock$LockThread")) {
                Field lock = t.getClass().getDeclaredField("this$0");
                lock.setAccessible(true);
                ((LockInterface) lock.get(t)).stopLock();
                t.join();
            }
        }
        File lockFile = new File(metadata(), "lock");
        // Sets the lock's last-modified time 60 seconds back, so it reads as a lock no running
        // process refreshes.
        assertTrue(lockFile.setLastModified(System.currentTimeMillis() - 60000));
    }
}
