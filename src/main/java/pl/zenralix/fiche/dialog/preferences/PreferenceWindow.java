/*
 * Builds a modal preferences dialog with two checkboxes, seeded from AppModel, and reports OK,
 * Cancel and close actions to registered PreferenceWindowListener observers rather than acting on
 * them itself. The constructor runs createGUI, which loads localized texts, builds components,
 * lays them out and wires events, in that order. The window close button, the close and OK
 * keystrokes and the two buttons all end in one of three fire methods. Listeners read the checkbox
 * states through the getters and call dispose when they are done.
 */
package pl.zenralix.fiche.dialog.preferences;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.EventListenerList;

import pl.zenralix.fiche.app.AppModel;
import pl.zenralix.fiche.gui.AppIcon;
import pl.zenralix.fiche.gui.DialogKeyStrokes;
import pl.zenralix.fiche.res.LangResources;
import pl.zenralix.utils.swing.JSameSizeComponentsPanel;

public class PreferenceWindow {
	/*
	 * Sizes, borders and fonts
	 */
	private static final Border DIALOG_INTERNAL_BORDER = BorderFactory
			.createEmptyBorder(10, 10, 10, 10);

	private static final Border GENERAL_SETTINGS_PANEL_INTERNAL_BORDER = BorderFactory
			.createEmptyBorder(10, 10, 10, 10);

	private static final Border BUTTON_PANEL_BORDER = BorderFactory
			.createEmptyBorder(15, 0, 0, 0);

	private static final Font BORDER_TITLE_FONT = new Font(Font.SERIF,
			Font.BOLD, 13);

	private static final Font CHECKBOX_FONT = new Font(Font.SERIF, Font.PLAIN,
			13);

	/*
	 * Text resources
	 */
	private String RES_KEY_WINDOW_TITLE_TEXT = "PreferencesWindow.Title";

	private String RES_KEY_TITLE_GENERAL_SETTINGS = "PreferencesWindow.Title.GeneralSettings";

	private String RES_KEY_CHECKBOX_PROMPT_FOR_WORKSPACE_AT_STARTUP = "PreferencesWindow.Checkbox.PromptForWorkspaceAtStartup";

	private String RES_KEY_CHECKBOX_CONFIRM_FLASHCARD_DELETION = "PreferencesWindow.Checkbox.ConfirmFlashcardDeletion";

	private String RES_KEY_BUTTON_OK_TEXT = "PreferencesWindow.Button.Ok";

	private String RES_KEY_BUTTON_CANCEL_TEXT = "PreferencesWindow.Button.Cancel";

	/**
	 * Localized strings filled by loadTextResources; they stay null until it runs, so
	 * initComponents must come after it.
	 */
	private String WINDOW_TITLE_TEXT;

	private String GENERAL_SETTINGS_TEXT;

	private String CHECKBOX_PROMPT_FOR_WORKSPACE_AT_STARTUP_TEXT;

	private String CHECKBOX_CONFIRM_FLASHCARD_DELETION_TEXT;

	private String BUTTON_OK_TEXT;

	private String BUTTON_CANCEL_TEXT;

	/*
	 * UI components
	 */
	private JDialog dialog;

	private JCheckBox chckBtPromptForWorkspaceAtStartup;

	private JCheckBox chckBtConfirmFlashcardDeletion;

	private JButton btOK;

	private JButton btCancel;

	/*
	 * Event registry (observers)
	 */
	private EventListenerList listenerList = new EventListenerList();

	public PreferenceWindow() {
		createGUI();
	}

	/**
	 * Order matters: components take their labels from the text fields, and setupLayout and
	 * registerEvents dereference the components built by initComponents.
	 */
	private void createGUI() {
		loadTextResources();
		initComponents();
		setupLayout();
		registerEvents();
	}

	private void loadTextResources() {
		WINDOW_TITLE_TEXT = LangResources.getEntry(RES_KEY_WINDOW_TITLE_TEXT);

		GENERAL_SETTINGS_TEXT = LangResources
				.getEntry(RES_KEY_TITLE_GENERAL_SETTINGS);

		CHECKBOX_PROMPT_FOR_WORKSPACE_AT_STARTUP_TEXT = LangResources
				.getEntry(RES_KEY_CHECKBOX_PROMPT_FOR_WORKSPACE_AT_STARTUP);

		CHECKBOX_CONFIRM_FLASHCARD_DELETION_TEXT = LangResources
				.getEntry(RES_KEY_CHECKBOX_CONFIRM_FLASHCARD_DELETION);

		BUTTON_OK_TEXT = LangResources.getEntry(RES_KEY_BUTTON_OK_TEXT);
		BUTTON_CANCEL_TEXT = LangResources.getEntry(RES_KEY_BUTTON_CANCEL_TEXT);
	}

	/*
	 * Layout
	 */
	private void initComponents() {
		dialog = new JDialog();
		dialog.setTitle(WINDOW_TITLE_TEXT);
		dialog.setIconImages(AppIcon.getIconList());
		// Closing the window does not hide it; windowClosing only fires the close event, and the
		// listener decides whether to dispose.
		dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		dialog.setResizable(false);
		// Because the dialog is application modal, setVisible(true) in show blocks the caller
		// until the dialog is hidden or disposed.
		dialog.setModalityType(JDialog.ModalityType.APPLICATION_MODAL);

		chckBtPromptForWorkspaceAtStartup = new JCheckBox(
				CHECKBOX_PROMPT_FOR_WORKSPACE_AT_STARTUP_TEXT);
		chckBtPromptForWorkspaceAtStartup.setFont(CHECKBOX_FONT);
		// Checkbox state is copied from AppModel once, at construction, so model changes made
		// later are not reflected by this instance.
		chckBtPromptForWorkspaceAtStartup.setSelected(AppModel.getModel()
				.getPromptForWorkspaceAtStartup());

		chckBtConfirmFlashcardDeletion = new JCheckBox(
				CHECKBOX_CONFIRM_FLASHCARD_DELETION_TEXT);
		chckBtConfirmFlashcardDeletion.setFont(CHECKBOX_FONT);
		chckBtConfirmFlashcardDeletion.setSelected(AppModel.getModel()
				.getConfirmFlashDeletion());

		btOK = new JButton(BUTTON_OK_TEXT);
		btCancel = new JButton(BUTTON_CANCEL_TEXT);
	}

	private void setupLayout() {
		dialog.setLayout(new BorderLayout());

		JPanel center = new JPanel(new BorderLayout());
		center.setBorder(DIALOG_INTERNAL_BORDER);

		Box generalPanel = Box.createVerticalBox();
		generalPanel.add(chckBtPromptForWorkspaceAtStartup);
		generalPanel.add(chckBtConfirmFlashcardDeletion);

		TitledBorder border = BorderFactory.createTitledBorder(GENERAL_SETTINGS_TEXT);
		border.setTitleFont(BORDER_TITLE_FONT);
		
		// The titled border sits outside and the empty padding inside, so the 10 px gap falls
		// between the title frame and the checkboxes.
		generalPanel.setBorder(BorderFactory.createCompoundBorder(
						border,
						GENERAL_SETTINGS_PANEL_INTERNAL_BORDER));

		JSameSizeComponentsPanel buttonPane = new JSameSizeComponentsPanel(
				JSameSizeComponentsPanel.HORIZONATL, 10, JSameSizeComponentsPanel.LINE_END);
		buttonPane.setBorder(BUTTON_PANEL_BORDER);
		buttonPane.addToInternalPanel(btOK);
		buttonPane.addToInternalPanel(btCancel);

		center.add(generalPanel, BorderLayout.CENTER);
		center.add(buttonPane, BorderLayout.PAGE_END);

		dialog.add(center);
	}

	public void registerEvents() {
		dialog.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				fireCloseButtonClicked();
			}
		});

		// The CLOSE keystroke is handled exactly like the window close button.
		dialog.getRootPane().registerKeyboardAction(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						fireCloseButtonClicked();
					}
				},
				DialogKeyStrokes.CLOSE, JComponent.WHEN_IN_FOCUSED_WINDOW);

		dialog.getRootPane().registerKeyboardAction(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// The OK keystroke routes by focus: with Cancel focused it cancels;
						// otherwise it confirms when OK is enabled and does nothing when OK is
						// disabled.
						if (btOK.isEnabled() && !btCancel.isFocusOwner()) {
							fireOkButtonClicked();
						} else if (btCancel.isFocusOwner()) {
							fireCancelButtonClicked();
						}
					}
				},
				DialogKeyStrokes.OK, JComponent.WHEN_IN_FOCUSED_WINDOW);

		btOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				fireOkButtonClicked();
			}
		});

		btCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				fireCancelButtonClicked();
			}
		});
	}

	/*
	 * Controlling modules
	 */
	public void show() {
		// Packing before centring makes the location use the final size; a null reference centres
		// the dialog on the screen.
		dialog.pack();
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
	}

	public void dispose() {
		dialog.setVisible(false);
		dialog.dispose();
	}

	/*
	 * Data interfaces for controlling modules
	 */
	public boolean getPromptForWorkspaceAtStartup() {
		// Reads the live checkbox, so the value includes edits not yet confirmed; the caller
		// decides whether to persist it.
		return chckBtPromptForWorkspaceAtStartup.isSelected();
	}

	public boolean getConfirmFlashcardDeletion() {
		return chckBtConfirmFlashcardDeletion.isSelected();
	}

	/*
	 * Event registry management (observer patterns)
	 */
	public void addGUIListener(PreferenceWindowListener listener) {
		// Listeners are stored under the PreferenceWindowListener class key; EventListenerList
		// keeps duplicates, so a listener added twice receives every event twice.
		listenerList.add(PreferenceWindowListener.class, listener);
	}

	public void removeGUIListener(PreferenceWindowListener listener) {
		listenerList.remove(PreferenceWindowListener.class, listener);
	}

	/*
	 * Events
	 */
	private void fireOkButtonClicked() {
		// getListenerList returns a flat array of class/listener pairs, hence the step of 2 and
		// the cast of element i + 1; each listener gets its own event whose source is this window.
		Object[] listeners = listenerList.getListenerList();

		for (int i = 0; i < listeners.length; i += 2) {
			if (listeners[i] == PreferenceWindowListener.class) {
				((PreferenceWindowListener) listeners[i + 1])
						.onOkButtonClicked(new PreferenceWindowEvent(this));
			}
		}
	}

	private void fireCancelButtonClicked() {
		Object[] listeners = listenerList.getListenerList();

		for (int i = 0; i < listeners.length; i += 2) {
			if (listeners[i] == PreferenceWindowListener.class) {
				((PreferenceWindowListener) listeners[i + 1])
						.onCancelButtonClicked(new PreferenceWindowEvent(this));
			}
		}
	}

	/**
	 * Shared by the window close button and the CLOSE keystroke.
	 */
	private void fireCloseButtonClicked() {
		Object[] listeners = listenerList.getListenerList();

		for (int i = 0; i < listeners.length; i += 2) {
			if (listeners[i] == PreferenceWindowListener.class) {
				((PreferenceWindowListener) listeners[i + 1])
						.onCloseButtonClicked(new PreferenceWindowEvent(this));
			}
		}
	}
}
