package pl.zenralix.utils.print.sample;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JPanel;

/**
 * Prints the panel itself: no image of it is made first and no resolution is set,
 * the panel paints straight onto the printer's graphics.
 */
public class PrintV4 implements Printable {

    private JPanel panel;

    public PrintV4(JPanel panel) {
        this.panel = panel;
    }

    public void print() {
        PrinterJob pj = PrinterJob.getPrinterJob();
        pj.setPrintable(this);
        // printDialog returns false when the user cancels, and then nothing is printed.
        if (pj.printDialog()) { //Ewentalny dialog drukowania
            try {
                pj.print();
            } catch (PrinterException e) {
                // A print failure only goes to stderr; the caller is not told.
                e.printStackTrace();
            }
        }
    }

    @Override
    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
        // Only the first page is printed; any other index stops the job.
        if (pageIndex != 0)
            return NO_SUCH_PAGE;
        Graphics2D g2d = (Graphics2D) graphics;
        // Moves the origin into the printable area so the page margins do not clip the panel.
        g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
        // No scaling is applied, so a panel larger than the imageable area is cut off.
        panel.printAll(g2d);
        return PAGE_EXISTS;
    }
}
