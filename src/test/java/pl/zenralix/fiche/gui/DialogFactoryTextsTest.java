/*
 * Runs the DialogFactoryTest sample on the event thread and closes each of the 31 option-pane
 * dialogs it shows, one after another. For each dialog it first reads the title and message and
 * then fails if they start with "!" or contain "%" or "{". A security manager that only refuses
 * System.exit turns the sample's exit into a SecurityException, whose message "exit 0" is the
 * expected end. The manager is removed in finally, so later tests run without it.
 */
package pl.zenralix.fiche.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.security.Permission;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import pl.zenralix.fiche.FicheTestSupport;
import pl.zenralix.fiche.sample.DialogFactoryTest;

public class DialogFactoryTextsTest {

    /** Runs the DialogFactoryTest sample, closing each of its 31 dialogs in turn and reading its texts. */
    @Test
    @SuppressWarnings("removal")
    public void everyDialogShowsItsTitleAndMessageWithNoKeyOrPlaceholderLeft() throws Exception {
        // The sample ends with System.exit, which must not end the test's JVM.
        System.setSecurityManager(new SecurityManager() {
            // Every other permission is allowed, so only the exit call is refused.
            public void checkPermission(Permission perm) {
            }
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            CompletableFuture<String> ended = new CompletableFuture<>();
            // Run on the event thread, so each close comes inside the modal wait of its dialog.
            SwingUtilities.invokeLater(() -> {
                try {
                    // Each modal dialog blocks inside main while the event thread keeps
                    // dispatching, so the test thread's closes are handled there.
                    DialogFactoryTest.main(new String[0]);
                    ended.complete("returned");
                } catch (SecurityException e) {
                    ended.complete(e.getMessage());
                }
            });
            // Waits for exactly 31 dialogs; the wait for the next one finds a new JDialog only
            // after the previous one has been closed.
            for (int shown = 1; shown <= 31; shown++) {
                JDialog dialog = (JDialog) FicheTestSupport.waitForWindow(w -> w instanceof JDialog);
                JOptionPane pane = FicheTestSupport.callOnEdt(() -> FicheTestSupport.find(dialog, JOptionPane.class, p -> true));
                String texts = dialog.getTitle() + " | " + pane.getMessage();
                // Setting a value on the option pane closes its dialog and lets the sample
                // continue to the next one.
                FicheTestSupport.onEdt(() -> pane.setValue(JOptionPane.CLOSED_OPTION));

                // The title and message may not start with "!", at the start, after the separator
                // or after a line break, and may not contain "%" or "{"; the failure message gives
                // the dialog's number and its texts.
                assertFalse(texts.startsWith("!") || texts.contains("| !") || texts.contains("\n!")
                    || texts.contains("%") || texts.contains("{"), shown + ": " + texts);
            }
            // "exit 0" shows the sample reached System.exit(0); "returned" or any other status
            // fails.
            assertEquals("exit 0", ended.get(10, TimeUnit.SECONDS));
        } finally {
            // Removed even when an assertion fails, so the refused exit cannot affect other tests.
            System.setSecurityManager(null);
        }
    }
}
