package pl.zenralix.utils.swing;

import java.text.ParseException;
import java.util.EventListener;
import java.util.EventObject;

import javax.swing.event.EventListenerList;
import javax.swing.text.DefaultFormatter;

/**
 * This formatter limits Integer number range
 * 
 */
public class JLimitedIntegerFormatter extends DefaultFormatter {

	private static final long serialVersionUID = 1L;

	/**
	 * Private field for minVal
	 */
	private int minVal;

	/**
	 * Private field for maxVal
	 */
	private int maxVal;

	/**
	 * List of formatter listeners
	 */
	private EventListenerList listeners;

	/**
	 * @param minVal
	 *            - the minimal value to assign
	 * @param maxVal
	 *            - the maximal value to assign
	 * @param overwriteMode
	 *            - if true editor should delete characters "ahead" of input position,
	 *            else if false it should insert the characters
	 */
	public JLimitedIntegerFormatter(int minVal, int maxVal,
			boolean overwriteMode) {
		this.minVal = minVal;
		this.maxVal = maxVal;
		setOverwriteMode(overwriteMode);

		listeners = new EventListenerList();
	}

	/**
	 * @param minVal
	 *            - the minimal value to assign
	 * @param maxVal
	 *            - the maximal value to assign
	 */
	public JLimitedIntegerFormatter(int minVal, int maxVal) {
		this(minVal, maxVal, false);
	}

	@Override
	public Object stringToValue(String string) throws ParseException {

		// Both bounds are inclusive; text outside int range or not a plain integer, such as "1.0",
		// fails to parse.
		int value;
		try {
			value = Integer.parseInt(string);
		} catch (Exception e) {
			throw new ParseException("Error during parsing String to Integer", 0);
		}

		if (value < minVal)
			throw new ParseException("The parsed value is less than defined"
					+ " min value", 0);
		if (value > maxVal)
			throw new ParseException("The parsed value is greater than defined"
					+ " max value", 0);

		// The value returned comes from DefaultFormatter, whose value class can differ from
		// Integer; the range check above only uses the parsed int.
		return super.stringToValue(string);
	}

	/**
	 * Checks the range without changing state. A null or non-integer text returns false. Both
	 * bounds are inclusive.
	 */
	public boolean isValid(String text) {

		int value;
		try {
			value = Integer.parseInt(text);
		} catch (Exception e) {
			return false;
		}

		if (value < minVal)
			return false;
		if (value > maxVal)
			return false;

		return true;
	}

	public boolean isValid() {

		// Requires the formatter to be installed on a field; otherwise getFormattedTextField()
		// returns null.
		return isValid(getFormattedTextField().getText());

	}

	/**
	 * Method returns the private field
	 * 
	 * @return minVal
	 */
	public int getMinVal() {
		return minVal;
	}

	/**
	 * Method changes the minVal to the given value
	 * 
	 * @param minVal
	 *            - minValue to assign
	 */
	public void setMinVal(int minVal) {
		// Does not notify listeners; call fireLimitChanged after changing the limits.
		this.minVal = minVal;
	}

	/**
	 * Method returns the private field
	 * 
	 * @return maxVal
	 */
	public int getMaxVal() {
		return maxVal;
	}

	/**
	 * Method changes the maxVal to the given value
	 * 
	 * @param maxVal
	 *            - maxValue to assign
	 * 
	 */
	public void setMaxVal(int maxVal) {
		this.maxVal = maxVal;
	}

	/**
	 * Notifies FormatterListeners with the current limits; one event object is shared by all
	 * listeners.
	 */
	protected void fireLimitChanged() {
		FormatterEvent e = null;
		Object[] pairs = listenerPairs();
		// Iterate through pairs in reverse order, notifying listeners.
		for (int i = pairs.length - 2; i >= 0; i -= 2) {
			if (pairs[i] == FormatterListener.class) {
				// Lazily create FormatterEvent:
				if (e == null) {
					e = new FormatterEvent(this, minVal, maxVal);
				}
				((FormatterListener) pairs[i + 1]).limitChanged(e);
			}
		}
	}

	public void addFormatterListener(FormatterListener l) {
		listeners.add(FormatterListener.class, l);
	}

	public void removeFormatterListener(FormatterListener l) {
		listeners.remove(FormatterListener.class, l);
	}

	private Object[] listenerPairs() {
		return listeners.getListenerList();
	}

	/**
	 * Carries the limits in effect when the event was fired.
	 */
	public static class FormatterEvent extends EventObject {

		private static final long serialVersionUID = 1L;

		/**
		 * Private field for minVal
		 */
		private int minVal;

		/**
		 * Private field for maxVal
		 */
		private int maxVal;

		/**
		 * @param source
		 *            The source object
		 * 
		 * @param minVal
		 *            - value to which the minVal in formatter was changed
		 * @param maxVal
		 *            - value to which the maxVal in formatter was changed
		 */
		public FormatterEvent(Object source, int minVal, int maxVal) {
			super(source);
			this.minVal = minVal;
			this.maxVal = maxVal;
		}

		/**
		 * Method returns the private field
		 * 
		 * @return minVal
		 */
		public int getMinVal() {
			return minVal;
		}

		/**
		 * Method returns the private field
		 * 
		 * @return maxVal
		 */
		public int getMaxVal() {
			return maxVal;
		}
	}

	public static interface FormatterListener extends EventListener {
		void limitChanged(FormatterEvent event);
	}

}
