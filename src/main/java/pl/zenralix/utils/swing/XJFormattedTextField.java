/*
 * A formatted text field that selects all of its text each time it gains keyboard focus.
 */
package pl.zenralix.utils.swing;

import java.awt.event.FocusEvent;

import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatter;

public class XJFormattedTextField extends JFormattedTextField {
	
	private static final long serialVersionUID = 1L;

	public XJFormattedTextField(
			DefaultFormatter defaultFormatter) {
		
		super(defaultFormatter);
		
		return;
	}

	public XJFormattedTextField() {
		return;
	}
	
	@Override
	protected void processFocusEvent(FocusEvent e) {
		
		// The base focus handling runs first, and only then is the text selected.
		super.processFocusEvent(e);
		
    	if (e.getID() == FocusEvent.FOCUS_GAINED) {

    		selectAll();
    	}
	}


}
