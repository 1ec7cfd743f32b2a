package pl.zenralix.jwordpad.editorkit;

import javax.swing.text.AbstractDocument;
import javax.swing.text.BoxView;
import javax.swing.text.ComponentView;
import javax.swing.text.Element;
import javax.swing.text.IconView;
import javax.swing.text.LabelView;
import javax.swing.text.ParagraphView;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

/**
 * Creates the views of a styled document: each kind of element gets the view that the
 * styled editor kit of Swing gives it.
 */
public class CustomStyledViewFactory implements ViewFactory {

	/**
	 * The view is chosen by element name. Any unmatched name gets a LabelView, so a new element
	 * kind needs its own branch above.
	 */
	public View create(Element elem) {
		String kind = elem.getName();
		if (AbstractDocument.ParagraphElementName.equals(kind))
			return new ParagraphView(elem);
		// Sections stack their paragraphs top to bottom.
		if (AbstractDocument.SectionElementName.equals(kind))
			return new BoxView(elem, View.Y_AXIS);
		if (StyleConstants.ComponentElementName.equals(kind))
			return new ComponentView(elem);
		if (StyleConstants.IconElementName.equals(kind))
			return new IconView(elem);
		// content and any unknown kind
		return new LabelView(elem);
	}
}
