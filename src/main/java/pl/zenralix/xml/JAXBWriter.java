/*
 * Marshals a JAXB-bound object to indented XML text, optionally validating it against a W3C XML
 * Schema file while marshalling. The write overloads delegate to writeObject. On every call
 * writeObject creates a new context and marshaller and chooses the marshal variant from the
 * destination's runtime type. Each overload's parameter type matches a branch of writeObject, so
 * the checked UnsupportedWriterException is turned into an assertion rather than declared.
 */
package pl.zenralix.xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Writer;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.SAXException;

public class JAXBWriter {

	public static void writeObject(Object jaxbElement, Object writerObj,
		boolean validate, String jaxbContextPath, String schemaFilePath)
		throws JAXBException,
			   SAXException,
			   UnsupportedWriterException
	{
		JAXBContext jaxbContext = JAXBContext.newInstance(jaxbContextPath);
		Marshaller marshaller = jaxbContext.createMarshaller();
		SchemaFactory schemaFactory = SchemaFactory.newInstance(
				XMLConstants.W3C_XML_SCHEMA_NS_URI);
		if (validate) {
			// With validate false the schema path is never touched, so it may be null.
			Schema schema = schemaFactory.newSchema(new File(schemaFilePath));
			marshaller.setSchema(schema);
		}
		// Pretty-printing is set on every call, so each write produces indented, line-broken
		// output whether or not validation is on.
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, new Boolean(true));
		// The Writer test comes first, so a character sink is used whenever the destination is
		// one; otherwise the byte-stream variant is used.
		if (writerObj instanceof Writer)
			marshaller.marshal(jaxbElement, (Writer)writerObj);
		else if (writerObj instanceof OutputStream)
			marshaller.marshal(jaxbElement, (OutputStream)writerObj);
		else if (writerObj instanceof FileOutputStream)
			marshaller.marshal(jaxbElement, (FileOutputStream)writerObj);
		else
			throw new UnsupportedWriterException(
					"Unsuppored writerObj; writerObj = " + writerObj);
	}

	public static void write(Object jaxbElement, Writer writer, boolean validate,
		String jaxbContextPath, String schemaFilePath)
		throws JAXBException,
			   SAXException
	{
		try {
			writeObject(jaxbElement, writer, validate, jaxbContextPath, schemaFilePath);
		} catch (pl.zenralix.xml.UnsupportedWriterException e) {
			// Only a null destination reaches here; with assertions disabled the exception is
			// swallowed and nothing is written.
			assert false : "UnsupportedWriterException with message: \"" + e.getMessage() + "\"";
		}
	}
	public static void write(Object jaxbElement, OutputStream os, boolean validate,
		String jaxbContextPath, String schemaFilePath)
		throws JAXBException,
			   SAXException
	{
		try {
			writeObject(jaxbElement, os, validate, jaxbContextPath, schemaFilePath);
		} catch (pl.zenralix.xml.UnsupportedWriterException e) {
			assert false : "UnsupportedWriterException with message: \"" + e.getMessage() + "\"";
		}
	}
	public static void write(Object jaxbElement, FileOutputStream fos, boolean validate,
		String jaxbContextPath, String schemaFilePath)
		throws JAXBException,
			   SAXException
	{
		try {
			writeObject(jaxbElement, fos, validate, jaxbContextPath, schemaFilePath);
		} catch (pl.zenralix.xml.UnsupportedWriterException e) {
			assert false : "UnsupportedWriterException with message: \"" + e.getMessage() + "\"";
		}
	}
}
