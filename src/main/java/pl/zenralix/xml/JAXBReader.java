/*
 * Unmarshals XML into a Java object through JAXB, optionally checking it against a W3C XML Schema
 * loaded from a file path. The three typed read overloads all delegate to readObject. On every
 * call readObject builds a fresh context and unmarshaller, picks the unmarshal variant by the
 * runtime type of the source, and unwraps the JAXBElement it gets back. Each overload's parameter
 * type matches a branch of readObject, so the overloads turn the checked
 * UnsupportedReaderException into an assertion instead of declaring it.
 */
package pl.zenralix.xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Reader;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.SAXException;

public class JAXBReader {

	public static Object readObject(Object readerObj, boolean validate, String jaxbContextPath, String schemaFilePath)
		throws JAXBException,
			   SAXException,
			   UnsupportedReaderException
	{
		JAXBContext jaxbContext = JAXBContext.newInstance(jaxbContextPath);
		Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
		SchemaFactory schemaFactory = SchemaFactory.newInstance(
											XMLConstants.W3C_XML_SCHEMA_NS_URI);
		if (validate) {
			// The schema file is read only when validation is requested, so schemaFilePath may be
			// null when validate is false.
			Schema schema = schemaFactory.newSchema(new File(schemaFilePath));
			unmarshaller.setSchema(schema);
		}
	    // Every branch assumes the document's root comes back as a JAXBElement wrapper, as built
	    // by an ObjectFactory @XmlElementDecl method, and returns the object it wraps.
	    if (readerObj instanceof Reader)
			return ((JAXBElement)unmarshaller.unmarshal((Reader)readerObj)).getValue();
		if (readerObj instanceof InputStream)
			return ((JAXBElement)unmarshaller.unmarshal((InputStream)readerObj)).getValue();
		if (readerObj instanceof FileInputStream)
			return ((JAXBElement)unmarshaller.unmarshal((FileInputStream)readerObj)).getValue();
		// Reached when readerObj is null or of another type, after the context and schema have
		// already been built.
		throw new UnsupportedReaderException("Unsuppored readerObj; readerObj = " + readerObj);
	}
	
	public static Object read(Reader reader, boolean validate, String jaxbContextPath, String schemaFilePath)
		throws JAXBException,
			   SAXException
	{
		try {
			return readObject(reader, validate, jaxbContextPath, schemaFilePath);
		} catch (pl.zenralix.xml.UnsupportedReaderException e) {
			// A null reader fails every instanceof test, so this fires on null input; with
			// assertions disabled the method falls through and returns null.
			assert false : "UnsupportedReaderException with message: \"" + e.getMessage() + "\"";
		}
		return null;
	}
	public static Object read(InputStream is, boolean validate, String jaxbContextPath, String schemaFilePath)
		throws JAXBException,
			   SAXException
	{
		try {
			return readObject(is, validate, jaxbContextPath, schemaFilePath);
		} catch (pl.zenralix.xml.UnsupportedReaderException e) {
			assert false : "UnsupportedReaderException with message: \"" + e.getMessage() + "\"";
		}
		return null;
	}
	public static Object read(FileInputStream fis, boolean validate, String jaxbContextPath, String schemaFilePath)
		throws JAXBException,
			   SAXException
	{
		try {
			return readObject(fis, validate, jaxbContextPath, schemaFilePath);
		} catch (pl.zenralix.xml.UnsupportedReaderException e) {
			assert false : "UnsupportedReaderException with message: \"" + e.getMessage() + "\"";
		}
		return null;
	}
}
