package com.hp.ixretia.soa.image;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file of a repository image.
 */
public interface ImageEntryFile extends ImageEntry {

    /**
     * @return the content of the file; a read failure is thrown as {@link ImageException}
     */
    InputStream getInputStream();

    /**
     * @return a stream that writes (creates or replaces) the content of the file
     */
    OutputStream put() throws IOException;
}
