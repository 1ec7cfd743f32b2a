/*
 * Checks the values entered in a NewProjectDialog in a fixed order and keeps a localized message
 * for the first problem found, or a valid-state message when every check passes. It reads the
 * workspace location, project name, flash width and height with their units, and DPI from the
 * dialog. The project name check is handed to NewProjectNameValidator, whose tip becomes the
 * message. Width and height are converted to millimetres and then compared with limits that start
 * from the DEF_ constants and can be replaced through the setters. Call validate() before
 * getValidationText(), because the text stays null until the first call.
 */
package pl.zenralix.fiche.dialog.newproject;

import java.io.File;
import java.text.MessageFormat;

import pl.zenralix.fiche.res.LangResources;
import pl.zenralix.fiche.workspace.NewProjectNameValidator;

public class NewProjectDialogValidator {
	/**
	 * Defaults that the constructor copies into the instance limits; the width and height bounds
	 * are in millimetres and every bound is inclusive.
	 */
	public static final double DEF_MIN_FLASH_WIDTH_MM = 10;
	public final static double DEF_MAX_FLASH_WIDTH_MM = 200;
	public static final double DEF_MIN_FLASH_HEIGHT_MM = 10;
	public final static double DEF_MAX_FLASH_HEIGHT_MM = 200;
	public static final int DEF_MIN_DPI = 72;
	public final static int DEF_MAX_DPI = 1200;
	
	/**
	 * Resource keys looked up once in loadTexts; the matching RES_VAL fields hold the texts that
	 * were found.
	 */
	private final String RES_KEY_VALID_STATE = "NewProjectValidator.Text.ValidState";
	private final String RES_KEY_NO_PROJECT_LOCATION = "NewProjectValidator.Text.NoProjectLocation";
	private String RES_KEY_FLASH_WIDTH_MUST_BE_DIGIT = "NewProjectValidator.Text.FlashWidthMustBeDigit";
	private String RES_KEY_FLASH_HEIGHT_MUST_BE_DIGIT = "NewProjectValidator.Text.FlashHeightMustBeDigit";
	private String RES_KEY_FLASH_DPI_MUST_BE_INTEGER_DIGIT = "NewProjectValidator.Text.FlashDpiMustBeIntegerDigit";
	private String RES_KEY_FLASH_WIDTH_OUT_OF_RANGE = "NewProjectValidator.Text.FlashWidhtOutOfRange";
	private String RES_KEY_FLASH_HEIGHT_OUT_OF_RANGE = "NewProjectValidator.Text.FlashHeightOutOfRange";
	private String RES_KEY_FLASH_DPI_OUT_OF_RANGE = "NewProjectValidator.Text.FlashDpiOutOfRange";
	
	private String RES_VAL_VALID_STATE;
	private String RES_VAL_NO_PROJECT_LOCATION;
	private String RES_VAL_FLASH_WIDTH_MUST_BE_DIGIT;
	private String RES_VAL_FLASH_HEIGHT_MUST_BE_DIGIT;
	private String RES_VAL_FLASH_DPI_MUST_BE_INTEGER_DIGIT;
	/**
	 * The out-of-range texts are used as MessageFormat patterns, with the minimum passed as
	 * argument {0} and the maximum as {1}.
	 */
	private String RES_VAL_FLASH_WIDTH_OUT_OF_RANGE;
	private String RES_VAL_FLASH_HEIGHT_OUT_OF_RANGE;
	private String RES_VAL_FLASH_DPI_OUT_OF_RANGE;

	/**
	 * Limits that validate() compares against; a value exactly equal to a limit passes.
	 */
	private double minFlashWidthMM;
	private double maxFlashWidthMM;
	private double minFlashHeightMM;
	private double maxFlashHeightMM;
	private int minDPI;
	private int maxDPI;
	
	/**
	 * Decides whether the project name is acceptable; when it rejects a name, its getLastTip()
	 * becomes the validation message.
	 */
	NewProjectNameValidator newProjectNameValidator;
	/**
	 * Message left by the most recent validate() call; null before the first call.
	 */
	private String validationText;
	private NewProjectDialog dialog;
	
	/**
	 * Texts are fetched once here and reused by every later validate() call.
	 */
	public NewProjectDialogValidator(NewProjectDialog dialog, NewProjectNameValidator newProjectNameValidator) {
		this.dialog = dialog;
		this.newProjectNameValidator = newProjectNameValidator;
		loadTexts();
		minFlashWidthMM = NewProjectDialogValidator.DEF_MIN_FLASH_WIDTH_MM;
		maxFlashWidthMM = NewProjectDialogValidator.DEF_MAX_FLASH_WIDTH_MM;
		minFlashHeightMM = NewProjectDialogValidator.DEF_MIN_FLASH_HEIGHT_MM;
		maxFlashHeightMM = NewProjectDialogValidator.DEF_MAX_FLASH_HEIGHT_MM;
		minDPI = NewProjectDialogValidator.DEF_MIN_DPI;
		maxDPI = NewProjectDialogValidator.DEF_MAX_DPI;
	}

	private void loadTexts() {
		RES_VAL_VALID_STATE = LangResources.getEntry(RES_KEY_VALID_STATE);
		RES_VAL_NO_PROJECT_LOCATION = LangResources.getEntry(RES_KEY_NO_PROJECT_LOCATION);
		RES_VAL_FLASH_WIDTH_MUST_BE_DIGIT = LangResources.getEntry(RES_KEY_FLASH_WIDTH_MUST_BE_DIGIT);
		RES_VAL_FLASH_HEIGHT_MUST_BE_DIGIT = LangResources.getEntry(RES_KEY_FLASH_HEIGHT_MUST_BE_DIGIT);
		RES_VAL_FLASH_DPI_MUST_BE_INTEGER_DIGIT = LangResources.getEntry(RES_KEY_FLASH_DPI_MUST_BE_INTEGER_DIGIT);
		RES_VAL_FLASH_WIDTH_OUT_OF_RANGE = LangResources.getEntry(RES_KEY_FLASH_WIDTH_OUT_OF_RANGE);
		RES_VAL_FLASH_HEIGHT_OUT_OF_RANGE = LangResources.getEntry(RES_KEY_FLASH_HEIGHT_OUT_OF_RANGE);
		RES_VAL_FLASH_DPI_OUT_OF_RANGE = LangResources.getEntry(RES_KEY_FLASH_DPI_OUT_OF_RANGE);
	}
	
	public String getValidationText() {
		return validationText;
	}
	
	/**
	 * Stops at the first failing check, leaves its message in validationText and returns true only
	 * after every check passes. The three parse checks must run before the unit conversions,
	 * because those parse the same strings again without catching NumberFormatException.
	 */
	public boolean validate() {
		// An empty or null location fails here, before the name check builds a File from it.
		if (dialog.getWorkspaceLocation() == null || dialog.getWorkspaceLocation().equals("")) {
			validationText = RES_VAL_NO_PROJECT_LOCATION;
			return false;
		} 

		// The name is judged relative to the workspace directory.
		if (!(newProjectNameValidator.isValid(new File(dialog.getWorkspaceLocation()), dialog.getProjectName()))) {
			validationText = newProjectNameValidator.getLastTip();
			return false;
		}
		
		// Only tests that the text parses; the value is parsed again below for the conversion.
		try { 
			Double.parseDouble(dialog.getFlashWidth());
		} 
		catch (NumberFormatException e) { 
			validationText = RES_VAL_FLASH_WIDTH_MUST_BE_DIGIT;
			return false;
		} 
		try { 
			Double.parseDouble(dialog.getFlashHeight());
		} 
		catch (NumberFormatException e) { 
			validationText = RES_VAL_FLASH_HEIGHT_MUST_BE_DIGIT;
			return false;
		} 
		try { 
			// The DPI value's text form must parse as an int; the same value is then used for the
			// pixel conversion and the DPI range check.
			Integer.parseInt(dialog.getFlashDPI().toString());
		} 
		catch (NumberFormatException e) { 
			validationText = RES_VAL_FLASH_DPI_MUST_BE_INTEGER_DIGIT;
			return false;
		} 
	
		double flashWidthMM;
		double flashWidth = Double.parseDouble(dialog.getFlashWidth());
		FlashSizeUnit flashWidthUnit = dialog.getFlashWidthUnit();
		// Pixel sizes depend on DPI, so they use the per-pixel millimetre size for the current
		// DPI; other units use their own fixed factor. For example, 100 units at 1.5 mm per unit
		// gives 150 mm, which is inside the default 10–200 range.
		if (flashWidthUnit == FlashSizeUnit.PX) {
			flashWidthMM = flashWidth * FlashSizeUnit.getPxAsMM(dialog.getFlashDPI());
		} 
		else {
			flashWidthMM = flashWidth * flashWidthUnit.getAsMM(); 
		}
		// For example, 5 mm is below the default minimum of 10, so this fails and the message
		// shows the current limits.
		if ((flashWidthMM < minFlashWidthMM) || (flashWidthMM > maxFlashWidthMM)) {
			validationText = MessageFormat.format(RES_VAL_FLASH_WIDTH_OUT_OF_RANGE, minFlashWidthMM, maxFlashWidthMM);
			return false;
		}

		double flashHeightMM;
		double flashHeight = Double.parseDouble(dialog.getFlashHeight());
		FlashSizeUnit flashHeightUnit = dialog.getFlashHeightUnit();
		// Height goes through the same conversion as width.
		if (flashHeightUnit == FlashSizeUnit.PX) {
			flashHeightMM = flashHeight * FlashSizeUnit.getPxAsMM(dialog.getFlashDPI());
		} 
		else {
			flashHeightMM = flashHeight * flashHeightUnit.getAsMM(); 
		}
		if ((flashHeightMM < minFlashHeightMM) || (flashHeightMM > maxFlashHeightMM)) {
			validationText = MessageFormat.format(RES_VAL_FLASH_HEIGHT_OUT_OF_RANGE, minFlashHeightMM, maxFlashHeightMM);
			return false;
		}

		// DPI is range-checked last, so a size error is reported before a DPI error, even when the
		// size was converted with an out-of-range DPI.
		if ((dialog.getFlashDPI() < minDPI) || (dialog.getFlashDPI() > maxDPI)) {
			validationText = MessageFormat.format(RES_VAL_FLASH_DPI_OUT_OF_RANGE, minDPI, maxDPI);
			return false;
		}

		// Success also stores a message, so the text always reflects the latest call.
		validationText = RES_VAL_VALID_STATE;
		return true;
	}

	//-------------------------------------------------------------------------
	// Getters and setters
	//-------------------------------------------------------------------------
	public double getMinFlashWidthMM() {
		return minFlashWidthMM;
	}

	/**
	 * New limits take effect on the next validate() call; nothing checks that the minimum stays
	 * below the maximum.
	 */
	public void setMinFlashWidthMM(double minFlashWidthMM) {
		this.minFlashWidthMM = minFlashWidthMM;
	}

	public double getMaxFlashWidthMM() {
		return maxFlashWidthMM;
	}

	public void setMaxFlashWidthMM(double maxFlashWidthMM) {
		this.maxFlashWidthMM = maxFlashWidthMM;
	}

	public double getMinFlashHeightMM() {
		return minFlashHeightMM;
	}

	public void setMinFlashHeightMM(double minFlashHeightMM) {
		this.minFlashHeightMM = minFlashHeightMM;
	}

	public double getMaxFlashHeightMM() {
		return maxFlashHeightMM;
	}

	public void setMaxFlashHeightMM(double maxFlashHeightMM) {
		this.maxFlashHeightMM = maxFlashHeightMM;
	}

	public int getMinDPI() {
		return minDPI;
	}

	public void setMinDPI(int minDPI) {
		this.minDPI = minDPI;
	}

	public int getMaxDPI() {
		return maxDPI;
	}

	public void setMaxDPI(int maxDPI) {
		this.maxDPI = maxDPI;
	}
}
