package pl.zenralix.utils.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Saves and loads UTF-8 text files line by line. The work is done by {@link IOStream}.
 */
public class FileIO {

    public static void saveUTF8(File file, List<String> lines) throws IOException {
        StringBuilder content = new StringBuilder();
        for (String line : lines) {
            // Every line, the last included, ends with '\n'. An empty list gives empty content.
            content.append(line).append('\n');
        }
        // Opening the stream truncates the file before any content is written.
        IOStream.saveUTF8(new FileOutputStream(file), true, content.toString());
    }

    public static ArrayList<String> loadUTF8(File file, boolean trim, boolean removeEmptyLines) throws IOException {
        return IOStream.loadUTF8(new FileInputStream(file), true, trim, removeEmptyLines);
    }
}
