/*
 * Builds the Swing lists that fill the print preview popups, one list per setting: orientation,
 * paper, margins, element layout, sort order and grid, plus the two-part range popup. The
 * constructor resolves the icon keys through IconResources and the label keys through
 * LangResources once, storing the results in fields. Each create method then combines those fields
 * with enum or predefined values into a new JIconList. Each list gets three arrays aligned by
 * position, so the label, icon and value at the same index describe one entry. RangePopupContent
 * is an inner class that reads the same loaded fields from its enclosing factory, so it can only
 * be built from a factory instance.
 */
package pl.zenralix.fiche.gui.print.preview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JPanel;

import pl.zenralix.fiche.model.print.preview.PredefinedGridAppearance;
import pl.zenralix.fiche.model.print.preview.PredefinedMarginSet;
import pl.zenralix.fiche.model.print.preview.PredefinedPaper;
import pl.zenralix.fiche.model.print.preview.PredefinedRange;
import pl.zenralix.fiche.res.IconResources;
import pl.zenralix.fiche.res.LangResources;
import pl.zenralix.utils.print.Margin;
import pl.zenralix.utils.print.enums.ElementsLayout;
import pl.zenralix.utils.print.enums.Orientation;
import pl.zenralix.utils.print.enums.Sort;
import pl.zenralix.utils.swing.JIconList;

/**
 * Class encapsulates methods for creating and parameterizing content of popups
 */

class PopupContentFactory {

	/*
	 * Icons keys
	 */

	private final String ICON_ORIENTATION_PORTRAIT = "PrintPreviewPopup.Icon.Orientation.Portrait";
	/**
	 * Each icon key here is passed to IconResources.getIcon in loadIcons, and the result is kept
	 * in the matching i-prefixed field below.
	 */
	private final String ICON_ORIENTATION_LANDSCAPE = "PrintPreviewPopup.Icon.Orientation.Landscape";
	private final String ICON_PAPER = "PrintPreviewPopup.Icon.Paper";
	private final String ICON_MARGIN_ZERO = "PrintPreviewPopup.Icon.Margin.Zero";
	private final String ICON_MARGIN_SMALL = "PrintPreviewPopup.Icon.Margin.Small";
	private final String ICON_MARGIN_MEDIUM = "PrintPreviewPopup.Icon.Margin.Medium";
	private final String ICON_MARGIN_NORMAL = "PrintPreviewPopup.Icon.Margin.Normal";
	private final String ICON_MARGIN_BIG = "PrintPreviewPopup.Icon.Margin.Big";
	private final String ICON_LAYOUT_TO_LEFT_TO_TOP = "PrintPreviewPopup.Icon.Layout.ToLeftToTop";
	private final String ICON_LAYOUT_TO_LEFT_TO_BOTTOM = "PrintPreviewPopup.Icon.Layout.ToLeftToBottom";
	private final String ICON_LAYOUT_TO_RIGHT_TO_TOP = "PrintPreviewPopup.Icon.Layout.ToRightToTop";
	private final String ICON_LAYOUT_TO_RIGHT_TO_BOTTOM = "PrintPreviewPopup.Icon.Layout.ToRightToBottom";
	private final String ICON_LAYOUT_TO_TOP_TO_LEFT = "PrintPreviewPopup.Icon.Layout.ToTopToLeft";
	private final String ICON_LAYOUT_TO_TOP_TO_RIGHT = "PrintPreviewPopup.Icon.Layout.ToTopToRight";
	private final String ICON_LAYOUT_TO_BOTTOM_TO_LEFT = "PrintPreviewPopup.Icon.Layout.ToBottomToLeft";
	private final String ICON_LAYOUT_TO_BOTTOM_TO_RIGHT = "PrintPreviewPopup.Icon.Layout.ToBottomToRight";
	private final String ICON_RANGE_SELECT_ALL = "PrintPreviewPopup.Icon.Range.All";
	private final String ICON_RANGE_SELECT_CUSTOM = "PrintPreviewPopup.Icon.Range.Custom";
	private final String ICON_RANGE_SET_CUSTOM = "PrintPreviewPopup.Icon.Range.SetCustom";
	private final String ICON_SORT_ASCENDING = "PrintPreviewPopup.Icon.Sort.Ascending";
	private final String ICON_SORT_DESCENDING = "PrintPreviewPopup.Icon.Sort.Descending";
	private final String ICON_GRID_NO_GRID = "PrintPreviewPopup.Icon.Grid.NoGrid";
	private final String ICON_GRID_SIMPLE_GRID = "PrintPreviewPopup.Icon.Grid.SimpleGrid";

	/**
	 * Label keys, resolved by LangResources.getEntry in loadText; the resulting strings are kept
	 * in the text-prefixed fields and from there become list entry labels.
	 */
	private final String TEXT_ORIENTATION_PORTRAIT = "PrintPreviewPopup.Text.Orientation.Portrait";
	private final String TEXT_ORIENTATION_LANDSCAPE = "PrintPreviewPopup.Text.Orientation.Landscape";
	private final String TEXT_MARGIN_ZERO = "PrintPreviewPopup.Text.Margin.Zero";
	private final String TEXT_MARGIN_SMALL = "PrintPreviewPopup.Text.Margin.Small";
	private final String TEXT_MARGIN_MEDIUM = "PrintPreviewPopup.Text.Margin.Medium";
	private final String TEXT_MARGIN_NORMAL = "PrintPreviewPopup.Text.Margin.Normal";
	private final String TEXT_MARGIN_BIG = "PrintPreviewPopup.Text.Margin.Big";
	private final String TEXT_LAYOUT_TO_LEFT_TO_TOP = "PrintPreviewPopup.Text.Layout.ToLeftToTop";
	private final String TEXT_LAYOUT_TO_LEFT_TO_BOTTOM = "PrintPreviewPopup.Text.Layout.ToLeftToBottom";
	private final String TEXT_LAYOUT_TO_RIGHT_TO_TOP = "PrintPreviewPopup.Text.Layout.ToRightToTop";
	private final String TEXT_LAYOUT_TO_RIGHT_TO_BOTTOM = "PrintPreviewPopup.Text.Layout.ToRightToBottom";
	private final String TEXT_LAYOUT_TO_TOP_TO_LEFT = "PrintPreviewPopup.Text.Layout.ToTopToLeft";
	private final String TEXT_LAYOUT_TO_TOP_TO_RIGHT = "PrintPreviewPopup.Text.Layout.ToTopToRight";
	private final String TEXT_LAYOUT_TO_BOTTOM_TO_LEFT = "PrintPreviewPopup.Text.Layout.ToBottomToLeft";
	private final String TEXT_LAYOUT_TO_BOTTOM_TO_RIGHT = "PrintPreviewPopup.Text.Layout.ToBottomToRight";
	private final String TEXT_RANGE_SELECT_ALL = "PrintPreviewPopup.Text.Range.All";
	private final String TEXT_RANGE_SELECT_CUSTOM = "PrintPreviewPopup.Text.Range.Custom";
	private final String TEXT_RANGE_EMPTY_IMAGE = "PrintPreviewPopup.Text.Range.EmptyImage";
	private final String TEXT_SORT_ASCENDING = "PrintPreviewPopup.Text.Sort.Ascending";
	private final String TEXT_SORT_DESCENDING = "PrintPreviewPopup.Text.Sort.Descending";
	private final String TEXT_GRID_NO_GRID = "PrintPreviewPopup.Text.Grid.NoGrid";
	private final String TEXT_GRID_SIMPLE_GRID = "PrintPreviewPopup.Text.Grid.SimpleGrid";

	/*
	 * Icons
	 */
	private ImageIcon iOrientationPortrait;
	private ImageIcon iOrientationLandscape;
	private ImageIcon iPaper;
	private ImageIcon iMarginZero;
	private ImageIcon iMarginSmall;
	private ImageIcon iMarginMedium;
	private ImageIcon iMarginNormal;
	private ImageIcon iMarginBig;
	private ImageIcon iLayoutToLeftToTop;
	private ImageIcon iLayoutToLeftToBottom;
	private ImageIcon iLayoutToRightToTop;
	private ImageIcon iLayoutToRightToBottom;
	private ImageIcon iLayoutToTopToLeft;
	private ImageIcon iLayoutToTopToRight;
	private ImageIcon iLayoutToBottomToLeft;
	private ImageIcon iLayoutToBottomToRight;
	private ImageIcon iRangeSelectAll;
	private ImageIcon iRangeSelectCustom;
	private ImageIcon iRangeSetCustom;
	private ImageIcon iSortAscending;
	private ImageIcon iSortDescending;
	private ImageIcon iGridSimple;
	private ImageIcon iGridNo;

	/*
	 * Labels text
	 */
	private String textOrientationPortrait;
	private String textOrientationLandscape;
	private String textMarginZero;
	private String textMarginSmall;
	private String textMarginMedium;
	private String textMarginNormal;
	private String textMarginBig;
	private String textLayoutToLeftToTop;
	private String textLayoutToLeftToBottom;
	private String textLayoutToRightToTop;
	private String textLayoutToRightToBottom;
	private String textLayoutToTopToLeft;
	private String textLayoutToTopToRight;
	private String textLayoutToBottomToLeft;
	private String textLayoutToBottomToRight;
	private String textRangeSelectAll;
	private String textRangeSelectCustom;
	private String textRangeSetCustom;
	private String textSortAscending;
	private String textSortDescending;
	private String textGridSimple;
	private String textGridNo;

	/*
	 * Constructor, initializes icons, texts and tooltips accessing resources
	 * classes
	 */
	public PopupContentFactory() {
		// Loading has to happen here, before any create method runs, because those methods and
		// RangePopupContent read the icon and text fields directly; a field left unloaded would go
		// into the list arrays as null.
		loadIcons();
		loadText();
		loadToolTips();
	}

	/**
	 * Each icon is read once per factory instance, and the same ImageIcon object is reused
	 * wherever its key is needed; for example, iPaper fills all twelve icon slots of the paper
	 * list.
	 */
	private void loadIcons() {
		this.iOrientationPortrait = IconResources.getIcon(ICON_ORIENTATION_PORTRAIT);
		this.iOrientationLandscape = IconResources.getIcon(ICON_ORIENTATION_LANDSCAPE);
		this.iPaper = IconResources.getIcon(ICON_PAPER);
		this.iMarginZero = IconResources.getIcon(ICON_MARGIN_ZERO);
		this.iMarginSmall = IconResources.getIcon(ICON_MARGIN_SMALL);
		this.iMarginMedium = IconResources.getIcon(ICON_MARGIN_MEDIUM);
		this.iMarginNormal = IconResources.getIcon(ICON_MARGIN_NORMAL);
		this.iMarginBig = IconResources.getIcon(ICON_MARGIN_BIG);
		this.iLayoutToLeftToTop = IconResources.getIcon(ICON_LAYOUT_TO_LEFT_TO_TOP);
		this.iLayoutToLeftToBottom = IconResources.getIcon(ICON_LAYOUT_TO_LEFT_TO_BOTTOM);
		this.iLayoutToRightToTop = IconResources.getIcon(ICON_LAYOUT_TO_RIGHT_TO_TOP);
		this.iLayoutToRightToBottom = IconResources.getIcon(ICON_LAYOUT_TO_RIGHT_TO_BOTTOM);
		this.iLayoutToTopToLeft = IconResources.getIcon(ICON_LAYOUT_TO_TOP_TO_LEFT);
		this.iLayoutToTopToRight = IconResources.getIcon(ICON_LAYOUT_TO_TOP_TO_RIGHT);
		this.iLayoutToBottomToLeft = IconResources.getIcon(ICON_LAYOUT_TO_BOTTOM_TO_LEFT);
		this.iLayoutToBottomToRight = IconResources.getIcon(ICON_LAYOUT_TO_BOTTOM_TO_RIGHT);
		this.iRangeSelectAll = IconResources.getIcon(ICON_RANGE_SELECT_ALL);
		this.iRangeSelectCustom = IconResources.getIcon(ICON_RANGE_SELECT_CUSTOM);
		this.iRangeSetCustom = IconResources.getIcon(ICON_RANGE_SET_CUSTOM);
		this.iSortAscending = IconResources.getIcon(ICON_SORT_ASCENDING);
		this.iSortDescending = IconResources.getIcon(ICON_SORT_DESCENDING);
		this.iGridSimple = IconResources.getIcon(ICON_GRID_SIMPLE_GRID);
		this.iGridNo = IconResources.getIcon(ICON_GRID_NO_GRID);
	}

	/**
	 * The localized labels are resolved once, so the lists built later show the text LangResources
	 * returned when this factory was constructed; a later change of entries is not seen by this
	 * instance.
	 */
	private void loadText() {
		this.textOrientationPortrait = LangResources.getEntry(TEXT_ORIENTATION_PORTRAIT);
		this.textOrientationLandscape = LangResources.getEntry(TEXT_ORIENTATION_LANDSCAPE);
		this.textMarginZero = LangResources.getEntry(TEXT_MARGIN_ZERO);
		this.textMarginSmall = LangResources.getEntry(TEXT_MARGIN_SMALL);
		this.textMarginMedium = LangResources.getEntry(TEXT_MARGIN_MEDIUM);
		this.textMarginNormal = LangResources.getEntry(TEXT_MARGIN_NORMAL);
		this.textMarginBig = LangResources.getEntry(TEXT_MARGIN_BIG);
		this.textLayoutToLeftToTop = LangResources.getEntry(TEXT_LAYOUT_TO_LEFT_TO_TOP);
		this.textLayoutToLeftToBottom = LangResources.getEntry(TEXT_LAYOUT_TO_LEFT_TO_BOTTOM);
		this.textLayoutToRightToTop = LangResources.getEntry(TEXT_LAYOUT_TO_RIGHT_TO_TOP);
		this.textLayoutToRightToBottom = LangResources.getEntry(TEXT_LAYOUT_TO_RIGHT_TO_BOTTOM);
		this.textLayoutToTopToLeft = LangResources.getEntry(TEXT_LAYOUT_TO_TOP_TO_LEFT);
		this.textLayoutToTopToRight = LangResources.getEntry(TEXT_LAYOUT_TO_TOP_TO_RIGHT);
		this.textLayoutToBottomToLeft = LangResources.getEntry(TEXT_LAYOUT_TO_BOTTOM_TO_LEFT);
		this.textLayoutToBottomToRight = LangResources.getEntry(TEXT_LAYOUT_TO_BOTTOM_TO_RIGHT);
		this.textRangeSelectAll = LangResources.getEntry(TEXT_RANGE_SELECT_ALL);
		this.textRangeSelectCustom = LangResources.getEntry(TEXT_RANGE_SELECT_CUSTOM);
		// The label for the single entry of the custom range list is read from the
		// Range.EmptyImage key, not from a key named after SetCustom.
		this.textRangeSetCustom = LangResources.getEntry(TEXT_RANGE_EMPTY_IMAGE);
		this.textSortAscending = LangResources.getEntry(TEXT_SORT_ASCENDING);
		this.textSortDescending = LangResources.getEntry(TEXT_SORT_DESCENDING);
		this.textGridSimple = LangResources.getEntry(TEXT_GRID_SIMPLE_GRID);
		this.textGridNo = LangResources.getEntry(TEXT_GRID_NO_GRID);
	}

	private void loadToolTips() {
	}

	/**
	 * Creates and returns list for Orientation popup
	 */
	public JList createOrientationList() {
		// Two entries with portrait first; each label and icon is paired by position with the
		// Orientation constant it stands for.
		JList list = new JIconList(new String[] { textOrientationPortrait,
				textOrientationLandscape }, new ImageIcon[] { iOrientationPortrait,
				iOrientationLandscape }, new Object[] { Orientation.PORTRAIT,
				Orientation.LANDSCAPE }, true);
		return list;
	}

	/**
	 * Creates and returns list for Paper popup
	 */
	public JList createPaperList() {
		// Paper labels are fixed strings rather than LangResources entries, written with a decimal
		// comma and giving width before height. All twelve labels share the iPaper icon and are
		// paired by position with twelve PredefinedPaper values, so adding a size means adding to
		// all three arrays at the same index.
		JList list = new JIconList(new String[] { "NA-LETTER 8.5\"x11\" (215,9mm, 279,4mm)",
				"Legal 8.5\"x14\" (215,9mm, 355,6mm)", "ISO A0 (841mm, 1189mm)",
				"ISO A1 (594mm, 841mm)", "ISO A2 (420mm, 594mm)",
				"ISO A3 (297mm, 420mm)", "ISO A4 (210mm, 297mm)",
				"ISO A5 (148mm, 210mm)", "ISO B4 (250mm, 353mm)",
				"ISO B5 (176mm, 250mm)", "5\"x7\" (127mm, 177,8mm)",
				"8\"x10\" (203,2mm, 254mm)" }, new ImageIcon[] { iPaper, iPaper, iPaper, iPaper,
				iPaper, iPaper, iPaper, iPaper, iPaper, iPaper, iPaper, iPaper }, new Object[] {
				PredefinedPaper.NA_LETTER, PredefinedPaper.NA_LEGAL, PredefinedPaper.ISO_A0,
				PredefinedPaper.ISO_A1, PredefinedPaper.ISO_A2, PredefinedPaper.ISO_A3,
				PredefinedPaper.ISO_A4, PredefinedPaper.ISO_A5, PredefinedPaper.ISO_B4,
				PredefinedPaper.ISO_B5, PredefinedPaper.NA_5x7, PredefinedPaper.NA_8x10 }, true);
		return list;
	}

	/**
	 * Creates and returns list for Margin popup
	 */
	public JList createMarginList() {
		String marginZeroText;
		String marginSmallText;
		String marginMediumText;
		String marginNormalText;
		String marginBigText;

		// Each label is the localized name followed by the four sides of the preset read in
		// millimetres, in the order left, top, right, bottom. The name is concatenated into the
		// format pattern itself, so a localized name must not contain a percent sign, or it would
		// be read as a format directive. %.0f rounds to whole millimetres: a side of 12.7 mm is
		// shown as 13mm and one of 6.35 mm as 6mm.
		Margin marginZero = PredefinedMarginSet.ZERO.getMargin();
		Margin marginSmall = PredefinedMarginSet.SMALL.getMargin();
		Margin marginMedium = PredefinedMarginSet.MEDIUM.getMargin();
		Margin marginNormal = PredefinedMarginSet.NORMAL.getMargin();
		Margin marginBig = PredefinedMarginSet.BIG.getMargin();

		// margins are shown in millimetres
		marginZeroText = String.format(
				textMarginZero + " (%.0fmm, %.0fmm, %.0fmm, %.0fmm)",
				marginZero.getLeft(Margin.MM), marginZero.getTop(Margin.MM),
				marginZero.getRight(Margin.MM), marginZero.getBottom(Margin.MM));

		// The same pattern repeats for each preset; only the label field and the Margin object
		// change, so a new preset needs its own block here and its own slot in each of the three
		// arrays below.
		marginSmallText = String.format(
				textMarginSmall + " (%.0fmm, %.0fmm, %.0fmm, %.0fmm)",
				marginSmall.getLeft(Margin.MM), marginSmall.getTop(Margin.MM),
				marginSmall.getRight(Margin.MM), marginSmall.getBottom(Margin.MM));

		marginMediumText = String.format(
				textMarginMedium + " (%.0fmm, %.0fmm, %.0fmm, %.0fmm)",
				marginMedium.getLeft(Margin.MM), marginMedium.getTop(Margin.MM),
				marginMedium.getRight(Margin.MM),
				marginMedium.getBottom(Margin.MM));

		marginNormalText = String.format(
				textMarginNormal + " (%.0fmm, %.0fmm, %.0fmm, %.0fmm)",
				marginNormal.getLeft(Margin.MM), marginNormal.getTop(Margin.MM),
				marginNormal.getRight(Margin.MM),
				marginNormal.getBottom(Margin.MM));

		marginBigText = String
				.format(textMarginBig + " (%.0fmm, %.0fmm, %.0fmm, %.0fmm)",
						marginBig.getLeft(Margin.MM), marginBig.getTop(Margin.MM),
						marginBig.getRight(Margin.MM),
						marginBig.getBottom(Margin.MM));

		// Five entries ordered from ZERO to BIG, each paired with the PredefinedMarginSet constant
		// whose Margin produced its text, so the numbers shown and the value behind the entry come
		// from the same preset.
		JList list = new JIconList(new String[] { marginZeroText, marginSmallText,
				marginMediumText, marginNormalText, marginBigText }, new ImageIcon[] { iMarginZero,
				iMarginSmall, iMarginMedium, iMarginNormal, iMarginBig }, new Object[] {
				PredefinedMarginSet.ZERO, PredefinedMarginSet.SMALL, PredefinedMarginSet.MEDIUM,
				PredefinedMarginSet.NORMAL, PredefinedMarginSet.BIG }, true);
		return list;
	}

	/**
	 * Creates and returns list for Layout popup
	 */
	public JList createLayoutList() {
		// Eight entries in an order that differs from the field declarations: the four whose names
		// start horizontally (to right or left, then to bottom or top) come first, then the four
		// that start vertically. Labels, icons and values follow that same order, so reordering
		// one array means reordering all three. The trailing comma in the value array is legal
		// Java and adds no element.
		JList list = new JIconList(new String[] { textLayoutToRightToBottom,
				textLayoutToLeftToBottom, textLayoutToRightToTop, textLayoutToLeftToTop,
				textLayoutToTopToLeft, textLayoutToBottomToLeft, textLayoutToTopToRight,
				textLayoutToBottomToRight }, new ImageIcon[] { iLayoutToRightToBottom,
				iLayoutToLeftToBottom, iLayoutToRightToTop, iLayoutToLeftToTop, iLayoutToTopToLeft,
				iLayoutToBottomToLeft, iLayoutToTopToRight, iLayoutToBottomToRight }, new Object[] {
				ElementsLayout.TO_RIGHT_TO_BOTTOM, ElementsLayout.TO_LEFT_TO_BOTTOM,
				ElementsLayout.TO_RIGHT_TO_TOP, ElementsLayout.TO_LEFT_TO_TOP,
				ElementsLayout.TO_TOP_TO_LEFT, ElementsLayout.TO_BOTTOM_TO_LEFT,
				ElementsLayout.TO_TOP_TO_RIGHT, ElementsLayout.TO_BOTTOM_TO_RIGHT, }, true);
		return list;
	}

	/**
	 * Creates and returns list for Sort popup
	 */
	public JList createSortList() {
		// Ascending comes first; each label and icon is paired by position with the matching Sort
		// constant.
		JList list = new JIconList(new String[] { textSortAscending, textSortDescending },
				new ImageIcon[] { iSortAscending, iSortDescending }, new Object[] {
						Sort.SORT_ASCENDING, Sort.SORT_DESCENDING }, true);
		return list;
	}

	/**
	 * Creates and returns list for Grid popup
	 */
	public JList createGridList() {
		// No grid comes first; the simple grid label and icon are paired with
		// PredefinedGridAppearance.SOLID_THIN_GRID, the only grid style offered in this list.
		JList list = new JIconList(new String[] { textGridNo, textGridSimple }, new ImageIcon[] {
				iGridNo, iGridSimple }, new Object[] { PredefinedGridAppearance.NO_GRID,
				PredefinedGridAppearance.SOLID_THIN_GRID }, true);
		return list;
	}

	/**
	 * Takes care of two lists in Range Popup and its layout
	 */
	public class RangePopupContent {
		/**
		 * Each of these is built once per RangePopupContent, and the getters below return these
		 * same instances, so listeners added through the getters act on the lists that sit inside
		 * contentPanel.
		 */
		private JList standardRangeList;
		private JList customRangeList;
		private JPanel contentPanel;

		/**
		 * Package-private and non-static, so it has to be created through a factory instance, for
		 * example factory.new RangePopupContent(), and it uses that factory's loaded icons and
		 * labels.
		 */
		RangePopupContent() {
			this.standardRangeList = createStandardRangeList();
			this.customRangeList = createCustomRangeList();
			this.contentPanel = new JPanel(new BorderLayout());
			contentPanel.add(standardRangeList, BorderLayout.NORTH);
			// The empty separator panel ends up in the BorderLayout centre, because add without a
			// constraint uses CENTER. Its one-pixel black top border draws the dividing line
			// between the standard list above and the custom list below, and the outer panel gets
			// a one-pixel gray frame.
			JPanel separatorPanel = new JPanel(new GridLayout(1, 0, 0, 0));
			separatorPanel.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.BLACK));
			contentPanel.add(separatorPanel);
			contentPanel.add(customRangeList, BorderLayout.SOUTH);
			contentPanel.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
		}

		private JList createStandardRangeList() {
			// Offers the last custom range first and the full range second, paired with
			// PredefinedRange.LAST_CUSTOM and PredefinedRange.ALL in that order.
			JList list = new JIconList(new String[] { textRangeSelectCustom, textRangeSelectAll },
					new ImageIcon[] { iRangeSelectCustom, iRangeSelectAll }, new Object[] {
							PredefinedRange.LAST_CUSTOM, PredefinedRange.ALL }, true);
			return list;
		}

		private JList createCustomRangeList() {
			// Holds a single entry whose value is null, so code reading the value of this entry
			// gets null rather than a PredefinedRange.
			JList list = new JIconList(new String[] { textRangeSetCustom },
					new ImageIcon[] { iRangeSetCustom }, new Object[] { null }, true);
			return list;
		}

		/**
		 * The getters expose the lists so callers can attach selection handling, and they return
		 * the same objects on every call rather than building new ones.
		 */
		public JList getStandardRangeList() {
			return standardRangeList;
		}

		public JList getCustomRangeList() {
			return customRangeList;
		}

		public JPanel getContentPanel() {
			return contentPanel;
		}
	}
}
