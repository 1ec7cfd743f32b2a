package pl.zenralix.utils.swing;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * This panel puts components in two columns (it uses GridBagLayout).
 */
public class JTwoColumnComponentsPanel extends JPanel {
	

	private static final long serialVersionUID = 1L;

	/**
	 * see GridBagConstraint for details
	 */
	public static final int FILL_NONE = GridBagConstraints.NONE;
	
	/**
	 * see GridBagConstraint for details
	 */
	public static final int FILL_HORIZONTAL = GridBagConstraints.HORIZONTAL;
	
	/**
	 * see GridBagConstraint for details
	 */
	public static final int FILL_VERTICAL = GridBagConstraints.VERTICAL;
	
	/**
	 * see GridBagConstraint for details
	 */
	public static final int FILL_BOTH = GridBagConstraints.BOTH;
	
	/**
	 * see GridBagConstraint for details
	 */
	public static final int FIRST_LINE_START = GridBagConstraints.FIRST_LINE_START;
	
	/**
	 * see GridBagConstraint for details
	 */
	public static final int PAGE_START = GridBagConstraints.PAGE_START;
	
	/**
	 * see GridBagConstraint for details
	 */
	public static final int FIRST_LINE_END = GridBagConstraints.FIRST_LINE_END;
	
	/**
	 * see GridBagConstraint for details
	 */
	public static final int LINE_START = GridBagConstraints.LINE_START;
	
	/**
	 * see GridBagConstraint for details
	 */
	public static final int CENTER = GridBagConstraints.CENTER;
	
	/**
	 * see GridBagConstraint for details
	 */
	public static final int LINE_END = GridBagConstraints.LINE_END;
	
	/**
	 * see GridBagConstraint for details
	 */
	public static final int LAST_LINE_START = GridBagConstraints.LAST_LINE_START;
	
	/**
	 * see GridBagConstraint for details
	 */
	public static final int PAGE_END = GridBagConstraints.PAGE_END;
	
	/**
	 * see GridBagConstraint for details
	 */
	public static final int LAST_LINE_END = GridBagConstraints.LAST_LINE_END;

	/**
	 * see GridBagConstraint for details
	 */
	public static final int DEF_LEFT_COLUMN_ANCHOR = LINE_END;

	/**
	 * see GridBagConstraint for details
	 */
	public static final int DEF_RIGHT_COLUMN_ANCHOR = LINE_START;

	/**
	 * see GridBagConstraint for details
	 */
	public static final int DEF_LEFT_COLUMN_FILL = FILL_NONE;

	/**
	 * see GridBagConstraint for details
	 */
	public static final int DEF_RIGHT_COLUMN_FILL = FILL_HORIZONTAL;

	/**
	 * see GridBagConstraint for details
	 */
	public static final int DEF_HOR_GAP = 7;

	/**
	 * see GridBagConstraint for details
	 */
	public static final int DEF_VER_GAP = 5;

	/**
	 * see GridBagConstraint for details
	 */
	public static final double DEF_LEFT_COL_WEIGHT_X = 0.0;
	
	/**
	 * see GridBagConstraint for details
	 */
	public static final double DEF_LEFT_COL_WEIGHT_Y = 1.0;
	
	/**
	 * see GridBagConstraint for details
	 */
	public static final double DEF_RIGHT_COL_WEIGHT_X = 1.0;
	
	/**
	 * see GridBagConstraint for details
	 */
	public static final double DEF_RIGHT_COL_WEIGHT_Y = 1.0;

	/**
	 * One constraints object is reused for every add; each cell sets all the fields it depends on
	 * before it is added.
	 */
	private GridBagConstraints c;
	
	/**
	 * gridX stays 0 between calls; it is raised to 1 only while the right cell is added, then put
	 * back.
	 */
	private int gridX = 0;
	private int gridY = 0;
	
	private int leftColumnAnchor;
	private int rightColumnAnchor;
	
	private int horGap;
	/**
	 * Row 0 gets no top inset, so the first row sits against the panel's top edge.
	 */
	private int verGap; // used only if gridY > 0
	
	private int leftColFill;
	private int rightColFill;
	
	private double leftColWeightX; // it should be 0.0
	private double leftColWeightY;
	
	private double rightColWeightX;
	private double rightColWeightY;
	


	/**
	 * Constructor.<br>
	 * Puts elements in two columns (if you want more than two columns, you should not create this panel but rather use JPanel with GridBagLayout).
	 * 
	 * @param leftColAnchor
	 * @param rightColAnchor
	 * @param leftColFill
	 * @param rightColFill
	 * @param horGap
	 * @param verGap {@link pl.zenralix.utils.swing.JTwoColumnComponentsPanel#DEF_HOR_GAP}, {@link pl.zenralix.utils.swing.JTwoColumnComponentsPanel#DEF_VER_GAP}
	 * 		Implementation note:
	 * 			This value is used from the second rows (and below).
	 * 			The first row is never separated from the top margin.
	 * @param leftColWeightX use {@link pl.zenralix.utils.swing.JTwoColumnComponentsPanel#DEF_LEFT_COL_WEIGHT_X} 
	 * @param leftColWeightY use {@link pl.zenralix.utils.swing.JTwoColumnComponentsPanel#DEF_LEFT_COL_WEIGHT_Y} 
	 * @param rightColWeightX use {@link pl.zenralix.utils.swing.JTwoColumnComponentsPanel#DEF_RIGHT_COL_WEIGHT_X} 
	 * @param rightColWeightY use {@link pl.zenralix.utils.swing.JTwoColumnComponentsPanel#DEF_RIGHT_COL_WEIGHT_Y} 
	 * 
	 */
	public JTwoColumnComponentsPanel(
			int leftColAnchor, 
			int rightColAnchor, 
			int leftColFill,
			int rightColFill,
			int horGap,
			int verGap,
			double leftColWeightX,
			double leftColWeightY,
			double rightColWeightX,
			double rightColWeightY) {
		
		super();
		
		setLayout(new GridBagLayout());
		
		// An empty border with zero insets means the only spacing comes from horGap and verGap.
		setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		
		c = new GridBagConstraints();
		
		this.leftColumnAnchor = leftColAnchor;
		this.rightColumnAnchor = rightColAnchor;
		
		this.horGap = horGap;
		this.verGap = verGap;

		this.leftColFill = leftColFill;
		this.rightColFill = rightColFill;
		
		this.leftColWeightX = leftColWeightX;
		this.leftColWeightY = leftColWeightY; 
		
		this.rightColWeightX = rightColWeightX;
		this.rightColWeightY = rightColWeightY; 

		return;			
	}
	
	
	/**
	 * Easy constructor - it uses values from defined constans. Check documentation for JTwoColumnComponentsPanel and use the other constructor if you want to use different values.
	 */
	public JTwoColumnComponentsPanel() {
		// With these defaults, labels hug the right side of the left column and the right column
		// takes all the extra width (weightx 1.0 against 0.0).
		this(DEF_LEFT_COLUMN_ANCHOR, DEF_RIGHT_COLUMN_ANCHOR, DEF_LEFT_COLUMN_FILL, DEF_RIGHT_COLUMN_FILL, DEF_HOR_GAP, DEF_VER_GAP, 
				DEF_LEFT_COL_WEIGHT_X,
				DEF_LEFT_COL_WEIGHT_Y,
				DEF_RIGHT_COL_WEIGHT_X,
				DEF_RIGHT_COL_WEIGHT_Y);
		
		return;
	}
	
	
	/**
	 * Adds a new row with the given components in the left and the right column.
	 * 
	 * @param leftComponent
	 * @param rightComponent
	 * 
	 */
	public void addToInternalPanel(JComponent leftComponent, JComponent rightComponent) {
		
		// ############ left column
		c.gridx = gridX;
		c.gridy = gridY;
		
		c.weightx = leftColWeightX;
		c.weighty = leftColWeightY;

		// Top inset is verGap for every row but the first; the right inset of horGap separates the
		// two columns. With the defaults, row 2 gets a 5 px top gap and a 7 px column gap.
		c.insets = new Insets(
				gridY == 0 ? 0 : verGap, 
				0, 
				0, 
				horGap
				);
		
		c.fill = leftColFill;
		c.anchor = leftColumnAnchor;
		
		this.add(leftComponent, c);
		// ############
		
		// ############ right column
		gridX++;
		
		c.gridx = gridX;
		c.gridy = gridY;
		
		c.weightx = rightColWeightX;
		c.weighty = rightColWeightY;
		// No right inset here, so the right column runs up to the panel's edge.
		c.insets = new Insets(gridY == 0 ? 0 : verGap, 0, 0, 0);
		
		c.fill = rightColFill;
		c.anchor = rightColumnAnchor;
		
		this.add(rightComponent, c);
		// ############
		
		gridX--;
		// Each call adds exactly one row, so rows show up in the order of the calls.
		gridY++;
		
		return;
	}

}
