package pl.zenralix.fiche.gui;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
 * <p>
 * Class for status bar on app window. Uses <b>facade</b> design pattern.
 * 
 */
class AppStatusbar {
	// constants
	private final Dimension STATUSBAR_SIZE = new Dimension(-1, 22);
	/**
	 * The line border goes outside and the empty border inside, giving the text a 5 pixel left
	 * padding within the grey frame.
	 */
	private final Border STATUSBAR_IN_BORDER = BorderFactory
			.createEmptyBorder(0, 5, 0, 0);
	private final Border STATUSBAR_OUT_BORDER = BorderFactory
			.createLineBorder(Color.GRAY, 1);
	private final String PROJECT_MODIFIED_PREFIX = "* ";
	private final String PROJECT_NOT_MODIFIED_PREFIX = "";

	// GUI components
	private JLabel statusbar;

	// code

	/**
	 * Constructor.
	 */
	public AppStatusbar() {
		statusbar = new JLabel();
		statusbar.setPreferredSize(STATUSBAR_SIZE);
		statusbar.setBorder(new CompoundBorder(STATUSBAR_OUT_BORDER,
				STATUSBAR_IN_BORDER));
	}

	/**
	 * Constructor. Sets text on status bar.
	 * 
	 * @param text
	 *            text to show
	 */
	public AppStatusbar(String text) {
		this();
		statusbar.setText(text);
	}

	/**
	 * Method for updating status of status bar.
	 * 
	 * @param projectModified
	 *            are there any unsaved changes on loaded project
	 * @param projectName
	 *            name of project
	 * @param appStatus
	 *            app status
	 */
	public void setStatus(boolean projectModified, String projectName,
			AppStatus appStatus) {
		// Assertions are checked only when enabled, so calls made off the Event Dispatch Thread
		// otherwise pass silently.
		assert SwingUtilities.isEventDispatchThread() : "Should be run from the Event Dispatch Thread";

		// prepare prefixes
		String modifiedPrefix = projectModified ? PROJECT_MODIFIED_PREFIX
				: PROJECT_NOT_MODIFIED_PREFIX;
		String namePrefix;
		// A null name drops the "name: " part, e.g. "* " plus the status text for a modified
		// project with no name.
		if (projectName != null) {
			namePrefix = projectName + ": ";
		} else {
			namePrefix = "";
		}

		// set status bar
		statusbar.setText(modifiedPrefix + namePrefix + appStatus.getText());
	}

	/**
	 * Method for updating project status info on status bar.
	 * 
	 * @param projectModified
	 *            are there any unsaved changes on loaded project
	 * @param projectName
	 *            name of project
	 * @param current
	 *            current element in project
	 * @param total
	 *            total elements in project
	 */
	public void setStatus(boolean projectModified, String projectName,
			int current, int total) {
		assert SwingUtilities.isEventDispatchThread() : "Should be run from the Event Dispatch Thread";
		String modifiedPrefix = projectModified ? PROJECT_MODIFIED_PREFIX
				: PROJECT_NOT_MODIFIED_PREFIX;
		// Here projectName is not checked for null; for example false, "Words", 3, 10 gives
		// "Words: 3/10", and a null name gives "null: 3/10".
		String status = String.format("%s: %d/%d", projectName, current, total);
		statusbar.setText(modifiedPrefix + status);
	}

	/**
	 * Getter
	 * 
	 * @return statusbar
	 */
	public JLabel getStatusbar() {
		return statusbar;
	}
}
