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

import pl.zenralix.utils.print.swing.JComponentImage;

public class PrintV2 extends AbstractPrint implements Printable {

    private static final int PAGE_EXISTS = 0;
    private static final int NO_SUCH_PAGE = 1;

    public PrintV2(JComponentImage componentImage) {
        super(componentImage);
    }

    @Override
    public void print() {
        //Printer Job
        PrinterJob pj = PrinterJob.getPrinterJob();
        //Printer Request Arribute Set - wykorzystywany to specyfikacji dokumentu
        PrintRequestAttributeSet printAttrSet = createDefPrintRequestAttributeSet();

        // The dialog may edit printAttrSet, and the same set is passed to the job so the user's
        // choices apply.
        if (pj.printDialog(printAttrSet)) { //Ewentalny dialog drukowania po którym mo¿na zmieniæ ustawienia drukowania
            // Uses the service chosen in the dialog, not the default printer.
            DocPrintJob docPrintJob = pj.getPrintService().createPrintJob();
            DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
            // SERVICE_FORMATTED.PRINTABLE makes the service call back print(Graphics, PageFormat,
            // int) on this object for each page.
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
        int result = NO_SUCH_PAGE;

        // Only one page exists; returning NO_SUCH_PAGE for any other index ends the job.
        if (pageIndex == 0) { //Drukowanie strony nr 0 czyli pierwszej strony dokumentu.
            componentImage.repaintImage();
            Graphics2D g2d = (Graphics2D) graphics;
            setRenderingHints(g2d);
            // Moves the origin to the printable area so the image is not clipped by the page
            // margins.
            g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());

            //Printable zak³ada, ¿e dla metody Print wartoœæ intereuja³a bêdzie wsp. w jednostkach z klasy PageFormat
            g2d.scale(72.0 / resolution, 72.0 / resolution); //Zmiana uk³adu wspó³rzêdnych w celu skalowania drukowanego obrazu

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
