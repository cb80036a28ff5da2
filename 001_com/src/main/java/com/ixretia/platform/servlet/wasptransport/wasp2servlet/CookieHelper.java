package com.ixretia.platform.servlet.wasptransport.wasp2servlet;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.servlet.http.Cookie;

/**
 * Writes a servlet cookie as an HTTP response header: "Set-Cookie" for a version 0 (Netscape)
 * cookie, "Set-Cookie2" for a version 1 (RFC 2965) cookie.
 */
public final class CookieHelper {

    private CookieHelper() {
    }

    public static String getCookieHeaderName(Cookie cookie) {
        return cookie.getVersion() > 0 ? "Set-Cookie2" : "Set-Cookie";
    }

    /**
     * @return e.g. "name=value; Path=/soa; Domain=.example.com; Expires=Thu, 01 Jan 2026 00:00:00 GMT; Secure"
     */
    public static String getCookieHeaderValue(Cookie cookie) {
        int version = cookie.getVersion();
        StringBuilder sb = new StringBuilder();
        sb.append(cookie.getName()).append('=').append(value(cookie.getValue(), version));
        if (version > 0) {
            sb.append("; Version=").append(version);
            if (cookie.getComment() != null) {
                sb.append("; Comment=").append(value(cookie.getComment(), version));
            }
        }
        if (cookie.getDomain() != null) {
            sb.append("; Domain=").append(cookie.getDomain());
        }
        if (cookie.getPath() != null) {
            sb.append("; Path=").append(cookie.getPath());
        }
        int maxAge = cookie.getMaxAge();
        // A negative max-age writes neither Max-Age nor Expires, leaving a cookie that lasts the
        // browser session.
        if (maxAge >= 0) {
            if (version > 0) {
                sb.append("; Max-Age=").append(maxAge);
            } else {
                // SimpleDateFormat is not thread-safe, so each call makes its own; Locale.US keeps
                // English day and month names.
                SimpleDateFormat format = new SimpleDateFormat("EEE, dd-MMM-yyyy HH:mm:ss 'GMT'", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("GMT"));
                // Max-age 3600 gives an Expires 3,600,000 ms ahead; the long multiply keeps large
                // ages from overflowing int.
                sb.append("; Expires=").append(format.format(new Date(System.currentTimeMillis() + maxAge * 1000L)));
            }
        }
        if (cookie.getSecure()) {
            sb.append("; Secure");
        }
        return sb.toString();
    }

    /** A version 1 value with separators or spaces is quoted; version 0 values are written as given. */
    private static String value(String value, int version) {
        if (value == null) {
            return "";
        }
        // An empty version 1 value is quoted too, giving two double quotes.
        if (version > 0 && (value.length() == 0 || value.matches(".*[\\s;,=\"()<>@:\\\\/\\[\\]?{}].*"))) {
            // Backslashes are escaped before quotes; the other order would double the backslashes
            // added for the quotes.
            return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
        }
        return value;
    }
}
