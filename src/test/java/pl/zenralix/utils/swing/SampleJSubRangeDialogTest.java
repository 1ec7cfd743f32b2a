/*
 * Opens the sample's sub-range dialog through its action and drives its two spinners on the event
 * thread. The first test shows that the spinners keep first no greater than last: raising first
 * past last pulls last up, lowering last below first pulls first down, and last cannot step past
 * its upper bound. OK then returns OK_OPTION with the edited model. The second test shows that
 * Cancel returns CANCEL_OPTION, leaves the model unchanged and puts the spinners back. click waits
 * for the dialog to close, so getReturnedValue is read only once the dialog is done.
 */
package pl.zenralix.utils.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JButton;
import javax.swing.JSpinner;

import org.junit.jupiter.api.Test;

import pl.zenralix.fiche.FicheTestSupport;
import pl.zenralix.utils.math.SubRange;

public class SampleJSubRangeDialogTest {

    @Test
    public void keepsFirstNotAboveLastWithinTheOuterRangeAndReportsOk() throws Exception {
        SampleJSubRangeDialog sample = new SampleJSubRangeDialog();
        JSubRangeDialog dialog = open(sample);
        // The first spinner found is taken as "first" and the other one, found on the next line,
        // as "last".
        JSpinner first = FicheTestSupport.callOnEdt(() -> FicheTestSupport.find(dialog, JSpinner.class, s -> true));
        JSpinner last = FicheTestSupport.callOnEdt(() -> FicheTestSupport.find(dialog, JSpinner.class, s -> s != first));

        FicheTestSupport.onEdt(() -> first.setValue(9));
        // Raising first to 9 must drag last up to 9 as well.
        assertEquals(9, last.getValue());
        FicheTestSupport.onEdt(() -> last.setValue(last.getModel().getNextValue()));
        // Stepping last up once and then finding no next value shows that last has reached the
        // upper bound of the outer range.
        assertEquals(null, FicheTestSupport.callOnEdt(() -> last.getModel().getNextValue()));
        FicheTestSupport.onEdt(() -> last.setValue(2));
        // Dropping last to 2 must pull first down from 9 to 2.
        assertEquals(2, first.getValue());
        click(dialog, "OK");

        assertEquals(JSubRangeDialog.OK_OPTION, dialog.getReturnedValue());
        assertEquals(new SubRange(2, 2, 0, 10), dialog.getModel());
    }

    @Test
    public void cancelKeepsTheModelAndResetsTheSpinners() throws Exception {
        SampleJSubRangeDialog sample = new SampleJSubRangeDialog();
        JSubRangeDialog dialog = open(sample);
        // First is changed to 5 so that Cancel has an edit to undo.
        FicheTestSupport.onEdt(() -> FicheTestSupport.find(dialog, JSpinner.class, s -> true).setValue(5));
        click(dialog, "Cancel");

        assertEquals(JSubRangeDialog.CANCEL_OPTION, dialog.getReturnedValue());
        assertEquals(new SubRange(3, 7, 0, 10), dialog.getModel());
        assertEquals(3, FicheTestSupport.callOnEdt(() -> FicheTestSupport.find(dialog, JSpinner.class, s -> true).getValue()));
    }

    private static JSubRangeDialog open(SampleJSubRangeDialog sample) throws Exception {
        // The action is run with a null event and queued, because it shows the dialog and may not
        // return until the dialog closes.
        javax.swing.SwingUtilities.invokeLater(() -> sample.actionPerformed(null));
        return (JSubRangeDialog) FicheTestSupport.waitForWindow(w -> w instanceof JSubRangeDialog);
    }

    private static void click(JSubRangeDialog dialog, String text) throws Exception {
        JButton button = FicheTestSupport.callOnEdt(() -> FicheTestSupport.find(dialog, JButton.class, b -> text.equals(b.getText())));
        javax.swing.SwingUtilities.invokeLater(button::doClick);
        // This polls every 50 ms for up to 10 seconds until the dialog is no longer showing.
        long end = System.currentTimeMillis() + 10000;
        while (FicheTestSupport.callOnEdt(dialog::isShowing) && System.currentTimeMillis() < end) Thread.sleep(50);
    }
}
