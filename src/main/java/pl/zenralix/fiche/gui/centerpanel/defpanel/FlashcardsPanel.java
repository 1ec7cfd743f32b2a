/*
 * Shows one flashcard as two equal-size bordered holders side by side, the front side on the left
 * and the back side on the right, centred in a FlowLayout main panel. displayFlashcard clears both
 * holders, keeps the new card, adds its two side components and relays out the holders.
 */
package pl.zenralix.fiche.gui.centerpanel.defpanel;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

import pl.zenralix.fiche.flashcards.Flashcard;
import pl.zenralix.utils.swing.JSameSizeComponentsPanel;

public class FlashcardsPanel {
	
	private final Border FLASHCARD_BORDER = BorderFactory.createLineBorder(
			Color.LIGHT_GRAY, 2);
	private static final Border FLAHSCARDS_PANEL_BORDER = BorderFactory
			.createEmptyBorder(15, 0, 0, 0);
	private static final Border MAIN_PANEL_BORDER = BorderFactory
			.createEmptyBorder(0, 0, 0, 0);

	private JPanel						mainPanel;
	private JSameSizeComponentsPanel	flashcardsPanel;
	private JPanel						leftFlashBorderPanel;
	private JPanel						rightFlashBorderPanel;
	
	private Flashcard flash;
	
	public FlashcardsPanel() {
		setupLayout();
	}

	private void setupLayout() {
		mainPanel = new JPanel(new FlowLayout());
		mainPanel.setBorder(MAIN_PANEL_BORDER);
		
		flashcardsPanel = new JSameSizeComponentsPanel(JSameSizeComponentsPanel.HORIZONATL, 20, JSameSizeComponentsPanel.CENTER);
		flashcardsPanel.setBorder(FLAHSCARDS_PANEL_BORDER);
		
		leftFlashBorderPanel= new JPanel(new FlowLayout(FlowLayout.CENTER, 0,
				0));
		leftFlashBorderPanel.setBorder(FLASHCARD_BORDER);
		
		rightFlashBorderPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0,
				0));
		rightFlashBorderPanel.setBorder(FLASHCARD_BORDER);
		
		flashcardsPanel.addToInternalPanel(leftFlashBorderPanel);
		flashcardsPanel.addToInternalPanel(rightFlashBorderPanel);
		
		mainPanel.add(flashcardsPanel);
		
	}

	public JPanel getPanel(){
		return mainPanel;
	}
	
	public void displayFlashcard(Flashcard flash) {

		assert (flash != null) : "You try to display \"NULL\" flashcard.";

		// Sets the clearing order. If the previous card's front side did not own focus, the left
		// holder is emptied first. On the first call, or when the front had focus, the right
		// holder goes first.
		boolean leftSideFirstDisplaying = ((this.flash != null) && (!this.flash
				.isFrontSideFocusOwner()));

		if (leftSideFirstDisplaying) {

			leftFlashBorderPanel.removeAll();
			rightFlashBorderPanel.removeAll();

		} else {

			rightFlashBorderPanel.removeAll();
			leftFlashBorderPanel.removeAll();
		}
		

		this.flash = flash;

		// If assertions are off and flash is null, this line throws a NullPointerException after
		// both holders were already emptied and the field set to null.
		leftFlashBorderPanel.add(this.flash.getFrontSide());
		rightFlashBorderPanel.add(this.flash.getBackSide());
		

		// Revalidate and repaint are needed because children were swapped after layout, and Swing
		// does not lay out or redraw the holders on its own.
		leftFlashBorderPanel.revalidate();
		leftFlashBorderPanel.repaint();

		rightFlashBorderPanel.revalidate();
		rightFlashBorderPanel.repaint();

	}

	public Flashcard getFlashcard() {
		return flash;
	}

}
