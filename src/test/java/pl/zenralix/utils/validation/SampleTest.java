/*
 * Starts the validation sample frame and checks its two formatted fields. The first field refuses
 * a negative number and the second a non-negative one, each showing its own message in an
 * option-pane dialog, and each keeps a valid integer, read back as text. refusal commits from a
 * queued event-thread task and closes the message itself, while commit runs and returns on the
 * event thread directly.
 */
package pl.zenralix.utils.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.text.ParseException;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import pl.zenralix.fiche.FicheTestSupport;

public class SampleTest {

    @Test
    public void eachFieldAcceptsAValidIntegerAndRefusesAnInvalidOneWithItsMessage() throws Exception {
        SwingUtilities.invokeAndWait(() -> new Sample().start());
        JFrame frame = (JFrame) FicheTestSupport.waitForWindow(w -> w instanceof JFrame);
        // The first ExFormattedTextField found is tf1 and the other one, found on the next line,
        // is tf2.
        ExFormattedTextField tf1 = FicheTestSupport.callOnEdt(() -> FicheTestSupport.find(frame, ExFormattedTextField.class, f -> true));
        ExFormattedTextField tf2 = FicheTestSupport.callOnEdt(() -> FicheTestSupport.find(frame, ExFormattedTextField.class, f -> f != tf1));

        assertEquals("Invalid value: value should be a number greater or equal to zero.", refusal(tf1, "-3"));
        assertEquals("Invalid value: value should be a number less than zero.", refusal(tf2, "5"));
        // The refused text has left tf1 without a value.
        assertNull(tf1.getValue());
        // The committed value equals the string "42", so the field keeps its value as text.
        assertEquals("42", commit(tf1, "42"));
        assertEquals("-7", commit(tf2, "-7"));
    }

    /** Commits the text later (the refusal opens a modal message) and returns the message shown. */
    private static String refusal(ExFormattedTextField field, String text) throws Exception {
        SwingUtilities.invokeLater(() -> {
            field.setText(text);
            try {
                field.commitEdit();
            } catch (ParseException expected) {
            }
        });
        // The first JDialog to appear is taken as the refusal message.
        JDialog dialog = (JDialog) FicheTestSupport.waitForWindow(w -> w instanceof JDialog);
        JOptionPane pane = FicheTestSupport.callOnEdt(() -> FicheTestSupport.find(dialog, JOptionPane.class, p -> true));
        // Setting a value on the option pane closes the dialog built around it, which lets the
        // queued commit task finish.
        FicheTestSupport.onEdt(() -> pane.setValue(JOptionPane.CLOSED_OPTION));
        // The message can still be read after the dialog has closed.
        return (String) pane.getMessage();
    }

    private static Object commit(ExFormattedTextField field, String text) throws Exception {
        return FicheTestSupport.callOnEdt(() -> {
            field.setText(text);
            field.commitEdit();
            return field.getValue();
        });
    }
}
