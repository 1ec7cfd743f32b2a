/*
 * Builds a Swing panel with one row of radio buttons per Java2D rendering-hint key and applies the
 * chosen values to a Graphics2D through HintsManager. The constructor fills hintArray first, then
 * createGUI lays the rows out in a grid; createGUI iterates hintArray, so it needs this order.
 * Each Hint owns a label and a button group whose first button, "None", carries a null value.
 * setHints reads the selected button of every Hint at call time, so panel changes apply on the
 * next call and keys left at None are not set.
 */
package pl.zenralix.utils.print.sample;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import pl.zenralix.utils.print.swing.HintsManager;

public class RenderingHintsPanel implements HintsManager{
    /**
     * When true, setHints logs each applied key and value to standard output.
     */
    private static boolean PRINT_HINTS = false;

    private JPanel panel;
    /**
     * Rows in display order; each Hint's buttons carry both the key and a value.
     */
    protected ArrayList<Hint> hintArray;


    public RenderingHintsPanel() {
        createHintArray();
        createGUI();
    }

    protected void createGUI() {
        panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        // One constraints object is reused for every cell: addGB sets gridx and gridy before each
        // add, and GridBagLayout copies the constraints on add.
        GridBagConstraints gridBagConstraints = new GridBagConstraints(); //Ograniczenia layoutu
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.ipadx = 5;

        int row = 0;
        for(Hint hint:hintArray) {
            int col=0;
            hint.getHintLabel().setForeground(Color.RED);

            addGB(hint.getHintLabel(), gridBagConstraints, col, row);
            col++;
            for(EXJRadioButton rb:hint.getRadioButtonList()) {
                // Only the None button has a null value, so every row starts on None. For
                // KEY_ANTIALIASING the row is label, None, DEFAULT, OFF and ON in columns 0 to 4.
                if(rb.getHintValue()==null) //Klucz do programatycznej identyfikacji przycisku domyœlnego
                    rb.setSelected(true);

                addGB(rb, gridBagConstraints, col, row);
                col++;
            }

            row++;
        }
    }


    private void addGB(JComponent component, GridBagConstraints gridBagConstraints, int col, int row) {
        gridBagConstraints.gridx = col;
        gridBagConstraints.gridy = row;
        panel.add(component, gridBagConstraints);
    }


    //Hint with "NONE" option"

    protected void createHintArray() {
        hintArray = new ArrayList<>();

        hintArray.add(new Hint( RenderingHints.KEY_ALPHA_INTERPOLATION,
                null,
                RenderingHints.VALUE_ALPHA_INTERPOLATION_DEFAULT,
                RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY,
                RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED));

        hintArray.add(new Hint( RenderingHints.KEY_ANTIALIASING,
                null,
                RenderingHints.VALUE_ANTIALIAS_DEFAULT,
                RenderingHints.VALUE_ANTIALIAS_OFF,
                RenderingHints.VALUE_ANTIALIAS_ON));

        hintArray.add(new Hint( RenderingHints.KEY_COLOR_RENDERING,
                null,
                RenderingHints.VALUE_COLOR_RENDER_DEFAULT,
                RenderingHints.VALUE_COLOR_RENDER_QUALITY,
                RenderingHints.VALUE_COLOR_RENDER_SPEED));

        hintArray.add(new Hint( RenderingHints.KEY_DITHERING,
                null,
                RenderingHints.VALUE_DITHER_DEFAULT,
                RenderingHints.VALUE_DITHER_DISABLE,
                RenderingHints.VALUE_DITHER_ENABLE));

        hintArray.add(new Hint( RenderingHints.KEY_FRACTIONALMETRICS,
                null,
                RenderingHints.VALUE_FRACTIONALMETRICS_DEFAULT,
                RenderingHints.VALUE_FRACTIONALMETRICS_OFF,
                RenderingHints.VALUE_FRACTIONALMETRICS_ON));

        hintArray.add(new Hint( RenderingHints.KEY_INTERPOLATION,
                null,
                RenderingHints.VALUE_INTERPOLATION_BICUBIC,
                RenderingHints.VALUE_INTERPOLATION_BILINEAR,
                RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR));

        hintArray.add(new Hint( RenderingHints.KEY_RENDERING,
                null,
                RenderingHints.VALUE_RENDER_DEFAULT,
                RenderingHints.VALUE_RENDER_QUALITY,
                RenderingHints.VALUE_RENDER_SPEED));

        hintArray.add(new Hint( RenderingHints.KEY_STROKE_CONTROL,
                null,
                RenderingHints.VALUE_STROKE_DEFAULT,
                RenderingHints.VALUE_STROKE_NORMALIZE,
                RenderingHints.VALUE_STROKE_PURE));

        // Four values here, so this row has six cells: label, None and four values.
        hintArray.add(new Hint( RenderingHints.KEY_TEXT_ANTIALIASING,
                null,
                RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT,
                RenderingHints.VALUE_TEXT_ANTIALIAS_GASP,
                RenderingHints.VALUE_TEXT_ANTIALIAS_OFF,
                RenderingHints.VALUE_TEXT_ANTIALIAS_ON));

        // The contrast key takes Integers from 100 to 250.
        hintArray.add(new Hint( RenderingHints.KEY_TEXT_LCD_CONTRAST,
                null,
                100,
                150,
                200,
                250));
    }

    public JPanel getPanel() {
        return panel;
    }

    @Override
    public void setHints(Graphics2D g2d) {
        if(PRINT_HINTS)
            System.out.println("Applaying rendering hints for Graphics2D object:");

        // Keys at None are skipped, leaving whatever value g2d already had for them.
        for(Hint hint:hintArray)
            if(hint.getHintValue()!=null) {
                g2d.setRenderingHint(hint.getHintKey(), hint.getHintValue());

                if(PRINT_HINTS)
                    System.out.println("key = " + hint.getHintKey() + "; value = " + hint.getHintValue());
                }
    }



    /*
        Rozszerzenie JRadioButton o atrybut potrzebny do zmiany rendering hints dla obiektu Graphics2D
    */
    protected static class EXJRadioButton extends JRadioButton { //static nested
        private static final long serialVersionUID = 1L;
        private RenderingHints.Key hintKey;
        private Object hintVal;

        /**
         * Stores the key and value a selection stands for, so the chosen button can be turned back
         * into a hint; a null value marks None.
         */
        public EXJRadioButton(String text, RenderingHints.Key hintKey, Object hintVal) {
            super(text);
            this.hintKey = hintKey;
            this.hintVal = hintVal;
        }
        public RenderingHints.Key getHintKey() {
            return hintKey;
        }
        public Object getHintValue() {
            return hintVal;
        }
    }


    protected static class Hint { //static nested
        final static String NONE = "None";

        protected RenderingHints.Key hintKey;
        protected List<Object> hintValues;
        protected JLabel lbHintKey;
        protected List<EXJRadioButton> rbList;

        /**
         * Buttons follow the order of values after None: four values give rbList five buttons,
         * with None at index 0. The ButtonGroup allows one selected button per row.
         */
        public Hint(RenderingHints.Key key, Object initVal, Object... values) {
            this.hintKey = key;
            this.hintValues = Arrays.asList(values);

            this.lbHintKey = new JLabel(hintKey.toString());

            this.rbList = new ArrayList<>();
            ButtonGroup btnGrp = new ButtonGroup();

            EXJRadioButton noneRb = new EXJRadioButton(NONE, key, null);
            this.rbList.add(noneRb);
            btnGrp.add(noneRb);
            for(Object hintVal:values) {
                // The label is the value's toString, so Integer 150 shows as "150".
                EXJRadioButton rb = new EXJRadioButton(hintVal.toString(), key, hintVal);
                this.rbList.add(rb);
                btnGrp.add(rb);
            }
        }

        public JLabel getHintLabel() {
            return lbHintKey;
        }

        public List<EXJRadioButton> getRadioButtonList(){
            return rbList;
        }

        public RenderingHints.Key getHintKey() {
            return hintKey;
        }

        /**
         * Returns the value of the selected button, which is null for None. If nothing is selected
         * it also returns null, and the assert fails when assertions are enabled.
         */
        public Object getHintValue() {
            for(EXJRadioButton btn:rbList)
                if(btn.isSelected())
                    return btn.getHintValue();

            assert false:"The no button is selected for the hint key: " + hintKey;
            return null;
        }

        /**
         * Selects the button whose value equals value, and the ButtonGroup deselects the rest. A
         * value not in the row leaves the selection unchanged; null selects None at index 0.
         */
        public void setHintValue(Object value) {
            if(value!=null) {
                for(EXJRadioButton rb:rbList)
                    if(value.equals(rb.getHintValue()))
                        rb.setSelected(true);
            } else
                rbList.get(0).setSelected(true);
        }
    }
}
