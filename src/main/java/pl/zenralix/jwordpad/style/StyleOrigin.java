package pl.zenralix.jwordpad.style;

/**
 * the origin of style. It specifies from where the style was obtained
 * 
 */
public enum StyleOrigin {
	/** The style is defined by a program */
	SYSYTEM,
	/** The style is defined any time by a user */
	USER_DEFINED;

	public static StyleOrigin parseString(String s) {
		if (s == null)
			return null;

		// An unknown string throws IllegalArgumentException; the match is exact and
		// case-sensitive.
		return StyleOrigin.valueOf(s);
	}
}
