/* Stand-in for the web-services runtime's org.idoox.transport.RawInputMessage (outside code): an InputMessage whose
 * body is read from a given stream. */
package org.idoox.transport;

import java.io.IOException;
import java.io.InputStream;

public abstract class RawInputMessage extends InputMessage {
    protected InputStream in;

    public RawInputMessage(InputStream in) {
        this.in = in;
    }

    public int read() throws IOException {
        return in.read();
    }

    public int read(byte[] b, int off, int len) throws IOException {
        return in.read(b, off, len);
    }

    public int available() throws IOException {
        return in.available();
    }

    public void close() throws IOException {
        in.close();
    }
}
