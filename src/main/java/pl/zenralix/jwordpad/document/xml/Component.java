package pl.zenralix.jwordpad.document.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for Component complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="Component">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="nameAttribute" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="resolveAttribute" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="fontFamily" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="fontSize" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="bold" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="italic" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="underline" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="strikeThrough" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="superscript" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="subscript" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="foreground" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="background" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Component", propOrder = {
	"value"
})
@XmlSeeAlso({
	// Lets JAXB recognise these subclasses when a Component field holds one. It writes their
	// xsi:type and reads them back as the right class.
	FilmComponent.class,
	AudioComponent.class,
	IconComponent.class
})
public class Component {

    // The element's text content. The remaining fields are attributes, and null attributes are
    // left out of the XML.
    @XmlValue
    protected String value;
    @XmlAttribute
    protected String nameAttribute;
    @XmlAttribute
    protected String resolveAttribute;
    @XmlAttribute
    protected String fontFamily;
    // Null means no size was stored, which is different from size 0.
    @XmlAttribute
    protected Integer fontSize;
    // The style flags are Boolean, so null means "not stated" rather than false.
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
    // Colour kept as a string. This class does not check its format.
    @XmlAttribute
    protected String foreground;
    // Colour kept as a string, like foreground. Null leaves the attribute out.
    @XmlAttribute
    protected String background;

    /**
     * Gets the value of the value property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getValue() {
        // May be null when the element had no text content.
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the nameAttribute property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getNameAttribute() {
        return nameAttribute;
    }

    /**
     * Sets the value of the nameAttribute property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setNameAttribute(String value) {
        this.nameAttribute = value;
    }

    /**
     * Gets the value of the resolveAttribute property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getResolveAttribute() {
        return resolveAttribute;
    }

    /**
     * Sets the value of the resolveAttribute property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setResolveAttribute(String value) {
        this.resolveAttribute = value;
    }

    /**
     * Gets the value of the fontFamily property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getFontFamily() {
        return fontFamily;
    }

    /**
     * Sets the value of the fontFamily property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setFontFamily(String value) {
        this.fontFamily = value;
    }

    /**
     * Gets the value of the fontSize property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getFontSize() {
        return fontSize;
    }

    /**
     * Sets the value of the fontSize property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setFontSize(Integer value) {
        this.fontSize = value;
    }

    /**
     * Gets the value of the bold property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isBold() {
        return bold;
    }

    /**
     * Sets the value of the bold property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setBold(Boolean value) {
        this.bold = value;
    }

    /**
     * Gets the value of the italic property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isItalic() {
        return italic;
    }

    /**
     * Sets the value of the italic property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setItalic(Boolean value) {
        this.italic = value;
    }

    /**
     * Gets the value of the underline property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isUnderline() {
        return underline;
    }

    /**
     * Sets the value of the underline property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setUnderline(Boolean value) {
        this.underline = value;
    }

    /**
     * Gets the value of the strikeThrough property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isStrikeThrough() {
        return strikeThrough;
    }

    /**
     * Sets the value of the strikeThrough property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setStrikeThrough(Boolean value) {
        this.strikeThrough = value;
    }

    /**
     * Gets the value of the superscript property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isSuperscript() {
        return superscript;
    }

    /**
     * Sets the value of the superscript property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setSuperscript(Boolean value) {
        this.superscript = value;
    }

    /**
     * Gets the value of the subscript property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isSubscript() {
        return subscript;
    }

    /**
     * Sets the value of the subscript property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setSubscript(Boolean value) {
        this.subscript = value;
    }

    /**
     * Gets the value of the foreground property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getForeground() {
        return foreground;
    }

    /**
     * Sets the value of the foreground property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setForeground(String value) {
        this.foreground = value;
    }

    /**
     * Gets the value of the background property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getBackground() {
        return background;
    }

    /**
     * Sets the value of the background property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setBackground(String value) {
        this.background = value;
    }

}
