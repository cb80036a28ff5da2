/* Stand-in for the web-services runtime's com.idoox.transport.util.ReadLine (outside code): reads CRLF- or LF-ended
 * lines of bytes into a reusable buffer. */
package com.idoox.transport.util;

import java.io.IOException;
import java.io.InputStream;

public class ReadLine {
    public byte[] buffer = new byte[256];
    public int count;
    private InputStream in;

    public ReadLine(InputStream in) {
        this.in = in;
    }

    public void setInputStream(InputStream in) {
        this.in = in;
    }

    /** Reads one line (without its line end) into buffer; returns its length, 0 for an empty line. */
    public int read() throws IOException {
        count = 0;
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (count == buffer.length) {
                byte[] bigger = new byte[buffer.length * 2];
                System.arraycopy(buffer, 0, bigger, 0, count);
                buffer = bigger;
            }
            buffer[count++] = (byte) c;
        }
        if (count > 0 && buffer[count - 1] == '\r') {
            count--;
        }
        return count;
    }
}
