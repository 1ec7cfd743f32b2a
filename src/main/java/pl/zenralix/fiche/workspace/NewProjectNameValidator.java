package pl.zenralix.fiche.workspace;

import java.io.File;

/**
 * Checks a proposed project name; getLastTip returns the message of the most recent check.
 */
public interface NewProjectNameValidator {

	/**
	 * Sprawdza poprawność nazwy nowego projektu
	 * @param workspaceDir folder workspaca'u
	 * @param name nazwa nowego projektu
	 * @return true, gdy nazwa jest prawidłowa
	 */
	boolean isValid(File workspaceDir, String name);

	
	/**
	 * Zwraca komunikat o ostatnim wyniku walidacji.
	 * 
	 * @return komunikat w postaci {@code String}
	 */
	String getLastTip();

}
