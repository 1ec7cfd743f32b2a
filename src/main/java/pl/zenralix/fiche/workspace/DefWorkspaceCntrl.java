package pl.zenralix.fiche.workspace;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import pl.zenralix.fiche.app.AppModel;
import pl.zenralix.fiche.flashcards.DefaultFlashcardSet;
import pl.zenralix.fiche.res.LangResources;
import pl.zenralix.utils.io.FileTools;

/**
 * Every operation resolves names against the workspace folder read from AppModel at call time, not
 * one fixed when the controller was created.
 */
public class DefWorkspaceCntrl implements WorkspaceCntrlInterface {

	/** Klucz zasobów z podstawową nazwą nowego projektu */
	private static final String RES_KEY_NEW_PROJECT_BASE_NAME = "WorkspaceController.Text.NewProjectBaseName";

	/** Klucz zasobów z przedrostkiem nazwy kopii projektu */
	private String RES_KEY_COPIED_PROJECT_PREFIX_NAME = "WorkspaceController.Text.CopiedProjectPrefixName";

	/** Podstawowa nazwa nowego projektu wczytana z zasobów językowych. Inicjalizowana przez loadTextResources() */
	private String RES_VAL_NEW_PROJECT_BASE_NAME;
	
	/** Przedrostek nazwy kopii projektu wczytany z zasobów językowych. Inicjalizowany przez loadTextResources() */
	private String RES_VAL_COPIED_PROJECT_PREFIX_NAME;


	/**
	 * Tworzy domyślną instancję kontrolera.
	 */
	public DefWorkspaceCntrl() {
		loadTextResources();
	}


	/**
	 * Wczytuje z zasobów językowych treści komkunikatów
	 */
	private void loadTextResources() {
		RES_VAL_NEW_PROJECT_BASE_NAME = LangResources.getEntry(RES_KEY_NEW_PROJECT_BASE_NAME);
		RES_VAL_COPIED_PROJECT_PREFIX_NAME = LangResources.getEntry(RES_KEY_COPIED_PROJECT_PREFIX_NAME);
	}


	/**
	 * Both names are resolved against the current workspace folder; the target name is not
	 * validated here.
	 */
	@Override
	public void copyProject(String srcName, String targetName) throws IOException {
		File srcFolder = new File(AppModel.getModel().getWorkspaceDir(), srcName);
		File targetFolder = new File(AppModel.getModel().getWorkspaceDir(), targetName);
		FileTools.copyRecursive(srcFolder, targetFolder);
	}
	
	
	@Override
	public void createNewProject(String projectName, Integer levelBox_1_interval,
			Integer levelBox_2_interval, Integer levelBox_3_interval) throws IOException {

		// tworzy folder projektu
		File projectDir = new File(AppModel.getModel().getWorkspaceDir(), projectName);
		// An existing folder is reused, so the new flashcard set is still created inside it.
		if (!projectDir.exists()) {
			if (!projectDir.mkdir())
				throw new IOException("Could not create the new project folder: " + projectDir);
		}

		// tworzy domyślny zestaw fiszek w folderze projektu
		DefaultFlashcardSet newSet = new DefaultFlashcardSet(levelBox_1_interval, levelBox_2_interval, levelBox_3_interval);
		newSet.createAndSaveNewSet(projectDir);
	}

	@Override
	public void deleteProject(String projectName) throws IOException {
		File projectDir = new File(AppModel.getModel().getWorkspaceDir(), projectName);
		FileTools.deleteRecursive(projectDir);
	}

	@Override
	public void renameProject(String oldName, String newName) throws IOException {
		File oldDir = new File(AppModel.getModel().getWorkspaceDir(), oldName);
		File newDir = new File(AppModel.getModel().getWorkspaceDir(), newName);
		// renameTo reports failure only through its return value, which is turned into an
		// IOException here.
		boolean result = oldDir.renameTo(newDir);
		if (!result)
			throw new IOException("Renaming file \"" + oldDir + "\" to file \"" + newDir + "\" failed.");
	}

	@Override
	public File[] listProjects() {
		File[] files = AppModel.getModel().getWorkspaceDir().listFiles(getProjectFolderFilter());
		// listFiles returns null when the workspace folder cannot be listed, e.g. when it does not
		// exist; callers get an empty array instead.
		if (files == null)
			return new File[0];
		else
			return files;
	}

	@Override
	public ArrayList<String> listProjectNames() {
		File[] projects = listProjects();
		ArrayList<String> projectsNames = new ArrayList<String>();
		if (projects == null)
			return projectsNames;
		for (int i = 0; i < projects.length; ++i)
			projectsNames.add(projects[i].getName());
		return projectsNames;
	}

	
	/**
	 * Zwraca filtr odbierający jedynie pliki będące folderem projektu. Folder jest uznawany
	 * za projekt, jeżeli posiada plik flashcards.prj
	 * 
	 * @return filtr
	 */
	protected FileFilter getProjectFolderFilter() {
		// Only folders holding a regular file named flashcards.prj count as projects, so other
		// folders in the workspace, such as the metadata folder, are skipped.
		return new FileFilter() {
			@Override
			public boolean accept(File file) {
				// jesli plik to nie projekt
				if (file.isFile())
					return false;
				// jesli nie posiada flashcards.prj to nie bedzie akceptowany
				File propsFile = new File(file, "flashcards.prj");
				if ( (propsFile.exists()) && (propsFile.isFile()) )
					return true;
				else
					return false;
			}
		};		
	}

	
	@Override
	public String generateUniqNewProjectName() {		

		// sprawdza, czy podstawowa nazwa jest wolna
		File file = new File(AppModel.getModel().getWorkspaceDir(), RES_VAL_NEW_PROJECT_BASE_NAME);
		// Any existing entry, file or folder, makes a name taken.
		if (!file.exists()) {
			return RES_VAL_NEW_PROJECT_BASE_NAME;
		}

		// sprawdza numerowane nazwy
		for (int i = 1; i <= Integer.MAX_VALUE; ++i) {
			// The number is appended with no separator, e.g. with base "B" taken this tries "B1",
			// then "B2".
			String testNewName = RES_VAL_NEW_PROJECT_BASE_NAME + i;
			file = new File(AppModel.getModel().getWorkspaceDir(), testNewName);
			if (!file.exists())
				return testNewName;
		}

		// nie udało się znaleźć wolnej nazwy, w ramach losu generuje nowe losowe.
		return UUID.randomUUID().toString();

	}


	@Override
	public String generateCopyProjectName(String projectName) {
		String testName = projectName;
		// The prefix is added at least once and once more for each clash, e.g. prefix "P" on
		// "Deck" gives "PDeck", then "PPDeck" if that exists.
		do {
			testName = RES_VAL_COPIED_PROJECT_PREFIX_NAME + testName;
		} while (new File(AppModel.getModel().getWorkspaceDir(), testName).exists());
		return testName;
	}


	@Override
	public NewProjectNameValidator createNewProjectNameValidator() {
		return new DefNewProjectNameValidator();
	}

}
