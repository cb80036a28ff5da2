/* Stand-in for the web-services runtime's com.idoox.xml.XmlWriter (outside code): a TokenWriter writing XML text to a Writer. */
package com.idoox.xml;

import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.Map;

public class XmlWriter extends AbstractTokenWriter {
    private final Writer out;
    private boolean openStartTag;

    public XmlWriter(Writer out, boolean writeXmlHeader) throws IOException {
        this.out = out;
        if (writeXmlHeader) {
            out.write("<?xml version=\"1.0\"?>");
        }
    }

    protected void startTag(Frame frame, String qname, Map<String, String> declarations, List<String[]> attributes) throws IOException {
        closeStartTag();
        out.write('<');
        out.write(qname);
        for (Map.Entry<String, String> d : declarations.entrySet()) {
            out.write(d.getKey().length() == 0 ? " xmlns" : " xmlns:" + d.getKey());
            out.write("=\"");
            out.write(escape(d.getValue(), true));
            out.write('"');
        }
        for (String[] a : attributes) {
            out.write(' ');
            out.write(a[1]);
            out.write("=\"");
            out.write(escape(a[2], true));
            out.write('"');
        }
        openStartTag = true;
    }

    private void closeStartTag() throws IOException {
        if (openStartTag) {
            out.write('>');
            openStartTag = false;
        }
    }

    protected void endTag(Frame frame) throws IOException {
        if (openStartTag) {
            out.write("/>");
            openStartTag = false;
        } else {
            out.write("</");
            out.write(frame.qname);
            out.write('>');
        }
    }

    protected void text(String text) throws IOException {
        closeStartTag();
        out.write(escape(text, false));
    }

    public void flush() throws IOException {
        out.flush();
    }

    private static String escape(String s, boolean attribute) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append(attribute ? "&quot;" : "\""); break;
                case '\n': sb.append(attribute ? "&#10;" : "\n"); break;
                case '\r': sb.append("&#13;"); break;
                case '\t': sb.append(attribute ? "&#9;" : "\t"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
