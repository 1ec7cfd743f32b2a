package pl.zenralix.utils.swing;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

import pl.zenralix.fiche.gui.DialogKeyStrokes;
import pl.zenralix.utils.math.Range;
import pl.zenralix.utils.math.SubRange;

/**
 * Modal dialog for choosing a sub-range [first, last] inside the model's outer range; the model is
 * replaced only when the user confirms with OK or ENTER.
 */
public class JSubRangeDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Returned when the window is closed with the close button or ESC; it is also the default of
	 * outputOption before any button is used.
	 */
	public static final int CLOSED_OPTION = 0;

	public static final int CANCEL_OPTION = 1;

	public static final int OK_OPTION = 2;

	private static final int DEF_FIRST_SPINNER_SIZE = 65;

	private static final int DEF_LAST_SPINNER_SIZE = 65;

	private static final String DEF_OK_BUTTON_TEXT = "OK";

	private static final String DEF_CANCEL_BUTTON_TEXT = "Cancel";

	private static final String DEF_FIRST_LABEL_TEXT = "First flashcard";

	private static final String DEF_LAST_LABEL_TEXT = "Last flashcard";

	/* data */

	private int firstSpinnerSize;

	private int lastSpinnerSize;

	private ArrayList<java.awt.Image> appIconList;

	private String okButtonText;

	private String cancelButtonText;

	private String firstLabelText;

	private String lastLabelText;

	/* components */

	private JButton okButton;

	private JButton cancelButton;

	private JLabel firstLabel;

	private JLabel lastLabel;

	private JSpinner firstSpinner;

	private JSpinner lastSpinner;

	/* state */

	private int outputOption;

	/**
	 * Replaced, not mutated, by applyChanges, so callers must read getModel() again after the
	 * dialog closes instead of keeping the instance they passed in.
	 */
	private SubRange model;

	/**
	 * Constructor - creates SubRange dialog.
	 * 
	 * @param owner
	 *            The {@code Frame} from which the dialog is displayed
	 * @param appIconList
	 *            ArrayList of images that are to be used as the icon set for
	 *            this dialog's frame; this may be null, in which case no icons
	 *            are set.
	 * @param title
	 *            The <CODE>String</CODE> to display in the dialog's title bar
	 * @param model
	 *            Data model as SubRange class
	 * @param okButtonText
	 * 			  String to display on OK button
	 * @param cancelButtonText
	 * 			  String to display on Cancel button
	 * @param firstLabelText
	 *            String to display in front of first spinner
	 * @param lastLabelText
	 * 			  String to display in front of last spinner
	 * @param firstSpinnerSize
	 * 			  Size in pixels of first spinner
	 * @param lastSpinnerSize
	 * 			  Size in pixels of last spinner
	 */
	public JSubRangeDialog(Frame owner, ArrayList<java.awt.Image> appIconList, String title,
			SubRange model, String okButtonText, String cancelButtonText,
			String firstLabelText, String lastLabelText,
			int firstSpinnerSize, int lastSpinnerSize) {

		// Modal, so setVisible(true) in showRangeDialog blocks until one of the handlers hides the
		// dialog, and only then is outputOption returned.
		super(owner, title, true/* modal */);

		/* data */

		this.appIconList = appIconList;
		this.model = model;
		this.okButtonText = okButtonText;
		this.cancelButtonText = cancelButtonText;
		this.firstLabelText = firstLabelText;
		this.lastLabelText = lastLabelText;
		this.firstSpinnerSize = firstSpinnerSize;
		this.lastSpinnerSize = lastSpinnerSize;

		/* setup */

		initComponents();
		setupLayout();
		registerEvents();
		// Must run after initComponents, because the spinners and their editors are created there.
		registerSpinnerTextFieldEvents(firstSpinner);
		registerSpinnerTextFieldEvents(lastSpinner);
	}

	/**
	 * Constructor - creates SubRange dialog.
	 * 
	 * @param owner
	 *            The {@code Frame} from which the dialog is displayed
	 * @param title
	 *            The <CODE>String</CODE> to display in the dialog's title bar
	 * @param model
	 *            Data model as SubRange class
	 */
	public JSubRangeDialog(Frame owner, String title, SubRange model) {

		// without icon list
		this(owner, null, title, model, DEF_OK_BUTTON_TEXT,
				DEF_CANCEL_BUTTON_TEXT, DEF_FIRST_LABEL_TEXT,
				DEF_LAST_LABEL_TEXT, DEF_FIRST_SPINNER_SIZE,
				DEF_LAST_SPINNER_SIZE);
	}

	/**
	 * Constructor - creates SubRange dialog.
	 * 
	 * @param owner
	 *            The {@code Frame} from which the dialog is displayed
	 * @param model
	 *            Data model as SubRange class
	 */
	public JSubRangeDialog(Frame owner, SubRange model) {

		// without title
		this(owner, "", model);
	}

	private void initComponents() {

		if (appIconList != null)
			setIconImages(appIconList);

		// Closing is routed through the windowClosing listener instead, so that the spinners are
		// reset and CLOSED_OPTION is set before dispose.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setResizable(false);

		/* GUI definition */

		firstLabel = new JLabel();
		lastLabel = new JLabel();
		
		firstLabel.setText(firstLabelText);
		lastLabel.setText(lastLabelText);

		okButton = new JButton();
		okButton.setText(okButtonText);

		cancelButton = new JButton();
		cancelButton.setText(cancelButtonText);

		// The first spinner starts at the inner minimum and the last at the inner maximum; both
		// are bounded by the outer range with step 1. With inner 3..7 and outer 0..10, the
		// spinners show 3 and 7 and accept values from 0 to 10.
		SpinnerNumberModel firstModel = new SpinnerNumberModel(this.model
				.getInRange().getMinValue(), this.model.getOutRange()
				.getMinValue(), this.model.getOutRange().getMaxValue(), 1);
		SpinnerNumberModel lastModel = new SpinnerNumberModel(this.model
				.getInRange().getMaxValue(), this.model.getOutRange()
				.getMinValue(), this.model.getOutRange().getMaxValue(), 1);
		firstSpinner = new JSpinner(firstModel);
		lastSpinner = new JSpinner(lastModel);
	}

	private void setupLayout() {
		GroupLayout mainPanelLayout = new GroupLayout(getContentPane());
		getContentPane().setLayout(mainPanelLayout);

		mainPanelLayout
				.setHorizontalGroup(mainPanelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								mainPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												mainPanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addGroup(
																mainPanelLayout
																		.createSequentialGroup()
																		.addGroup(
																				mainPanelLayout
																						.createParallelGroup(
																								GroupLayout.Alignment.LEADING)
																						.addComponent(
																								firstLabel)
																						.addComponent(
																								lastLabel))
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addGroup(
																				mainPanelLayout
																						.createParallelGroup(
																								GroupLayout.Alignment.TRAILING)
																						.addComponent(
																								firstSpinner,
																								GroupLayout.Alignment.LEADING,
																								GroupLayout.DEFAULT_SIZE,
																								firstSpinnerSize,
																								Short.MAX_VALUE)
																						.addComponent(
																								lastSpinner,
																								GroupLayout.DEFAULT_SIZE,
																								lastSpinnerSize,
																								Short.MAX_VALUE)))
														.addGroup(
																mainPanelLayout
																		.createSequentialGroup()
																		.addGap(20,
																				20,
																				20)
																		.addComponent(
																				okButton)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				cancelButton,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)))
										.addGap(20, 20, 20)));

		// Gives OK and Cancel the same width.
		mainPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {
				cancelButton, okButton });

		mainPanelLayout
				.setVerticalGroup(mainPanelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								mainPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												mainPanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																firstLabel)
														.addComponent(
																firstSpinner,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												mainPanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(lastLabel)
														.addComponent(
																lastSpinner,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addGap(18, 18, 18)
										.addGroup(
												mainPanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(okButton)
														.addComponent(
																cancelButton))
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));
	}

	/**
	 * Shows this modal dialog and, once it is closed, returns its value - one
	 * of {@code CLOSED_OPTION}, {@code CANCEL_OPTION} or {@code OK_OPTION}.
	 * 
	 * @return integer value returned by this dialog
	 * @see #CLOSED_OPTION
	 * @see #CANCEL_OPTION
	 * @see #OK_OPTION
	 */
	public int showRangeDialog() {

		// pack runs on every show, so size and position are recomputed each time the dialog is
		// reopened.
		pack();
		setLocationRelativeTo(getOwner());
		setVisible(true);
		// Read after the modal dialog has closed, so the value is the one set by the handler that
		// closed it.
		return outputOption;
	}

	/**
	 * Gets range value of first element from first spinner of dialog,
	 * represented as integer value.
	 * 
	 * @return range value of first element, represented as integer value
	 */
	public int getFirstElementID() {

		return model.getInRange().getMinValue();
	}

	/**
	 * Gets range value of last element from last spinner of dialog,
	 * represented as integer value.
	 * 
	 * @return range value of last element, represented as integer value
	 */
	public int getLastElementID() {

		return model.getInRange().getMaxValue();
	}

	/**
	 * Gets SubRange, which is model of dialog.
	 * 
	 * @return model as SubRange
	 */
	public SubRange getModel() {

		return model;
	}

	/**
	 * Gets value returned by this dialog - one of {@code CLOSED_OPTION},
	 * {@code CANCEL_OPTION} or {@code OK_OPTION}.
	 * 
	 * @return integer value returned by this dialog
	 * @see #CLOSED_OPTION
	 * @see #CANCEL_OPTION
	 * @see #OK_OPTION
	 */
	public int getReturnedValue() {

		return outputOption;
	}

	/**
	 * Replaces the model with one built from the current spinner values.
	 */
	private void applyChanges() {

		// The casts rely on the spinner models built in this class, which hold Integer values.
		Range range = new Range((Integer) firstSpinner.getValue(),
				(Integer) lastSpinner.getValue());

		Range outRange = model.getOutRange();

		// The outer range is carried over unchanged; only the inner range comes from the spinners.
		model = new SubRange(range, outRange);
	}

	/**
	 * Resets the spinners to the values of the current model.
	 */
	private void cancelChanges() {

		// New spinner models are installed, which throws away any values the user changed. The
		// models are rebuilt from this.model, so a dialog reopened after cancel shows the last
		// applied range.
		SpinnerNumberModel firstModel = new SpinnerNumberModel(this.model
				.getInRange().getMinValue(), this.model.getOutRange()
				.getMinValue(), this.model.getOutRange().getMaxValue(), 1);
		SpinnerNumberModel lastModel = new SpinnerNumberModel(this.model
				.getInRange().getMaxValue(), this.model.getOutRange()
				.getMinValue(), this.model.getOutRange().getMaxValue(), 1);

		firstSpinner.setModel(firstModel);
		lastSpinner.setModel(lastModel);
		// setModel can replace the spinner's editor and so its text field, so the focus and key
		// listeners are installed again on the new text field.
		registerSpinnerTextFieldEvents(firstSpinner);
		registerSpinnerTextFieldEvents(lastSpinner);

	}

	/**
	 * Installs listeners to components
	 */
	private void registerEvents() {

		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent windowEvent) {
				onCloseDialog();
			}
		});

		// add new Action for ESC key
		getRootPane().registerKeyboardAction(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
				onEscButtonWasPressed();
			}
		}, DialogKeyStrokes.CLOSE, JComponent.WHEN_IN_FOCUSED_WINDOW);

		// add new Action for ENTER key
		getRootPane().registerKeyboardAction(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
				onEnterButtonWasPressed();
			}
		}, DialogKeyStrokes.OK, JComponent.WHEN_IN_FOCUSED_WINDOW);

		okButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
				onApplayDialog();
			}
		});

		cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
				onCancelDialog();
			}
		});

		// Keeps first <= last: raising first above last pulls last up to the same value. The two
		// listeners cannot loop, because after one setValue the condition is false.
		firstSpinner.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent changeEvent) {

				Integer firstValue = (Integer) firstSpinner.getValue();
				Integer lastValue = (Integer) lastSpinner.getValue();

				if (firstValue > lastValue)
					lastSpinner.setValue(firstValue);
			}
		});

		lastSpinner.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent changeEvent) {

				Integer firstValue = (Integer) firstSpinner.getValue();
				Integer lastValue = (Integer) lastSpinner.getValue();

				if (firstValue > lastValue)
					firstSpinner.setValue(lastValue);
			}
		});
	}

	private void registerSpinnerTextFieldEvents(JSpinner spinner) {

		if (spinner.getEditor() instanceof JSpinner.DefaultEditor) {

			final JTextField textField = ((JSpinner.DefaultEditor) spinner
					.getEditor()).getTextField();

			// select all values
			textField.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {

					// Setting the text to its own value before selectAll makes the whole number
					// selected when focus arrives, so typing replaces it.
					textField.setText(textField.getText());
					textField.selectAll();
				}
			});

			textField.addKeyListener(new java.awt.event.KeyAdapter() {

				// The text field can consume ESC and ENTER before the root pane's keyboard actions
				// run, so the same handlers are called here too.
				public void keyReleased(java.awt.event.KeyEvent e) {

					if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
						onEscButtonWasPressed();

					else if (e.getKeyCode() == KeyEvent.VK_ENTER)
						onEnterButtonWasPressed();
				}
			});
		}
		else
			assert false : "Unknown JSpinner editor";
	}

	/**
	 * Called when cross button is pressed.
	 */
	protected void onCloseDialog() {

		// don't save changes, return CLOSED_OPTION
		cancelChanges();
		outputOption = CLOSED_OPTION;
		setVisible(false);
		dispose();
	}

	/**
	 * Called when cancel button is pressed.
	 */
	protected void onCancelDialog() {

		// don't save changes, return CANCEL_OPTION
		cancelChanges();
		outputOption = CANCEL_OPTION;
		setVisible(false);
		dispose();
	}

	/**
	 * Called when OK button is pressed.
	 */
	protected void onApplayDialog() {

		// save changes, return OK_OPTION
		applyChanges();
		outputOption = OK_OPTION;
		setVisible(false);
		dispose();
	}

	/**
	 * Called when ESC button is pressed.
	 */
	protected void onEscButtonWasPressed() {

		// same as closing the dialog window
		onCloseDialog();
	}

	/**
	 * Called when ENTER button is pressed.
	 */
	protected void onEnterButtonWasPressed() {

		// OK button was activated: apply changes
		if (okButton.isEnabled() && !cancelButton.isFocusOwner()) {

			// commit possible edits
			try {
				// Typed text is committed to the spinner value before applying; text that fails to
				// parse is ignored, and the last valid value is used.
				firstSpinner.commitEdit();
			} catch (ParseException ex) { /* nothing happens */
			}
			try {
				lastSpinner.commitEdit();
			} catch (ParseException ex) { /* nothing happens */
			}

			onApplayDialog();
		}

		// cancel button has focus: same as cancel button was pressed
		else if (cancelButton.isFocusOwner()) {

			onCancelDialog();
		}
	}
}
