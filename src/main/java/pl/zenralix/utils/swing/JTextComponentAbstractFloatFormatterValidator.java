package pl.zenralix.utils.swing;

import javax.swing.text.JTextComponent;

/**
 * Validates that a text component holds a number within the float formatter's limits.
 */
public abstract class JTextComponentAbstractFloatFormatterValidator extends
		JTextComponentRealTimeValidator implements JLimitedFloatFormatter.FormatterListener {

	/**
	 * The float formatter defining min and max values
	 */
	protected JLimitedFloatFormatter floatFormatter;

	/**
	 * Simple constructor
	 * 
	 * @param textComponent
	 *            - JTextComponent which is to be validated
	 * @param floatFormatter
	 *            - formatter which defines min and max values the textComponent
	 *            should contain
	 * @param registerAsFormatterListener
	 *            - if true, we will register JLimitedFloatFormatter listener
	 *            for ourselves
	 * 
	 */
	protected JTextComponentAbstractFloatFormatterValidator(
			JTextComponent textComponent, JLimitedFloatFormatter floatFormatter,
			boolean registerAsFormatterListener) {

		super(textComponent);
		this.floatFormatter = floatFormatter;

		// Registers this object as a listener; the constructor does not unregister it.
		if (registerAsFormatterListener) {
			floatFormatter.addFormatterListener(this);
		}

		// Runs the first validation, which the base class defers to subclasses; onValid or
		// onInvalid is called here before the subclass constructor finishes.
		this.revalidate();
	}

	/**
	 * @see pl.zenralix.utils.swing.JTextComponentRealTimeValidator#onInvalid()
	 */
	@Override
	protected abstract void onInvalid();

	/**
	 * @see pl.zenralix.utils.swing.JTextComponentRealTimeValidator#onValid()
	 */
	@Override
	protected abstract void onValid();

	@Override
	protected boolean validate() {
		// textComponent should contain Double value

		String textValue = textComponent.getText();
		double doubleValue;
		try {
			// Parsed as a double and compared with the float limits, so values close to a limit
			// may pass or fail differently than in JLimitedFloatFormatter; empty text is invalid.
			doubleValue = Double.valueOf(textValue);

			if (doubleValue >= floatFormatter.getMinVal()
					&& doubleValue <= floatFormatter.getMaxVal()) {
				isValid = true;
			} else {
				isValid = false;
			}

		} catch (NumberFormatException e) {

			isValid = false;
		}

		return isValid;
	}

	public JLimitedFloatFormatter getFloatFormatter() {
		return floatFormatter;
	}

	/**
	 * Sets new formatter for validator and reinitializes it
	 * 
	 * @param floatFormatter
	 *            - formatter which defines min and max values the textComponent
	 *            should contain
	 */
	public void setFloatFormatter(JLimitedFloatFormatter floatFormatter) {
		// The listener registration stays on the old formatter; the new one is not registered.
		this.floatFormatter = floatFormatter;
		this.revalidate();
	}

}
