package pl.zenralix.fiche.workspace;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Intefejs kontrolera workspace'u udostępniajacego metody zarządzana projektami
 */
public interface WorkspaceCntrlInterface {

	/**
	 * Tworzy nowy projekt
	 * @param projectName nazwa nowego projektu
	 * @param levelBox_1_interval interwał powtórek dla skrzynki początkowej
	 * @param levelBox_2_interval interwał powtórek dla drugiej skrzynki
	 * @param levelBox_3_interval interwał powtórek dla trzeciej skrzynki
	 * @throws IOException w przypadku niemożności utworzenia projektu
	 */
	void createNewProject(String projectName, Integer levelBox_1_interval, Integer levelBox_2_interval,
			Integer levelBox_3_interval) throws IOException;

	/**
	 * Usuwa wybrany projekt
	 * @param projectName nazwa usuwanego projektu
	 * @throws IOException w przypadku niemożności usunięcia
	 */
	void deleteProject(String projectName) throws IOException;

	/**
	 * Kopiuje wybrany projekt
	 * @param oldProjectName nazwa projektu do skopiowania
	 * @param newProjectName nazwa utworzonej kopii projektu
	 * @throws IOException w przypadku niemożności skopiowania
	 */
	void copyProject(String oldProjectName, String newProjectName) throws IOException;

	/**
	 * Zmienia nazwę wybranego projektu
	 * @param oldProjectName stara nazwa projektu
	 * @param newProjectName nowa nazwa projektu
	 * @throws IOException w przypadku niemożności tworzenia zmiany nazwy
	 */
	void renameProject(String oldProjectName, String newProjectName) throws IOException;

	/**
	 * Zwraca obiektowe reprezentacje wszystkich folderów projektów utworzonych w workspacie
	 * @return {@code File[]} nie może być {@code null}, może być pręznające na 0 projektów
	 */
	File[] listProjects();

	/**
	 * Zwraca listę nazw projektów istniejących w workpasie
	 * @return {@code ArrayList<String>} z nazwami projektów
	 */
	ArrayList<String> listProjectNames();

	/**
	 * Generuje wolną nazwę projektu
	 * @return wygenerowana, wolna nazwa projektu
	 */
	String generateUniqNewProjectName();

	/**
	 * Generuje wolną nazwę projektu kopii projektu
	 * @param projectName nazwa kopiowanego projektu
	 * @return wygenerowana nazwa projektu kopii
	 */
	String generateCopyProjectName(String projectName);
	
	/**
	 * Tworzy nowy walidator nazw projektu dla workspace'u
	 * @return utworzony walidator {@code NewProjectNameValidator}
	 */
	NewProjectNameValidator createNewProjectNameValidator();

}
