package pl.zenralix.fiche.gui.print.preview;

import java.awt.Color;
import java.awt.Dimension;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

class PreviewStatusbar {

	// ======== COMPONENTS ========
	private JLabel statusbar;
	// ======== COMPONENTS END ========
	
	// ======== BUILDER CONFIGURATION ========
	private final Dimension STATUSBAR_SIZE = new Dimension(-1,22);
	
	private final Border STATUSBAR_IN_BORDER = BorderFactory.createEmptyBorder(0, 5, 0, 0);
	
	private final Border STATUSBAR_OUT_BORDER = BorderFactory.createLineBorder(Color.GRAY, 1);
	// ======== BUILDER CONFIGURATION END ========
	
	public PreviewStatusbar() {
		statusbar = new JLabel();
		statusbar.setPreferredSize(STATUSBAR_SIZE);
		statusbar.setBorder(new CompoundBorder(STATUSBAR_OUT_BORDER, STATUSBAR_IN_BORDER));
	}
	
	/**
	 * Constructor sets defined text as the status label text.
	 * @param status text like: "ready"
	 */
	public PreviewStatusbar(String status) {
		this();
		statusbar.setText(status);
	}
	
	/**
	 * Constructor sets the text of given status label by parsing it 
	 * by using MessageFormat. 
	 * @param status
	 * @param arguments
	 */
	public PreviewStatusbar(PreviewStatus status, Object[] arguments) {
		this();
		
		String statusLabelString = status.getText();
		// A new MessageFormat is built on each call from the localized pattern, so placeholders
		// such as {0} are filled from arguments in index order.
		String statusString = new MessageFormat(statusLabelString).format(arguments);
		statusbar.setText(statusString);
	}

	/**
	 * Method sets text as the status label value. It
	 * might be for e.g. "ready".
	 * @param text
	 */
	public void setStatus(String text) {
		statusbar.setText(text);
	}
	
	/**
	 * Method formats text by using MessageFormat and arguments,
	 * then sets label for the status label.
	 * @param status
	 * @param arguments
	 */
	public void setStatus(PreviewStatus status, Object[] arguments) {
		// Same formatting as the constructor; a pattern with no placeholders is shown unchanged,
		// and unused arguments are ignored.
		String statusLabelString = status.getText();
		String statusString = new MessageFormat(statusLabelString).format(arguments);
		statusbar.setText(statusString);
	}

	public JLabel getStatusbar() {
		return statusbar;
	}
	
} // end of class
