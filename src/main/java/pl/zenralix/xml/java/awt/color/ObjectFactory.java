/*
 * JAXB registry for the color package: it tells the context how to create a JAXBColor and how to
 * wrap one as the root element jaxbColor with no namespace. This is the wrapper that JAXBReader
 * expects to unwrap.
 */
package pl.zenralix.xml.java.awt.color;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	private final static QName _JaxbColor_QNAME = new QName("", "jaxbColor");

	public ObjectFactory() {
	}
	public JAXBColor createJAXBColor() {
		return new JAXBColor();
	}

	@XmlElementDecl(namespace = "", name = "jaxbColor")
	public JAXBElement<JAXBColor> createJaxbColor(JAXBColor value) {
		// The JAXBElement constructor stores a null scope as global scope, so jaxbColor is a
		// top-level element declaration.
		return new JAXBElement<JAXBColor>(_JaxbColor_QNAME, JAXBColor.class, null, value);
	}
}
