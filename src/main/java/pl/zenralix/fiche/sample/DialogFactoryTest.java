/*
 * Runs a manual check of the dialog helpers: main builds one parent frame and a sample path, then
 * calls each DialogFactory method in a fixed order with made-up arguments, printing a numbered
 * label to standard output before each call so the console shows which dialog comes next. Nothing
 * is read back or checked; the person running it judges each dialog by eye. The run ends by
 * stopping the JVM outright.
 */
package pl.zenralix.fiche.sample;

import java.io.File;

import javax.swing.JFrame;

import pl.zenralix.fiche.gui.DialogFactory;

/**
 * A class just for a little "interactive" test.
 * It Will display some dialogs, similar to those, connected with exceptions usually.
 */
public class DialogFactoryTest {

	public static void main(String args[]) {
		// The frame is never made visible; it serves only as the parent window passed to every
		// dialog call below.
		JFrame mainFrame = new JFrame();
		// One sample path is reused throughout: as plain text for the save and open dialogs, and
		// wrapped in a File for the new-project dialog at 343.
		String file = "/home/sampleuser/newProject";

		
		System.out.println("1: showAppCntrGeneralSaveChanges");
		DialogFactory.showAppCntrGeneralSaveChanges(mainFrame);
		System.out.println("2: showAppCntrGeneralSaveWrongProjectPath");
		DialogFactory.showAppCntrGeneralSaveWrongProjectPath(mainFrame, file);
		System.out.println("3: showAppCntrGeneralSaveIOExc");
		DialogFactory.showAppCntrGeneralSaveIOExc(mainFrame, file);
		System.out.println("4: showAppCntrCreatingNewProjectFailed");
		DialogFactory.showAppCntrCreatingNewProjectFailed(mainFrame, new File(file));
		System.out.println("5: showAppCntrOpenPrIOExc");
		DialogFactory.showAppCntrOpenProjectFatalError(mainFrame, file, null);
		System.out.println("6: showAppCntrCopyFlashcardFailed");
		DialogFactory.showAppCntrCopyFlashcardFailed(mainFrame);
		System.out.println("7: showAppCntrPrintNothingToPrint");
		DialogFactory.showAppCntrPrintNothingToPrint(mainFrame);
		System.out.println("8: showAppCntrPrintNothingToPrint");
		DialogFactory.showAppCntrPrintNothingToPreview(mainFrame);
		System.out.println("9: showAppCntrFlashIdOutOfRange");
		// Sample numbers chosen so that 13 lies outside the span from 1 to 12.
		DialogFactory.showAppCntrFlashIdOutOfRange(mainFrame,13, 1, 12);
		System.out.println("10: showPrintCntrPrinterExc");
		DialogFactory.showPrintCntrPrinterExc(mainFrame);
		System.out.println("11: showPrintCntrNoPrinterFound");
		DialogFactory.showPrintCntrNoPrinterFound(mainFrame);
		System.out.println("12: showPrintCntrNoPrinterFound");
		DialogFactory.showPrintCntrToSmallPrintableAreaExc(mainFrame, 10.0, 20.0, 9.3, 50.23);
		System.out.println("13: showPrintCntrPrintCancellationFailed");
		DialogFactory.showPrintCntrPrintCancellationFailed(mainFrame);
		System.out.println("14: showStartupCntrInvalidWorkspace");
		// Building a File does not touch the disk, so this path does not need to exist for the
		// dialog to be shown.
		DialogFactory.showStartupCntrInvalidWorkspace(mainFrame, new File("V:folder"));
		System.out.println("15: showStartupCntrLockWorkspaceFailed");
		DialogFactory.showStartupCntrLockWorkspaceFailed(mainFrame);
		System.out.println("16: showWorkspaceCntrAttemptToDeleteOpenedProject");	
		DialogFactory.showWorkspaceCntrAttemptToDeleteOpenedProject(mainFrame);
		System.out.println("17: showWorkspaceCntrDeleteIOError");	
		DialogFactory.showWorkspaceCntrDeleteIOError(mainFrame, "My project");
		System.out.println("18: showWorkspaceCntrlConfirmProjectDeletion");	
		DialogFactory.showWorkspaceCntrlConfirmProjectDeletion(mainFrame, "My project");
		System.out.println("19: showWorkspaceCntrCopyIOError");	
		DialogFactory.showWorkspaceCntrCopyIOError(mainFrame, "My project");
		System.out.println("20: showWorkspaceCntrRenamingOpenedProject");	
		DialogFactory.showWorkspaceCntrRenamingOpenedProject(mainFrame, "My project");
		System.out.println("21: showWorkspaceCntrRenameIOError");	
		DialogFactory.showWorkspaceCntrRenameIOError(mainFrame, "Renaming project");
		System.out.println("22: showLicenseCntrNoValidLicense");	
		DialogFactory.showLicenseCntrNoValidLicenseFound(mainFrame);
		System.out.println("24: showSerialKeyInvalid");
		DialogFactory.showSerialKeyInvalid(mainFrame);
		System.out.println("25: showSerialKeyLegal");
		DialogFactory.showSerialKeyLegal(mainFrame);
		System.out.println("26: showSerialKeyIllegal");
		DialogFactory.showSerialKeyIllegal(mainFrame);
		System.out.println("27: showSerialKeyExpired");
		DialogFactory.showSerialKeyExpired(mainFrame);
		System.out.println("28: showSerialKeyUnknown");
		DialogFactory.showSerialKeyUnknown(mainFrame);
		System.out.println("29: showSerialKeyUnsupported");
		DialogFactory.showSerialKeyUnsupported(mainFrame);
		System.out.println("30: showLicenseLimitsGeneralOperationNotPermitted");
		DialogFactory.showLicenseLimitsGeneralOperationNotPermitted(mainFrame);
		System.out.println("31: showLicenseLimitsFlashMaxNumExceeded");
		DialogFactory.showLicenseLimitsFlashMaxNumExceeded(mainFrame, 4);
		System.out.println("32: showLicenseInvalid");
		DialogFactory.showLicenseInvalid(mainFrame);
		
		
		// An undisposed JFrame keeps the AWT event thread alive, so without this explicit exit the
		// process would not end when main returns.
		System.exit(0);
	}
}
