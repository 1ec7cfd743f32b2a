package pl.zenralix.fiche.gui;

import java.awt.Image;
import java.util.ArrayList;

import javax.swing.ImageIcon;

import pl.zenralix.fiche.res.IconResources;

/**
 * Class for keeping list of application icons. Uses <b>singleton</b> design
 * pattern.
 * 
 */
public class AppIcon {
	/**
	 * Filled once in the private constructor, in order 16, 24, 32, and handed out directly by
	 * getIconList, so any change a caller makes is seen by every later caller.
	 */
	private ArrayList<Image> appIconList = new ArrayList<Image>();

	/**
	 * get method.
	 * 
	 * @return list of app icons
	 */
	public static ArrayList<Image> getIconList() {
		// Relies on the singleton being created during class initialisation, so the list is always
		// filled when this returns.
		return appIcon.appIconList;
	}

	// Resource keys for app logot in different sizes.
	/**
	 * Resource key for 16x16 logo.
	 */
	private static final String RES_KEY_APP_LOGO_16_ICON = "App.Logo16";

	/**
	 * Resource key for 24x24 logo.
	 */
	private static final String RES_KEY_APP_LOGO_24_ICON = "App.Logo24";

	/**
	 * Resource key for 32x32 logo.
	 */
	private static final String RES_KEY_APP_LOGO_32_ICON = "App.Logo32";

	// Icons resources
	/**
	 * Fiche logo in 16x16 size
	 */
	private ImageIcon APP_LOGO_16_ICON;

	/**
	 * Fiche logo in 24x24 size
	 */
	private ImageIcon APP_LOGO_24_ICON;

	/**
	 * Fiche logo in 32x32 size
	 */
	private ImageIcon APP_LOGO_32_ICON;

	/**
	 * Singleton.
	 */
	private static AppIcon appIcon = new AppIcon();

	private AppIcon() {
		initAppIconsList();
	}

	private void initAppIconsList() {
		loadIconResources();
		appIconList.add(APP_LOGO_16_ICON.getImage());
		appIconList.add(APP_LOGO_24_ICON.getImage());
		appIconList.add(APP_LOGO_32_ICON.getImage());
	}

	private void loadIconResources() {
		APP_LOGO_16_ICON = IconResources
				.getIcon(AppIcon.RES_KEY_APP_LOGO_16_ICON);
		APP_LOGO_24_ICON = IconResources
				.getIcon(AppIcon.RES_KEY_APP_LOGO_24_ICON);
		APP_LOGO_32_ICON = IconResources
				.getIcon(AppIcon.RES_KEY_APP_LOGO_32_ICON);
	}
}
