/*
 * Chooses the workspace directory at launch and hands control to the application controller once
 * that directory is valid and locked. The constructor loads the first-run flag, recent directories
 * and prompt preference from the registry manager and builds the startup window. run records the
 * first-run date, runs the license check, and then either shows the window or finishes at once.
 * From the window, onOK copies the user's input, validates, locks and ends, while cancel and close
 * exit the process.
 */
package pl.zenralix.fiche.startup;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Logger;

import javax.swing.UIManager;

import pl.zenralix.fiche.app.AppController;
import pl.zenralix.fiche.gui.DialogFactory;
import pl.zenralix.fiche.lic.LicenseCntr;
import pl.zenralix.fiche.lic.LicenseSearcher;
import pl.zenralix.fiche.reg.DefaultRegUserManager;
import pl.zenralix.fiche.workspace.WorkspaceManagerInterface;
import pl.zenralix.utils.system.LockInterface;

public class StartupController {

    private Logger log = Logger.getLogger(StartupController.class.getName());

    private boolean isFirstRun;
    private ArrayList<File> lastWorkspaceDirs;
    private File workspaceDir;
    private boolean isPromptForWorkspaceAtStartup;
    private StartupWindow starupWindow;
    private WorkspaceManagerInterface workspaceMngr;
    AppController appCntrl;

    public StartupController(AppController appCntrl, WorkspaceManagerInterface workspaceMngr) {
        this.appCntrl = appCntrl;
        this.workspaceMngr = workspaceMngr;
        // Set before the startup window is constructed below.
        UIManager.put("Button.defaultButtonFollowsFocus", Boolean.TRUE);
        DefaultRegUserManager regMan = DefaultRegUserManager.getManager();
        isFirstRun = regMan.getFirstRun();
        lastWorkspaceDirs = regMan.getLastWorkspaceDirs();
        // The recent-directory list must be non-empty, or get(0) throws; this first entry is the
        // workspace used when the window is skipped.
        workspaceDir = lastWorkspaceDirs.get(0);
        isPromptForWorkspaceAtStartup = regMan.getPromptForWorkspaceAtStartup();
        starupWindow = new StartupWindow(this, lastWorkspaceDirs, isPromptForWorkspaceAtStartup);
    }

    public void run() {
        refreshAppFirstRunDate();
        new LicenseCntr(new LicenseSearcher()).run();
        //Skip the startup window when it's not the first run, no prompt is wanted, the workspace is valid & lock possible
        if (isFirstRun || isPromptForWorkspaceAtStartup || !validateWorkspace() || !tryLock()) {
            starupWindow.show();
        } else {
            end();
        }
    }

    /**
     * AppFirstRunDate will be set to the current date if it is 0 - it means that the application runs for the first time.
     */
    protected void refreshAppFirstRunDate() {
        // A zero time (the epoch) marks the date as never set.
        if (DefaultRegUserManager.getManager().getAppFirstRunDate().getTime() == 0) {
            Date today = new Date();
            log.fine("Setting application FirstRunDate: " + today);
            DefaultRegUserManager.getManager().setAppFirstRunDate(today);
        }
    }

    /**
     * If startup succeeded pass control to AppController
     */
    protected void end() {
        starupWindow.hide();
        // The window is only hidden here; releasing it needs a separate dispose call.
        appCntrl.startupWindowEnd(this);
    }

    public void dispose() {
        starupWindow.dispose();
        starupWindow = null;
    }

    /**
     * Attempts to lock the workspace. It means that only ONE instance
     * of application can be run for the same workspace.
     */
    protected boolean tryLock() {
        LockInterface lock = workspaceMngr.getLockMechanism(getWorkspaceDir());
        // A missing lock mechanism counts as a failed lock, so the window is shown or the
        // lock-failed dialog appears.
        if (lock == null) {
            return false;
        } else {
            return lock.tryLock();
        }
    }

    protected boolean validateWorkspace() {
        return workspaceMngr.fixWorkspaceDirectory(getWorkspaceDir());
    }

    // Copies the data entered in the GUI into the controller.
    protected void applayDataFromGUI() {
        // Reads the editor text rather than the selected item, so a typed path is used; the prompt
        // flag changes only in memory here.
        workspaceDir = new File(starupWindow.getWorkspacePath());
        isPromptForWorkspaceAtStartup = starupWindow.getPromptForWorkspaceAtStartup();
    }

    public void onOK() {
        applayDataFromGUI();
        if (validateWorkspace()) {
            // A lock is attempted only on a valid directory; on failure the window stays open for
            // another choice.
            if (!tryLock()) {
                DialogFactory.showStartupCntrLockWorkspaceFailed(starupWindow.getDialog());
            } else {
                end();
            }
        } else {
            log.info("The selected workspace dir (" + getWorkspaceDir() + ") is invalid and could not be created/fixed");
            DialogFactory.showStartupCntrInvalidWorkspace(starupWindow.getDialog(), getWorkspaceDir());
        }
    }

    public void onCancel() {
        // Cancel and window closing both end the JVM with status 0, so startup never reaches the
        // application controller.
        System.exit(0);
    }

    public void onWindowClosing() {
        System.exit(0);
    }

    public boolean getFirstRun() {
        return isFirstRun;
    }

    public File getWorkspaceDir() {
        return workspaceDir;
    }

    public boolean getPromptForWorkspaceAtStartup() {
        return isPromptForWorkspaceAtStartup;
    }
}
