package pl.zenralix.jwordpad.style.xml;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each JAXB-bound complex object
 * derived from this schema.
 * 
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * An empty namespace URI, which matches the unqualified element names in the schema.
	 */
	private final static QName JAXB_STYLES_QNAME = new QName("", "jaxbStyles");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: pl.zenralix.jwordpad.style.xml
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link JAXBLocale }
	 * 
	 */
	public JAXBLocale createJAXBLocale() {
		// JAXB uses this factory during unmarshalling when it creates JAXBLocale instances.
		return new JAXBLocale();
	}

	/**
	 * Create an instance of {@link JAXBStyles }
	 * 
	 */
	public JAXBStyles createJAXBStyles() {
		// JAXB uses this factory during unmarshalling when it creates JAXBStyles instances.
		return new JAXBStyles();
	}

	/**
	 * Create an instance of {@link JAXBStyle }
	 * 
	 */
	public JAXBStyle createJAXBStyle() {
		// JAXB uses this factory during unmarshalling when it creates JAXBStyle instances.
		return new JAXBStyle();
	}

	/**
	 * Create an instance of {@link JAXBStyleName }
	 * 
	 */
	public JAXBStyleName createJAXBStyleName() {
		// JAXB uses this factory during unmarshalling when it creates JAXBStyleName instances.
		return new JAXBStyleName();
	}

	/**
	 * Create an instance of {@link JAXBStyleNames }
	 * 
	 */
	public JAXBStyleNames createJAXBStyleNames() {
		// JAXB uses this factory during unmarshalling when it creates JAXBStyleNames instances.
		return new JAXBStyleNames();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link JAXBStyles }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "jaxbStyles")
	public JAXBElement<JAXBStyles> createJaxbStyles(JAXBStyles value) {
		// The null scope marks this as a global element, which allows JAXBStyles to be marshalled
		// under the root name jaxbStyles.
		return new JAXBElement<JAXBStyles>(JAXB_STYLES_QNAME, JAXBStyles.class,
				null, value);
	}

}
