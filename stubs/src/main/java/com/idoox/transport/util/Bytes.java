/* Stand-in for the web-services runtime's com.idoox.transport.util.Bytes (outside code): byte-array helpers. */
package com.idoox.transport.util;

public final class Bytes {
    private Bytes() {
    }

    /** Index of b in data[off, off+len), or -1. */
    public static int indexOf(byte[] data, int off, int len, byte b) {
        for (int i = off; i < off + len; i++) {
            if (data[i] == b) {
                return i;
            }
        }
        return -1;
    }

    /** The decimal number written in data[off, off+len). */
    public static int parseInt(byte[] data, int off, int len) {
        return Integer.parseInt(new String(data, off, len, java.nio.charset.StandardCharsets.US_ASCII).trim());
    }
}
