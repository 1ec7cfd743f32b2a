/*
 * Formatter that passes text through unchanged when the validator accepts it and fires the
 * matching validation action either way. Rejected text raises ParseException, so the field does
 * not take it as its value.
 */
package pl.zenralix.utils.validation;

import java.text.ParseException;

public class StringFormatter extends ExAbstractFormatter {
	private static final long serialVersionUID = 1L;
	
	protected ValidatorInter validator;
	
	public StringFormatter(ValidatorInter validator) {
		this.validator = validator;
		
		// A no-op default lets stringToValue call va safely even if setValidationAction is never
		// used.
		va = new ValidationActionInter() {
			@Override
			public void onValidAction() {
				// do nothing
			}
			
			@Override
			public void onInvalidAction() {
				// do nothing
			}
		};
	}
	
	@Override
	public Object stringToValue(String text) throws ParseException {
		if(validator.isValid(text)) {
			va.onValidAction();
			
			return text;
		} else {
			va.onInvalidAction();
			throw new ParseException("Invalid value.", 0);
		}
	}

	@Override
	public String valueToString(Object value) throws ParseException {
		// A null value displays as empty text.
		if (value == null) {
			return "";
		}

		return value.toString();
	}
}
