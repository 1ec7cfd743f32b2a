/*
 * Builds a modal, non-resizable help dialog that shows localized HTML text beside an icon, with an
 * OK button below. The constructor runs its steps in a fixed order. The text and icon values are
 * loaded into fields first, because initComponents reads those fields to build the title, label,
 * editor pane and button. setupLayout then places the components, and registerEvents attaches the
 * close handlers. Three paths close the dialog: the window close button, the close keystroke and
 * OK. Each of them calls closeDialog, and showDialog blocks until then because the dialog is
 * modal.
 */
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
 * Modal dialog that displays a help to users.
 * 
 * @see JDialog
 */
public class HelpDialog extends JDialog
{
	private static final long serialVersionUID = 1L;

	private static final Border CONTENT_PANEL_BORDER = BorderFactory
			.createEmptyBorder(0, 0, 0, 0);
	private static final String RES_KEY_DIALOG_TITLE = "HelpWindow.Title",
			RES_KEY_CONTENT_TEXT = "HelpWindow.Content",
			RES_KEY_OK_BUTTON_TEXT = "HelpWindow.Button.Ok",
			RES_KEY_HELP_ICON = "HelpDialog.Help";

	/**
	 * These values stay null until loadTextResources and loadIconResources run, so anything that
	 * reads them must come after those calls.
	 */
	protected String RES_VAL_DIALOG_TITLE, RES_VAL_CONTENT_TEXT,
			RES_VAL_OK_BUTTON_TEXT;
	protected ImageIcon RES_VAL_HELP_ICON;

	protected JButton okButton;
	protected JLabel iconLabel;
	protected JEditorPane contentEditorPane;

	/**
	 * Instantiates a help window.
	 * 
	 * @param owner Window that is the owner of this dialog.
	 */
	public HelpDialog(Window owner)
	{
		super(owner);

		// These protected steps are called from the constructor, so a subclass override runs
		// before that subclass's own field initializers have executed.
		loadTextResources();
		loadIconResources();
		initComponents();
		setupLayout();
		registerEvents();
	}

	/**
	 * Loads a text resources.
	 */
	protected void loadTextResources()
	{
		RES_VAL_DIALOG_TITLE = LangResources.getEntry(RES_KEY_DIALOG_TITLE);
		RES_VAL_CONTENT_TEXT = LangResources.getEntry(RES_KEY_CONTENT_TEXT);
		RES_VAL_OK_BUTTON_TEXT = LangResources
				.getEntry(RES_KEY_OK_BUTTON_TEXT);
	}

	/**
	 * Loads icon resources.
	 */
	protected void loadIconResources()
	{
		RES_VAL_HELP_ICON = IconResources.getIcon(RES_KEY_HELP_ICON);
	}

	/**
	 * Initializes components.
	 */
	protected void initComponents()
	{
		setTitle(RES_VAL_DIALOG_TITLE);
		setIconImages(AppIcon.getIconList());
		setModal(true);
		setResizable(false);

		iconLabel = new JLabel(RES_VAL_HELP_ICON);

		contentEditorPane = new JEditorPane();
		// The pane is read-only and never takes focus. It is also transparent, so the dialog
		// background shows behind the text.
		contentEditorPane.setFocusable(false);
		contentEditorPane.setOpaque(false);
		// The content type is set before setText so the text is parsed as HTML. HTMLEditorKit only
		// fires hyperlink events while the pane is not editable.
		contentEditorPane.setContentType("text/html");
		contentEditorPane.setEditable(false);
		contentEditorPane.addHyperlinkListener(new EditorHyperlinkListener());
		contentEditorPane.setText(RES_VAL_CONTENT_TEXT);

		okButton = new JButton(RES_VAL_OK_BUTTON_TEXT);
	}

	/**
	 * Gives a layout to components.
	 */
	protected void setupLayout()
	{
		// Insets are top 2, left 5, bottom 9 and right 5. There are two columns with an 8-pixel
		// gap between them and two rows with a 3-pixel gap. The icon and text share the first row,
		// and "wrap" moves the button to the second row, where it spans both columns and is
		// centred.
		JPanel contentPanel = new JPanel(new MigLayout(
				"insets 2 5 9 5",
				"[] 8 []",
				"[] 3 []"));

		contentPanel.setBorder(CONTENT_PANEL_BORDER);

		contentPanel.add(iconLabel, "gaptop 5");
		contentPanel.add(contentEditorPane, "wrap");
		contentPanel.add(okButton, "span, align center");

		setContentPane(contentPanel);
	}

	/**
	 * Registers events.
	 */
	protected void registerEvents()
	{
		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e)
			{
				closeDialog();
			}
		});

		// WHEN_IN_FOCUSED_WINDOW makes the keystroke fire whichever component in the dialog has
		// focus, including when no component is focusable.
		getRootPane().registerKeyboardAction(
				new ActionListener()
				{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						closeDialog();
					}
				},
				DialogKeyStrokes.CLOSE,
				JComponent.WHEN_IN_FOCUSED_WINDOW);

		okButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				closeDialog();
			}
		});
	}

	/**
	 * Displays the dialog on the center of its owner window.
	 * This method does not return control until the dialog is closed.
	 */
	public void showDialog()
	{
		// pack runs first so that centring on the owner uses the dialog's final size.
		pack();
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}

	/**
	 * Closes the dialog and releases its resources.
	 */
	public void closeDialog()
	{
		// Hiding first lets the blocked setVisible call in showDialog return. dispose then
		// releases the native window resources.
		setVisible(false);
		dispose();
	}
}
