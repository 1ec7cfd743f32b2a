package pl.zenralix.utils.io;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

public class FileToolsTest {

    @Test
    public void uniqueNameSkipsTakenNames() throws Exception {
        File dir = Files.createTempDirectory(new File("target").toPath(), "uniq").toFile();
        new File(dir, "log.txt").createNewFile();
        new File(dir, "log1.txt").createNewFile();
        assertEquals("log2.txt", FileTools.generateUniqFileName(dir, "log", ".txt"));
    }
}
