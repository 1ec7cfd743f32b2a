/*
 * Combo box that shows a fixed prompt text in its closed display area while no item is selected.
 * Each constructor hands its items to JComboBox, stores the prompt, then installs the inner
 * renderer that puts the prompt in place.
 */
package pl.zenralix.utils.swing;

import java.awt.Component;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

public class JComboBoxWithPrompt extends JComboBox {
    private static final long serialVersionUID = 1L;  
        
    /**
     * Prompt text, read by the renderer each time the display area is painted; it is never added
     * to the model, so it cannot be selected.
     */
    private String initText;    
    
    public JComboBoxWithPrompt(ComboBoxModel model, String initText)
    {
        super(model);
        this.initText = initText;

        setRenderer(new ComboBoxCellRenderer());        
    }    
    
    public JComboBoxWithPrompt(Object [] items, String initText)
    {
        super(items);
        this.initText = initText;
        
        setRenderer(new ComboBoxCellRenderer());        
    }
    
    public JComboBoxWithPrompt(Vector<?> vector, String initText)
    {
    	super(vector);
    	this.initText = initText;
    	
    	setRenderer(new ComboBoxCellRenderer());
    }
    
    public JComboBoxWithPrompt(String initText)
    {
        super();
        this.initText = initText;
        
        setRenderer(new ComboBoxCellRenderer());        
    }
    
    class ComboBoxCellRenderer extends DefaultListCellRenderer 
    {
        private static final long serialVersionUID = 1L;

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) 
        {
            // The default renderer runs first so the label gets the standard colours, font and
            // value text; the prompt then only overwrites the text.
            super.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus);
            
            // show the prompt text in the combo box itself while nothing is selected
            if(index == -1 && JComboBoxWithPrompt.this.getSelectedIndex() == -1)
            {                
                // Index -1 is the closed box's own display area, not a drop-down row, so rows keep
                // their item text even when nothing is selected.
                setText(initText);                 
            }
                
            // The same label instance is returned for every cell, as with DefaultListCellRenderer.
            return this;
        }
    };    
}
