package com.ixretia.platform.utils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Escaping of URLs whose non-ASCII characters are written as %-escaped UTF-8 bytes.
 */
public final class UrlUTF8EscapeHelper {

    private UrlUTF8EscapeHelper() {
    }

    /**
     * Replaces every %XX escape by its byte and reads the bytes as UTF-8, e.g. "my%20types.xsd"
     * gives "my types.xsd". Unlike form decoding, '+' stays '+'. A '%' not followed by two hex
     * digits is kept as it is. A <code>null</code> URL gives <code>null</code>.
     */
    public static String decode(String url) {
        // With no '%' there is nothing to decode, so the same string is returned without a copy.
        if (url == null || url.indexOf('%') == -1) {
            return url;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        StringBuilder result = new StringBuilder(url.length());
        int i = 0;
        while (i < url.length()) {
            char c = url.charAt(i);
            if (c == '%' && i + 2 < url.length() && Character.digit(url.charAt(i + 1), 16) != -1
                && Character.digit(url.charAt(i + 2), 16) != -1) {
                // Two hex digits give one byte, e.g. "%2F" gives 2*16 + 15 = 47.
                bytes.write(Character.digit(url.charAt(i + 1), 16) * 16 + Character.digit(url.charAt(i + 2), 16));
                i += 3;
            } else {
                // Escaped bytes are collected until a plain character comes, so a multi-byte UTF-8
                // sequence is decoded as a whole and not byte by byte.
                if (bytes.size() > 0) {
                    result.append(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
                    bytes.reset();
                }
                result.append(c);
                i++;
            }
        }
        // Flushes the bytes of escapes that end the URL.
        if (bytes.size() > 0) {
            result.append(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        }
        return result.toString();
    }
}
