/* Stand-in for the web-services runtime's com.idoox.util.Base64 (outside code); hands on to java.util.Base64. */
package com.idoox.util;

public final class Base64 {
    private Base64() {
    }

    public static byte[] decode(String data) {
        return java.util.Base64.getMimeDecoder().decode(data);
    }

    /** With lineBreaks the text is cut into lines of 76 characters. */
    public static String encodeToString(byte[] data, boolean lineBreaks) {
        return lineBreaks ? java.util.Base64.getMimeEncoder().encodeToString(data)
                : java.util.Base64.getEncoder().encodeToString(data);
    }
}
