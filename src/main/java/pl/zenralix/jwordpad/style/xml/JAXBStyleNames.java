package pl.zenralix.jwordpad.style.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for JAXBStyleNames complex type.
 * 
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;complexType name="JAXBStyleNames">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="jaxbStyleName" type="{}JAXBStyleName" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JAXBStyleNames", propOrder = { "jaxbStyleName" })
public class JAXBStyleNames {

	// Created lazily, so it stays null until the getter is first called or the list is filled by
	// unmarshalling.
	protected List<JAXBStyleName> jaxbStyleName;

	/**
	 * Gets the value of the jaxbStyleName property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the jaxbStyleName property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getJaxbStyleName().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link JAXBStyleName }.
	 * 
	 * 
	 */
	public List<JAXBStyleName> getJaxbStyleName() {
		// Creates the list on first use so that callers never receive null.
		if (jaxbStyleName == null) {
			jaxbStyleName = new ArrayList<JAXBStyleName>();
		}
		// This is the live list, so adding to it changes what is marshalled.
		return this.jaxbStyleName;
	}

}
