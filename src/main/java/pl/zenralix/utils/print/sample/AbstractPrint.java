/*
 * Base for the print samples: holds the JComponentImage to print and a resolution, 72 until a
 * setter changes it, which subclasses read in print().
 */
package pl.zenralix.utils.print.sample;

import pl.zenralix.utils.print.swing.JComponentImage;

public abstract class AbstractPrint {
    private static final long serialVersionUID = 1L;
    private static final int DEF_RESOLTUION = 72;

    protected JComponentImage componentImage;
    protected int resolution;

    public AbstractPrint(JComponentImage componentImage) {
        super();
        this.componentImage = componentImage;
        this.resolution = DEF_RESOLTUION;
    }

    public abstract void print(); //Do printowania dokumentu konretna impelmentacja drukowania

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }
    public void setResolution(String resolution) {
        // "300" sets 300; non-numeric text throws NumberFormatException and leaves the field
        // unchanged.
        this.resolution = Integer.valueOf(resolution);
    }
}
