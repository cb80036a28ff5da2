/* Stand-in for the web-services runtime's org.idoox.transport.InputMessage (outside code): the incoming side of a
 * connection, a byte stream with a status code and headers; multipart access comes from MultipartInputMessage. */
package org.idoox.transport;

import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

public abstract class InputMessage extends InputStream {

    public InputMessage() {
    }

    public abstract int getStatusCode() throws IOException;

    public abstract Set getHeaderNames() throws IOException;

    public abstract String getStringHeader(String name) throws IOException;

    /** Value of an integer header, or -1 when the header is absent. */
    public int getIntHeader(String name) throws IOException {
        String value = getStringHeader(name);
        if (value == null) {
            return -1;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new IOException("Header " + name + " is not a number: " + value);
        }
    }

    public String getContentType() throws IOException {
        return getStringHeader("Content-Type");
    }

    /** The multipart MIME type (e.g. multipart/form-data) when the message is read part by part, else null. */
    public String getMultipartType() {
        return null;
    }

    /** Moves to the next MIME part; a message that is not multipart has none. */
    public boolean nextPart() throws IOException {
        return false;
    }

    public String getProtocolVersion() {
        return "HTTP/1.1";
    }
}
