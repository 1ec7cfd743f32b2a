package pl.zenralix.utils.system;

import java.awt.GraphicsEnvironment;

/**
 * Having static information about system fonts is much better than obtaining
 * that information every time the program needs it.<br>
 * <br>
 * In this class by using
 * {@link java.awt.GraphicsEnvironment#getAvailableFontFamilyNames()} method we
 * obtain information about available fonts on given OS.
 * 
 * 
 */
public class SystemFonts {

	
	/**
	 * Read once when the class is loaded; fonts installed later are not seen. In a headless
	 * environment the list may be empty.
	 */
	private static final String[] fonts;
	
	static {
		
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        fonts = ge.getAvailableFontFamilyNames();		
	}
	
    private SystemFonts() {
    	
    	return;
    }


	/**
	 * @return Array of Strings of font family names
	 * 		
	 */
	public static String[] getFonts(){
		
		// The internal array itself is returned, so a caller who changes it changes it for every
		// other caller too.
		return fonts;
		
	}
	

	
	


	

}
