/* Stand-in for the web-services runtime's org.idoox.util.Base64 (outside code); hands on to java.util.Base64. */
package org.idoox.util;

public final class Base64 {
    private Base64() {
    }

    public static String encodeToString(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(byte[] data) {
        return java.util.Base64.getMimeDecoder().decode(data);
    }
}
