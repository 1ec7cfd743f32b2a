/*
 * Drives the licence dialog end to end. It starts Fiche in a fresh home and opens the dialog, then
 * checks that its info pane names the current licence ID. Next it registers a malformed serial and
 * then a decodable default serial against a local HTTP server that answers "illegal", and finally
 * cancels. The server fills the shared requests list, which shows whether a serial got as far as
 * the server: the malformed one must be refused before any request is made, and the decodable one
 * after exactly one. register returns only after its message has closed, so each later step works
 * on the registration dialog again.
 */
package pl.zenralix.fiche.registering;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import pl.zenralix.fiche.FicheTestSupport;
import pl.zenralix.fiche.app.AppController;
import pl.zenralix.fiche.app.AppModel;
import pl.zenralix.fiche.lic.DecoderV1Test;
import pl.zenralix.fiche.lic.LicenseLegalStateValidatorTest;
import pl.zenralix.fiche.res.LangResources;

public class LicenceDialogTest {

    static {
        // Users run without -ea. Register asks LicenseAnalyzer.getAppFullExpired of every decoded
        // licence, which asserts a full one but answers a demo one too; so assertions are off for
        // that class alone (set before Fiche first uses it; each test class has its own JVM).
        LicenceDialogTest.class.getClassLoader()
            .setClassAssertionStatus("pl.zenralix.fiche.lic.LicenseAnalyzer", false);
    }

    @Test
    public void showsTheLicenceAndRegisterGivesTheDecodersAndTheServersAnswer() throws Exception {
        FicheTestSupport.freshHome();
        AppController app = FicheTestSupport.startFiche(new File(FicheTestSupport.HOME, "Fiche Workspace"));
        // A CopyOnWriteArrayList is used because the server adds URIs on its own threads while the
        // test thread reads the size.
        List<URI> requests = new CopyOnWriteArrayList<>();
        // serve is handed the list so the assertions below can count the requests that reach it.
        HttpServer server = LicenseLegalStateValidatorTest.serve("illegal\n", requests);
        String defaultSerial = DecoderV1Test.defaultSerial();

        // The dialog is queued rather than awaited, and the test waits for it to appear instead,
        // so the test thread is not held up if showing it does not return until it closes.
        SwingUtilities.invokeLater(app::showLicenseDialog);
        JDialog dialog = FicheTestSupport.waitForDialogWithButton("RegisterApplicationWindow.Button.Register");
        // The first JEditorPane found in the dialog is taken as the info pane, and its text is
        // read on the event thread.
        String info = FicheTestSupport.callOnEdt(() -> FicheTestSupport.find(dialog, JEditorPane.class, p -> true).getText());
        assertTrue(info.contains(AppModel.getModel().getLicense().getID()), info);

        // A serial that does not decode must give the SerialInvalid message without any request
        // being sent, as the next assertion checks.
        register(dialog, "ABCD-1234-EFGH-5678", "RegisterApplicationCntrl.Dialog.Msg.SerialInvalid");
        assertTrue(requests.isEmpty());
        // The default serial decodes, so it is passed on for validation, and the server's
        // "illegal" answer must give the SerialIllegal message after exactly one request.
        register(dialog, defaultSerial, "RegisterApplicationCntrl.Dialog.Msg.SerialIllegal");
        assertEquals(1, requests.size());
        // The server is stopped with no delay once its one expected request has been counted.
        server.stop(0);

        FicheTestSupport.click(dialog, "RegisterApplicationWindow.Button.Cancel");
        // This polls every 50 ms for up to 10 seconds, reading isShowing on the event thread, and
        // the assertion after it fails if the time runs out.
        long end = System.currentTimeMillis() + 10000;
        while (FicheTestSupport.callOnEdt(dialog::isShowing) && System.currentTimeMillis() < end) Thread.sleep(50);
        assertTrue(!FicheTestSupport.callOnEdt(dialog::isShowing), "Cancel closes the dialog");
    }

    /** Types the serial, clicks Register, and closes the message that shows the key's text. */
    private static void register(JDialog dialog, String serial, String messageKey) throws Exception {
        // The serial goes into the first JTextField found in the dialog.
        FicheTestSupport.onEdt(() -> FicheTestSupport.find(dialog, JTextField.class, f -> true).setText(serial));
        FicheTestSupport.click(dialog, "RegisterApplicationWindow.Button.Register");
        // The expected text is looked up from the key in the current language, so it can be
        // compared with the option pane's message.
        String message = LangResources.getEntry(messageKey);
        // The wait matches only a dialog whose option pane carries exactly this message, so a
        // different message is not taken for it.
        JDialog shown = (JDialog) FicheTestSupport.waitForWindow(w -> w instanceof JDialog
            && FicheTestSupport.find(w, JOptionPane.class, p -> message.equals(p.getMessage())) != null);
        // The first button in the message dialog is taken as its OK button.
        AbstractButton ok = FicheTestSupport.callOnEdt(() -> FicheTestSupport.find(shown, AbstractButton.class, b -> true));
        // The click is queued so the test thread does not block on the event thread while the
        // message closes.
        SwingUtilities.invokeLater(ok::doClick);
        // This returns once the message dialog is no longer showing, leaving the registration
        // dialog ready for the next serial.
        FicheTestSupport.waitForWindow(w -> w == dialog && !shown.isShowing());
    }
}
