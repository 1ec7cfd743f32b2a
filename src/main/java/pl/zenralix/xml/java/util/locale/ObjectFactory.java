/*
 * JAXB registry for the locale package: it supplies empty JAXBLocale instances and wraps a value
 * as the root element jaxbLocale with no namespace. This is the JAXBElement form that JAXBReader
 * unwraps when reading.
 */
package pl.zenralix.xml.java.util.locale;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	private final static QName _JaxbLocale_QNAME = new QName("", "jaxbLocale");
	
	public ObjectFactory() {
	}
	public JAXBLocale createJAXBLocale() {
		return new JAXBLocale();
	}
	@XmlElementDecl(namespace = "", name = "jaxbLocale")
	public JAXBElement<JAXBLocale> createJaxbLocale(pl.zenralix.xml.java.util.locale.JAXBLocale value) {
		// A null scope is stored by JAXBElement as global scope, marking jaxbLocale as a top-level
		// element rather than one nested in another type.
		return new JAXBElement<JAXBLocale>(_JaxbLocale_QNAME, JAXBLocale.class, null, value);
	}
}
