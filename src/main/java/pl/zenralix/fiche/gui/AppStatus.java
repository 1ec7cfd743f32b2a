package pl.zenralix.fiche.gui;

import pl.zenralix.fiche.res.LangResources;

/**
 * <p>
 * Class representing app status. It is used to show information about current
 * project state in status bar. <br>
 * Uses <b>type-safe enumerations</b> design pattern.
 * 
 */
public enum AppStatus {
	/**
	 * Status of app when no project was opened or created.
	 */
	NO_PROJECT("AppStatusbar.NoProject"),

	/**
	 * Status of app when project was opened or created, but project is empty.
	 */
	EMPTY_PROJECT("AppStatusbar.EmptyProject");

	// '.properties' file key for text of this status
	private String textKey;

	/**
	 * Getter.
	 * 
	 * @return status text
	 */
	public String getText() {
		// The text is looked up on every call rather than stored, so it always reflects the
		// current language resources.
		return LangResources.getEntry(this.textKey);
	}

	/**
	 * Constructor.
	 * 
	 * @param textKey
	 *            '.properties' key of this status
	 */
	AppStatus(String textKey) {
		// Holds only the resource key; the displayed text comes from LangResources.
		this.textKey = textKey;
	}
}
