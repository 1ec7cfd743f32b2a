/*
 * Builds and owns the main application window: a frame with a menu bar, a toolbar, a status bar
 * and a scroll pane around the flashcard panel passed in, plus reusable file choosers and
 * confirmation and spinner dialogs. Menu and toolbar actions come in through the public on and
 * show methods and are forwarded to the AppController, while the shared AppModel supplies the
 * current card index and the deletion-confirmation setting. The constructor's order matters:
 * localized texts are loaded first and then written into UIManager, so the components built
 * afterwards pick them up, and the dialogs are built after the frame because the spinner dialogs
 * receive it. The dispose and recreate methods let the frame be torn down and rebuilt with its
 * last location and size.
 */
package pl.zenralix.fiche.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.io.File;
import java.util.Date;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

import pl.zenralix.fiche.app.AppController;
import pl.zenralix.fiche.app.AppModel;
import pl.zenralix.fiche.res.LangResources;
import pl.zenralix.utils.math.Pointer;
import pl.zenralix.utils.swing.JConfirmDialogWithAskAgainCheckbox;
import pl.zenralix.utils.swing.JProgressDialog;
import pl.zenralix.utils.swing.JRetryIgnoreAbortDialog;
import pl.zenralix.utils.swing.JSpinnerDialog;

public class GUI {

	private static final long serialVersionUID = 1L;

	/**
	 * Used only for the fine-level focus messages in registerEvents.
	 */
	private Logger log = Logger.getLogger("pl.zenralix.fiche.gui.GUI");
	
	/**
	 * The outer empty border pads the flashcard panel by 30 px at the top, left and right and 40
	 * px at the bottom; the inner empty border adds no space.
	 */
	private final Border WORKAREA_BORDER = BorderFactory.createCompoundBorder(
			BorderFactory.createEmptyBorder(30, 30, 40, 30),
			BorderFactory.createEmptyBorder());
	
	private final Border SCROLLPANE_BORDER = BorderFactory.createEmptyBorder();

	private final int VERTICAL_SCROLLBAR = 20 ;
	private final int HORIZONTAL_SCROLLBAR = 30;
	/**
	 * Minimum frame size. createGUI passes a copy of this Dimension to the frame, so the frame
	 * never holds this shared instance.
	 */
	private final Dimension FRAME_MIN_SIZE = new Dimension(950,450);
	
	/**
	 * Spinner width handed to the goto dialog's constructor in initDialogs; the move dialog gets
	 * its own value from the next field.
	 */
	private final int GOTO_FLASH_DIALOG_SPINNER_WIDTH = 65;
	private final int MOVE_FLASH_DIALOG_SPINNER_WIDTH = 65;
	
	/**
	 * Minimum sizes for the progress dialogs built by createSavingProgressDialog and
	 * createLoadingProgressDialog.
	 */
	protected final int DEF_PROGRESS_SAVE_DIALOG_MIN_WIDTH = 500;
	protected final int DEF_PROGRESS_SAVE_DIALOG_MIN_HEIGHT = 120;
	protected final int DEF_PROGRESS_LOAD_DIALOG_MIN_WIDTH = 500;
	protected final int DEF_PROGRESS_LOAD_DIALOG_MIN_HEIGHT = 120;
	
	// --- KEY TEXT RESOURCES ---

	private static final String RES_APP_TITLE = "MainWindow.AppTitle";
	/**
	 * Keys looked up through LangResources.getEntry in loadTextResources; the matching text values
	 * are stored in the fields under KEY TEXT VALUES.
	 */
	private static final String RES_KEY_OPEN_PROJECT_DIALOG_TITLE = "MainWindow.Text.OpenProjectFileChooserTitle";
	private static final String RES_KEY_SAVE_AS_PROJECT_DIALOG_TITLE = "MainWindow.Text.SaveAsProjectFileChooserTitle";
	/**
	 * These keys have the same text as the UIManager property names, but customizeUIManger writes
	 * string literals rather than these constants.
	 */
	private static final String RES_KEY_FILE_CHOOSER_LOOK_IN_LABEL_TEXT = "FileChooser.lookInLabelText";
	private static final String RES_KEY_FILE_CHOOSER_SAVE_IN_LABEL_TEXT = "FileChooser.saveInLabelText";	
	private static final String RES_KEY_FILE_CHOOSER_FILE_NAME_LABEL_TEXT = "FileChooser.fileNameLabelText";
	private static final String RES_KEY_FILE_CHOOSER_FILES_OF_TYPE_LABEL_TEXT = "FileChooser.filesOfTypeLabelText";
	private static final String RES_KEY_FILE_CHOOSER_OPEN_BUTTON_TEXT = "FileChooser.openButtonText";	
	private static final String RES_KEY_FILE_CHOOSER_OPEN_BUTTON_TOOLTIP_TEXT = "FileChooser.openButtonToolTipText";
	private static final String RES_KEY_FILE_CHOOSER_SAVE_BUTTON_TEXT = "FileChooser.saveButtonText";
	private static final String RES_KEY_FILE_CHOOSER_SAVE_BUTTON_TOOLTIP_TEXT = "FileChooser.saveButtonToolTipText";
	private static final String RES_KEY_FILE_CHOOSER_CANCEL_BUTTON_TEXT = "FileChooser.cancelButtonText";
	private static final String RES_KEY_FILE_CHOOSER_CANCEL_BUTTON_TOOLTIP_TEXT = "FileChooser.cancelButtonToolTipText";
	private static final String RES_KEY_FLASH_DELETION_DIALOG_TITLE_TEXT = "MainWindow.FlashDeletionDialog.Title";	
	private static final String RES_KEY_FLASH_DELETION_DIALOG_MSG_TEXT = "MainWindow.FlashDeletionDialog.Msg";
	private static final String RES_KEY_FLASH_DELETION_DIALOG_CHECKBOX_MSG_TEXT = "MainWindow.FlashDeletionDialog.CheckboxMsg";
	private static final String RES_KEY_GOTO_FLASH_DIALOG_TITLE_TEXT = "MainWindow.GotoFlashDialog.Title";
	private static final String RES_KEY_GOTO_FLASH_DIALOG_OK_BUTTON_TEXT = "MainWindow.GotoFlashDialog.OkButton";
	private static final String RES_KEY_GOTO_FLASH_DIALOG_CANCEL_BUTTON_TEXT = "MainWindow.GotoFlashDialog.CancelButton";
	private static final String RES_KEY_GOTO_FLASH_DIALOG_GOTO_LABEL = "MainWindow.GotoFlashDialog.GotoLabel";
	private static final String RES_KEY_MOVE_FLASH_DIALOG_TITLE_TEXT = "MainWindow.MoveFlashDialog.Title";
	private static final String RES_KEY_MOVE_FLASH_DIALOG_OK_BUTTON_TEXT = "MainWindow.MoveFlashDialog.OkButton";
	private static final String RES_KEY_MOVE_FLASH_DIALOG_CANCEL_BUTTON_TEXT = "MainWindow.MoveFlashDialog.CancelButton";
	private static final String RES_KEY_MOVE_FLASH_DIALOG_MOVE_LABEL = "MainWindow.MoveFlashDialog.MoveLabel";
	
	/**
	 * Keys for the titles, info labels and initial notes of the saving and loading progress
	 * dialogs.
	 */
	private final String RES_KEY_PROGRESS_SAVE_DIALOG_TITLE = "SavingProgressDialog.Title";
	private final String RES_KEY_PROGRESS_SAVE_DIALOG_INFO_LABEL_TEXT = "SavingProgressDialog.Info";
	private final String RES_KEY_PROGRESS_SAVE_DIALOG_NOTE_LABEL_INIT_TEXT = "SavingProgressDialog.InitNote";
	private final String RES_KEY_PROGRESS_LOAD_DIALOG_TITLE = "LoadingProgressDialog.Title";
	private final String RES_KEY_PROGRESS_LOAD_DIALOG_INFO_LABEL_TEXT = "LoadingProgressDialog.Info";
	private final String RES_KEY_PROGRESS_LOAD_DIALOG_NOTE_LABEL_INIT_TEXT = "LoadingProgressDialog.InitNote";
	
	/**
	 * Keys for the texts of the retry/ignore/abort dialog. Unlike the keys above, these fields are
	 * protected and not final.
	 */
	protected String RES_KEY_PROCESS_FAILED_DIALOG_TITLE =
			"ProcessFailedDialog.Title";
	protected String RES_KEY_PROCESS_FAILED_RETRY_BUTTON_TEXT = 
			"ProcessFailedDialog.RetryButtonText";
	protected String RES_KEY_PROCESS_FAILED_IGNORE_BUTTON_TEXT = 
			"ProcessFailedDialog.IgnoreButtonText";
	protected String RES_KEY_PROCESS_FAILED_ABORT_BUTTON_TEXT = 
			"ProcessFailedDialog.AbortButtonText";
	protected String RES_KEY_PROCESS_FAILED_ALWAYS_IGNORE_CHECKBOX_TEXT = 
			"ProcessFailedDialog.AlwaysIgnoreCheckboxText";
	
	// --- KEY TEXT VALUES ---
	
	private String APP_TITLE;
	/**
	 * Every value field stays null until loadTextResources runs as the first step of the
	 * constructor.
	 */
	private String OPEN_PROJECT_DIALOG_TITLE;
	private String SAVE_AS_PROJECT_DIALOG_TITLE;
	private String FILE_CHOOSER_LOOK_IN_LABEL_TEXT;
	private String FILE_CHOOSER_SAVE_IN_LABEL_TEXT;	
	private String FILE_CHOOSER_FILE_NAME_LABEL_TEXT;	
	private String FILE_CHOOSER_FILES_OF_TYPE_LABEL_TEXT;
	private String FILE_CHOOSER_OPEN_BUTTON_TEXT;	
	private String FILE_CHOOSER_OPEN_BUTTON_TOOLTIP_TEXT;	
	private String FILE_CHOOSER_SAVE_BUTTON_TEXT;
	private String FILE_CHOOSER_SAVE_BUTTON_TOOLTIP_TEXT;
	private String FILE_CHOOSER_CANCEL_BUTTON_TEXT;
	private String FILE_CHOOSER_CANCEL_BUTTON_TOOLTIP_TEXT;
	private String FLASH_DELETION_DIALOG_TITLE_TEXT;
	private String FLASH_DELETION_DIALOG_MSG_TEXT;
	private String FLASH_DELETION_DIALOG_CHECKBOX_MSG_TEXT;
	private String GOTO_FLASH_DIALOG_TITLE_TEXT;
	private String GOTO_FLASH_DIALOG_OK_BUTTON_TEXT;
	private String GOTO_FLASH_DIALOG_CANCEL_BUTTON_TEXT;
	private String GOTO_FLASH_DIALOG_GOTO_LABEL;
	private String MOVE_FLASH_DIALOG_TITLE_TEXT;
	private String MOVE_FLASH_DIALOG_OK_BUTTON_TEXT;
	private String MOVE_FLASH_DIALOG_CANCEL_BUTTON_TEXT;
	private String MOVE_FLASH_DIALOG_MOVE_LABEL;
	
	/**
	 * Read by createSavingProgressDialog and createLoadingProgressDialog. The info texts are used
	 * as String.format patterns with one argument.
	 */
	private String RES_VAL_PROGRESS_SAVE_DIALOG_TITLE;
	private String RES_VAL_PROGRESS_SAVE_DIALOG_INFO_LABEL_TEXT;
	private String RES_VAL_PROGRESS_SAVE_DIALOG_NOTE_LABEL_INIT_TEXT;
	private String RES_VAL_PROGRESS_LOAD_DIALOG_TITLE;
	private String RES_VAL_PROGRESS_LOAD_DIALOG_INFO_LABEL_TEXT;
	private String RES_VAL_PROGRESS_LOAD_DIALOG_NOTE_LABEL_INIT_TEXT;
	
	/**
	 * Copied into each dialog's own fields by the anonymous subclass in
	 * createLoadingFlashRetryIgnoreAbortDialog.
	 */
	protected String RES_VAL_PROCESS_FAILED_DIALOG_TITLE;
	protected String RES_VAL_PROCESS_FAILED_RETRY_BUTTON_TEXT;
	protected String RES_VAL_PROCESS_FAILED_IGNORE_BUTTON_TEXT;
	protected String RES_VAL_PROCESS_FAILED_ABORT_BUTTON_TEXT;
	protected String RES_VAL_PROCESS_FAILED_ALWAYS_IGNORE_CHECKBOX_TEXT;
	
	// --- KEY SHORTCUTS ---
	
    protected final KeyStroke KEY_FLASH_SIDE_SWAP_FOCUS = KeyStroke.getKeyStroke(
    		KeyEvent.VK_B, InputEvent.CTRL_MASK);
	
	// --- GUI COMPONENTS ---
	
	private TopMenu topMenu;
	/**
	 * The menu, toolbar and status bar are built again on each createGUI call, so recreate
	 * replaces these references.
	 */
	private AppToolbar appToolbar;
	private AppStatusbar mainStatusbar;
	private JPanel flashGuiPanel;
	private JScrollPane scrollPane;
	private JFrame frame;
	
	/**
	 * Both choosers are built once in initDialogs and are not rebuilt by recreate, so each one
	 * keeps the directory it was last left in.
	 */
	JFileChooser openProjectFileChooser;
	JFileChooser saveAsProjectFileChooser;
	
	/**
	 * Its checkbox state is kept in step with AppModel by showDeleteFlashDialog.
	 */
	JConfirmDialogWithAskAgainCheckbox deleteFlashDialog;
	/**
	 * Built once in initDialogs with the frame that exists at construction time. Before each
	 * showing their spinner model is replaced.
	 */
	JSpinnerDialog gotoFlashDialog;
	JSpinnerDialog moveFlashDialog;
	
	// --- CONTROLLER ---
	private AppController flashGrpCntr;
	
	// --- SAVE WINDOW STATE ---
	private Point savedStateLocation;
	/**
	 * Written by saveWindowState during dispose and read by loadWindowState during recreate. Both
	 * stay null until the first dispose.
	 */
	private Dimension savedStateSize;

	// --- DEBUG ---
	private boolean DEBUG = false;
	
	/**
	 * Order is required: texts must exist before UIManager is configured, UIManager before any
	 * file chooser is built, and the frame, toolbar and menu before initDialogs and
	 * updateUndoableGUI use them. The undo and redo controls start disabled.
	 */
	public GUI(AppController flashGrpCntr, JPanel flashPanel, String workDir) {
		this.flashGrpCntr = flashGrpCntr;
		this.flashGuiPanel = flashPanel;
		loadTextResources();
		customizeUIManger();	
		createGUI();
		initDialogs(workDir);		
		updateUndoableGUI(false, false);
		registerEvents();
	}

	/**
	 * Each lookup fills the value field paired with its key. A failing lookup here breaks
	 * construction before any component exists.
	 */
	private void loadTextResources() {
		APP_TITLE = LangResources.getEntry(RES_APP_TITLE);
		OPEN_PROJECT_DIALOG_TITLE = LangResources.getEntry(RES_KEY_OPEN_PROJECT_DIALOG_TITLE);
		SAVE_AS_PROJECT_DIALOG_TITLE = LangResources.getEntry(RES_KEY_SAVE_AS_PROJECT_DIALOG_TITLE);
		FILE_CHOOSER_LOOK_IN_LABEL_TEXT = LangResources.getEntry(RES_KEY_FILE_CHOOSER_LOOK_IN_LABEL_TEXT);
		FILE_CHOOSER_SAVE_IN_LABEL_TEXT = LangResources.getEntry(RES_KEY_FILE_CHOOSER_SAVE_IN_LABEL_TEXT);
		FILE_CHOOSER_FILE_NAME_LABEL_TEXT = LangResources.getEntry(RES_KEY_FILE_CHOOSER_FILE_NAME_LABEL_TEXT);
		FILE_CHOOSER_FILES_OF_TYPE_LABEL_TEXT = LangResources.getEntry(RES_KEY_FILE_CHOOSER_FILES_OF_TYPE_LABEL_TEXT);		
		FILE_CHOOSER_OPEN_BUTTON_TEXT = LangResources.getEntry(RES_KEY_FILE_CHOOSER_OPEN_BUTTON_TEXT);
		FILE_CHOOSER_OPEN_BUTTON_TOOLTIP_TEXT = LangResources.getEntry(RES_KEY_FILE_CHOOSER_OPEN_BUTTON_TOOLTIP_TEXT);
		FILE_CHOOSER_SAVE_BUTTON_TEXT = LangResources.getEntry(RES_KEY_FILE_CHOOSER_SAVE_BUTTON_TEXT);
		FILE_CHOOSER_SAVE_BUTTON_TOOLTIP_TEXT = LangResources.getEntry(RES_KEY_FILE_CHOOSER_SAVE_BUTTON_TOOLTIP_TEXT);
		FILE_CHOOSER_CANCEL_BUTTON_TEXT = LangResources.getEntry(RES_KEY_FILE_CHOOSER_CANCEL_BUTTON_TEXT);
		FILE_CHOOSER_CANCEL_BUTTON_TOOLTIP_TEXT = LangResources.getEntry(RES_KEY_FILE_CHOOSER_CANCEL_BUTTON_TOOLTIP_TEXT);
		FLASH_DELETION_DIALOG_TITLE_TEXT = LangResources.getEntry(RES_KEY_FLASH_DELETION_DIALOG_TITLE_TEXT);
		FLASH_DELETION_DIALOG_MSG_TEXT = LangResources.getEntry(RES_KEY_FLASH_DELETION_DIALOG_MSG_TEXT);
		FLASH_DELETION_DIALOG_CHECKBOX_MSG_TEXT = LangResources.getEntry(RES_KEY_FLASH_DELETION_DIALOG_CHECKBOX_MSG_TEXT);
		GOTO_FLASH_DIALOG_TITLE_TEXT = LangResources.getEntry(RES_KEY_GOTO_FLASH_DIALOG_TITLE_TEXT);		
		GOTO_FLASH_DIALOG_OK_BUTTON_TEXT = LangResources.getEntry(RES_KEY_GOTO_FLASH_DIALOG_OK_BUTTON_TEXT);
		GOTO_FLASH_DIALOG_CANCEL_BUTTON_TEXT = LangResources.getEntry(RES_KEY_GOTO_FLASH_DIALOG_CANCEL_BUTTON_TEXT);
		GOTO_FLASH_DIALOG_GOTO_LABEL = LangResources.getEntry(RES_KEY_GOTO_FLASH_DIALOG_GOTO_LABEL);
		MOVE_FLASH_DIALOG_TITLE_TEXT = LangResources.getEntry(RES_KEY_MOVE_FLASH_DIALOG_TITLE_TEXT);		
		MOVE_FLASH_DIALOG_OK_BUTTON_TEXT = LangResources.getEntry(RES_KEY_MOVE_FLASH_DIALOG_OK_BUTTON_TEXT);
		MOVE_FLASH_DIALOG_CANCEL_BUTTON_TEXT = LangResources.getEntry(RES_KEY_MOVE_FLASH_DIALOG_CANCEL_BUTTON_TEXT);
		MOVE_FLASH_DIALOG_MOVE_LABEL = LangResources.getEntry(RES_KEY_MOVE_FLASH_DIALOG_MOVE_LABEL);		
		RES_VAL_PROGRESS_SAVE_DIALOG_TITLE = LangResources.getEntry(RES_KEY_PROGRESS_SAVE_DIALOG_TITLE);
		RES_VAL_PROGRESS_SAVE_DIALOG_INFO_LABEL_TEXT = LangResources.getEntry(RES_KEY_PROGRESS_SAVE_DIALOG_INFO_LABEL_TEXT);
		RES_VAL_PROGRESS_SAVE_DIALOG_NOTE_LABEL_INIT_TEXT = LangResources.getEntry(RES_KEY_PROGRESS_SAVE_DIALOG_NOTE_LABEL_INIT_TEXT);
		RES_VAL_PROGRESS_LOAD_DIALOG_TITLE = LangResources.getEntry(RES_KEY_PROGRESS_LOAD_DIALOG_TITLE);
		RES_VAL_PROGRESS_LOAD_DIALOG_INFO_LABEL_TEXT = LangResources.getEntry(RES_KEY_PROGRESS_LOAD_DIALOG_INFO_LABEL_TEXT);
		RES_VAL_PROGRESS_LOAD_DIALOG_NOTE_LABEL_INIT_TEXT = LangResources.getEntry(RES_KEY_PROGRESS_LOAD_DIALOG_NOTE_LABEL_INIT_TEXT);
		RES_VAL_PROCESS_FAILED_DIALOG_TITLE = LangResources.getEntry(RES_KEY_PROCESS_FAILED_DIALOG_TITLE);
		RES_VAL_PROCESS_FAILED_RETRY_BUTTON_TEXT = LangResources.getEntry(RES_KEY_PROCESS_FAILED_RETRY_BUTTON_TEXT);
		RES_VAL_PROCESS_FAILED_IGNORE_BUTTON_TEXT = LangResources.getEntry(RES_KEY_PROCESS_FAILED_IGNORE_BUTTON_TEXT);
		RES_VAL_PROCESS_FAILED_ABORT_BUTTON_TEXT = LangResources.getEntry(RES_KEY_PROCESS_FAILED_ABORT_BUTTON_TEXT);
		RES_VAL_PROCESS_FAILED_ALWAYS_IGNORE_CHECKBOX_TEXT = 
				LangResources.getEntry(RES_KEY_PROCESS_FAILED_ALWAYS_IGNORE_CHECKBOX_TEXT);		
	}
	
	/**
	 * Configure default properties of <code>UIManager</code>
	 * For example text for buttons, labels etc. of components.
	 * These settings apply to components created after this call.
	 */
	private void customizeUIManger() {
		// JFileChooser
		UIManager.put("FileChooser.lookInLabelText", FILE_CHOOSER_LOOK_IN_LABEL_TEXT);
		// UIManager.put changes these defaults for the whole application, so every JFileChooser
		// created later is affected, not only the ones in this class.
		UIManager.put("FileChooser.saveInLabelText", FILE_CHOOSER_SAVE_IN_LABEL_TEXT);
		UIManager.put("FileChooser.fileNameLabelText", FILE_CHOOSER_FILE_NAME_LABEL_TEXT);
		UIManager.put("FileChooser.filesOfTypeLabelText", FILE_CHOOSER_FILES_OF_TYPE_LABEL_TEXT);
		UIManager.put("FileChooser.openButtonText", FILE_CHOOSER_OPEN_BUTTON_TEXT);
		UIManager.put("FileChooser.openButtonToolTipText", FILE_CHOOSER_OPEN_BUTTON_TOOLTIP_TEXT);
		UIManager.put("FileChooser.saveButtonText", FILE_CHOOSER_SAVE_BUTTON_TEXT);
		UIManager.put("FileChooser.saveButtonToolTipText", FILE_CHOOSER_SAVE_BUTTON_TOOLTIP_TEXT);
		UIManager.put("FileChooser.cancelButtonText", FILE_CHOOSER_CANCEL_BUTTON_TEXT);
		UIManager.put("FileChooser.cancelButtonToolTipText", FILE_CHOOSER_CANCEL_BUTTON_TOOLTIP_TEXT);
	}
	
	/**
	 * Initialize GUI.
	 */
	@SuppressWarnings("serial")
	private void createGUI() {
		// Creating singleton main GUI components.
		topMenu = new TopMenu(this);
		// Unlike the menu and toolbar, the status bar is not given this GUI.
		appToolbar = new AppToolbar(this);
		mainStatusbar = new AppStatusbar();
		// Settings.
		flashGuiPanel.setBorder(WORKAREA_BORDER);
		// Scroll bars appear only when the padded panel is larger than the viewport.
		scrollPane = new JScrollPane(
				ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, 
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setBorder(SCROLLPANE_BORDER);		
		// A new frame on every call; dispose sets the previous one to null before recreate calls
		// this again.
		frame = new JFrame();
		scrollPane.setViewportView(flashGuiPanel);
		// Add listeners.
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				onExit();
			}
		});
		// Layout.
		frame.setJMenuBar(topMenu.getMenubar());
		// The toolbar goes at the top and the status bar at the bottom, and the scroll pane fills
		// the remaining center.
		frame.getContentPane().add(appToolbar.getToolbar(), BorderLayout.PAGE_START);
		frame.getContentPane().add(mainStatusbar.getStatusbar(),BorderLayout.PAGE_END);
		frame.getContentPane().add(scrollPane, BorderLayout.CENTER);
		frame.setTitle(APP_TITLE);
		frame.setIconImages(AppIcon.getIconList());
		frame.setMinimumSize(new Dimension(FRAME_MIN_SIZE));
		// Without this, the default close operation would hide the frame no matter what the
		// controller decides in onExit.
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		// Shortcuts.
		registerKeyShortcuts();

	}
	
	/**
	 * Ctrl+B is bound on the root pane with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so it fires
	 * wherever focus is inside the frame. It is rebound on each createGUI because a new root pane
	 * exists.
	 */
	protected void registerKeyShortcuts() {
		frame.getRootPane().registerKeyboardAction(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The closed and empty checks come first so that get(currIndex) is never called on
				// an empty or closed collection.
				if(!flashGrpCntr.getFlashcards().isClosed() &&
						!flashGrpCntr.getFlashcards().isEmpty()){
					// The index comes from the shared AppModel rather than from this class, so it
					// has to match the controller's flashcard list.
					int currIndex = AppModel.getModel().getCurrIndex();
					flashGrpCntr.getFlashcards().get(currIndex).swapFlashcardSideFocus();
				}
			}
		}, 
		KEY_FLASH_SIDE_SWAP_FOCUS, 
		JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	}
	
	/**
	 * Called only from the constructor, so the focus listener is attached to the frame that exists
	 * at that time.
	 */
	protected void registerEvents() {
		frame.addWindowFocusListener(new WindowFocusListener() {		
			// Apart from logging, losing focus changes nothing.
			@Override
			public void windowLostFocus(WindowEvent e) {
				log.fine("GUI: WINDOW Focus LOST; EDT: " + SwingUtilities.isEventDispatchThread());
				if(DEBUG){
					System.out.println(new Date() + "GUI: WINDOW Focus GAINED; EDT: " + SwingUtilities.isEventDispatchThread());
				}				
			}			
			@Override
			public void windowGainedFocus(WindowEvent e) {
				log.fine("GUI: WINDOW Focus GAINED; EDT: " + SwingUtilities.isEventDispatchThread());
				if(DEBUG){
					System.out.println(new Date() + ": GUI: WINDOW Focus GAINED; EDT: " + SwingUtilities.isEventDispatchThread());
				}
				
				// Grow and shrink the frame by one pixel to force a repaint.
				SwingUtilities.invokeLater(new Runnable() {			
					@Override
					public void run() {
						frame.setSize(frame.getWidth(), frame.getHeight() + 1);
					}
				});
				// Each resize runs as a separate queued task on the event dispatch thread, in
				// order, so the height goes up by one and back again; for example, a height of 450
				// becomes 451 and then 450.
				SwingUtilities.invokeLater(new Runnable() {			
					@Override
					public void run() {
						frame.setSize(frame.getWidth(), frame.getHeight() - 1);
					}
				});
			}
		});
	}
	
	/**
	 * Projects are chosen as directories. The open chooser starts in workDir, while the save-as
	 * chooser starts in the JFileChooser default directory.
	 */
	private void initDialogs(String workDir) {
		/* File Chooser*/
		openProjectFileChooser = new JFileChooser();
		openProjectFileChooser.setDialogTitle(OPEN_PROJECT_DIALOG_TITLE);
		openProjectFileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		openProjectFileChooser.setCurrentDirectory(new File(workDir));
		
		saveAsProjectFileChooser = new JFileChooser();
		saveAsProjectFileChooser.setDialogTitle(SAVE_AS_PROJECT_DIALOG_TITLE);
		saveAsProjectFileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		
		/* Delete Flashcard dialog */
		deleteFlashDialog = new JConfirmDialogWithAskAgainCheckbox(
				FLASH_DELETION_DIALOG_TITLE_TEXT, 
				FLASH_DELETION_DIALOG_MSG_TEXT,
				FLASH_DELETION_DIALOG_CHECKBOX_MSG_TEXT);

		/* Goto Flash dialog */
		gotoFlashDialog = new JSpinnerDialog(
				frame,
				AppIcon.getIconList(),
				GOTO_FLASH_DIALOG_TITLE_TEXT,
	            false,
	            1, 1, 1, 1,
	            GOTO_FLASH_DIALOG_OK_BUTTON_TEXT,
	            GOTO_FLASH_DIALOG_CANCEL_BUTTON_TEXT,
	            GOTO_FLASH_DIALOG_GOTO_LABEL,
	            GOTO_FLASH_DIALOG_SPINNER_WIDTH);

		/* Move Flash dialog */
		moveFlashDialog = new JSpinnerDialog(
				frame,
				AppIcon.getIconList(),
				MOVE_FLASH_DIALOG_TITLE_TEXT,
	            false,
	            1, 1, 1, 1,
	            MOVE_FLASH_DIALOG_OK_BUTTON_TEXT,
	            MOVE_FLASH_DIALOG_CANCEL_BUTTON_TEXT,
	            MOVE_FLASH_DIALOG_MOVE_LABEL,
	            MOVE_FLASH_DIALOG_SPINNER_WIDTH);
	}

	/**
	 * @return the main app window.
	 */
	public JFrame getFrame() {
		// Returns null between dispose and recreate.
		return frame;
	}
	
	/**
	 * The same chooser instance is returned on every call.
	 */
	public JFileChooser getOpenProjectFileChooser() {
		return openProjectFileChooser;
	}

	public JFileChooser getSaveAsProjectFileChooser() {
		return saveAsProjectFileChooser;
	}
	
	/**
	 * Show an dialog asking user for confirmation of flashcard deletion.
	 * @return the option chosen in the dialog.
	 */
	public int showDeleteFlashDialog(){
		// Loads the stored setting into the checkbox first, so the dialog shows the current choice
		// rather than the one from its last showing.
		setConfirmFlashDeletion(AppModel.getModel().getConfirmFlashDeletion());
		int dialogPrompt = deleteFlashDialog.showDialog(frame);
		/* Save confirmation status (only if dialog is not closed) */
		if(dialogPrompt != JOptionPane.CLOSED_OPTION){
			boolean newConfirmationStatus = getConfirmFlashDeletion();
			AppModel.getModel().setConfirmFlashDeletion(newConfirmationStatus);
		}
		return dialogPrompt;
	}
	
	/**
	 * @return true if confirmation of flashcard deletion is required.
	 */
	public boolean getConfirmFlashDeletion() {
		// A ticked checkbox means the question should not be asked again, so the result is the
		// inverse of the checkbox state.
		return !deleteFlashDialog.getCheckboxSelection();
	}
	
	/**
	 * @param confirm if confirmation of flashcard deletion is required.
	 */
	public void setConfirmFlashDeletion(boolean confirm) {
		// Inverse of getConfirmFlashDeletion: passing true clears the checkbox.
		deleteFlashDialog.setCheckboxSelection(!confirm);
	}
	
	/**
	 * The window state must be saved before the frame is set to null. Until recreate runs, methods
	 * that use frame, such as adjustWindowPosition or the dialog factories, will throw
	 * NullPointerException.
	 */
	public void dispose(){
		saveWindowState();
		frame.setVisible(false);
		frame.dispose();
		frame = null;
	}
	
	/**
	 * Does nothing while a frame exists. It rebuilds the components and shortcuts through
	 * createGUI and restores size and location, but it does not call initDialogs or
	 * registerEvents.
	 */
	public void recreate(){
		if(frame == null){
			createGUI();
			loadWindowState();
			frame.setVisible(true);
		}
	}
	
	/**
	 * Records the position and size that loadWindowState later applies.
	 */
	private void saveWindowState(){
		savedStateLocation = frame.getLocation();
		savedStateSize = frame.getSize();
	}
	
	/**
	 * Each part is applied only if it was saved, so a recreate before any dispose keeps the sizes
	 * that createGUI produced.
	 */
	private void loadWindowState(){
		if(savedStateSize != null){
			frame.setSize(savedStateSize);
		}
		if(savedStateLocation != null){
			frame.setLocation(savedStateLocation);
		}
	}
	
	// File menu & Toolbar:

	public void onExit() {
		// Reached both from the window-closing listener and from the menu or toolbar.
		flashGrpCntr.onExit();
	}
	
	public void onWorkspaceManager() {
		flashGrpCntr.onWorkspaceManager();
	}

	public void onPrint() {
		flashGrpCntr.onPrint();
	}

	public void onShowPrintPreview() {
		flashGrpCntr.onShowPrintPreview();
	}	
	
	// Edit menu & Toolbar:
	
	public void onUndo() {
		flashGrpCntr.onUndo();
	}

	public void onRedo() {
		flashGrpCntr.onRedo();
	}	
	
	/**
	 * Keeps the toolbar buttons and menu items in the same enabled state. The constructor calls it
	 * with false and false.
	 */
	public void updateUndoableGUI(boolean canUndo, boolean canRedo){
		appToolbar.updateUndoableGUI(canUndo, canRedo);
		topMenu.updateUndoableGUI(canUndo, canRedo);
	}
	
	public void onDeleteFlashcard() {
		flashGrpCntr.delFlashcard();
	}
	
	public void onAddFlashcard() {
		// Passes null to the controller's addFlashcard.
		flashGrpCntr.addFlashcard(null);
	}

	public void onCopyAddFlashcard() {
		flashGrpCntr.copyAddFlashcard();
	}

	// Flashcard Navigation menu & Toolbar:

	public void onFirstFlashcard() {
		flashGrpCntr.firstFlashcard();
	}
	
	public void onPrevFlashcard() {
		flashGrpCntr.prevFlashcard();
	}
	
	public void onNextFlashcard() {
		flashGrpCntr.nextFlashcard();
	}
	
	public void onLastFlashcard() {
		flashGrpCntr.lastFlashcard();
	}

	public void showGotoFlashDialog() {
		// A null position is handled by the else branch below.
		Pointer currPtr = flashGrpCntr.getCurrentPosition();
		if(currPtr != null){
			// Adds one to the position and to both bounds. For example, position 2 with range 0 to
			// 4 shows 3 in a spinner from 1 to 5, and choosing 5 calls gotoFlashcard(4).
			gotoFlashDialog.setModel(
					new SpinnerNumberModel(/* 0C based to 1C based*/ currPtr.getPosition() + 1,
							/* 0C based to 1C based*/ currPtr.getMinValue() + 1,
							/* 0C based to 1C based*/ currPtr.getMaxValue() + 1,
							1));
			int dialogPrompt = gotoFlashDialog.showPointerDialog();
			// Any value other than OK_OPTION, including closing the dialog, leaves the current
			// flashcard unchanged.
			if(dialogPrompt == JSpinnerDialog.OK_OPTION){
				flashGrpCntr.gotoFlashcard(/* 1C based to 0C based*/ gotoFlashDialog.getSpinnerVal() - 1);
			}
		}
		else{
			// With no current position, the dialog shows a fixed 0 to 0 range and its result is
			// ignored, so nothing changes.
			gotoFlashDialog.setModel(new SpinnerNumberModel(0, 0, 0, 1));
			gotoFlashDialog.showPointerDialog();
		}
	}
	
	// Flashcard Management menu & Toolbar:

	public void showMoveFlashDialog() {
		// Same scheme as showGotoFlashDialog, but the chosen value is the target position for the
		// current flashcard.
		Pointer currPtr = flashGrpCntr.getCurrentPosition();
		if(currPtr != null){
			moveFlashDialog.setModel(
					new SpinnerNumberModel(/* 0C based to 1C based*/ currPtr.getPosition() + 1,
							/* 0C based to 1C based*/ currPtr.getMinValue() + 1,
							/* 0C based to 1C based*/ currPtr.getMaxValue() + 1,
							1));
			int dialogPrompt = moveFlashDialog.showPointerDialog();
			// Any value other than OK_OPTION leaves the flashcard where it is.
			if(dialogPrompt == JSpinnerDialog.OK_OPTION){
				// Example: with four cards, choosing 1 in the spinner moves the current card to
				// index 0.
				flashGrpCntr.moveCurrentFlashcard(/* 1C based to 0C based*/ moveFlashDialog.getSpinnerVal() - 1);
			}
		}
		else{
			// Shown only so the user sees the dialog; the result is discarded.
			moveFlashDialog.setModel(new SpinnerNumberModel(0, 0, 0, 1));
			moveFlashDialog.showPointerDialog();
		}
	}

	// Tools menu:
	
	public void showPreferencesDialog() {
		flashGrpCntr.showPreferencesDialog();
	}
	
	// Help menu:
	
	public void showLicenseDialog() {
		flashGrpCntr.showLicenseDialog();
	}
	
	public void showAboutDialog() {
		flashGrpCntr.showAboutDialog();
	}

	public void showHelpDialog(){
		flashGrpCntr.showHelpDialog();
	}

	/**
	 * Returns a new dialog on each call, parented to the current frame. The init text replaces the
	 * format placeholder in the localized info text.
	 */
	public JProgressDialog createSavingProgressDialog(String init) {
		return new JProgressDialog(
				frame,
				AppIcon.getIconList(),
				RES_VAL_PROGRESS_SAVE_DIALOG_TITLE,
				true,
				DEF_PROGRESS_SAVE_DIALOG_MIN_WIDTH, DEF_PROGRESS_SAVE_DIALOG_MIN_HEIGHT,
				String.format(RES_VAL_PROGRESS_SAVE_DIALOG_INFO_LABEL_TEXT, init),
				0,
				RES_VAL_PROGRESS_SAVE_DIALOG_NOTE_LABEL_INIT_TEXT);
	}

	/**
	 * Same as createSavingProgressDialog, but uses the loading texts and sizes.
	 */
	public JProgressDialog createLoadingProgressDialog(String init) {
		return new JProgressDialog(
				frame,
				AppIcon.getIconList(),
				RES_VAL_PROGRESS_LOAD_DIALOG_TITLE,
				true,
				DEF_PROGRESS_LOAD_DIALOG_MIN_WIDTH, DEF_PROGRESS_LOAD_DIALOG_MIN_HEIGHT,
				String.format(RES_VAL_PROGRESS_LOAD_DIALOG_INFO_LABEL_TEXT, init),
				0,
				RES_VAL_PROGRESS_LOAD_DIALOG_NOTE_LABEL_INIT_TEXT);
	}

	/**
	 * @return new retry/ignore/abort dialog shown when loading a flashcard fails.
	 */
	public JRetryIgnoreAbortDialog createLoadingFlashRetryIgnoreAbortDialog() {
		// The anonymous subclass overrides loadTextResources to copy the texts this GUI has
		// already loaded, instead of looking them up itself.
		return new JRetryIgnoreAbortDialog(frame) {
			private static final long serialVersionUID = 1L;
			@Override
			protected void loadTextResources() {
				RES_VAL_DIALOG_TITLE = RES_VAL_PROCESS_FAILED_DIALOG_TITLE;
				RES_VAL_RETRY_BUTTON_TEXT = RES_VAL_PROCESS_FAILED_RETRY_BUTTON_TEXT;
				RES_VAL_IGNORE_BUTTON_TEXT = RES_VAL_PROCESS_FAILED_IGNORE_BUTTON_TEXT;
				RES_VAL_ABORT_BUTTON_TEXT = RES_VAL_PROCESS_FAILED_ABORT_BUTTON_TEXT;
				RES_VAL_ALWAYS_IGNORE_CHECKBOX_TEXT = RES_VAL_PROCESS_FAILED_ALWAYS_IGNORE_CHECKBOX_TEXT;
			}
		};
	}

	// Project menu & Toolbar:
	
	public void onNewProject(){
		flashGrpCntr.onNewProject();
	}
	
	public void onCloseProject(){
		flashGrpCntr.onCloseProject();
	}
	
	public void onOpenProject(){
		flashGrpCntr.onOpenProject();
	}
	
	public void onSaveProject(){
		flashGrpCntr.onSaveProject();
	}
	
	public void onSaveAsProject(){
		flashGrpCntr.onSaveAsProject();
	}

	/**
	 * The assertion is checked only when assertions are enabled. The window is packed and centered
	 * before it becomes visible, so it first appears at its final size and place.
	 */
	public void displayFirstTime() {
		assert SwingUtilities.isEventDispatchThread()
				: "Should be run from the Event Dispatch Thread";
		adjustWindowPosition(true,true);
		frame.setVisible(true);
	}
	
	public void newProjectOpened(){
		// Repacks to fit the new content but does not center, so the window keeps its current
		// location.
		adjustWindowPosition(false, true);
	}

	/**
	 * Adjusts the size and position of the main window.
	 * 
	 * @param center if the window should be centered.
	 * @param pack if the window should be repacked.
	 */
	public void adjustWindowPosition(boolean center, boolean pack){
		// Packing comes before centering so that centering uses the packed size.
		if(pack){
			frame.pack();
		}
		if(center){
			// Passing null to setLocationRelativeTo centers the window on the screen.
			frame.setLocationRelativeTo(null);
		}		
	}
	
	public void setStatusbar(boolean overwrite, String text, int type, int value){
		// Passes all arguments through to the status bar unchanged.
		mainStatusbar.setStatus(overwrite, text, type, value);
	}

	public void setStatusbar(boolean overwrite, String text, AppStatus status) {
		// Overload that passes an AppStatus instead of a numeric type and value.
		mainStatusbar.setStatus(overwrite, text, status);		
	}


}
