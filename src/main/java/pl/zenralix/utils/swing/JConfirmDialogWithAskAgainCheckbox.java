/*
 * Yes/no confirmation dialog with a checkbox under the message. The constructor builds the
 * checkbox once and keeps it, so its state survives between showDialog calls and can be read with
 * getCheckboxSelection once the dialog has closed. showDialog builds a fresh panel on each call
 * and returns the JOptionPane result, which is one of the constants exposed here.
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

public class JConfirmDialogWithAskAgainCheckbox 
{
    /* Return values */
    public static final int YES_OPTION = JOptionPane.YES_OPTION;
    public static final int NO_OPTION = JOptionPane.NO_OPTION;
    public static final int CLOSED_OPTION = JOptionPane.CLOSED_OPTION;
    
    // Constants
    private static final Dimension SPACE_BETWEEN_MSG_AND_CHECKBOX = new Dimension(0,9);
    /**
     * Empty border removes the checkbox's default padding inside the vertical panel.
     */
    private static final Border    CHECKBOX_BORDER = BorderFactory.createEmptyBorder();
    private static final boolean   DEF_CHECKBOX_SELECTION = false;
    
    // Call variables
    private String dialogTitle;
    private String dialogMsg;    
    private JCheckBox showAgainCheckbox;
    
    // Display arguments:
    // - String dialogTitle
    // - String dialogMsg
    // - String checkboxText
    // - boolean checkboxSelected
    public JConfirmDialogWithAskAgainCheckbox(String dialogTitle, String dialogMsg, String checkboxText, boolean checkboxSelected)
    {
        this.dialogTitle = dialogTitle;
        this.dialogMsg = dialogMsg;
        
        showAgainCheckbox = new JCheckBox(checkboxText);
        showAgainCheckbox.setSelected(checkboxSelected);
        showAgainCheckbox.setBorder(CHECKBOX_BORDER);
    }
    
    // Display arguments:
    // - String dialogTitle
    // - String dialogMsg
    // - String checkboxText
    // Default checkbox option: DEF_CHECKBOX_SELECTION
    public JConfirmDialogWithAskAgainCheckbox(String dialogTitle, String dialogMsg, String checkboxText)
    {
        // Delegates with DEF_CHECKBOX_SELECTION, so the checkbox starts unchecked.
        this(dialogTitle, dialogMsg, checkboxText, DEF_CHECKBOX_SELECTION);
    }      
    
    public int showDialog(Frame parent)
    {
        // A new panel is built on every call; adding the kept checkbox to it detaches the checkbox
        // from any earlier panel, so repeated calls reuse the same checkbox.
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        
        panel.add(new JLabel(dialogMsg));
        panel.add(Box.createRigidArea(SPACE_BETWEEN_MSG_AND_CHECKBOX));
        panel.add(showAgainCheckbox);

        // Passing the panel inside an Object array makes JOptionPane lay it out as the message
        // component. The call blocks until the user answers, so the checkbox state is final when
        // this returns.
        return JOptionPane.showConfirmDialog(parent, new Object[]{panel}, dialogTitle, JOptionPane.YES_NO_OPTION);
    }   
    
    public int showDialog(Frame parent, boolean checkboxSelected)
    {
        // Overrides the stored state before showing, for example to reset the checkbox to
        // unchecked on every display.
        showAgainCheckbox.setSelected(checkboxSelected);
        return showDialog(parent);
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
