package pl.zenralix.fiche.gui.print.preview;

import pl.zenralix.fiche.res.LangResources;

/**
 * Enum is responsible for localizing different messages written on status bar.
 * They can be formatted by using Java Message Format (see java.text.MessageFormat).
 *
 */
public enum PreviewStatus {
	
	/** Default status */
	DEFAULT_STATUS("PrintPreviewStatusbar.DefaultStatus"),

	/** Project path information */
	PROJECT_PATH_INFO("PrintPreviewStatusbar.ProjectPathInfo");
	
	/**
	 * The key is looked up on every getText call, so the text reflects the current language
	 * resources each time.
	 */
	private String textKey;

	public String getText() {
		return LangResources.getEntry(textKey);
	}

	PreviewStatus(String textKey) {
		this.textKey = textKey;
	}
	
}
