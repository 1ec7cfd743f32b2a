package pl.zenralix.jwordpad.document.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/*
 * <p>Java class for Paragraph complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained
 * within this class.
 * 
 *  <pre>
 * <complexType name="Paragraph">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <choice maxOccurs="unbounded" minOccurs="0">
 *         <element name="text" type="{}Text"/>
 *         <element name="filmComponent" type="{}FilmComponent"/>
 *         <element name="audioComponent" type="{}AudioComponent"/>
 *         <element name="iconComponent" type="{}IconComponent"/>
 *           <element name="icon" type="{}Icon"/>
 *       </choice>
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
 *       <attribute name="firstLineIndent" type="{http://www.w3.org/2001/XMLSchema}float" />
 *       <attribute name="leftIndent" type="{http://www.w3.org/2001/XMLSchema}float" />
 *       <attribute name="rightIndent" type="{http://www.w3.org/2001/XMLSchema}float" />
 *       <attribute name="lineSpacing" type="{http://www.w3.org/2001/XMLSchema}float" />
 *       <attribute name="spaceAbove" type="{http://www.w3.org/2001/XMLSchema}float" />
 *       <attribute name="spaceBelow" type="{http://www.w3.org/2001/XMLSchema}float" />
 *       <attribute name="alignment" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       <attribute name="tabSet" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     </restriction>
 *   </complexContent>
 * </complexType>
 *  
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Paragraph", propOrder = { "textOrIconOrIconComponent" })
public class Paragraph {

	// Each list entry is written as the element matching its class, in list order, so text and
	// embedded components keep their sequence; objects of other classes do not match any mapping
	// here.
	@XmlElements({ @XmlElement(name = "text", type = Text.class), @XmlElement(name = "filmComponent", type = FilmComponent.class),
			@XmlElement(name = "audioComponent", type = AudioComponent.class), @XmlElement(name = "iconComponent", type = IconComponent.class),
			@XmlElement(name = "icon", type = Icon.class) })
	protected List<Object> textOrIconOrIconComponent;
	// Each boxed attribute stays null when absent from the XML and is then left out on save, so
	// null means unset rather than false or zero.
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
	// Colours are kept as plain strings; this class does not check or parse their format.
	@XmlAttribute
	protected String foreground;
	@XmlAttribute
	protected String background;
	// Indents and spacing are Float attributes; no unit or range is enforced here.
	@XmlAttribute
	protected Float firstLineIndent;
	@XmlAttribute
	protected Float leftIndent;
	@XmlAttribute
	protected Float rightIndent;
	@XmlAttribute
	protected Float lineSpacing;
	@XmlAttribute
	protected Float spaceAbove;
	@XmlAttribute
	protected Float spaceBelow;
	// Alignment is stored as a raw int with no range check in this class.
	@XmlAttribute
	protected Integer alignment;
	// The tab set is an opaque string; this class does not parse it.
	@XmlAttribute
	protected String tabSet;

	/**
	 * Gets the value of the textOrIconOrIconComponent property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the textOrIconOrIconComponent property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getTextOrIconOrIconComponent().add(newItem);
	 * </pre>
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Text } {@link FilmComponent } {@link AudioComponent } {@link IconComponent } {@link Icon }
	 * 
	 * 
	 */
	public List<Object> getTextOrIconOrIconComponent() {
		// The list is created lazily, so a paragraph read without child elements still returns an
		// empty, modifiable list rather than null.
		if (textOrIconOrIconComponent == null) {
			textOrIconOrIconComponent = new ArrayList<Object>();
		}
		return this.textOrIconOrIconComponent;
	}

	/**
	 * Gets the value of the startPosition property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getStartPosition() {
		// May be null when the attribute was absent; unboxing it into an int would throw.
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
		// No check is made that the start lies before the end position.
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
		// Returns the Boolean object, so callers must handle null before using it in a condition.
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

}
