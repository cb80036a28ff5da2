/* Stand-in for the REST library's org.hp.symphony.rest.uri.UriEncoder (outside code): escapes a string for use as one URI path segment or parameter value. */
package org.hp.symphony.rest.uri;

import java.nio.charset.StandardCharsets;

public final class UriEncoder {

    private UriEncoder() {
    }

    /**
     * Percent-encodes (UTF-8) every character that is not unreserved in RFC 3986
     * (letters, digits, '-', '.', '_', '~').
     */
    public static String escapeString(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (byte b : s.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xff;
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '.' || c == '_' || c == '~') {
                sb.append((char) c);
            } else {
                sb.append('%').append(Character.toUpperCase(Character.forDigit(c >> 4, 16)))
                        .append(Character.toUpperCase(Character.forDigit(c & 0xf, 16)));
            }
        }
        return sb.toString();
    }
}
