package pl.zenralix.fiche.startup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.Border;

import pl.zenralix.fiche.gui.AppIcon;
import pl.zenralix.fiche.gui.DialogKeyStrokes;
import pl.zenralix.fiche.res.LangResources;
import pl.zenralix.utils.swing.JSameSizeComponentsPanel;

/**
 * Application's startup window.
 */
public class StartupWindow {

    private static final int EDGE_BORDER = 7;
    /**
     * A one pixel gray line under the white information panel separates it from the controls
     * below.
     */
    private static final Border INFORMATIONAL_PANEL_BORDER = BorderFactory.createCompoundBorder(
            BorderFactory.createMatteBorder(0, 0, 1, 0, Color.GRAY),
            BorderFactory.createEmptyBorder(EDGE_BORDER, EDGE_BORDER, 10, EDGE_BORDER));
    /**
     * Width in pixels; pack() may produce a narrower dialog, which show() widens to this.
     */
    private static final int MIN_DIALOG_WIDTH = 650;
    private static final Border CENTER_PANEL_BORDER = BorderFactory.createEmptyBorder(10, EDGE_BORDER, 10, EDGE_BORDER);
    private static final Border WORKSPACE_PANEL_BORDER = BorderFactory.createEmptyBorder(10, 0, 40, 0);
    private static final Border BUTTON_PANEL_BORDER = BorderFactory.createEmptyBorder(10, 7, 7, 7);
    private static final Font INFORMATION_LABEL_FONT = new Font("Serif", Font.PLAIN, 12);
    private static final Font COMBOBOX_FONT = new Font("Serif", Font.PLAIN, 12);
    private static final Font CHECKBOX_FONT = new Font("Serif", Font.PLAIN, 12);
    private static final Color INFORMATION_PANEL_BACKGROUND = Color.WHITE;
    private static final int SPACE_BETWEEN_LABEL_AND_COMBOBOX = 5;
    private static final int SPACE_BETWEEN_COMBOBOX_AND_BROWSE_BUTTON = 5;
    private static final int SPACE_BETWEEN_OK_AND_CANCEL_BUTTONS = 10;
    // ResourceManager keys are used to specify the text of GUI components.
    private String RES_KEY_WINDOW_TITLE_TEXT = "StartupWindow.Title";
    private String RES_KEY_LABEL_INFORMATION_TEXT = "StartupWindow.Label.Information";
    private String RES_KEY_LABEL_WORKSPACE_TEXT = "StartupWindow.Label.Workspace";
    private String RES_KEY_CHECKBOX_DONT_ASK_AGAIN_TEXT = "StartupWindow.Checkbox.DontAskAgain";
    private String RES_KEY_BUTTON_BROWSE_TEXT = "StartupWindow.Button.Browse";
    private String RES_KEY_BUTTON_OK_TEXT = "StartupWindow.Button.Ok";
    private String RES_KEY_BUTTON_CANCEL_TEXT = "StartupWindow.Button.Cancel";
    private static final String RES_KEY_OPEN_FILE_DIALOG_TITLE = "StartupWindow.FileChooser.Title";
    // Next lines are the actual variables that will hold the GUI text fetched from the resource manager using the above keys.
    private String WINDOW_TITLE_TEXT;
    private String LABEL_INFORMATION_TEXT;
    private String LABEL_WORKSPACE_TEXT;
    private String CHECKBOX_DONT_ASK_AGAIN_TEXT;
    private String BUTTON_BROWSE_TEXT;
    private String BUTTON_OK_TEXT;
    private String BUTTON_CANCEL_TEXT;
    private String OPEN_FILE_DIALOG_TITLE;
    // GUI components.
    private JDialog dialog;
    // Auxiliary dialog used to select a working directory.
    protected JFileChooser fileChooser;
    private JLabel lbInformation;
    private JLabel lbWorkspace;
    private JComboBox cbWorkspace;
    private JButton btBrowse;
    private JCheckBox chckDontAskAgain;
    private JButton btOK;
    private JButton btCancel;
    private StartupController startupController;

    /**
     * @param startupController             the controller notified about user actions
     * @param lastDirs                      the last directories that will be suggested to the user as a list.
     * @param isPromptForWorkspaceAtStartup whether the user should be asked for the workspace at startup
     */
    public StartupWindow(StartupController startupController, ArrayList<File> lastDirs, boolean isPromptForWorkspaceAtStartup) {
        this.startupController = startupController;
        createGUI();
        // Items keep the order of lastDirs, so the first remembered directory is the one
        // preselected.
        cbWorkspace.setModel(new DefaultComboBoxModel<Object>(lastDirs.toArray()));
        // Selecting the whole path lets typing replace it in one go.
        cbWorkspace.getEditor().selectAll();
        // isPromptForWorkspaceAtStartup is opposite to checkbox
        chckDontAskAgain.setSelected(!isPromptForWorkspaceAtStartup);
    }

    private void createGUI() {
        // Texts must be loaded before the components are created, since the constructors take the
        // text.
        loadTextResources();
        initComponents();
        setupLayout();
        registerEvents();
    }

    private void loadTextResources() {
        WINDOW_TITLE_TEXT = LangResources.getEntry(RES_KEY_WINDOW_TITLE_TEXT);
        LABEL_INFORMATION_TEXT = LangResources.getEntry(RES_KEY_LABEL_INFORMATION_TEXT);
        LABEL_WORKSPACE_TEXT = LangResources.getEntry(RES_KEY_LABEL_WORKSPACE_TEXT);
        CHECKBOX_DONT_ASK_AGAIN_TEXT = LangResources.getEntry(RES_KEY_CHECKBOX_DONT_ASK_AGAIN_TEXT);
        BUTTON_BROWSE_TEXT = LangResources.getEntry(RES_KEY_BUTTON_BROWSE_TEXT);
        BUTTON_OK_TEXT = LangResources.getEntry(RES_KEY_BUTTON_OK_TEXT);
        BUTTON_CANCEL_TEXT = LangResources.getEntry(RES_KEY_BUTTON_CANCEL_TEXT);
        OPEN_FILE_DIALOG_TITLE = LangResources.getEntry(RES_KEY_OPEN_FILE_DIALOG_TITLE);
    }

    private void initComponents() {
        dialog = new JDialog();
        dialog.setTitle(WINDOW_TITLE_TEXT);
        // Closing is routed through windowClosing to the controller, which exits the application
        // instead of hiding the dialog.
        dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        dialog.setResizable(false);
        dialog.setIconImages(AppIcon.getIconList());
        // Initialize the components.
        lbInformation = new JLabel(LABEL_INFORMATION_TEXT);
        lbInformation.setFont(INFORMATION_LABEL_FONT);
        lbWorkspace = new JLabel(LABEL_WORKSPACE_TEXT);
        cbWorkspace = new JComboBox();
        cbWorkspace.setFont(COMBOBOX_FONT);
        // Editable so the user can type a path not present in the remembered list.
        cbWorkspace.setEditable(true);
        btBrowse = new JButton(BUTTON_BROWSE_TEXT);
        chckDontAskAgain = new JCheckBox(CHECKBOX_DONT_ASK_AGAIN_TEXT);
        chckDontAskAgain.setFont(CHECKBOX_FONT);
        btOK = new JButton(BUTTON_OK_TEXT);
        btCancel = new JButton(BUTTON_CANCEL_TEXT);
        // Auxiliary dialog for browsing for directories, initialize it here only once.
        fileChooser = new JFileChooser();
        fileChooser.setDialogTitle(OPEN_FILE_DIALOG_TITLE);
        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    }

    private void setupLayout() {
        dialog.setLayout(new BorderLayout());
        // Put the informational label at the top panel.
        JPanel topPanel = new JPanel(new GridLayout());
        topPanel.add(lbInformation);
        topPanel.setBackground(INFORMATION_PANEL_BACKGROUND);
        topPanel.setBorder(INFORMATIONAL_PANEL_BORDER);
        // Put together the workspace components in the center top panel.
        Box centerPanelBox = Box.createHorizontalBox();
        centerPanelBox.add(lbWorkspace);
        centerPanelBox.add(Box.createHorizontalStrut(SPACE_BETWEEN_LABEL_AND_COMBOBOX));
        centerPanelBox.add(cbWorkspace);
        centerPanelBox.add(Box.createHorizontalStrut(SPACE_BETWEEN_COMBOBOX_AND_BROWSE_BUTTON));
        centerPanelBox.add(btBrowse);
        centerPanelBox.setBorder(WORKSPACE_PANEL_BORDER);
        // Put together the main center panel.
        JPanel centerPanel = new JPanel(new BorderLayout());
        centerPanel.add(centerPanelBox, BorderLayout.PAGE_START);
        centerPanel.add(chckDontAskAgain, BorderLayout.PAGE_END);
        centerPanel.setBorder(CENTER_PANEL_BORDER);
        // Setup some components in the bottom panel.
        JSameSizeComponentsPanel buttonPanel = new JSameSizeComponentsPanel(JSameSizeComponentsPanel.HORIZONATL, SPACE_BETWEEN_OK_AND_CANCEL_BUTTONS, JSameSizeComponentsPanel.LINE_END);
        buttonPanel.setBorder(BUTTON_PANEL_BORDER);
        buttonPanel.addToInternalPanel(btOK);
        buttonPanel.addToInternalPanel(btCancel);
        // Put everything together.
        dialog.add(topPanel, BorderLayout.PAGE_START);
        dialog.add(centerPanel, BorderLayout.CENTER);
        dialog.add(buttonPanel, BorderLayout.PAGE_END);
    }

    public void registerEvents() {
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                startupController.onWindowClosing();
            }
        });
        //Register the escape key to be the same as Window closing.
        dialog.getRootPane().registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                startupController.onWindowClosing();
            }
        }, DialogKeyStrokes.CLOSE, JComponent.WHEN_IN_FOCUSED_WINDOW);
        // Register the enter key in the path combobox to be the same as the ok button click.
        cbWorkspace.getEditor().getEditorComponent().addKeyListener(new KeyListener() {
            @Override
            public void keyTyped(KeyEvent e) {
            }

            @Override
            public void keyPressed(KeyEvent e) {
                // Reacts on key press, matching only the key code of DialogKeyStrokes.OK;
                // modifiers are ignored.
                if (e.getKeyCode() == DialogKeyStrokes.OK.getKeyCode()) {
                    startupController.onOK();
                }
            }

            @Override
            public void keyReleased(KeyEvent e) {
            }
        });
        // Register the OK button.
        btOK.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                startupController.onOK();
            }
        });
        // Register the Cancel button.
        btCancel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                startupController.onCancel();
            }
        });
        // Register the Browse button.
        btBrowse.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onBrowseWorkspactPath();
            }
        });
    }

    /**
     * This method is registered to the Browse button.
     * It creates a auxiliary dialog for the user to browse through the file system and select
     * the desired working directory.
     */
    protected void onBrowseWorkspactPath() {
        // Takes the current directory as the default path.
        fileChooser.setCurrentDirectory(new File(cbWorkspace.getSelectedItem().toString()));
        // Pop up the aux modal dialog.
        if (JFileChooser.APPROVE_OPTION == fileChooser.showOpenDialog(dialog)) {
            // The chosen path is stored as a String, not a File, and becomes the value
            // getWorkspacePath() returns.
            cbWorkspace.setSelectedItem(fileChooser.getSelectedFile().getAbsolutePath().toString());
        }
        // Focus moves to OK so the next Enter confirms the chosen directory.
        btOK.requestFocusInWindow();
    }

    public JDialog getDialog() {
        return dialog;
    }

    /**
     * Make the startup dialog visible, changing its size so it's big engough to display the text.
     */
    public void show() {
        // Swing components must be touched only on the Event Dispatch Thread; this is checked only
        // when assertions are enabled.
        assert SwingUtilities.isEventDispatchThread() : "Should be run from the Event Dispatch Thread";
        dialog.pack();//Adjust to contents preferred size
        //Enforce the minimum dialog width
        dialog.setSize(Math.max(dialog.getWidth(), MIN_DIALOG_WIDTH), dialog.getHeight());
        // Passing null centers the dialog on the screen.
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

    /**
     * Make the startup dialog non-visible.
     */
    public void hide() {
        // Hiding keeps the components alive so the entered values can still be read after the
        // window closes.
        dialog.setVisible(false);
    }

    /**
     * Calls the dispose method of the dialog component.
     */
    public void dispose() {
        dialog.dispose();
    }

    /**
     * Gets the working directory string as entered by the user.
     */
    public String getWorkspacePath() {
        // Returns the editor text the user confirmed, which may be a path never shown in the list.
        return cbWorkspace.getEditor().getItem().toString();
    }

    /**
     * Returns whether the user should be asked for the workspace at startup.
     *
     * @return true if the "don't ask again" checkbox is not selected, else false
     */
    public boolean getPromptForWorkspaceAtStartup() {
        // isPromptForWorkspaceAtStartup is opposite to checkbox
        return !chckDontAskAgain.isSelected();
    }
}
