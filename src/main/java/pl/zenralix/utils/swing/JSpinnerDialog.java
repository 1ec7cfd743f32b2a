package pl.zenralix.utils.swing;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

/**
 * Modal "go to" dialog around a number spinner; showPointerDialog blocks and returns
 * CLOSED_OPTION, CANCEL_OPTION or OK_OPTION.
 */
public class JSpinnerDialog extends JDialog 
{
	private static final long serialVersionUID = 1L;
	
	// Dialog  output options
	public static final int CLOSED_OPTION  =  0;
	public static final int CANCEL_OPTION  =  1;
	public static final int OK_OPTION      =  2;
	// Dialog config variables - default values
	private static final int    DEF_SPINNER_SIZE   =  65; 
	private static final int    DEF_SPINNER_STEP   =   1;	
	private static final String DEF_OK_BUTTON_TEXT = "OK";
	private static final String DEF_CANCEL_BUTTON_TEXT = "Cancel";
	private static final String DEF_GOTO_LABEL_TEXT = "Go to:";
	// Dialog Config variables
	private int          spinnerSize;
	private ArrayList<Image>  appIconList;
	private String       okButtonText;
	private String       cancelButtonText;
	private String       gotoLabelText;
	// Dialog components
	private JButton      okButton;
	private JButton      cancelButton;
	private JLabel       gotoLabel;
	private JSpinner     spinner;
	// Rolling value
	private int beginVal;                                        // Value gets from spinner when dialog was opened
	/**
	 * When false, close and cancel put back the value read when the dialog was opened.
	 */
	private boolean changeModelAfterDialogWasCanceled;           // If false, spinner value is restored when dialog is closed or canceled.
	// Output variables
	private int          outputOption;
	
	// Public constructor
	public JSpinnerDialog(
			Frame frame,
			ArrayList<Image> appIconList, String title, 
			boolean changeModelAfterDialogWasCanceled, 
			int value, int minimum, int maximum, int step,
			String okButtonText, String cancelButtonText, String gotoLabelText, 
			int spinnerSize)
	{
		// Modal, so setVisible(true) in showPointerDialog blocks until a handler disposes the
		// dialog.
		super(frame, title, true);           // Modal dialog
		// Save config values
		this.appIconList                = appIconList;
		this.changeModelAfterDialogWasCanceled = changeModelAfterDialogWasCanceled;
		this.okButtonText               = okButtonText;
		this.cancelButtonText           = cancelButtonText;
		this.gotoLabelText              = gotoLabelText;
		this.spinnerSize                = spinnerSize;
		
		// Create components
		initComponents     (    value, minimum, maximum,     step );
		// Setup layout
		setupLayout        (                     );
		// Register events
		registerEvents     (                     );
	}
	// Public constructor with missing optional parameters
	public JSpinnerDialog(Frame frame, String title, boolean changeModelAfterDialogWasCanceled, int value, int minimum, int maximum)
	{
		this( 
			frame, 
			null, title, 
			changeModelAfterDialogWasCanceled, 
			value, minimum, maximum, 
			JSpinnerDialog.DEF_SPINNER_STEP, 
			JSpinnerDialog.DEF_OK_BUTTON_TEXT, 
			JSpinnerDialog.DEF_CANCEL_BUTTON_TEXT, 
			JSpinnerDialog.DEF_GOTO_LABEL_TEXT, 
			JSpinnerDialog.DEF_SPINNER_SIZE); 
	}
	
	// Creates Dialog Components
	private void initComponents(int value, int minimum, int maximum, int step)
	{
		// Set program icon
		if (appIconList!=null)
		setIconImages(appIconList);
		
		// Closing is done in onCloseDialog so the result and rollback are set first.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE); // X button does nothing by default
		setResizable(false);                          // User can't change the size of this dialog
		// Set components
		gotoLabel = new JLabel(  );    gotoLabel.setText(gotoLabelText);
		okButton = new JButton(  );         okButton.setText(okButtonText);
		cancelButton = new JButton();   cancelButton.setText(cancelButtonText);
		// Set spinner number model 
		SpinnerNumberModel model = new SpinnerNumberModel( value, minimum, maximum, step );
		// SpinnerNumberModel rejects value outside minimum..maximum with IllegalArgumentException.
		spinner    = new JSpinner(   model );
	}
	
	
	
	// Sets layout
	private void setupLayout()
	{
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(gotoLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(spinner, GroupLayout.PREFERRED_SIZE, spinnerSize, GroupLayout.PREFERRED_SIZE)
						.addContainerGap()
						)
						.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(okButton)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(cancelButton)
								.addContainerGap()
								)
				);
		// OK and Cancel get the same width.
		layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {okButton, cancelButton});
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(spinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(gotoLabel)
								)
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(okButton)
										.addComponent(cancelButton)
										)
										.addContainerGap()
										)
				);
	}
	

	 // Shows dialog and get from it option
	public int showPointerDialog( )
	{
		// Save beging value
		beginVal = (Integer)spinner.getModel().getValue();
		// Re-pack dialog
		pack();
		// Move dialog over parent
		setLocationRelativeTo(getOwner());
		// Show dialog
		setVisible(true);
		
		// Return option which user choosed
		return outputOption;
	}
	
	// Returns option which user choosed
	public int       getReturnedValue()
	{
		return    outputOption;
	}
	
	// Returns value from spinner
	public int       getSpinnerVal()
	{
		// The cast holds because the model was built from ints; a model with another number type
		// set through setModel would fail here.
		return (Integer) spinner.getValue();
	}
	
	// Returns model from spinner
	public SpinnerNumberModel getModel()
	{
		return (SpinnerNumberModel) spinner.getModel();
	}
	
	// Set model to spinner
	public void setModel (SpinnerNumberModel model)
	{
		spinner.setModel(model);
		
		// The focus and key listeners are added only here, so a dialog that never gets a model
		// through setModel has none on its text field.
		if (spinner.getEditor() instanceof JSpinner.DefaultEditor)
		{
		    // Focus listener - select whole content of text fild editor
    	JTextField textField = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
		    textField.addFocusListener(new FocusAdapter() {
		        @Override
		        public void focusGained(final FocusEvent pE) {
		        	// Resetting the text before selectAll keeps the selection over the full text
		        	// when focus arrives.
		        	textField.setText(textField.getText());
		        	textField.selectAll();
		        }
		    });
		    // KeyListener for ESC and Enter keys
		    textField.addKeyListener(new KeyAdapter ()
		    {
		    	// The editor's text field may consume Esc and Enter before the root-pane bindings
		    	// see them, so both are handled here too.
		    	@Override
		        public void keyPressed( KeyEvent e ) 
		        {
		            if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
		            	onEscButtonWasPressed();
		            else
		            if (e.getKeyCode() == KeyEvent.VK_ENTER) 
		                onEnterButtonWasPressed();
		        }
		    });
		}
		else
        {
            // Fires only with assertions enabled; otherwise a custom editor silently gets no
            // listeners.
            assert false : "Unknown JSpinner editor";
        }
	}
	
	//================================ Private methods =======================================
	// Register events handlers 
	private void registerEvents()
	{		
		// JDialog X close button
		addWindowListener(new WindowAdapter() 
		{ public void windowClosing(WindowEvent e) { onCloseDialog() ;  } });
		
		// JDialog ESC  key listener
		getRootPane().registerKeyboardAction(
				new ActionListener() 
                {public void actionPerformed(ActionEvent e) 
                { onEscButtonWasPressed ();}}, 
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), 
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		// JDialog Enter key listener
		getRootPane().registerKeyboardAction(
	            new ActionListener() 
	            {public void actionPerformed(ActionEvent e) 
	            { onEnterButtonWasPressed ();}}, 
	            KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), 
	            JComponent.WHEN_IN_FOCUSED_WINDOW);
		
		// Action on OK button
		okButton.addActionListener(new ActionListener()
        {public void actionPerformed(ActionEvent e) 
		{ onApplayDialog(       );       }});
		
		// Action on Cancel  button
		cancelButton.addActionListener(new ActionListener()
        {public void actionPerformed(ActionEvent e) 
		{ onCancelDialog(       );       }});
	}
	
	// On dialog was closed by X button
	protected void onCloseDialog()
	{
		// Set return value
		outputOption = CLOSED_OPTION;
		// Check if user want rollback to previous model
		if (! changeModelAfterDialogWasCanceled) spinner.setValue(beginVal);
		// Hide dialog
		setVisible(false);
		// Dispose all resources
		dispose();
	}
		
	// On dialog was canceled by cancel button
	protected void onCancelDialog()
	{
		// Set return value
		outputOption = CANCEL_OPTION;
		// Check if user want rollback to previous model
		if (! changeModelAfterDialogWasCanceled) spinner.setValue(beginVal);
		// Hide dialog
		setVisible(false);
		// Dispose all resources
		dispose();
	}
	
	// On dialog was approved by button or Enter key
	protected void onApplayDialog()
	{
		// Set return value
		outputOption = OK_OPTION;
		// Hide dialog
		setVisible(false);
		// Dispose all resources
		dispose();
	}
	
	// On ESC key was pressed
	protected void onEscButtonWasPressed ()
	{
		// Esc is handled like the X button: CLOSED_OPTION, with a rollback unless changes are
		// kept.
		onCloseDialog();
	}
	
	// On Enter key was pressed
	protected void onEnterButtonWasPressed ()
	{
		// If OK button is enabled and Cancel button is not focused
		if (okButton.isEnabled() && 
			!cancelButton.isFocusOwner())
		{
			// Commits typed text so getSpinnerVal sees it; unparsable text is dropped and the last
			// valid value is kept.
			try {
				// Commiting spinner edits before calling onApplayDialog() where we can get spinner value;
				spinner.commitEdit();
				} catch (ParseException pe) {/*Do nothing*/ }
			// Close dialog with apply option (OK button was pressed)
		    onApplayDialog();
		}
		// If cancel button is focused
		else if (cancelButton.isFocusOwner())
		{
			// Close with cancel option (Cancel button was pressed)
			onCancelDialog();
		}
	}
	
	
}
