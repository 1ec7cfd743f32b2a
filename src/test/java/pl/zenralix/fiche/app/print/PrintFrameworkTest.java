/*
 * Builds real styled cards of 100 x 60 points and has PrintFramework draw every page into images,
 * as a print system asks for them. It then reads back which card each grid cell shows by comparing
 * pixels with each card's own side image. Pages are sized so the printable area is an exact grid
 * of cards inside 10-point margins, so cell (c, r) starts at (10 + 100c, 10 + 60r). Printer pages
 * are checked only for ink, screen pages card by card. The last test covers the fit check, its
 * millimetre message and the preview's landscape page format.
 */
package pl.zenralix.fiche.app.print;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.List;

import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;

import org.junit.jupiter.api.Test;

import pl.zenralix.fiche.FicheTestSupport;
import pl.zenralix.fiche.flashcards.DefaultFlashcardSet;
import pl.zenralix.fiche.flashcards.Flashcard;
import pl.zenralix.fiche.flashcards.FlashcardSet;
import pl.zenralix.fiche.flashcards.styledflash.StyledFlashcard;
import pl.zenralix.fiche.flashcards.styledflash.StyledFlashcardSide;
import pl.zenralix.fiche.model.print.PrintDevice;
import pl.zenralix.fiche.model.print.PrintFrameworkModel;
import pl.zenralix.fiche.model.print.preview.Model;
import pl.zenralix.utils.math.Range;
import pl.zenralix.utils.print.Margin;
import pl.zenralix.utils.print.PaperDecorator;
import pl.zenralix.utils.print.enums.ElementsLayout;
import pl.zenralix.utils.print.enums.Orientation;
import pl.zenralix.utils.print.enums.Side;
import pl.zenralix.utils.print.enums.Sort;

/**
 * The pages PrintFramework draws for a set of real cards (100 x 60 points at 72 dpi), on a page
 * whose printable area holds exactly 3 x 2 cards, and the rules those pages rest on.
 */
public class PrintFrameworkTest {

    /**
     * Card width and height in points, and the margin on each of the four sides.
     */
    private static final int W = 100, H = 60, MARGIN = 10;

    /** Cards whose sides read F0, B0, F1, B1, ...; the set holds them as an opened project does. */
    private static FlashcardSet cards(int n) throws Exception {
        FicheTestSupport.HOME.mkdirs();
        ArrayList<Flashcard> list = new ArrayList<>();
        FicheTestSupport.onEdt(() -> {
            for (int i = 0; i < n; i++) {
                StyledFlashcard card = new StyledFlashcard(W, H);
                ((StyledFlashcardSide) card.getFrontSide()).getTextPane().setText("F" + i);
                ((StyledFlashcardSide) card.getBackSide()).getTextPane().setText("B" + i);
                list.add(card);
            }
        });
        // The instance initializer runs after the DefaultFlashcardSet constructor and loads the
        // list through initNewProject.
        return new DefaultFlashcardSet(W, H, 72) {
            {
                initNewProject(W, H, 72, list);
            }
        };
    }

    private static PageFormat page(int cols, int rows) {
        PageFormat pf = new PageFormat();
        // For 3 x 2 the paper is 320 x 140 points, leaving a 300 x 120 printable area that holds
        // exactly six cards.
        pf.setPaper(PaperDecorator.getNewPaper(cols * W + 2 * MARGIN, rows * H + 2 * MARGIN,
            MARGIN, MARGIN, MARGIN, MARGIN));
        return pf;
    }

    /** Draws every page the framework has, as the print system asks for them. */
    private static List<BufferedImage> pages(PrintFramework framework, PageFormat pf) throws Exception {
        List<BufferedImage> pages = new ArrayList<>();
        FicheTestSupport.onEdt(() -> {
            try {
                // Asks for pages 0, 1, 2, ... until NO_SUCH_PAGE. The image from that last call is
                // dropped, and each page starts white so empty cells read 0xFFFFFF.
                while (true) {
                    BufferedImage img = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(),
                        BufferedImage.TYPE_INT_RGB);
                    Graphics2D g = img.createGraphics();
                    g.setColor(Color.WHITE);
                    g.fillRect(0, 0, img.getWidth(), img.getHeight());
                    if (framework.print(g, pf, pages.size()) == Printable.NO_SUCH_PAGE) return;
                    pages.add(img);
                }
            } catch (Exception e) {
                // Any exception from print is rethrown as an AssertionError so it fails the test.
                throw new AssertionError(e);
            }
        });
        return pages;
    }

    private static PrintFramework framework(FlashcardSet set, Side side, ElementsLayout front,
            ElementsLayout back, Range range, Sort sort, PrintDevice device) {
        return new PrintFramework(new PrintFrameworkModel(set, side, front, back, range, sort,
            null, null, device));
    }

    /**
     * Which card each cell shows, row by row: its index, -1 for an empty cell, -2 for anything
     * else. Screen pages hold the card images pixel for pixel.
     */
    private static int[][] cells(BufferedImage page, FlashcardSet set, boolean back, int cols, int rows)
            throws Exception {
        int[][] found = new int[rows][cols];
        FicheTestSupport.onEdt(() -> {
            for (int r = 0; r < rows; r++) {
                for (int c = 0; c < cols; c++) {
                    // -2 stays unless the cell is blank (-1) or matches a card. A later card index
                    // overrides an earlier one, which does not arise here since every side text
                    // differs.
                    found[r][c] = -2;
                    if (matches(page, c, r, null)) found[r][c] = -1;
                    for (int k = 0; k < set.size(); k++) {
                        BufferedImage img = back ? set.get(k).getBackSideImage(W, H)
                            : set.get(k).getFrontSideImage(W, H);
                        if (matches(page, c, r, img)) found[r][c] = k;
                    }
                }
            }
        });
        return found;
    }

    private static boolean matches(BufferedImage page, int c, int r, BufferedImage card) {
        // The outer two pixels of each cell are skipped, comparing a 96 x 56 interior, so whatever
        // is drawn along cell edges does not count.
        for (int y = 2; y < H - 2; y++) {
            for (int x = 2; x < W - 2; x++) {
                // Masking with 0xFFFFFF drops the alpha byte so only RGB is compared.
                int expected = card == null ? 0xFFFFFF : card.getRGB(x, y) & 0xFFFFFF;
                if ((page.getRGB(MARGIN + c * W + x, MARGIN + r * H + y) & 0xFFFFFF) != expected) return false;
            }
        }
        return true;
    }

    /** Whether a cell holds anything dark, e.g. a card's text. */
    private static boolean inked(BufferedImage page, int c, int r) {
        for (int y = 2; y < H - 2; y++) {
            for (int x = 2; x < W - 2; x++) {
                // Only the blue byte is tested. White gives 255, and anything below 100 counts as
                // ink.
                if ((page.getRGB(MARGIN + c * W + x, MARGIN + r * H + y) & 0xFF) < 100) return true;
            }
        }
        return false;
    }

    @Test
    public void printsFrontsAndMirroredBacksOfARealSetOnPrinterPages() throws Exception {
        FlashcardSet set = cards(7);
        PrintFramework framework = framework(set, Side.BOTH_SIDES, ElementsLayout.TO_RIGHT_TO_BOTTOM,
            ElementsLayout.TO_LEFT_TO_BOTTOM, new Range(0, 6), Sort.SORT_ASCENDING, PrintDevice.PRINTER);

        List<BufferedImage> pages = pages(framework, page(3, 2));

        // Seven cards at six per sheet need two sheets, and each sheet gives a front page and a
        // back page.
        assertEquals(4, pages.size(), "two sheets of six cards, front and back");
        boolean[][] inked = new boolean[4][6];
        for (int p = 0; p < 4; p++) {
            for (int i = 0; i < 6; i++) inked[p][i] = inked(pages.get(p), i % 3, i / 3);
        }
        boolean[] full = { true, true, true, true, true, true };
        assertArrayEquals(full, inked[0]);
        assertArrayEquals(full, inked[1]);
        // The second sheet holds only card 6, in the first cell of its front. Its back lands in
        // the third cell because the back layout fills rows right to left.
        assertArrayEquals(new boolean[] { true, false, false, false, false, false }, inked[2]);
        assertArrayEquals(new boolean[] { false, false, true, false, false, false }, inked[3],
            "the seventh card's back is behind its front");
    }

    @Test
    public void placesCardsByEachLayout() throws Exception {
        FlashcardSet set = cards(5);
        // Five cards on a 3 x 2 grid. TO_LEFT_TO_BOTTOM, for example, fills the top row right to
        // left with 0, 1, 2, then the second row right to left with 3, 4, leaving its left cell
        // empty. The column layouts fill top to bottom or bottom to top first.
        Object[][] expected = {
            { ElementsLayout.TO_LEFT_TO_BOTTOM, new int[][] { { 2, 1, 0 }, { -1, 4, 3 } } },
            { ElementsLayout.TO_RIGHT_TO_TOP, new int[][] { { 3, 4, -1 }, { 0, 1, 2 } } },
            { ElementsLayout.TO_BOTTOM_TO_RIGHT, new int[][] { { 0, 2, 4 }, { 1, 3, -1 } } },
            { ElementsLayout.TO_TOP_TO_LEFT, new int[][] { { -1, 3, 1 }, { 4, 2, 0 } } } };
        for (Object[] row : expected) {
            ElementsLayout layout = (ElementsLayout) row[0];
            PrintFramework framework = framework(set, Side.FRONT_SIDE, layout, layout,
                new Range(0, 4), Sort.SORT_ASCENDING, PrintDevice.SCREEN);
            List<BufferedImage> pages = pages(framework, page(3, 2));
            assertEquals(1, pages.size());
            assertArrayEquals((int[][]) row[1], cells(pages.get(0), set, false, 3, 2), layout.name());
        }
    }

    @Test
    public void printsTheRangeInTheChosenOrder() throws Exception {
        FlashcardSet set = cards(6);
        PageFormat pf = page(2, 1);

        // Range(1, 5) holds five cards at two per page: {1, 2}, {3, 4}, {5}, i.e. three pages.
        PrintFramework ascending = framework(set, Side.FRONT_SIDE, ElementsLayout.TO_RIGHT_TO_BOTTOM,
            ElementsLayout.TO_LEFT_TO_BOTTOM, new Range(1, 5), Sort.SORT_ASCENDING, PrintDevice.SCREEN);
        List<BufferedImage> pages = pages(ascending, pf);
        assertEquals(3, pages.size());
        assertArrayEquals(new int[][] { { 1, 2 } }, cells(pages.get(0), set, false, 2, 1));
        assertArrayEquals(new int[][] { { 5, -1 } }, cells(pages.get(2), set, false, 2, 1));

        // Descending takes the sheets from the last one; each sheet keeps its cards' order.
        PrintFramework descending = framework(set, Side.BOTH_SIDES, ElementsLayout.TO_RIGHT_TO_BOTTOM,
            ElementsLayout.TO_LEFT_TO_BOTTOM, new Range(1, 5), Sort.SORT_DESCENDING, PrintDevice.SCREEN);
        pages = pages(descending, pf);
        // Both sides of three sheets make six pages. The last sheet comes first with its back
        // mirrored, {-1, 5}, and the final page is the back of {1, 2}, read as {2, 1}.
        assertEquals(6, pages.size());
        assertArrayEquals(new int[][] { { 5, -1 } }, cells(pages.get(0), set, false, 2, 1));
        assertArrayEquals(new int[][] { { -1, 5 } }, cells(pages.get(1), set, true, 2, 1));
        assertArrayEquals(new int[][] { { 3, 4 } }, cells(pages.get(2), set, false, 2, 1));
        assertArrayEquals(new int[][] { { 2, 1 } }, cells(pages.get(5), set, true, 2, 1));
    }

    @Test
    public void checksThatTheCardsFitThePrintableArea() throws Exception {
        // 100 x 60 points cards: 3 x 2 fit exactly, 7 cards take two pages.
        assertEquals(2, PrintFramework.calculateNumPages(page(3, 2), W, H, 7, null));
        PageFormat narrow = new PageFormat();
        // The printable area is 99 x 180 points, one point narrower than a card.
        narrow.setPaper(PaperDecorator.getNewPaper(W + 2 * MARGIN - 1, 200, MARGIN, MARGIN, MARGIN, MARGIN));
        TooSmallPrintableAreaException e = assertThrows(TooSmallPrintableAreaException.class,
            () -> PrintFramework.calculateNumPages(narrow, W, H, 1, null));
        // The message to the user gives the sizes in millimetres: 72 points are 25.4 mm.
        assertEquals(W * 25.4 / 72, e.getPrintableAreaExcStatus().getFlashWidthMM(), 1e-6);
        // 99 points is 99 * 25.4 / 72, about 34.93 mm, against the card's 100 points, about 35.28
        // mm.
        assertEquals((W - 1) * 25.4 / 72, e.getPrintableAreaExcStatus().getPrintAreaWidthMM(), 1e-6);
        assertEquals(180 * 25.4 / 72, e.getPrintableAreaExcStatus().getPrintAreaHeightMM(), 1e-6);
        FlashcardSet set = cards(1);
        // print refuses the same page format with the same exception.
        assertThrows(TooSmallPrintableAreaException.class, () -> framework(set, Side.FRONT_SIDE,
            ElementsLayout.TO_RIGHT_TO_BOTTOM, ElementsLayout.TO_LEFT_TO_BOTTOM, new Range(0, 0),
            Sort.SORT_ASCENDING, PrintDevice.SCREEN).print(new BufferedImage(1, 1, 1).createGraphics(), narrow, 0));

        // The preview hands the printer its margins turned with the page: in landscape the page's
        // left margin lies along the paper's bottom edge.
        Model model = new Model(set, null, new pl.zenralix.utils.math.Pointer(new Range(0, 0), 0),
            Orientation.LANDSCAPE, MediaSize.ISO.A4, new Margin(10, 20, 30, 40, Margin.MM), null, null,
            null, null, null, null, null);
        // A4 is 210 x 297 mm, turned to landscape. The assertions show the page's left, top and
        // right margins are 10, 20 and 30 mm, so the imageable width is 297 - 10 - 30 = 257 mm.
        PageFormat landscape = model.getPageFormat();
        // 10 mm is about 28.35 points; half a point of tolerance covers rounding.
        assertEquals(10 * 72 / 25.4, landscape.getImageableX(), 0.5);
        assertEquals(20 * 72 / 25.4, landscape.getImageableY(), 0.5);
        assertEquals((297 - 10 - 30) * 72 / 25.4, landscape.getImageableWidth(), 0.5);
        MediaPrintableArea area = model.getMediaPrintableArea();
        // In paper coordinates x is the page's 20 mm top margin and y its 30 mm right margin. The
        // width is 210 - 20 - 40 = 150 mm.
        assertEquals(20, area.getX(MediaPrintableArea.MM), 0.01);
        assertEquals(30, area.getY(MediaPrintableArea.MM), 0.01);
        assertEquals(150, area.getWidth(MediaPrintableArea.MM), 0.01);
    }
}
