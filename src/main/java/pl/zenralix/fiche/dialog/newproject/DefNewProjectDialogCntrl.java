/*
 * Builds a new-project dialog, fills it with defaults and hands size and DPI limits to a validator
 * bound to that same dialog. The controller registers itself as the dialog's listener, so the
 * dialog's button and input events come back to the handlers below. After construction, run()
 * computes the initial Create-button state and tip, then shows the dialog. Every validation
 * interaction repeats that check, cancel and close dispose the dialog, and create is left without
 * action here.
 */
package pl.zenralix.fiche.dialog.newproject;

import java.awt.Window;

import pl.zenralix.fiche.app.AppModel;
import pl.zenralix.fiche.workspace.NewProjectNameValidator;

public class DefNewProjectDialogCntrl implements NewProjectDialogListener {

	
    /**
     * Limits are in millimetres, so the validator has to compare input converted to mm, whatever
     * unit the user picks.
     */
    private final static Double MIN_FLASH_WIDTH_MM = 10.0;
    private final static Double MAX_FLASH_WIDTH_MM = 150.0;
    
    private final static Double DEF_FLASH_WIDTH = 75.0;
    private final static FlashSizeUnit DEF_FLASH_WIDTH_UNIT = FlashSizeUnit.MM;
    
    
    private final static Double MIN_FLASH_HEIGHT_MM = 10.0;
    private final static Double MAX_FLASH_HEIGHT_MM = 150.0;
    
    private final static Double DEF_FLASH_HEIGHT = 50.0;
    private final static FlashSizeUnit DEF_FLASH_HEIGHT_UNIT = FlashSizeUnit.MM;
    
    
    private final static int MIN_FLASH_DPI = 50;
    /**
     * The default of 84 lies inside the 50 to 300 range given to the validator.
     */
    private final static int DEF_FLASH_DPI = 84;
    private final static int MAX_FLASH_DPI = 300;
    
    
    
	protected NewProjectDialog dialog;
	protected NewProjectDialogValidator validator;

	public DefNewProjectDialogCntrl(Window parent, String projectName, NewProjectNameValidator nameValidator) {
		dialog = new NewProjectDialog(parent);
		this.validator = new NewProjectDialogValidator(dialog, nameValidator);
		
		// set initial values
		dialog.setFlashDPI(DEF_FLASH_DPI);
		
		// flash width dialog view
		dialog.setFlashWidth(DEF_FLASH_WIDTH.toString());
		// The width appears as the text "75.0" from Double.toString, next to the MM unit.
		dialog.setFlashWidthUnit(DEF_FLASH_WIDTH_UNIT);
		
		// flash height dialog view
		dialog.setFlashHeight(DEF_FLASH_HEIGHT.toString());
		dialog.setFlashHeightUnit(DEF_FLASH_HEIGHT_UNIT);

		// Depends on AppModel already holding a workspace directory when the dialog is built.
		dialog.setWorkspaceLocation(AppModel.getModel().getWorkspaceDir().toString());
		dialog.setProjectName(projectName);
		dialog.setOpenProjectWhenCreated(true);
		
		
		dialog.addGUIListener(this);
		
		// set limits for validator
        validator.setMinFlashWidthMM(MIN_FLASH_WIDTH_MM);
        validator.setMaxFlashWidthMM(MAX_FLASH_WIDTH_MM);
        validator.setMinFlashHeightMM(MIN_FLASH_HEIGHT_MM);
        validator.setMaxFlashHeightMM(MAX_FLASH_HEIGHT_MM);
		validator.setMinDPI(MIN_FLASH_DPI);
		validator.setMaxDPI(MAX_FLASH_DPI);
	}
	
    /**
     * Validates before show(), so the Create button and tip match the default values from the
     * first display.
     */
    public void run() {
        // first showing set state of Create button
        dialog.setCreateButtonEnabled(validator.validate());
        dialog.setTip(validator.getValidationText());
        dialog.show();
    }
	
	@Override
	public void onCancelButtonClicked(NewProjectDialogEvent event) {
        dialog.dispose();
	}

	@Override
	public void onCloseButtonClicked(NewProjectDialogEvent event) {
        dialog.dispose();
	}

	@Override
	public void onCreateButtonClicked(NewProjectDialogEvent event) {
		// no action here
	}

	@Override
	public void onValidationInteraction(NewProjectDialogEvent event) {
	    // Re-runs the full validation on each interaction, keeping the button state and tip in
	    // step with the current input.
	    dialog.setCreateButtonEnabled(validator.validate());
        dialog.setTip(validator.getValidationText());
	}
}
