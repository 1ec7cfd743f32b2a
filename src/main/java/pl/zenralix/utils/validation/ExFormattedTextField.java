package pl.zenralix.utils.validation;

import javax.swing.JFormattedTextField;

/**
 * A formatted text field which checks its text through an ExAbstractFormatter.
 */
public class ExFormattedTextField extends JFormattedTextField {
	private static final long serialVersionUID = 1L;

	/**
	 * The parameter type admits only an ExAbstractFormatter.
	 */
	public ExFormattedTextField(ExAbstractFormatter formatter) {
		super(formatter);
	}
}
