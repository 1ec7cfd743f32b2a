/*
 * Styled editor kit that hands out one CustomStyledViewFactory, created with the kit and returned
 * on every getViewFactory call.
 */
package pl.zenralix.jwordpad.editorkit;

import javax.swing.text.StyledEditorKit;
import javax.swing.text.ViewFactory;

public class CustomStyledEditorKit extends StyledEditorKit {
	
	private static final long serialVersionUID = 1L;

	private final ViewFactory defaultFactory = new CustomStyledViewFactory();
	
	@Override
	public ViewFactory getViewFactory() {
		return this.defaultFactory;
	}
}
