/* Stand-in for the web-services runtime's org.idoox.transport.RawOutputMessage (outside code): an OutputMessage whose
 * body is written to a given stream. */
package org.idoox.transport;

import java.io.IOException;
import java.io.OutputStream;

public abstract class RawOutputMessage extends OutputMessage {
    protected OutputStream out;

    public RawOutputMessage(OutputStream out) {
        this.out = out;
    }

    public void write(int b) throws IOException {
        out.write(b);
    }

    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
    }

    public void flush() throws IOException {
        out.flush();
    }

    public void close() throws IOException {
        out.close();
    }
}
