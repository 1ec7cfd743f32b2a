package pl.zenralix.utils.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;

import pl.zenralix.fiche.gui.DialogKeyStrokes;

/**
 * Modal error dialog offering Retry, Ignore or Abort; showDialog blocks and returns one of the
 * *_OPTION values.
 */
public class JRetryIgnoreAbortDialog extends JDialog
{
	private static final long serialVersionUID = 1L;

	public static final int CLOSE_OPTION        = 0;
	public static final int RETRY_OPTION        = 1;
	public static final int IGNORE_OPTION       = 2;
	public static final int ABORT_OPTION        = 3;
	
	// Struktura okna dialogowego
	private static final Border CONTENT_PANEL_BORDER = BorderFactory.createEmptyBorder(10,10,10,10);
	private static final Border BUTTON_PANEL_BORDER  = BorderFactory.createEmptyBorder(16,0 ,8 ,0 );
	/**
	 * Width of at least 350px; height 0 lets pack decide.
	 */
	private static final Dimension MIN_DIALOG_SIZE = new Dimension(350, 0);
	
	// Default String array
	protected final String DEF_RES_VAL_DIALOG_TITLE                = "Error";
	protected final String DEF_RES_VAL_RETRY_BUTTON_TEXT           = "Retry";
	protected final String DEF_RES_VAL_IGNORE_BUTTON_TEXT          = "Ignore";
	protected final String DEF_RES_VAL_ABORT_BUTTON_TEXT           = "Abort";
	
	/**
	 * Text shown next to the checkbox that lets the caller skip later prompts; its state is read
	 * through getAlwaysIgnoreValue.
	 */
	protected final String DEF_RES_VAL_ALWAYS_IGNORE_CHECKBOX_TEXT = "Always ignore - nerver ask me again.";
	
	// Text variables
	protected String RES_VAL_DIALOG_TITLE;
	protected String RES_VAL_RETRY_BUTTON_TEXT;
	protected String RES_VAL_IGNORE_BUTTON_TEXT;
	protected String RES_VAL_ABORT_BUTTON_TEXT;
	protected String RES_VAL_ALWAYS_IGNORE_CHECKBOX_TEXT;
	
	// Dialog's components
	protected JLabel errorLabel;
	protected JButton retryButton;
	protected JButton ignoreButton;
	protected JButton abortButton;
	protected JCheckBox alwaysIgnoreCheckbox;
	
	/**
	 * Stays at 0, equal to CLOSE_OPTION, until a handler sets it.
	 */
	protected int returnVal;
	
	/////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////
	public JRetryIgnoreAbortDialog(Frame frame) 
	{
		// Built without the modal flag; initComponents turns modality on before the dialog is
		// first shown.
		super(frame);
		// Get text values from resource file
		loadTextResources();
		// Create components
		initComponents();
		// Setup layout
		setupLayout();
		// Adding event listeners
		registerEvents();
	}
	
	
	/////////////////////////////////////////////////////////////////////////
	// loadTextResources - sets texts used by the dialog
	protected void loadTextResources()
	{
		// Subclasses can override loadTextResources to supply other texts; it runs before
		// initComponents, which reads these fields.
		RES_VAL_DIALOG_TITLE                  = DEF_RES_VAL_DIALOG_TITLE;
		RES_VAL_RETRY_BUTTON_TEXT             = DEF_RES_VAL_RETRY_BUTTON_TEXT;
		RES_VAL_IGNORE_BUTTON_TEXT            = DEF_RES_VAL_IGNORE_BUTTON_TEXT;
		RES_VAL_ABORT_BUTTON_TEXT             = DEF_RES_VAL_ABORT_BUTTON_TEXT;
		RES_VAL_ALWAYS_IGNORE_CHECKBOX_TEXT   = DEF_RES_VAL_ALWAYS_IGNORE_CHECKBOX_TEXT;
	}
	
	
	/////////////////////////////////////////////////////////////////////////
	// InitComponents - init dialog's components (JButtons, JLabels, ect.) 
	protected void initComponents()
	{
		// Set title
		setTitle(RES_VAL_DIALOG_TITLE);
		// Set minimum size
		setMinimumSize(MIN_DIALOG_SIZE);
		// This dialog is modal - to work with this dialog main window must be disabled
		setModal(true);
		// User can't change size of this dialog.
		setResizable(false);
		
		// Create components
		errorLabel = new JLabel();
		
		// Uses the look-and-feel's standard error icon; text sits at the top so long messages line
		// up with it.
		errorLabel.setIcon(UIManager.getIcon("OptionPane.errorIcon"));
		errorLabel.setVerticalTextPosition(SwingConstants.TOP);
		
		retryButton   = new JButton (RES_VAL_RETRY_BUTTON_TEXT );
		ignoreButton  = new JButton (RES_VAL_IGNORE_BUTTON_TEXT);
		abortButton   = new JButton (RES_VAL_ABORT_BUTTON_TEXT );
		alwaysIgnoreCheckbox  = new JCheckBox(RES_VAL_ALWAYS_IGNORE_CHECKBOX_TEXT  );
	}
	
	
	/////////////////////////////////////////////////////////////////////////
	// setupLayout - setup layout manager of this dialog
	protected void setupLayout()
	{
		// Create content panel and its layout
		JPanel contentPanel = new JPanel( new BorderLayout() );
		// Set content panel's border
		contentPanel.setBorder( CONTENT_PANEL_BORDER );
		
		// Create custom panel:
		JSameSizeComponentsPanel buttonsPanel = new JSameSizeComponentsPanel           ( 
					       JSameSizeComponentsPanel.HORIZONATL, 
					       10,                                         
					       JSameSizeComponentsPanel.CENTER );
		
		// Add buttons to the button panel
		buttonsPanel.addToInternalPanel( retryButton       );
		buttonsPanel.addToInternalPanel( ignoreButton      );
		buttonsPanel.addToInternalPanel( abortButton       );
		
		// Set button panel's border
		buttonsPanel.setBorder(BUTTON_PANEL_BORDER);
		
		// Add components to the content panel
		contentPanel.add( errorLabel         , BorderLayout.NORTH  );
		// All three buttons go through the same-size panel so they share one width.
		contentPanel.add( buttonsPanel       , BorderLayout.CENTER );
		contentPanel.add( alwaysIgnoreCheckbox, BorderLayout.SOUTH );
		
		// Set default panel		
		setContentPane(contentPanel);
	}
	
	/////////////////////////////////////////////////////////////////////////
	// registerEvents
	protected void registerEvents()
	{
		// Listener for window closing ( X, ALT+F4 only )
		addWindowListener(new WindowAdapter() 
		{ public void windowClosing(WindowEvent e) { closeDialog(CLOSE_OPTION); } });
		
        // Key listener for the close keystroke
		getRootPane().registerKeyboardAction(
		new ActionListener() 
		{public void actionPerformed(ActionEvent e) 
			{ closeDialog(CLOSE_OPTION);}}, 
			DialogKeyStrokes.CLOSE, 
			JComponent.WHEN_IN_FOCUSED_WINDOW);
        
		// Listener for button events
		retryButton.addActionListener(new ActionListener()
        { public void actionPerformed(ActionEvent e) 
        { 
        	// Clear alwaysIgnoreCheckbox 
        	alwaysIgnoreCheckbox.setSelected(false);
        	// Clearing the checkbox means only Ignore can leave "always ignore" selected; the
        	// caller reads it after showDialog returns.
        	closeDialog(RETRY_OPTION); 
        }});
		
		ignoreButton.addActionListener(new ActionListener()
        { public void actionPerformed(ActionEvent e) 
        { closeDialog(IGNORE_OPTION); }});
		
		abortButton.addActionListener(new ActionListener()
        { public void actionPerformed(ActionEvent e) 
        { 
        	// Clear alwaysIgnoreCheckbox 
        	alwaysIgnoreCheckbox.setSelected(false);
        	closeDialog(ABORT_OPTION); 
        }});
	}
	

	/////////////////////////////////////////////////////////////////////////
	// showDialog
	public int showDialog(String message) 
	{
		// Set label message
		errorLabel.setText(message);
		// Size dialog window to text
		pack();
		// Set center location
		setLocationRelativeTo(getOwner());
		// Display window
		setVisible(true);
		// Reached only after the modal dialog is hidden by closeDialog.
		return returnVal;
	}
	
	
	/////////////////////////////////////////////////////////////////////
	// closeDialog - closes this dailog
	protected void closeDialog(int  returnVal)
	{	
		// The result must be stored before hiding, because hiding releases showDialog, which
		// returns this value.
		this.returnVal = returnVal;
		setVisible(false);
		dispose();
	}
	
	/////////////////////////////////////////////////////////////////////
	// getAlwaysIgnoreValue - return true if alwaysIgnoreCheckbox is selected
	public boolean getAlwaysIgnoreValue()
	{
		return alwaysIgnoreCheckbox.isSelected();
	}
	
	/////////////////////////////////////////////////////////////////////
	// setAlwaysIngoreValue - sets ignore value on alwaysIgnoreCheckbox
	public void setAlwaysIngoreValue(boolean selected)
	{
		alwaysIgnoreCheckbox.setSelected(selected);
	}
	
}
