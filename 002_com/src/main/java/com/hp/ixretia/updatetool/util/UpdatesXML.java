package com.hp.ixretia.updatetool.util;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The database of installed updates (META-INF/updates.db), an XML document:
 * <pre>
 * &lt;updates&gt;
 *     &lt;update&gt;&lt;name&gt;...&lt;/name&gt;&lt;description&gt;...&lt;/description&gt;&lt;/update&gt;
 * &lt;/updates&gt;
 * </pre>
 */
public class UpdatesXML {

    /**
     * Receives the installed updates from {@link UpdatesXML#listUpdates(Lister)}.
     */
    public interface Lister {
        void printHeader();

        void printItem(String name, String desc);

        void printFooter();

        void printNoUpdates();
    }

    /** [name, description] of each installed update, in the order of the file */
    private final List<String[]> updates = new ArrayList<String[]>();

    /**
     * Reads the updates database.
     *
     * @throws IllegalArgumentException if the stream holds no readable updates document
     */
    public UpdatesXML(InputStream in) {
        Element root;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Namespace awareness is required because getLocalName returns null for nodes parsed
            // without it, and then no update, name or description element would ever match.
            factory.setNamespaceAware(true);
            root = factory.newDocumentBuilder().parse(in).getDocumentElement();
        } catch (Exception e) {
            // Parser configuration, syntax and I/O failures all become IllegalArgumentException,
            // and the original cause is kept.
            throw new IllegalArgumentException("Unreadable updates database: " + e.getMessage(), e);
        }
        // Only direct children of the root are read. The namespace is not checked, so an update
        // element in any namespace counts.
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && "update".equals(n.getLocalName())) {
                updates.add(new String[] {childText((Element) n, "name"), childText((Element) n, "description")});
            }
        }
    }

    private static String childText(Element parent, String name) {
        // The first matching child wins. A missing child yields "", never null, so listers always
        // get two non-null strings.
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(n.getLocalName())) {
                // Text of all descendants is joined, and surrounding whitespace is dropped.
                return n.getTextContent().trim();
            }
        }
        return "";
    }

    /**
     * Hands the installed updates to the lister: header, one item per update, footer; or only
     * {@link Lister#printNoUpdates()} when none is installed.
     */
    public void listUpdates(Lister lister) {
        // An empty database prints neither header nor footer.
        if (updates.isEmpty()) {
            lister.printNoUpdates();
            return;
        }
        lister.printHeader();
        for (String[] update : updates) {
            lister.printItem(update[0], update[1]);
        }
        lister.printFooter();
    }
}
