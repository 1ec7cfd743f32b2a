/*
 * Serializes java.util.Locale values as XML: getJAXBLocale copies a locale's country, language and
 * variant into a JAXBLocale from the shared ObjectFactory. Each write overload passes that object
 * to JAXBWriter with this package's context and schema path.
 */
package pl.zenralix.xml.java.util.locale;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Locale;

import javax.xml.bind.JAXBException;

import org.xml.sax.SAXException;

import pl.zenralix.xml.JAXBWriter;

public class XMLLocaleWriter {

	/**
	 * The factory holds no per-call state, so one static instance serves every write.
	 */
	private final static ObjectFactory objFactory = new ObjectFactory();
	private final static String JAXB_CONTEXT_PATH
				= "pl.zenralix.xml.java.util.locale";
	private final static String SCHEMA_FILE_PATH
				= "bin/pl/zenralix/xml/java/util/locale/JAXBLocale.xsd";

	/** Write Locale to writer. */
	public static void write(Locale locale, Writer writer, boolean validate)
			throws JAXBException,
				   SAXException
	{
		JAXBWriter.write(getJAXBLocale(locale), writer, validate,
				JAXB_CONTEXT_PATH, SCHEMA_FILE_PATH);
	}

	/** Write Locale to output stream. */
	public static void write(Locale locale, OutputStream os, boolean validate)
			throws JAXBException,
				   SAXException
	{
		JAXBWriter.write(getJAXBLocale(locale), os, validate,
				JAXB_CONTEXT_PATH, SCHEMA_FILE_PATH);
	}

	/** Write Locale to file output stream. */
	public static void write(Locale locale, FileOutputStream fos, boolean validate)
			throws JAXBException,
				   SAXException
	{
		JAXBWriter.write(getJAXBLocale(locale), fos, validate,
				JAXB_CONTEXT_PATH, SCHEMA_FILE_PATH);
	}

	/**
	 * Locale getters return an empty string for a missing part, never null, so Locale("en") is
	 * written with country and variant as empty strings and every field is set; with assertions
	 * disabled a null locale throws NullPointerException here.
	 */
	public static JAXBLocale getJAXBLocale(Locale locale) {
		assert locale != null : "Locale is null !";
		JAXBLocale jaxbLocale = objFactory.createJAXBLocale();
		jaxbLocale.setCountry(locale.getCountry());
		jaxbLocale.setLanguage(locale.getLanguage());
		jaxbLocale.setVariant(locale.getVariant());
		return jaxbLocale;
	}
}
