/*
 * Builds a fixed-size sample panel: a 288x218 layered pane with absolute positioning holding a
 * text pane from TextPaneFactory, wrapped in a JPanel whose gapless left FlowLayout pins the pane
 * at the top-left.
 */
package pl.zenralix.utils.print.sample;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JTextPane;

public class PanelFactory {

    public static JPanel getPanelV1() {
        final int WIDTH = 288; //pixel
        final int HEIGH = 218; //pixel
        JLayeredPane panel = new JLayeredPane();
        setComponentSize(panel, WIDTH, HEIGH);
        panel.setLayout(null);  //Bezwgle³dne pozycjonowanie komponentów

        JTextPane textPane = TextPaneFactory.createTextPaneV2(new Dimension(WIDTH, HEIGH));
        textPane.setLocation(0, 0);
        JLabel lbMieszko = new JLabel( new ImageIcon(".\\bin\\pl\\zenralix\\utils\\print\\sample\\MieszkoV1.png"));
        lbMieszko.setSize(150, 190);
        lbMieszko.setLocation(72, 6);

        // Layer 0 is the lowest layer of the JLayeredPane, so anything added on a higher layer is
        // painted above the text pane.
        panel.add(textPane, new Integer(0));

        JPanel wrapPanel = new JPanel();
        setComponentSize(wrapPanel , WIDTH, HEIGH);
        wrapPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        wrapPanel.add(panel);

        return wrapPanel;
    }


    /**
     * Minimum, preferred and maximum all equal the same size, so any layout manager keeps width x
     * height. setSize covers containers with a null layout, where no manager sizes the component.
     */
    protected static void setComponentSize(JComponent component, int width, int height) {
        Dimension size = new Dimension(width, height);
        component.setMinimumSize(size);
        component.setSize(size);
        component.setPreferredSize(size);
        component.setMaximumSize(size);
    }
}
