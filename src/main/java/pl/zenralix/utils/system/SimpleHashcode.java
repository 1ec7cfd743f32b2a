package pl.zenralix.utils.system;

/**
 * Static tools for hashdoding operations
 */
public class SimpleHashcode {

	/**
	 * The best would be to use it like this:
	 * <code>
	 * public int getHashCode() {
	 * 
	 * 	return getHashcodeV1(this);
	 * }
	 * </code>
	 */
	public static final int getHashcodeV1(Object obj){
		
		int hashCode, tmp;
		char temp;

		// Hash depends only on toString(), so objects with equal strings collide; a null obj
		// throws NullPointerException.
		String tmpString = obj.toString();
		
		hashCode = 15984713;

		for (int i = 0; i < tmpString.length(); i++) {

			temp = tmpString.charAt(i);
			
			tmp = charToInt(temp);

			// Each char is clamped to 1..1000, so chars above 1000 all hash alike and a NUL char
			// counts as 1.
			tmp = Math.min(tmp, 1000);

			tmp = Math.max(tmp, 1);

			// keeps the hash small enough so the next step does not overflow
			while (hashCode >= 69273632)
				hashCode -= 69273631;

			// Before this step hashCode is below 69273632, so hashCode*31 + 1000 is at most about
			// 2.15e9 and still fits in an int.
			hashCode = hashCode * 31 + tmp;
		}

		return hashCode;

	}
	


	/**
	 * Alternative hashcode (different seed, bound and multiplier than
	 * {@link #getHashcodeV1(Object)}).
	 * 
	 * @param obj
	 * @return
	 */
	public static final int getHashcodeV2(Object obj){
		
		int hashCode, tmp;
		char temp;

		String tmpString = obj.toString();
		
		hashCode = 14893213;

		for (int i = 0; i < tmpString.length(); i++) {

			temp = tmpString.charAt(i);
			
			tmp = charToInt(temp);

			tmp = Math.min(tmp, 1000);

			tmp = Math.max(tmp, 1);

			// keeps the hash small enough so the next step does not overflow
			while (hashCode >= 68993613)
				hashCode -= 68993612;

			// Before this step hashCode is below 68993613, so hashCode*29 + 1000 stays well inside
			// the int range.
			hashCode = hashCode * 29 + tmp;
		}

		return hashCode;

	}
	

	protected static final int charToInt(char c) {

		return c;
	}
}
