/*
 * Prints the component image through the AWT PrintJob API: the toolkit shows a print dialog for
 * the parent frame, the image is drawn at the page origin, and end() sends the page.
 */
package pl.zenralix.utils.print.sample;

import java.awt.Graphics;
import java.awt.PageAttributes;
import java.awt.PrintJob;
import java.awt.Toolkit;

import javax.swing.JFrame;

import pl.zenralix.utils.print.swing.JComponentImage;

public class PrintV1 extends AbstractPrint {
    private JFrame parentFrame;

    public PrintV1(JFrame parentFrame, JComponentImage imagePanel) {
        super(imagePanel);
        this.parentFrame = parentFrame;
    }

    @Override
    public void print() { //Wywo³anie inicjalizacji drukowania
        PageAttributes pa = new PageAttributes();
        // The resolution field from AbstractPrint, 72 unless a setter changed it.
        pa.setPrinterResolution(resolution);
        PrintJob pj = Toolkit.getDefaultToolkit().getPrintJob(parentFrame,
                "Java Printing", null, pa);
        if (pj == null) //Dialog drukowania anulowany
            return;
        Graphics g = pj.getGraphics();
        setRenderingHints(g);
        // The freshly repainted image is drawn unscaled at the Graphics origin.
        g.drawImage(componentImage.repaintImage(),0,0, null);
        pj.end();
    }

    private void setRenderingHints(Graphics g) {

    }
}
