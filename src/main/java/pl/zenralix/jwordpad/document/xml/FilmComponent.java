package pl.zenralix.jwordpad.document.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FilmComponent complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="FilmComponent">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="startPosition" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="endPosition" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="wrapText" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="filmComponentAttributes" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FilmComponent")
public class FilmComponent extends Component {

    /**
     * Null when the attribute is absent. The field is written only when it is set.
     */
    @XmlAttribute
    protected Integer startPosition;
    @XmlAttribute
    protected Integer endPosition;
    @XmlAttribute
    protected String wrapText;
    /**
     * Serialized attribute string for the film component, kept as opaque text.
     */
    @XmlAttribute
    protected String filmComponentAttributes;

    /**
     * Gets the value of the startPosition property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getStartPosition() {
        return startPosition;
    }

    /**
     * Sets the value of the startPosition property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setStartPosition(Integer value) {
        this.startPosition = value;
    }

    /**
     * Gets the value of the endPosition property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getEndPosition() {
        return endPosition;
    }

    /**
     * Sets the value of the endPosition property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setEndPosition(Integer value) {
        this.endPosition = value;
    }

    /**
     * Gets the value of the wrapText property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getWrapText() {
        return wrapText;
    }

    /**
     * Sets the value of the wrapText property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setWrapText(String value) {
        this.wrapText = value;
    }

    /**
     * Gets the value of the filmComponentAttributes property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getFilmComponentAttributes() {
        return filmComponentAttributes;
    }

    /**
     * Sets the value of the filmComponentAttributes property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setFilmComponentAttributes(String value) {
        this.filmComponentAttributes = value;
    }

}
