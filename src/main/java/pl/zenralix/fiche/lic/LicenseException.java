/*
 * Checked exception for license failures. DecoderV1 raises the three DECODING types, while
 * LicenseCntr uses GENERAL_ERROR, and getType lets callers tell them apart.
 */
package pl.zenralix.fiche.lic;

public class LicenseException extends Exception {
	private static final long serialVersionUID = 1L;
	
	public enum Type{
		DECODING_INVALID_HASHCODE_ERROR,
		DECODING_INVALID_VALUE,
		DECODING_GENERAL_ERROR,
		GENERAL_ERROR
	};
	
	private Type type;
	
	public LicenseException(String message, Type type){
		super(message);
		this.type = type;
	}
	
	public LicenseException(Exception e, Type type){
		super(e);
		this.type = type;
	}
	
	public Type getType(){
		return type;
	}
	
};
