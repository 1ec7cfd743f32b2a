/*
 * Information dialog that shows a caller-supplied label above a checkbox, with a rigid vertical
 * gap of configurable height between them. The checkbox is created once in the constructor and
 * kept, so the user's choice can be read with getCheckboxSelection after showDialog returns.
 * showDialog rebuilds the panel on each call and returns nothing; the dialog offers only an OK
 * button.
 */
package pl.zenralix.utils.swing;

import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class JInfoDialogWithAskAgainCheckbox
{    
    private static final Border  CHECKBOX_BORDER = BorderFactory.createEmptyBorder();
    private static final boolean DEF_CHECKBOX_SELECTION = false;
    
    // Call variables
    private String dialogTitle;
    private JLabel labelMsg;    
    private JCheckBox showAgainCheckbox;
    /**
     * Width 0 and the height given to the constructor; for example, a height of 9 gives the same
     * gap as the confirm dialog's fixed one.
     */
    private Dimension spaceBetweenMsgAndCheckbox;
        
    // Display arguments:
    // - String dialogTitle
    // - JLabel labelMsg : label containing the text to display into the dialog
    // - String checkboxText
    // - boolean checkboxSelected
    // - int spaceBetweenMsgAndCheckboxHeight
    public JInfoDialogWithAskAgainCheckbox(String dialogTitle, JLabel labelMsg, String checkboxText, boolean checkboxSelected, int spaceBetweenMsgAndCheckboxHeight)
    {
        this.dialogTitle = dialogTitle;
        // Only the reference is stored, so later changes the caller makes to the label show up at
        // the next showDialog.
        this.labelMsg = labelMsg;
                
        showAgainCheckbox = new JCheckBox(checkboxText);
        showAgainCheckbox.setSelected(checkboxSelected);        
        spaceBetweenMsgAndCheckbox = new Dimension(0, spaceBetweenMsgAndCheckboxHeight);
        
        // Empty border removes the checkbox's default padding in the vertical panel.
        showAgainCheckbox.setBorder(CHECKBOX_BORDER);
    }
    
    // Display arguments:
    // - String dialogTitle
    // - JLabel labelMsg : label containing the text to display into the dialog
    // - String checkboxText
    // - int spaceBetweenMsgAndCheckboxHeight
    // Default checkbox option: DEF_CHECKBOX_SELECTION
    public JInfoDialogWithAskAgainCheckbox(String dialogTitle, JLabel labelMsg, String checkboxText, int spaceBetweenMsgAndCheckboxHeight)
    {
        // Delegates with DEF_CHECKBOX_SELECTION, so the checkbox starts unchecked.
        this(dialogTitle, labelMsg, checkboxText, DEF_CHECKBOX_SELECTION, spaceBetweenMsgAndCheckboxHeight);
    }   
    
    public void showDialog(Frame parent)
    {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        
        // The same label and checkbox are added to a fresh panel on each call, which moves them
        // out of the previous panel and keeps repeated calls working.
        panel.add(labelMsg);         
        panel.add(Box.createRigidArea(spaceBetweenMsgAndCheckbox));
        panel.add(showAgainCheckbox);
        
        // Blocks until the user closes the dialog. How it was closed is not reported, only the
        // checkbox state is kept.
        JOptionPane.showMessageDialog(parent, new Object[]{panel}, dialogTitle, JOptionPane.INFORMATION_MESSAGE);
    }      
    
    public void showDialog(Frame parent, boolean checkboxSelected)
    {
        // Overrides the stored state before showing, for example to reset the checkbox each time.
        showAgainCheckbox.setSelected(checkboxSelected);
        showDialog(parent);
    }
    
    public void setCheckboxSelection(boolean selected)
    {
        showAgainCheckbox.setSelected(selected);
    }
    
    public boolean getCheckboxSelection()
    {
        return showAgainCheckbox.isSelected();
    }
}
