/*
 * Builds a modal dialog that asks for a project name and turns each user action into events for
 * registered ProjectNameDialogListener objects instead of acting on it itself. The constructor
 * loads texts, builds the components, lays them out and wires events, in that order. The close
 * button, Cancel, OK and every edit of the text field each call a fire method, which hands each
 * listener a new event with the current text. The dialog never validates or closes by itself: a
 * listener decides, using setInvalidInputText, setOkButtonEnabled and dispose to drive it.
 */
package pl.zenralix.fiche.dialog.projectname;

import java.awt.Color;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.EventListenerList;

import net.miginfocom.swing.MigLayout;

import pl.zenralix.fiche.gui.AppIcon;
import pl.zenralix.fiche.gui.DialogKeyStrokes;
import pl.zenralix.utils.swing.JSameSizeComponentsPanel;

public class ProjectNameDialog {

	private static final Border CONTENT_PANEL_BORDER = 
			BorderFactory.createEmptyBorder(0, 0, 0, 0);
	
	private static final Border INFORMATIONAL_PANEL_BORDER = 
			BorderFactory.createCompoundBorder(
					BorderFactory.createMatteBorder(0, 0, 1, 0, Color.GRAY),
					BorderFactory.createEmptyBorder(0, 0, 5, 0)
				);
	
	private static final Border PROJECT_NAME_PANEL_BORDER = 
			BorderFactory.createEmptyBorder(9, 0, 10, 0);
			
	private static final Border BUTTON_PANEL_BORDER =
			BorderFactory.createEmptyBorder(0, 0, 7, 9);
	
	private static final int SPACE_BETWEEN_OK_AND_CANCEL_BUTTONS = 10;
	
	private static final Color TOP_PANEL_BACKGROUND = Color.WHITE;
	
	private static final Font LABEL_TYPE_NEW_NAME_FOR_PROJECT_FONT = 
			new Font("Serif", Font.BOLD, 16);
	
	private static final Font LABEL_INVALID_INPUT_INFO_FONT =
			new Font("Serif", Font.PLAIN, 13);
	
	private static final Color LABEL_INVALID_INPUT_FONT_COLOR =
			Color.RED;
			
	private static final int MIN_DIALOG_WIDTH = 400;
	
	
	/**
	 * Fallback texts for the base loadTextResources; as instance initializers they are set before
	 * the constructor body runs, so they are ready when loadTextResources is called from it.
	 */
	private String DEF_RES_VAL_WINDOW_TITLE_TEXT = "Type project name";
	private String DEF_RES_VAL_LABEL_TYPE_NEW_NAME_FOR_PROJECT = "Type new name for the project.";
	private String DEF_RES_VAL_LABEL_PROJECT_NAME = "Project name:";

	private String DEF_RES_VAL_BUTTON_OK_TEXT = "OK";
	private String DEF_RES_VAL_BUTTON_CANCEL_TEXT = "Cancel";
	
	/**
	 * Read by initComponents, so whichever loadTextResources runs must set all of them first or
	 * the components get null text.
	 */
	protected String RES_VAL_WINDOW_TITLE_TEXT;
	protected String RES_VAL_LABEL_TYPE_NEW_NAME_FOR_PROJECT;
	protected String RES_VAL_LABEL_PROJECT_NAME;

	protected String RES_VAL_BUTTON_OK_TEXT;
	protected String RES_VAL_BUTTON_CANCEL_TEXT;
	
	
	private JDialog dialog;
	
	private JLabel lbTypeNewNameForProject;
	private JLabel lbInvalidInputInformation;
	
	private JLabel lbProjectName;
	private JTextField tfProjectName;

	private JButton btOk;
	private JButton btCancel;
	
	/**
	 * Holds listeners as class/listener pairs that the fire methods walk.
	 */
	private EventListenerList listenerList = new EventListenerList();
	
	
	public ProjectNameDialog(Window parentWindow, String defaultProjectName) {
		// Order matters: initComponents reads the RES_VAL texts, setupLayout needs the components
		// and registerEvents attaches to them; a subclass override of loadTextResources runs here,
		// before that subclass's own field initializers.
		loadTextResources();
		initComponents(parentWindow, defaultProjectName);
		setupLayout();
		registerEvents();
	}
	
	/**
	 * Loads text resources for text components.<br>
	 * Subclasses may override to load other resources.
	 */
	protected void loadTextResources() {
		RES_VAL_WINDOW_TITLE_TEXT = DEF_RES_VAL_WINDOW_TITLE_TEXT;
		RES_VAL_LABEL_TYPE_NEW_NAME_FOR_PROJECT = DEF_RES_VAL_LABEL_TYPE_NEW_NAME_FOR_PROJECT;
		RES_VAL_LABEL_PROJECT_NAME = DEF_RES_VAL_LABEL_PROJECT_NAME;
		
		RES_VAL_BUTTON_OK_TEXT = DEF_RES_VAL_BUTTON_OK_TEXT;
		RES_VAL_BUTTON_CANCEL_TEXT = DEF_RES_VAL_BUTTON_CANCEL_TEXT;
	}
			
	private void initComponents(Window parentWindow, String defaultProjectName) {
		dialog = new JDialog(parentWindow);
		// Modal, so show() blocks its caller until the dialog is hidden; listeners must be added
		// before show().
		dialog.setModal(true);
		dialog.setTitle(RES_VAL_WINDOW_TITLE_TEXT);
		dialog.setIconImages(AppIcon.getIconList());
		// The window close button only fires onCloseButtonClicked; the dialog stays open until a
		// listener calls dispose.
		dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		dialog.setResizable(false);
		
		lbTypeNewNameForProject = new JLabel(RES_VAL_LABEL_TYPE_NEW_NAME_FOR_PROJECT);
		lbTypeNewNameForProject.setFont(LABEL_TYPE_NEW_NAME_FOR_PROJECT_FONT);
		
		// A single space instead of empty text keeps the label one line tall, so pack() reserves
		// room for messages set later through setInvalidInputText.
		lbInvalidInputInformation = new JLabel(" ");
		lbInvalidInputInformation.setFont(LABEL_INVALID_INPUT_INFO_FONT);
		lbInvalidInputInformation.setForeground(LABEL_INVALID_INPUT_FONT_COLOR);
		
		lbProjectName = new JLabel(RES_VAL_LABEL_PROJECT_NAME);		
		tfProjectName = new JTextField(defaultProjectName);
		tfProjectName.setSelectionEnd(tfProjectName.getText().length());		
		
		btOk = new JButton(RES_VAL_BUTTON_OK_TEXT);
		btCancel = new JButton(RES_VAL_BUTTON_CANCEL_TEXT);
	}
	
	private void setupLayout() {
		// Content panel
		JPanel contentPanel = new JPanel();
		// One column that grows to the dialog width with no outer insets; each sub-panel is added
		// with growx so all share the full width.
		contentPanel.setLayout(new MigLayout("wrap 1, insets 0", "grow", ""));
		contentPanel.setBorder(CONTENT_PANEL_BORDER);
		
		// Top informational panel
		JPanel informationPanel = new JPanel(new MigLayout("wrap 1"));
		informationPanel.add(lbTypeNewNameForProject);
		// Indented 30 pixels under the heading and drawn in red.
		informationPanel.add(lbInvalidInputInformation, "gapleft 30");
		informationPanel.setBackground(TOP_PANEL_BACKGROUND);
		informationPanel.setBorder(INFORMATIONAL_PANEL_BORDER);
		
		// Project name panel
		JPanel projectNamePanel = new JPanel(new MigLayout("wrap 2", "[][grow]", ""));
		projectNamePanel.add(lbProjectName);
		projectNamePanel.add(tfProjectName, "grow");
		projectNamePanel.setBorder(PROJECT_NAME_PANEL_BORDER);
		
		// Button panel
		JSameSizeComponentsPanel buttonPanel = new JSameSizeComponentsPanel(
				JSameSizeComponentsPanel.HORIZONATL, 
				SPACE_BETWEEN_OK_AND_CANCEL_BUTTONS,
				JSameSizeComponentsPanel.LINE_END
			);
		buttonPanel.addToInternalPanel(btOk);
		buttonPanel.addToInternalPanel(btCancel);
		buttonPanel.setBorder(BUTTON_PANEL_BORDER);
		
		// Layout
		contentPanel.add(informationPanel, "growx");
		contentPanel.add(projectNamePanel, "growx");
		contentPanel.add(buttonPanel, "growx");
		dialog.setContentPane(contentPanel);
	}
	
	private void registerEvents() {
		dialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				fireCloseButtonClicked();
			}
		});
		
		// The CLOSE keystroke behaves exactly like the window close button.
		dialog.getRootPane().registerKeyboardAction(
				new ActionListener() {						
					@Override
					public void actionPerformed(ActionEvent e) {
						fireCloseButtonClicked();
					}
				}, 
				DialogKeyStrokes.CLOSE,
				JComponent.WHEN_IN_FOCUSED_WINDOW
			);
		dialog.getRootPane().registerKeyboardAction(
				new ActionListener() {						
					@Override
					public void actionPerformed(ActionEvent e) {
						// If Cancel has focus the OK keystroke cancels; otherwise it confirms only
						// while OK is enabled, so with OK disabled and focus elsewhere the key
						// does nothing.
						if (btOk.isEnabled() && !btCancel.isFocusOwner()) {
							fireOkButtonClicked();
						} else if (btCancel.isFocusOwner()) {
							fireCancelButtonClicked();
						}
					}
				}, 
				DialogKeyStrokes.OK,
				JComponent.WHEN_IN_FOCUSED_WINDOW
			);
		
		btOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				fireOkButtonClicked();
			}
		});
		
		btCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				fireCancelButtonClicked();
			}
		});
		
		// Every insert, removal or attribute change of the text, including each keystroke, reports
		// the new name so a listener can revalidate it.
		tfProjectName.getDocument().addDocumentListener(new DocumentListener() {
			
			public void removeUpdate(DocumentEvent e) {
				documentChanged();
			}
			
			public void insertUpdate(DocumentEvent e) {
				documentChanged();
			}
			
			public void changedUpdate(DocumentEvent e) {
				documentChanged();				
			}
			
			private void documentChanged() {
				fireProjectNameChanged();
			}
		});
	}
	
	public void show() {		
		dialog.pack();
		// pack() sizes to content, then the width is raised to at least MIN_DIALOG_WIDTH while the
		// height is kept: a packed width of 320 becomes 400, while 450 stays 450.
		dialog.setSize(Math.max(dialog.getWidth(), MIN_DIALOG_WIDTH), dialog.getHeight());
		dialog.setLocationRelativeTo(dialog.getOwner());
		
		// Blocks here until the dialog is hidden, because it is modal.
		dialog.setVisible(true);
	}
	
	public void dispose() {
		// Hiding releases the call blocked in show(); dispose then frees the window's native
		// resources.
		dialog.setVisible(false);
		dialog.dispose();
	}
	
	public String getProjectName() {
		// Returns the raw field text, untrimmed and possibly empty.
		return tfProjectName.getText();
	}
	
	/**
	 * The text appears in red under the heading; a listener sets it after validating.
	 */
	public void setInvalidInputText(String text) {
		lbInvalidInputInformation.setText(text);		
	}
	
	/**
	 * Also gates the OK keystroke, which checks isEnabled before firing.
	 */
	public void setOkButtonEnabled(boolean enabled) {
		btOk.setEnabled(enabled);		
	}
	
	public void addGUIListener(ProjectNameDialogListener listener) {
		listenerList.add(ProjectNameDialogListener.class, listener);
	}
	
	public void removeGUIListener(ProjectNameDialogListener listener) {
		listenerList.remove(ProjectNameDialogListener.class, listener);
	}
	
	public void fireCloseButtonClicked() {
		// getListenerList returns alternating class and listener entries, hence the step of 2;
		// walking forward calls listeners in the order they were added, each with a new event
		// holding the current text.
		Object[] listenerList = this.listenerList.getListenerList();
		
		for (int i = 0; i < listenerList.length; i +=2) {
			if (listenerList[i] == ProjectNameDialogListener.class) {
				((ProjectNameDialogListener)listenerList[i + 1])
					.onCloseButtonClicked(new ProjectNameDialogEvent(this, getProjectName()));
			}
		}
	}
	
	/**
	 * Called by the OK button and by the OK keystroke.
	 */
	public void fireOkButtonClicked() {
		Object[] listenerList = this.listenerList.getListenerList();
		
		for (int i = 0; i < listenerList.length; i +=2) {
			if (listenerList[i] == ProjectNameDialogListener.class) {
				((ProjectNameDialogListener)listenerList[i + 1])
					.onOkButtonClicked(new ProjectNameDialogEvent(this, getProjectName()));
			}
		}
	}
	
	/**
	 * Called by the Cancel button and by the OK keystroke when Cancel has focus.
	 */
	public void fireCancelButtonClicked() {
		Object[] listenerList = this.listenerList.getListenerList();
		
		for (int i = 0; i < listenerList.length; i +=2) {
			if (listenerList[i] == ProjectNameDialogListener.class) {
				((ProjectNameDialogListener)listenerList[i + 1])
					.onCancelButtonClicked(new ProjectNameDialogEvent(this, getProjectName()));
			}
		}
	}
	
	/**
	 * Called on each document change, even while OK is disabled.
	 */
	public void fireProjectNameChanged() {
		Object[] listenerList = this.listenerList.getListenerList();
		
		for (int i = 0; i < listenerList.length; i +=2) {
			if (listenerList[i] == ProjectNameDialogListener.class) {
				((ProjectNameDialogListener)listenerList[i + 1])
					.onProjectNameChanged(new ProjectNameDialogEvent(this, getProjectName()));
			}
		}
	}
	
}
