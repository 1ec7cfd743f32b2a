package pl.zenralix.jwordpad.style.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for JAXBLocale complex type.
 * 
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;complexType name="JAXBLocale">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element name="country" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="language" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="variant" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/all>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JAXBLocale", propOrder = {})
public class JAXBLocale {

	// All three parts are required by the schema; a missing country or variant should be written
	// as an empty element.
	@XmlElement(required = true)
	protected String country;
	@XmlElement(required = true)
	protected String language;
	@XmlElement(required = true)
	protected String variant;

	/**
	 * Gets the value of the country property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCountry() {
		// Null when the element was absent from the input, since JAXB only validates it against a
		// schema when one is set.
		return country;
	}

	/**
	 * Sets the value of the country property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCountry(String value) {
		// This value is written as the country element when the object is marshalled.
		this.country = value;
	}

	/**
	 * Gets the value of the language property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLanguage() {
		return language;
	}

	/**
	 * Sets the value of the language property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLanguage(String value) {
		// This value is written as the language element when the object is marshalled.
		this.language = value;
	}

	/**
	 * Gets the value of the variant property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVariant() {
		return variant;
	}

	/**
	 * Sets the value of the variant property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVariant(String value) {
		// This value is written as the variant element when the object is marshalled.
		this.variant = value;
	}

}
