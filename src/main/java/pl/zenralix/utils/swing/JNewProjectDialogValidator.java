package pl.zenralix.utils.swing;

/**
 * Subclasses implement validate to set statusID and statusText; the dialog reads both right after
 * each call. ERROR_STATE disables the OK button, and any other ID enables it.
 */
public abstract class JNewProjectDialogValidator {

	public static final int ERROR_STATE = 0;
	public static final int WARNING_STATE = 1;
	public static final int VALID_STATE = 2;

	/**
	 * Out variable that contains the status identifier.
	 * 
	 * @see ERROR_STATE, WARNING_STATE, VALID_STATE
	 */
	protected int statusID;

	/**
	 * Out variable that contains a status description.
	 * 
	 * @see ERROR_STATE, WARNING_STATE, VALID_STATE
	 */
	protected String statusText;

	/**
	 * Method responsible for checking the validity of the path to the project
	 * folder.
	 * 
	 * @param projectLocatin -
	 *            the path to the project folder.
	 * @param projectName -
	 *            project name.
	 */
	public abstract void validate(String projectLocatin, String projectName);

	/**
	 * Returns the value of the status identifier.
	 * 
	 * @return the value of the status identifier.
	 * @see ERROR_STATE, WARNING_STATE, VALID_STATE
	 */
	public int getStatusID() {
		return statusID;
	}

	/**
	 * Returns the status description text.
	 * 
	 * @return the status description text.
	 * @see ERROR_STATE, WARNING_STATE, VALID_STATE
	 */
	public String getStatusText() {
		return statusText;
	}

}
