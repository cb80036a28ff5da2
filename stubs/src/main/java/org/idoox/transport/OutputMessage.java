/* Stand-in for the web-services runtime's org.idoox.transport.OutputMessage (outside code): the outgoing side of a
 * connection, a byte stream with a status code and headers. */
package org.idoox.transport;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class OutputMessage extends OutputStream {

    public OutputMessage() {
    }

    public abstract void setStatusCode(int statusCode);

    public abstract void setStringHeader(String name, String value);

    /** Goes through setStringHeader, so subclasses see every header in one place. */
    public void setContentType(String contentType) {
        setStringHeader("Content-Type", contentType);
    }

    /** Writes the date in the HTTP (RFC 1123) form. */
    public void setDateHeader(String name, long date) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        setStringHeader(name, format.format(new Date(date)));
    }

    public void setIntHeader(String name, int value) {
        setStringHeader(name, Integer.toString(value));
    }
}
