/*
 * Shows the application's predefined message and confirm dialogs through JOptionPane, so that all
 * dialog text comes from localized resources. Every method looks up its body and title by a key
 * constant through LangResources.getEntry, fills in any placeholders and opens a modal dialog
 * centred on the given frame or window. Some templates are filled with String.format, which
 * expects %-style specifiers, and others with MessageFormat, which expects {0}-style indexes, so a
 * resource entry has to use the style of the method that reads it. The class keeps no state
 * besides the key constants, so its static methods can be called in any order.
 */
package pl.zenralix.fiche.gui;

import java.awt.Window;
import java.io.File;
import java.text.MessageFormat;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import pl.zenralix.fiche.res.LangResources;

/**
 * Manages all message and confirm dialogs in application
 * - do not use javax.swing.JOptionPane directly in application.
 * Only this class should be used to create predefined
 * dialogs in application
 */
public class DialogFactory {

    /**
     * Keys come in MSG/TIT pairs: MSG selects the dialog body and TIT selects its title. Each
     * string must match an entry that LangResources can resolve, so renaming a key here means
     * renaming the resource entry as well.
     */
    private static final String APP_CNTR_MSG_GENERAL_SAVE_CHANGES = "AppController.Dialog.Msg.General.SaveChanges";
    private static final String APP_CNTR_TIT_GENERAL_SAVE_CHANGES = "AppController.Dialog.Tit.General.SaveChanges";

    /**
     * The body for this key is filled with String.format, so the resource text needs a %-style
     * specifier for the project path.
     */
    private static final String APP_CNTR_MSG_GENERAL_SAVE_NON_EXISTING_PROJECT_PATH = "AppController.Dialog.Msg.General.SaveNonExistingProjectPath";
    private static final String APP_CNTR_TIT_GENERAL_SAVE_NON_EXISTING_PROJECT_PATH = "AppController.Dialog.Tit.General.SaveNonExistingProjectPath";

    private static final String APP_CNTR_MSG_GENERAL_SAVE_IO_EXC = "AppController.Dialog.Msg.General.SaveIOExc";
    private static final String APP_CNTR_TIT_GENERAL_SAVE_IO_EXC = "AppController.Dialog.Tit.General.SaveIOExc";

    /**
     * The body for this key is filled with MessageFormat using {0} for the folder name and {1} for
     * its parent directory.
     */
    private static final String APP_CNTR_MSG_GENERAL_CREATING_NEW_PROJECT_FAILED = "AppController.Dialog.Msg.General.CreatingProjectFolderPathFailed";
    private static final String APP_CNTR_TIT_GENERAL_CREATING_NEW_PROJECT_FAILED = "AppController.Dialog.Tit.General.CreatingProjectFolderPathFailed";

    /**
     * Four keys serve the open-project failure: a title, a main message holding the project name,
     * and two alternative detail lines, one with and one without the error details.
     */
    private static final String APP_CNTR_MSG_OPEN_PROJECT_FATAL_ERROR = "AppController.Dialog.Msg.OpenProject.FatalError";
    private static final String APP_CNTR_TIT_OPEN_PROJECT_FATAL_ERROR = "AppController.Dialog.Tit.OpenProject.FatalError";
    private static final String APP_CNTR_MSG_DETAILS_OPEN_PROJECT_FATAL_ERROR = "AppController.Dialog.MsgDetails.OpenProject.FatalError";
    private static final String APP_CNTR_MSG_NODETAILS_OPEN_PROJECT_FATAL_ERROR = "AppController.Dialog.MsgNoDetails.OpenProject.FatalError";

    private static final String APP_CNTR_MSG_COPY_FLASHCARD_FAILED = "AppController.Dialog.Msg.CopyFlashcardFailed";
    private static final String APP_CNTR_TIT_COPY_FLASHCARD_FAILED = "AppController.Dialog.Tit.CopyFlashcardFailed";

    /**
     * The nothing-to-print and nothing-to-preview texts are shown as stored, with no placeholders.
     */
    private static final String APP_CNTR_MSG_PRINT_NOTHING_TO_PRINT = "AppController.Dialog.Msg.Print.NothingToPrint";
    private static final String APP_CNTR_TIT_PRINT_NOTHING_TO_PRINT = "AppController.Dialog.Tit.Print.NothingToPrint";
    
    private static final String APP_CNTR_MSG_PRINT_PREVIEW_NOTHING_TO_PREVIEW = "AppController.Dialog.Msg.PrintPreview.NothingToPreview";
    private static final String APP_CNTR_TIT_PRINT_PREVIEW_NOTHING_TO_PREVIEW = "AppController.Dialog.Tit.PrintPreview.NothingToPreview";

    /**
     * The body for this key is given three one-based numbers, {0} for the requested id and {1} and
     * {2} for the allowed bounds.
     */
    private static final String APP_CNTR_MSG_FLASH_ID_OUT_OF_RANGE = "AppController.Dialog.Msg.FlashOutOfRange";
    private static final String APP_CNTR_TIT_FLASH_ID_OUT_OF_RANGE = "AppController.Dialog.Tit.FlashOutOfRange";

    /**
     * Print-controller keys. The printable-area message gets four integer placeholders, {0} to
     * {3}.
     */
    private static final String PRINT_CNTR_MSG_PRINTER_EXC = "PrintController.Dialog.Msg.PrinterExc";
    private static final String PRINT_CNTR_TIT_PRINTER_EXC = "PrintController.Dialog.Tit.PrinterExc";

    private static final String PRINT_CNTR_MSG_NO_PRINTER_FOUND = "PrintController.Dialog.Msg.NoPrinterFound";
    private static final String PRINT_CNTR_TIT_NO_PRINTER_FOUND = "PrintController.Dialog.Tit.NoPrinterFound";

    private static final String PRINT_CNTR_MSG_TOO_SMALL_PRINTABLE_AREA_EXC = "PrintController.Dialog.Msg.ToSmallPrintableAreaExc";
    private static final String PRINT_CNTR_TIT_TOO_SMALL_PRINTABLE_AREA_EXC = "PrintController.Dialog.Tit.ToSmallPrintableAreaExc";
    
    private static final String PRINT_CNTR_MSG_PRINT_CANCELLATION_FAILED = "PrintController.Dialog.Msg.Print.CancellationFailed";
    private static final String PRINT_CNTR_TIT_PRINT_CANCELLATION_FAILED = "PrintController.Dialog.Tit.Print.CancellationFailed";

    /**
     * Startup keys. The invalid-workspace body takes the workspace path as {0}.
     */
    private static final String STARTUP_CNTR_MSG_INVALID_WORKSPACE = "StartupController.Dialog.Msg.InvalidWorkspace";
    private static final String STARTUP_CNTR_TIT_INVALID_WORKSPACE = "StartupController.Dialog.Tit.InvalidWorkspace";

    private static final String STARTUP_CNTR_MSG_LOCK_WORKSPACE_FAILED = "StartupController.Dialog.Msg.LockWorkspaceFailed";
    private static final String STARTUP_CNTR_TIT_LOCK_WORKSPACE_FAILED = "StartupController.Dialog.Tit.LockWorkspaceFailed";

    /**
     * Workspace keys. The delete, confirm, copy and rename-error bodies each take the project path
     * as {0}.
     */
    private static final String WORKSPACE_CNTR_MSG_ATTEMPT_TO_DELETE_OPENED_PROJECT = "WorkspaceController.Dialog.Msg.AttemptToDeleteOpenedProject";
    private static final String WORKSPACE_CNTR_TIT_ATTEMPT_TO_DELETE_OPENED_PROJECT = "WorkspaceController.Dialog.Tit.AttemptToDeleteOpenedProject";

    private static final String WORKSPACE_CNTR_MSG_DELETE_IO_ERROR = "WorkspaceController.Dialog.Msg.DeleteIOError";
    private static final String WORKSPACE_CNTR_TIT_DELETE_IO_ERROR = "WorkspaceController.Dialog.Tit.DeleteIOError";

    private static final String WORKSPACE_CNTR_MSG_CONFIRM_PROJECT_DELETION = "WorkspaceController.Dialog.Msg.ConfirmProjectDeletion";
    private static final String WORKSPACE_CNTR_TIT_CONFIRM_PROJECT_DELETION = "WorkspaceController.Dialog.Tit.ConfirmProjectDeletion";

    private static final String WORKSPACE_CNTR_MSG_COPY_IO_ERROR = "WorkspaceController.Dialog.Msg.CopyIOError";
    private static final String WORKSPACE_CNTR_TIT_COPY_IO_ERROR = "WorkspaceController.Dialog.Tit.CopyIOError";
    
    private static final String WORKSPACE_CNTR_MSG_RANAMING_OPENED_PROJECT = "WorkspaceController.Dialog.Msg.RenamingOpenedProjectFailed";
    private static final String WORKSPACE_CNTR_TIT_RANAMING_OPENED_PROJECT = "WorkspaceController.Dialog.Tit.RenamingOpenedProjectFailed";

    private static final String WORKSPACE_CNTR_MSG_RENAME_IO_ERROR = "WorkspaceController.Dialog.Msg.RenameIOError";
    private static final String WORKSPACE_CNTR_TIT_RENAME_IO_ERROR = "WorkspaceController.Dialog.Tit.RenameIOError";

    /**
     * Licence and serial-key keys. Only the flash-limit body below takes a placeholder, {0}, the
     * maximum count.
     */
    private static final String LICENSE_CNTR_MSG_NO_VALID_LICENSE_FOUND = "LicenseController.Dialog.Msg.NoLicenseFound";
    private static final String LICENSE_CNTR_TIT_NO_VALID_LICENSE_FOUND = "LicenseController.Dialog.Tit.NoLicenseFound";

    private static final String REGISTERING_LICENSE_TIT_SERIAL_INVALID = "RegisterApplicationCntrl.Dialog.Tit.SerialInvalid";
    private static final String REGISTERING_LICENSE_MSG_SERIAL_INVALID = "RegisterApplicationCntrl.Dialog.Msg.SerialInvalid";
    private static final String REGISTERING_LICENSE_TIT_SERIAL_LEGAL = "RegisterApplicationCntrl.Dialog.Tit.SerialLegal";
    private static final String REGISTERING_LICENSE_MSG_SERIAL_LEGAL = "RegisterApplicationCntrl.Dialog.Msg.SerialLegal";
    private static final String REGISTERING_LICENSE_TIT_SERIAL_ILLEGAL = "RegisterApplicationCntrl.Dialog.Tit.SerialIllegal";
    private static final String REGISTERING_LICENSE_MSG_SERIAL_ILLEGAL = "RegisterApplicationCntrl.Dialog.Msg.SerialIllegal";
    private static final String REGISTERING_LICENSE_TIT_SERIAL_EXPIRED = "RegisterApplicationCntrl.Dialog.Tit.SerialExpired";
    private static final String REGISTERING_LICENSE_MSG_SERIAL_EXPIRED = "RegisterApplicationCntrl.Dialog.Msg.SerialExpired";
    private static final String REGISTERING_LICENSE_TIT_SERIAL_UNKNOWN = "RegisterApplicationCntrl.Dialog.Tit.SerialUnknown";
    private static final String REGISTERING_LICENSE_MSG_SERIAL_UNKNOWN = "RegisterApplicationCntrl.Dialog.Msg.SerialUnknown";
    private static final String REGISTERING_LICENSE_TIT_SERIAL_UNSUPPORTED = "RegisterApplicationCntrl.Dialog.Tit.SerialUnsupported";
    private static final String REGISTERING_LICENSE_MSG_SERIAL_UNSUPPORTED = "RegisterApplicationCntrl.Dialog.Msg.SerialUnsupported";

    private static final String LICENSE_LIMITS_MSG_GENERAL_OPERATION_NOT_PERMITTED = "LicenseLimitations.Dialog.Msg.GeneralOperationNotPermitted";
    private static final String LICENSE_LIMITS_TIT_GENERAL_OPERATION_NOT_PERMITTED = "LicenseLimitations.Dialog.Tit.GeneralOperationNotPermitted";

    private static final String LICENSE_LIMITS_MSG_FLASH_MAX_NUM_EXCEEDED = "LicenseLimitations.Dialog.Msg.FlashMaxNumberExceeded";
    private static final String LICENSE_LIMITS_TIT_FLASH_MAX_NUM_EXCEEDED = "LicenseLimitations.Dialog.Tit.FlashMaxNumberExceeded";
    
    private static final String LICENSE_LIMITS_MSG_LICENSE_INVALID = "LicenseLimitations.Dialog.Msg.InvalidLicense";
    private static final String LICENSE_LIMITS_TIT_LICENSE_INVALID = "LicenseLimitations.Dialog.Tit.InvalidLicense";
    
    /*========================APP CONTROLLER===============================*/
    
    /**
     * Shows dialog that asks user about saving changes made to application
     */
    public static int showAppCntrGeneralSaveChanges(JFrame frame) {
        // The return value is what JOptionPane gives back: YES_OPTION, NO_OPTION, CANCEL_OPTION,
        // or CLOSED_OPTION when the user closes the window without choosing. Callers must treat
        // CLOSED_OPTION separately from the three buttons. The call blocks until the dialog is
        // dismissed.
        return JOptionPane
                .showConfirmDialog(
                        frame,
                        LangResources.getEntry(APP_CNTR_MSG_GENERAL_SAVE_CHANGES),
                        LangResources.getEntry(APP_CNTR_TIT_GENERAL_SAVE_CHANGES),
                        JOptionPane.YES_NO_CANCEL_OPTION,
                        JOptionPane.QUESTION_MESSAGE);
    }

    /**
     * Shows error dialog saying that file seems to not exists
     */
    public static void showAppCntrGeneralSaveWrongProjectPath(JFrame frame, String path) {
        // String.format puts the path into the localized template. If the template holds more
        // argument specifiers than the single path, String.format throws
        // MissingFormatArgumentException before the dialog appears. A null path is printed as
        // "null".
        JOptionPane.showMessageDialog(frame,
                String.format(LangResources.getEntry(APP_CNTR_MSG_GENERAL_SAVE_NON_EXISTING_PROJECT_PATH), path),
                LangResources.getEntry(APP_CNTR_TIT_GENERAL_SAVE_NON_EXISTING_PROJECT_PATH),
                JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Shows error dialog saying that an I/O error occurred while saving the project
     */
    public static void showAppCntrGeneralSaveIOExc(JFrame frame, String path) {
        // Works like the wrong-path dialog above: the path is the only format argument, so the
        // resource template should use exactly one specifier for it.
        JOptionPane.showMessageDialog(frame,
                String.format(LangResources.getEntry(APP_CNTR_MSG_GENERAL_SAVE_IO_EXC), path),
                LangResources.getEntry(APP_CNTR_TIT_GENERAL_SAVE_IO_EXC),
                JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Shows error dialog saying that application couldn't create a new project folder
     */
    public static void showAppCntrCreatingNewProjectFailed(Window window, File file) {
        // MessageFormat receives the folder name as {0} and its parent as {1}. For a bare relative
        // file such as new File("proj"), getParent returns null, and MessageFormat prints "null"
        // there. Inside MessageFormat patterns a single quote starts quoted text, so a translation
        // containing an apostrophe must write it doubled ('') or the text around it will be shown
        // wrongly.
        JOptionPane.showMessageDialog(window, new MessageFormat(LangResources.getEntry(APP_CNTR_MSG_GENERAL_CREATING_NEW_PROJECT_FAILED))
                        .format(new Object[] {  file.getName(),
                                                file.getParent() }),
                LangResources.getEntry(APP_CNTR_TIT_GENERAL_CREATING_NEW_PROJECT_FAILED),
                JOptionPane.ERROR_MESSAGE);
    }
    
    /**
     * Error while opening new project from the workspace
     *
     * @param frame parent frame
     * @param projectName project name
     * @param details message details (e.g. exception message)
     */
    public static void showAppCntrOpenProjectFatalError(JFrame frame, String projectName, String details) {
        // Builds a two-part message: a main line naming the project, then a detail line whose
        // wording depends on whether any details were supplied.
        String title = LangResources.getEntry(APP_CNTR_TIT_OPEN_PROJECT_FATAL_ERROR);
        // The project name is the only String.format argument for the main template.
        String message = String.format(LangResources.getEntry(APP_CNTR_MSG_OPEN_PROJECT_FATAL_ERROR), projectName);
        String msgDetails;
        
        // Both null and "" count as having no details. This picks the fixed no-details text
        // instead of formatting an empty value into the details template.
        if (details != null && !details.isEmpty()) {
            // Example: details "Unexpected end of file" go into the details template's single
            // specifier.
            msgDetails = String.format(LangResources.getEntry(APP_CNTR_MSG_DETAILS_OPEN_PROJECT_FATAL_ERROR), details);
        } else {
            msgDetails = LangResources.getEntry(APP_CNTR_MSG_NODETAILS_OPEN_PROJECT_FATAL_ERROR);
        }
        
        // JOptionPane breaks a String message at "\n", so the two newlines leave one blank line
        // between the main message and the details. With project "Verbs" and no details, the
        // dialog shows the formatted "Verbs" line, a blank line, then the no-details text.
        JOptionPane.showMessageDialog(frame, message + "\n\n" + msgDetails, title, JOptionPane.ERROR_MESSAGE);
    }
    
    /**
     * Shows error dialog saying that copying flashcard failed
     */
    public static void showAppCntrCopyFlashcardFailed(JFrame frame) {
        // The text goes through String.format with no arguments, so it is read as a format string:
        // "%%" in the resource shows as a single "%", and any conversion specifier in it would
        // throw for lack of an argument.
        JOptionPane.showMessageDialog(frame,
                String.format(LangResources.getEntry(APP_CNTR_MSG_COPY_FLASHCARD_FAILED)),
                LangResources.getEntry(APP_CNTR_TIT_COPY_FLASHCARD_FAILED),
                JOptionPane.ERROR_MESSAGE);
    }
    
    /**
     * Shows dialog saying that current project doesn't have any flashcards
     * to print
     */
    public static void showAppCntrPrintNothingToPrint(JFrame frame) {
        // An information dialog rather than an error, because an empty project is a normal state.
        // The text is shown unformatted.
        JOptionPane.showMessageDialog(frame,
                LangResources.getEntry(APP_CNTR_MSG_PRINT_NOTHING_TO_PRINT),
                LangResources.getEntry(APP_CNTR_TIT_PRINT_NOTHING_TO_PRINT),
                JOptionPane.INFORMATION_MESSAGE);
    }
    
    /**
     * Shows dialog saying that current project doesn't have any flashcards
     * to print preview
     */
    public static void showAppCntrPrintNothingToPreview(JFrame frame) {
        // Same as the print case above, but with the preview keys. The resource text is shown as
        // is.
        JOptionPane.showMessageDialog(frame,
                LangResources.getEntry(APP_CNTR_MSG_PRINT_PREVIEW_NOTHING_TO_PREVIEW),
                LangResources.getEntry(APP_CNTR_TIT_PRINT_PREVIEW_NOTHING_TO_PREVIEW),
                JOptionPane.INFORMATION_MESSAGE);
    }
    
    /**
     * Shows dialog saying that given flashcard id is out of range
     */
    public static void showAppCntrFlashIdOutOfRange(JFrame frame, int id, int minId, int maxId) {
        // The ids arrive zero-based and each is shown plus one for the user. For example, id 12
        // with bounds 0 and 9 is shown as "13", "1" and "10". MessageFormat formats these Integers
        // with the locale's number format, so in an English locale an id of 1234 is shown as
        // "1,235".
        JOptionPane
                .showMessageDialog(
                        frame,
                        new MessageFormat(LangResources.getEntry(APP_CNTR_MSG_FLASH_ID_OUT_OF_RANGE))
                                .format(new Object[] {
                                        id + 1,
                                        minId + 1,
                                        maxId + 1}),
                        LangResources.getEntry(APP_CNTR_TIT_FLASH_ID_OUT_OF_RANGE),
                        JOptionPane.ERROR_MESSAGE);
    }

    /*========================PRINT CONTROLLER===============================*/
    
    public static void showPrintCntrPrinterExc(Window window) {
        // A fixed error text with no placeholders, parented on any Window so it can be raised from
        // print dialogs as well as the main frame.
        JOptionPane.showMessageDialog(window,
                LangResources.getEntry(PRINT_CNTR_MSG_PRINTER_EXC),
                LangResources.getEntry(PRINT_CNTR_TIT_PRINTER_EXC),
                JOptionPane.ERROR_MESSAGE);
    }
    
    /**
     * A fixed error text with no placeholders, shown when no printer is available.
     */
    public static void showPrintCntrNoPrinterFound(Window window) {
        JOptionPane.showMessageDialog(window,
                LangResources.getEntry(PRINT_CNTR_MSG_NO_PRINTER_FOUND),
                LangResources.getEntry(PRINT_CNTR_TIT_NO_PRINTER_FOUND),
                JOptionPane.ERROR_MESSAGE);
        
    }
    
    /**
     * Reports a printable area by its position (x, y) and size (w, h) in the order {0} x, {1} y,
     * {2} w, {3} h.
     */
    public static void showPrintCntrToSmallPrintableAreaExc(Window window, double x, double y, double w, double h) {
        // Each double is cast to int, which truncates toward zero: x 72.9 becomes 72 and w 451.5
        // becomes 451. MessageFormat then applies locale grouping, so a value of 1000 is shown as
        // "1,000" in an English locale.
        String message = new MessageFormat(LangResources.getEntry(PRINT_CNTR_MSG_TOO_SMALL_PRINTABLE_AREA_EXC))
                .format(new Object[] {  (int)x,
                                        (int)y,
                                        (int)w,
                                        (int)h });
        
        JOptionPane.showMessageDialog(window, message,
                LangResources.getEntry(PRINT_CNTR_TIT_TOO_SMALL_PRINTABLE_AREA_EXC),
                JOptionPane.ERROR_MESSAGE);
    }
    
    /**
     * Unlike the other print dialogs, this one takes a JFrame owner. Its text has no placeholders.
     */
    public static void showPrintCntrPrintCancellationFailed(JFrame frame) {
        JOptionPane.showMessageDialog(frame,
                LangResources.getEntry(PRINT_CNTR_MSG_PRINT_CANCELLATION_FAILED),
                LangResources.getEntry(PRINT_CNTR_TIT_PRINT_CANCELLATION_FAILED),
                JOptionPane.ERROR_MESSAGE);
    }
    
    /*========================STARTUP CONTROLLER===============================*/

    public static void showStartupCntrInvalidWorkspace(Window window, File path) {
        // toString is called on path directly, so path must be non-null. Its string form fills {0}
        // in the invalid-workspace template.
        JOptionPane
                .showMessageDialog(
                        window,
                        new MessageFormat(LangResources.getEntry(STARTUP_CNTR_MSG_INVALID_WORKSPACE))
                                .format(new Object[] {
                                        path.toString()
                                }),
                        LangResources.getEntry(STARTUP_CNTR_TIT_INVALID_WORKSPACE),
                        JOptionPane.ERROR_MESSAGE);
    }

    /**
     * A fixed error text with no placeholders, shown when the workspace lock cannot be obtained.
     */
    public static void showStartupCntrLockWorkspaceFailed(Window window) {
        JOptionPane
                .showMessageDialog(
                        window,
                        LangResources.getEntry(STARTUP_CNTR_MSG_LOCK_WORKSPACE_FAILED),
                        LangResources.getEntry(STARTUP_CNTR_TIT_LOCK_WORKSPACE_FAILED),
                        JOptionPane.ERROR_MESSAGE);
    }
    
    /*===========================WORKSPACE CONTROLLER=====================*/

    public static void showWorkspaceCntrAttemptToDeleteOpenedProject(Window window) {
        // A fixed error text, shown without substitution, for refusing to delete the project that
        // is currently open.
        JOptionPane
                .showMessageDialog(
                        window,
                        LangResources.getEntry(WORKSPACE_CNTR_MSG_ATTEMPT_TO_DELETE_OPENED_PROJECT),
                        LangResources.getEntry(WORKSPACE_CNTR_TIT_ATTEMPT_TO_DELETE_OPENED_PROJECT),
                        JOptionPane.ERROR_MESSAGE);
    }

    /**
     * The project path fills {0}. Because this is MessageFormat, any single quotes in the
     * translation must be doubled.
     */
    public static void showWorkspaceCntrDeleteIOError(Window window, String projectPath) {
        JOptionPane
                .showMessageDialog(
                        window,
                        new MessageFormat(LangResources.getEntry(WORKSPACE_CNTR_MSG_DELETE_IO_ERROR))
                                .format(new Object[] {
                                        projectPath
                                }),
                        LangResources.getEntry(WORKSPACE_CNTR_TIT_DELETE_IO_ERROR),
                        JOptionPane.ERROR_MESSAGE);
    }

    /**
     * A YES_NO_OPTION confirm with a warning icon. It returns YES_OPTION, NO_OPTION, or
     * CLOSED_OPTION when the window is closed, so comparing the result against YES_OPTION is what
     * separates consent from both refusal and dismissal.
     */
    public static int showWorkspaceCntrlConfirmProjectDeletion(Window window, String projectPath) {
        return JOptionPane
                .showConfirmDialog(
                        window,
                        new MessageFormat(LangResources.getEntry(WORKSPACE_CNTR_MSG_CONFIRM_PROJECT_DELETION))
                                .format(new Object[] {
                                        projectPath
                                }),
                        LangResources.getEntry(WORKSPACE_CNTR_TIT_CONFIRM_PROJECT_DELETION),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.WARNING_MESSAGE);
    }

    /**
     * The project path fills {0} in the copy-failure template. The dialog is modal and returns
     * once it is acknowledged.
     */
    public static void showWorkspaceCntrCopyIOError(Window window, String projectPath) {
        JOptionPane
                .showMessageDialog(
                        window,
                        new MessageFormat(LangResources.getEntry(WORKSPACE_CNTR_MSG_COPY_IO_ERROR))
                                .format(new Object[] {
                                        projectPath
                                }),
                        LangResources.getEntry(WORKSPACE_CNTR_TIT_COPY_IO_ERROR),
                        JOptionPane.ERROR_MESSAGE);
    }

    /**
     * The message is shown exactly as stored in the resources, with no substitution.
     */
    public static void showWorkspaceCntrRenamingOpenedProject(Window window, String projectPath) {
        JOptionPane
                .showMessageDialog(
                        window,
                        LangResources.getEntry(WORKSPACE_CNTR_MSG_RANAMING_OPENED_PROJECT),
                        LangResources.getEntry(WORKSPACE_CNTR_TIT_RANAMING_OPENED_PROJECT),
                        JOptionPane.ERROR_MESSAGE);
    }

    /**
     * The project path fills {0} in the rename-failure template, in the same way as the delete and
     * copy dialogs.
     */
    public static void showWorkspaceCntrRenameIOError(Window window, String projectPath) {
        JOptionPane
                .showMessageDialog(
                        window,
                        new MessageFormat(LangResources.getEntry(WORKSPACE_CNTR_MSG_RENAME_IO_ERROR))
                                .format(new Object[] {
                                        projectPath
                                }),
                        LangResources.getEntry(WORKSPACE_CNTR_TIT_RENAME_IO_ERROR),
                        JOptionPane.ERROR_MESSAGE);
    }
    
    /*==============================LICENSE CONTROLLER======================================*/
    
    public static void showLicenseCntrNoValidLicenseFound(Window window) {
        // A fixed error text with no placeholders, shown for the licence controller when no valid
        // licence is found.
        JOptionPane
                .showMessageDialog(
                        window,
                        LangResources.getEntry(LICENSE_CNTR_MSG_NO_VALID_LICENSE_FOUND),
                        LangResources.getEntry(LICENSE_CNTR_TIT_NO_VALID_LICENSE_FOUND),
                        JOptionPane.ERROR_MESSAGE);
    }
    
    /**
     * The serial-key dialogs below differ only in key pair and icon. This one shows a fixed error
     * text.
     */
    public static void showSerialKeyInvalid(Window window) {
        JOptionPane
                .showMessageDialog(
                        window,
                        LangResources.getEntry(REGISTERING_LICENSE_MSG_SERIAL_INVALID),
                        LangResources.getEntry(REGISTERING_LICENSE_TIT_SERIAL_INVALID),
                        JOptionPane.ERROR_MESSAGE);
    }
    
    /**
     * This is the only serial-key dialog that uses INFORMATION_MESSAGE. The other serial-key
     * outcomes use ERROR_MESSAGE.
     */
    public static void showSerialKeyLegal(Window window) {
        JOptionPane
                .showMessageDialog(
                        window,
                        LangResources.getEntry(REGISTERING_LICENSE_MSG_SERIAL_LEGAL),
                        LangResources.getEntry(REGISTERING_LICENSE_TIT_SERIAL_LEGAL),
                        JOptionPane.INFORMATION_MESSAGE);
    }
    
    /**
     * A fixed error text for a serial key that is rejected as illegal.
     */
    public static void showSerialKeyIllegal(Window window) {
        JOptionPane
                .showMessageDialog(
                        window,
                        LangResources.getEntry(REGISTERING_LICENSE_MSG_SERIAL_ILLEGAL),
                        LangResources.getEntry(REGISTERING_LICENSE_TIT_SERIAL_ILLEGAL),
                        JOptionPane.ERROR_MESSAGE);
    }
    
    /**
     * A fixed error text for an expired serial key.
     */
    public static void showSerialKeyExpired(Window window) {
        JOptionPane
                .showMessageDialog(
                        window,
                        LangResources.getEntry(REGISTERING_LICENSE_MSG_SERIAL_EXPIRED),
                        LangResources.getEntry(REGISTERING_LICENSE_TIT_SERIAL_EXPIRED),
                        JOptionPane.ERROR_MESSAGE);
    }
    
    /**
     * A fixed error text for an unknown serial key.
     */
    public static void showSerialKeyUnknown(Window window) {
        JOptionPane
                .showMessageDialog(
                        window,
                        LangResources.getEntry(REGISTERING_LICENSE_MSG_SERIAL_UNKNOWN),
                        LangResources.getEntry(REGISTERING_LICENSE_TIT_SERIAL_UNKNOWN),
                        JOptionPane.ERROR_MESSAGE);
    }
    
    /**
     * A fixed error text for an unsupported serial key.
     */
    public static void showSerialKeyUnsupported(Window window) {
        JOptionPane
                .showMessageDialog(
                        window,
                        LangResources.getEntry(REGISTERING_LICENSE_MSG_SERIAL_UNSUPPORTED),
                        LangResources.getEntry(REGISTERING_LICENSE_TIT_SERIAL_UNSUPPORTED),
                        JOptionPane.ERROR_MESSAGE);
    }

    
    /*============================LICENSE LIMITATIONS=============================*/
    
    /**
     * Shows dialog saying that this operation is not permitted to be done
     * because of application limits imposed by license.
     */
    public static void showLicenseLimitsGeneralOperationNotPermitted(Window window) {
        // Uses an information icon rather than an error icon. The text is fixed, with no
        // placeholders.
        JOptionPane
                .showMessageDialog(
                        window,
                        LangResources.getEntry(LICENSE_LIMITS_MSG_GENERAL_OPERATION_NOT_PERMITTED),
                        LangResources.getEntry(LICENSE_LIMITS_TIT_GENERAL_OPERATION_NOT_PERMITTED),
                        JOptionPane.INFORMATION_MESSAGE);
    }
    
    /**
     * Shows dialog saying that license doesn't permit to add more flashcards
     * to current project
     * @param maxAvail Max number of available flashcards to project
     */
    public static void showLicenseLimitsFlashMaxNumExceeded(Window window, int maxAvail) {
        // maxAvail fills {0}. As an Integer it gets locale number formatting, so 1000 is shown as
        // "1,000" in an English locale. The dialog uses an information icon.
        JOptionPane
                .showMessageDialog(
                        window,
                        new MessageFormat(LangResources.getEntry(LICENSE_LIMITS_MSG_FLASH_MAX_NUM_EXCEEDED))
                                .format(new Object[] {
                                        maxAvail
                                }),
                        LangResources.getEntry(LICENSE_LIMITS_TIT_FLASH_MAX_NUM_EXCEEDED),
                        JOptionPane.INFORMATION_MESSAGE);
    }
    
    /**
     * Shows error dialog saying that program can't find valid license
     */
    public static void showLicenseInvalid(Window window) {
        // A fixed error text under the licence-limits keys. It is separate from the
        // licence-controller message above.
        JOptionPane
                .showMessageDialog(
                        window,
                        LangResources.getEntry(LICENSE_LIMITS_MSG_LICENSE_INVALID),
                        LangResources.getEntry(LICENSE_LIMITS_TIT_LICENSE_INVALID),
                        JOptionPane.ERROR_MESSAGE);
    }
}
