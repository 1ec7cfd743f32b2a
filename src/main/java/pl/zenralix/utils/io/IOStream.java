/*
 * Reads and writes whole texts as UTF-8 over caller-supplied streams and lets the caller decide
 * whether the stream is closed afterwards. saveUTF8 writes one String, and loadUTF8 returns the
 * lines read to the end of the stream. Failures while closing are logged through the class logger
 * and printed, not rethrown, while read and write failures propagate to the caller.
 */
package pl.zenralix.utils.io;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.logging.Logger;

public class IOStream {
    
    private static Logger log = Logger.getLogger("pl.zenralix.utils.io.IOStream");
    
    public static void saveUTF8(OutputStream os, boolean closeOutputStream, String content) throws IOException {        
        Writer out = null;        
        try {
            // Flushing leaves os open, so closeOutputStream false keeps the stream usable on
            // success.
            out = new BufferedWriter(new OutputStreamWriter(os, "UTF8"));
            out.write(content);
            out.flush();
        } finally {
            try {
                // The writer, and with it os, is closed here only when closeOutputStream is set.
                if (closeOutputStream && out != null) out.close();
            } catch (IOException ioe) {
                log.warning("Error during closing outputstream");
                ioe.printStackTrace();
            }
        }
    }
    
    /**
     * Reads to the end of the stream; line terminators are not kept. removeEmptyLines tests the
     * trimmed line even when trim is false, so whitespace-only lines are dropped while kept lines
     * retain their spaces. With trim false, "  x " stays "  x " and "   " is skipped.
     */
    public static ArrayList<String> loadUTF8(InputStream is, boolean closeInputStream, boolean trim, boolean removeEmptyLines) throws IOException {
        ArrayList<String> lines = new ArrayList<String>();
        BufferedReader in = null; 
        String line;
        try {
            in = new BufferedReader(new InputStreamReader(is, "UTF8"));
            while ((line = in.readLine()) != null) {
                if (trim) line = line.trim();                
                if (removeEmptyLines && line.trim().isEmpty()) continue;
                lines.add(line);
            }
        } finally {
            try {                
                if (closeInputStream && in != null) in.close();                                
            } catch (IOException ioe) {
                log.warning("Error during closing the input stream.");
                ioe.printStackTrace();
            }
        }
        return lines;
    }
}
