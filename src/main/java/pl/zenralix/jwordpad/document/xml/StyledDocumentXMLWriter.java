package pl.zenralix.jwordpad.document.xml;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Enumeration;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.text.AbstractDocument.AbstractElement;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext.NamedStyle;
import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.SAXException;

import pl.zenralix.utils.text.Converter;

/**
 * Klasa ta służy do konwersji zawartoci obiektów typu {@link javax.swing.text.DefaultStyledDocument} do dokumentów XML.
 * Właciwy dokument zwracany jest przez zwizaną z nim, zrootowaną klasę "Document". Cała konwersja odbywa się za pomocš wygenerowanych klas JAXB. Szczegółowy opis
 * poniższych metod zawarty jest w ich opisie.
 * 
 * @see javax.swing.text.DefaultStyledDocument
 */

public class StyledDocumentXMLWriter {

	private static Logger log = Logger.getLogger("pl.zenralix.jwordpad.document.xml.StyledDocumentXMLWriter");
	private static final ObjectFactory objFactory = new ObjectFactory();
	private static final String JAXB_CONTEXT_PATH = "pl.zenralix.jwordpad.document.xml";
	private static final String SCHEMA_FILE_PATH = "bin/pl/zenralix/jwordpad/document/xml/Document.xsd";
	
	/**
	 * Metoda ta służy do generacji dokumentu XML na podstawie zawartoci przekazanego obiektu typu {@link DefaultStyledDocument} i obiektu implementujšcego interfejs {@link Writer}. Zakres tekstu wyznaczony jest liczbš
	 * całkowitš
	 * <code>startPos</code> typu {@link Integer} przesuniętš wzgledem zera oraz liczbš całkowitš
	 * <code>length</code> typu {@link Integer} oznaczajšcš liczbę znaków tekstu przewidzianš do przetworzenia. Parametr
	 * <code>validation</code> typu {@link Boolean} okrela czy ma zostać dokonana prawid³owoci formalna generowanego dokumentu XML.
	 * 
	 * @param styledDocument
	 *            Obiekt typu {@link DefaultStyledDocument} przekształcany do postaci XML
	 * @param startPos
	 *            Liczba całkowita oznaczajšca pocštek zakresu przekształcanego tekstu przesuniętš wzgledem zera.
	 *            Generowany fragment dokumentu XML jest sumš przecięcia zbioru znaków danego wywołaniem o metody {@link javax.swing.text.Document#getText(int, int)} z
	 *            zakresem otrzymanym na podstawie przekazanych argumentów programu.
	 * @param length
	 *            Liczba całkowitš oznaczajšca ilo znaków do przetworzenia przez metodę. Jest to równocze¶nie długo¶ć zapisywana w wygenerowanym dokumencie XML.
	 *            Zatem wartoe length
	 *            oznacza dla metody liczbę znaków (lub atomowych komponentów) tekstu do przetworzenia zaczynajšc obliczenia od znaku tekstu o wskazanym startPos (dla
	 *            warto¶ci startPosition równej 0 jest to pierwszy znak tekstu). UWAGA1:Pola "length" i "startPosition"
	 *            wygenerowanego dokumentu XML zostanš wyznaczone maksymalnie dla mo¿liwego zakresi dokumentu styledDocument (<0;styledDocument.getLength()-1> -
	 *            INCLUSIVE). UWAGA2: W szczególnoci zauwa¿,że tekst dostarczony przy pomocy interfejsu (danego metodš:
	 *            {@link javax.swing.text.Document#getText(int, int)}) ma ograniczenie na maksymalnš liczbę zwracalnych znaków, które wynosi Integer.MAX_VALUE.
	 * @param writer
	 *            Obiekt implementujšcey interfejs {@link Writer}, do które go przekazany zostanie wynik przetwarzania.
	 * @param validation
	 *            Obiekt tu {@link Boolean} oznaczajšcy czy generowany dokument zostanie sformalizowany pod wzglêdem poprawno¶ci (zgodno¶ci ze specyfikacjš
	 *            dostarczonš w pliku "Document.xsd")
	 * @throws JAXBException
	 *             Wyjštek JAXB
	 * @throws SAXException
	 *             Wyjštek przy wczytywaniu schematu "Document.xsd"
	 */

	public static void defaultStyledDocumentToXML(DefaultStyledDocument styledDocument, int startPos, int length, Writer writer, boolean validation) throws JAXBException, SAXException {

		// A new JAXB context and marshaller are built on every call. Nothing is cached between
		// calls.
		JAXBContext jaxbContext = JAXBContext.newInstance(JAXB_CONTEXT_PATH);
		Marshaller marshaller = jaxbContext.createMarshaller();
		SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
		if (validation) {
			// The schema is loaded from a path relative to the working directory, and only when
			// validation is requested. A missing or invalid file surfaces as SAXException before
			// anything is written.
			Schema schema = schemaFactory.newSchema(new File(SCHEMA_FILE_PATH));
			marshaller.setSchema(schema);
		}
		// Formatted output puts line breaks and indentation into the XML. This does not change the
		// values that are read back.
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, new Boolean(true));
		// The JAXB tree is built first and marshalled in one step. With validation on, a schema
		// violation makes marshal throw JAXBException.
		marshaller.marshal(generateJaxbDocument(styledDocument, startPos, length), writer);

	}

	/**
	 * Metoda ta służy do generacji dokumentu XML na podstawie zawartoci przekazanego obiektu typu {@link DefaultStyledDocument} i obiektu implementujšcego interfejs {@link OutputStream}. Zakres tekstu wyznaczony jest liczbš całkowitš
	 * <code>startPos</code> typu {@link Integer} przesuniętš wzgledem zera oraz liczbš całkowitš
	 * <code>length</code> typu {@link Integer} oznaczajšcš liczbę znaków tekstu przewidzianš do przetworzenia. Parametr
	 * <code>validation</code> typu {@link Boolean} okrela czy ma zostać dokonana prawid³owoci formalna generowanego dokumentu XML.
	 * 
	 * @param styledDocument
	 *            Obiekt typu {@link DefaultStyledDocument} przekształcany do postaci XML
	 * @param startPos
	 *            Liczba całkowita oznaczajšca pocštek zakresu przekształcanego tekstu przesuniętš wzgledem zera.
	 *            Generowany fragment dokumentu XML jest sumš przecięcia zbioru znaków danego wywołaniem o metody {@link javax.swing.text.Document#getText(int, int)} z
	 *            zakresem otrzymanym na podstawie przekazanych argumentów programu.
	 * @param length
	 *            Liczba całkowitš oznaczajšca ilo znaków do przetworzenia przez metodę. Jest to równocze¶nie długo¶ć zapisywana w wygenerowanym dokumencie XML.
	 *            Zatem wartoe length
	 *            oznacza dla metody liczbę znaków (lub atomowych komponentów) tekstu do przetworzenia zaczynajšc obliczenia od znaku tekstu o wskazanym startPos (dla
	 *            warto¶ci startPosition równej 0 jest to pierwszy znak tekstu). UWAGA1:Pola "length" i "startPosition"
	 *            wygenerowanego dokumentu XML zostanš wyznaczone maksymalnie dla mo¿liwego zakresi dokumentu styledDocument (<0;styledDocument.getLength()-1> -
	 *            INCLUSIVE). UWAGA2: W szczególnoci zauwa¿,że tekst dostarczony przy pomocy interfejsu (danego metodš:
	 *            {@link javax.swing.text.Document#getText(int, int)}) ma ograniczenie na maksymalnš liczbę zwracalnych znaków, które wynosi Integer.MAX_VALUE.
	 * @param os
	 *            Obiekt implementujšcey interfejs {@link OutputStream}, do które go przekazany zostanie wynik przetwarzania.
	 * @param validation
	 *            Obiekt tu {@link Boolean} oznaczajšcy czy generowany dokument zostanie sformalizowany pod wzglêdem poprawno¶ci (zgodno¶ci ze specyfikacjš
	 *            dostarczonš w pliku "Document.xsd")
	 * @throws JAXBException
	 *             Wyjštek JAXB
	 * @throws SAXException
	 *             Wyjštek przy wczytywaniu schematu "Document.xsd"
	 */

	public static void defaultStyledDocumentToXML(DefaultStyledDocument styledDocument, int startPos, int length, OutputStream os, boolean validation) throws JAXBException, SAXException {

		// This has the same steps as the Writer overload, but the XML is written to an
		// OutputStream. The stream is neither flushed nor closed here; the caller owns it.
		JAXBContext jaxbContext = JAXBContext.newInstance(JAXB_CONTEXT_PATH);
		Marshaller marshaller = jaxbContext.createMarshaller();
		SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
		if (validation) {
			Schema schema = schemaFactory.newSchema(new File(SCHEMA_FILE_PATH));
			marshaller.setSchema(schema);
		}
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, new Boolean(true));
		marshaller.marshal(generateJaxbDocument(styledDocument, startPos, length), os);

	}

	/**
	 * Metoda ta służy do generacji dokumentu XML na podstawie zawartoci przekazanego obiektu typu {@link DefaultStyledDocument} i obiektu typu {@link FileOutputStream}. Zakres tekstu wyznaczony jest liczbš całkowitš
	 * <code>startPos</code> typu {@link Integer} przesuniętš wzgledem zera oraz liczbš całkowitš
	 * <code>length</code> typu {@link Integer} oznaczajšcš liczbę znaków tekstu przewidzianš do przetworzenia. Parametr
	 * <code>validation</code> typu {@link Boolean} okrela czy ma zostać dokonana prawid³owoci formalna generowanego dokumentu XML.
	 * 
	 * @param styledDocument
	 *            Obiekt typu {@link DefaultStyledDocument} przekształcany do postaci XML
	 * @param startPos
	 *            Liczba całkowita oznaczajšca pocštek zakresu przekształcanego tekstu przesuniętš wzgledem zera.
	 *            Generowany fragment dokumentu XML jest sumš przecięcia zbioru znaków danego wywołaniem o metody {@link javax.swing.text.Document#getText(int, int)} z
	 *            zakresem otrzymanym na podstawie przekazanych argumentów programu.
	 * @param length
	 *            Liczba całkowitš oznaczajšca ilo znaków do przetworzenia do XML przez metodę. Jest to równocze¶nie długo¶ć zapisywana w wygenerowanym dokumencie XML.
	 *            Zatem wartoe length
	 *            oznacza dla metody liczbę znaków tekstu, jaki ma zostać przetworzony zaczynajšc obliczenia od znaku tekstu o wskazanym startPos (dla warto¶ci
	 *            startPosition równej 0 jest to pierwszy znak tekstu). UWAGA1:Pola "length" i "startPosition" wygenerowanego dokumentu
	 *            XML zostanš wyznaczone maksymalnie dla mo¿liwego zakresi dokumentu styledDocument (<0;styledDocument.getLength()-1> - INCLUSIVE). UWAGA2: W
	 *            szczególnoci zauwa¿,że tekst dostarczony przy pomocy interfejsu (danego metodš: {@link javax.swing.text.Document#getText(int, int)}) ma ograniczenie
	 *            na maksymalnš liczbę zwracalnych znaków, które wynosi Integer.MAX_VALUE.
	 * @param fos
	 *            Obiekt typu {@link FileOutputStream}, do które go przekazany zostanie wynik przetwarzania.
	 * @param validation
	 *            Obiekt tu {@link Boolean} oznaczajšcy czy generowany dokument zostanie sformalizowany pod wzglêdem poprawno¶ci (zgodno¶ci ze specyfikacjš
	 *            dostarczonš w pliku "Document.xsd")
	 * @throws JAXBException
	 *             Wyjštek JAXB
	 * @throws SAXException
	 *             Wyjštek przy wczytywaniu schematu "Document.xsd"
	 */

	public static void defaultStyledDocumentToXML(DefaultStyledDocument styledDocument, int startPos, int length, FileOutputStream fos, boolean validation) throws JAXBException, SAXException {

		// This has the same steps as the other overloads, for a FileOutputStream. The stream is
		// left open for the caller.
		JAXBContext jaxbContext = JAXBContext.newInstance(JAXB_CONTEXT_PATH);
		Marshaller marshaller = jaxbContext.createMarshaller();
		SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
		if (validation) {
			Schema schema = schemaFactory.newSchema(new File(SCHEMA_FILE_PATH));
			marshaller.setSchema(schema);
		}
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, new Boolean(true));
		marshaller.marshal(generateJaxbDocument(styledDocument, startPos, length), fos);

	}

	/**
	 * Metoda ta służy do generacji obiektu klasy {@link Document} na podstawie zawartoci przekazanego obiektu typu {@link DefaultStyledDocument}. Zakres tekstu wyznaczony jest liczbš całkowitš
	 * <code>startPos</code> typu {@link Integer} przesuniętš wzgledem zera oraz liczbš całkowitš
	 * <code>length</code> typu {@link Integer} oznaczajšcš liczbę znaków tekstu przewidzianš do przetworzenia.
	 * 
	 * @param styledDocument
	 *            Obiekt typu {@link DefaultStyledDocument} przekształcany do postaci obiektu typu {@link Document}
	 * @param startPos
	 *            Liczba całkowita oznaczajšca pocštek zakresu przekształcanego tekstu przesuniętš wzgledem zera.
	 *            Generowany fragment dokumentu XML jest sumš przecięcia zbioru znaków danego wywołaniem o metody {@link javax.swing.text.Document#getText(int, int)} z
	 *            zakresem otrzymanym na podstawie przekazanych argumentów programu.
	 * @param length
	 *            Liczba całkowitš oznaczajšca ilo znaków do przetworzenia do XML przez metodę. Jest to równocze¶nie długo¶ć zapisywana w wygenerowanym dokumencie.
	 *            Zatem wartoe length
	 *            oznacza dla metody liczbę znaków tekstu, jaki ma zostać przetworzony zaczynajšc obliczenia od znaku tekstu o wskazanym startPos (dla warto¶ci
	 *            startPosition równej 0 jest to pierwszy znak tekstu). UWAGA1:Pola "length" i "startPosition" wygenerowanego dokumentu
	 *            XML zostanš wyznaczone maksymalnie dla mo¿liwego zakresi dokumentu styledDocument (<0;styledDocument.getLength()-1> - INCLUSIVE). UWAGA2: W
	 *            szczególnoci zauwa¿,że tekst dostarczony przy pomocy interfejsu (danego metodš: {@link javax.swing.text.Document#getText(int, int)}) ma ograniczenie
	 *            na maksymalnš liczbę zwracalnych znaków, które wynosi Integer.MAX_VALUE.
	 * @return Obiekt klasy {@link Document} wygenerowany na podstawie zawartoci obiektu {@link DefaultStyledDocument}
	 */

	public static Document generateJaxbDocument(DefaultStyledDocument styledDocument, int startPos, int length) {

		// Preconditions, checked only when assertions are enabled: startPos is non-negative and
		// startPos + length does not exceed the document length. With assertions off, out-of-range
		// values reach getText/substring and may throw there.
		assert (startPos >= 0) : "startPos = " + startPos;
		assert (startPos + length <= styledDocument.getLength()) : "startPos = " + startPos + "; length = " + length + "; styledDocumeng.getLength() = "
				+ styledDocument.getLength();

		// When length is 0 there is no inclusive end position to report, since startPos + length -
		// 1 would be below startPos.
		if (length == 0) {
			log.info("Creating document.");
		} else {
			log.info("Creating document: (INCLUSIVE) <" + startPos + "; " + (startPos + length - 1) + ">");
		}

		Document jaxbDocument = objFactory.createDocument();
		// length is stored as requested. An empty range yields a Document with no paragraphs.
		jaxbDocument.setLength(length);

		if (length == 0) {
			return jaxbDocument;
		}

		// endPos is inclusive. For startPos 5 and length 5 it is 9.
		int endPos = startPos + length - 1;

		// Only the first root element is read. It is treated as the section whose children are
		// paragraphs and whose grandchildren are content leaves.
		AbstractElement sectionElement = (AbstractElement) styledDocument.getRootElements()[0];

		for (int i = 0; i < sectionElement.getElementCount(); i++) {
			AbstractElement paragraphElement = (AbstractElement) sectionElement.getElement(i);
			int paragraphStartOffset = paragraphElement.getStartOffset();
			// Element end offsets are exclusive, so one is subtracted to get the last character
			// inside the paragraph. Both paragraph offsets are inclusive from here on; for a
			// paragraph covering "abc\n" at offset 10, the range is 10 to 13.
			int paragraphEndOffset = paragraphElement.getEndOffset() - 1;

			// Swing keeps an implicit trailing newline, so the last paragraph can start or end at
			// getLength(), one past the last real character. A paragraph starting there holds no
			// real text and is skipped; one ending there is shortened by one, so later substring
			// calls stay within the text.
			if (paragraphStartOffset == styledDocument.getLength()) {
				log.fine("Paragraph startOffset (INCLUSIVE) is equal to document length."
						+ "It may seem strange but it may happen in the end of the document. Omit this paragraph then.");
				continue;
			} else if (paragraphEndOffset == styledDocument.getLength()) {
				log.fine("Paragraph endOffset (INCLUSIVE) is equal to document length."
						+ "It may seem strange but it may happen in the end of the document. Decrement endOffset by one and continue processing.");
				paragraphEndOffset--;
			}

			assert (paragraphStartOffset < styledDocument.getLength()) : "paragraphStartOffset (INCLUSIVE) equal or larger to document length";
			assert (paragraphEndOffset < styledDocument.getLength()) : "paragraphEndOffset (INCLUSIVE) equal or larger to document length";

			// This is an inclusive-range overlap test. A paragraph is kept if any of its
			// characters fall inside startPos..endPos, and is then clipped to that window. For a
			// window of 5..9 and a paragraph of 0..6, the clipped paragraph is 5..6.
			if (startPos <= paragraphEndOffset && endPos >= paragraphStartOffset) {

				paragraphStartOffset = Math.max(paragraphStartOffset, startPos);
				paragraphEndOffset = Math.min(paragraphEndOffset, endPos);
				log.info("Adding paragraph for document scope (INCLUSIVE): <" + paragraphStartOffset + "; " + paragraphEndOffset + ">");
				Paragraph jaxbParagraph = objFactory.createParagraph();
				// Positions written to XML are relative to startPos, not to the whole document. A
				// clipped paragraph 5..6 with startPos 5 is stored as 0..1.
				jaxbParagraph.setStartPosition(paragraphStartOffset - startPos);
				jaxbParagraph.setEndPosition(paragraphEndOffset - startPos);

				setupParagraphStyleAttibutes(jaxbParagraph, paragraphElement.getAttributes());

				for (int j = 0; j < paragraphElement.getElementCount(); j++) {
					AbstractElement contentElement = (AbstractElement) paragraphElement.getElement(j);

					int startContentOffset = contentElement.getStartOffset();
					// This applies the same inclusive conversion and trailing-newline handling as
					// for paragraphs, but per content element. Leaf offsets can also reach
					// getLength() at the end of the document.
					int endContentOffset = contentElement.getEndOffset() - 1;

					if (startContentOffset == styledDocument.getLength()) {
						log.fine("Element's start offset (INCLUSIVE) equals to document length. "
								+ "It may seem strange but it may happen in the end of the document. Omit this element then.");
						continue;
					} else if (endContentOffset == styledDocument.getLength()) {
						log.fine("Element's end offset (INCLUSIVE) equals to document length. "
								+ "It may seem strange but it" + "may happen in the end of the document. Decrement element offset then and continue.");
						endContentOffset--;
					}

					assert (startContentOffset < styledDocument.getLength()) : "startContentOffset (INCLUSIVE) equal or larger to document length";
					assert (endContentOffset < styledDocument.getLength()) : "endContentOffset (INCLUSIVE) equal or larger to document length";

					// omijamy elementy wychodzace poza zakres generowanego dokumentu
					if (startPos <= endContentOffset && endPos >= startContentOffset) {

						startContentOffset = Math.max(startContentOffset, startPos);
						endContentOffset = Math.min(endContentOffset, endPos);
						log.info("Adding content: <" + startContentOffset + "; " + endContentOffset + ">");
						
						String contentElementName = contentElement.getName();

						String styledDocumentText = null;
						try {
							// The whole document text is fetched again for every kept element. The
							// clipped range is then cut from it with an exclusive end index, hence
							// the +1.
							styledDocumentText = sectionElement.getDocument().getText(0, sectionElement.getDocument().getLength());
						} catch (BadLocationException e) {
							assert (false) : "An attempt to get text out of bounds <0; " + sectionElement.getDocument().getLength() + ">:\n" + e.getMessage();
							log.warning("An attempt to get text out of bounds <0; " + sectionElement.getDocument().getLength() + ">." +
									"Conversion stopped (some of the \"StyledDocument\" content might not be converted)!");
							// When the text cannot be read, conversion stops. The document built
							// so far is returned with its length reset, and any paragraph still
							// being built is not added.
							jaxbDocument.setLength(paragraphStartOffset);
							return jaxbDocument;
						}
						String contentText = styledDocumentText.substring(startContentOffset, endContentOffset + 1);

						// The element name picks the XML node type. "content" becomes Text, "icon"
						// becomes Icon, and "component" is split further by the runtime class of
						// its ComponentAttribute. Any other name, or a component of another class,
						// stops the conversion in the final branch.
						if (contentElementName.equals("content")) {
							Text jaxbText = objFactory.createText();
							jaxbText.setValue(contentText);
							jaxbText.setStartPosition(startContentOffset - startPos);
							jaxbText.setEndPosition(endContentOffset - startPos);

							setupTextStyleAttributes(jaxbText, contentElement.getAttributes());

							jaxbParagraph.getTextOrIconOrIconComponent().add(jaxbText);
						} else if (contentElementName.equals("icon")) {
							Icon jaxbIcon = objFactory.createIcon();
							// The icon attribute is cast to ImageIcon, so any other Icon
							// implementation fails here with ClassCastException. If serialising
							// the image fails, the Icon node is still added, only without a value,
							// and its position and styles are kept.
							ImageIcon imageIcon = (ImageIcon) contentElement.getAttribute(StyleConstants.IconAttribute);
							try {
								jaxbIcon.setValue(Converter.imageIconToString(imageIcon));
							} catch (IOException e) {
								assert (false) : "Could not convert ImageIcon to String:\n" + e.getMessage();
								log.warning("Could not convert icon to string representation. Icon won't be saved." + "Problem details:\n" + e.getMessage());
							}
							// For icons and components, contentText is the placeholder character
							// or characters that Swing stores for the embedded object. It is kept
							// as wrapText so the text length in the XML matches the document.
							jaxbIcon.setWrapText(contentText);
							jaxbIcon.setStartPosition(startContentOffset - startPos);
							jaxbIcon.setEndPosition(endContentOffset - startPos);

							setupIconStyleAttributes(jaxbIcon, contentElement.getAttributes());

							jaxbParagraph.getTextOrIconOrIconComponent().add(jaxbIcon);
						} else if (contentElementName.equals("component")
								&& contentElement.getAttribute(StyleConstants.ComponentAttribute) instanceof IconComponentImpl) {

							IconComponentImpl iconComponent = (IconComponentImpl) contentElement.getAttribute(StyleConstants.ComponentAttribute);
							IconComponent jaxbIconComponent = objFactory.createIconComponent();
							String resourceIconName = iconComponent.getResourceIconName();
							// A missing resource name is only logged when assertions are off. The
							// null or blank value is still written to the XML.
							if (resourceIconName == null || resourceIconName.trim().equals("")) {
								assert (false) : "ResourceIconName is null or empty:= " + "\"" + resourceIconName + "\"";
								log.warning("ResourceIconName is null or empty:= " + "\"" + resourceIconName + "\"");
							}
							jaxbIconComponent.setValue(resourceIconName);
							jaxbIconComponent.setWrapText(contentText);
							jaxbIconComponent.setStartPosition(startContentOffset - startPos);
							jaxbIconComponent.setEndPosition(endContentOffset - startPos);
							jaxbIconComponent.setIconComponentAttributes(iconComponent.getAttributesAsString());

							setupComponentStyleAttributes(jaxbIconComponent, contentElement.getAttributes());

							jaxbParagraph.getTextOrIconOrIconComponent().add(jaxbIconComponent);

						} else if (contentElementName.equals("component")
								&& contentElement.getAttribute(StyleConstants.ComponentAttribute) instanceof AudioComponentImpl) {

							AudioComponentImpl soundComponent = (AudioComponentImpl) contentElement.getAttribute(StyleConstants.ComponentAttribute);
							AudioComponent jaxbAudio = objFactory.createAudioComponent();
							String resourceAudioName = soundComponent.getResourceAudioName();
							if (resourceAudioName == null || resourceAudioName.trim().equals("")) {
								assert (false) : "ResourceAudioName is null or empty:= " + "\"" + resourceAudioName + "\".";
								log.warning("ResourceAudioName is null or empty:= " + "\"" + resourceAudioName + "\".");
							}
							jaxbAudio.setValue(resourceAudioName);
							jaxbAudio.setWrapText(contentText);
							jaxbAudio.setStartPosition(startContentOffset - startPos);
							jaxbAudio.setEndPosition(endContentOffset - startPos);
							jaxbAudio.setAudioComponentAttributes(soundComponent.getAttributesAsString());

							setupComponentStyleAttributes(jaxbAudio, contentElement.getAttributes());

							jaxbParagraph.getTextOrIconOrIconComponent().add(jaxbAudio);
						} else {
							assert (false) : "Unsupported document element: " + "\"" + contentElementName + "\"";
							log.warning("Unsupported document element: " + "\"" + contentElementName + "\". " + "Conversion stopped (some of the \"StyledDocument\" content might not be converted)!");
							// Conversion stops on an unsupported element. Paragraphs already
							// completed stay in the result, the current one is dropped, and the
							// length attribute is reset.
							jaxbDocument.setLength(paragraphStartOffset);
							return jaxbDocument;
						}
					} else {
						log.info("Omitting content: <" + startContentOffset + "; " + endContentOffset + ">");
					}
				}
				// A paragraph is added only after all its children have been processed. An early
				// return inside the inner loop therefore leaves the current paragraph out.
				jaxbDocument.getParagraph().add(jaxbParagraph);
			} else {
				log.info("Omitting paragraph for scope: <" + paragraphStartOffset + "; " + paragraphEndOffset + ">");
			}
		}
		return jaxbDocument;
	}

	/**
	 * This sets every paragraph style attribute that setupParagraphStyleAttibutes can fill back to
	 * null. Null fields are omitted from the marshalled XML.
	 */
	public static void eraseParagraphAttributes(Paragraph paragraph) {
		paragraph.setAlignment(null);
		paragraph.setBackground(null);
		paragraph.setBold(null);
		paragraph.setFirstLineIndent(null);
		paragraph.setFontFamily(null);
		paragraph.setFontSize(null);
		paragraph.setForeground(null);
		paragraph.setItalic(null);
		paragraph.setLeftIndent(null);
		paragraph.setLineSpacing(null);
		paragraph.setNameAttribute(null);
		paragraph.setResolveAttribute(null);
		paragraph.setRightIndent(null);
		paragraph.setSpaceAbove(null);
		paragraph.setSpaceBelow(null);
		paragraph.setStrikeThrough(null);
		paragraph.setSubscript(null);
		paragraph.setSuperscript(null);
		paragraph.setTabSet(null);
		paragraph.setUnderline(null);
	}

	/**
	 * Each attribute name from the set is copied into the matching Paragraph field, with the value
	 * cast to the type that StyleConstants uses for it. A value of another type throws
	 * ClassCastException. Unknown names are only logged when assertions are off.
	 */
	public static void setupParagraphStyleAttibutes(Paragraph paragraph, AttributeSet attrSet) {

		Enumeration<?> attrNames = attrSet.getAttributeNames();
		while (attrNames.hasMoreElements()) {
			Object attrName = attrNames.nextElement();
			Object attrVal = attrSet.getAttribute(attrName);
			if (attrName.equals(StyleConstants.Alignment)) {
				paragraph.setAlignment((Integer) attrVal);
			} else if (attrName.equals(StyleConstants.Background)) {
				// Colours are stored as strings produced by Converter, not as Color objects.
				paragraph.setBackground(Converter.ColorToString((Color) attrVal));
			} else if (attrName.equals(StyleConstants.Bold)) {
				paragraph.setBold((Boolean) attrVal);
			} else if (attrName.equals(StyleConstants.FirstLineIndent)) {
				paragraph.setFirstLineIndent((Float) attrVal);
			} else if (attrName.equals(StyleConstants.FontFamily)) {
				paragraph.setFontFamily((String) attrVal);
			} else if (attrName.equals(StyleConstants.FontSize)) {
				paragraph.setFontSize((Integer) attrVal);
			} else if (attrName.equals(StyleConstants.Foreground)) {
				paragraph.setForeground(Converter.ColorToString((Color) attrVal));
			} else if (attrName.equals(StyleConstants.Italic)) {
				paragraph.setItalic((Boolean) attrVal);
			} else if (attrName.equals(StyleConstants.LeftIndent)) {
				paragraph.setLeftIndent((Float) attrVal);
			} else if (attrName.equals(StyleConstants.LineSpacing)) {
				paragraph.setLineSpacing((Float) attrVal);
			} else if (attrName.equals(StyleConstants.NameAttribute)) {
				// The value is read again from the set under the same key, so it is the same as
				// attrVal.
				paragraph.setNameAttribute((String) attrSet.getAttribute(StyleConstants.NameAttribute));
			} else if (attrName.equals(StyleConstants.ResolveAttribute)) {
				// The resolve parent is stored by its style name only. Parents that are not
				// NamedStyle, or that have no name, are skipped, which loses inherited formatting.
				if (!(attrVal instanceof NamedStyle)) {
					assert (false) : "Paragraph resolve attribute is not \"NamedStyle\" class. It is " + "\"" + attrVal.getClass() + "\"" + " class.";
					log.warning("Paragraph resolve attribute is not \"NamedStyle\" class. It is " + "\"" + attrVal.getClass() + "\"" + " class. " + "Omiting this attribute (some formatting might be lost)");
					continue;
				}
				NamedStyle namedStyle = (NamedStyle) attrVal;
				if (namedStyle.getName() == null) {
					assert (false) : "Named style has no name: " + "\"(" + namedStyle + ")\"";
					log.warning("Named style has no name: " + "\"(" + namedStyle + ")\"." + "Omiting this attribute (some formatting might be lost)");
					continue;
				}
				paragraph.setResolveAttribute(namedStyle.getName());
			} else if (attrName.equals(StyleConstants.RightIndent)) {
				paragraph.setRightIndent((Float) attrVal);
			} else if (attrName.equals(StyleConstants.SpaceAbove)) {
				paragraph.setSpaceAbove((Float) attrVal);
			} else if (attrName.equals(StyleConstants.SpaceBelow)) {
				paragraph.setSpaceBelow((Float) attrVal);
			} else if (attrName.equals(StyleConstants.StrikeThrough)) {
				paragraph.setStrikeThrough((Boolean) attrVal);
			} else if (attrName.equals(StyleConstants.Subscript)) {
				paragraph.setSubscript((Boolean) attrVal);
			} else if (attrName.equals(StyleConstants.Superscript)) {
				paragraph.setSuperscript((Boolean) attrVal);
			} else if (attrName.equals(StyleConstants.TabSet)) {
				// Tab stops are never written. With assertions on, any paragraph that has a TabSet
				// fails here.
				assert (false) : "\"TabSet\" attribute is not supported yet. Omiting this attribute (some formating might me lost)";
				log.warning("\"TabSet\" attribute is not supported yet. Omiting this attribute (some formating might me lost)");
				continue;
			} else if (attrName.equals(StyleConstants.Underline)) {
				paragraph.setUnderline((Boolean) attrVal);
			} else {
				assert (false) : "Unsupported attribute occured " + "\"" + attrName + "=" + attrVal + "\"";
				log.warning("Unsupported attribute occured " + "\"" + attrName + "=" + attrVal + "\". Omiting this attribute (some formatting might be lost)");
			}
		}
	}

	/**
	 * This is like the paragraph version but limited to character attributes. Alignment, indents,
	 * spacing and TabSet are not expected on text runs and fall into the unsupported branch.
	 */
	public static void setupTextStyleAttributes(Text text, AttributeSet attrSet) {
		Enumeration<?> attrNames = attrSet.getAttributeNames();
		while (attrNames.hasMoreElements()) {
			Object attrName = attrNames.nextElement();
			Object attrVal = attrSet.getAttribute(attrName);
			// Only attributes stored directly on the leaf element are enumerated. Values inherited
			// through the resolve parent appear only as its name.
			if (attrName.equals(StyleConstants.Background)) {
				text.setBackground(Converter.ColorToString((Color) attrVal));
			} else if (attrName.equals(StyleConstants.Bold)) {
				text.setBold((Boolean) attrVal);
			} else if (attrName.equals(StyleConstants.FontFamily)) {
				text.setFontFamily((String) attrVal);
			} else if (attrName.equals(StyleConstants.FontSize)) {
				text.setFontSize((Integer) attrVal);
			} else if (attrName.equals(StyleConstants.Foreground)) {
				text.setForeground(Converter.ColorToString((Color) attrVal));
			} else if (attrName.equals(StyleConstants.Italic)) {
				text.setItalic((Boolean) attrVal);
			} else if (attrName.equals(StyleConstants.NameAttribute)) {
				text.setNameAttribute((String) attrVal);
			} else if (attrName.equals(StyleConstants.ResolveAttribute)) {
				if (!(attrVal instanceof NamedStyle)) {
					assert (false) : "Text resolve attribute is not \"NamedStyle\" class. It is " + "\"" + attrVal.getClass() + "\"" + " class.";
					log.warning("Text resolve attribute is not \"NamedStyle\" class. It is " + "\"" + attrVal.getClass() + "\"" + " class. " + "Omiting this attribute (some formatting might be lost)");
					continue;
				}
				NamedStyle namedStyle = (NamedStyle) attrVal;
				if (namedStyle.getName() == null) {
					assert (false) : "Named style has no name: " + "\"(" + namedStyle + ")\"";
					log.warning("Named style has no name: " + "\"(" + namedStyle + ")\"." + "Omiting this attribute (some formatting might be lost)");
					continue;
				}
				text.setResolveAttribute(namedStyle.getName());
			} else if (attrName.equals(StyleConstants.StrikeThrough)) {
				text.setStrikeThrough((Boolean) attrVal);
			} else if (attrName.equals(StyleConstants.Subscript)) {
				text.setSubscript((Boolean) attrVal);
			} else if (attrName.equals(StyleConstants.Superscript)) {
				text.setSuperscript((Boolean) attrVal);
			} else if (attrName.equals(StyleConstants.Underline)) {
				text.setUnderline((Boolean) attrVal);
			} else {
				assert (false) : "Unsupported attribute occured " + "\"" + (attrName) + "=" + (attrVal) + "\"";
				log.warning("Unsupported attribute occured " + "\"" + (attrName) + "=" + (attrVal) + "\""
						+ "Omiting this attribute (some formatting might be lost)");
			}
		}
	}

	/**
	 * Icon leaves carry the element name "$ename" and the ImageIcon itself. Both are skipped here
	 * because the icon image is saved separately as the node value.
	 */
	public static void setupIconStyleAttributes(Icon icon, AttributeSet attrSet) {
		Enumeration<?> attrNames = attrSet.getAttributeNames();
		while (attrNames.hasMoreElements()) {
			Object attrName = attrNames.nextElement();
			Object attrVal = attrSet.getAttribute(attrName);
			// "$ename" is the string key Swing uses for element names. It is compared as a plain
			// string because it is not one of the StyleConstants keys.
			if (attrName.equals("$ename") || attrName.equals(StyleConstants.IconAttribute)) {
				continue;
			} else if (attrName.equals(StyleConstants.Background)) {
				icon.setBackground(Converter.ColorToString((Color) attrVal));
			} else if (attrName.equals(StyleConstants.Bold)) {
				icon.setBold((Boolean) attrVal);
			} else if (attrName.equals(StyleConstants.FontFamily)) {
				icon.setFontFamily((String) attrVal);
			} else if (attrName.equals(StyleConstants.FontSize)) {
				icon.setFontSize((Integer) attrVal);
			} else if (attrName.equals(StyleConstants.Foreground)) {
				icon.setForeground(Converter.ColorToString((Color) attrVal));
			} else if (attrName.equals(StyleConstants.Italic)) {
				icon.setItalic((Boolean) attrVal);
			} else if (attrName.equals(StyleConstants.NameAttribute)) {
				icon.setNameAttribute((String) attrVal);
			} else if (attrName.equals(StyleConstants.ResolveAttribute)) {
				if (!(attrVal instanceof NamedStyle)) {
					assert (false) : "Icon \"style resolve attribute\" is not \"NamedStyle\" class. It is " + "\"" + attrVal.getClass() + "\"" + " class.";
					log.warning("Icon \"style resolve attribute\" is not \"NamedStyle\" class. It is " + "\"" + attrVal.getClass() + "\"" + " class. "
							+ "Omiting this attribute (some formatting might be lost)");
					continue;
				}
				NamedStyle namedStyle = (NamedStyle) attrVal;
				if (namedStyle.getName() == null) {
					assert (false) : "Named style has no name: " + "\"(" + namedStyle + ")\"";
					log.warning("Named style has no name: " + "\"(" + namedStyle + ")\"." + "Omiting this attribute (some formatting might be lost)");
					continue;
				}
				icon.setResolveAttribute(namedStyle.getName());
			} else if (attrName.equals(StyleConstants.StrikeThrough)) {
				icon.setStrikeThrough((Boolean) attrSet.getAttribute(attrName));
			} else if (attrName.equals(StyleConstants.Subscript)) {
				icon.setSubscript((Boolean) attrSet.getAttribute(attrName));
			} else if (attrName.equals(StyleConstants.Superscript)) {
				icon.setSuperscript((Boolean) attrSet.getAttribute(attrName));
			} else if (attrName.equals(StyleConstants.Underline)) {
				icon.setUnderline((Boolean) attrSet.getAttribute(attrName));
			} else {
				assert (false) : "Unsupported attribute occured " + "\"" + (attrName) + "=" + (attrSet.getAttribute(attrName)) + "\"";
				log.warning("Unsupported attribute occured " + "\"" + (attrName) + "=" + (attrSet.getAttribute(attrName)) + "\""
						+ ". Omiting this attribute (some formatting might be lost)");
			}
		}
	}

	/**
	 * This serves both IconComponent and AudioComponent through their common Component type. The
	 * element name and the embedded Swing component are skipped, since the component is saved
	 * through its resource name and attribute string.
	 */
	public static void setupComponentStyleAttributes(Component component, AttributeSet attrSet) {
		Enumeration<?> attrNames = attrSet.getAttributeNames();
		while (attrNames.hasMoreElements()) {
			Object attrName = attrNames.nextElement();
			Object attrVal = attrSet.getAttribute(attrName);
			if (attrName.equals("$ename") || attrName.equals(StyleConstants.ComponentAttribute)) {
				continue;
			} else if (attrName.equals(StyleConstants.Background)) {
				component.setBackground(Converter.ColorToString((Color) attrVal));
			} else if (attrName.equals(StyleConstants.Bold)) {
				component.setBold((Boolean) attrSet.getAttribute(attrName));
			} else if (attrName.equals(StyleConstants.FontFamily)) {
				component.setFontFamily((String) attrVal);
			} else if (attrName.equals(StyleConstants.FontSize)) {
				component.setFontSize((Integer) attrVal);
			} else if (attrName.equals(StyleConstants.Foreground)) {
				component.setForeground(Converter.ColorToString((Color) attrVal));
			} else if (attrName.equals(StyleConstants.Italic)) {
				component.setItalic((Boolean) attrVal);
			} else if (attrName.equals(StyleConstants.NameAttribute)) {
				component.setNameAttribute((String) attrVal);
			} else if (attrName.equals(StyleConstants.ResolveAttribute)) {
				if (!(attrVal instanceof NamedStyle)) {
					// This message says "Audio", but the same branch also runs for icon
					// components.
					assert (false) : "Audio \"style resolve attribute\" is not \"NamedStyle\" class. It is " + "\"" + attrVal.getClass() + "\"" + " class.";
					log.warning("Audio \"style resolve attribute\" is not \"NamedStyle\" class. It is " + "\"" + attrVal.getClass() + "\"" + " class. "
							+ "Omiting this attribute (some formatting might be lost)");
					continue;
				}
				NamedStyle namedStyle = (NamedStyle) attrVal;
				if (namedStyle.getName() == null) {
					assert (false) : "Named style has no name: " + "\"(" + namedStyle + ")\"";
					log.warning("Named style has no name: " + "\"(" + namedStyle + ")\"." + "Omiting this attribute (some formatting might be lost)");
					continue;
				}
				component.setResolveAttribute(namedStyle.getName());
			} else if (attrName.equals(StyleConstants.StrikeThrough)) {
				component.setStrikeThrough((Boolean) attrVal);
			} else if (attrName.equals(StyleConstants.Subscript)) {
				component.setSubscript((Boolean) attrVal);
			} else if (attrName.equals(StyleConstants.Superscript)) {
				component.setSuperscript((Boolean) attrVal);
			} else if (attrName.equals(StyleConstants.Underline)) {
				component.setUnderline((Boolean) attrVal);
			} else {
				assert (false) : "Unsupported attribute occured " + "\"" + (attrName) + "=" + (attrSet.getAttribute(attrName)) + "\"";
				log.warning("Unsupported attribute occured " + "\"" + (attrName) + "=" + (attrSet.getAttribute(attrName)) + "\""
						+ ". Omiting this attribute (some formatting might be lost)");
			}
		}
	}

}
