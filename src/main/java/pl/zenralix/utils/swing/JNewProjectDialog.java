/*
 * Shows a modal dialog in which the user picks a project name and a parent directory and sees the
 * resulting project folder path, with an optional validator judging each combination. The
 * constructor stores the texts, builds the components, fills the fields, lays them out and runs a
 * first validation. Only then does it attach listeners, so filling the fields does not trigger
 * change handling. After that, every edit of the name or location rebuilds the read-only folder
 * field and revalidates, which colours the status label and enables or disables OK. showDialog
 * blocks until OK, Cancel or the close button sets retVal, and the getters then read the field
 * texts.
 */
package pl.zenralix.utils.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.io.File;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class JNewProjectDialog extends javax.swing.JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Result codes returned by showDialog; retVal starts at -1, so that value means none of the
	 * three close handlers has run.
	 */
	public static final int CLOSED_OPTION = 0;
	public static final int CANCEL_OPTION = 1;
	public static final int OK_OPTION = 2;

	/**
	 * Foreground colours of errorLabel for the validator's error state, its warning state and any
	 * other state.
	 */
	private static final Color errorColor = new Color(230, 0, 0);
	private static final Color warningColor = Color.YELLOW;
	private static final Color validColor = new Color(0, 180, 0);

	private static final String DEF_WINDOW_TITLE_TEXT = "Create new project.";
	private static final String DEF_TITLE_LABEL_TEXT = "Set name and location.";
	private static final String DEF_PROJECT_NAME_LABEL_TEXT = "Project name:";
	private static final String DEF_PROJECT_LOCATION_LABEL_TEXT = "Project location:";
	private static final String DEF_PROJECT_FOLDER_LABEL_TEXT = "Project folder:";
	private static final String DEF_BROWSE_BUTTON_TEXT = "Browse...";
	private static final String DEF_OK_BUTTON_TEXT = "Ok";
	private static final String DEF_CANCEL_BUTTON_TEXT = "Cancel";

	/**
	 * Platform separator, for example "/" on Unix and "\" on Windows, used to join location and
	 * name.
	 */
	private static final String FILE_SEPRATOR = System
			.getProperty("file.separator");

	private String windowTitle;
	private String titleLabelText;
	private String projectNameLabelText;
	private String projectLocationLabelText;
	private String projectFolderLabelText;
	private String browseButtonText;
	private String okButtonText;
	private String cancelButtonText;

	/**
	 * Width in pixels given to all three text fields as their minimum, preferred and maximum size
	 * in setupLayout.
	 */
	private int textFieldSize;

	protected JLabel titleLabel;
	protected JLabel projectNameLabel;
	protected JLabel projectLocationLabel;
	protected JLabel projectFolderLabel;
	protected JLabel errorLabel;

	protected JTextField projectNameTextField;
	protected JTextField projectLocationTextField;
	protected JTextField projectFolderTextField;

	protected JButton browseButton;
	protected JButton okButton;
	protected JButton cancelButton;

	protected JSeparator upSeparator;
	protected JSeparator downSeparator;

	protected JFileChooser fileChooser;

	/**
	 * May be null; then validateProjectPath does nothing, the status label stays empty and OK
	 * stays enabled.
	 */
	private JNewProjectDialogValidator validator;

	/**
	 * Set by the OK, Cancel and window-closing handlers and read by showDialog once the modal
	 * dialog is hidden; nothing resets it between shows.
	 */
	protected Integer retVal = -1;

	/**
	 * projectLocation and projectName must not be null, since both are trimmed below. The steps
	 * run in a fixed order: components must exist before they are filled, and listeners are added
	 * last.
	 */
	public JNewProjectDialog(Frame frame, String projectLocation,
			String projectName, JNewProjectDialogValidator validator,
			int textFieldSize, String windowTitle, String titleLabelText,
			String projectNameLabelText, String projectLocationLabelText,
			String projectFolderLabelText, String browseButtonText,
			String okButtonText, String cancelButtonText) {
		// modal
		super(frame, true);

		this.validator = validator;
		this.textFieldSize = textFieldSize;
		this.windowTitle = windowTitle;
		this.titleLabelText = titleLabelText;
		this.projectNameLabelText = projectNameLabelText;
		this.projectLocationLabelText = projectLocationLabelText;
		this.projectFolderLabelText = projectFolderLabelText;
		this.browseButtonText = browseButtonText;
		this.okButtonText = okButtonText;
		this.cancelButtonText = cancelButtonText;

		// Creates the components that the setText calls and setupLayout below refer to.
		initComponents();

		// The fields get the trimmed values, while the folder path is built from the arguments as
		// passed.
		projectNameTextField.setText(projectName.trim());
		projectLocationTextField.setText(projectLocation.trim());
		projectFolderTextField.setText(createProjectFolderPath(projectLocation,
				projectName));

		// Builds the GroupLayout and packs the dialog to its preferred size.
		setupLayout();

		// check project name and path.
		validateProjectPath();

		// Runs after the initial setText calls and validation, so those calls do not reach
		// onProjectNameChanged or onProjectLocationChanged.
		registerEvents();

	}

	/**
	 * Uses the default English texts for the title, labels and buttons.
	 */
	public JNewProjectDialog(Frame frame, String projectLocation,
			String projectName, JNewProjectDialogValidator validator,
			int textFieldSize) {
		this(frame, projectLocation, projectName, validator, textFieldSize,
				DEF_WINDOW_TITLE_TEXT, DEF_TITLE_LABEL_TEXT,
				DEF_PROJECT_NAME_LABEL_TEXT, DEF_PROJECT_LOCATION_LABEL_TEXT,
				DEF_PROJECT_FOLDER_LABEL_TEXT, DEF_BROWSE_BUTTON_TEXT,
				DEF_OK_BUTTON_TEXT, DEF_CANCEL_BUTTON_TEXT);

	}

	/**
	 * Creates the dialog with no validator, so every name and location is accepted.
	 */
	public JNewProjectDialog(Frame frame, String projectLocation,
			String projectName, int textFieldSize) {
		this(frame, projectLocation, projectName, null, textFieldSize);
	}

	/**
	 * Creates the components only; placing them is left to setupLayout. The location and folder
	 * fields are read-only, so only code changes them: the Browse chooser, showDialog and the
	 * change handlers.
	 */
	private void initComponents() {
		this.setTitle(windowTitle);
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setResizable(false);
		this.titleLabel = new JLabel(titleLabelText);
		this.projectNameLabel = new JLabel(projectNameLabelText);
		this.projectLocationLabel = new JLabel(projectLocationLabelText);
		this.projectFolderLabel = new JLabel(projectFolderLabelText);
		this.errorLabel = new JLabel();
		this.projectNameTextField = new JTextField("");
		this.projectLocationTextField = new JTextField("");
		this.projectLocationTextField.setEditable(false);
		this.projectFolderTextField = new JTextField("");
		this.projectFolderTextField.setEditable(false);
		this.browseButton = new JButton(browseButtonText);
		this.okButton = new JButton(okButtonText);
		this.cancelButton = new JButton(cancelButtonText);
		this.upSeparator = new JSeparator();
		this.downSeparator = new JSeparator();
		this.fileChooser = new JFileChooser();
	}

	/**
	 * Horizontally, the labels, the fixed-width fields and Browse form one row block between the
	 * title with its upper separator and the lower separator. The status label stretches up to
	 * Short.MAX_VALUE to push OK and Cancel to the right. Vertically, each label shares a baseline
	 * with its field, Browse sits on the location row, and 18-pixel gaps surround the field block.
	 */
	private void setupLayout() {

		GroupLayout layout = new GroupLayout(getContentPane());

		getContentPane().setLayout(layout);

		layout.setHorizontalGroup(layout
				.createParallelGroup(Alignment.LEADING)
				.addGroup(
						layout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										layout
												.createParallelGroup(
														Alignment.TRAILING,
														false)
												.addComponent(titleLabel,
														Alignment.LEADING,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(upSeparator,
														Alignment.LEADING)
												.addGroup(
														Alignment.LEADING,
														layout
																.createSequentialGroup()
																.addGroup(
																		layout
																				.createParallelGroup(
																						Alignment.LEADING)
																				.addComponent(
																						projectNameLabel)
																				.addComponent(
																						projectLocationLabel)
																				.addComponent(
																						projectFolderLabel))
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED,
																		GroupLayout.DEFAULT_SIZE,
																		Short.MAX_VALUE)
																.addGroup(
																		layout
																				.createParallelGroup(
																						Alignment.LEADING)
																				.addComponent(
																						projectNameTextField,
																						textFieldSize,
																						textFieldSize,
																						textFieldSize)
																				.addComponent(
																						projectLocationTextField,
																						textFieldSize,
																						textFieldSize,
																						textFieldSize)
																				.addComponent(
																						projectFolderTextField,
																						textFieldSize,
																						textFieldSize,
																						textFieldSize))
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.UNRELATED)
																.addComponent(
																		browseButton))
												.addComponent(downSeparator,
														Alignment.LEADING)
												.addGroup(
														Alignment.LEADING,
														layout
																.createSequentialGroup()
																.addComponent(
																		errorLabel,
																		GroupLayout.PREFERRED_SIZE,
																		GroupLayout.PREFERRED_SIZE,
																		Short.MAX_VALUE)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.UNRELATED)
																.addComponent(
																		okButton)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(
																		cancelButton)))
								.addContainerGap(
										GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)));
		// Gives the three fields one common width, and the next statement does the same for OK and
		// Cancel; the widest member of each group sets the width.
		layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {
				projectNameTextField, projectLocationTextField,
				projectFolderTextField });
		layout.linkSize(SwingConstants.HORIZONTAL, new Component[] { okButton,
				cancelButton });

		layout
				.setVerticalGroup(layout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								layout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(titleLabel)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(
												upSeparator,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addGap(18, 18, 18)
										.addGroup(
												layout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																projectNameTextField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																projectNameLabel))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												layout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																projectLocationTextField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																browseButton)
														.addComponent(
																projectLocationLabel))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												layout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																projectFolderTextField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																projectFolderLabel))
										.addGap(18, 18, 18).addComponent(
												downSeparator,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												layout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(okButton)
														.addComponent(
																cancelButton)
														.addComponent(
																errorLabel))
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		// Sizes the dialog to the layout's preferred size; with setResizable(false), this stays
		// its final size.
		pack();

	}

	/**
	 * Adds a separator only when the location does not already end in one. On Unix, "/home/u" with
	 * "demo" gives "/home/u/demo", and "/home/u/" gives the same. An empty name yields the
	 * location with a trailing separator.
	 */
	private String createProjectFolderPath(String projectLocation,
			String projectName) {
		if (projectLocation.endsWith(FILE_SEPRATOR))
			return projectLocation + projectName;
		else
			return projectLocation + FILE_SEPRATOR + projectName;
	}

	/**
	 * Centres the dialog over its owner, then blocks in setVisible(true) because the dialog is
	 * modal, until a handler hides it. It then returns CLOSED_OPTION, CANCEL_OPTION or OK_OPTION,
	 * or -1 if no handler has run.
	 */
	public int showDialog() {
		setLocationRelativeTo(getOwner());
		setVisible(true);
		return retVal;
	}

	/**
	 * Setting the name fires the document listener, which rebuilds the folder path and revalidates
	 * before the dialog appears.
	 */
	public int showDialog(String projectName) {
		this.projectNameTextField.setText(projectName);

		return showDialog();
	}

	/**
	 * Each of the first two setText calls fires its listener, which rebuilds the folder and
	 * revalidates. The last one then sets the folder text directly as location, separator and
	 * name.
	 */
	public int showDialog(String projectLocation, String projectName) {
		this.projectNameTextField.setText(projectName);
		this.projectLocationTextField.setText(projectLocation);
		this.projectFolderTextField.setText(projectLocation + FILE_SEPRATOR
				+ projectName);

		return showDialog();
	}

	/**
	 * Wires up Browse, the three close paths and the change handling of the name and location
	 * fields; each call adds a new set of listeners.
	 */
	private void registerEvents() {

		browseButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {

				// Limits the chooser to directories and opens it at the current location. An
				// approved choice is written to the location field, which in turn fires
				// onProjectLocationChanged.
				fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				fileChooser.setCurrentDirectory(new File(
						projectLocationTextField.getText()));

				if (JFileChooser.APPROVE_OPTION == fileChooser
						.showOpenDialog(JNewProjectDialog.this)) {
					projectLocationTextField.setText(fileChooser
							.getSelectedFile().getAbsolutePath().toString());
				}

			}
		});

		// Handles the title-bar close button; DISPOSE_ON_CLOSE disposes the window as well, and
		// this handler records CLOSED_OPTION.
		this.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				onWindowClosing();
			}
		});

		okButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onOkButtonClicked();
			}
		});

		cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onCancelButtonClicked();
			}
		});

		projectNameTextField.getDocument().addDocumentListener(
				new DocumentListener() {

					// Attribute changes leave the text as it is, so only insertions and removals
					// rebuild the folder path.
					public void changedUpdate(DocumentEvent e) {
					}

					// Replacing non-empty text through setText fires a removal and then an
					// insertion, so one setText can run this handler twice.
					public void insertUpdate(DocumentEvent e) {
						onProjectNameChanged();
					}

					public void removeUpdate(DocumentEvent e) {
						onProjectNameChanged();
					}

				});

		projectLocationTextField.getDocument().addDocumentListener(
				new DocumentListener() {

					public void changedUpdate(DocumentEvent e) {
					}

					public void insertUpdate(DocumentEvent e) {
						onProjectLocationChanged();
					}

					public void removeUpdate(DocumentEvent e) {
						onProjectLocationChanged();
					}

				});
	}

	/**
	 * Each close path records its result before hiding; hiding ends the modal wait in showDialog,
	 * and dispose releases the native window.
	 */
	protected void onWindowClosing() {
		this.retVal = CLOSED_OPTION;
		this.setVisible(false);
		this.dispose();
	}

	protected void onOkButtonClicked() {
		this.retVal = OK_OPTION;
		this.setVisible(false);
		this.dispose();
	}

	protected void onCancelButtonClicked() {
		this.retVal = CANCEL_OPTION;
		this.setVisible(false);
		this.dispose();
	}

	/**
	 * The name and location handlers both rebuild the folder from the two current field texts and
	 * revalidate, so the folder field and the OK state follow the latest input.
	 */
	protected void onProjectNameChanged() {
		projectFolderTextField.setText(createProjectFolderPath(
				projectLocationTextField.getText(), projectNameTextField
						.getText()));
		// check project name and path.
		validateProjectPath();
	}

	protected void onProjectLocationChanged() {
		projectFolderTextField.setText(createProjectFolderPath(
				projectLocationTextField.getText(), projectNameTextField
						.getText()));
		// check project name and path.
		validateProjectPath();
	}

	/**
	 * Passes location and name to the validator, then reads its status text and ID. ERROR_STATE
	 * disables OK and shows red text, WARNING_STATE keeps OK enabled with yellow text, and any
	 * other ID enables OK with green text.
	 */
	private void validateProjectPath() {
		if (validator != null) {
			validator.validate(projectLocationTextField.getText(),
					projectNameTextField.getText());
			errorLabel.setText(validator.getStatusText());
			if (validator.getStatusID() == JNewProjectDialogValidator.ERROR_STATE) {
				okButton.setEnabled(false);
				errorLabel.setForeground(errorColor);
			} else if (validator.getStatusID() == JNewProjectDialogValidator.WARNING_STATE) {
				okButton.setEnabled(true);
				errorLabel.setForeground(warningColor);
			} else {
				okButton.setEnabled(true);
				errorLabel.setForeground(validColor);
			}
		}
	}

	/**
	 * Returns a project name
	 */
	public String getProjectName() {
		// Reads the current field text whichever button closed the dialog, so the result of
		// showDialog tells whether it was confirmed.
		return projectNameTextField.getText();
	}

	/**
	 * Returns a project location path
	 */
	public String getProjectLocationPath() {
		return projectLocationTextField.getText();
	}

	/**
	 * Returns a project location
	 */
	public File getProjectLocation() {
		// Wraps the location text in a File; nothing here checks that the directory exists.
		return new File(getProjectLocationPath());
	}

	/**
	 * Returns a project folder path
	 */
	public String getProjectFolderPath() {
		return projectFolderTextField.getText();
	}

	/**
	 * Returns a project folder
	 */
	public File getProjectFolder() {
		// Wraps the derived folder path in a File; nothing here creates the directory.
		return new File(getProjectFolderPath());
	}

}
