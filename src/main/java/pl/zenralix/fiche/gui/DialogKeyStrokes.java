package pl.zenralix.fiche.gui;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Provides default keystrokes implementations to dialogs in application
 */
public class DialogKeyStrokes {

    /**
     * KeyStroke to use to close dialog
     */
    public static final KeyStroke CLOSE = KeyStroke
            .getKeyStroke(KeyEvent.VK_ESCAPE, 0);
    /**
     * Keyboard shortcut for OK, (Yes) buttons in dialog - usually ENTER key
     */
    public static final KeyStroke OK = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);

}
