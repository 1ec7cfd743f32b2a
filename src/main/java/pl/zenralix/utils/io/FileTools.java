/*
 * Static helpers for filesystem work built on java.io.File and NIO channels: listing and filtering
 * directory entries, copying and deleting trees, reading and writing whole files, choosing names
 * that no existing file in a directory uses, splitting names at their last dot, and ordering lists
 * of files by modification time. The FileFilter fields and mode constants feed getFiles and
 * listFiles. The two generateUniqFileName methods turn those listings into String arrays via
 * filesArrayToStringArray and probe them with XArray.isObjectInArray. copyRecursive descends into
 * directories and hands single files to copyFile, while deleteRecursive empties a directory before
 * removing it. The class holds no mutable state.
 */
package pl.zenralix.utils.io;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import pl.zenralix.utils.array.XArray;



public class FileTools {
    /**
     * Accepts only entries that are directories; getFiles uses it for GET_ONLY_DIRS.
     */
    public static final FileFilter dirFilter = new FileFilter() {
        public boolean accept(File file) {
            return file.isDirectory();
        }
    };
    /**
     * Accepts only regular files, so directories are skipped; getFiles uses it for GET_ONLY_FILES
     * and so do both generateUniqFileName overloads.
     */
    public static final FileFilter fileFilter = new FileFilter() {
        public boolean accept(File file) {
            return file.isFile();
        }
    };
    
    /**
     * Mode values for getFiles: 1 keeps files, 2 keeps directories, and 0 or any other value
     * returns every entry unfiltered.
     */
    public static final int GET_BOTH_FILES_AND_DIRS = 0;
    public static final int GET_ONLY_FILES = 1;
    public static final int GET_ONLY_DIRS = 2;
    
    /**
     * The extension is given without its dot and matched case-sensitively against the end of the
     * name. For "txt", "a.txt" passes, while "a.TXT", "a.txt.bak" and a directory named "d.txt" do
     * not.
     */
    public static final FileFilter getExtensionFileFilter(final String extension) {
        return new FileFilter() {
            public boolean accept(File pathname) {
                if (!pathname.isFile()) return false;                
                if (pathname.getName().endsWith("." + extension)) return true;
                return false;
            }                
        };
    }
    
    /**
     * Returns null rather than an empty array when directory is not a directory or cannot be read,
     * as File.listFiles does.
     */
    public static final File[] listFiles(File directory, String extension) {
        return directory.listFiles(getExtensionFileFilter(extension));
    }
    
    /**
     * Writes the bytes between the buffer's position and limit. FileOutputStream truncates an
     * existing file first, so earlier contents are replaced, not appended to.
     */
    public static void writeToFile(File file, ByteBuffer byteBuff) throws IOException {
        FileOutputStream fos = new FileOutputStream(file);
        FileChannel fc = fos.getChannel();
        fc.write(byteBuff);
        fc.close();
    }
    
    /**
     * The buffer is sized from file.length() before reading, and its whole backing array is
     * returned, so the array length equals the reported file length.
     */
    public static byte[] getByteArrayFromFile(File file) throws IOException {
        FileInputStream fis = new FileInputStream(file);
        FileChannel fc = fis.getChannel();
        long length = file.length();
        ByteBuffer byteBuffer = ByteBuffer.allocate((int)length);
        fc.read(byteBuffer);
        fc.close();
        return byteBuffer.array();
    }
    
    /**
     * A path that does not exist is a silent no-op. Anything that exists but is not a regular file
     * is treated as a directory, and its children are deleted first because File.delete removes
     * only empty directories. Only a failed deletion of a regular file raises IOException.
     */
    public static void deleteRecursive(File delFile) throws IOException {
        boolean deletionSucceeded;
        
        if (delFile.exists()) {
            if (!delFile.isFile()) {
                for (File file: delFile.listFiles()) {
                    deleteRecursive(file);
                }
                delFile.delete();
                return;
            } else {
                deletionSucceeded = delFile.delete();    
                if (!deletionSucceeded) throw new IOException("Deletion of the file failed: " + delFile);
            }    
        }        
    }
    
    /**
     * Directories are rebuilt under out with the same child names. An existing destination
     * directory is merged into, and files already inside it are overwritten by copyFile. If the
     * source is a directory and the destination is an existing file, the copy is rejected before
     * anything is written.
     */
    public static void copyRecursive(File in, File out) throws IOException {
        if (!in.exists()) throw new IOException("Could not copy the " + in + " - this directory/file does not exists.");
        if (in.isDirectory()) {
            if (!out.exists()) {            
                boolean dirCreated = out.mkdirs();
                if (!dirCreated) throw new IOException("Could not create the destination directory: " + out);
            } else {
                if (out.exists() && out.isFile()) {
                    throw new IOException("Could not copy the source direcotry (" + in + "). " +
                                            "The destination points to the existing file (" + out + ")");
                }
            }
            for (File file: in.listFiles()) {
                copyRecursive(file, new File(out, file.getName()));
            }
            return;
        } else {
            // Non-directory sources go straight to copyFile, which creates or truncates out.
            copyFile(in, out);
        }
    }
    
    
    public static void copyFile(File in, File out) throws IOException {
        FileChannel inCh = new FileInputStream(in).getChannel();
        FileChannel outCh = new FileOutputStream(out).getChannel();
        // A single transferTo call may move fewer bytes than size for large files, so it is
        // repeated until all bytes are moved.
        long size = inCh.size();
        long position = 0;
        while (position < size) {
            long moved = inCh.transferTo(position, size - position, outCh);
            // Stops if a transfer moves nothing, for example when the source has shrunk below its
            // initial size, so the loop cannot spin forever.
            if (moved <= 0) break;
            position += moved;
        }
        
        // Both channels are closed in separate try blocks, so a failure closing the input still
        // lets the output be closed; errors from either close are swallowed.
        try {
            inCh.close();
        } catch (IOException exc) {
        }
        try {
            outCh.close();
        } catch (IOException exc) {
            
        }
    }
    
    /**
     * Checks or creates directory first, because generateUniqFileName throws FileNotFoundException
     * for a missing directory, then picks a free name and creates it as an empty file. A missing
     * directory with createDirs false raises FileNotFoundException, a failed mkdirs raises
     * CreationDirsFailedException, and an existing non-directory raises
     * FileIsNotDirectoryException.
     */
    public static File createUniqFile(File directory, boolean createDirs, String startWith, String endWith) throws IOException {
        if (directory == null) throw new FileNotFoundException("\"directory\" argument is null !");
        if (directory.equals("")) throw new FileNotFoundException("\"directory\" argument is empty String !");
        if (!directory.exists()) {
            if (createDirs) {
                if (!directory.mkdirs()) throw new CreationDirsFailedException("Could not create directory\\(ies): \"" + directory.getAbsolutePath() + "\"");
            } else throw new FileNotFoundException("File: \"" + directory.getAbsolutePath() + "\" does not exists!");
        }
        if (!directory.isDirectory()) throw new FileIsNotDirectoryException();                    
        
        String uniqueFilename = generateUniqFileName(directory, startWith, endWith);
        File uniqueFile = new File(directory, uniqueFilename);
        uniqueFile.createNewFile();
        return uniqueFile;
    }
    
    
    /**
     * A null prefix or suffix counts as empty. With a non-empty prefix, the first candidate is the
     * bare prefix plus suffix, and later candidates insert the counter. Example with "log" and
     * ".txt", where "log.txt" and "log1.txt" exist: i=0 gives "log.txt" (taken), i=1 gives
     * "log1.txt" (taken), and i=2 returns "log2.txt". With an empty prefix the first candidate is
     * "0.txt". Only regular file names are compared, so a subdirectory with the same name does not
     * block a candidate.
     */
    public static String generateUniqFileName(File directory, String startWith, String endWith) throws FileNotFoundException, FileIsNotDirectoryException, CreationDirsFailedException {
        if (directory == null) throw new FileNotFoundException("\"directory\" argument is null !");
        if (directory.equals("")) throw new FileNotFoundException("\"directory\" argument is empty String !");
        if (!directory.exists()) throw new FileNotFoundException("\"directory\" argument: \"" + directory.getAbsolutePath() + "\" does not exists!");
        if (!directory.isDirectory()) throw new FileIsNotDirectoryException("\"directory\" argument: \"" + directory.getAbsolutePath() + "\" is not directory!");
        if (startWith == null) startWith = "";
        if (endWith == null) endWith = "";
        String[] fileNames = filesArrayToStringArray(getFiles(directory, GET_ONLY_FILES));        
        String name = "";
        for (long i = 0; i < Long.MAX_VALUE; i++) {
            String longPart;
            if ((i == 0) && (!startWith.equals(""))) longPart = "";
            else longPart = String.valueOf(i);
            
            
            name = startWith + longPart + endWith;
            if (!XArray.isObjectInArray(fileNames, name)) return name;
        }
        // Reached only after every counter value below Long.MAX_VALUE is taken; random UUIDs are
        // then drawn until one gives an unused name.
        do {
            UUID uuid = UUID.randomUUID();     
            name = startWith + uuid.toString() + endWith;
        } while (XArray.isObjectInArray(fileNames, name));
        return name;
    }
    
    /**
     * Numbers names from the .mtd files in directory: the highest numeric stem plus one,
     * left-padded with zeros to 20 digits, then suffix. Every .mtd name must have a stem that
     * Long.parseLong accepts, or NumberFormatException is thrown. Example: with "7.mtd" and
     * "00000000000000000003.mtd", max is 7 and the result is "00000000000000000008" plus suffix.
     * With no .mtd files max stays -1, so the number is 0.
     */
    public static String generateUniqFileNameLong(File directory, String suffix) throws FileNotFoundException, FileIsNotDirectoryException, CreationDirsFailedException {
        if (directory == null) throw new FileNotFoundException("\"directory\" argument is null !");
        if (directory.equals("")) throw new FileNotFoundException("\"directory\" argument is empty String !");
        if (!directory.exists()) throw new FileNotFoundException("\"directory\" argument: \"" + directory.getAbsolutePath() + "\" does not exists!");
        if (!directory.isDirectory()) throw new FileIsNotDirectoryException("\"directory\" argument: \"" + directory.getAbsolutePath() + "\" is not directory!");
        if (suffix == null) suffix = "";
        String[] fileNames = filesArrayToStringArray(listFiles(directory, "mtd"));         
        
        long max = -1;
        if (fileNames.length > 0) {
        for (String fileName: fileNames) {
            // Cutting four characters drops the ".mtd" that listFiles guarantees every name ends
            // with.
            long curr = Long.parseLong(fileName.substring(0, fileName.length() - 4));
                if (curr > max) max = curr;
            }
        }
             
        String base = "00000000000000000000";
        String strMax = String.valueOf(max + 1);
        String name = base + strMax;
        
        // Keeping the last 20 characters of the concatenation right-aligns the number, so such
        // names of equal length compare as strings in numeric order.
        name = name.substring(name.length() - base.length());
        
        return name + suffix;
    }
    
    /**
     * Draws random UUIDs until one, with hyphens removed (32 hex characters) and extension
     * appended, matches no regular file in directory. The extension is concatenated as given,
     * without adding a dot, so "bin" produces a name with no dot before it.
     */
    public static String generateUniqFileName(File directory, String extension) throws FileNotFoundException, FileIsNotDirectoryException, CreationDirsFailedException {
        if (directory == null) throw new FileNotFoundException("\"directory\" argument is null !");
        if (directory.equals("")) throw new FileNotFoundException("\"directory\" argument is empty String !");
        if (!directory.exists()) throw new FileNotFoundException("\"directory\" argument: \"" + directory.getAbsolutePath() + "\" does not exists!");
        if (!directory.isDirectory()) throw new FileIsNotDirectoryException("\"directory\" argument: \"" + directory.getAbsolutePath() + "\" is not directory!");
        if (extension == null) extension = "";
        String[] fileNames = filesArrayToStringArray(getFiles(directory, GET_ONLY_FILES));
        String name = "";
        do {
            UUID uuid = UUID.randomUUID();     
            name = uuid.toString().replaceAll("-", "") + extension;
        } while (XArray.isObjectInArray(fileNames, name));
        return name;
    }
    
    public static String getExtension(File file) {
        if (file == null) return "";
        return getExtension(file.getName());
    }
    
    /**
     * Returns the text after the last dot, or "" for null, no dot or a trailing dot. For example,
     * "archive.tar.gz" gives "gz", "name." gives "", and ".bashrc" gives "bashrc".
     */
    public static String getExtension(String filename) {
        if (filename == null) return "";
        if (filename.lastIndexOf(".") == -1) return "";
        if (filename.lastIndexOf(".") == filename.length() - 1) return "";
        return filename.substring(filename.lastIndexOf(".") + 1);
    }
    
    /**
     * Strips everything from the last dot on, and keeps names without a dot whole. For example,
     * "archive.tar.gz" becomes "archive.tar", "name." becomes "name", ".bashrc" becomes "", and
     * null yields "".
     */
    public static String truncFileExtension(String filename) {
        if (filename == null) return "";
        int endIndex = filename.lastIndexOf(".");
        if (endIndex == -1) return filename;
        return filename.substring(0, endIndex);
    }
    
    public static String truncFileExtension(File file) {
        if (file == null) return "";
        return truncFileExtension(file.getName());
    }
    
    /**
     * A null from listFiles, for a non-directory or an unreadable one, is passed through to the
     * caller.
     */
    public static File[] getFiles(File directory, int mode) {
        if (mode == GET_ONLY_FILES) {
            return directory.listFiles(fileFilter);
        } else if (mode == GET_ONLY_DIRS) {
            return directory.listFiles(dirFilter);
        }
        return directory.listFiles();
    }
    
    public static File[] getFiles(File directory) {
        return getFiles(directory, GET_BOTH_FILES_AND_DIRS);
    }
    
    /**
     * A null array, such as a failed listing, becomes an empty array, so the name generators then
     * see no existing files.
     */
    public static String[] filesArrayToStringArray(File[] files) {
        if (files == null) return new String[0];
        String[] strFiles = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            strFiles[i] = files[i].getName();
        }
        return strFiles;  
    }
    
    /**
     * Sorts files in place, oldest first. The list must support remove and add at an index, so a
     * fixed-size list such as one from Arrays.asList throws UnsupportedOperationException. Returns
     * false if any file reports lastModified 0, which File uses for a missing file or an I/O
     * error; such files still sort as the oldest. A null list returns true.
     */
    public static boolean sortByLastModifiedDateAscending(List<File> files) {        
        if (files == null) return true;
        
        boolean problemOccurred = false;
        
        // Each timestamp is read once and cached, so every comparison sees the same value even if
        // a file changes during the sort.
        HashMap<File, Long> lastModArray = new HashMap<File, Long>();
        for (File file : files) {
            long fileLastModifiedAttr = file.lastModified();
            if (fileLastModifiedAttr == 0) {
                problemOccurred = true;
            }
            lastModArray.put(file, fileLastModifiedAttr);
        }
        
        for (int i = 0; i < files.size(); i++) {
            for (int j = i + 1; j < files.size(); j++) {
                long iLastModified = lastModArray.get(files.get(i));
                long jLastModified = lastModArray.get(files.get(j));
                // Moving the later, older file to index i shifts the entries between them right,
                // and later j are compared against the new occupant of i. After the inner loop,
                // index i holds the oldest file from position i onward.
                if (iLastModified > jLastModified) {
                    File tmp = files.get(j);
                    files.remove(j);
                    files.add(i, tmp);
                }
            }
        }
        
        return !problemOccurred;
    }
    
    /**
     * Sorts ascending, then reverses the list in place and returns the ascending sort's result.
     * Unlike the ascending sort, a null list returns false.
     */
    public static boolean sortByLastModifiedDateDescending(List<File> files) {
        if (files == null) return false;
        
        boolean retVal = sortByLastModifiedDateAscending(files);
        
        // Each pass moves the element at i to its mirror slot and the mirror's element to i.
        // Tracing [a,b,c,d]: pass 0 gives [b,c,d,a] and then [d,b,c,a], and pass 1 gives
        // [d,c,b,a]. With an odd size the middle element stays in place.
        for (int i = 0; i < files.size() / 2; i++) {
            File tmp = files.get(i);
            files.remove(i);
            files.add(files.size() - i, tmp);
            
            tmp = files.get(files.size() - i - 2);
            files.remove(files.size() - i - 2);
            files.add(i, tmp);
        }
        
        return retVal;
    }
}
