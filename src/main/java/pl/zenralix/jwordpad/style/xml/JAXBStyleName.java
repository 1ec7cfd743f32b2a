package pl.zenralix.jwordpad.style.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for JAXBStyleName complex type.
 * 
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;complexType name="JAXBStyleName">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="locale" type="{}JAXBLocale"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JAXBStyleName", propOrder = { "locale", "name" })
public class JAXBStyleName {

	// Both elements are required and must appear in the order locale, then name.
	@XmlElement(required = true)
	protected JAXBLocale locale;
	@XmlElement(required = true)
	protected String name;

	/**
	 * Gets the value of the locale property.
	 * 
	 * @return possible object is {@link JAXBLocale }
	 * 
	 */
	public JAXBLocale getLocale() {
		// Needs conversion to java.util.Locale, for example by the language, country and variant
		// constructor.
		return locale;
	}

	/**
	 * Sets the value of the locale property.
	 * 
	 * @param value
	 *            allowed object is {@link JAXBLocale }
	 * 
	 */
	public void setLocale(JAXBLocale value) {
		this.locale = value;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		// The name is shown for the locale above; it is a display name and not the style ID.
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		// This value is written as the name element when the object is marshalled.
		this.name = value;
	}

}
