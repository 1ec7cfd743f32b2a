/*
 * License legal states with fixed integer IDs for storage. getFromId maps a stored ID back to its
 * state and returns UNKNOWN for any unmatched ID, so 7 gives UNKNOWN.
 */
package pl.zenralix.fiche.lic;

public enum LicenseLegalStateEnum{ 
	UNKNOWN(0), //if status is unknown (legal or not)
	LEGAL(1),
	ILLEGAL(2),
	EXPIRED(3);
	
	protected int id;
	
	LicenseLegalStateEnum(int id){
		this.id=id;
	}
	
	public int getID(){
		return id;
	}
	
	public static LicenseLegalStateEnum getFromId(int id){
		for (LicenseLegalStateEnum llse: LicenseLegalStateEnum.values())
			if (llse.getID() == id)
				return llse;
		
		return UNKNOWN;
	}
}
