package pl.zenralix.jwordpad.style.xml;

import java.awt.Color;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.xml.bind.JAXBException;

import org.xml.sax.SAXException;

import pl.zenralix.jwordpad.style.ExStyleConstants;
import pl.zenralix.jwordpad.style.StyleContextAPI;
import pl.zenralix.jwordpad.style.StyleOrigin;
import pl.zenralix.jwordpad.style.StyleType;
import pl.zenralix.utils.text.Converter;
import pl.zenralix.xml.JAXBWriter;

/**
 * This class provides only a couple of static methods allowing to write
 * style data of a {@link StyleContext} object to the file.
 *
 */
public class XMLWriter {

	/** Logger for this class */
	private static Logger log =
		Logger.getLogger("pl.zenralix.jwordpad.style.xml.XMLWriter");

	/** Object factory used to create JAXB objects */
	private static final ObjectFactory objFactory = new ObjectFactory();

	/** JAXB context path for writing */
	private static final String JAXB_CONTEXT_PATH =
		"pl.zenralix.jwordpad.style.xml";

	/** Schema location used to validate XML document */
	private static final String SCHEMA_FILE_PATH =
		"bin/pl/zenralix/jwordpad/style/xml/JAXBStyleContext.xsd";
	
	/**
	 * This method writes document XML representing given {@code StyleContext}
	 * object to a file represented by given Writer object. Given object should
	 * contain all styles and various information about styles. When writing
	 * we can validate output with given XML Schema file.
	 * @param sc
	 * {@code StyleContext} object containing style-definitions that should be
	 * written.
	 * @param writer
	 * {@code Writer} object able to write to a file.
	 * @param validate
	 * Flag indicating if output should be validated.
	 * @throws JAXBException
	 * For many errors during writing XML to file.
	 * @throws SAXException
	 */
	public static void write(StyleContext sc, Writer writer,
			boolean validate) throws JAXBException, SAXException {
		// The same context path and schema as the reader are used, so written files are meant to
		// be readable by XMLReader.
		JAXBWriter.write(getJAXBStyles(sc), writer, validate,
			JAXB_CONTEXT_PATH, SCHEMA_FILE_PATH);
	}

	/**
	 * This method writes document XML representing given {@code StyleContext}
	 * object to a file represented by given OutputStream object. Given object
	 * should contain all styles and various information about styles. When
	 * writing we can validate output with given XML Schema file.
	 * @param sc
	 * {@code StyleContext} object containing style-definitions that should be
	 * written.
	 * @param os
	 * {@code OutputStream} object able to write to a file.
	 * @param validate
	 * Flag indicating if output should be validated.
	 * @throws JAXBException
	 * For many errors during writing XML to file.
	 * @throws SAXException
	 */
	public static void write(StyleContext sc, OutputStream os,
			boolean validate) throws JAXBException, SAXException {
		JAXBWriter.write(getJAXBStyles(sc), os, validate,
			JAXB_CONTEXT_PATH, SCHEMA_FILE_PATH);
	}

	/**
	 * This method writes document XML representing given {@code StyleContext}
	 * object to a file represented by given FileOutputStream object. Given
	 * object should contain all styles and various information about styles.
	 * When writing we can validate output with given XML Schema file.
	 * @param sc
	 * {@code StyleContext} object containing style-definitions that should be
	 * written.
	 * @param fos
	 * {@code FileOutputStream} object able to write to a file.
	 * @param validate
	 * Flag indicating if output should be validated.
	 * @throws JAXBException
	 * For many errors during writing XML to file.
	 * @throws SAXException
	 */
	public static void write(StyleContext sc, FileOutputStream fos,
			boolean validate) throws JAXBException, SAXException {
		JAXBWriter.write(getJAXBStyles(sc), fos, validate,
			JAXB_CONTEXT_PATH, SCHEMA_FILE_PATH);
	}

	/**
	 * This method creates {@code JAXBStyles} object basing on given
	 * {@code StyleContext}. Thanks to JAXB API and method might be then written
	 * to an XML file.
	 * @param sc
	 * {@code StyleContext} object from which JAXBStyles object should be
	 * created.
	 * @return
	 * {@code JAXBStyles} object which might be written to XML.
	 */
	public static JAXBStyles getJAXBStyles(StyleContext sc) {
		// A null context still yields a valid, empty root object, so writing produces an empty
		// style document instead of failing.
		if(sc == null) {
			return objFactory.createJAXBStyles();
		}
		JAXBStyles jaxbStyles = objFactory.createJAXBStyles();
		/*
		 * Get list from JAXBStyles object. We will be adding JAXBStyle objects
		 * to this list.
		 */
		List<JAXBStyle> jaxbStylesList = jaxbStyles.getJaxbStyle();
		/* Copy all styles to jaxbStylesList */
		Iterator<StyleContext.NamedStyle> namedStylesIter =
			StyleContextAPI.getNamedStyles(sc).iterator();
		// Styles are written in the order the context returns them; a child may precede its
		// parent, which the reader tolerates.
		while(namedStylesIter.hasNext()) {
			StyleContext.NamedStyle namedStyle = namedStylesIter.next();
			String ID = namedStyle.getName();
			// Null for root styles; the parent is stored by name only, so the written file links
			// styles through IDs.
			String parentID = StyleContextAPI.getNamedStyleParentName(namedStyle);
			StyleType styleType = ExStyleConstants.getStyleType(namedStyle);
			// Missing type or origin is written as null, which matches the reader leaving those
			// attributes unset.
			String styleTypeString = (styleType == null) ? null :
				styleType.toString();
			StyleOrigin styleOrigin = ExStyleConstants.getStyleOrigin(namedStyle);
			String styleOriginString =
				(styleOrigin == null) ? null : styleOrigin.toString();
			HashMap<Locale, String> styleNames =
				ExStyleConstants.getUserStyleNames(namedStyle);
			JAXBStyleNames jaxbStyleNames = createJAXBStyleNames(styleNames);
			/* create JAXBStyle object to be saved to styles list */
			JAXBStyle jaxbStyle = objFactory.createJAXBStyle();
			jaxbStyle.setID(ID);
			jaxbStyle.setParentID(parentID);
			jaxbStyle.setStyleType(styleTypeString);
			jaxbStyle.setStyleOrigin(styleOriginString);
			jaxbStyle.setStyleNames(jaxbStyleNames);
			addFormattingAttributes(namedStyle, jaxbStyle);
			jaxbStylesList.add(jaxbStyle);
		}
		return jaxbStyles;
	}

	/**
	 * This method is used to convert {@code java.util.HashMap} (storing various
	 * names - for localized names - for the style) to {@code JAXBStyleNames}
	 * object which might be later written to XML file.
	 * @param map
	 * {@code HashMap} from which JAXBStyleNames object must be created.
	 * @return
	 * {@code JAXBStyleNames} object created from given map. This object might
	 * be written to XML file
	 * @see HashMap
	 * @see JAXBStyleNames
	 */
	private static JAXBStyleNames
			createJAXBStyleNames(HashMap<Locale, String> map) {
		JAXBStyleNames jaxbStyleNames = objFactory.createJAXBStyleNames();
		// Returns an empty, non-null names element so every written style has one, mirroring the
		// reader always setting the names map.
		if(map == null) {
			return jaxbStyleNames;
		}
		Set<Locale> keys = map.keySet();
		if(keys == null) {
			return jaxbStyleNames;
		}
		// HashMap iteration order is unspecified, so the order of localized names in the output
		// may vary between runs.
		Iterator<Locale> keysIter = keys.iterator();
		while(keysIter.hasNext()) {
			Locale locale = keysIter.next();
			JAXBStyleName jaxbStyleName =
				createJAXBStyleName(locale, map.get(locale));
			jaxbStyleNames.getJaxbStyleName().add(jaxbStyleName);
		}
		return jaxbStyleNames;
	}

	/**
	 * This method creates {@code JAXBStyleName} object (representing
	 * illusion-name of style) from given {@code Locale} and {@code String}
	 * objects.
	 * @param locale
	 * {@code Locale} for which name is valid.
	 * @param name
	 * {@code String} representation of style name. It is the name of this
	 * style
	 * in the user prefered language.
	 * @return
	 * {@code JAXBStyleName} object basing on given data from {@code Locale}
	 * object and {@code String} name of the style.
	 * @see JAXBStyleName
	 * @see JAXBLocale
	 */
	private static JAXBStyleName createJAXBStyleName(Locale locale, String name) {
		JAXBLocale jaxbLocale = createJAXBLocale(locale);
		JAXBStyleName jaxbStyleName = objFactory.createJAXBStyleName();
		jaxbStyleName.setLocale(jaxbLocale);
		jaxbStyleName.setName(name);
		return jaxbStyleName;
	}

	/**
	 * This method is used to convert {@code Locale} object to
	 * {@code JAXBLocale} object.
	 * @param locale
	 * {@code Locale} object which must be converted to JAXBLocale object.
	 * @return
	 * {@code JAXBLocale} object created from given {@code Locale} object.
	 * @see Locale
	 * @see JAXBLocale
	 */
	private static JAXBLocale createJAXBLocale(Locale locale) {
		// Locale parts are stored separately so the reader can rebuild the locale with the
		// three-argument constructor.
		JAXBLocale jaxbLocale = objFactory.createJAXBLocale();
		jaxbLocale.setCountry(locale.getCountry());
		jaxbLocale.setLanguage(locale.getLanguage());
		jaxbLocale.setVariant(locale.getVariant());
		return jaxbLocale;
	}

	/**
	 * This method adds to the {@code JAXBStyle} object various attributes
	 * representing formatting information for the style that is data from the
	 * given {@code AttributeSet} object.
	 * @param attrSet
	 * {@code AttributeSet} representing style for which various formatting
	 * information is valid.
	 * @param jaxbStyle
	 * {@code JAXBStyle} object to which formatting information (from
	 * {@code attrSet}) should be added.
	 * @see AttributeSet
	 * @see JAXBStyle
	 */
	private static void addFormattingAttributes(AttributeSet attrSet,
			JAXBStyle jaxbStyle) {
		if(attrSet == null) {
			return;
		}
		// Only attributes defined directly on this style are enumerated; inherited values from the
		// resolve parent are not copied, so the parent link alone carries them.
		Enumeration<?> attrNames = attrSet.getAttributeNames();
		while(attrNames.hasMoreElements()) {
			Object attrName = attrNames.nextElement();
			Object attrVal = attrSet.getAttribute(attrName);
			// Each cast assumes the Swing type that StyleConstants setters store; a foreign value
			// type under a known key throws ClassCastException.
			if(attrName.equals(StyleConstants.Alignment)) {
				jaxbStyle.setAlignment((Integer)attrVal);
			} else
			if(attrName.equals(StyleConstants.Background)) {
				jaxbStyle.setBackground(Converter.ColorToString((Color)attrVal));
			} else
			if(attrName.equals(StyleConstants.Bold)) {
				jaxbStyle.setBold((Boolean)attrVal);
			} else
			if(attrName.equals(StyleConstants.FirstLineIndent)) {
				jaxbStyle.setFirstLineIndent((Float)attrVal);
			} else
			if(attrName.equals(StyleConstants.FontFamily)) {
				jaxbStyle.setFontFamily((String)attrVal);
			} else
			if(attrName.equals(StyleConstants.FontSize)) {
				jaxbStyle.setFontSize((Integer)attrVal);
			} else
			if(attrName.equals(StyleConstants.Foreground)) {
				jaxbStyle.setForeground(Converter.ColorToString((Color)attrVal));
			} else
			if(attrName.equals(StyleConstants.Italic)) {
				jaxbStyle.setItalic((Boolean)attrVal);
			} else
			if(attrName.equals(StyleConstants.LeftIndent)) {
				jaxbStyle.setLeftIndent((Float)attrVal);
			} else
			if(attrName.equals(StyleConstants.LineSpacing)) {
				jaxbStyle.setLineSpacing((Float)attrVal);
			} else
			if(attrName.equals(StyleConstants.RightIndent)) {
				jaxbStyle.setRightIndent((Float)attrVal);
			} else
			if(attrName.equals(StyleConstants.SpaceAbove)) {
				jaxbStyle.setSpaceAbove((Float)attrVal);
			} else
			if(attrName.equals(StyleConstants.SpaceBelow)) {
				jaxbStyle.setSpaceBelow((Float)attrVal);
			} else
			if(attrName.equals(StyleConstants.StrikeThrough)) {
				jaxbStyle.setStrikeThrough((Boolean)attrVal);
			} else
			if(attrName.equals(StyleConstants.Subscript)) {
				jaxbStyle.setSubscript((Boolean)attrVal);
			} else
			if(attrName.equals(StyleConstants.Superscript)) {
				jaxbStyle.setSuperscript((Boolean)attrVal);
			} else
			if(attrName.equals(StyleConstants.TabSet)) {
				/* TODO support for "TabSet" */
				log.warning("\"TabSet\" attribute is not supported yet. " +
					"Omiting this attribute (some formating might me lost)");
				// Like the reader, tab stops are lost; with assertions enabled writing stops here.
				assert false : "\"TabSet\" attribute is not supported yet.";
			} else
			if(attrName.equals(StyleConstants.Underline)) {
				jaxbStyle.setUnderline((Boolean)attrVal);
			} else
			if(!attrName.equals(StyleConstants.NameAttribute) &&
				!attrName.equals(StyleConstants.ResolveAttribute) &&
				!ExStyleConstants.contains(attrName)) {
				// Name, resolve parent and ExStyleConstants attributes are
				// skipped silently; anything else is reported.
				log.warning("Unsupported attribute occured \"" + attrName +
					"=" + attrVal + "\". Omiting this attribute " +
					"(some formatting might be lost)");
				// The name and resolve-parent attributes are already saved as ID and parent ID,
				// and the extended attributes through their own fields, so only truly unknown keys
				// reach this warning.
				assert false : "Unsupported attribute occured \"" + attrName +
					"=" + attrVal + "\"";
			}
		}
	}
	
}
