package pl.zenralix.xml.java.awt.color;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, and the elements are written in the order red, green, blue.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JAXBColor", propOrder = {
    "red",
    "green",
    "blue"
})
@XmlRootElement
public class JAXBColor {

    // FIELD access binds these names directly. Renaming one renames its XML element and must match
    // propOrder. No range is enforced, so values outside 0-255 are kept.
    protected int red;
    protected int green;
    protected int blue;

    /**
     * Gets the value of the red property.
     * 
     */
    public int getRed() {
        return red;
    }

    /**
     * Sets the value of the red property.
     * 
     */
    public void setRed(int value) {
        this.red = value;
    }

    /**
     * Gets the value of the green property.
     * 
     */
    public int getGreen() {
        return green;
    }

    /**
     * Sets the value of the green property.
     * 
     */
    public void setGreen(int value) {
        this.green = value;
    }

    /**
     * Gets the value of the blue property.
     * 
     */
    public int getBlue() {
        return blue;
    }

    /**
     * Sets the value of the blue property.
     * 
     */
    public void setBlue(int value) {
        this.blue = value;
    }

}
