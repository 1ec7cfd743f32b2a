package pl.zenralix.fiche.app;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.OceanTheme;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

import pl.zenralix.fiche.app.print.PrintController;
import pl.zenralix.fiche.app.print.preview.PrintPreviewController;
import pl.zenralix.fiche.dialog.newproject.DefNewProjectDialogCntrl;
import pl.zenralix.fiche.dialog.newproject.NewProjectDialogEvent;
import pl.zenralix.fiche.dialog.openproject.DefOpenProjectDialogCntrl;
import pl.zenralix.fiche.dialog.openproject.OpenProjectDialogEvent;
import pl.zenralix.fiche.dialog.preferences.PreferenceWindowController;
import pl.zenralix.fiche.dialog.projectname.DefProjectNameDialogCntrl;
import pl.zenralix.fiche.dialog.projectname.ProjectNameDialog;
import pl.zenralix.fiche.dialog.projectname.ProjectNameDialogEvent;
import pl.zenralix.fiche.dialog.projectname.SaveAsProjectDialog;
import pl.zenralix.fiche.dialog.workspace.DefWorkspaceDialogCntrl;
import pl.zenralix.fiche.flashcards.DefaultFlashcardSet;
import pl.zenralix.fiche.flashcards.Flashcard;
import pl.zenralix.fiche.flashcards.FlashcardSet;
import pl.zenralix.fiche.flashcards.events.FlashcardSetListener;
import pl.zenralix.fiche.flashcards.events.FlashcardSetModifiedStateEvent;
import pl.zenralix.fiche.flashcards.monitor.LoadFlashcardSetObservator;
import pl.zenralix.fiche.flashcards.monitor.SaveFlashcardSetObservator;
import pl.zenralix.fiche.flashcards.styledflash.StyledFlashcard;
import pl.zenralix.fiche.gui.AboutDialog;
import pl.zenralix.fiche.gui.AppStatus;
import pl.zenralix.fiche.gui.DialogFactory;
import pl.zenralix.fiche.gui.GUI;
import pl.zenralix.fiche.gui.HelpDialog;
import pl.zenralix.fiche.gui.centerpanel.FlashCntrlInterface;
import pl.zenralix.fiche.gui.centerpanel.defpanel.FlashCntrl;
import pl.zenralix.fiche.reg.DefaultRegUserManager;
import pl.zenralix.fiche.registering.RegisteringApplicationInformationCntrl;
import pl.zenralix.fiche.res.LogsSettings;
import pl.zenralix.fiche.startup.StartupController;
import pl.zenralix.fiche.undo.CompoundFicheEdit;
import pl.zenralix.fiche.undo.UndoAddFlash;
import pl.zenralix.fiche.undo.UndoDeleteFlash;
import pl.zenralix.fiche.undo.UndoGotoFlash;
import pl.zenralix.fiche.undo.UndoMoveFlash;
import pl.zenralix.fiche.undo.UndoRedoSurrounder;
import pl.zenralix.fiche.workspace.DefWorkspaceManager;
import pl.zenralix.fiche.workspace.NewProjectNameValidator;
import pl.zenralix.fiche.workspace.WorkspaceCntrlInterface;
import pl.zenralix.fiche.workspace.WorkspaceManagerInterface;
import pl.zenralix.utils.math.Pointer;
import pl.zenralix.utils.process.ProcessErrorBehaviour;
import pl.zenralix.utils.swing.JProgressDialog;
import pl.zenralix.utils.swing.JRetryIgnoreAbortDialog;

/**
 * All GUI 'actions' must go here. In particular the whole event handling
 * for the command buttons, menus, shortcuts etc.
 */
public class AppController {

    private Logger log
        = Logger.getLogger("pl.zenralix.fiche.app.AppController");

    // =============== Flashcard Model ================
    private FlashcardSet flashcardSet;
    // ============== GUI related classes ===============
    private GUI gui;
    private FlashCntrlInterface flashCntrl;
    private UndoManager undoManager;
    private boolean undoRedoOperation;

    private WorkspaceManagerInterface workspaceManager;
    private WorkspaceCntrlInterface workspaceCntrl;

    /**
     * The AppController constructor sets the look and feel, creates
     * the workspace manager and starts the startup window.
     */
    public AppController()
    {
        LogsSettings.checkLoggerSettings();
        try {
            // The theme is set before the look and feel is installed so that Metal starts with
            // Ocean. If installing fails, the stack trace is printed and the default look and feel
            // is used.
            MetalLookAndFeel.setCurrentTheme( new OceanTheme() );
            UIManager.setLookAndFeel(
                    "javax.swing.plaf.metal.MetalLookAndFeel" );
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (UnsupportedLookAndFeelException e) {
            e.printStackTrace();
        }
        this.workspaceManager = new DefWorkspaceManager();
        // The startup window is created later on the Event Dispatch Thread, once the look and feel
        // is set and the constructor has returned; it then calls startupWindowEnd.
        EventQueue.invokeLater(new Runnable() {
            @Override public void run() {
                new StartupController(AppController.this,workspaceManager).run();
            }
        });
    }

    public void startupWindowEnd(StartupController startupController) {
        // BEGIN: SET GLOBAL APP MODEL
        DefaultRegUserManager uMan = DefaultRegUserManager.getManager();
        AppModel.getModel().setFirstRun(startupController.getFirstRun());
        AppModel.getModel().setPromptForWorkspaceAtStartup(
            startupController.getPromptForWorkspaceAtStartup());
        AppModel.getModel().setWorkspaceDir(startupController.getWorkspaceDir(),
                                            workspaceManager.getWorkspaceID(
                                                startupController.getWorkspaceDir()));
        AppModel.getModel().setConfirmFlashDeletion(
            uMan.getConfirmFlashcardDeletion());
        AppModel.getModel().setShowPrintPreviewInformationMsg(
            uMan.getShowPrintPreviewInformatioMsg());
        // END: SET GLOBAL APP MODEL
        // BEGIN: APPLY FIRST RUN
        uMan.setFirstRun(false);
        uMan.setPromptForWorkspaceAtStartup(
            AppModel.getModel().getPromptForWorkspaceAtStartup());
        uMan.setLastWorkspaceDir(AppModel.getModel().getWorkspaceDir());
        // END: APPLY STARTUP WINDOW
        this.workspaceCntrl = workspaceManager.createWorkspaceCntrl(
            AppModel.getModel().getWorkspaceDir());
        this.initAndDisplay();
        // The startup window is disposed only after the main window has been shown.
        startupController.dispose();
    }

    /**
     * Creates the undo manager, the flashcard controller, the flashcard set
     * and the GUI, displays the main window and reopens the project
     * that was opened last in this workspace.
     */
    public void initAndDisplay() {
        this.undoRedoOperation = false;
        this.undoManager = new UndoManager();
        this.flashCntrl = new FlashCntrl(this);
        this.flashcardSet = new DefaultFlashcardSet();
        this.gui = new GUI(this,
                           flashCntrl.getGUIPanel(),
                           AppModel.getModel().getWorkspaceDir().toString());

        // A null folder name and index 0 make up the "no project" state that isStateValid expects
        // while the new set is still closed.
        this.initFields(null,0);
        this.statusbarRefersh();
        this.flashCntrl.displayNullProject();
        this.gui.displayFirstTime();
        this.gui.updateUndoableGUI(this.undoManager.canUndo(),
                                   this.undoManager.canRedo());
        this.flashCntrl.setDialogFrame(this.gui.getFrame());
        // The listener is added after the GUI exists, because every modified-state change
        // refreshes the status bar.
        this.flashcardSet.addFlashcardSetListeners(new FlashcardSetListenerImpl());
        loadLastOpenedProject();
    }

    private void loadLastOpenedProject() {
        DefaultRegUserManager uMan = DefaultRegUserManager.getManager();
        String wID = AppModel.getModel().getWorkspaceID();
        String openedProject = uMan.getLastOpenedProjectID(wID);
        Integer editedFlashId = uMan.getLastEditedFlashId(wID);
        // The sentinel string marks "no project was open" and must match the value written by
        // updateReg; any change has to be made in both places.
        if(!openedProject.equals("NULL_0372dd4310e74b4a9448ea34299e67b7")) {
            this.openProject(new File(AppModel.getModel().getWorkspaceDir(),
                                      openedProject),
                             editedFlashId);
        }
    }

    public void updateReg() {
        DefaultRegUserManager uMan = DefaultRegUserManager.getManager();
        String wID = AppModel.getModel().getWorkspaceID();
        if(this.isProjectOpened()) {
            uMan.setLastOpenedProjectID(wID,
                                        AppModel.getModel().getProjectFolderName());
        } else {
            // Writes the same sentinel that loadLastOpenedProject checks, so the next start opens
            // no project instead of a folder that does not exist.
            uMan.setLastOpenedProjectID(wID,
                                        "NULL_0372dd4310e74b4a9448ea34299e67b7");
        }
        // The index is stored even when no project is open (it is 0 then), and on the next start
        // openProject falls back to 0 if it is past the end of the loaded set.
        uMan.setLastEditedFlashId(wID,AppModel.getModel().getCurrIndex());
        uMan.setFirstRun(false);
        uMan.setLastWorkspaceDir(AppModel.getModel().getWorkspaceDir());
        uMan.setPromptForWorkspaceAtStartup(
            AppModel.getModel().getPromptForWorkspaceAtStartup());
        uMan.setConfirmFlashcardDeletion(
            AppModel.getModel().getConfirmFlashDeletion());
        uMan.setShowPrintPreviewInformatioMsg(
            AppModel.getModel().getShowPrintPreviewInformationMsg());
    }

    /**
     * Sets the app fields to the default values
     * @param projectFolderName name of project folder
     * @param currIndex initial index of current flashcard to be displayed
     */
    private void initFields(String projectFolderName, int currIndex)
    {
        AppModel.getModel().setProjectFolderName(projectFolderName);
        AppModel.getModel().setCurrIndex(currIndex);
    }

    /**
     * Gets the app frame, i.e instance of JFrame class
     * @return instance of JFrame class
     */
    public Frame getAppFrame()
    {
        return this.gui.getFrame();
    }

    /**
     * This function creates a new <i>Task</i> called <i>exitApp</i> in
     * which all necessary actions from exiting the program is placed.
     * Then the function try to prompt the user for saving current
     * project. If no project is opened, does not prompt the user for saving.
     * Otherwise, a dialog window is displayed asking if user would like to
     * save his project. There are 3 options: Save, Don't Save
     * and Cancel. Two former are described "normally". After cancelling
     * the function does not do anything, the application continuee
     * running. Before closing the window the actionPerformed method
     * will also execute <i>exitApp</i> task to properly finish the program
     * (e.g. to close all used streems).
     */

    public void onExit()
    {
        assert isStateValid() : printState();
        // The exit steps are wrapped in a Task so they can run either at once or from the
        // save-succeeded callback. On a failed save the task is not run and the application keeps
        // running.
        Task exitApp = new Task() {
            @Override
            public void doTask() {
                updateReg();
                // The registry is updated before the set is closed, because updateReg reads
                // isProjectOpened and the current index, and these no longer describe the project
                // once it is closed.
                flashcardSet.close();

                initFields(null,0);

                gui.getFrame().dispose();
                System.exit(0);
            }
        };
        // A null result means the user cancelled, so the exit is abandoned.
        Boolean save = promptForSavingCurrPr();
        if (save == null) {
            return;
        }
        if (save) {
            // The old project is saved first and the new one is opened only from the success
            // callback, so a failed save leaves the current project open.
            new SaveProjectController(AppModel.getModel().getProjectFolderName()) {
                protected void doOnSavingSucceeded() {
                    super.doOnSavingSucceeded();
                    exitApp.doTask();
                }
                 protected void doOnSavingFailed() {
                    super.doOnSavingFailed();
                    DialogFactory.showAppCntrGeneralSaveIOExc(gui.getFrame(),
                        AppModel.getModel().getFullProjectPath().toString());
                }
            }.saveToDisk(AppModel.getModel().getFullProjectPath(),false);
        } else {
            exitApp.doTask();
        }
    }

    /**
     * Calls workspace manager dialog window.
     */
    public void onWorkspaceManager()
    {
        if(!AppModel.getModel().getIsLicenseValid()) {
            log.warning("Problem with the license prevents the operation.");
            DialogFactory.showLicenseInvalid(gui.getFrame());
        } else {
            new DefWorkspaceDialogCntrl(gui.getFrame(),workspaceCntrl).run();
        }
    }

    /**
     * This function checks if the License is valid. Then it calls
     * an instance of NewProjectDialogCntrl class and invokes run() method.
     * Prompting for saving the current project is done when the new
     * project is to be opened after creation.
     */
    public void onNewProject()
    {
        assert isStateValid() : printState();
        if(!AppModel.getModel().getIsLicenseValid()) {
            log.warning("Problem with the license prevents the operation.");
            DialogFactory.showLicenseInvalid(gui.getFrame());
        } else {
            new NewProjectDialogCntrl(this.gui.getFrame(),
                                      AppModel.getModel().getWorkspaceDir(),
                                      workspaceCntrl.generateUniqNewProjectName(),
                                      workspaceCntrl.createNewProjectNameValidator()).run();
        }
    }

    private class NewProjectDialogCntrl extends DefNewProjectDialogCntrl {

        public NewProjectDialogCntrl(Window parent,
                                     File workspaceDir,
                                     String startPrjName,
                                     NewProjectNameValidator nameValidator) {
            super(parent,startPrjName,nameValidator);
        }

        public void onCreateButtonClicked(NewProjectDialogEvent event) {
            // The path and name are read before the dialog is disposed later in this method.
            File newProjectFullPath = new File(this.dialog.getProjectFullPath());
            String projectName = this.dialog.getProjectName();
            try {
                AppController.this.workspaceCntrl.createNewProject(projectName,
                                                                   this.dialog.getFlashWidthPX(),
                                                                   this.dialog.getFlashHeightPX(),
                                                                   this.dialog.getFlashDPI());
                // The flag is read before dispose so that it is taken while the dialog is still
                // live.
                boolean openProjectWhenCreated = this.dialog.getOpenProjectWhenCreated();
                this.dialog.dispose();
                if (!openProjectWhenCreated) {
                    return;
                }
                // The prompt comes only after the project folder has been created, so cancelling
                // here still leaves the new project in the workspace, just not opened.
                Boolean save = AppController.this.promptForSavingCurrPr();
                if (save == null) {
                    return;
                }
                if (save) {
                    new SaveProjectController(AppModel.getModel().getProjectFolderName()) {
                        protected void doOnSavingSucceeded() {
                            super.doOnSavingSucceeded();
                            openProject(newProjectFullPath, 0);
                        }
                        protected void doOnSavingFailed() {
                            super.doOnSavingFailed();
                            DialogFactory.showAppCntrGeneralSaveIOExc(gui.getFrame(),
                                AppModel.getModel().getFullProjectPath().toString());
                        }
                    }.saveToDisk(AppModel.getModel().getFullProjectPath(), false);
                } else {
                    openProject(newProjectFullPath, 0);
                }
            } catch(IOException e) {
                 e.printStackTrace();
                 DialogFactory.showAppCntrCreatingNewProjectFailed(gui.getFrame(),
                    newProjectFullPath);
            }
        }
    }

    /**
     * This function checks if the License is valid. Then it calls
     * an instance of OpenProjectDialogController class and invokes run()
     * method. Prompting for saving the current project is done after
     * the user has selected the project to open.
     */
    public void onOpenProject()
    {
        if(!AppModel.getModel().getIsLicenseValid()) {
            log.warning("Problem with the license prevents the operation.");
            DialogFactory.showLicenseInvalid(gui.getFrame());
        } else {
            new OpenProjectDialogController(gui.getFrame(),
                                            workspaceCntrl.listProjectNames()).run();
        }
    }

    private class OpenProjectDialogController extends DefOpenProjectDialogCntrl {
        public OpenProjectDialogController(Window w, ArrayList<String> projectNames) {
            super(w,projectNames);
        }
        public void onOpenButtonClicked(OpenProjectDialogEvent event) {
            this.dialog.dispose();
            final File newProjectPath = new File(AppModel.getModel().getWorkspaceDir(),
                                                 event.getSelectedProjectName());
            Boolean save = promptForSavingCurrPr();
            if (save == null) {
                return;
            }
            if (save){
                new SaveProjectController(AppModel.getModel().getProjectFolderName()) {
                    protected void doOnSavingSucceeded() {
                        super.doOnSavingSucceeded();
                        openProject(newProjectPath,0);
                    }
                    protected void doOnSavingFailed() {
                        super.doOnSavingFailed();
                        DialogFactory.showAppCntrGeneralSaveIOExc(gui.getFrame(),
                            AppModel.getModel().getFullProjectPath().toString());
                    }
                }.saveToDisk(AppModel.getModel().getFullProjectPath(), false);
            } else {
                openProject(newProjectPath,0);
            }
        }
    }

    /**
     * Closes the current project. If it was modified the user is asked to
     * save it first; cancelling keeps the project open. Then the flashcard set
     * is closed, the undo history is cleared and the "no project" state is
     * displayed. Does nothing if no project is opened.
     */
    public void onCloseProject()
    {
        assert isStateValid() : printState();
        if(!isProjectOpened()) {
            return;
        }
        Task closeProject = new Task() {
            @Override
            public void doTask() {
                flashcardSet.close();
                initFields(null,0);
                flashCntrl.displayNullProject();
                statusbarRefersh();
                undoManager.discardAllEdits();
                gui.updateUndoableGUI(undoManager.canUndo(),
                                      undoManager.canRedo());
            }
        };
        Boolean save = promptForSavingCurrPr();
        if (save == null) {
            return;
        }
        if (save) {
            new SaveProjectController(AppModel.getModel().getProjectFolderName()) {
                protected void doOnSavingSucceeded() {
                    super.doOnSavingSucceeded();
                    closeProject.doTask();
                }
                protected void doOnSavingFailed() {
                    super.doOnSavingFailed();
                    DialogFactory.showAppCntrGeneralSaveIOExc(gui.getFrame(),
                        AppModel.getModel().getFullProjectPath().toString());
                }
            }.saveToDisk(AppModel.getModel().getFullProjectPath(),false);
        } else {
            closeProject.doTask();
        }
    }

    /**
     * Loads the project from the given directory and displays the flashcard
     * with the given index, or the first one if the index is missing or
     * out of range.
     * @param projectDir directory of the project to be loaded
     * @param flashID index of the flashcard to be displayed, may be null
     */
    private void openProject(final File projectDir, final Integer flashID)
    {
        new LoadProjectController(projectDir) {
            protected void doOnLoadingSucceeded() {
                super.doOnLoadingSucceeded();
                // The stored index is used only if it is non-null and smaller than the set size,
                // so an index saved for a larger project falls back to 0. For example, flashID 7
                // with 5 flashcards gives 0, and flashID 3 gives 3.
                initFields(projectDir.getName(),
                           (flashID == null) || (flashcardSet.size() <= flashID.intValue()) ? 0 :
                           flashID.intValue());
                if(flashcardSet.size()==0) {
                    flashCntrl.displayEmptyProject();
                } else {
                    flashCntrl.displayFlashcard(flashcardSet.get(
                        AppModel.getModel().getCurrIndex()));
                    // newProjectOpened is reached only when the set has flashcards; an empty
                    // project goes through displayEmptyProject instead.
                    gui.newProjectOpened();
                }
                statusbarRefersh();
                // Undo history from the previous project refers to its flashcards and indexes, so
                // it is discarded once the new set is loaded and the undo and redo buttons are
                // refreshed.
                undoManager.discardAllEdits();
                gui.updateUndoableGUI(undoManager.canUndo(),
                                      undoManager.canRedo());
            }
            protected void doOnLoadingFailed(String message) {
                super.doOnLoadingFailed(message);
                DialogFactory.showAppCntrOpenProjectFatalError(gui.getFrame(),
                                                               projectDir.toString(),
                                                               message);
            }
        }.loadFromDisk();
    }

    /**
     * Creates Open Project Dialog opening process.
     * We display a progress of this job to the user, because we
     * lets the user to prompt for canceling this operation.
     * To accomplish that we must use
     * 2 separate threads: 1 for GUI (Event Dispatching Thread) and 1 for
     * reading this project from disk. To avoid a synchronization and a lot
     * of code to make it works properly between these (and more) threads,
     * Observer Pattern is used.
     * Through the interface we will displays the appropriate messages
     * what is being currently happening in FlashcardSet objects, in more
     * precisely operating methods used in loadFromDisk.
     */
    private class LoadProjectController
        implements LoadFlashcardSetObservator
        {

        private JProgressDialog progressDialog;
        private File projectPath;

        public LoadProjectController(File projectPath)
        {
            assert SwingUtilities.isEventDispatchThread() :
                "Should be run from the Event Dispatch Thread";
            this.projectPath = projectPath;
            this.progressDialog = gui.createLoadingProgressDialog(
                projectPath.getName());
        }

        protected void doOnLoadingSucceeded()
        {
            assert SwingUtilities.isEventDispatchThread() :
                "Should be run from the Event Dispatch Thread";
            log.finest("doOnLoadingSucceeded");
            this.progressDialog.disposeDialog();
        }

        protected void doOnLoadingFailed(String message)
        {
            assert SwingUtilities.isEventDispatchThread() :
                    "Should be run from the Event Dispatch Thread";
            log.finest("doOnLoadingFailed");
            this.progressDialog.disposeDialog();
        }

        protected void doOnLoadingAborted()
        {
            assert SwingUtilities.isEventDispatchThread() :
                    "Should be run from the Event Dispatch Thread";
            log.finest("doOnLoadingAborted");
            this.progressDialog.disposeDialog();
        }

        public void loadFromDisk()
        {
            log.finest("Loading from disk started; projectPath = " + projectPath);
            assert isStateValid() : printState();
            assert projectPath != null : "You invoked \"load\" " +
                    "method with \"path == null\"";
            List<LoadFlashcardSetObservator> observers =
                new ArrayList<LoadFlashcardSetObservator>();
            observers.add(this);
            // loadFromDisk only starts the load, and its progress comes back through this observer
            // on the Event Dispatch Thread. The progress dialog is shown after the call; the
            // doOnLoading* callbacks close it.
            flashcardSet.loadFromDisk(projectPath,observers);
            log.finest("Begin: Dialog Loading progress: showDialog()");
            // This call blocks while the dialog is up, so the log line after it runs only after a
            // succeeded, failed or aborted callback has closed the dialog.
            this.progressDialog.showDialog();
            log.finest("End: Dialog Loading progress: showDialog()");
        }

        public void loadingStarted(Object source, String message, Integer id)
        {
            assert SwingUtilities.isEventDispatchThread() :
                    "Should be run from the Event Dispatch Thread";
            log.finest("Loading started; msg = " + message +
                                   "; progress = " + id);
        }

        public void loadingFinished(Object source, String message, Integer id)
        {
            assert SwingUtilities.isEventDispatchThread() :
                    "Should be run from the Event Dispatch Thread";
            log.finest("Loading finished; msg = " + message +
                                   "; progress = " + id);
            doOnLoadingSucceeded();
        }

        public void loadingFlashcardFailed(Object source,
                                           ProcessErrorBehaviour p,
                                           Exception e,
                                           String message,
                                           Integer id)
        {
            assert SwingUtilities.isEventDispatchThread() :
                "Should be run from the Event Dispatch Thread";
            log.finest("Loading Flashcard Failed; msg = " +
                message + "; p = " + p.getState() + "; exc = " +
                (e == null ? "null" : e.getMessage()));
            // The button index is mapped to a ProcessErrorBehaviour state for the loader: retry,
            // ignore (or always ignore if the checkbox is ticked) and abort, and closing is treated
            // as ignore.
            JRetryIgnoreAbortDialog d = gui.createLoadingFlashRetryIgnoreAbortDialog();
            int result = d.showDialog(message);
            if (result == JRetryIgnoreAbortDialog.RETRY_OPTION) {
                p.setState(ProcessErrorBehaviour.State.RETRY);
            } else if (result == JRetryIgnoreAbortDialog.IGNORE_OPTION) {
                if(d.getAlwaysIgnoreValue()) {
                    p.setState(ProcessErrorBehaviour.State.ALWAYS_IGNORE);
                } else {
                    p.setState(ProcessErrorBehaviour.State.IGNORE);
                }
            } else if (result == JRetryIgnoreAbortDialog.ABORT_OPTION) {
                p.setState(ProcessErrorBehaviour.State.ABORT);
            } else if (result == JRetryIgnoreAbortDialog.CLOSE_OPTION) {
                // Closing is treated the same as a plain ignore, not as a retry or an abort.
                p.setState(ProcessErrorBehaviour.State.IGNORE);
            } else {
                assert false : "User selected dialog option which is not handled: "
                    + result;
            }
        }

        /**
         * Leaves the current project state as it was; it only closes the progress dialog and shows
         * no error.
         */
        public void loadingAborted(Object source,
                                   Exception e,
                                   String message,
                                   Integer id)
        {
            assert SwingUtilities.isEventDispatchThread() :
                "Should be run from the Event Dispatch Thread";
            doOnLoadingAborted();
        }

        public void loadingFatalException(Object source,
                                          Exception e,
                                          String message,
                                          Integer id)
        {
            assert SwingUtilities.isEventDispatchThread() :
                "Should be run from the Event Dispatch Thread";
            log.finest("Loading Fatal Exception; msg = " + message +
                       "; e = " + (e == null ? null : e.getMessage()));
            doOnLoadingFailed(message);
        }

        public void updateProgres(Object source, String message, Integer id)
        {
            assert SwingUtilities.isEventDispatchThread() :
                "Should be run from the Event Dispatch Thread";
            log.finest("Loading Update Progres: msg = " + message +
                       "; progress = " + id);
            this.progressDialog.updateProgress(message,id);
        }

    }

    /**
     * Creates Save Project Dialog opening process.
     * We display a progress of this job to the user, because we
     * lets the user to prompt for canceling this operation.
     * To accomplish that we must use
     * 2 separate threads: 1 for GUI (Event Dispatching Thread) and 1 for
     * writing this project on a disk. To avoid a synchronization and a lot
     * of code to make it works properly between these (and more) threads,
     * Observer Pattern is used.
     * Through the interface we will displays the appropriate messages
     * what is being currently happening in FlashcardSet objects, in more
     * precisely operating methods used in save.
     */
    private class SaveProjectController implements SaveFlashcardSetObservator {

        private JProgressDialog progressDialog;

        public SaveProjectController(String projectName) {
            this.progressDialog = gui.createSavingProgressDialog(
                projectName);
        }

        protected void doOnSavingSucceeded()
        {
            assert SwingUtilities.isEventDispatchThread() :
                "Should be run from the Event Dispatch Thread";
            log.finest("doOnSavingSucceeded");
            this.progressDialog.disposeDialog();
        }

         protected void doOnSavingFailed()
         {
             assert SwingUtilities.isEventDispatchThread() :
                 "Should be run from the Event Dispatch Thread";
             log.finest("doOnSavingFailed");
             this.progressDialog.disposeDialog();
         }

        public void saveToDisk(File file,boolean createNewProject)
        {
            log.finest("Saving to disk started; file = " + file);
            assert isStateValid() : printState();
            assert file != null : "You invoked \"save\" " +
                    "method with \"path == null\"";
            List<SaveFlashcardSetObservator> observers =
                new ArrayList<SaveFlashcardSetObservator>();
            observers.add(this);
            // As with loading, saveToDisk only starts the work, and showDialog then blocks until
            // savingFinished or savingFatalException closes the dialog.
            flashcardSet.saveToDisk(file,createNewProject,observers);
            log.finest("Begin: Dialog Saving progress: showDialog()");
            this.progressDialog.showDialog();
            log.finest("End: Dialog Saving progress: showDialog()");
        }

        public void savingStarted(Object source, String message, Integer id)
        {
            assert SwingUtilities.isEventDispatchThread() :
                    "Should be run from the Event Dispatch Thread";
            log.finest("Saving started; msg = " + message +
                                   "; progress = " + id);
        }

        public void savingFinished(Object source, String message, Integer id)
        {
            assert SwingUtilities.isEventDispatchThread() :
                    "Should be run from the Event Dispatch Thread";
            log.finest("Saving finished; msg = " + message +
                                   "; progress = " + id);
            doOnSavingSucceeded();
        }
        /**
         * A non-fatal saving exception is only logged and does not close the dialog; only
         * savingFinished or savingFatalException end the save.
         */
        public void savingException(Object source,
                                    Exception e,
                                    String message,
                                    Integer id)
        {
            assert SwingUtilities.isEventDispatchThread() :
                    "Should be run from the Event Dispatch Thread";
            log.finest("Saving Exception; msg = " + message +
                                    "; e = " +  (e == null ? null :
                                    e.getMessage()));
        }

        public void savingFatalException(Object source,
                                         Exception e,
                                         String message,
                                         Integer id)
        {
            assert SwingUtilities.isEventDispatchThread() :
                    "Should be run from the Event Dispatch Thread";
            log.finest("Saving Fatal Exception; msg = " + message +
                                    "; e = " + (e == null ? null :
                                    e.getMessage()));
            doOnSavingFailed();
        }

        public void updateProgres(Object source, String message, Integer id)
        {
            assert SwingUtilities.isEventDispatchThread() :
                "Should be run from the Event Dispatch Thread";
            log.finest("Saving Update Progres: msg = " + message +
                                   "; progress = " + id);
            this.progressDialog.updateProgress(message,id);
        }

    }

    /**
     * Calls new SaveAsProjectCntrl class and invokes run() method.
     * Prompting for saving current project is not necessary.
     */
    public void onSaveAsProject()
    {
        assert isStateValid() : printState();
        if(!AppModel.getModel().getIsLicenseValid()) {
            log.warning("Problem with the license prevents the operation.");
            DialogFactory.showLicenseInvalid(gui.getFrame());
        } else if(!AppModel.getModel().getLicense().getAllowSaveAsProject()) {
            log.info("License limitation doesn't allow on SaveAs Project operation.");
            DialogFactory.showLicenseLimitsGeneralOperationNotPermitted(gui.getFrame());
        } else if(this.isProjectOpened()) {
            String projectName = workspaceCntrl.generateUniqNewProjectName();
            ProjectNameDialog dialog = new SaveAsProjectDialog(this.gui.getFrame(),
                                                               projectName);
            new SaveAsProjectCntrl(dialog,
                                   workspaceCntrl.createNewProjectNameValidator()).run();
        }
    }

    private class SaveAsProjectCntrl extends DefProjectNameDialogCntrl {

        public SaveAsProjectCntrl(ProjectNameDialog dialog,
                                  NewProjectNameValidator nameValidator) {
            super(dialog,nameValidator);
        }

        public void onOkButtonClicked(ProjectNameDialogEvent event) {
            this.dialog.dispose();
            final File newProjectFullPath = new File(AppModel.getModel().getWorkspaceDir(),
                                                     event.getNewProjectName());

            // mkdir returns false if the folder already exists or cannot be created, so Save As
            // never writes into an existing directory.
            if(!newProjectFullPath.mkdir()) {
                DialogFactory.showAppCntrCreatingNewProjectFailed(gui.getFrame(),
                    newProjectFullPath);
            } else {
                new SaveProjectController(newProjectFullPath.getName()){
                    protected void doOnSavingSucceeded() {
                        super.doOnSavingSucceeded();
                        // The project name is switched to the new folder only after a successful
                        // save; on failure the open project stays the original one.
                        initFields(newProjectFullPath.getName(),
                               AppModel.getModel().getCurrIndex());
                        statusbarRefersh();
                    }
                    protected void doOnSavingFailed() {
                        super.doOnSavingFailed();
                        DialogFactory.showAppCntrGeneralSaveIOExc(gui.getFrame(),
                            newProjectFullPath.toString());
                        statusbarRefersh();
                    }
                }.saveToDisk(newProjectFullPath,true);
            }
        }
    }

    /**
     * This function try to prompt the user for saving current
     * project (The function is private, since prompting to save project
     * from the menu is not necessary). A dialog window is displayed asking
     * if user would like to save his project. There are 3 options: Save,
     * Don't Save and Cancel. Two former are described "normally". After
     * cancelling the function returns null (to allow the caller to cancel an
     * operation). Otherwise returns true/false depending on whether user pressed
     * Yes or No.
     * @return Boolean true after choosing save, false after choosing not save,
     * null after choosing cancel
     */
    private Boolean promptForSavingCurrPr()
    {
        assert isStateValid() : printState();
        // When no project is open, or the open project has no changes, the prompt is skipped and
        // false is returned, so callers go on without saving.
        if (!isProjectOpened()) {
            return false;
        }
        if(!flashcardSet.getWasModified()) {
            return false;
        }
        int choice = DialogFactory.showAppCntrGeneralSaveChanges(
            gui.getFrame().getState() == Frame.ICONIFIED ? null : gui.getFrame());
        // Closing the dialog and Cancel both return null so the caller stops its operation. Yes
        // is Save, and any other value means do not save.
        if((choice == JOptionPane.CLOSED_OPTION) ||
           (choice == JOptionPane.CANCEL_OPTION)) {
            return null;
        } else if (choice == JOptionPane.YES_OPTION) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The function saves current project, after clicking on
     * "Save Project" from the menu. If the path (i.e. FullProjectPath) is wrong,
     * error File Not Found is presented and the method does not save. In the
     * opposite case the FlashcardSet model's saveToDisk of the model is invoked.
     * State of the progressBar is set to "Saving" type.
     */
    public void onSaveProject()
    {
        assert isStateValid() : printState();
        if(!isProjectOpened()) {
            return;
        }
        // The project folder may have been removed outside the application, so saving is refused
        // with an error instead of being attempted.
        if(!AppModel.getModel().getFullProjectPath().exists()) {
            DialogFactory.showAppCntrGeneralSaveWrongProjectPath(gui.getFrame(),
                AppModel.getModel().getFullProjectPath().toString());
            return;
        }
        new SaveProjectController(AppModel.getModel().getProjectFolderName()){
            protected void doOnSavingSucceeded() {
                super.doOnSavingSucceeded();
            }
            protected void doOnSavingFailed() {
                super.doOnSavingFailed();
                DialogFactory.showAppCntrGeneralSaveIOExc(gui.getFrame(),
                    AppModel.getModel().getFullProjectPath().toString());
            }
        }.saveToDisk(AppModel.getModel().getFullProjectPath(),false);
    }

    /**
     * First of all these methods checks a license. If the license is valid
     * the function calls a printController with current flashcard set.
     * The flashcard set cannot be empty.
     */
    public void onPrint()
    {
        assert isStateValid() : printState();
        if(!AppModel.getModel().getIsLicenseValid()) {
            log.warning("Problem with the license prevents the operation.");
            DialogFactory.showLicenseInvalid(gui.getFrame());
        } else if(!this.isProjectOpened() || this.flashcardSet.isEmpty()) {
            DialogFactory.showAppCntrPrintNothingToPrint(gui.getFrame());
        } else {
            new PrintController(gui.getFrame(),flashcardSet).startPrintSubsystem();
        }
    }

    /**
     * First of all these methods checks a license. If the license is valid
     * the function calls a PrintPreviewController instance and starts preview.
     * The flashcard set cannot be empty.
     */
    public void onShowPrintPreview()
    {
        assert isStateValid() : printState();
        if(!AppModel.getModel().getIsLicenseValid()) {
            log.warning("Problem with the license prevents the operation.");
            DialogFactory.showLicenseInvalid(gui.getFrame());
        } else if(!isProjectOpened() || this.flashcardSet.isEmpty()) {
            DialogFactory.showAppCntrPrintNothingToPreview(gui.getFrame());
        } else {
            // The main GUI is disposed while the preview is shown; onPrintPreviewHid rebuilds it
            // and shows the current flashcard again.
            gui.dispose();
               new PrintPreviewController(this).startPreview();
        }
    }

    /**
     * This function is called when the print preview is hidden.
     * It recreates the GUI and re-displays user window.
     * Each field that needs to be updated is placed here.
     */
    public void onPrintPreviewHid()
    {
        assert isStateValid() : printState();
        gui.recreate();
        gui.updateUndoableGUI(undoManager.canUndo(),
                              undoManager.canRedo());
        // Preview starts only for an open, non-empty set, so the current index points to an
        // existing flashcard here.
        flashCntrl.displayFlashcard(flashcardSet.get(AppModel.getModel().
            getCurrIndex()));
        statusbarRefersh();
    }

    /**
     * This function call the preferences dialogWindow for the user.
     */
    public void showPreferencesDialog()
    {
        new PreferenceWindowController().run();
    }


    /**
     * This function call the license information dialogWindow for the user.
     */
    public void showLicenseDialog()
    {
        new RegisteringApplicationInformationCntrl(gui.getFrame()).run();
    }

    /**
     * Shows "About" dialog window.
     */
    public void showAboutDialog()
    {
        new AboutDialog(this.gui.getFrame()).showDialog();
    }

    /**
     * Shows "How does it work" dialog window.
     */
    public void showHelpDialog()
    {
        new HelpDialog(this.gui.getFrame()).showDialog();
    }

    /**
     * This method checks if a proper project is opened (by checking
     * that the flashcard set is not closed and the project path is not null).
     * @return true if a project is properly opened and false otherwise
     */
    private boolean isProjectOpened()
    {
        assert isStateValid() : printState();
        if (flashcardSet.isClosed() || AppModel.getModel().getFullProjectPath() == null) {
            return false;
        }
        return true;
    }

    /**
     * Calls addFlashcard(flashcard,index,index) method, inserting
     * the flashcard right after the current one (or at the beginning
     * if the project contains no flashcards).
     */
    public void addFlashcard(Flashcard flashcard)
    {
        // Flashcard will be inserted after the current one
        int index = (flashcardSet.isClosed()) || (flashcardSet.size()<=0)  ? 0 :
                    AppModel.getModel().getCurrIndex()+1;
        this.addFlashcard(flashcard,index,index);
    }

    public void copyAddFlashcard() {
        // Copying needs a current flashcard, so nothing happens when the set is closed or empty.
        if((!flashcardSet.isClosed()) && (flashcardSet.size()>0)) {
            if(!AppModel.getModel().getIsLicenseValid()) {
                log.warning("Problem with the license prevents the operation.");
                DialogFactory.showLicenseInvalid(gui.getFrame());
            } else if(AppModel.getModel().getLicense().getMaxFlashcardNumber()
                <= flashcardSet.size()) {
                log.info("License limitation doesn't allow to add the next flashcard. " +
                    "Limit = " + AppModel.getModel().getLicense().getMaxFlashcardNumber() + ".");
                DialogFactory.showLicenseLimitsFlashMaxNumExceeded(gui.getFrame(),
                    AppModel.getModel().getLicense().getMaxFlashcardNumber());
            } else {
                Flashcard addFlash = flashcardSet.get(AppModel.getModel().getCurrIndex());
                try {
                    this.addFlashcard(addFlash.getCopy());
                } catch (Exception e) {
                    DialogFactory.showAppCntrCopyFlashcardFailed(gui.getFrame());
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * Adds a new flashcard to the FlashcardSet. If a proper project was not
     * opened, method does not do anything.
     * @param flashcard a flashcard to be added. If null then an empty
     * flashcard with the size of the project's flashcards is created.
     * @param addIndex position at which the flashcard is inserted
     * @param newCurrIndex index that will be used (i.e. one that will users
     * see) after adding the flashcard.
     */
    public void addFlashcard(Flashcard flashcard, int addIndex, int newCurrIndex)
    {
        assert isStateValid() : printState();
        if (!isProjectOpened()) {
            return;
        }
        if(!AppModel.getModel().getIsLicenseValid()) {
            log.warning("Problem with the license prevents the operation.");
            DialogFactory.showLicenseInvalid(gui.getFrame());
            return;
        } else if(AppModel.getModel().getLicense().getMaxFlashcardNumber()
            <= flashcardSet.size()) {
            log.info("License limitation doesn't allow to add the next flashcard. " +
                "Limit = " + AppModel.getModel().getLicense().getMaxFlashcardNumber() + ".");
            DialogFactory.showLicenseLimitsFlashMaxNumExceeded(gui.getFrame(),
                AppModel.getModel().getLicense().getMaxFlashcardNumber());
            return;
        }
        // The focused component is recorded before the flashcard set changes, so undo can bring
        // focus back to where it was.
        Component undoComp = this.getCurrFlashLastFocusedComponent(true);
        if(flashcard == null) {
            flashcard = new StyledFlashcard(flashcardSet.getWidth(),
                                            flashcardSet.getHeight());
        }
        flashcardSet.add(addIndex,flashcard);
        int prevIndex = AppModel.getModel().getCurrIndex();
        AppModel.getModel().setCurrIndex(newCurrIndex);
        flashCntrl.displayFlashcard(flashcardSet.get(AppModel.getModel().
            getCurrIndex()));
        statusbarRefersh();
        // Undo and redo call back into these methods with undoRedoOperation set, so no new edit is
        // recorded; otherwise undo would add an edit and clear the redo history.
        if(!this.undoRedoOperation) {
            this.onUndoableEdit(new CompoundFicheEdit(new UndoAddFlash(this,
                      flashcard,
                      prevIndex,
                      addIndex,
                      AppModel.getModel().getCurrIndex(),
                      undoComp,
                      this.getCurrFlashLastFocusedComponent(true),
                      new UndoRedoSurrounder())));
        }
    }

    /**
     * Deletes flashcard with index currIndex and sets new currIndex
     * = currIndex -1. If a proper project was not
     * opened, method does not do anything. Deleting content validation
     * is done by prompting a user.
     */
    public void delFlashcard()
    {
        // Deleting the flashcard at index 0 keeps 0 as the current index, because Math.max stops
        // it from going to -1.
        this.delFlashcard(AppModel.getModel().getCurrIndex(),
                          Math.max(AppModel.getModel().getCurrIndex()-1,0));
    }

    /**
     * Deletes a flashcard from the FlashcardSet. If a proper project was not
     * opened, method does not do anything. Deleting content validation
     * is done by prompting a user, unless it is an undo/redo operation or
     * the confirmation is switched off.
     * @param removeIndex index of the flashcard to be removed
     * @param newCurrIndex index that will be used (i.e. one that will users
     * see) after deleting the flashcard.
     */
    public void delFlashcard(int removeIndex, int newCurrIndex)
    {
        assert isStateValid() : printState();
        Flashcard flashcardToRemove;
        if (!isProjectOpened()) {
            return;
        }
        if(flashcardSet.size() == 0) {
            return;
        }
        if(!AppModel.getModel().getIsLicenseValid()) {
            log.warning("Problem with the license prevents the operation.");
            DialogFactory.showLicenseInvalid(gui.getFrame());
        } else {
            if(!this.undoRedoOperation) {
                // The confirmation dialog is skipped during undo and redo and when confirmation is
                // turned off in the settings.
                if(AppModel.getModel().getConfirmFlashDeletion()) {
                    if(gui.showDeleteFlashDialog() != JOptionPane.YES_OPTION) {
                        return;
                    }
                }
            }
            Component undoComp = this.getCurrFlashLastFocusedComponent(true);
            int prevIndex = AppModel.getModel().getCurrIndex();
            flashcardToRemove = flashcardSet.remove(removeIndex);
            // The removed flashcard is marked as modified so that, if an undo puts it back, the
            // set treats it as changed.
            flashcardToRemove.setWasModified(true);
            AppModel.getModel().setCurrIndex(newCurrIndex);
            if(flashcardSet.size() == 0) {
                flashCntrl.displayEmptyProject();
            } else {
                flashCntrl.displayFlashcard(flashcardSet.get(AppModel.getModel().getCurrIndex()));
            }
            statusbarRefersh();
            if(!this.undoRedoOperation) {
                this.onUndoableEdit(new CompoundFicheEdit(new UndoDeleteFlash(this,
                    flashcardToRemove,
                    prevIndex,
                    removeIndex,
                    AppModel.getModel().getCurrIndex(),
                    undoComp,
                    this.getCurrFlashLastFocusedComponent(true),
                    new UndoRedoSurrounder())));
            }
            // Once the set is empty no flashcard component can hold focus, so focus is moved to
            // the frame, which keeps keyboard shortcuts working.
            if(this.flashcardSet.isEmpty()) {
                gui.getFrame().requestFocusInWindow();
            }
        }
    }

    /**
     * Go to the first flashcard by checking the proper validations
     * and calling the gotoFlashcard(int index) method
     * with a proper argument, depending on the action's result.
     */
    public void firstFlashcard()
    {
        if (isProjectOpened()) {
            gotoFlashcard(0);
        }
    }

    /**
     * Go to the previous flashcard by checking the proper validations
     * and calling the gotoFlashcard(int index) method
     * with a proper argument, depending on the action's result.
     */
    public void prevFlashcard()
    {
        if (isProjectOpened()) {
            if (AppModel.getModel().getCurrIndex() > 0) {
                gotoFlashcard(AppModel.getModel().getCurrIndex()-1);
            }
        }
    }

    /**
     * Go to the next flashcard by checking the proper validations
     * and calling the gotoFlashcard(int index) method
     * with a proper argument, depending on the action's result.
     */
    public void nextFlashcard()
    {
        if (isProjectOpened()) {
            if (AppModel.getModel().getCurrIndex() < flashcardSet.size()-1) {
                gotoFlashcard(AppModel.getModel().getCurrIndex()+1);
            }
        }
    }

    /**
     * Go to the last flashcard by checking the proper validations
     * and calling the gotoFlashcard(int index) method
     * with a proper argument, depending on the action's result.
     */
    public void lastFlashcard()
    {
        if (isProjectOpened()) {
            gotoFlashcard(flashcardSet.size()-1);
        }
    }

    /**
     * <p>Goes to the flashcard with a proper index.
     * This method is called either by lastFlashcard(),
     * nextFlashcard(), prevFlashcard() or firstFlashcard()
     * actions and every time someone changes the text from
     * the text field containing current flashcard id.
     * It gets the flashcard from the flashcards model and
     * displays its to the user. But firstly, checking
     * of index argument validity is performed. Only the
     * proper users' input will change the flashcard.
     * E.g. "8 is not a valid flashcard number.
     * Numbers in range <1,4> can only be selected".</p>
     * @param index  index of the flashcard with the arraylist
     *               of flashcards
     */
    public void gotoFlashcard(final int index)
    {
        assert isStateValid() : printState();
        if(isProjectOpened()) {
            // Going to the current index does nothing, so no undo entry is recorded for it.
            if ((!flashcardSet.isEmpty()) && (index != AppModel.getModel().getCurrIndex())) {
                if ((index >= 0) && (index < flashcardSet.size())) {
                    Component undoComp = this.getCurrFlashLastFocusedComponent(true);
                    int prevIndex = AppModel.getModel().getCurrIndex();
                    AppModel.getModel().setCurrIndex(index);
                    flashCntrl.displayFlashcard(
                        flashcardSet.get(AppModel.getModel().getCurrIndex()));
                    statusbarRefersh();
                    if(!this.undoRedoOperation) {
                        this.onUndoableEdit(new CompoundFicheEdit(new UndoGotoFlash(
                            this,
                            prevIndex,
                            AppModel.getModel().getCurrIndex(),
                            undoComp,
                            this.getCurrFlashLastFocusedComponent(true),
                            new UndoRedoSurrounder())));
                    }

                } else {
                    // Index out of range: inform the user about the valid range
                    log.fine("Flashcard id out of range!");
                    // The range passed here is zero-based (0 to size-1); the dialog works out how
                    // the range is shown to the user.
                    DialogFactory.showAppCntrFlashIdOutOfRange(gui.getFrame(),
                        index,
                        0,
                        flashcardSet.size()-1);
                }
            }
        }
    }

    /**
     * Moves current flashcard to the position dstIndex
     * (other flashcards shift according to this new
     * change). It also sets new current flashcard
     * to the position dstIndex.
     * @param dstIndex destination index
     */
    public void moveCurrentFlashcard(int dstIndex) {
        this.moveFlashcard(AppModel.getModel().getCurrIndex(),dstIndex,dstIndex);
    }

    /**
     * Moves flashcard from position srcIndex to the
     * dstIndex (other flashcards shift according to this new
     * change). It also sets new current flashcard
     * to the position newCurrIndex.
     * @param srcIndex source (old) index
     * @param dstIndex destination (new) index
     * @param newCurrIndex index that will be a new valid (i.e. one that will users
     * see) after moving the flashcards. (Note that generally this index will
     * not be equal to any of parameters, i.e. srcIndex or dstIndex.)
     */
    public void moveFlashcard(int srcIndex,int dstIndex,int newCurrIndex) {
        assert isStateValid() : printState();
        if ((isProjectOpened()) && (!flashcardSet.isEmpty()) && (srcIndex!=dstIndex)) {
            log.finer("Moving flashcard from " + srcIndex + " to " + dstIndex +
                    " position.");
            int size = flashcardSet.size();
            if (!((srcIndex >= 0) && (srcIndex < size))) {
                // Out-of-range indexes fail the assertion when assertions are on; otherwise they
                // are logged and the move is skipped.
                assert false : "srcIndex (" + srcIndex +
                               ") is out of range <0, " + size + ")";
                log.warning("Flashcard srcIndex (" + srcIndex +
                               ") is out of range <0, " + size + "). It will not be moved.");
                return;
            }
            if (!((dstIndex >= 0) && (dstIndex < size))) {
                assert false : "dstIndex (" + dstIndex +
                               ") is out of range <0, " + size + ")";
                log.warning("Flashcard dstIndex (" + dstIndex +
                               ") is out of range <0, " + size + "). It will not be moved.");
                return;
            }
            Component undoComp = this.getCurrFlashLastFocusedComponent(true);
            int prevIndex = AppModel.getModel().getCurrIndex();
            flashcardSet.move(srcIndex,dstIndex);
            // newCurrIndex is given separately because undo passes a different current index from
            // the destination, as the Javadoc says.
            AppModel.getModel().setCurrIndex(newCurrIndex);
            flashCntrl.displayFlashcard(
                flashcardSet.get(AppModel.getModel().getCurrIndex()));
            statusbarRefersh();
            if(!this.undoRedoOperation) {
                this.onUndoableEdit(new CompoundFicheEdit(new UndoMoveFlash(this,
                                                                            srcIndex,
                                                                            dstIndex,
                                                                            prevIndex,
                                                                            AppModel.getModel().getCurrIndex(),
                                                                            undoComp,
                                                                            this.getCurrFlashLastFocusedComponent(true),
                                                                            new UndoRedoSurrounder())));
            }
        }
    }

    /**
     * Gets the current
     * pointer position in the flashcard list.
     * @return a {@link pl.zenralix.utils.math.Pointer} object or null if a
     * project has not been opened/project does not contain any flashcards.
     */
    public Pointer getCurrentPosition() {
        assert isStateValid() : printState();
        if (isProjectOpened() && (!flashcardSet.isEmpty())) {
            // The range covers the valid indexes, 0 to size-1, and the pointer sits at the current
            // index.
            return new Pointer(0,flashcardSet.size()-1,AppModel.getModel().getCurrIndex());
        } else {
            return null;
        }
    }

    /**
     * This gets an instance of the swing component lastly
     * focused in the current flashcard.
     * @param refresh true if last focused components should be forced
     * to be refreshed, false otherwise
     * @return lastly focused component in a flashcard object
     */
    protected Component getCurrFlashLastFocusedComponent(boolean refresh) {
        Component undoComp = null;
        if ((isProjectOpened() && (!flashcardSet.isEmpty()))) {
            undoComp = flashcardSet.get(AppModel.getModel().getCurrIndex()).getLastFocusedComponent(refresh);
        }
        return undoComp;
    }

    /**
     * Refreshes statusbar lables.
     */
    private void statusbarRefersh()
    {
        assert isStateValid() : printState();
        if(!this.isProjectOpened()) {
            this.gui.setStatusbar(false,null,AppStatus.NO_PROJECT);
        } else {
            if(flashcardSet.size() == 0) {
                this.gui.setStatusbar(flashcardSet.getWasModified(),
                                      AppModel.getModel().getProjectFolderName(),
                                      AppStatus.EMPTY_PROJECT);
            } else {
                this.gui.setStatusbar(flashcardSet.getWasModified(),
                                      AppModel.getModel().getProjectFolderName(),
                                      AppModel.getModel().getCurrIndex()+1,
                                      flashcardSet.size());
            }
        }
    }

    /**
     * Gives access to the flashcard set of the application.
     * @return flashcardSet object
     */
    public FlashcardSet getFlashcards() {
        return flashcardSet;
    }

    public void onUndoableEdit(UndoableEdit edit) {
        this.undoManager.addEdit(edit);
        this.gui.updateUndoableGUI(undoManager.canUndo(),
                                   undoManager.canRedo());
    }

    public void onUndo() {
        // The flag is set around undo and redo so the flashcard methods they call back do not
        // record new edits. It is reset at the end, but an exception thrown by undo or redo would
        // leave it set.
        this.undoRedoOperation = true;
        if(undoManager.canUndo()) {
            undoManager.undo();
        }
        this.gui.updateUndoableGUI(undoManager.canUndo(),
                                   undoManager.canRedo());
        this.flashCntrl.undoDone();
        this.undoRedoOperation = false;
    }

    public void onRedo() {
        this.undoRedoOperation = true;
        if(undoManager.canRedo()) {
            undoManager.redo();
        }
        this.gui.updateUndoableGUI(undoManager.canUndo(),
                                   undoManager.canRedo());
        this.flashCntrl.redoDone();
        this.undoRedoOperation = false;
    }

    /**
     * An assisting method to controler that must be executed on
     * begining of all public methods (i.e. in assert method).
     * All critical variables (defined in the aplication) must exist.
     * @return true when all are OK or false otherwise
     */
    private boolean isStateValid() {
        // flashcardSet cannot be null
        if(flashcardSet==null) {
            return false;
        }
        // if flashcardSet is closed then projectPath must be null,
        // otherwise projectPath must not be null.
        if(flashcardSet.isClosed() && (AppModel.getModel().getFullProjectPath() != null)) {
            return false;
        }
        if(!flashcardSet.isClosed() && (AppModel.getModel().getFullProjectPath() == null)) {
            return false;
        }
        // If some project is opened then currIndex must not exceed the number of flashcards
        if(!flashcardSet.isClosed() && flashcardSet.size() < AppModel.getModel().getCurrIndex()) {
            return false;
        }
        // currIndex must not be negative
        if(AppModel.getModel().getCurrIndex()<0) {
            return false;
        }
        return true;
    }

    /**
     * When isStateValid() method returns false, the
     * code uses input assert and errors are pushed to a log console.
     * To facilitate debugging process a method which prints most important
     * parameters to a log console is implemented.
     * @return correct error information
     */
    private String printState() {
        String stateAssErr = "Invalid state.";
        stateAssErr += "\nflashcardSet: " + (flashcardSet==null ? "null" : "not null");
        if(flashcardSet!=null) {
            stateAssErr += "\nflashcardSet is opened: " + !this.flashcardSet.isClosed();
        }
        stateAssErr += "\nprojectPath: " + (AppModel.getModel().getFullProjectPath()==null ? "null" :
                                           AppModel.getModel().getFullProjectPath());
        stateAssErr += "\ncurrIndex:" + AppModel.getModel().getCurrIndex();
        return stateAssErr;
    }

    //--------------------------------------------------------------
    //--------------------- NESTED UTILITY CLASSES -----------------
    //--------------------------------------------------------------

    protected interface Task {
        void doTask();
    }

    //-------------------- FLASHCARDSETLISTENER IMPL ---------------

    protected class FlashcardSetListenerImpl implements FlashcardSetListener {

        public void flashcardSetModifiedStateChanged(FlashcardSetModifiedStateEvent event) {
            log.fine("The project \"Was Modified\" state = " + event.getWasModified());
            AppController.this.statusbarRefersh();
        }
    };
}
