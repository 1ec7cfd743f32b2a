/*
 * Turns XML documents into java.awt.Color values: each stream overload unmarshals a JAXBColor
 * through JAXBReader with this package's context and schema, then converts it by its red, green
 * and blue components.
 */
package pl.zenralix.xml.java.awt.color;

import java.awt.Color;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Reader;

import javax.xml.bind.JAXBException;

import org.xml.sax.SAXException;

import pl.zenralix.xml.JAXBReader;

public class XMLColorReader {

	private final static String JAXB_CONTEXT_PATH
				= "pl.zenralix.xml.java.awt.color";
	/**
	 * Resolved against the working directory, and opened only when validate is true.
	 */
	private final static String SCHEMA_FILE_PATH
				= "bin/pl/zenralix/xml/java/awt/color/JAXBColor.xsd";

	/** Read Color from reader. */
	public static Color getColor(Reader reader, boolean validate)
			throws JAXBException,
				   SAXException
	{
		// If JAXBReader.read returns null, the conversion below throws NullPointerException at the
		// first getter.
		JAXBColor jaxbColor = (JAXBColor)
			JAXBReader.read(reader, validate, JAXB_CONTEXT_PATH, SCHEMA_FILE_PATH);
		return getColor(jaxbColor);
	}

	/** Read Color from input stream. */
	public static Color getColor(InputStream is, boolean validate)
			throws JAXBException,
				   SAXException
	{
		JAXBColor jaxbColor = (JAXBColor)
			JAXBReader.read(is, validate, JAXB_CONTEXT_PATH, SCHEMA_FILE_PATH);
		return getColor(jaxbColor);
	}

	/** Read Color from file input stream. */
	public static Color getColor(FileInputStream fis, boolean validate)
			throws JAXBException,
				   SAXException
	{
		JAXBColor jaxbColor = (JAXBColor)
			JAXBReader.read(fis, validate, JAXB_CONTEXT_PATH, SCHEMA_FILE_PATH);
		return getColor(jaxbColor);
	}

	/**
	 * The three-argument Color constructor makes an opaque color and throws
	 * IllegalArgumentException if any component lies outside 0 to 255, for example red 256.
	 */
	public static Color getColor(JAXBColor jaxbColor) {
		int red = jaxbColor.getRed(), green = jaxbColor.getGreen(),
			blue = jaxbColor.getBlue();
		return new Color(red, green, blue);
	}
}
