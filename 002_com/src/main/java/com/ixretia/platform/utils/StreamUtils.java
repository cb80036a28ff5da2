/*
 * Copies every remaining byte from an input stream to an output stream in 4 KB chunks, turning any
 * IOException into RepositoryException with REPOSITORY_API_ERROR.
 */
package com.ixretia.platform.utils;

import com.ixretia.platform.RepositoryException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.ixretia.platform.ClientExceptionCodes;

public class StreamUtils {

    public static void copyStream(InputStream is, OutputStream os) throws RepositoryException {
        Validator.notNull(is, "is");
        Validator.notNull(os, "os");
        try {
            byte[] buffer = new byte[0x1000];   //4 kB
            int cnt = 0;
            // Loops until read returns -1; neither stream is closed or flushed here, so the caller
            // keeps ownership of both.
            while ((cnt = is.read(buffer)) != -1) {
                os.write(buffer, 0, cnt);
            }
        } catch (IOException ex) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, ex);
        }
    }
}
