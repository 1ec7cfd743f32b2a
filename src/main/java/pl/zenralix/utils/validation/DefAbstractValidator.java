/*
 * Base validator that runs the subclass's validate check and stores either an empty message or the
 * fixed error message given at construction. getLastValidationMsg then returns that stored
 * message.
 */
package pl.zenralix.utils.validation;

public abstract class DefAbstractValidator implements ValidatorInter {
	private String validationMsg = "";
	
	private String errMsg;
		
	public DefAbstractValidator(String errMsg) {
		this.errMsg = errMsg;
	}
	
	protected abstract boolean validate(Object val);
	
	@Override
	public boolean isValid(Object val) {
		if(validate(val)) {
			validationMsg = "";

			return true;
		} else {
			validationMsg = errMsg;
			
			return false;
		}
	}
	
	@Override
	public String getLastValidationMsg() {
		return validationMsg;
	}
}
