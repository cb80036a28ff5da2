/*
 * Adapts an HttpServletResponse to the transport's raw output message. The body goes through the
 * servlet output stream given to the superclass, and status, headers and content type are passed
 * to the wrapped response. setStatusCode decides whether a body is expected, and close() relies on
 * that flag.
 */
package com.ixretia.platform.servlet.wasptransport.servlet2wasp;

import java.io.IOException;
import java.net.HttpURLConnection;

import javax.servlet.http.HttpServletResponse;

import org.idoox.transport.RawOutputMessage;

class ServletResponse extends RawOutputMessage {

    private HttpServletResponse response;
    private boolean closed = false;
    private boolean hasBody = true;

    public ServletResponse(HttpServletResponse response) throws IOException {
        super(response.getOutputStream());
        this.response = response;
    }

    public HttpServletResponse getServletResponse() {
        return response;
    }

    @Override
    public void setStatusCode(int sc) {
        // No body for 204, 304 or 1xx codes: 200 gives true, while 101 and 304 give false.
        hasBody = sc != HttpURLConnection.HTTP_NOT_MODIFIED && sc != HttpURLConnection.HTTP_NO_CONTENT &&
                (sc < 100 || sc >= HttpURLConnection.HTTP_OK);
        response.setStatus(sc);
    }

    @Override
    public void setStringHeader(String name, String value) {
        // Each newline ends a header line. Its trailing CR is dropped and it is added as its own
        // header, and every line after the first loses its "Name:" prefix. For example, "a\r\nX:
        // b" adds "a", then "b". A value with no newline replaces the header through setHeader.
        int charCount = value.length();
        char chars[] = new char[charCount];
        value.getChars(0, charCount, chars, 0);
        int curChar;
        int nextStartIndex = 0;
        for (int pos = 0; pos < charCount; pos ++) {
            curChar = chars[pos];
            if (curChar == '\n') {
                int endIndex = pos;
                if (pos != 0) {
                    if (chars[pos - 1] == '\r')
                        endIndex --;
                    String segment = value.substring(nextStartIndex, endIndex);
                    if (nextStartIndex != 0)
                        segment = getValueFromHeader(segment);
                    response.addHeader(name, segment);
                }
                nextStartIndex = pos + 1;
            }
        }
        if (nextStartIndex != 0) { // multi-value
            // Text after the last newline is added only if it is not empty.
            if (nextStartIndex < charCount)
                response.addHeader(name, getValueFromHeader(value.substring(nextStartIndex)));
        } else {

            response.setHeader(name, value);
        }
    }

    private String getValueFromHeader(String segment) {
        // Without a colon, indexOf gives -1, so the whole segment is kept and trimmed.
        int nameSep = segment.indexOf(':');
        segment = segment.substring(nameSep + 1).trim();
        return segment;
    }

    public void setContentType(String type) {
        response.setContentType(type);
    }


    @Override
    public void close() throws IOException {
        // The flag stops a second close, and responses without a body never close the stream.
        if (!closed&&hasBody) {
            response.getOutputStream().close();
            closed = true;
        }
    }
}
