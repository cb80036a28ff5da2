package com.ixretia.platform.utils;

import com.ixretia.platform.RepositoryException;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

import org.ixretia.platform.ClientExceptionCodes;

/**
 * Input stream that computes the CRC32 checksum of the bytes read through it.
 */
public class CRC32InputStream extends CheckedInputStream {

    public CRC32InputStream(InputStream in) {
        // Each stream gets its own CRC32, so two streams never share a running checksum.
        super(in, new CRC32());
    }

    /**
     * @return the CRC32 checksum of the bytes read so far
     */
    public long getCrcValue() {
        // Counts only bytes read through this stream, not bytes taken from the wrapped stream
        // directly.
        return getChecksum().getValue();
    }

    /**
     * Reads the stream to its end and returns the CRC32 checksum of its bytes; the stream is not
     * closed.
     *
     * @throws RepositoryException if the stream cannot be read
     */
    public static long calculateCrc(InputStream is) throws RepositoryException {
        CRC32InputStream crcStream = new CRC32InputStream(is);
        // The buffer size only sets how much each read takes; the checksum is the same for any
        // size.
        byte[] buffer = new byte[8192];
        try {
            while (crcStream.read(buffer) != -1) {
                // only the checksum is needed
            }
        } catch (IOException e) {
            // The stream is left open for the caller whether reading ends normally or fails.
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, e);
        }
        return crcStream.getCrcValue();
    }
}
