package pl.zenralix.utils.swing;

import java.text.Format;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.plaf.metal.MetalComboBoxEditor;

/**
 * Formatted combo box editor which looks like the editor of the Metal look and feel.
 * The base constructor calls createEditorComponent, so the methods below use no fields.
 */
public class JMetalFormattedComboBoxEditor extends JFormattedComboBoxEditor {

	public JMetalFormattedComboBoxEditor(Object initValue, Integer numColumns,
			JFormattedTextField.AbstractFormatter formatter) {
		super(initValue, numColumns, formatter);
	}

	/**
	 * Called from the base constructor before this object's fields are set, so it must not use
	 * fields.
	 */
	@Override
	protected JFormattedTextField createEditorComponent(Object initValue,
			Integer numColumns, JFormattedTextField.AbstractFormatter formatter) {
		return initEditor(new JFormattedTextField(formatter), initValue, numColumns);
	}

	@Override
	protected JFormattedTextField createEditorComponent(Object initValue,
			Integer numColumns, Format format) {
		return initEditor(new JFormattedTextField(format), initValue, numColumns);
	}

	private static JFormattedTextField initEditor(JFormattedTextField field,
			Object initValue, Integer numColumns) {
		field.setValue(initValue);
		// Null keeps the field's default column count.
		if (numColumns != null)
			field.setColumns(numColumns);
		// the same border as the editor of the Metal combo box
		field.setBorder(((JComponent) new MetalComboBoxEditor().getEditorComponent()).getBorder());
		return field;
	}
}
