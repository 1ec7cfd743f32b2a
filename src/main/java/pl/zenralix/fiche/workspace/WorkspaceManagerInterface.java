package pl.zenralix.fiche.workspace;

import java.io.File;

import pl.zenralix.utils.system.LockInterface;

/**
 * 
 * Interfejs zarządzania obiektem workspace'u
 */
public interface WorkspaceManagerInterface {

	/**
	 * Zwraca prawdę, gdy workspace jest w odpowiednim formacie. Zwraca fałsz, gdy nie jest
	 * to folder roboczy aplikacji
	 * @param workspaceDir folder workspace'u
	 * @return true, gdy workspace jest w prawidłowym formacie
	 */
	boolean isWorkspaceDirectoryValid(File workspaceDir);

	/**
	 * Pozwala na naprawę roboczego folderu aplikacji w przypadku, gdy brakuje struktury
	 * niezbędnej do jej prawidłowej pracy
	 * @param workspaceDir folder workspaca'u
	 * @return true, jesli uda sie workspace naprawić
	 */
	boolean fixWorkspaceDirectory(File workspaceDir);
	
	/**
	 * Tworzy workspace w podanym katalogu.
	 * Jeśli katalog nie jest pusty, metoda walidacyjna zwraca fałsz
	 * @param workspaceDir folder workspaca'u
	 * @return true, jeśli udało się utworzyć workspace
	 */
	boolean createWorkspace(File workspaceDir);

	/**
	 * Zwraca indentyfikator workspace'u odczytany z nazwy odpowiedniego pliku.
	 * Jeżeli odpowiedni plik nie istnieje metoda zwraca {@code null}
	 * @param workspaceDir folder workspaca'u
	 * @return identyfikator w postaci {@code String}. Gdy nie może być odczytany, zwraca 
	 * {@code null}
	 */
	String getWorkspaceID(File workspaceDir);

	/**
	 * Tworzy mechanizm blokady workspaca
	 * @param workspaceDir folder workspaca'u
	 * @return obiekt blokady workspaca'u
	 */
	LockInterface getLockMechanism(File workspaceDir);

	/**
	 * Tworzy obiekt kontrolera zarządzania workspacem
	 * @param workspaceDir folder workspaca'u
	 * @return obiekt kontrolera workspace'u {@code WorkspaceCntrlInterface}. Jeśli
	 * workspace nie jest w prawidłowym formacie, metoda zwraca {@code null}
	 */
	WorkspaceCntrlInterface createWorkspaceCntrl(File workspaceDir);
	
}
