package com.hp.ixretia.soa.image;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A directory of a repository image. Children are placed by the image's {@link Layout}.
 */
public interface ImageEntryDirectory extends ImageEntry {

    /**
     * @return the child directory, or null when there is none
     */
    ImageEntryDirectory getEntryDirectory(String name);

    /**
     * @return the child file, or null when there is none
     */
    ImageEntryFile getEntryFile(String name);

    /**
     * Creates a child directory.
     *
     * @throws ImageException when the name can't be used here: it is not a valid file name or an entry of that
     *                        name exists already
     */
    ImageEntryDirectory createEntryDirectory(String name) throws IOException;

    /**
     * Creates (or replaces) a child file.
     *
     * @return a stream writing its content
     */
    OutputStream createEntryFile(String name) throws IOException;

    /**
     * Creates a child directory with a new name <code>prefix + number + suffix</code>.
     */
    ImageEntryDirectory createTempDirectory(String prefix, String suffix) throws IOException;

    /**
     * Creates an empty child file with a new name <code>prefix + number + suffix</code>.
     */
    ImageEntryFile createTempFile(String prefix, String suffix) throws IOException;

    /**
     * Releases the image; only the root directory holds resources (an open archive).
     */
    void close() throws IOException;
}
