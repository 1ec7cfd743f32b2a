package pl.zenralix.jwordpad.style.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for JAXBStyle complex type.
 * 
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;complexType name="JAXBStyle">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="fontFamily" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="fontSize" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="bold" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="italic" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="underline" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="strikeThrough" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="superscript" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="subscript" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="foreground" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="background" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="firstLineIndent" type="{http://www.w3.org/2001/XMLSchema}float" minOccurs="0"/>
 *         &lt;element name="leftIndent" type="{http://www.w3.org/2001/XMLSchema}float" minOccurs="0"/>
 *         &lt;element name="rightIndent" type="{http://www.w3.org/2001/XMLSchema}float" minOccurs="0"/>
 *         &lt;element name="lineSpacing" type="{http://www.w3.org/2001/XMLSchema}float" minOccurs="0"/>
 *         &lt;element name="spaceAbove" type="{http://www.w3.org/2001/XMLSchema}float" minOccurs="0"/>
 *         &lt;element name="spaceBelow" type="{http://www.w3.org/2001/XMLSchema}float" minOccurs="0"/>
 *         &lt;element name="alignment" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="tabSet" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="styleNames" type="{}JAXBStyleNames"/>
 *       &lt;/sequence>
 *       &lt;attribute name="ID" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="parentID" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="styleType" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="styleOrigin" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JAXBStyle", propOrder = { "fontFamily", "fontSize", "bold",
		"italic", "underline", "strikeThrough", "superscript", "subscript",
		"foreground", "background", "firstLineIndent", "leftIndent",
		"rightIndent", "lineSpacing", "spaceAbove", "spaceBelow", "alignment",
		"tabSet", "styleNames" })
public class JAXBStyle {

	// Every formatting field is a boxed type, so null means the element is absent and the
	// attribute is not set, which differs from false or 0.
	protected String fontFamily;
	// The size is a whole number, unlike the float paragraph measures below.
	protected Integer fontSize;
	protected Boolean bold;
	protected Boolean italic;
	protected Boolean underline;
	protected Boolean strikeThrough;
	protected Boolean superscript;
	protected Boolean subscript;
	// Colours are kept as strings; their format is decided by the code that converts them.
	protected String foreground;
	protected String background;
	protected Float firstLineIndent;
	protected Float leftIndent;
	protected Float rightIndent;
	protected Float lineSpacing;
	protected Float spaceAbove;
	protected Float spaceBelow;
	// An int code that is assumed to match the StyleConstants alignment values.
	protected Integer alignment;
	// A tab set is kept as a string even though SupportedAttributes does not list tab sets.
	protected String tabSet;
	// The styleNames element must be present, but the list inside it may be empty.
	@XmlElement(required = true)
	protected JAXBStyleNames styleNames;
	@XmlAttribute(name = "ID")
	protected String id;
	@XmlAttribute
	protected String parentID;
	@XmlAttribute
	protected String styleType;
	@XmlAttribute
	protected String styleOrigin;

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
		// Null means no font size was stored, as opposed to a size of zero.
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
		// JAXB boolean getters use the "is" prefix, yet the result is a Boolean that may be null.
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

	/**
	 * Gets the value of the firstLineIndent property.
	 * 
	 * @return possible object is {@link Float }
	 * 
	 */
	public Float getFirstLineIndent() {
		// Null means no indent was stored, which differs from an indent of 0.
		return firstLineIndent;
	}

	/**
	 * Sets the value of the firstLineIndent property.
	 * 
	 * @param value
	 *            allowed object is {@link Float }
	 * 
	 */
	public void setFirstLineIndent(Float value) {
		this.firstLineIndent = value;
	}

	/**
	 * Gets the value of the leftIndent property.
	 * 
	 * @return possible object is {@link Float }
	 * 
	 */
	public Float getLeftIndent() {
		return leftIndent;
	}

	/**
	 * Sets the value of the leftIndent property.
	 * 
	 * @param value
	 *            allowed object is {@link Float }
	 * 
	 */
	public void setLeftIndent(Float value) {
		this.leftIndent = value;
	}

	/**
	 * Gets the value of the rightIndent property.
	 * 
	 * @return possible object is {@link Float }
	 * 
	 */
	public Float getRightIndent() {
		return rightIndent;
	}

	/**
	 * Sets the value of the rightIndent property.
	 * 
	 * @param value
	 *            allowed object is {@link Float }
	 * 
	 */
	public void setRightIndent(Float value) {
		this.rightIndent = value;
	}

	/**
	 * Gets the value of the lineSpacing property.
	 * 
	 * @return possible object is {@link Float }
	 * 
	 */
	public Float getLineSpacing() {
		// Null means no line spacing was stored, which differs from a spacing of 0.
		return lineSpacing;
	}

	/**
	 * Sets the value of the lineSpacing property.
	 * 
	 * @param value
	 *            allowed object is {@link Float }
	 * 
	 */
	public void setLineSpacing(Float value) {
		this.lineSpacing = value;
	}

	/**
	 * Gets the value of the spaceAbove property.
	 * 
	 * @return possible object is {@link Float }
	 * 
	 */
	public Float getSpaceAbove() {
		return spaceAbove;
	}

	/**
	 * Sets the value of the spaceAbove property.
	 * 
	 * @param value
	 *            allowed object is {@link Float }
	 * 
	 */
	public void setSpaceAbove(Float value) {
		this.spaceAbove = value;
	}

	/**
	 * Gets the value of the spaceBelow property.
	 * 
	 * @return possible object is {@link Float }
	 * 
	 */
	public Float getSpaceBelow() {
		return spaceBelow;
	}

	/**
	 * Sets the value of the spaceBelow property.
	 * 
	 * @param value
	 *            allowed object is {@link Float }
	 * 
	 */
	public void setSpaceBelow(Float value) {
		this.spaceBelow = value;
	}

	/**
	 * Gets the value of the alignment property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getAlignment() {
		// Null means no alignment was stored; the value is not checked against the StyleConstants
		// codes.
		return alignment;
	}

	/**
	 * Sets the value of the alignment property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setAlignment(Integer value) {
		this.alignment = value;
	}

	/**
	 * Gets the value of the tabSet property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTabSet() {
		return tabSet;
	}

	/**
	 * Sets the value of the tabSet property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTabSet(String value) {
		this.tabSet = value;
	}

	/**
	 * Gets the value of the styleNames property.
	 * 
	 * @return possible object is {@link JAXBStyleNames }
	 * 
	 */
	public JAXBStyleNames getStyleNames() {
		// May be null on a newly built object even though the schema requires it, so it must be
		// set before marshalling.
		return styleNames;
	}

	/**
	 * Sets the value of the styleNames property.
	 * 
	 * @param value
	 *            allowed object is {@link JAXBStyleNames }
	 * 
	 */
	public void setStyleNames(JAXBStyleNames value) {
		this.styleNames = value;
	}

	/**
	 * Gets the value of the id property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getID() {
		// The getter is named getID, so it does not match the field name id.
		return id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setID(String value) {
		this.id = value;
	}

	/**
	 * Gets the value of the parentID property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getParentID() {
		// Null or absent means the style has no parent.
		return parentID;
	}

	/**
	 * Sets the value of the parentID property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setParentID(String value) {
		this.parentID = value;
	}

	/**
	 * Gets the value of the styleType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getStyleType() {
		// A raw string; converting it can throw for unknown names.
		return styleType;
	}

	/**
	 * Sets the value of the styleType property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setStyleType(String value) {
		this.styleType = value;
	}

	/**
	 * Gets the value of the styleOrigin property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getStyleOrigin() {
		// A raw string; converting it can throw for unknown names.
		return styleOrigin;
	}

	/**
	 * Sets the value of the styleOrigin property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setStyleOrigin(String value) {
		this.styleOrigin = value;
	}

}
