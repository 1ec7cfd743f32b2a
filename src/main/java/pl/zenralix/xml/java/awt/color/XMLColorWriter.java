/*
 * Serializes java.awt.Color values as XML: getJAXBColor copies a color's red, green and blue into
 * a JAXBColor made by the shared ObjectFactory. Each write overload then hands that object to
 * JAXBWriter with this package's context and schema path.
 */
package pl.zenralix.xml.java.awt.color;

import java.awt.Color;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Writer;

import javax.xml.bind.JAXBException;

import org.xml.sax.SAXException;

import pl.zenralix.xml.JAXBWriter;

public class XMLColorWriter {

	/**
	 * The factory keeps no per-call state, since each create call returns a new object, so one
	 * static instance serves every write.
	 */
	private final static ObjectFactory objFactory = new ObjectFactory();
	private final static String JAXB_CONTEXT_PATH
				= "pl.zenralix.xml.java.awt.color";
	private final static String SCHEMA_FILE_PATH
				= "bin/pl/zenralix/xml/java/awt/color/JAXBColor.xsd";

	/** Write Color to writer. */
	public static void write(Color color, Writer writer, boolean validate)
			throws JAXBException,
				   SAXException
	{
		JAXBWriter.write(getJAXBColor(color), writer, validate,
				JAXB_CONTEXT_PATH, SCHEMA_FILE_PATH);
	}

	/** Write Color to output stream. */
	public static void write(Color color, OutputStream os, boolean validate)
			throws JAXBException,
				   SAXException
	{
		JAXBWriter.write(getJAXBColor(color), os, validate,
				JAXB_CONTEXT_PATH, SCHEMA_FILE_PATH);
	}

	/** Write Color to file output stream. */
	public static void write(Color color, FileOutputStream fos, boolean validate)
			throws JAXBException,
				   SAXException
	{
		JAXBWriter.write(getJAXBColor(color), fos, validate,
				JAXB_CONTEXT_PATH, SCHEMA_FILE_PATH);
	}

	/**
	 * Alpha is not copied, so new Color(10, 20, 30, 128) is written as 10, 20, 30 and reads back
	 * fully opaque through XMLColorReader; with assertions disabled a null color fails with
	 * NullPointerException at the first getter.
	 */
	public static JAXBColor getJAXBColor(Color color) {
		assert color != null : "Color is null !";
		JAXBColor jaxbColor;
		jaxbColor = objFactory.createJAXBColor();
		jaxbColor.setRed(color.getRed());
		jaxbColor.setGreen(color.getGreen());
		jaxbColor.setBlue(color.getBlue());
		return jaxbColor;
	}
}
