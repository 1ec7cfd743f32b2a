package pl.zenralix.fiche.workspace;

import java.io.File;
import java.io.IOException;
import java.util.UUID;
import java.util.logging.Logger;

import pl.zenralix.utils.io.FileTools;
import pl.zenralix.utils.system.FileLock;
import pl.zenralix.utils.system.LockInterface;

/**
 * Domyślna implementacja interfejsu pozwalającego na zarządzanie obiektem workspace'u
 */
public class DefWorkspaceManager implements WorkspaceManagerInterface {

	private Logger log = Logger.getLogger("pl.zenralix.fiche.workspace.DefWorkspaceManager");
	
	/** Minimalna odległość, w milisekundach, między kolejnymi modyfikacjami pliku blokady */
	protected static final long UNLOCK_TIME_PARAMETER = (5L * 1100L);
	
	/** Okres każdorazowego przedłużania blokady (najpóźniej co tyle czasu plik blokady zostanie zmodyfikowany) */
	protected static final long REFRESH_LOCK_TIME_PARAMETER = 800L;
	
	
	/**
	 * folder workspace'u przechowujący pliki i foldery konfiguracyjne workspace'u
	 */
	private final String META_DATA_FOLDER_NAME = "metadata726a85733d5140928ed891a69a30c911";

	/**
	 * nazwa pliku blokady workspace'u
	 */
	private final String LOCK_FILE_NAME = "lock";

	/**
	 * rozszerzenie plików uuid z zapisanym identyfikatorem workspace'u
	 */
	private final String WORKSPACE_ID_FILE_EXTENSION = "wid";

	
	/**
	 * An existing entry is accepted only when it is an empty directory; a missing folder is
	 * created by fixWorkspaceDirectory.
	 */
	@Override
	public boolean createWorkspace(File workspaceDir) {

		// jesli istnieje i nie jest pusty to blad tworzenia
		if (workspaceDir.exists())
			if (!workspaceDir.exists() || !workspaceDir.isDirectory() || (workspaceDir.listFiles().length != 0))
				return false;

		// w przeciwnym mozna pozwolic na naprawienie jego struktury
		return fixWorkspaceDirectory(workspaceDir);
	}

	
	/**
	 * Steps run in this order because the lock and ID files live inside the metadata folder, which
	 * in turn needs the workspace folder. Each step is skipped when its part already exists, so
	 * repeated calls add only what is missing.
	 */
	@Override
	public boolean fixWorkspaceDirectory(File workspaceDir) {
		
		// jesli nie istnieja, prosba o utworzenie i blad tego
		if (!workspaceDir.exists())
			if (!workspaceDir.mkdirs()) {
				log.info("Fixing workspace failed: the directory could not be created (" + workspaceDir.toString() + ").");		
				return false;
			}
				
		// workspace musi istniec i byc folderem
		if (!workspaceDir.isDirectory()) {
			log.info("Fixing workspace failed: the directory path to the file (" + workspaceDir.toString() + ").");					
			return false;
		}

		// nie ma foldera mata, zlecenie jego stworzenia
		if (!containsMetadatDir(workspaceDir))
			if (!getMetaDataDir(workspaceDir).mkdir()) {
				log.info("Fixing workspace failed: the metadata folder could not be created (" + getMetaDataDir(workspaceDir).toString() + ").");		
				return false;
			}

		// jesli brak pliku blokady, prosba o jego utworzenie i blad tego
		if (!containsLockFile(workspaceDir)) {
			File lockFile = getLockFile(workspaceDir);
			try {
				if (!lockFile.createNewFile()) {
					log.info("Fixing workspace failed: the lock file could not be created (" + getLockFile(workspaceDir).toString() + ").");					
					return false;
				}
				else {
					// The new lock file gets a modification time 1 ms after the epoch, so it looks
					// as if it was last refreshed long ago.
					lockFile.setLastModified(1);
				}
			} catch (IOException e) {
				log.info("Fixing workspace failed: the lock file could not be created (" + getLockFile(workspaceDir).toString() + "). StackTrace:");
				e.printStackTrace();
				return false;
			}
		}

		// jesli brak identyfikatora, stworz taki
		if (!containsWorkspaceIDFile(workspaceDir)) {
			// The ID is carried only in the file name; the file itself stays empty.
			File idFile = new File(getMetaDataDir(workspaceDir), "" + UUID.randomUUID() + "." + WORKSPACE_ID_FILE_EXTENSION);
			try {
				if (!idFile.createNewFile()) {
					log.info("Fixing workspace failed: the id file could not be created (" + idFile.toString() + ").");					
					return false;
				}
			} catch (IOException e) {
				log.info("Fixing workspace failed: the id file could not be created (" + idFile.toString() + "). StackTrace:");
				e.printStackTrace();
				return false;
			}
		}

		// wszystko ok
		return true;
	}
	
	
	/**
	 * Checks the same parts that fixWorkspaceDirectory creates, in the same order.
	 */
	@Override
	public boolean isWorkspaceDirectoryValid(File workspaceDir) {
		if (!workspaceDir.exists())
			return false;
		if (!workspaceDir.isDirectory())
			return false;
		if (!containsMetadatDir(workspaceDir))
			return false;
		if (!containsLockFile(workspaceDir))
			return false;
		if (!containsWorkspaceIDFile(workspaceDir))
			return false;
		return true;
	}
	
	@Override
	public String getWorkspaceID(File workspaceDir) {
		if (!containsMetadatDir(workspaceDir))
			return null;
		File[] idFiles = FileTools.listFiles(getMetaDataDir(workspaceDir), WORKSPACE_ID_FILE_EXTENSION);
		if (idFiles.length == 0)
			return null;
		// With several ID files the first in listing order is used; the assert only fires when
		// assertions are enabled.
		if (idFiles.length > 1) {
			String message =  "The workspace dir contains " + idFiles.length  + " idFiles (it should contain only one.";
			log.warning(message + " The first idFile (" + idFiles[0].getName() + ")will be taken");
			assert false : message;
		}
		// identyfikator to nazwa pliku bez kropki i rozszerzenia
		String name = idFiles[0].getName();
		// Strips the extension and its dot, e.g. "abc.wid" has 7 characters, so 7 - 3 - 1 = 3
		// remain: "abc".
		return name.substring(0, name.length() - WORKSPACE_ID_FILE_EXTENSION.length() - 1);
	}
	
	
	@Override
	public LockInterface getLockMechanism(File workspaceDir) {

		// Returns null instead of a lock for an incomplete workspace, so fixWorkspaceDirectory has
		// to succeed first.
		if (!isWorkspaceDirectoryValid(workspaceDir))
			return null;

		File lockFile = getLockFile(workspaceDir);
		
		// Passes a refresh period of 800 ms and 5 * 1100 = 5500 ms as the second timing value.
		return new FileLock(lockFile, REFRESH_LOCK_TIME_PARAMETER, UNLOCK_TIME_PARAMETER);
	}
	
	
	@Override
	public WorkspaceCntrlInterface createWorkspaceCntrl(File workspaceDir) {
		// The controller does not keep workspaceDir; it works on the folder returned by AppModel,
		// so this check only gates its creation.
		if (isWorkspaceDirectoryValid(workspaceDir))
			return new DefWorkspaceCntrl();
		return null;
	}

	
	/********************************************************************
	 * metody pomocnicze
	 ********************************************************************/
	
	/**
	 * Zwraca plik foldera metadata
	 */
	protected File getMetaDataDir(File workspaceDir) {
		return new File(workspaceDir, META_DATA_FOLDER_NAME);		
	}

	/**
	 * Zwraca plik blokada workspace'u
	 */
	protected File getLockFile(File workspaceDir) {
		File metaData = getMetaDataDir(workspaceDir);
		return new File(metaData, LOCK_FILE_NAME);
	}


	/**
	 * Zwraca prawdę, jeśli istnieje w workspace'ie folder zawierający pliki metadata (plik
	 * blokady oraz identyfikatora workspaca'u)
	 */
	protected boolean containsMetadatDir(File workspaceDir) {
		File metaDataFile = getMetaDataDir(workspaceDir);
		return (metaDataFile.exists()) && (metaDataFile.isDirectory());
	}

	/**
	 * Zwraca prawdę, gdy istnieje plik blokady
	 */
	protected boolean containsLockFile(File workspaceDir) {
		File lockFile = getLockFile(workspaceDir);
		return lockFile.exists() && lockFile.isFile();
	}

	/**
	 * Zwraca prawdę, gdy istnieje plik identyfikatora workspaca'u
	 */
	protected boolean containsWorkspaceIDFile(File workspaceDir) {
		// ID files are searched for only inside the metadata folder, so without that folder there
		// is no ID.
		if (!containsMetadatDir(workspaceDir))
			return false;
		File[] idFiles = FileTools.listFiles(getMetaDataDir(workspaceDir), WORKSPACE_ID_FILE_EXTENSION);
		if (idFiles.length == 0)
			return false;
		// More than one ID file still counts as present; only a warning is logged.
		if (idFiles.length > 1) {
			String message =  "The workspace dir contains " + idFiles.length  + " idFiles (it should contain only one.";
			log.warning(message);
			assert false : message;
		}
		return true;
	}
	
}
