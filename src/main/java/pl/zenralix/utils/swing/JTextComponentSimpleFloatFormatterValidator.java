package pl.zenralix.utils.swing;

import java.awt.Color;

import javax.swing.text.JTextComponent;

/**
 * This class is intended to be used with JTextComponent (for example JTextField) with JLimitedFloatFormatter.<br>
 * It is assumed that JTextComponent is associated with JLimitedFloatFormatter, but you don't have to use this assumption.<br>
 * <br>
 * The associated JLimitedFloatFormatter must be specified as constructor's "formatter" parameter.<br>
 * The associated JTextComponent must be specified as constructor's "textComponent" parameter.<br>
 * <br>
 * This class changes currently associated JTextComponent's background color when data given by the user is valid and invalid.<br>
 * The textComponent's background color is changend when:<br>
 * <li>the user is typing into the textComponent,
 * <li>formatter's limits will be changed.<br>
 * The colors which will be set can be changed with setters.<br>
 * Initial values are the colors given to the constructor.<br>
 * <br>
 */
public class JTextComponentSimpleFloatFormatterValidator extends JTextComponentAbstractFloatFormatterValidator {
	
	/**
	 * the background color which will be set on invalid user input.
	 */
	protected Color invalidColor;

	/**
	 * the background color which will be set on valid user input.
	 */
	protected Color validColor;
	
	
	/**
	 * Normally, you should register this object to the formatter if you want the validation to work.<br>
	 * However, in some cases you may want to register this object yourself. For example the limits will change quickly, so you don't want to
	 * be receiving myriad events about that. In that case the best way is to register just before your operation
	 * and unregister just after your operation ends.
	 * 
	 * @param textComponent
	 * @param formatter Must be defined.
	 * @param validColor
	 * @param invalidColor
	 * @param registerAsFormatterListener
	 */
	public JTextComponentSimpleFloatFormatterValidator(JTextComponent textComponent, JLimitedFloatFormatter formatter, Color validColor, Color invalidColor, boolean registerAsFormatterListener) {

		super(textComponent, formatter, registerAsFormatterListener);

		this.validColor = validColor;
		this.invalidColor = invalidColor;

		// Colors are applied right away, so the field shows the state of its current text before
		// any typing or limit change happens.
		revalidate();
		return;
	}

	

	@Override
	protected void onInvalid() {
		// A null invalidColor is passed straight to setBackground; this class does not check for
		// null.
		textComponent.setBackground(invalidColor);
		return;
	}

	@Override
	protected void onValid() {
		textComponent.setBackground(validColor);
		return;
	}



	public Color getInvalidColor() {
		return invalidColor;
	}

	public void setInvalidColor(Color invalidColor) {
		this.invalidColor = invalidColor;
		// Revalidation repaints the field at once, so a new color is visible without waiting for
		// the next keystroke.
		revalidate();
		return;
	}



	public Color getValidColor() {
		return validColor;
	}



	public void setValidColor(Color validColor) {
		this.validColor = validColor;
		// Revalidation repaints the field at once, so a new color is visible without waiting for
		// the next keystroke.
		revalidate();
		return;
	}
	
	@Override
	public void limitChanged(JLimitedFloatFormatter.FormatterEvent e) {
		// A changed limit can make unchanged text valid or invalid, so the current text is checked
		// again against the new limits.
		revalidate();
		return;
	}

	
}
