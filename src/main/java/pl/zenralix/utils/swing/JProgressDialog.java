package pl.zenralix.utils.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * Progress dialog whose bar and note can be updated after it is shown; once disposed, every update
 * call is ignored.
 */
public class JProgressDialog extends JDialog
{
	private static final long serialVersionUID = 1L;

	// Array of standard values:
	protected static final Border MAIN_CONTENT_BORDER = BorderFactory.createEmptyBorder   (10,10,10,10);
	protected static final Border   INFO_LABEL_BORDER = BorderFactory.createEmptyBorder   (0, 0,10,0 );
	protected static final Border   NOTE_LABEL_BORDER = BorderFactory.createEmptyBorder   (0, 0,5, 0 );
	
	/**
	 * A single space rather than an empty string keeps the label's text height when it is packed,
	 * so the layout does not jump when text is set later.
	 */
	protected static final String DEF_INFO_TEXT        = " ";
	protected static final String DEF_INIT_NOTE_TEXT   = " ";
	
	/**
	 * Set once in disposeDialog and never cleared; a disposed dialog is not shown again.
	 */
	protected boolean disposed;

	
	protected JLabel labelInfo;
	protected JLabel labelNote;
	
	protected JProgressBar progressBar;
	
	
	/**
	 * progress may be null for an indeterminate bar; otherwise it must be in 0..100.
	 */
	public JProgressDialog(Frame frame, ArrayList<Image> iconImages, String title, boolean modal, int minWidth, int minHeight, String infoText, Integer progress, String noteText)
	{
		super(frame, title, modal);
		// Utworz komponenty
		initComponents(iconImages, minWidth, minHeight, infoText, progress, noteText);
		// Ustaw layout
		setupLayout();
		// Ustaw wartosc zmiennej okreslajacej, czy obiekt zostal calkowicie zniszczony
		disposed = false;	// Domyslnie okno nie jest zniszczone
	}
	
	
	/////////////////////////////////////////////////////////////////////////
	// InitComponents
	protected void initComponents(ArrayList<Image> iconImages, int minWidth, int minHeight, String infoText, Integer progress, String noteText) 
	{
		// Domyslnie nie zamykaj okna.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		// Ustaw wielkosc okna.
		setMinimumSize(new Dimension(minWidth, minHeight));
		// Nie pozwol na zmiane wielkosci okna
		setResizable(false);
		
		// Ustaw ikone aplikacji.
		if (iconImages != null)
		setIconImages(iconImages);
		
		// Utworz komponenty dialogu.
		labelInfo = new JLabel( (infoText==null? DEF_INFO_TEXT      : infoText )  );
		labelNote = new JLabel( (noteText==null? DEF_INIT_NOTE_TEXT : noteText )  );
	
		// Pasek postepu
		progressBar = new JProgressBar();
		// Runs before disposed is set in the constructor; the field is still false at that point,
		// so the update is applied.
		setProgress(progress);
	}
	
	
	protected void setupLayout()
	{
		// Utworz glowny panel dialogu.
		JPanel contentPanel = new JPanel(new BorderLayout());
		
		contentPanel.add(labelInfo   , BorderLayout.NORTH );
		contentPanel.add(progressBar , BorderLayout.CENTER);
		contentPanel.add(labelNote   , BorderLayout.SOUTH );
		
		labelInfo   .setBorder(  INFO_LABEL_BORDER);
		// The note border is used on the bar to leave a 5px gap between it and the note label.
		progressBar .setBorder(  NOTE_LABEL_BORDER);
	
		contentPanel.setBorder(MAIN_CONTENT_BORDER);
		
		// Ustaw glowny panel dialogu
		add(contentPanel);
	}
	
	
	
	public boolean isDisposed()
	{
		return disposed;
	}
	
	
	public void showDialog()
	{
		// Checked only when assertions are enabled; nothing enforces the thread otherwise.
		assert SwingUtilities.isEventDispatchThread() 
            : "Should be run from the Event Dispatch Thread";

		// A disposed dialog is never shown again.
		if (isDisposed()) return;

		// Dopasuj wielkosc okna do dlugosci napisow
		pack();
		// Ustaw lokacje okna na srodek programu
		setLocationRelativeTo(getOwner());
		// Wyswietl okno dialogowe
		setVisible(true);
	}

	public void disposeDialog()
	{
		// Makes repeated calls harmless.
		if (disposed) return;
		
		setVisible(false);
		dispose();
		
		disposed = true;
	}

	public void setProgress(Integer progress)
	{
		if (isDisposed())  return; // Dialog already disposed - nothing to update
		// Check correctless of percentage (null means indeterminate progress)
		assert (progress==null || progress>=0)   : "Progress is less than 0; it equals: "   + progress;
		assert (progress==null || progress<=100) : "Progress is greater than 100; it equals: " + progress;
		// Ustal pasek postepu
		if (progress==null) {
			progressBar.setIndeterminate(true);
		}
		else {
			progressBar.setIndeterminate(false);
			progressBar.setValue(progress);
		}
		
		
	}
	
	public void setNote(String note)
	{
		// A null note keeps the current text instead of clearing it.
		if (isDisposed() || note==null) return;
		labelNote.setText(note);
	}
	
	
	
	
	/**
	 * An int is autoboxed, so this path always switches the bar to determinate mode.
	 */
	public void updateProgress(String note, int progress)
	{
		if (isDisposed()) return;
		setProgress( progress);
		setNote   (  note    );
	}
	
}
