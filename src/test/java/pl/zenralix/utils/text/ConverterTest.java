/*
 * Pins down Converter's output and its list encoding. main, run under a fixed default locale, must
 * print four given lines, and a string list must survive being encoded to one string and decoded
 * again. The default locale and System.out are swapped only inside the try and are restored in
 * finally, so a failure cannot leak them into other tests.
 */
package pl.zenralix.utils.text;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.junit.jupiter.api.Test;

public class ConverterTest {

    @Test
    public void mainPrintsTheDefaultLocaleAsStringAndReadsItBack() {
        Locale saved = Locale.getDefault();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            // The variant gives all three parts of the locale a non-empty value.
            Locale.setDefault(new Locale("de", "CH", "POSIX"));
            System.setOut(new PrintStream(printed, true));
            Converter.main(new String[0]);
        } finally {
            System.setOut(out);
            Locale.setDefault(saved);
        }
        // Splitting on \R accepts any line break, so the platform's line separator does not
        // matter.
        assertArrayEquals(new String[] {"3:2:2:5:CHdePOSIX", "de_CH_POSIX", "de_CH_POSIX", "true"},
            printed.toString().split("\\R"));
    }

    @Test
    public void aStringListKeepsEmptyStringsAndSeparatorsInsideItsStrings() {
        // Empty strings at both ends and a colon inside an element are the cases this round trip
        // must keep.
        ArrayList<String> list = new ArrayList<>(Arrays.asList("", "a:b", "12", ""));
        assertEquals(list, Converter.stringToStringArrayList(Converter.stringArrayListToString(list)));
    }
}
