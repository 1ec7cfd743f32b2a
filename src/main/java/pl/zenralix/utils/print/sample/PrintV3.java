/*
 * Prints the component image through the Java Print Service. print() opens a dialog preset with
 * the requested resolution, then submits this object as a Printable document. The service calls
 * back print(Graphics, PageFormat, int) for each page index. Only index 0 draws anything, so the
 * job has one page.
 */
package pl.zenralix.utils.print.sample;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.PrinterResolution;

import pl.zenralix.utils.print.swing.JComponentImage;

public class PrintV3 extends AbstractPrint implements Printable {

    private int PAGE_EXISTS = 0;
    private int NO_SUCH_PAGE = 1;

    public PrintV3(JComponentImage imagePanel) {
        super(imagePanel);
    }

    @Override
    public void print() {
        // The same value is used in both directions, so 300 requests 300x300 dpi.
        PrinterResolution printerResolution = new PrinterResolution(resolution, resolution, PrinterResolution.DPI);
        PrinterJob pj = PrinterJob.getPrinterJob();
        //Printer Request Arribute Set
        PrintRequestAttributeSet printAttrSet = createDefPrintRequestAttributeSet();
        // Added before the dialog so the dialog opens with this resolution; the same set, possibly
        // edited by the user, is passed to docPrintJob.print.
        printAttrSet.add(printerResolution);

        if (pj.printDialog(printAttrSet)) { //Ewentalny dialog drukowania po którym mo¿na zmieniæ ustawienia drukowania
            // Uses the service the user picked in the dialog.
            DocPrintJob docPrintJob = pj.getPrintService().createPrintJob();
            DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
            Doc doc = new SimpleDoc(this, flavor, null); //Wywo³ywana bêdzie metoda print z interfejsu Printable
            try {
                docPrintJob.print(doc, printAttrSet);
            } catch (PrintException e) {
                e.printStackTrace();
            }
        }
    }

    //Implementacja metody print z interfejsu Printable
    @Override
    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
        // The service keeps requesting pages until NO_SUCH_PAGE comes back, so index 1 ends the
        // job.
        int result = NO_SUCH_PAGE;

        if (pageIndex == 0) { //Drukowanie strony nr 0 czyli pierwszej strony dokumentu.
            // Repaint first so that getLastRepaintedImage returns the current content.
            componentImage.repaintImage();
            Graphics2D g2d = (Graphics2D) graphics;
            setRenderingHints(g2d);
            // Moves the origin to the imageable area so the image starts inside the printer
            // margins.
            g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());

            // Drawn without scaling: each image pixel takes one 1/72-inch unit of Printable user
            // space, whatever the resolution field holds.
            g2d.drawImage(componentImage.getLastRepaintedImage(), 0, 0, null);
            result = PAGE_EXISTS; //Potwierdzenie powodzenia drukowania strony
        }

        return result;
    }

    private void setRenderingHints(Graphics2D g2d) {

    }

    //Ustaw atrybuty domyœlne
    private PrintRequestAttributeSet createDefPrintRequestAttributeSet() {
        PrintRequestAttributeSet defAttrSet = new HashPrintRequestAttributeSet();

        return defAttrSet;
    }
}
