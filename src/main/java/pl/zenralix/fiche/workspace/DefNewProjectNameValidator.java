package pl.zenralix.fiche.workspace;

import java.io.File;
import java.text.MessageFormat;

import pl.zenralix.fiche.res.LangResources;

/**
 * Domyślna implementacja interfejsu sluzącego do walidacji nazw folderów nowego projektu.
 *
 */
public class DefNewProjectNameValidator implements NewProjectNameValidator {

	/** Klucz zasobów ze zdefiniowaną wiadomością walidacji dla poprawnej nazwy projektu */
	private final String RES_KEY_VALID_PROJECT_NAME = "ProjectNameValidator.Text.ValidProjectName";

	/** Klucz zasobów ze zdefiniowaną wiadomością walidacji dla pustej nazwy projektu */
	private final String RES_KEY_EMPTY_PROJECT_NAME = "ProjectNameValidator.Text.EmptyProjectName";

	/** Klucz zasobów ze zdefiniowaną wiadomością walidacji dla nazwy projektu zawierającej niedozwolony znak */
	private final String RES_KEY_PROJECT_NAME_CONTAINS_INVALID_CHARACTER = "ProjectNameValidator.Text.ProjectNameContainsInvalidCharacter";

	/** Klucz zasobów ze zdefiniowaną wiadomością walidacji dla nazwy projektu zaczynającej się niedozwolonym znakiem */
	private final String RES_KEY_PROJECT_NAME_STARTS_WITH_INVALID_CHARACTER = "ProjectNameValidator.Text.ProjectNameStartsWithInvalidCharacter";

	/** Klucz zasobów ze zdefiniowaną wiadomością walidacji dla istniejącego w workspace'ie pliku o nazwie projektu */
	private final String RES_KEY_PROJECT_FOLDER_EXISTS_AND_IS_FILE = "ProjectNameValidator.Text.ProjectFolderExistsAndIsFile";

	/** Klucz zasobów ze zdefiniowaną wiadomością walidacji dla istniejącego w workspace'ie folderu o nazwie projektu */
	private final String RES_KEY_PROJECT_FOLDER_EXISTS = "ProjectNameValidator.Text.ProjectFolderExists";
	
	
	/** Wiadomość walidacji dla poprawnej nazwy projektu */
	private String RES_VAL_VALID_PROJECT_NAME;
	/** Wiadomość walidacji dla pustej nazwy projektu */
	private String RES_VAL_EMPTY_PROJECT_NAME;
	/** Wiadomość walidacji dla nazwy projektu zawierającej niedozwolony znak */
	private String RES_VAL_PROJECT_NAME_CONTAINS_INVALID_CHARACTER;
	/** Wiadomość walidacji dla nazwy projektu zaczynającej się niedozwolonym znakiem */
	private String RES_VAL_PROJECT_NAME_STARTS_WITH_INVALID_CHARACTER;
	/** Wiadomość walidacji dla istniejącego w workspace'ie pliku o nazwie projektu */
	private String RES_VAL_PROJECT_FOLDER_EXISTS_AND_IS_FILE;
	/** Wiadomość walidacji dla istniejącego w workspace'ie folderu o nazwie projektu */
	private String RES_VAL_PROJECT_FOLDER_EXISTS;

	/** Znaki niedozwone wewnątrz nazwy projektu.  */
	private static final String[] INVALID_CHARACTERS = { "\b", "\t", "\n", "\r", "\"", "`", "\\", "`", "~", "!", "@", "#",
			"$", "%", "^", "&", "*", "(", ")", "+", "=", "[", "]", "{", "}", "|", ";", ":", "'", ",", "<", ".",
			">", "/", "?" };

	/** Znaki niedozwone na poczatku nazwy projektu.  */
	private static final String[] START_INVALID_CHARACTERS = { "-" };

	/** Przechowuje tekst walidacji określający stan walidacji */
	private String validationText;

	
	/**
	 * Tworzy nową instancję obiektu walidacji
	 */
	public DefNewProjectNameValidator() {
		// Messages must be loaded before the assignment below, otherwise the initial tip would be
		// null.
		loadTexts();
		// Until isValid is called, getLastTip reports the name as valid.
		validationText = RES_VAL_VALID_PROJECT_NAME;
	}

	
	/**
	 * Wczytuje z zasobów językowych wiadomości walidacji
	 */
	private void loadTexts() {
		RES_VAL_VALID_PROJECT_NAME = LangResources.getEntry(RES_KEY_VALID_PROJECT_NAME);
		RES_VAL_EMPTY_PROJECT_NAME = LangResources.getEntry(RES_KEY_EMPTY_PROJECT_NAME);
		RES_VAL_PROJECT_NAME_CONTAINS_INVALID_CHARACTER = LangResources.getEntry(RES_KEY_PROJECT_NAME_CONTAINS_INVALID_CHARACTER);
		RES_VAL_PROJECT_NAME_STARTS_WITH_INVALID_CHARACTER = LangResources.getEntry(RES_KEY_PROJECT_NAME_STARTS_WITH_INVALID_CHARACTER);
		RES_VAL_PROJECT_FOLDER_EXISTS_AND_IS_FILE = LangResources.getEntry(RES_KEY_PROJECT_FOLDER_EXISTS_AND_IS_FILE);
		RES_VAL_PROJECT_FOLDER_EXISTS = LangResources.getEntry(RES_KEY_PROJECT_FOLDER_EXISTS);
	}

	/**
	 * Returns the message set by the most recent isValid call, so each instance carries state from
	 * one check to the next.
	 */
	@Override
	public String getLastTip() {
		return validationText;
	}

	@Override
	public boolean isValid(File workspaceDir, String name) {

		// Checked first because the contains and startsWith calls below would throw on a null
		// name.
		if ( (name == null) || (name.equals("")) ) {
			validationText = RES_VAL_EMPTY_PROJECT_NAME;
			return false;
		}

		// Rejecting slashes, backslashes and dots here keeps names such as ".." or "a/b" away from
		// the File checks below, which resolve the name inside the workspace folder.
		for (int i = 0; i < INVALID_CHARACTERS.length; ++i)
			if (name.contains(new String(INVALID_CHARACTERS[i]))) {
				// The offending character is passed as argument 0 to the message pattern, e.g. "#"
				// for the name "a#b"; only the first match in list order is reported.
				validationText = new MessageFormat(RES_VAL_PROJECT_NAME_CONTAINS_INVALID_CHARACTER).format(new Object[] { INVALID_CHARACTERS[i] });
				return false;
			}
		
		// A leading dash is refused, while a dash elsewhere in the name is allowed.
		for (int i = 0; i < START_INVALID_CHARACTERS.length; ++i) {
			if (name.startsWith(new String(START_INVALID_CHARACTERS[i]))) {
				validationText = new MessageFormat(RES_VAL_PROJECT_NAME_STARTS_WITH_INVALID_CHARACTER).format(new Object[] { START_INVALID_CHARACTERS[i] });
				return false;
			}
		}

		File dirToCreate = new File(workspaceDir, name);
		
		// Tested before the plain existence check so that a file gets its own message; swapping
		// the two checks would hide it.
		if ( (dirToCreate.exists()) && (dirToCreate.isFile()) ) {
			validationText = RES_VAL_PROJECT_FOLDER_EXISTS_AND_IS_FILE;
			return false;
		}
		
		if (dirToCreate.exists()) {
			validationText = RES_VAL_PROJECT_FOLDER_EXISTS;
			return false;
		}
		
		// Reset on success so a tip from an earlier failed check does not linger.
		validationText = RES_VAL_VALID_PROJECT_NAME;
		return true;
	}

}
