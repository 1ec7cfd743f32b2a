package pl.zenralix.jwordpad.document.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/*
 * <p>Java class for Text complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained
 * within this class.
 * 
 *  <pre>
 * <complexType name="Text">
 *   <simpleContent>
 *     <extension base="<http://www.w3.org/2001/XMLSchema>string">
 *       <attribute name="startPosition" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       <attribute name="endPosition" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       <attribute name="nameAttribute" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="resolveAttribute" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="fontFamily" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="fontSize" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       <attribute name="bold" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       <attribute name="italic" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       <attribute name="underline" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       <attribute name="strikeThrough" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       <attribute name="superscript" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       <attribute name="subscript" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       <attribute name="foreground" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="background" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     </extension>
 *   </simpleContent>
 * </complexType>
 *  
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Text", propOrder = { "value" })
public class Text {

	// The element text itself is this field's content, so the text run has no child elements, only
	// attributes.
	@XmlValue
	protected String value;
	// All attributes are boxed and null when absent, so a missing attribute can be told apart from
	// zero or false.
	@XmlAttribute
	protected Integer startPosition;
	@XmlAttribute
	protected Integer endPosition;
	@XmlAttribute
	protected String nameAttribute;
	@XmlAttribute
	protected String resolveAttribute;
	@XmlAttribute
	protected String fontFamily;
	@XmlAttribute
	protected Integer fontSize;
	@XmlAttribute
	protected Boolean bold;
	@XmlAttribute
	protected Boolean italic;
	@XmlAttribute
	protected Boolean underline;
	@XmlAttribute
	protected Boolean strikeThrough;
	@XmlAttribute
	protected Boolean superscript;
	@XmlAttribute
	protected Boolean subscript;
	// Colour values are stored as given; no format is checked here.
	@XmlAttribute
	protected String foreground;
	@XmlAttribute
	protected String background;

	/**
	 * Gets the value of the value property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getValue() {
		// May be null for a text element read with no content, depending on how the XML reader
		// handles empty text.
		return value;
	}

	/**
	 * Sets the value of the value property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Gets the value of the startPosition property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getStartPosition() {
		// May be null; unboxing it straight into an int throws a NullPointerException.
		return startPosition;
	}

	/**
	 * Sets the value of the startPosition property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setStartPosition(Integer value) {
		// No check ties the start to the end position or to the value length.
		this.startPosition = value;
	}

	/**
	 * Gets the value of the endPosition property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getEndPosition() {
		return endPosition;
	}

	/**
	 * Sets the value of the endPosition property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setEndPosition(Integer value) {
		this.endPosition = value;
	}

	/**
	 * Gets the value of the nameAttribute property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNameAttribute() {
		return nameAttribute;
	}

	/**
	 * Sets the value of the nameAttribute property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setNameAttribute(String value) {
		this.nameAttribute = value;
	}

	/**
	 * Gets the value of the resolveAttribute property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getResolveAttribute() {
		return resolveAttribute;
	}

	/**
	 * Sets the value of the resolveAttribute property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setResolveAttribute(String value) {
		this.resolveAttribute = value;
	}

	/**
	 * Gets the value of the fontFamily property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFontFamily() {
		return fontFamily;
	}

	/**
	 * Sets the value of the fontFamily property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFontFamily(String value) {
		this.fontFamily = value;
	}

	/**
	 * Gets the value of the fontSize property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getFontSize() {
		return fontSize;
	}

	/**
	 * Sets the value of the fontSize property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setFontSize(Integer value) {
		this.fontSize = value;
	}

	/**
	 * Gets the value of the bold property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isBold() {
		// Returns a Boolean that can be null, so testing it directly in an if statement may throw.
		return bold;
	}

	/**
	 * Sets the value of the bold property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setBold(Boolean value) {
		this.bold = value;
	}

	/**
	 * Gets the value of the italic property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isItalic() {
		return italic;
	}

	/**
	 * Sets the value of the italic property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setItalic(Boolean value) {
		this.italic = value;
	}

	/**
	 * Gets the value of the underline property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isUnderline() {
		return underline;
	}

	/**
	 * Sets the value of the underline property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setUnderline(Boolean value) {
		this.underline = value;
	}

	/**
	 * Gets the value of the strikeThrough property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isStrikeThrough() {
		return strikeThrough;
	}

	/**
	 * Sets the value of the strikeThrough property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setStrikeThrough(Boolean value) {
		this.strikeThrough = value;
	}

	/**
	 * Gets the value of the superscript property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isSuperscript() {
		return superscript;
	}

	/**
	 * Sets the value of the superscript property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setSuperscript(Boolean value) {
		this.superscript = value;
	}

	/**
	 * Gets the value of the subscript property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isSubscript() {
		return subscript;
	}

	/**
	 * Sets the value of the subscript property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setSubscript(Boolean value) {
		this.subscript = value;
	}

	/**
	 * Gets the value of the foreground property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getForeground() {
		return foreground;
	}

	/**
	 * Sets the value of the foreground property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setForeground(String value) {
		this.foreground = value;
	}

	/**
	 * Gets the value of the background property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getBackground() {
		return background;
	}

	/**
	 * Sets the value of the background property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setBackground(String value) {
		this.background = value;
	}

}
