package pl.zenralix.jwordpad.document.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AudioComponent complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="AudioComponent">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="startPosition" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="endPosition" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="wrapText" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="audioComponentAttributes" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AudioComponent")
public class AudioComponent extends Component  {

    /**
     * JAXB maps every field here to an XML attribute. Absent attributes unmarshal as null, hence
     * the boxed types.
     */
    @XmlAttribute
    protected Integer startPosition;
    /**
     * A null value means the attribute is left out when written.
     */
    @XmlAttribute
    protected Integer endPosition;
    /**
     * Stored as free text and not parsed by this class.
     */
    @XmlAttribute
    protected String wrapText;
    /**
     * Serialized attribute string of the audio button, in the form produced by
     * AudioComponentImpl.getAttributesAsString.
     */
    @XmlAttribute
    protected String audioComponentAttributes;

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
     * Gets the value of the audioComponentAttributes property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getAudioComponentAttributes() {
        return audioComponentAttributes;
    }

    /**
     * Sets the value of the audioComponentAttributes property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setAudioComponentAttributes(String value) {
        this.audioComponentAttributes = value;
    }

}
