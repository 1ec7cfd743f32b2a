package pl.zenralix.fiche.gui;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import javax.swing.border.Border;

import net.miginfocom.swing.MigLayout;

import pl.zenralix.fiche.res.IconResources;
import pl.zenralix.fiche.res.LangResources;
import pl.zenralix.utils.swing.EditorHyperlinkListener;

/**
 * <p>
 * Class for about dialog box.
 * 
 */
public class AboutDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	// constants --
	private static final Border CONTENT_PANEL_BORDER = BorderFactory
			.createEmptyBorder(0, 2, 0, 2);

	// language resources keys for this dialog
	/**
	 * Resource key for dialog title.
	 */
	private static final String RES_KEY_DIALOG_TITLE = "AboutWindow.Title";

	/**
	 * Resource key for dialog content text.
	 */
	private static final String RES_KEY_CONTENT_TEXT = "AboutWindow.Content";

	/**
	 * Resource key for 'OK' button text.
	 */
	private static final String RES_KEY_OK_BUTTON_TEXT = "AboutWindow.Button.Ok";

	/**
	 * Resource key for app logo
	 */
	private static final String RES_KEY_FICHE_ICON = "App.Logo128";

	// icons & text from resources --
	/**
	 * Dialog title.
	 */
	protected String RES_VAL_DIALOG_TITLE;

	/**
	 * Content text.
	 */
	protected String RES_VAL_CONTENT_TEXT;

	/**
	 * 'OK' button text.
	 */
	protected String RES_VAL_OK_BUTTON_TEXT;

	/**
	 * Fiche logo icon.
	 */
	protected ImageIcon RES_VAL_FICHE_ICON;

	// GUI elements --
	protected JButton okButton;
	protected JLabel iconLabel;
	protected JEditorPane contentEditorPane;

	// code --

	/**
	 * Constructor.
	 * 
	 * @param owner
	 *            owner of this window
	 */
	public AboutDialog(Window owner) {
		// Resources are loaded before the components are built, because initComponents reads the
		// RES_VAL_* fields; reversing the order would give a dialog with null title, text and
		// icon.
		super(owner);

		// load resources
		loadTextResources();
		loadIconResources();

		// create dialog GUI
		initComponents();
		// Layout and event registration must follow initComponents, since both use okButton,
		// iconLabel and contentEditorPane and would fail on null references otherwise.
		setupLayout();
		registerEvents();
	}

	protected void loadTextResources() {
		RES_VAL_DIALOG_TITLE = LangResources
				.getEntry(AboutDialog.RES_KEY_DIALOG_TITLE);
		RES_VAL_CONTENT_TEXT = LangResources
				.getEntry(AboutDialog.RES_KEY_CONTENT_TEXT);
		RES_VAL_OK_BUTTON_TEXT = LangResources
				.getEntry(AboutDialog.RES_KEY_OK_BUTTON_TEXT);
	}

	protected void loadIconResources() {
		RES_VAL_FICHE_ICON = IconResources
				.getIcon(AboutDialog.RES_KEY_FICHE_ICON);
	}

	protected void initComponents() {
		setTitle(RES_VAL_DIALOG_TITLE);
		// Modal, so showDialog blocks the caller until closeDialog hides the dialog.
		setModal(true);
		setResizable(false);

		iconLabel = new JLabel(RES_VAL_FICHE_ICON);

		contentEditorPane = new JEditorPane();
		// Not focusable, so the close key stroke and the OK button keep the keyboard instead of
		// the text pane.
		contentEditorPane.setFocusable(false);
		contentEditorPane.setOpaque(false);
		// The content type must be set before setText, otherwise the resource text is shown as
		// plain text with its HTML tags visible.
		contentEditorPane.setContentType("text/html");
		contentEditorPane.setEditable(false);
		contentEditorPane.addHyperlinkListener(new EditorHyperlinkListener());
		contentEditorPane.setText(RES_VAL_CONTENT_TEXT);

		okButton = new JButton(RES_VAL_OK_BUTTON_TEXT);
	}

	protected void setupLayout() {
		// Two columns separated by 8 pixels: the icon on the left and the text on the right; the
		// OK button spans both on the next row.
		JPanel contentPane = new JPanel(
				new MigLayout("insets 5 5 5 5", "[] 8 []", "[] 8 []"));
		contentPane.setBorder(CONTENT_PANEL_BORDER);

		contentPane.add(iconLabel);
		contentPane.add(contentEditorPane, "wrap");
		contentPane.add(okButton, "span, align center, wrap");

		setContentPane(contentPane);
	}

	/**
	 * The window close sign, the close key stroke and the OK button all end in closeDialog, so
	 * each way out hides and disposes the dialog.
	 */
	protected void registerEvents() {
		// event for close sign on dialog box
		addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosing(WindowEvent we) {
				closeDialog();
			}
		});

		// event for the dialog's close key stroke
		getRootPane().registerKeyboardAction(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent ae) {
				closeDialog();
			}
		}, DialogKeyStrokes.CLOSE, JComponent.WHEN_IN_FOCUSED_WINDOW);

		okButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent ae) {
				closeDialog();
			}
		});
	}

	/**
	 * Method for showing this dialog.
	 */
	public void showDialog() {
		// pack runs on every show so the size follows the loaded text and icon before the dialog
		// is centred on its owner.
		pack();
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}

	/**
	 * Method for closing this dialog.
	 */
	public void closeDialog() {
		setVisible(false);
		// Disposing frees the native window; the dialog may still be shown again, because pack
		// recreates it.
		dispose();
	}
}
