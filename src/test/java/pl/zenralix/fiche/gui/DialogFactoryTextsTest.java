package pl.zenralix.fiche.gui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import pl.zenralix.fiche.FicheTestSupport;

public class DialogFactoryTextsTest {

    /** Shows every dialog of the factory in turn, as the DialogFactoryTest sample does, and reads its texts. */
    @Test
    public void everyDialogShowsItsTitleAndMessageWithNoKeyOrPlaceholderLeft() throws Exception {
        int shown = 0;
        for (Method m : DialogFactory.class.getDeclaredMethods()) {
            if (!m.getName().startsWith("show")) continue;
            Class<?>[] types = m.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 1; i < types.length; i++) {
                args[i] = types[i] == String.class ? "Value" + i : types[i] == File.class ? new File("/home/user/Value" + i)
                    : types[i] == int.class ? (Object) 7 : (Object) 7.0;
            }
            CompletableFuture<Object> done = new CompletableFuture<>();
            // Shown on the event thread, as the program does, so closing cannot come before the modal wait.
            SwingUtilities.invokeLater(() -> {
                try {
                    done.complete(m.invoke(null, args));
                } catch (ReflectiveOperationException e) {
                    done.completeExceptionally(e);
                }
            });
            JDialog dialog = (JDialog) FicheTestSupport.waitForWindow(w -> w instanceof JDialog);
            JOptionPane pane = FicheTestSupport.callOnEdt(() -> FicheTestSupport.find(dialog, JOptionPane.class, p -> true));
            String texts = dialog.getTitle() + " | " + pane.getMessage();
            FicheTestSupport.onEdt(() -> pane.setValue(JOptionPane.CLOSED_OPTION));
            done.get(10, TimeUnit.SECONDS);

            assertFalse(texts.startsWith("!") || texts.contains("| !") || texts.contains("\n!")
                || texts.contains("%") || texts.contains("{"), m.getName() + ": " + texts);
            shown++;
        }
        assertTrue(shown >= 31);
    }
}
