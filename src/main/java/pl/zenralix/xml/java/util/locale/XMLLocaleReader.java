/*
 * Turns XML documents into java.util.Locale values: each stream overload unmarshals a JAXBLocale
 * through JAXBReader with this package's context and schema, then builds a Locale from its
 * language, country and variant strings.
 */
package pl.zenralix.xml.java.util.locale;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.util.Locale;

import javax.xml.bind.JAXBException;

import org.xml.sax.SAXException;

import pl.zenralix.xml.JAXBReader;

public class XMLLocaleReader {

	private final static String JAXB_CONTEXT_PATH
				= "pl.zenralix.xml.java.util.locale";
	/**
	 * Resolved against the working directory and consulted only when validate is true.
	 */
	private final static String SCHEMA_FILE_PATH
				= "bin/pl/zenralix/xml/java/util/locale/JAXBLocale.xsd";

	/** Read Locale from reader. */
	public static Locale getLocale(Reader reader, boolean validate)
			throws JAXBException,
				   SAXException
	{
		// A null result from JAXBReader.read leads to NullPointerException inside the conversion
		// below.
		JAXBLocale jaxbLocale = (JAXBLocale)
			JAXBReader.read(reader, validate, JAXB_CONTEXT_PATH, SCHEMA_FILE_PATH);
		return getLocale(jaxbLocale);
	}
	
	/** Read Locale from input stream. */
	public static Locale getLocale(InputStream is, boolean validate)
			throws JAXBException,
				   SAXException
	{
		JAXBLocale jaxbLocale = (JAXBLocale)
			JAXBReader.read(is, validate, JAXB_CONTEXT_PATH, SCHEMA_FILE_PATH);
		return getLocale(jaxbLocale);
	}
	
	/** Read Locale from file input stream. */
	public static Locale getLocale(FileInputStream fis, boolean validate)
			throws JAXBException,
				   SAXException
	{
		JAXBLocale jaxbLocale = (JAXBLocale)
			JAXBReader.read(fis, validate, JAXB_CONTEXT_PATH, SCHEMA_FILE_PATH);
		return getLocale(jaxbLocale);
	}
	
	/**
	 * The Locale constructor rejects null parts with NullPointerException, hence the asserts;
	 * empty strings are allowed, so language "pl", country "PL" and variant "" give pl_PL. The
	 * constructor takes language before country, unlike the getter order above.
	 */
	public static Locale getLocale(JAXBLocale jaxbLocale) {
		String country = jaxbLocale.getCountry(),
			   language = jaxbLocale.getLanguage(),
			   variant = jaxbLocale.getVariant();
		assert country != null : "Country is null!";
		assert language != null : "Language is null!";
		assert variant != null : "Variant is null!";
		return new Locale(language, country, variant);
	}
}
