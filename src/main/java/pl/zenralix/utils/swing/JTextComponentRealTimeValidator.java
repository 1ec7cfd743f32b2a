package pl.zenralix.utils.swing;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Class to validate the document associated with JTextComponent in "realtime"
 * (i.e. when document is updated) and react in an consistent way to the
 * validation
 * 
 * 
 */
public abstract class JTextComponentRealTimeValidator {

	/**
	 * The JTextComponent which should be validated
	 */
	protected JTextComponent textComponent;

	/**
	 * Is the resource valid or not by our definition
	 */
	protected Boolean isValid;

	/**
	 * Simple constructor
	 * 
	 * @param textComponent
	 *            - JTextComponent which is to be validated
	 */
	protected JTextComponentRealTimeValidator(JTextComponent textComponent) {
		this.textComponent = textComponent;
		// The listener is never removed, so it lives as long as the document.
		this.textComponent.getDocument().addDocumentListener(
				new DocumentEventListener());

		// The descendant classes must use the revalidate method at the end of
		// their constructor
		// only then the validation will be done for the first time
	}

	public boolean isValid() {
		// Auto-unboxing a null isValid throws here if revalidate has not yet run.
		return this.isValid;
	}

	/**
	 * Method should validate the resource (JTextComponent body) and assign the
	 * result to isValid variable
	 * 
	 * @return validation result as boolean
	 */
	protected abstract boolean validate();

	/**
	 * Method performs simple changes in interface and code (if we have to) when
	 * the resource is invalid
	 */
	protected abstract void onInvalid();

	/**
	 * Method performs simple changes in interface and code (if we have to) when
	 * the resource is valid
	 */
	protected abstract void onValid();

	/**
	 * The method is supposed to validate the resource, change interface and do
	 * all stuff it needs
	 * 
	 * @return validate() result
	 */
	protected boolean revalidate() {
		// Stores the result here even if validate already stored it.
		isValid = validate();
		if (isValid) {
			onValid();
		} else {
			onInvalid();
		}
		return isValid();
	}

	/**
	 * Every kind of document change, including attribute-only changes, triggers a full
	 * revalidation.
	 */
	protected class DocumentEventListener implements DocumentListener {

		@Override
		public void changedUpdate(DocumentEvent e) {
			revalidate();
		}

		@Override
		public void insertUpdate(DocumentEvent e) {
			revalidate();
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			revalidate();
		}

	}

}
