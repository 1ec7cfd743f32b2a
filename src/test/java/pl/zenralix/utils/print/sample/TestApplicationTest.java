/*
 * Starts the print sample's frame on the event thread and saves its panel as a PNG, using a path
 * and value typed into the Save row. It then types 144 into the Refresh row, refreshes the preview
 * and checks the size of both the saved file and the preview. All the typing and clicking happens
 * in one event-thread task, so the file and the preview are read only after both clicks have
 * returned.
 */
package pl.zenralix.utils.print.sample;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import pl.zenralix.fiche.FicheTestSupport;
import pl.zenralix.utils.print.swing.JComponentImagePreview;

public class TestApplicationTest {

    @Test
    public void savesThePanelAsPngAndRefreshesThePreviewAtTheTypedDpi() throws Exception {
        // A fresh home gives the PNG a path where no earlier file lies.
        FicheTestSupport.freshHome();
        File png = new File(FicheTestSupport.HOME, "panel.png");
        FicheTestSupport.onEdt(() -> {
            try {
                new TestApplication().startApp();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        JFrame frame = (JFrame) FicheTestSupport.waitForWindow(w -> w instanceof JFrame);

        FicheTestSupport.onEdt(() -> {
            AbstractButton save = FicheTestSupport.find(frame, AbstractButton.class, b -> "Save".equals(b.getText()));
            // The text fields are searched only within the Save button's container: the one ending
            // in .png gets the target path and the one showing 144 gets 36.
            FicheTestSupport.find(save.getParent(), JTextField.class, f -> f.getText().endsWith(".png"))
                .setText(png.getPath());
            FicheTestSupport.find(save.getParent(), JTextField.class, f -> "144".equals(f.getText())).setText("36");
            save.doClick();
            AbstractButton refresh = FicheTestSupport.find(frame, AbstractButton.class, b -> "Refresh".equals(b.getText()));
            // The first text field beside the Refresh button is set to 144 before refreshing.
            FicheTestSupport.find(refresh.getParent(), JTextField.class, f -> true).setText("144");
            refresh.doClick();
        });

        BufferedImage image = ImageIO.read(png);
        // The same size of 144 by 109 is asserted for the saved image and for the refreshed
        // preview's preferred size.
        assertEquals(144, image.getWidth());
        assertEquals(109, image.getHeight());
        Dimension preview = FicheTestSupport.callOnEdt(() ->
            FicheTestSupport.find(frame, JComponentImagePreview.class, p -> true).getPreferredSize());
        assertEquals(new Dimension(144, 109), preview);
    }
}
