/*
 * Swing formatter base holding a replaceable ValidationActionInter, so subclasses can fire valid
 * or invalid reactions while parsing field text.
 */
package pl.zenralix.utils.validation;

import javax.swing.JFormattedTextField;

public abstract class ExAbstractFormatter extends JFormattedTextField.AbstractFormatter {
	private static final long serialVersionUID = 1L;
	protected ValidationActionInter va;

	public ValidationActionInter getValidationAction() {
		return va;
	}

	public void setValidationAction(ValidationActionInter va) {
		this.va = va;
	}
}
