package pl.zenralix.jwordpad.transfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * This class holds the selected text as a Transferable object that represents
 * styled flavor and string flavor data. It is created by
 * <code>DataTransferHandler.createTransferable()</code>.
 */
public class DataTransferable implements Transferable {
	private static final long serialVersionUID = 1L;

	/**
	 * Listed in order of preference, styled first; the same array is returned to every caller, so
	 * it must not be modified.
	 */
	private static final DataFlavor [] SUPPORTED_FLAVORS = 
		new DataFlavor [] {DataStyledFlavor.FLAVOR, DataFlavor.stringFlavor};
	
	private DataStyledFlavor styledFlavorData;
	private String plainTextData;
	
	/**
	 * Creates the transferable object with selected text from the component
	 * @param styledFlavorData serialized text data in XML format
	 * @param plainTextData simple text data
	 */
	DataTransferable(DataStyledFlavor styledFlavorData, String plainTextData) {
		this.styledFlavorData = styledFlavorData;
		this.plainTextData = plainTextData;
	}
	
	/**
	 * Returns data of the requested flavor
	 */
	public Object getTransferData(DataFlavor flavor) 
		throws UnsupportedFlavorException, IOException {
	
		// Either payload may be null, from an empty selection or failed XML writing; callers must
		// handle null instead of an exception.
		if (flavor.equals(DataStyledFlavor.FLAVOR)) {
			return styledFlavorData;
		}
		else if (flavor.equals(DataFlavor.stringFlavor)) {
			return plainTextData;
		}
		throw new UnsupportedFlavorException(flavor);
	}
	
	/**
	 * Returns a list of DataFlavors that this DataTransferable object supports
	 */
	public DataFlavor [] getTransferDataFlavors() {
		return SUPPORTED_FLAVORS;
	}

	/**
	 * Checks if the requested DataFlavor is supported
	 */
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		// A linear scan is enough for two flavors; equals compares MIME types, so an equal flavor
		// that is not the same instance also matches.
		for (int i=0; i<SUPPORTED_FLAVORS.length; i++) {
			if (SUPPORTED_FLAVORS[i].equals(flavor)) {
				return true;
			}
		}
		return false;
	}

}
