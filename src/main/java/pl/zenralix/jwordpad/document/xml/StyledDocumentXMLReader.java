package pl.zenralix.jwordpad.document.xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import pl.zenralix.jwordpad.resources.IconResources;
import pl.zenralix.utils.io.FileTools;
import pl.zenralix.utils.text.Converter;

/**
 * Reads data from the <code>Document</code> object to the</br>
 * <code>DefaultStyledDocument</code> class. The main documentation</br>
 * for creating, inserting text, setting attributes and other</br>
 * will be documented at the javadoc of the <code>StyledDocumentXMLWriter</code> class.<p>
 * 	
 * In this class you can read JAXB document to an empty document, or you can append</br>
 * the existing document with the read JAXB document (in this case the <code>insertPos<code></br>
 * will be set to the last position of the document).<p>
 * 
 * The methods <code>isParagraphEmpty</code> and <code>setupParagraphStyleAttributes</code> are self-descriptive.
 * Using the second method you can get an idea how text and attributes were set in
 * the <code>StyledDocumentXMLWriter</code> class.<p>
 */
public class StyledDocumentXMLReader {


	private static Logger log = Logger.getLogger("pl.zenralix.jwordpad.document.xml.StyledDocumentXMLReader");
	private static final String JAXB_CONTEXT_PATH = "pl.zenralix.jwordpad.document.xml";
	/**
	 * This is relative to the working directory, not the classpath.
	 */
	private static final String SCHEMA_FILE_PATH = "bin/pl/zenralix/jwordpad/document/xml/Document.xsd";
	private static final String RES_ERROR_IMAGE_ICON_16_KEY = "JWordpad.XMLReader.16x16.InvalidIconv01";
	/**
	 * This may be null if the resource is missing. The icon branch checks for that before
	 * inserting.
	 */
	private static final ImageIcon RES_ERROR_IMAGE_ICON = IconResources.getIcon(RES_ERROR_IMAGE_ICON_16_KEY);
	
 
	 /**
	  * Extracts the JAXB document from a Reader and optionally validates it
	  * 
	  * @param reader <code>Reader</code> which contains the JAXB document. The JAXB document will
	  * 			be extracted from the <code>Reader</code>. The <code>Reader</code> will not be closed.
	  * @param validation <code>boolean</code> which sets if the JAXB document will be
	  * 		validated against the schema
	  * @return extracted JAXB document in a form of an object of the <code>Document</code> class
	  * @throws JAXBException when JAXB context can not be created or unmarshalling failed
	  * @throws SAXException when the schema file or the XML parser can not be set up
	  */
	 public static Document getJAXBDocument(Reader reader, boolean validation) throws JAXBException, SAXException {
		 
		 // create a JAXBContext capable of handling classes generated into the  package
		 JAXBContext jaxbContext = JAXBContext.newInstance(JAXB_CONTEXT_PATH);
		 
		// create a Unmarshaller and try to unmarshal the document from the Reader
		 Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
		 
		 // We do validation whether the document fits the schema file
		 SchemaFactory schemaFactory = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
		
		 if (validation) {
			 // The schema is loaded from a path relative to the working directory, so validation
			 // fails with SAXException when the program starts elsewhere.
			 Schema schema = schemaFactory.newSchema(new File(SCHEMA_FILE_PATH));
			 unmarshaller.setSchema(schema);
		 }
		 // The unchecked cast assumes the root element is bound to Document. Validation, when
		 // enabled, runs during this unmarshal through the schema set on the unmarshaller.
		 JAXBElement<Document> jaxbElement = (JAXBElement<Document>)unmarshaller.unmarshal(createSecureSource(new InputSource(reader)));
		 
		 
		 //now extract the <code>Document<code> object
		 Document jaxbDocument = jaxbElement.getValue();
		 
		 // and return it!
		 return jaxbDocument;
	 }
	 
	 
	 /**
	  * Extracts the JAXB document from an InputStream and optionally validates it
	  * 
	  * @param is <code>InputStream</code> which contains the JAXB document. The JAXB document will
	  * 			be extracted from the <code>InputStream</code>. The <code>InputStream</code> will not be closed.
	  * @param validation <code>boolean</code> which sets if the JAXB document will be
	  * 		validated against the schema
	  * @return extracted JAXB document in a form of an object of the <code>Document</code> class
	  * @throws JAXBException when JAXB context can not be created or unmarshalling failed
	  * @throws SAXException when the schema file or the XML parser can not be set up
	  */
	 public static Document getJAXBDocument(InputStream is, boolean validation) throws JAXBException, SAXException {
		 
		 // create a JAXBContext capable of handling classes generated into the  package
		 JAXBContext jaxbContext = JAXBContext.newInstance(JAXB_CONTEXT_PATH);
		 
		// create a Unmarshaller and try to unmarshal the document from the InputStream
		 Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
		 
		 // We do validation whether the document fits the schema file
		 SchemaFactory schemaFactory = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
		 
		 if (validation) {
			 // The schema is loaded from a path relative to the working directory, just as in the
			 // Reader variant.
			 Schema schema = schemaFactory.newSchema(new File(SCHEMA_FILE_PATH));
			 unmarshaller.setSchema(schema);
		 }
		 JAXBElement<Document> jaxbElement = (JAXBElement<Document>)unmarshaller.unmarshal(createSecureSource(new InputSource(is)));
		 
		 
		 //now extract the <code>Document<code> object
		 Document jaxbDocument = jaxbElement.getValue();
		 
		 // and return it!
		 return jaxbDocument;
	 }
	 
	 
	 /**
	  * Extracts the JAXB document from an FileInputStream and optionally validates it
	  * 
	  * @param fis <code>FileInputStream</code> which contains the JAXB document. The JAXB document will
	  * 			be extracted from the <code>FileInputStream</code>. The <code>FileInputStream</code> will not be closed.
	  * @param validation <code>boolean</code> which sets if the JAXB document will be
	  * 		validated against the schema
	  * @return extracted JAXB document in a form of an object of the <code>Document</code> class
	  * @throws JAXBException when JAXB context can not be created or unmarshalling failed
	  * @throws SAXException when the schema file or the XML parser can not be set up
	  */
	 public static Document getJAXBDocument(FileInputStream fis, boolean validation) throws JAXBException, SAXException {
		 
		 // create a JAXBContext capable of handling classes in the XML package
		 JAXBContext jaxbContext = JAXBContext.newInstance(JAXB_CONTEXT_PATH);
		 
		 // create a Unmarshaller and try to unmarshal the document from the document file
		 Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
		 
		 // We do validation whether the document fits the schema file
		 SchemaFactory schemaFactory = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
		 
		 if (validation) {
			 // The schema is loaded from a path relative to the working directory, just as in the
			 // Reader variant.
			 Schema schema = schemaFactory.newSchema(new File(SCHEMA_FILE_PATH));
			 unmarshaller.setSchema(schema);
		 }
		 JAXBElement<Document> jaxbElement = (JAXBElement<Document>)unmarshaller.unmarshal(createSecureSource(new InputSource(fis)));
		 
		 //now extract the <code>Document<code> object
		 Document jaxbDocument = jaxbElement.getValue();
		 
		 // and return it!
		 return jaxbDocument;
	 }
	 
	 
	 // checks whether the file lies inside the directory (a null directory stands for the working directory)
	 private static boolean isInsideDirectory(File directory, File file) {
		 try {
			 // A null directory becomes the canonical working directory. This matches how new
			 // File(null, name) resolves a relative name.
			 File base = (directory == null ? new File("") : directory).getCanonicalFile();
			 // The walk starts at the file's parent, so the file counts as inside only if some
			 // ancestor equals the base. Canonical paths collapse ".." and links, so a name like
			 // "../x" resolves outside the base and is rejected.
			 for (File parent = file.getCanonicalFile().getParentFile(); parent != null; parent = parent.getParentFile()) {
				 if (parent.equals(base))
					 return true;
			 }
		 }
		 catch (IOException e) {
			 // A path that cannot be resolved counts as outside, so the caller skips the resource.
			 log.warning("Could not resolve the path: " + file + ". Problem details: " + e.getMessage());
		 }
		 return false;
	 }
	 
	 
	 // wraps the input in a parser that does not resolve external entities or DTDs
	 private static SAXSource createSecureSource(InputSource inputSource) throws SAXException {
		 try {
			 SAXParserFactory parserFactory = SAXParserFactory.newInstance();
			 // Namespace awareness is needed so JAXB can match elements by their
			 // namespace-qualified names.
			 parserFactory.setNamespaceAware(true);
			 // External general and parameter entities are switched off, and external DTDs are not
			 // loaded. A document can then only supply its own inline content, and the parser
			 // reaches no other file or URL.
			 parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			 parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			 parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			 return new SAXSource(parserFactory.newSAXParser().getXMLReader(), inputSource);
		 }
		 catch (ParserConfigurationException e) {
			 // Parser setup failures are rethrown as SAXException, so callers of getJAXBDocument
			 // only handle the two declared exception types.
			 throw new SAXException(e);
		 }
	 }
	 
	 
	 /**
	 * Checks whether paragraph contains  <code>Text</code>, <code>Icon</code>, <code>IconComponent</code>
	 * or <code>AudioComponent</code> element(s)
	 * 
	 * @param paragraph <code>Element</code> to be checked. 
	 * @return <code>true</code> if the <code>paragraph</code> is empty, <code>false</code> otherwise.
	 */
	private static boolean isParagraphEmpty(Element paragraph) {
		assert paragraph != null : "Paragraph element is null!";
		
		// A paragraph that holds only its terminating newline spans exactly one position. For
		// example, start 12 and end 13 means empty.
		if (paragraph.getStartOffset() == paragraph.getEndOffset () - 1)
			return true;
		
		return false;
	}
	
	/**
	 * Reads the <code>jaxbDocument</code> to the <code>textPane</code>.
	 * 
	 * @param jaxbDocument <code>Document</code> object to be inserted to the textPane
	 * @param textPane <code>JTextPane</code> that will store the styled document
	 * @param insertPos position (index) where the insertText starts inserting
	 * @param iconResourceSourcePath directory where icons are placed. Can be any time
	 * 			equal to <code>null</code>, but only when the inserting paragraph
	 * 			does not contain any icons.
	 * @param audioResourceSourcePath directory where audio files are placed. Can be any time
	 * 			equal to <code>null</code>, but only when the inserting paragraph
	 * 			does not contain any audio files.
	 * @param createIconResourceCopy set to <code>true</code> if the copy of the icon resource should be created
	 * @param createAudioResourceCopy set to <code>true</code> if the copy of the audio resource should be created
	 * @param iconResourceDestinationPath directory where the icon resource will be copied for creation
	 * @param audioResourceDestinationPath directory where the audio resource file will be copied for creation
	 */
	public static void xmlToDefaultStyledDocument(Document jaxbDocument, JTextPane textPane,
												  int insertPos,
												  File iconResourceSourcePath, File audioResourceSourcePath,
												  boolean createIconResourceCopy, boolean createAudioResourceCopy,
												  File iconResourceDestinationPath, File audioResourceDestinationPath) {
		
		// The cast requires the pane to hold a DefaultStyledDocument and throws ClassCastException
		// otherwise.
		DefaultStyledDocument styledDocument  = (DefaultStyledDocument)textPane.getStyledDocument();
		/*
		 * if the document is null or empty return
		 */
		if (jaxbDocument == null ||
			jaxbDocument.getLength().intValue() == 0 ||
			jaxbDocument.getParagraph().size() == 0) {
				log.fine("JAXBDocument is null or empty. There is nothing to insert");
				return;
		}
		
		
		
		
		// insertPos equal to the document length is allowed and appends. Anything outside
		// 0..length aborts without inserting.
		if (insertPos > styledDocument.getLength() ||
			insertPos < 0) {
			log.warning("Insert position out of document bounds: (insertPos = " + insertPos + "; " +
						"document length = " + styledDocument.getLength());
			assert false : "Insert position is out of document bounds: (insertPos = " + insertPos + "; " +
			   "document length = " + styledDocument.getLength();
			return;	
	    }
		/*
		 * Check the input directories
		 */

		if (iconResourceSourcePath == null || 
				!iconResourceSourcePath.exists()) {
			// This only warns and goes on. Icon components will later resolve against the working
			// directory, or be skipped.
			log.warning("The iconResourceSourcePath (" + iconResourceSourcePath + ") does not exists!\n" +
						"Some resources (images) might be omitted.");
			assert false : "The iconResourceSourcePath (" + iconResourceSourcePath + ") does not exists!";
		}
		
		
		if (audioResourceSourcePath == null || 
				!audioResourceSourcePath.exists()) {
				// This only warns and goes on. Audio components will later resolve against the
				// working directory, or be skipped.
				log.warning("The audioResourceSourcePath (" + audioResourceSourcePath + ") does not exists!\n" +
							"Some resources (audio) might be omitted.");
				assert false : "The audioResourceSourcePath (" +  audioResourceSourcePath + ") does not exists!";
		}
		
		
		if (createIconResourceCopy &&
			(iconResourceDestinationPath == null ||
			 !iconResourceDestinationPath.exists())) {
				 // This only warns and goes on. Copy attempts then fail per component, and those
				 // components are omitted.
				 log.warning("The iconResourceDestinationPath (" + iconResourceDestinationPath + ") does not exists!\n" +
		 				"Some resources (images) might be omitted.");
				 assert false : "The iconResourceDestinationPath (" + iconResourceDestinationPath + ") does not exists!"; 
		}
		
		if (createAudioResourceCopy &&
		    (audioResourceDestinationPath == null ||
		 	 !audioResourceDestinationPath.exists())) {
			 // This only warns and goes on. Copy attempts then fail per component, and those
			 // components are omitted.
			 log.warning("The audioResourceDestinationPath (" + audioResourceDestinationPath + ") does not exists!\n" +
						 "Some resources (audio) might be omitted.");
			 assert false : "The audioResourceDestinationPath (" + audioResourceDestinationPath + ") does not exists!"; 
		}
		
		
			
		
		// This is the paragraph containing the insertion point. Only its attributes are consulted;
		// it is not modified here.
		Element insertParagraph = styledDocument.getParagraphElement(insertPos);
		List<Paragraph> jaxbParagraphs = jaxbDocument.getParagraph();
		Iterator<Paragraph> jaxbParagraphIterator = jaxbParagraphs.iterator();
		
		/*
		 * if need, refresh the styles of the JAXBDocument, according to the insertParagraph style
		 */
		if (!isParagraphEmpty(insertParagraph)) {
			while(jaxbParagraphIterator.hasNext()) {
				Paragraph paragraph = jaxbParagraphIterator.next();
				StyledDocumentXMLWriter.eraseParagraphAttributes(paragraph);
				StyledDocumentXMLWriter.setupParagraphStyleAttibutes(paragraph, insertParagraph.getAttributes());
			}
		}
		
		// The first loop used up the iterator, so a fresh one is needed for the insertion pass.
		jaxbParagraphIterator = jaxbParagraphs.iterator();
		/*
		 * we should iterate over the paragraphs and all the contents
		 * of the paragraphs 
		 */
		 
		while(jaxbParagraphIterator.hasNext()) {
			
			// This marks where the paragraph begins. Its paragraph attributes are applied
			// afterwards over the range from this position to the final insertPos.
			int paragraphInsertPositionSnapshot = insertPos;
			Paragraph jaxbParagraph = jaxbParagraphIterator.next();
			List<Object> jaxbContents = jaxbParagraph.getTextOrIconOrIconComponent();
			Iterator<Object> jaxbContentsIterator = jaxbContents.iterator();
						
			while(jaxbContentsIterator.hasNext()) {
				Object jaxbContent = jaxbContentsIterator.next();
				
				/*
				 * I'll be considering that every jaxbContent is either 
				 * an object of the <code>Text</code> class 
				 * either an object of the <code>Icon</code> class
				 * either an object of the <code>IconComponent<code> class
				 * either an object of the <code>AudioComponent<code> class
				 */
				if (jaxbContent instanceof Text) {
					
					/*
					 * When inserting text we should follow these steps:
					 * 1) Insert the text (replace selection!)
					 * 2) Format text
					 */
					
					// define the temporary jaxbText object for simplicity
					Text jaxbText = (Text)jaxbContent;
					
					// This is the start of the text run, used after insertion to select exactly
					// the new characters.
					int insertPosSnapshot = insertPos;
					
					
					// Extracting the text from the jaxbText
					String textContent = jaxbText.getValue();
					
					// Now write the text
					log.finest("Inserting text:\"" + textContent + "\".");
					// Empty text would leave a zero-length range to style. The assertion flags it,
					// but the code still proceeds without it being enabled.
					assert textContent.length() > 0 : "textContent equals 0";
						
					// With an empty selection, replaceSelection inserts at the caret. The new text
					// first takes the pane's current input attributes, which are overwritten
					// below.
					setSelection(textPane, insertPos, insertPos);
					textPane.replaceSelection(textContent);
						
					// Once again update the insertPosition
					insertPos += jaxbText.getValue().length();
					
					// extract attributes from the jaxbText object into the SimpleAttributeSet object
					AttributeSet styleAttrSet = getTextStyleAttributes(styledDocument, jaxbText);
					
					// now update textStyle of the added text
					setSelection(textPane, insertPosSnapshot, insertPos);
					// The true flag replaces every character attribute of the run, so nothing
					// inherited from neighbouring text survives.
					textPane.setCharacterAttributes(styleAttrSet, true);
					// Collapsing the selection at the end of the run leaves the caret where the
					// next content goes. No later insert then replaces the styled text.
					setSelection(textPane, insertPos, insertPos);
					
				}
				else if (jaxbContent instanceof Icon) {
					Icon jaxbIcon = (Icon)jaxbContent;
					ImageIcon imageIcon;
					try {
						assert jaxbIcon.getValue() != null : "Icon is null";
						imageIcon = Converter.stringToImageIcon(jaxbIcon.getValue()); 
					}
					catch (IOException e) {
						log.warning("Could not convert \"String\" to \"ImageIcon\". Omiting this icon. Problem details:\n");
						e.printStackTrace();
						assert false : "Could not convert \"String\" to \"ImageIcon\"";
						// The fallback icon keeps the position visible. If even that could not be
						// loaded, the icon is dropped and insertPos stays unchanged.
						imageIcon = RES_ERROR_IMAGE_ICON;
						
						/*
						 * Maybe error image will not be loaded. Check this, and if it is so -
						 * continue the loop
						 */
						if (imageIcon == null)
							continue;
						
					}
						setSelection(textPane, insertPos, insertPos);
						textPane.insertIcon(imageIcon);
						
						// Once again update the insertPosition
						insertPos++;
						setSelection(textPane, insertPos, insertPos);
				}
				
				else if (jaxbContent instanceof IconComponent) {
					IconComponent jaxbIconComponent = (IconComponent)jaxbContent;
					
					/*
					 * Checking for existence of the resource...
					 */
					String iconName = jaxbIconComponent.getValue();
					File iconFile = new File(iconResourceSourcePath, iconName);
					File newIconFile = null;
					
					ImageIcon imageIcon = null;
					
					// Containment is checked before existence. A name reaching outside the source
					// directory is skipped without probing the file.
					if (!isInsideDirectory(iconResourceSourcePath, iconFile)) {
						log.warning("Resource icon is outside the icon resource directory: " + iconName + ". Omiting this component");
						continue;
					}
					
					if (!iconFile.exists()) {
						log.warning("Resource icon does not exists: " + iconFile.getAbsolutePath() + ". Omiting this component");
						assert false : "Resource icon does not exists: " + iconFile.getAbsolutePath();
						continue;
					}
					
					
					/*
					 * If we need to create a new resource icon, do it!
					 */
					if (createIconResourceCopy) {
						
						try {
							// The length of the extracted filename should not be greater than 10. So we will truncate it
							//TODO should fully understand how to create the filename for the resource
							// so that it will work on all operating systems
							String newIconBeginName = FileTools.truncFileExtension(iconName);
							// The base name is cut to at most 10 characters. For example,
							// "sunset_over_sea.png" gives "sunset_ove" plus ".png", and
							// generateUniqFileName then makes it unique in the destination.
							newIconBeginName = newIconBeginName.substring(0, Math.min(10, newIconBeginName.length()));
							String newIconNameExtension = FileTools.getExtension(iconName);
							// A name without an extension gets no trailing dot.
							String newIconEndName = (newIconNameExtension == null || newIconNameExtension.equals("")) ? "" : "." + newIconNameExtension;
							String newIconFileName = FileTools.generateUniqFileName(iconResourceDestinationPath, newIconBeginName, newIconEndName);
							newIconFile = new File(iconResourceDestinationPath, newIconFileName);
							// The generated name is checked as well, since the copy is written
							// there.
							if (!isInsideDirectory(iconResourceDestinationPath, newIconFile))
								throw new IOException("Destination file is outside the destination directory: " + newIconFileName);
						    
							//Now copy the file!
							FileTools.copyFile(iconFile, newIconFile);
							
							/*
							 * Now its time to load the copied icon (from the resources).
							 */
							imageIcon = new ImageIcon(newIconFile.getAbsolutePath());
							if (imageIcon == null) {
								log.warning("Loading copied icon component: \"" + newIconFile.getAbsolutePath() + "\" failed. Omiting this icon.");
								assert false : "Loading copied icon component: \"" + newIconFile.getAbsolutePath() + "\" failed.";
								continue;
							}
						}
						catch (IOException e) {
							log.warning("Could not create the copy of the resource. Resrouce name: " + iconFile.getAbsolutePath() + "\n" +
										"Destination directory: " + iconResourceDestinationPath +
										"\nOmiting this icon component. Problem details:");
							e.printStackTrace();
							assert false : "Could not create the copy of the resource. Resrouce name: " + iconFile.getAbsolutePath() + "\n" +
										   " Destination name: " + iconResourceDestinationPath;
							continue;
						}

					
					}
					
					/*
					 * Otherwise - just load from the sourceFile
					 */
					else {
						// load the source icon
						
						imageIcon = new ImageIcon(iconFile.getAbsolutePath());
						// A failed load skips the component without moving insertPos.
						if (imageIcon.getImage() == null) {
							log.warning("Loading icon component: \"" + iconFile.getAbsolutePath() + "\" failed." + 
										" Omiting this icon component.");
							assert false : "Loading icon component: \"" + iconFile.getAbsolutePath() + "\" failed.";
							continue;
						}
					}
					
					IconComponentImpl imageComp;
					
					/* now the newIconFile SHOULD NOT BE NULL. If it is so - something goes wrong in the program!
					 * Now create the <code>ImageComp<code> which will be inserted
					 */
					if (createIconResourceCopy) {
						// The component records the copy's file name, so the document refers to
						// the copied resource rather than the source.
						imageComp = new IconComponentImpl(imageIcon, newIconFile.getName());
					}
					else
						imageComp = new IconComponentImpl(imageIcon, iconFile.getName());
					
					// and insert it!				
					setSelection(textPane, insertPos, insertPos);
					textPane.insertComponent(imageComp);
					
					// Once again update the insertPosition
					insertPos++;
					setSelection(textPane, insertPos, insertPos);
				}
				
				
				
				else if (jaxbContent instanceof AudioComponent) {
					AudioComponent jaxbAudio = (AudioComponent)jaxbContent;
					
					/*
					 * Checking for existence of the resource...
					 */
					String audioName = jaxbAudio.getValue();
					File audioFile = new File(audioResourceSourcePath, audioName);
					File newAudioFile = null;
					
					// The name is expected to be non-blank. With a blank name, the file would be
					// the source directory itself and the containment check below rejects it.
					assert audioName != null && !audioName.trim().equals("") : "Resource Audio Name equals : \"" + audioName + "\"";
					
					String buttonText = null;
					ImageIcon buttonIcon = null;
					
					// loading buttonText and buttonIcon
					String attrComponentSet = jaxbAudio.getAudioComponentAttributes();
					
					// Without the serialized attribute string, the button text and icon both stay
					// null.
					if (attrComponentSet != null) {
						AttributeSet componentAttributeSet = Converter.stringToAttrSet(attrComponentSet);
						buttonText = (String)componentAttributeSet.getAttribute("textAttributeName");
						
						String buttonIconName = (String)componentAttributeSet.getAttribute("iconAttributeName");						
						if (buttonIconName != null) {
							// Only "noIcon" and "defIcon" are recognised. Any other value drops
							// the whole audio component.
							if (buttonIconName.equals("noIcon"))
								buttonIcon = AudioComponentImpl.NO_ICON;
							else if (buttonIconName.equals("defIcon"))
								buttonIcon = AudioComponentImpl.DEF_ICON;
							else {
								log.warning("Unknown type of audio button icon. Omitting this sound component.");
								assert false : "Unknown type of audio button icon.";
								continue;
							}
						}
						else {
							// A missing icon attribute falls back to no icon instead of dropping
							// the component.
							log.warning("Audio button icon attribute is null. No icon will be set to the button");
							buttonIcon = AudioComponentImpl.NO_ICON;
							assert false : "\"Audio button icon\" attribute is not set - I assume that this attribute must be always set. But it is possible and correct if\n"
										   + "the value of this attribute is null";
						}
					
						
					}
						
					
					
					
					// As with icons, names resolving outside the source directory are skipped
					// before any existence check.
					if (!isInsideDirectory(audioResourceSourcePath, audioFile)) {
						log.warning("Resource audio is outside the audio resource directory: " + audioName + " Omiting this audio component.");
						continue;
					}
					
					if (!audioFile.exists()) {
						log.warning("Resource audio does not exists: " + audioFile.getAbsolutePath() + " Omiting this audio component.");
						assert false : "Resource audio does not exists: " + audioFile.getAbsolutePath();
						continue;
					}
					
					
					/*
					 * If we need to create a new resource audio, do it!
					 */
					if (createAudioResourceCopy) {
						
						try {
							String newAudioFileBeginName = FileTools.truncFileExtension(audioName);
							// The base name is cut to at most 10 characters. For example,
							// "background_music.wav" gives "background" plus ".wav".
							newAudioFileBeginName = newAudioFileBeginName.substring(0, Math.min(10, newAudioFileBeginName.length()));
					
							String newAudioFileExtension = FileTools.getExtension(audioName);
							
							String newAudioFileEndName = (newAudioFileExtension == null || newAudioFileExtension.equals("")) ? "" : "." + newAudioFileExtension;
							String newAudioFileName = FileTools.generateUniqFileName(audioResourceDestinationPath, newAudioFileBeginName, newAudioFileEndName);
							newAudioFile = new File(audioResourceDestinationPath, newAudioFileName);
							// The generated destination name must also stay inside the destination
							// directory.
							if (!isInsideDirectory(audioResourceDestinationPath, newAudioFile))
								throw new IOException("Destination file is outside the destination directory: " + newAudioFileName);
							
							//Now copy the file!
							FileTools.copyFile(audioFile, newAudioFile);
						}
						catch (IOException e) {
							log.warning("Could not create the copy of the resource. Resrouce name: " + audioFile.getAbsolutePath() + "\n" +
										"Destination directory: " + audioResourceDestinationPath +
										". Omiting this audio component. Problem details:");
							e.printStackTrace();
							assert false : "Could not create the copy of the resource. Resrouce name: " + audioFile.getAbsolutePath() + "\n" +
									   	   "Destination directory: " + audioResourceDestinationPath;
							continue;
						}
					}
					
									
					/* now the audioFile should not be null. If it is so - something goes wrong in the program!
					 * Now create the <code>SoundComponent<code> which will be inserted
					 */
					
					AudioComponentImpl soundButton;
					
					
					// newAudioFile is set only on the copy path, and on that path a failed copy
					// has already skipped the component.
					if (createAudioResourceCopy)
						soundButton = new AudioComponentImpl(buttonText, buttonIcon, null, newAudioFile, newAudioFile.getName());
					else
						soundButton =  new AudioComponentImpl(buttonText, buttonIcon, null, audioFile, audioFile.getName());
					
					// and insert it!				
					setSelection(textPane, insertPos, insertPos);
					textPane.insertComponent(soundButton);
					
					// Once again update the insertPosition
					insertPos++;
					setSelection(textPane, insertPos, insertPos);
				}
				
				
				else {
					log.warning("Unsupported element: \"" + jaxbContent.toString() + "\"\nOmiting this element.");
					assert false : "Unsupported element: \"" + jaxbContent.toString() + "\"";
				}
	
			}
			
			// The paragraph attributes cover everything inserted for this paragraph. When every
			// item was skipped, the length is 0 and the call returns without changes.
			setupParagraphStyleAttributes(styledDocument, paragraphInsertPositionSnapshot, insertPos - paragraphInsertPositionSnapshot, jaxbParagraph);
				
		}
	}
	
	
	
	/**
	 * Applies all paragraph styles from the Object that represents
	 * the <code>jaxbParagraph </code> that is in the <code>jaxbDocument</code>.
	 * @param styledDocument the <code>DefaultStyledDocument</code> that is involved in the
	 * insertion.
	 * 
	 * startPosition - The position where insertion of the text starts.
	 * The length - the whole length of the text (including the icon components).
	 * 			Should be greater than zero.
	 */
	public static void setupParagraphStyleAttributes(DefaultStyledDocument styledDocument, int startPosition, 
													int length, Paragraph jaxbParagraph) {	
		
		
		// A zero-length range has nothing to style. This happens when every item in the paragraph
		// failed to insert.
		if (length == 0) {
			log.info("Insertion length is equal to zero - it is possible: for example if you copied\n" +
					 "the icon component, but the insertion of the icon failed.");
			return;
		}
			
		
		// Only attributes present in the paragraph are added. The set is then applied with
		// replace=true, so attributes left unset are cleared on the range.
		SimpleAttributeSet attrSet = new SimpleAttributeSet();
		
		/*
		 * Setting paragraph specific styles
		 */
		
		if (jaxbParagraph.getAlignment() != null)
			StyleConstants.setAlignment(attrSet, jaxbParagraph.getAlignment());
		
		// Colours are stored as strings and converted back through Converter.
		if (jaxbParagraph.getBackground() != null)
			StyleConstants.setBackground(attrSet, Converter.StringToColor(jaxbParagraph.getBackground()));
		
		if (jaxbParagraph.getFirstLineIndent() != null)
			StyleConstants.setFirstLineIndent(attrSet, jaxbParagraph.getFirstLineIndent());
		
		/*
		 * Since style attributes are additive, we should set up some
		 * general constants
		 */
		if (jaxbParagraph.getFontFamily() != null)
			StyleConstants.setFontFamily(attrSet, jaxbParagraph.getFontFamily());
		
		if (jaxbParagraph.getFontSize() != null)
			StyleConstants.setFontSize(attrSet, jaxbParagraph.getFontSize());
		
		if (jaxbParagraph.getForeground() != null)
			StyleConstants.setForeground(attrSet, Converter.StringToColor(jaxbParagraph.getForeground()));
		
		if (jaxbParagraph.getLeftIndent() != null)
			StyleConstants.setLeftIndent(attrSet, jaxbParagraph.getLeftIndent());
		
		if (jaxbParagraph.getLineSpacing() != null)
			StyleConstants.setLineSpacing(attrSet, jaxbParagraph.getLineSpacing());
		
		// Set NameAttribute - actually I do not know what is the purpose of setting
		// the <code>NameAttribute</code> for paragraph or any entity of the text
		// I'll need to investigate this topic further
		
		if (jaxbParagraph.getNameAttribute() != null)
			attrSet.addAttribute(StyleConstants.NameAttribute,jaxbParagraph.getNameAttribute());
		
		if (jaxbParagraph.getRightIndent() != null)
			StyleConstants.setRightIndent(attrSet, jaxbParagraph.getRightIndent());
		
		if (jaxbParagraph.getSpaceAbove() != null)
			StyleConstants.setSpaceAbove(attrSet, jaxbParagraph.getSpaceAbove());
		
		if (jaxbParagraph.getSpaceBelow() != null)
			StyleConstants.setSpaceBelow(attrSet, jaxbParagraph.getSpaceBelow());
		
		// Now setting TabSet - I do not see the purpose of using it of now, so I omit it.
		if (jaxbParagraph.getTabSet() != null) {
			
			/*
			 * Now just make an assertion that states that currently tabSet is not supported
			 * and we omit it
			 */
			
			assert false : "\"TabSet\" attribute is not supported yet. Omiting this attribute (some formating might me lost)";
			log.warning("\"TabSet\" attribute is not supported yet. Omiting this attribute (some formating might me lost)");
		}
		
		
		/*
		 * Now setting font attributes that might be set for text
		 */
		
		
		if (jaxbParagraph.isBold() != null)
			StyleConstants.setBold(attrSet, jaxbParagraph.isBold());
		
		if (jaxbParagraph.isItalic() != null)
			StyleConstants.setItalic(attrSet, jaxbParagraph.isItalic());
		
		if (jaxbParagraph.isStrikeThrough() != null)
			StyleConstants.setStrikeThrough(attrSet, jaxbParagraph.isStrikeThrough());
		
		if (jaxbParagraph.isSubscript() != null)
			StyleConstants.setSubscript(attrSet, jaxbParagraph.isSubscript());
		
		if (jaxbParagraph.isSuperscript() != null)
			StyleConstants.setSuperscript(attrSet, jaxbParagraph.isSuperscript());
		
		if (jaxbParagraph.isUnderline() != null)
			StyleConstants.setUnderline(attrSet, jaxbParagraph.isUnderline());
		
		
		// Now - we set the paragraph attributes
		styledDocument.setParagraphAttributes(startPosition, length, attrSet, true);
		
				
		/* 
		 * Now setting "ResolveAttribute" - unlike the rest of the attributes, this attribute in 
		 * insertionAttributeSet should be a string which defines a key for finding
		 * the style in the document's styleContext
		 */
		
		
		String namedStyleResolver = jaxbParagraph.getResolveAttribute();
		// A named style is attached as the logical style of each position. Unknown names are
		// reported and ignored.
		if (namedStyleResolver != null) {
			Style style = styledDocument.getStyle(namedStyleResolver);
			if (style != null) {
				// The end position is inclusive. For example, start 10 and length 5 gives
				// positions 10..14.
				int endPosition = startPosition + (length == 0 ? length : length - 1);
				
				// setLogicalStyle acts on the paragraph containing the position, so every position
				// in the range reaches each paragraph it touches.
				for (int i = startPosition; i <= endPosition; i++) {
					styledDocument.setLogicalStyle(i, style);
				}
			}
			else {
				assert false : "Unrecognized style name:\"" + namedStyleResolver + 
						"\" in the document's styleContext";
				log.warning("Unrecognized style name:\"" + namedStyleResolver + 
										"\" in the document styleContext. " +
										"Some formatting might be lost");
			}
		}
	}
	
	
	// selecting text so that it can be formatted correctly!
	private static void setSelection(JTextPane textPane, int selectionStart, int selectionEnd) {
		// The start is set before the end, so callers should pass start <= end. Every caller here
		// does.
		textPane.setSelectionStart(selectionStart);
		textPane.setSelectionEnd(selectionEnd);
	}
	

	
	/**
	 * Gets the <code>SimpleAttributeSet<code> that represents all the attributes
	 * that applies to the jaxbText object.
	 * @param jaxbText the <code>Text<code> object that should be styled with the
	 * attributes returned by this function.
	 * @return the <code>SimpleAttributeSet<code> that is extracted from jaxbText
	 */
	public static SimpleAttributeSet getTextStyleAttributes(DefaultStyledDocument styledDocument, Text jaxbText) {
		
		// A fresh set per text run, so attributes from one run never carry into the next.
		SimpleAttributeSet attrSet = new SimpleAttributeSet();
		
		/*
		 *  Setting font-specific styles
		 */


		if (jaxbText.getBackground() != null)
			StyleConstants.setBackground(attrSet, Converter.StringToColor(jaxbText.getBackground()));
		
		if (jaxbText.getFontFamily() != null)
			StyleConstants.setFontFamily(attrSet, jaxbText.getFontFamily());

		if (jaxbText.getFontSize() != null)
			StyleConstants.setFontSize(attrSet, jaxbText.getFontSize());

		if (jaxbText.getForeground() != null) 
			StyleConstants.setForeground(attrSet, Converter.StringToColor(jaxbText.getForeground()));
	
		if (jaxbText.getNameAttribute() != null)
			attrSet.addAttribute(StyleConstants.NameAttribute,jaxbText.getNameAttribute());

		if (jaxbText.isBold() != null) 
			StyleConstants.setBold(attrSet, jaxbText.isBold());

		if (jaxbText.isItalic() != null) 
			StyleConstants.setItalic(attrSet, jaxbText.isItalic());
		
		if (jaxbText.isStrikeThrough() != null)
			StyleConstants.setStrikeThrough(attrSet, jaxbText.isStrikeThrough());
		
		if (jaxbText.isSubscript() != null)
			StyleConstants.setSubscript(attrSet, jaxbText.isSubscript());
		
		if (jaxbText.isSuperscript() != null)
			StyleConstants.setSuperscript(attrSet, jaxbText.isSuperscript());

		if (jaxbText.isUnderline() != null) 
			StyleConstants.setUnderline(attrSet, jaxbText.isUnderline());
		
		
		/* 
		 * Now setting "ResolveAttribute" - unlike the rest of the attributes, this attribute in 
		 * insertionAttributeSet should be a string which defines a key for finding
		 * the style in the document's styleContext
		 */
		
		String namedStyleResolver = jaxbText.getResolveAttribute();
		if (namedStyleResolver != null) {
			Style style = styledDocument.getStyle(namedStyleResolver);
			// A resolve parent makes attributes not set on the run fall back to the named style
			// from the document's style context.
			if (style != null)
				attrSet.addAttribute(StyleConstants.ResolveAttribute, style);
			else {
				// An unknown style name only loses that link; the run's explicit attributes are
				// still applied.
				assert false : "Unrecognized style name:\"" + namedStyleResolver + 
						"\" in the document's styleContext";
				log.warning("Unrecognized style name:\"" + namedStyleResolver + 
										"\" in the document styleContext. " +
										"Some formatting might be lost");
			}
		}
		
		return attrSet;
		
		
		
	}
}
