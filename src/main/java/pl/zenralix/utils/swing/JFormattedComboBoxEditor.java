package pl.zenralix.utils.swing;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.text.Format;
import java.text.ParseException;

import javax.swing.ComboBoxEditor;
import javax.swing.JFormattedTextField;

/**
 * Combo box editor backed by a JFormattedTextField; subclasses build the field from a formatter or
 * a Format.
 */
public abstract class JFormattedComboBoxEditor implements ComboBoxEditor {

	/**
	 * Formatted editor
	 */
	protected JFormattedTextField editor;

	/**
	 * Simple constructor
	 * 
	 * @param formattedTextField
	 */
	protected JFormattedComboBoxEditor(JFormattedTextField formattedTextField) {

		this.editor = formattedTextField;

	}

	/**
	 * Complex constructor
	 * 
	 * @param initValue
	 * @param numColumns
	 * @param formatter
	 */
	protected JFormattedComboBoxEditor(Object initValue, Integer numColumns,
			JFormattedTextField.AbstractFormatter formatter) {

		// Calls an abstract method from the constructor, so the subclass implementation runs
		// before the subclass's own fields are initialised.
		this.editor = createEditorComponent(initValue, numColumns, formatter);
	}

	/**
	 * Complex constructor
	 * 
	 * @param initValue
	 * @param numColumns
	 * @param format
	 */
	protected JFormattedComboBoxEditor(Object initValue, Integer numColumns,
			Format format) {

		this.editor = createEditorComponent(initValue, numColumns, format);
	}

	@Override
	public Component getEditorComponent() {
		return editor;
	}

	protected abstract JFormattedTextField createEditorComponent(
			Object initValue, Integer numColumns,
			JFormattedTextField.AbstractFormatter formatter);
	
	protected abstract JFormattedTextField createEditorComponent(
			Object initValue, Integer numColumns,
			Format format);

	@Override
	public void setItem(Object anObject) {

		editor.setValue(anObject);
		// Puts the caret at the end of the text after each value change.
		editor.setCaretPosition(editor.getDocument().getLength());
	}

	/**
	 * This method commits the edited text through the formatter. If the
	 * formatter doesn't recognize the text, the parse error is ignored and the
	 * last valid value is returned
	 * 
	 * @see javax.swing.ComboBoxEditor#getItem()
	 */
	@Override
	public Object getItem() {
		try {
			// Commits typed text first, so the combo box gets the parsed value rather than a stale
			// one.
			editor.commitEdit();
		} catch (ParseException e) {

		}

		return editor.getValue();

	}

	@Override
	public void selectAll() {
		editor.selectAll();
	}

	@Override
	public void addActionListener(ActionListener l) {
		editor.addActionListener(l);
	}

	@Override
	public void removeActionListener(ActionListener l) {
		editor.removeActionListener(l);
	}

}
