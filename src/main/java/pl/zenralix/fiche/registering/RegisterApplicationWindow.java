/*
 * Builds a modal, non-resizable serial-key dialog: an HTML info pane, a label with a serial text
 * field, and a right-aligned row of register, optional continue and cancel buttons. The
 * constructor loads localized texts and the icon, creates the components, lays them out and wires
 * their events, in that order. Each user action (a button click, the OK keystroke in the serial
 * field, the close keystroke or the window's close box) becomes a call on every registered
 * RegisterApplicationWindowListener. The dialog never closes itself; a listener must call
 * closeDialog. Callers fill it through setInfoText, setSerial and the button-enable setters, then
 * call showDialog on the EDT.
 */
package pl.zenralix.fiche.registering;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.EventListenerList;

import net.miginfocom.swing.MigLayout;

import pl.zenralix.fiche.gui.DialogKeyStrokes;
import pl.zenralix.fiche.res.IconResources;
import pl.zenralix.fiche.res.LangResources;
import pl.zenralix.utils.swing.EditorHyperlinkListener;

/**
 * A dialog where user can set his application serial key.
 */
public class RegisterApplicationWindow extends JDialog{
	private static final long serialVersionUID = 1L;
	/**
	 * Padding - extra space around the dialog frame.
	 */
	private static final Border CONTENT_PANEL_BORDER = BorderFactory.createEmptyBorder(0, 2, 2, 2);
	/**
	 * Zero-width empty border that replaces the editor pane's default border, so the pane adds no
	 * frame or margin of its own.
	 */
	private static final Border EDITORPANE_BORDER = BorderFactory.createEmptyBorder(0, 0, 0, 0);
	/** length of the serial text field. */
	protected static final int SERIAL_TEXT_FIELD_SIZE = 60;
	/**
	 * Dialog title resource key
	 */
	protected static final String RES_KEY_DIALOG_TITLE = "RegisterApplicationWindow.Title";
	/**
	 * Serial label text resource key
	 */
	protected static final String RES_KEY_LABEL_SERIAL_TEXT = "RegisterApplicationWindow.Label.Serial";
	/**
	 * Register button text resource key
	 */
	protected static final String RES_KEY_REGISTER_BUTTON_TEXT = "RegisterApplicationWindow.Button.Register";
	/**
	 * Continue button text resource key. The button is created and wired even when
	 * continueButtonVisible is false, but then setupLayout never adds it to the panel.
	 */
	protected static final String RES_KEY_CONTINUE_BUTTON_TEXT = "RegisterApplicationWindow.Button.Continue";	
	/**
	 * Cancel button text resource key
	 */
	protected static final String RES_KEY_CANCEL_BUTTON_TEXT = "RegisterApplicationWindow.Button.Cancel";
	/** 
	 * Fiche icon resource key
	 */
	protected static final String RES_KEY_FICHE_ICON = "App.Logo32"; 	
	/*
	 * I18n
	 * *********************************************************
	 */
	/**
	 * Title text
	 */
	protected String RES_VAL_DIALOG_TITLE_TEXT;
	/**
	 * Serial text
	 */
	protected String RES_VAL_LABEL_SERIAL_TEXT;
	/**
	 * Register button text
	 */
	protected String RES_VAL_BUTTON_REGISTER_TEXT;
	/**
	 * Continue button text
	 */
	protected String RES_VAL_BUTTON_CONTINUE_TEXT;
	/**
	 * Cancel button text
	 */
	protected String RES_VAL_BUTTON_CANCEL_TEXT;
	/*
	 * Icons
	 * ***********************************************************
	 */
	/**
	 * Fiche icon (big (32) version)
	 */
	protected ImageIcon RES_VAL_FICHE_ICON;	
	/*
	 * GUI elements
	 * ************************************************************
	 */	
	/**
	 * EditorPane displaying some info
	 */
	protected JEditorPane infoEditorPane;

	protected JLabel serialLabel;
	
	/**
	 * Holds the serial typed by the user; getSerial reads it and setSerial writes it. Its 60
	 * columns set its preferred width.
	 */
	protected JTextField serialTextField;
	
	/**
	 * Register button. Its enabled state also gates the OK keystroke in serialTextField, because
	 * that path fires the register event without going through the button.
	 */
	protected JButton registerButton;
	/**
	 * This button is displayed only if <code>continueButtonVisible</code> is true;
	 */
	protected JButton continueButton;
	
	protected JButton cancelButton;
	/*
	 * Other components
	 * **********************************************************
	 */
	/**
	 * If true - then continueButton will be displayed..
	 */
	protected boolean continueButtonVisible;
	/**
	 * All listener for this frame will be kept here.
	 */
	private EventListenerList listenerList;
	
	
	/**
	 * Constructs Register application window: an info pane, the serial field
	 * and the register, (optional) continue and cancel buttons.
	 *   
	 * @param owner
	 * @param infoText - html text shown in the info pane, may be null
	 * @param continueButtonVisible - if true then the continueButton will be visible.
	 */
	public RegisterApplicationWindow(Window owner, String infoText,boolean continueButtonVisible) {
		super(owner);
		// The flag is stored first because setupLayout branches on it. The calls below must keep
		// their order: texts and icon are loaded before initComponents reads them, components
		// exist before setupLayout measures their preferred sizes, and registerEvents attaches
		// listeners to those components.
		this.continueButtonVisible=continueButtonVisible;
		this.listenerList = new EventListenerList();
		this.loadTextResources();
		this.loadIconResources();
		this.initComponents(infoText);
		this.setupLayout();
		this.registerEvents();
	}
	/**
	 * Load text resources.
	 */
	protected void loadTextResources(){
		RES_VAL_DIALOG_TITLE_TEXT = LangResources.getEntry(RES_KEY_DIALOG_TITLE);
		RES_VAL_LABEL_SERIAL_TEXT =  LangResources.getEntry(RES_KEY_LABEL_SERIAL_TEXT);
		RES_VAL_BUTTON_REGISTER_TEXT = LangResources.getEntry(RES_KEY_REGISTER_BUTTON_TEXT);
		RES_VAL_BUTTON_CONTINUE_TEXT = LangResources.getEntry(RES_KEY_CONTINUE_BUTTON_TEXT);
		RES_VAL_BUTTON_CANCEL_TEXT = LangResources.getEntry(RES_KEY_CANCEL_BUTTON_TEXT);
	}

	/**
	 * Load icon resources.
	 */
	protected void loadIconResources(){
		// Must run before initComponents, which calls getImage on this icon to set the dialog's
		// window icon.
		RES_VAL_FICHE_ICON = IconResources.getIcon(RES_KEY_FICHE_ICON);
	}	
	/**
	 * Initializes all GUI components.
	 */
	protected void initComponents(String infoText){
		this.setTitle(this.RES_VAL_DIALOG_TITLE_TEXT);
		// The close box does nothing by itself. windowClosing in registerEvents turns it into
		// onCloseButtonClicked, so listeners decide whether the dialog goes away.
		this.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		// Modal: setVisible(true) in showDialog blocks the caller until the dialog is hidden.
		this.setModal(true);	
		this.setResizable(false);
		this.setIconImage(RES_VAL_FICHE_ICON.getImage());
		
		this.infoEditorPane=new JEditorPane();	
		// The info pane is a read-only, transparent, unfocusable HTML viewer, so it shows over the
		// dialog background and focus traversal skips it.
		this.infoEditorPane.setFocusable(false);
		this.infoEditorPane.setOpaque(false);
		this.infoEditorPane.setContentType("text/html");
		this.infoEditorPane.setEditable(false);
		this.infoEditorPane.setBorder(EDITORPANE_BORDER);
		
		this.serialLabel=new JLabel(RES_VAL_LABEL_SERIAL_TEXT);
		this.serialTextField=new JTextField();
		this.serialTextField.setColumns(SERIAL_TEXT_FIELD_SIZE);
		this.registerButton=new JButton(this.RES_VAL_BUTTON_REGISTER_TEXT);	
		this.continueButton=new JButton(this.RES_VAL_BUTTON_CONTINUE_TEXT);
		this.cancelButton=new JButton(this.RES_VAL_BUTTON_CANCEL_TEXT);
		
		// Hyperlink clicks in the info HTML go to EditorHyperlinkListener. A JEditorPane fires
		// hyperlink events only while it is not editable, which the setEditable(false) above
		// ensures.
		this.infoEditorPane.addHyperlinkListener(new EditorHyperlinkListener());
		// A null infoText leaves the pane empty instead of passing null to setText.
		if(infoText!=null){
			this.infoEditorPane.setText(infoText);
		}
	}
	
	/**
	 * Sets layout of the dialog
	 */
	protected void setupLayout(){
		// Single-column MigLayout with 5px insets. The row constraint puts 15px between the info
		// pane and the serial row, and 10px between the serial row and the button row.
		JPanel panel=new JPanel(new MigLayout("insets 5 5 5 5", "","[] 15 [] 10 []"));
		panel.setBorder(CONTENT_PANEL_BORDER);
		panel.add(this.infoEditorPane, "wrap");		
		// split 2 puts the label and the text field in one cell of the second row; wrap ends that
		// row.
		panel.add(this.serialLabel,"split 2");		
		panel.add(this.serialTextField,"wrap");
		/*
		 * All buttons get the width of the widest one.
		 */
		if(this.continueButtonVisible){			
			// Example: preferred widths 90.4, 100 and 80 give a maximum of 100, so each button
			// gets "w 100!". The "!" makes that value the minimum, preferred and maximum width at
			// once, so all buttons are equally wide.
			long maxBtnWidth=(long)Math.ceil(Math.max(
					Math.max(
							this.registerButton.getPreferredSize().getWidth() 
							, this.continueButton.getPreferredSize().getWidth() 
					)
					, this.cancelButton.getPreferredSize().getWidth() 
			));		
			String buttonsConstraints="w " + maxBtnWidth + "!";		
			// split 3 with align right keeps the three buttons in one right-aligned cell; gapleft
			// 5 spaces out the two that follow.
			panel.add(this.registerButton, buttonsConstraints+",split 3, align right");
			panel.add(this.continueButton, buttonsConstraints+",gapleft 5");
			panel.add(this.cancelButton, buttonsConstraints+",gapleft 5");
		}else{
			// Only register and cancel are measured and placed here; for widths 90.4 and 80 the
			// result rounds up to 91. The continue button is never added, so it does not appear.
			long maxBtnWidth=(long)Math.ceil(Math.max(
					this.registerButton.getPreferredSize().getWidth() 
					, this.cancelButton.getPreferredSize().getWidth() 
					)
			);		
			String buttonsConstraints="w " + maxBtnWidth + "!";		
			panel.add(this.registerButton, buttonsConstraints+",split 2, align right");
			panel.add(this.cancelButton, buttonsConstraints+",gapleft 5");			
		}
		this.setContentPane(panel);
	}
	
	/**
	 * Registers all events.
	 */
	protected void registerEvents(){
		this.addWindowListener(new WindowAdapter(){
			@Override
			public void windowClosing(WindowEvent e) {
				fireCloseButtonClicked();
			}
		});		
		// The CLOSE keystroke, active anywhere in the focused dialog, sends the same close
		// notification as the window's close box.
		this.getRootPane().registerKeyboardAction(
				new ActionListener(){
					@Override
					public void actionPerformed(ActionEvent e) {
						fireCloseButtonClicked();						
					}
		    }, DialogKeyStrokes.CLOSE,JComponent.WHEN_IN_FOCUSED_WINDOW);
		this.serialTextField.addKeyListener(new KeyListener(){
			@Override
			public void keyPressed(KeyEvent e) {
				// Pressing the OK keystroke in the serial field acts like clicking register, but
				// only while the register button is enabled. A disabled button would not fire, so
				// this check keeps both paths consistent.
				if(registerButton.isEnabled() && e.getKeyCode()==DialogKeyStrokes.OK.getKeyCode()){
					fireReigsterButtonClicked();
				}
			}
			@Override
			public void keyReleased(KeyEvent e) {}
			@Override
			public void keyTyped(KeyEvent e) {}			
		});
		this.cancelButton.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				fireCancelButtonClicked();					
			}
			
		});
		this.registerButton.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				fireReigsterButtonClicked();			
			}			
		});
		this.continueButton.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				fireContinueButtonClicked();			
			}			
		});		
	}	
	//--------------------------------------------- public ---------------------------------	
	/**
	 * Packs, centers on the owner and shows the dialog.
	 */
	public void showDialog(){
		assert SwingUtilities.isEventDispatchThread() : "Showing dialog out of EDT.";
		// pack comes before setLocationRelativeTo so centering uses the final size. Focus is
		// requested before setVisible because the modal setVisible(true) does not return until the
		// dialog is hidden.
		this.pack();
		this.setLocationRelativeTo(this.getOwner());	
		// The continue button gets initial focus only when it is shown and enabled; otherwise
		// Swing's default focus applies.
		if(this.continueButtonVisible && this.continueButton.isEnabled()){
			this.continueButton.requestFocusInWindow();
		}
		this.setVisible(true);
	}
	/**
	 * Closes this dialog.
	 */
	public void closeDialog(){
		assert SwingUtilities.isEventDispatchThread() : "Closing dialog out of EDT.";
		// Hiding ends the modal wait in showDialog; dispose then releases the dialog's native
		// resources.
		this.setVisible(false);
		this.dispose();
	}
	public void setInfoText(String text){
		assert SwingUtilities.isEventDispatchThread() : "Modifing dialog out of EDT.";
		this.infoEditorPane.setText(text);
		// Revalidate, then pack, so the dialog resizes to the preferred size of the new HTML.
		this.infoEditorPane.revalidate();
		this.pack();
	}
	public String getSerial(){
		// Returns the raw field text, including any surrounding whitespace.
		return this.serialTextField.getText();
	}

	public void setSerial(String serial){
		this.serialTextField.setText(serial);
	}
	
	/*
	 * Components enabling
	 * ***************************************************************
	 */
	public void setCancelButtonEnabled(boolean enabled){
		assert SwingUtilities.isEventDispatchThread() : "Modifing dialog out of EDT.";
		this.cancelButton.setEnabled(enabled);
	}
	public void setRegisterButtonEnabled(boolean enabled){
		assert SwingUtilities.isEventDispatchThread() : "Modifing dialog out of EDT.";
		this.registerButton.setEnabled(enabled);
	}
	public void setContinueButtonEnabled(boolean enabled){
		assert SwingUtilities.isEventDispatchThread() : "Modifing dialog out of EDT.";
		// The enabled state is kept even when the continue button is hidden; showDialog reads it
		// to decide initial focus.
		this.continueButton.setEnabled(enabled);
	}	
	/* 
	 * Observer support
	 * *******************************************************************
	 */
	public void addGUIListener(RegisterApplicationWindowListener listener){
		// Listeners are stored under the RegisterApplicationWindowListener class key.
		// EventListenerList does not reject duplicates, so adding a listener twice means it is
		// notified twice.
		this.listenerList.add(RegisterApplicationWindowListener.class, listener);
	}
	public void removeGUIListener(RegisterApplicationWindowListener listener){
		this.listenerList.remove(RegisterApplicationWindowListener.class, listener);
	}
	private void fireReigsterButtonClicked(){
		// getListenerList returns alternating class/listener pairs, so the loop steps by 2 and
		// casts the element after each matching class. The pairs are walked from first to last,
		// and each listener gets its own new event whose source is this dialog.
		Object[] listeners=this.listenerList.getListenerList();
		for(int i=0;i<listeners.length;i+=2){
			if(listeners[i] == RegisterApplicationWindowListener.class){
				((RegisterApplicationWindowListener)listeners[i+1]).onRegisterButtonClicked(
						new RegisterApplicationWindowEvent(this));
			}
		}	
	}
	private void fireContinueButtonClicked(){
		// Same pair walk as fireReigsterButtonClicked, calling onContinueButtonClicked.
		Object[] listeners=this.listenerList.getListenerList();
		for(int i=0;i<listeners.length;i+=2){
			if(listeners[i] == RegisterApplicationWindowListener.class){
				((RegisterApplicationWindowListener)listeners[i+1]).onContinueButtonClicked(
						new RegisterApplicationWindowEvent(this));
			}
		}			
	}
	private void fireCancelButtonClicked(){
		// Same pair walk, calling onCancelButtonClicked.
		Object[] listeners=this.listenerList.getListenerList();
		for(int i=0;i<listeners.length;i+=2){
			if(listeners[i] == RegisterApplicationWindowListener.class){
				((RegisterApplicationWindowListener)listeners[i+1]).onCancelButtonClicked(
								new RegisterApplicationWindowEvent(this));
			}
		}
	}
	private void fireCloseButtonClicked(){
		// Same pair walk, calling onCloseButtonClicked; it is reached from both the close box and
		// the CLOSE keystroke.
		Object[] listeners=this.listenerList.getListenerList();
		for(int i=0;i<listeners.length;i+=2){
			if(listeners[i] == RegisterApplicationWindowListener.class){
				((RegisterApplicationWindowListener)listeners[i+1]).onCloseButtonClicked(
						new RegisterApplicationWindowEvent(this));
			}
		}		
	}	
}
