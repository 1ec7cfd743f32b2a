/*
 * Checks how DefaultFlashcardSet.loadFromDisk ends when the project folder is damaged. Before each
 * test a two-card project is saved into a temporary folder. Each test then corrupts that folder
 * and calls load. That helper passes one observer to the loader, collects every progress value and
 * sets the chosen answer on each failed card. It blocks until a finished, aborted or fatal
 * callback reports how loading ended. Each test then checks that outcome and the set's size, open
 * state or card texts.
 */
package pl.zenralix.fiche.flashcards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.swing.text.Document;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import pl.zenralix.fiche.flashcards.monitor.LoadFlashcardSetObservator;
import pl.zenralix.fiche.flashcards.styledflash.StyledFlashcard;
import pl.zenralix.fiche.flashcards.styledflash.StyledFlashcardSide;
import pl.zenralix.utils.process.ProcessErrorBehaviour;

/** The error paths of loading a project from disk, and the choice of its metadata file. */
public class ProjectLoaderTest {

    /**
     * A new temporary folder for each test, holding the project that saveProject writes.
     */
    @TempDir
    File dir;

    /** The progress of each update of the last load. */
    private final List<Integer> progress = new CopyOnWriteArrayList<>();

    /** A saved project of two cards, "one" and "two". */
    @BeforeEach
    public void saveProject() throws Exception {
        // The new set is saved and loaded (the load must report finished) before cards are added;
        // no card fails in that load, so the null answer is never used.
        DefaultFlashcardSet set = new DefaultFlashcardSet();
        set.createAndSaveNewSet(dir);
        assertEquals("finished", load(set, null));
        for (String text : new String[] {"one", "two"}) {
            // Each card is created with the set's own width and height, and its front gets the
            // text "one" or "two".
            StyledFlashcard card = new StyledFlashcard(set.getWidth(), set.getHeight());
            ((StyledFlashcardSide) card.getFrontSide()).getTextPane().getDocument().insertString(0, text, null);
            set.add(card);
        }
        // saveToDisk returns a future; get() blocks until the save completes, and it must report
        // success.
        assertTrue(set.saveToDisk(dir, false, null).get().getSucceeded());
    }

    @Test
    public void aFolderWithoutTheProjectFileFailsToLoad() throws Exception {
        // Deleting the project file makes loading end in the fatal callback and leaves the set
        // closed.
        assertTrue(new File(dir, FlashcardSet.PROJECT_FILE).delete());
        DefaultFlashcardSet set = new DefaultFlashcardSet();
        assertEquals("fatal", load(set, ProcessErrorBehaviour.State.IGNORE));
        assertTrue(set.isClosed());
    }

    @Test
    public void aDamagedCardIsLeftOutOnIgnoreAndAbortLoadsNothing() throws Exception {
        // The file named by the metadata entry "fiche1", the first card "one", is overwritten with
        // bytes that cannot be read as a card.
        Files.write(new File(dir, cardFile("fiche1")).toPath(), "damaged".getBytes(StandardCharsets.UTF_8));
        DefaultFlashcardSet ignored = new DefaultFlashcardSet();
        // IGNORE skips the damaged card, so one card is left and it is "two"; ABORT stops the load
        // and leaves the set closed.
        assertEquals("finished", load(ignored, ProcessErrorBehaviour.State.IGNORE));
        assertEquals(1, ignored.size());
        assertEquals("two", front(ignored.get(0)));

        DefaultFlashcardSet aborted = new DefaultFlashcardSet();
        assertEquals("aborted", load(aborted, ProcessErrorBehaviour.State.ABORT));
        assertTrue(aborted.isClosed());
    }

    @Test
    public void theNewestValidMetadataFileIsLoaded() throws Exception {
        // The project's one metadata file is copied without its "fiche2" line under the name of
        // all zeros, and a damaged file gets the name of all nines. The load still gives two
        // cards, so the damaged file is skipped and the zeros copy, which lists only one card, is
        // not the one used.
        File mtd = dir.listFiles((d, n) -> n.endsWith(".mtd"))[0];
        List<String> lines = Files.readAllLines(mtd.toPath(), StandardCharsets.UTF_8);
        lines.removeIf(l -> l.startsWith("fiche2="));
        Files.write(new File(dir, "00000000000000000000.mtd").toPath(), lines, StandardCharsets.UTF_8);
        Files.write(new File(dir, "99999999999999999999.mtd").toPath(), Collections.singletonList("damaged"));
        DefaultFlashcardSet set = new DefaultFlashcardSet();
        assertEquals("finished", load(set, null));
        assertEquals(2, set.size());
        // Cards take the last 90%: the second of two starts at 10 + 45.
        assertEquals(Arrays.asList(1, 5, 10, 55, 100), progress);
    }

    private String cardFile(String entry) throws Exception {
        // Reads the metadata file as "key=value" lines and returns the trimmed value of the entry;
        // an entry missing from the file fails the test.
        File mtd = dir.listFiles((d, n) -> n.endsWith(".mtd"))[0];
        for (String line : Files.readAllLines(mtd.toPath(), StandardCharsets.UTF_8)) {
            if (line.startsWith(entry + "=")) return line.substring(entry.length() + 1).trim();
        }
        throw new AssertionError("No " + entry + " in " + mtd);
    }

    private static String front(Flashcard card) throws Exception {
        // Returns the front side's whole plain text, trimmed.
        Document doc = ((StyledFlashcardSide) card.getFrontSide()).getTextPane().getDocument();
        return doc.getText(0, doc.getLength()).trim();
    }

    /** Loads the set and tells how the loading ended; a failing card gets the given answer. */
    private String load(DefaultFlashcardSet set, ProcessErrorBehaviour.State answer) throws Exception {
        // Whichever of the finished, aborted or fatal callbacks comes first completes the future;
        // the progress list is cleared so it holds only this load's values.
        CompletableFuture<String> end = new CompletableFuture<>();
        progress.clear();
        set.loadFromDisk(dir, Collections.singletonList(new LoadFlashcardSetObservator() {
            public void loadingStarted(Object source, String msg, Integer progress) {
            }
            public void loadingFinished(Object source, String msg, Integer progress) {
                end.complete("finished");
            }
            public void loadingFlashcardFailed(Object source, ProcessErrorBehaviour behaviour, Exception e,
                    String msg, Integer progress) {
                // The answer set on the behaviour decides whether the loader skips the failed card
                // or aborts.
                behaviour.setState(answer);
            }
            public void loadingAborted(Object source, Exception e, String msg, Integer progress) {
                end.complete("aborted");
            }
            public void loadingFatalException(Object source, Exception e, String msg, Integer progress) {
                end.complete("fatal");
            }
            public void updateProgres(Object source, String msg, Integer value) {
                progress.add(value);
            }
        }));
        // Waits at most 20 s; when no final callback arrives, get throws TimeoutException and the
        // test fails.
        return end.get(20, TimeUnit.SECONDS);
    }
}
