/*
 * Styled editor kit that builds a fresh CustomStyledViewFactory each time getViewFactory is
 * called, so no factory is shared.
 */
package pl.zenralix.jwordpad.editorkit;

import javax.swing.text.StyledEditorKit;
import javax.swing.text.ViewFactory;

public class ScaledEditorKit extends StyledEditorKit {
	
	private static final long serialVersionUID = 1L;

	@Override
	public ViewFactory getViewFactory() {
		return new CustomStyledViewFactory();
	}
}
