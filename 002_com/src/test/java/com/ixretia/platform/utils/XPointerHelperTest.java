package com.ixretia.platform.utils;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * XPointerHelper.main checks getValue/setValue on in-memory documents and throws
 * RuntimeException("assert") on a wrong result.
 */
public class XPointerHelperTest {

    @Test
    public void mainCompletes() throws Exception {
        // main throws on a wrong result, so returning normally is the pass.
        XPointerHelper.main(new String[0]);
    }

    @Test
    public void sortKeepsTrailingNodesAndRemovingAMissingElementAddsNone() throws Exception {
        Document doc = parse("<r><y/><x/><!--end--></r>");
        // The children take the order of the template's children. The comment has no match in the
        // template and stays at the end.
        XPointerHelper.sortNodes(doc.getDocumentElement(), parse("<r><x/><y/></r>").getDocumentElement());
        assertEquals("x y #comment ", names(doc.getDocumentElement().getChildNodes()));

        Document one = parse("<a><b/></a>");
        // Setting null on /a/b[3] when only one b exists removes nothing and creates no elements
        // to fill the gap.
        XPointerHelper.setValue(one, "xpointer(/a/b[3])", null);
        assertEquals("b ", names(one.getDocumentElement().getChildNodes()));
    }

    private static String names(NodeList nodes) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < nodes.getLength(); i++) {
            names.append(nodes.item(i).getNodeName()).append(' ');
        }
        return names.toString();
    }

    private static Document parse(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }
}
