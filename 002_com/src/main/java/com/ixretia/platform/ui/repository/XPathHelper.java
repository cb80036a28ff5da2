/*
 * Runs Jaxen XPath expressions against DOM nodes and returns either one string or the raw result
 * list. getNodeValue expects at most one node and reduces it to text. executeXPath accepts
 * prefix-to-namespace mappings and hands back the whole list. Both wrap JaxenException and
 * unexpected result shapes in RuntimeException, with messages from XPathL10n.
 */
package com.ixretia.platform.ui.repository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jaxen.JaxenException;
import org.jaxen.SimpleNamespaceContext;
import org.jaxen.XPath;
import org.jaxen.dom.DOMXPath;
import org.w3c.dom.Node;

/**
 * Encapsulates the xpath expr execution and extend the functionality to be
 * possible to get multiple/raw results.
 *
 */
public class XPathHelper {

    /**
     * A node-set result must hold zero or one node. None gives null, an element gives the text of
     * its first child (null when it has no children), an attribute gives its value, and two or
     * more nodes throw.
     */
    public static String getNodeValue(String select, Node doc)
            throws RuntimeException {
        String value = null;
        try {
            XPath path = new DOMXPath(select);
            Object ret = path.evaluate(doc);
            if (ret == null) {
                value = null;
            } else if (ret instanceof ArrayList) {
                List<Node> list = (List<Node>) ret;
                if (list.size() > 1) {
                    throw new RuntimeException(
                            new XPathL10n("ERROR_WrongXpathExpression").getString());
                } else if (list.size() == 1) {
                    Node node = list.iterator().next();
                    if (node.getNodeType() == Node.ELEMENT_NODE) {
                        // Only the first child is read, so for <a>x<b/>y</a> the result is "x". An
                        // element whose first child is not text, such as a nested element, throws.
                        Node firstChild = node.getFirstChild();
                        if (firstChild != null) {
                            if (firstChild.getNodeType() == Node.TEXT_NODE) {
                                value = firstChild.getNodeValue();
                            } else {
                                throw new RuntimeException(
                                        new XPathL10n("ERROR_UnexpectedXpathResult").getString());
                            }
                        } else {
                            value = null;
                        }
                    } else if (node.getNodeType() == Node.ATTRIBUTE_NODE) {
                        value = node.getNodeValue();
                    } else {
                        throw new RuntimeException(
                                new XPathL10n("ERROR_UnexpectedXpathResult").getString());
                    }
                } else {
                    value = null;
                }
            } else {
                // Non-list results, such as strings, numbers or booleans from functions, are
                // turned into text with toString.
                value = ret.toString();
            }
        } catch (JaxenException exc) {
            throw new RuntimeException(
                    new XPathL10n("ERROR_JaxenExceptionHasOccured").getString(), exc);
        }

        return value;
    }

    /**
     * Returns the node-set as a list, or null when evaluation yields null. Any other result type,
     * such as the number from count(), throws.
     */
    public static List executeXPath(String select, Map<String, String> namespaces, Node doc)
            throws RuntimeException {
        List value = null;
        try {
            SimpleNamespaceContext snc = new SimpleNamespaceContext();
            // A null map leaves the context without any prefix mappings.
            if (namespaces != null) {
                Iterator iterator = namespaces.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    snc.addNamespace((String) entry.getKey(), (String) entry.getValue());
                }
            }
            XPath path = new DOMXPath(select);
            path.setNamespaceContext(snc);
            Object ret = path.evaluate(doc);
            if (ret == null) {
                value = null;
            } else if (ret instanceof ArrayList) {
                value = (List) ret;
            } else {
                throw new RuntimeException(
                        new XPathL10n("ERROR_ExpectArrayList").getString());
            }
            return value;
        } catch (JaxenException exc) {
            throw new RuntimeException(
                    new XPathL10n("ERROR_JaxenExceptionHasOccured").getString(), exc);
        }
    }
}
