package com.ixretia.platform.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FileUtils {
    /**
     * For logging.
     */
    private final static Log cat = LogFactory.getLog(
            "com.ixretia.platform.utils");

    /**
     * Private constructor.
     */
    private FileUtils() {
    }

    /**
     * Recursively deletes a directory.
     *
     * @param dir Directory to delete.
     * @return Whether deletion was successful.
     */
    public static boolean deleteDir(File dir) {
        // Children go first because File.delete only removes an empty directory. The first failure
        // stops the walk, so a partly deleted tree can remain.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            // list() returns null on an I/O error, and then the final delete fails if the
            // directory still has entries.
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteDir(new File(dir, children[i]));
                    if (!success) {
                        return false;
                    }
                }
            }
        }

        return dir.delete();
    }

    /**
     * Copies all bytes from an input stream to an output stream.
     *
     * @param is Input stream.
     * @param os Output stream.
     */
    public static void copyStream(InputStream is, OutputStream os)
            throws IOException {
        final int BUF_SIZE = 4 * 1024;
        byte[] b = new byte[BUF_SIZE];
        int c;

        // Neither stream is closed or flushed here; the caller still owns both.
        while ((c = is.read(b)) != -1) {
            os.write(b, 0, c);
        }
    }

    /**
     * Closes an input stream.
     *
     */
    public static void closeStream(InputStream s) {
        // Close failures are logged and swallowed, so this can sit in a finally block without
        // hiding an earlier exception.
        if (s != null) {
            try {
                s.close();
            } catch (IOException ioex) {
                cat.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.utils.FileUtils.errorClosingStream"), ioex);
            }
        }
    }

    /**
     * Closes an output stream.
     *
     */
    public static void closeStream(OutputStream s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException ioex) {
                cat.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.utils.FileUtils.errorClosingStream"), ioex);
            }
        }
    }

    /**
     * Creates temporary file and streams input stream to the output one.
     *
     * @param is Input stream.
     * @return the temporary file.
     */
    public static File createTmpStream(InputStream is) throws IOException {
        File tempFile;

        FileOutputStream fout = null;

        try {
            // The file is created in the default temp directory and removed only when the JVM
            // exits, not when the caller is done with it.
            tempFile = File.createTempFile("repository", ".xml"); //$NON-NLS-1$ //$NON-NLS-2$
            tempFile.deleteOnExit();

            fout = new FileOutputStream(tempFile);

            FileUtils.copyStream( is, fout);
        } catch (IOException ex) {
            throw ex;
        } finally {
            // Don't forget to close the streams
            FileUtils.closeStream(fout);
            // The caller's input stream is closed on success as well as on failure, so it cannot
            // be read afterwards.
            FileUtils.closeStream(is);
        }
        return tempFile;
    }
}
