package pl.zenralix.jwordpad.document.xml;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the pl.zenralix.jwordpad.document.xml package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * An empty namespace URI means the document root element is written and read without any
	 * namespace.
	 */
	private final static QName _Document_QNAME = new QName("", "document");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: pl.zenralix.jwordpad.document.xml
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link Icon }
	 * 
	 */
	public Icon createIcon() {
		// Each factory method returns a fresh, empty instance with all attributes null, so callers
		// must set every value they need.
		return new Icon();
	}

	/**
	 * Create an instance of {@link Document }
	 * 
	 */
	public Document createDocument() {
		return new Document();
	}

	/**
	 * Create an instance of {@link IconComponent }
	 * 
	 */
	public IconComponent createIconComponent() {
		return new IconComponent();
	}

	/**
	 * Create an instance of {@link FilmComponent }
	 * 
	 */
	public FilmComponent createFilmComponent() {
		return new FilmComponent();
	}

	/**
	 * Create an instance of {@link Paragraph }
	 * 
	 */
	public Paragraph createParagraph() {
		return new Paragraph();
	}

	/**
	 * Create an instance of {@link Text }
	 * 
	 */
	public Text createText() {
		return new Text();
	}

	/**
	 * Create an instance of {@link AudioComponent }
	 * 
	 */
	public AudioComponent createAudioComponent() {
		return new AudioComponent();
	}

	/**
	 * Create an instance of {@link Component }
	 * 
	 */
	public Component createComponent() {
		return new Component();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Document }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "document")
	public JAXBElement<Document> createDocument(Document value) {
		// Wraps a Document as the root element named "document"; the scope argument null marks it
		// as a global element declaration.
		return new JAXBElement<Document>(_Document_QNAME, Document.class, null, value);
	}

}
