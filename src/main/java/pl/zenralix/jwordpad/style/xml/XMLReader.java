package pl.zenralix.jwordpad.style.xml;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

import javax.swing.text.AttributeSet;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.xml.bind.JAXBException;

import org.xml.sax.SAXException;

import pl.zenralix.jwordpad.style.ExStyleConstants;
import pl.zenralix.jwordpad.style.StyleContextAPI;
import pl.zenralix.jwordpad.style.StyleContextManager;
import pl.zenralix.jwordpad.style.StyleOrigin;
import pl.zenralix.jwordpad.style.StyleType;
import pl.zenralix.utils.text.Converter;
import pl.zenralix.xml.JAXBReader;

/**
 * Class used to read XML file containing style definitions stored in JWordPad
 * <br />
 * <br />
 *
 */
public class XMLReader {

	/** Logger for this class */
	private static final Logger log =
		Logger.getLogger("pl.zenralix.jwordpad.style.xml.XMLReader");

	/** JAXB context path for reading */
	private static final String JAXB_CONTEXT_PATH =
		"pl.zenralix.jwordpad.style.xml";

	/** Schema location used to validate XML document */
	private static final String SCHEMA_FILE_PATH =
		"bin/pl/zenralix/jwordpad/style/xml/JAXBStyleContext.xsd";
	
	/**
	 * This method reads given XML document (representing style definitions) and
	 * returns {@link StyleContextManager} (containing all styles and their
	 * data). Data read from XMLfile can be validated with specified XML Schema
	 * file.
	 * @param reader
	 * Reader from which XML can be read.
	 * @param validate
	 * Flag which indicates if data read can be validate against XML Schema
	 * document
	 * @return
	 * Style data read from given resource.
	 * @throws JAXBException
	 * @throws SAXException
	 */
	public static StyleContextManager read(Reader reader,
			boolean validate) throws JAXBException, SAXException {
		// The cast is unchecked beyond JAXB itself: the context path must unmarshal to a
		// JAXBStyles root, otherwise a ClassCastException escapes instead of a JAXBException. The
		// schema path is relative to the working directory.
		JAXBStyles jaxbStyles = (JAXBStyles) JAXBReader.read(reader, validate,
			JAXB_CONTEXT_PATH, SCHEMA_FILE_PATH);
		return read(jaxbStyles);
	}

	/**
	 * This method reads given XML document (representing style definitions) and
	 * returns {@link StyleContextManager} (containing all styles and their
	 * data). Data read from XMLfile can be validated with specified XML Schema
	 * file.
	 * @param is
	 * Input Stream from which XML document can be read.
	 * @param validate
	 * Flag which indicates if data read can be validate against XML Schema
	 * document
	 * @return
	 * Style data read from given resource.
	 * @throws JAXBException
	 * @throws SAXException
	 */
	public static StyleContextManager read(InputStream is,
			boolean validate) throws JAXBException, SAXException {
		JAXBStyles jaxbStyles = (JAXBStyles) JAXBReader.read(is, validate,
			JAXB_CONTEXT_PATH, SCHEMA_FILE_PATH);
		return read(jaxbStyles);
	}

	/**
	 * This method reads given XML document (representing style definitions) and
	 * returns {@link StyleContextManager} (containing all styles and their
	 * data). Data read from XMLfile can be validated with specified XML Schema
	 * file.
	 * @param fis
	 * File Stream from which XML document can be read.
	 * @param validate
	 * Flag which indicates if data read can be validate against XML Schema
	 * document
	 * @return
	 * Style data read from given resource.
	 * @throws JAXBException
	 * @throws SAXException
	 */
	public static StyleContextManager read(FileInputStream fis, 
			boolean validate) throws JAXBException, SAXException {
		JAXBStyles jaxbStyles = (JAXBStyles) JAXBReader.read(fis, validate,
			JAXB_CONTEXT_PATH, SCHEMA_FILE_PATH);
		return read(jaxbStyles);
	}

	/**
	 * Creates {@code StyleContextManager} object from the given
	 * {@code JAXBStyles} object.
	 * @param jaxbStyleContext
	 * {@code JAXBStyles} object which contains all information about styles.
	 * @return
	 * {@code StyleContextManager} object containing all style information.
	 */
	public static StyleContextManager read(JAXBStyles jaxbStyleContext) {
		// A fresh manager is returned even when the document holds no styles, so callers never
		// receive null for an empty style list.
		StyleContextManager scm = new StyleContextManager();
		List<JAXBStyle> jaxbStyles = jaxbStyleContext.getJaxbStyle();
		if(jaxbStyles == null) {
			return scm;
		}
		/*
		 * We will be reading styles one by one and put them all into
		 * StyleContext (which 'organizes' them - keeps them in correct order).
		 * To do this we have to keep three lists - one containing style IDs,
		 * second - parent IDs of the Styles and third - AttributeSet(s) that
		 * contains all information about style.
		 * Only when all the styles had been read we can insert them (in correct
		 * order) into StyleContext object, but we have to remember that there
		 * can be the following situation: some style can have the parent which
		 * is defined later in the document. We have to take care of this.
		 */
		ArrayList<String> IDList = new ArrayList<String>();
		// The three lists are parallel: index i in each describes the same style, so every add and
		// remove must touch all three together.
		ArrayList<String> parentIDList = new ArrayList<String>();
		ArrayList<AttributeSet> attrSetList = new ArrayList<AttributeSet>();
		Iterator<JAXBStyle> jaxbStylesIter = jaxbStyles.iterator();
		while(jaxbStylesIter.hasNext()) {
			JAXBStyle jaxbStyle = jaxbStylesIter.next();
			String namedStyleName = jaxbStyle.getID();
			String namedStyleParent = jaxbStyle.getParentID();
			// A missing or unknown type or origin string is tolerated here; the attribute is then
			// simply left unset below.
			StyleType styleType =
				StyleType.parseString(jaxbStyle.getStyleType());
			StyleOrigin styleOrigin =
				StyleOrigin.parseString(jaxbStyle.getStyleOrigin());
			HashMap<Locale, String> langHashMap =
				createStyleNamesMap(jaxbStyle.getStyleNames());
			/* Create the attribute set containing data about formatting */
			SimpleAttributeSet attrSet = new SimpleAttributeSet();
			/*
			 * Add StyleType, StyleOrigin and Locale-names data to the attribute
			 * set.
			 */
			if(styleType != null) {
				ExStyleConstants.setStyleType(attrSet, styleType);
			}
			if(styleOrigin != null) {
				ExStyleConstants.setStyleOrigin(attrSet, styleOrigin);
			}
			// The names map is always set, even when empty, so every read style carries this
			// attribute.
			ExStyleConstants.setUserStyleNames(attrSet, langHashMap);
			/* Add formatting attributes */
			addFormattingAttributes(jaxbStyle, attrSet);
			/* Add style to different lists (using 3 properties of Style) */
			IDList.add(namedStyleName);
			// A null parent marks a root style that can be inserted at once in the second pass.
			parentIDList.add(namedStyleParent);
			attrSetList.add(attrSet);
		}
		/*
		 * All objects from these lists (together with their respective illusion-
		 * stylenames) will now be added to Style Context (and style context
		 * manager).
		 * IMPORTANT NOTE: we must also take care fo the fact that parent styles
		 * can be defined after their child styles in the XML file !!!
		 */
		return createStyleContextManager(IDList, parentIDList, attrSetList);
	}

	/**
	 * Creates {@code StyleContextManager} object based on the given lists.
	 * @param IDList
	 * @param parentIDList
	 * @param attrList
	 * @return
	 */
	private static StyleContextManager createStyleContextManager(
			ArrayList<String> IDList, ArrayList<String> parentIDList,
			ArrayList<AttributeSet> attrList) {
		StyleContextManager scm = new StyleContextManager();
		// Only the all-null case is handled quietly; a partial null trips the assertion below when
		// assertions are enabled.
		if(IDList == null && parentIDList == null && attrList == null) {
			return scm;
		}
		assert IDList != null && parentIDList != null && attrList != null :
			"IDList = " + IDList + "; parentIDList = " + parentIDList +
			"; attrList = " + attrList;
		assert IDList.size() == parentIDList.size() &&
			IDList.size() == attrList.size() &&
			parentIDList.size() == attrList.size() :
			"IDList.size = " + IDList.size() + "; parentIDList.size = "
			+ parentIDList.size() + "; attrList.size = " + attrList.size();
		// Repeats passes until every style is inserted, so a child listed before its parent is
		// added in a later pass. If a parent ID never appears, or styles form a cycle, no pass
		// removes anything and the remaining styles are skipped.
		while(IDList.size() != 0) {
			int sizeBeforePass = IDList.size();
			// Walking backwards keeps the remaining indices valid after remove(i). Example: with
			// three entries, removing index 2 leaves indices 0 and 1 unchanged for the next
			// iterations.
			for(int i=IDList.size()-1 ; i>=0 ; i--) {
				String styleName = IDList.get(i);
				String parentStyleName = parentIDList.get(i);
				// A style is ready only when it has no parent or its parent is already in the
				// manager, which guarantees getStyle below finds it.
				if(parentStyleName == null ||
					StyleContextAPI.containsNamedStyle(scm, parentStyleName)) {
					log.finest(String.format("Adding style \"%s\".",
						styleName));
					Style parentStyle = (parentStyleName == null) ? null :
						scm.getStyle(parentStyleName);
					// Adding a style whose name already exists replaces the earlier one in the
					// context, so a duplicate ID keeps only the last inserted definition.
					Style newStyle = scm.addStyle(styleName, parentStyle);
					newStyle.addAttributes(attrList.get(i));
					// Removal happens at the same index in all three lists to keep them aligned.
					IDList.remove(i);
					parentIDList.remove(i);
					attrList.remove(i);
				}
			}
			if(IDList.size() == sizeBeforePass) {
				log.warning(String.format("Skipping styles with unresolved " +
					"parents: %s.", IDList));
				break;
			}
		}
		return scm;
	}

	/**
	 * Method used to create HashMap for storing localized illusion-names of
	 * styles. It is used to convert {@code JAXBStyleNames} object to
	 * {@code java.util.HashMap}.
	 * @param jaxbStyleNames
	 * Object representing XML element storing names of Styles.
	 * @return
	 * HashMap where localized names of style are stored.
	 * @see HashMap
	 */
	private static HashMap<Locale, String>
			createStyleNamesMap(JAXBStyleNames jaxbStyleNames) {
		HashMap<Locale, String> langHashMap = new HashMap<Locale, String>();
		if(jaxbStyleNames == null) {
			return langHashMap;
		}
		List<JAXBStyleName> styleNameList = jaxbStyleNames.getJaxbStyleName();
		Iterator<JAXBStyleName> styleNamesIter = styleNameList.iterator();
		/* Copy data read from XML to created HashMap */
		while(styleNamesIter.hasNext()) {
			JAXBStyleName styleName = styleNamesIter.next();
			String name = styleName.getName();
			JAXBLocale jaxbLocale = styleName.getLocale();
			// Both name and locale are required per entry; with assertions disabled a null locale
			// fails with NullPointerException on the next line.
			assert name != null && jaxbLocale != null :
				"name = " + name + "jaxbLocale = " + jaxbLocale;
			Locale locale = new Locale(jaxbLocale.getLanguage(),
				jaxbLocale.getCountry(), jaxbLocale.getVariant());
			// Two entries with equal language, country and variant collapse into one; the later
			// name wins.
			langHashMap.put(locale, name);
		}
		return langHashMap;
	}

	/**
	 * Method used to add formatting attributes to the given attribute set.
	 * @param jaxbStyle
	 * {@code JAXBStyle} object used as source of formatting data.
	 * @param attrSet
	 * {@code MutableAttributeSet} object representing attribute set where
	 * formatting information will be added.
	 * @see MutableAttributeSet
	 */
	private static void addFormattingAttributes(JAXBStyle jaxbStyle,
			MutableAttributeSet attrSet) {
		// Null input adds nothing rather than failing, since every attribute below is optional.
		if(jaxbStyle == null || attrSet == null) {
			return;
		}
		Integer alignment = jaxbStyle.getAlignment();
		if(alignment != null) {
			// Each attribute is copied only when present in XML, so absent values stay unset and
			// can be inherited from the parent style.
			StyleConstants.setAlignment(attrSet, alignment);
		}
		String background = jaxbStyle.getBackground();
		if(background != null) {
			StyleConstants.setBackground(attrSet,
				Converter.StringToColor(background));
		}
		Boolean isBold = jaxbStyle.isBold();
		if(isBold != null) {
			StyleConstants.setBold(attrSet, isBold);
		}
		Float firstLineIndent = jaxbStyle.getFirstLineIndent();
		if(firstLineIndent != null) {
			StyleConstants.setFirstLineIndent(attrSet, firstLineIndent);
		}
		String fontFamily = jaxbStyle.getFontFamily();
		if(fontFamily != null) {
			StyleConstants.setFontFamily(attrSet, fontFamily);
		}
		Integer fontSize = jaxbStyle.getFontSize();
		if(fontSize != null) {
			StyleConstants.setFontSize(attrSet, fontSize);
		}
		String foreground = jaxbStyle.getForeground();
		if(foreground != null) {
			StyleConstants.setForeground(attrSet,
				Converter.StringToColor(foreground));
		}
		Boolean isItalic = jaxbStyle.isItalic();
		if(isItalic != null) {
			StyleConstants.setItalic(attrSet, isItalic);
		}
		Float leftIndent = jaxbStyle.getLeftIndent();
		if(leftIndent != null) {
			StyleConstants.setLeftIndent(attrSet, leftIndent);
		}
		Float lineSpacing = jaxbStyle.getLineSpacing();
		if(lineSpacing != null) {
			StyleConstants.setLineSpacing(attrSet, lineSpacing);
		}
		Float rightIndent = jaxbStyle.getRightIndent();
		if(rightIndent != null) {
			StyleConstants.setRightIndent(attrSet, rightIndent);
		}
		Float spaceAbove = jaxbStyle.getSpaceAbove();
		if(spaceAbove != null) {
			StyleConstants.setSpaceAbove(attrSet, spaceAbove);
		}
		Float spaceBelow = jaxbStyle.getSpaceBelow();
		if(spaceBelow != null) {
			StyleConstants.setSpaceBelow(attrSet, spaceBelow);
		}
		Boolean isStrikeThrough = jaxbStyle.isStrikeThrough();
		if(isStrikeThrough != null) {
			StyleConstants.setStrikeThrough(attrSet, isStrikeThrough);
		}
		Boolean isSubscript = jaxbStyle.isSubscript();
		if(isSubscript != null) {
			StyleConstants.setSubscript(attrSet, isSubscript);
		}
		Boolean isSuperScript = jaxbStyle.isSuperscript();
		if(isSuperScript != null) {
			StyleConstants.setSuperscript(attrSet, isSuperScript);
		}
		String tabset = jaxbStyle.getTabSet();
		if(tabset != null) {
			/* TODO support for "TabSet" */
			log.warning("\"TabSet\" attribute is not supported yet. " +
				"Omiting this attribute (some formating might me lost)");
			// Tab stops are dropped; with assertions enabled, a document holding them aborts
			// reading instead.
			assert false : "\"TabSet\" attribute is not supported yet.";
		}
		Boolean isUnderlined = jaxbStyle.isUnderline();
		if(isUnderlined != null) {
			StyleConstants.setUnderline(attrSet, isUnderlined);
		}
	}
	
}
