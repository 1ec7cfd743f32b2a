/*
 * Shows a modal dialog with an indeterminate progress bar while print data is sent, offering a
 * button to move the task to the background and one to cancel printing. The constructor runs
 * loadTextResources, initComponents, setupLayout and registerEvents in that order, so text fields
 * are set before components read them and components exist before layout and listeners use them.
 * showDialog blocks until the dialog is hidden, then returns retVal. Each close path goes through
 * hideDialog, and its wasDisposed flag makes closing happen once and lets a close that comes
 * before showing stop the dialog from appearing.
 */
package pl.zenralix.utils.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;
import javax.swing.border.Border;

public class JPrintDataTransferDialog extends JDialog
{

	private static final long serialVersionUID = 1L;

	private Logger log = Logger
			.getLogger("pl.zenralix.utils.swing.JPrintDataTransferDialog");

	
	/**
	 * Result codes returned by showDialog and hideDialog; the first three come from user actions
	 * and the last is the default when other code closes the dialog.
	 */
	public static final int CLOSED_OPTION       = 0;
	public static final int CANCEL_PRINT_OPTION = 1;
	public static final int HIDE_DIALOG_OPTION  = 2;
	public static final int CLOSED_PROGRAMICCALY= 3;
	
	
	// Struktura okna dialogowego
	private static final Border      DIALOG_BORDER = BorderFactory.createEmptyBorder(8,8,8,8);
	private static final Border PROGRESS_PANEL_BORDER = BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, Color.LIGHT_GRAY), BorderFactory.createEmptyBorder(5,5,10,5));
	private static final Border BUTTON_PANEL_WRAPPER_BORDER = BorderFactory.createEmptyBorder(15,0,0,0);
	
	// Teksty
	protected String TEXT_DIALOG_TITLE               = "Printing status";
	protected String TEXT_DIALOG_MESSAGE             = "Sending data to printer...";
	protected String TEXT_HIDE_BUTTON                = "Send task to background";
	protected String TEXT_CANCEL_PRINTING_BUTTON     = "Cancel printing";
	
	protected JLabel dialogMessageLabel;
	protected JProgressBar progressBar;
	protected JButton hideButton;
	protected JButton cancelPrintingButton;
	
	/**
	 * Set only by the first hideDialog call; showDialog and hideDialog read it while holding the
	 * dialog's own lock.
	 */
	boolean wasDisposed = false;
	/**
	 * Stays at this value when hideDialog is called directly, because then no listener has stored
	 * a user choice.
	 */
	int retVal = CLOSED_PROGRAMICCALY;
	
	

	/////////////////////////////////////////////////////////////////////////
	// JPrintDataTransferDialog
	public JPrintDataTransferDialog(JFrame frame) 
	{
		// Being modal, setVisible(true) in showDialog blocks the caller until hideDialog hides the
		// dialog, so the retVal it returns afterwards is the final choice.
		super(frame, true);	// Dialog modalny
		// Pobierz z pliku z zasobami tekstowe reprezentacje
		loadTextResources();
		// Utworz komponenty
		initComponents();
		// Ustaw layout
		setupLayout();
		// Dodaj nasluchiwane zdarzen
		registerEvents();
	}
	
	
	
	
	/////////////////////////////////////////////////////////////////////////
	// InitComponents
	protected void initComponents() 
	{
		// Tytul okna
		setTitle(TEXT_DIALOG_TITLE);
		// Default JFrame close operation
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// Ustal FrameSize
		setResizable(false);
		// ustaw komponenty
		dialogMessageLabel =  new JLabel (TEXT_DIALOG_MESSAGE);
		// Utworz nowe progressbar'y
		progressBar = new JProgressBar(0, 100);
        progressBar.setValue(0);
        // While indeterminate, the 0 to 100 range and the value 0 are not shown.
        progressBar.setIndeterminate(true);
	    // Przyciski
		hideButton             = new JButton (TEXT_HIDE_BUTTON);
		cancelPrintingButton   = new JButton (TEXT_CANCEL_PRINTING_BUTTON);
	}
	
	
	/////////////////////////////////////////////////////////////////////////
	// loadTextResources - metoda do ustawiania stalych tekstowych z zasobow
	protected void loadTextResources() 
	{
	
	}
	

	/////////////////////////////////////////////////////////////////////////
	// Ustawia layout okna.
	protected void setupLayout() 
	{
		// Utworz panele i layout'y
		JPanel contentPanel = new JPanel(new BorderLayout());
		JPanel messagePanel = new JPanel(); messagePanel.setLayout(new BoxLayout(messagePanel, BoxLayout.PAGE_AXIS));		
		// One row with any number of columns gives both buttons the same width, with a 5 pixel gap
		// between them.
		JPanel buttonsGrid  = new JPanel(    new GridLayout         ( 1,0 ,  5,0      )                                    );
		// The trailing FlowLayout keeps the button grid at its preferred size and pushes it to the
		// right edge instead of stretching it.
		JPanel buttonsWrapper= new JPanel(    new FlowLayout         ( FlowLayout.TRAILING,0, 0 ));
		// Ustaw ramki
		contentPanel. setBorder(DIALOG_BORDER             );
		contentPanel.setOpaque(true);
		messagePanel  .setBorder(PROGRESS_PANEL_BORDER      );
		buttonsWrapper.setBorder(BUTTON_PANEL_WRAPPER_BORDER);
		// Ustaw layout
		messagePanel.add(dialogMessageLabel);
		messagePanel.add(Box.createRigidArea(new Dimension(0, 10)));
		// BoxLayout lines children up by their X alignment, and this makes the bar's alignment
		// match the label's left alignment.
		progressBar.setAlignmentX(Component.LEFT_ALIGNMENT);
		messagePanel.add(progressBar);
		buttonsGrid.add(hideButton);
		buttonsGrid.add(cancelPrintingButton);
		buttonsWrapper.add(buttonsGrid);
		contentPanel.add(messagePanel, BorderLayout.CENTER);
		contentPanel.add(buttonsWrapper, BorderLayout.PAGE_END);
		// Ustaw domyslny panel
		setContentPane(contentPanel);
	}
	
	
	/////////////////////////////////////////////////////////////////////////
	// showDialog
	public int showDialog() 
	{
		// Closed before it was shown: do not show it at all.
		synchronized (this) {
			// If hideDialog already ran, for example because the transfer ended first, the dialog
			// is never packed or shown, so a modal window cannot open with nothing left to close
			// it.
			if (wasDisposed) {
				return retVal;
			}
		}
		// Dopasuj wielkosc okna do dlugosci napisow
		pack();
		// Ustaw lokacje okna na srodek ekranu
		setLocationRelativeTo(null);
		// Wyswietl okno dialogowe
		setVisible(true);
		return retVal;
	}
	
	
	/////////////////////////////////////////////////////////////////////////
	// hideDialog
	public int hideDialog() 
	{
		// The check and the set happen in one block, so only the first caller goes on to hide and
		// dispose the dialog and later callers just get retVal back.
		synchronized (this) {
			if (wasDisposed) {
				log.finest("Dialog was tried to be closed more than once (it doesn't mean anything wrong)");
				return retVal;
			}
			wasDisposed = true;
		}
		// Hiding ends the modal wait in showDialog, which then returns the same retVal.
		setVisible(false);
		dispose();
		return retVal;
	}
	

	
	

	/////////////////////////////////////////////////////////////////////////
	// Rejestruje obsluge zdarzen zwiazanych z tym panelem
	protected void registerEvents() 
	{
		// The window close button, Escape anywhere in the window, and the two buttons each store
		// their option only while the dialog is not yet disposed, then call hideDialog. A later
		// action cannot overwrite a choice that has already been made.
		addWindowListener(new WindowAdapter() 
		{ public void windowClosing(WindowEvent e) { synchronized(this) {if (!wasDisposed) retVal = CLOSED_OPTION;} hideDialog(); } });
		
		// Nasluchiwanie ESCa
		this.getRootPane().registerKeyboardAction(
		new ActionListener() 
		{public void actionPerformed(ActionEvent e) 
			{ synchronized(this) {if (!wasDisposed) retVal = CLOSED_OPTION;} hideDialog();}}, 
			KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), 
			JComponent.WHEN_IN_FOCUSED_WINDOW);
        // Reakcja na przycisk "Ukryj dialog"
		hideButton.addActionListener(new ActionListener()
        { public void actionPerformed(ActionEvent e) { synchronized(this) {if (!wasDisposed){retVal = HIDE_DIALOG_OPTION;}} hideDialog(); }});
		// Reakcja na przycisk "Anuluj drukowanie"
		cancelPrintingButton.addActionListener(new ActionListener()
        { public void actionPerformed(ActionEvent e) { synchronized(this) {if (!wasDisposed){retVal = CANCEL_PRINT_OPTION;}} hideDialog(); }});
	}


	
}
