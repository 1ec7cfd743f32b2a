/*
 * Reacts to validation results on a text field. On failure it can tint the field light red and
 * beep, then shows the validator's last message in an error dialog over the parent frame. On
 * success it can restore a white background.
 */
package pl.zenralix.utils.validation;

import java.awt.Color;
import java.awt.Frame;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class DefTextFieldValidationAction implements ValidationActionInter {
	private JTextField tf;
	private ValidatorInter validatorInter;
	
	private Frame parentFrame;
	private String errTitleDialog;
	
	private boolean beep;
	private boolean color;
	
	public DefTextFieldValidationAction(
			JTextField tf, 
			ValidatorInter validatorInter,
			Frame parentFrame, 
			String errTitleDialog,
			boolean beep,
			boolean color) {
		this.tf = tf;
		this.validatorInter = validatorInter;
		this.parentFrame = parentFrame;
		this.errTitleDialog = errTitleDialog;
		this.beep = beep;
		this.color = color;
	}

	@Override
	public void onInvalidAction() {
		if(color) {
			tf.setBackground(new Color(255, 200, 200));
		}
				
		if (beep) {
			tf.getToolkit().beep();
		}
		
		// A null validator skips the dialog. The message comes from the validator's latest isValid
		// call, so that call must happen before this one.
		if(validatorInter != null) {
			JOptionPane.showMessageDialog(parentFrame, validatorInter.getLastValidationMsg(), errTitleDialog, JOptionPane.ERROR_MESSAGE);
		}
	}

	@Override
	public void onValidAction() {
		if(color) {
			tf.setBackground(Color.WHITE);
		}
	}
}
