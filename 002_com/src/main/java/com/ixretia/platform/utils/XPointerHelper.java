/*
 * Reads, writes and deletes locations in a DOM tree named by a small xpointer grammar: zero or
 * more xmlns(prefix=uri) parts followed by one xpointer(path) part, where the path is
 * slash-separated element steps with an optional 1-based [n] index and an optional final
 * @attribute step. getsetPointedNode splits the expression into a prefix map and the path, then
 * passes them to processGet for a read-only walk or to processSet, which creates missing elements,
 * attributes and xmlns declarations, or removes the target when the new value is null. getValue
 * and getValueQName turn the found node into text or a QName, and sortNodes reorders children to
 * follow a template tree. The namespace helpers walk ancestor attributes from a start node up to a
 * stop node.
 */
package com.ixretia.platform.utils;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rest.service.RestHelper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;

import org.ixretia.platform.ClientExceptionCodes;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Helper for implementing some of the features of xpointer schema for xlink.
 */
public class XPointerHelper {
    /**
     * Keyword that opens a prefix declaration part; it is also the node name of a
     * default-namespace declaration attribute, which lookupNsPrefix and getUsedPrefixes compare
     * against.
     */
    public static final String XMLNS_ELEMENT = "xmlns";
    public static final String XPOINTER_ELEMENT = "xpointer";
    /**
     * Namespace URI that a namespace-aware DOM gives xmlns attributes; it is used both to
     * recognise declarations among attributes and to create new ones.
     */
    public static final String XMLNS = "http://www.w3.org/2000/xmlns/";


    /**
     * Sets value for pointed location.
     *
     * @param contextNode      context node, but also can be document node
     * @param xpointerExpression  xpointer expression with xpath subset  arguments to SET.
     * @param newValue  new value for pointed element. if null, then specified attribute/element is deleted
     *
     * @throws RepositoryException if cannot parse or process the expression
     */
    public static void setValue(Node contextNode, String  xpointerExpression, String newValue) throws RepositoryException {
        // The node returned by the walk is dropped; a null newValue deletes the pointed attribute
        // or element instead of writing it.
        getsetPointedNode(contextNode, xpointerExpression, true, newValue);
    }

    /**
     * Reorders the children of contextNode so its element children follow the order of the
     * template's element children, matched by namespace and local name, then repeats this for each
     * child. It returns without changes when either node is null or when their names differ.
     */
    public static void sortNodes(Node contextNode, Node templateNode) throws RepositoryException {
        if (contextNode == null || templateNode == null) {
            return;
        }
        QName contextQN = getNodeQName(contextNode);
        QName templateQN = getNodeQName(templateNode);
        if (!contextQN.equals(templateQN)) {
            return;
        }
        // templateOrder keeps template names in order; if a name repeats, indexOf yields its first
        // position, while templateElements keeps the last element with that name because put
        // overwrites.
        LinkedList templateOrder = new LinkedList();
        HashMap templateElements = new HashMap();
        Node tn = templateNode.getFirstChild();
        while (tn != null) {
            if (tn.getNodeType() == Node.ELEMENT_NODE) {
                QName tnQN = getNodeQName(tn);
                templateOrder.add(tnQN);
                templateElements.put(tnQN, tn);
            }
            tn = tn.getNextSibling();
        }
        // Groups are ordered by the template position of their element. Names missing from the
        // template get -1 and so sort before every listed name. Arrays.sort on objects is stable,
        // so groups with equal positions keep their document order.
        Comparator comparator = new Comparator() {
            public int compare(Object o1, Object o2) {
                int i1 = getIndex((Node[])o1);
                int i2 = getIndex((Node[])o2);
                return i1 < i2 ? -1 : i1 == i2 ? 0 : 1;
            }

            // Each group built below ends with its single element, so the first element found is
            // that element. The QName is built inline, as getNodeQName would, because compare
            // cannot throw RepositoryException.
            private int getIndex(Node[] o) {
                for (int i=0; i<o.length; i++) {
                    if (o[i].getNodeType() == Node.ELEMENT_NODE) {
                        String oLn = o[i].getLocalName();
                        QName oQn = oLn == null ? new QName(o[i].getNodeName()) : new QName(o[i].getNamespaceURI(), oLn);
                        return templateOrder.indexOf(oQn);
                    }
                }
                return -1;
            }
        };
        // Each element is grouped with the non-element nodes (text, comments) that precede it
        // since the previous element, so whitespace travels with the element that follows.
        // Example: children [ws1, A, ws2, B, ws3] give groups [ws1,A] and [ws2,B], and ws3 stays
        // in items.
        LinkedList nodesList = new LinkedList();
        ArrayList items  = new ArrayList();
        Node n = contextNode.getFirstChild();
        while (n != null) {
            items.add(n);
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                nodesList.add(items.toArray(new Node[0]));
                items = new ArrayList();
            }
            n = n.getNextSibling();
        }
        Node[][] nodes = (Node[][])nodesList.toArray(new Node[0][]);
        Arrays.sort(nodes, comparator);
        // The next sibling is read before removeChild, because removal clears the node's sibling
        // link and would end the walk.
        n = contextNode.getFirstChild();
        while (n != null) {
            Node foo = n;
            n = n.getNextSibling();
            contextNode.removeChild(foo);
        }
        for (int i=0; i<nodes.length; i++) {
            for (int j=0; j<nodes[i].length; j++) {
                contextNode.appendChild(nodes[i][j]);
            }
        }
        // Trailing non-element nodes that follow the last element are appended after all sorted
        // groups.
        for (int j=0; j<items.size(); j++) {
            contextNode.appendChild((Node)items.get(j));
        }
        n = contextNode.getFirstChild();
        while (n != null) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                QName qn = getNodeQName(n);
                // A child whose name has no template element gets null here, so the recursive call
                // returns at once and leaves that subtree unchanged.
                sortNodes(n, (Node) templateElements.get(qn));
            }
            n = n.getNextSibling();
        }
    }


    /**
     * Extracts value of pointed location.
     *
     * @param contextNode      context node, but also can be document node
     * @param xpointerExpression  xpointer expression with xpath subset  arguments to GET.
     *
     * @return STRING value of pointed node. If pointed node does not exist it returns NULL.
     *
     * @throws RepositoryException if cannot parse or process the expression
     */
    public static String getValue(Node contextNode, String  xpointerExpression) throws RepositoryException {
        Node node = getsetPointedNode(contextNode, xpointerExpression, false, null);
        if (node == null) {
            return null;
        }
        // An attribute yields its value directly; only element targets need their children read.
        if (node.getNodeType() == Node.ATTRIBUTE_NODE) {
            return ((Attr) node).getValue();
        }
        // if node is element then return TEXT mixed value of it
        StringBuffer sb = new StringBuffer();
        // Text children are concatenated, so an empty element gives "". Any other child type,
        // including CDATA, comments and elements, raises an error.
        Node child = node.getFirstChild();
        while (child != null) {
            if (child.getNodeType() != Node.TEXT_NODE) {
                throw new RepositoryException(ClientExceptionCodes.POLICY_XPOINTER_ERROR, "Pointed element has non TEXT subnodes: " + xpointerExpression);
            }
            sb.append(child.getNodeValue());
            child = child.getNextSibling();
        }
        return sb.toString();
    }


    /**
     * Extracts (as QName) value of pointed location.
     *
     * @param contextNode      context node, but also can be document node
     * @param xpointerExpression  xpointer expression with xpath subset  arguments to GET.
     *
     * @return QNAME value of pointed node. If pointed node does not exist it returns NULL.
     *
     * @throws RepositoryException if cannot parse or process the expression
     */
    public static QName getValueQName(Node contextNode, String  xpointerExpression) throws RepositoryException {
        // Finds the node the same way as getValue; the text is then split into prefix and local
        // part.
        Node node = getsetPointedNode(contextNode, xpointerExpression, false, null);
        if (node == null) {
            return null;
        }
        String str;
        if (node.getNodeType() == Node.ATTRIBUTE_NODE) {
            str = ((Attr) node).getValue();
        } else {
            // if node is element then return TEXT mixed value of it
            StringBuffer sb = new StringBuffer();
            Node child = node.getFirstChild();
            while (child != null) {
                if (child.getNodeType() != Node.TEXT_NODE) {
                    throw new RepositoryException(ClientExceptionCodes.POLICY_XPOINTER_ERROR,
                            RepositoryBundle.getString("com.ixretia.platform.utils.XPointerHelper.missTEXTSubnodes",
                            xpointerExpression));
                }
                sb.append(child.getNodeValue());
                child = child.getNextSibling();
            }
            str = sb.toString();
        }
        int idx = str.indexOf(':');
        // Text without a colon becomes a name in no namespace. QName maps a null URI to the empty
        // one, so a default xmlns in scope is not applied.
        if (idx < 0) {
            return new QName(null, str);
        }
        String prefix = str.substring(0, idx);
        // The prefix is looked up among xmlns: declarations on the element holding the text (the
        // owner element for an attribute) and its ancestors up to contextNode. Example: text
        // "wsrmp:Foo" needs an xmlns:wsrmp declaration somewhere on that chain.
        String ns = getNamespace(node.getNodeType() == Node.ATTRIBUTE_NODE ? ((Attr)node).getOwnerElement() : node, contextNode, prefix);
        if (ns == null) {
            throw new RepositoryException(ClientExceptionCodes.POLICY_XPOINTER_ERROR, RepositoryBundle.getString("com.ixretia.platform.utils.XPointerHelper.cannotResolvePrefix", prefix));
        }
        return new QName(ns, str.substring(idx+1));
    }

    /**
     * Returns the raw pointed node, or null when any step has no match.
     */
    public static Node getNode(Node contextNode, String  xpointerExpression) throws RepositoryException {
        return getsetPointedNode(contextNode, xpointerExpression, false, null);
    }


    protected static Node  getsetPointedNode(Node contextNode, String  xpointerExpression, boolean isSet, String newValue) throws RepositoryException {
        // parse xmlns(...) declarations followed by the xpointer(...) part
        HashMap nsMap = new HashMap();

        StringTokenizer st = new StringTokenizer(xpointerExpression, "() \t");
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            if (XMLNS_ELEMENT.equals(token)) {
                if (!st.hasMoreTokens()) {
                    throw new RepositoryException(ClientExceptionCodes.POLICY_XPOINTER_ERROR, RepositoryBundle.getString("com.ixretia.platform.utils.XPointerHelper.invalidXMLNS", xpointerExpression ));
                }
                token = st.nextToken();
                // The declaration is split at its first '=', so a URI may itself contain '=' but
                // not spaces or parentheses.
                int idx = token.indexOf('=');
                if (idx < 0) {
                    throw new RepositoryException(ClientExceptionCodes.POLICY_XPOINTER_ERROR, RepositoryBundle.getString("com.ixretia.platform.utils.XPointerHelper.invalidXMLNS", xpointerExpression));
                }
                String nsPrefix = token.substring(0, idx);
                String nsValue = token.substring(idx+1);
                // put returns the earlier value when a prefix is declared twice, which is treated
                // as an error.
                if (nsMap.put(nsPrefix, nsValue) != null) {
                    throw new RepositoryException(ClientExceptionCodes.POLICY_XPOINTER_ERROR, RepositoryBundle.getString("com.ixretia.platform.utils.XPointerHelper.duplicitXMLNS", xpointerExpression));
                }
                continue;
            }
            if (XPOINTER_ELEMENT.equals(token)) {
                if (!st.hasMoreTokens()) {
                    // A bare xpointer with no path returns the context node itself; in set mode
                    // nothing is written.
                    return contextNode;
                }
                String xpath = st.nextToken();
                if (isSet) {
                    return processSet(contextNode, xpath, nsMap, newValue);
                } else {
                    return processGet(contextNode, xpath, nsMap);
                }
            }
            // if other token, then throw exception about invalid schema
            throw new RepositoryException(ClientExceptionCodes.POLICY_XPOINTER_ERROR, RepositoryBundle.getString("com.ixretia.platform.utils.XPointerHelper.invalidSchema", new String[] {token, xpointerExpression}));
        }
        // Reached when the expression has no xpointer part, including an empty expression.
        throw new RepositoryException(ClientExceptionCodes.POLICY_XPOINTER_ERROR, RepositoryBundle.getString("com.ixretia.platform.utils.XPointerHelper.missSchema", xpointerExpression));
    }

    /**
     * Walks the path from contextNode, creating what is missing, and returns the written node, or
     * null after a deletion or a delete of something absent. Because '/' is a delimiter, "/a/b"
     * and "a/b" are the same and both are relative to contextNode.
     */
    protected static Node processSet(Node contextNode, String xpath, HashMap nsMap, String newValue) throws RepositoryException {
        Node foundNode = contextNode;
        StringTokenizer st = new StringTokenizer(xpath, "/ \t");
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            boolean isLast = !st.hasMoreTokens();
            // An attribute step has to end the path, since nothing can be nested under an
            // attribute.
            if (token.startsWith("@")) {
                if (!isLast) {
                    throw new RepositoryException(ClientExceptionCodes.POLICY_XPOINTER_ERROR, RepositoryBundle.getString("com.ixretia.platform.utils.XPointerHelper.attrReferenceNotLast", xpath));
                }
                String attrName = token.substring(1);
                QName qname = fqn2QName(attrName, nsMap, xpath);
                // find attribute name
                NamedNodeMap attrs = foundNode.getAttributes();
                if (attrs != null) {
                    for (int i=0; i<attrs.getLength(); i++) {
                        Node n = attrs.item(i);
                        QName foo = getNodeQName(n);
                        if (qname.equals(foo)) {
                            if (newValue != null) {
                                n.setNodeValue(newValue);
                                return  n;
                            } else {
                                ((Element)foundNode).removeAttributeNode((Attr)n);
                                return null;
                            }
                        }
                    }
                }
                // attribute does not exist
                if (newValue == null) {
                    return null;
                }
                // create new attribute - but first we need to create or reuse prefix
                Document doc = foundNode.getNodeType() == Node.DOCUMENT_NODE ? (Document)foundNode : foundNode.getOwnerDocument();
                // noDefaultNs is true because an unprefixed attribute is in no namespace under XML
                // rules, so a namespaced attribute needs a real prefix. The declaration search
                // stops at contextNode.
                String nsprefix = getNsPrefix(foundNode, contextNode, qname.getNamespaceURI(), true);
                // nsprefix already ends with a colon, or is empty for an attribute with no
                // namespace.
                Attr attr  = doc.createAttributeNS(qname.getNamespaceURI(), nsprefix+qname.getLocalPart());
                attr.setNodeValue(newValue);
                ((Element)foundNode).setAttributeNodeNS(attr);
                return attr;
            } else {
                Object[] o = parseXPathPart2QNameAndIndex(token, nsMap, xpath);
                QName qname = (QName)o[0];
                // p is -1 when the step has no [n] index, otherwise the 1-based position wanted
                // among same-named siblings.
                int p = ((Integer)o[1]).intValue();
                // find pointed element
                Element foundElement = null;
                Node n = foundNode.getFirstChild();
                while (n != null) {
                    if (n.getNodeType() == Node.ELEMENT_NODE) {
                        QName foo = getNodeQName(n);
                        if (qname.equals(foo)) {
                            // Without an index the loop runs to the end, so the last matching
                            // child is chosen; with an index, p counts down and the loop stops at
                            // the nth match.
                            if (p < 0) {
                                foundElement = (Element)n;
                            } else {
                                p--;
                                if (p == 0) {
                                    foundElement = (Element)n;
                                    break;
                                }
                            }
                        }
                    }
                    n = n.getNextSibling();
                }

                // If the loop ends with p still positive, p is the number of matching siblings
                // still missing. Example: b[3] with one existing b leaves p at 2.
                if (foundElement == null) {
                    if (newValue == null) {
                        return null;
                    }
                    // element does not exists. create it.
                    Document doc = foundNode.getNodeType() == Node.DOCUMENT_NODE ? (Document)foundNode : foundNode.getOwnerDocument();
                    // Enough new elements are appended at the end for the last one to hold the
                    // wanted index. Example: b[3] with one b creates two more; an unindexed step
                    // creates one.
                    if (p == -1) {
                        p=1;
                    }
                    // The prefix search here runs up to the document, and a default declaration
                    // for the namespace is reused with an empty prefix. A namespaced step taken
                    // directly on a Document fails inside getNsPrefix.
                    String nsprefix = getNsPrefix(foundNode, doc, qname.getNamespaceURI(), false);
                    while (p > 0) {
                        foundElement = doc.createElementNS(qname.getNamespaceURI(), nsprefix + qname.getLocalPart());
                        foundNode.appendChild(foundElement);
                        p--;
                    }
                }
                foundNode = foundElement;
            }
        }
        // The path ended on an element, so a null value removes that element from its parent.
        if (newValue == null) {
            // we are searching for ELEMENT, which must be deleted
            Node parent = foundNode.getParentNode();
            parent.removeChild(foundNode);
            return null;
        }
        // delete TEXT subnodes of pointed element
        Node child = foundNode.getFirstChild();
        while (child != null) {
            Node pchild = child.getNextSibling();
            if (child.getNodeType() == Node.TEXT_NODE) {
                foundNode.removeChild(child);
            }
            child = pchild;
        }

        // append newValue as a single TEXT node
        if (!"".equals(newValue)) {
            Text textnode = foundNode.getOwnerDocument().createTextNode(newValue);
            foundNode.appendChild(textnode);
        }
        return foundNode;
    }

    /**
     * Same walk as processSet, with no creation: it returns null at the first step that has no
     * match. An attribute step ends the walk at once, so any steps after it are ignored.
     */
    protected static Node  processGet(Node contextNode, String xpath, HashMap nsMap) throws RepositoryException {
        Node foundNode = contextNode;
        StringTokenizer st = new StringTokenizer(xpath, "/ \t");
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            if (token.startsWith("@")) {
                // return attr string value - attr is last elemnt of pointed location
                String attrName = token.substring(1);
                QName qname = fqn2QName(attrName, nsMap, xpath);
                // find attribute name
                NamedNodeMap attrs = foundNode.getAttributes();
                if (attrs != null) {
                    for (int i=0; i<attrs.getLength(); i++) {
                        Node n = attrs.item(i);
                        QName foo = getNodeQName(n);
                        if (qname.equals(foo)) {
                            return n;
                        }
                    }
                }
                return null;
            }
            Object[] o = parseXPathPart2QNameAndIndex(token, nsMap, xpath);
            QName qname = (QName)o[0];
            int p = ((Integer)o[1]).intValue();
            // find pointed element
            Element foundElement = null;
            Node n = foundNode.getFirstChild();
            while (n != null) {
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    QName foo = getNodeQName(n);
                    if (qname.equals(foo)) {
                        if (p < 0) {
                            foundElement = (Element)n;
                        } else {
                            p--;
                            if (p == 0) {
                                foundElement = (Element)n;
                                break;
                            }
                        }
                    }
                }
                n = n.getNextSibling();
            }
            if (foundElement == null) {
                return null;
            }
            foundNode = foundElement;
        }
        return foundNode;
    }


    /**
     * Only a colon after the first character marks a prefix, so ":x" is read as the local name
     * ":x" with no namespace. Both parts are trimmed, and a prefix missing from nsMap raises an
     * error.
     */
    private static QName fqn2QName(String fqn, HashMap nsMap, String xpath) throws RepositoryException {
        int idx = fqn.indexOf(':');
        if (idx > 0) {
            String prefix = fqn.substring(0, idx).trim();
            String name = fqn.substring(idx+1).trim();
            String ns = (String)nsMap.get(prefix);
            if (ns == null) {
                throw new RepositoryException(ClientExceptionCodes.POLICY_XPOINTER_ERROR, RepositoryBundle.getString("com.ixretia.platform.utils.XPointerHelper.unknownNSPrefix", new String[] {prefix, xpath} ));
            }
            return new QName(ns, name);
        }
        return new QName(null, fqn.trim());
    }

    /**
     * Splits a step such as "b[3]" into {QName b, 3}; without brackets the index is -1. The text
     * must end with ']' and the index must be a positive integer, so "b[0]" and "b[x]" are both
     * rejected.
     */
    private static Object[] parseXPathPart2QNameAndIndex(String fqn, HashMap nsMap, String xpathExpression) throws RepositoryException {
        fqn = fqn.trim();
        int p = -1;
        int idx = fqn.indexOf('[');
        if (idx >= 0) {
            if (!fqn.endsWith("]")) {
                throw new RepositoryException(ClientExceptionCodes.POLICY_XPOINTER_ERROR, RepositoryBundle.getString("com.ixretia.platform.utils.XPointerHelper.invalidIndexPart", new String[] {fqn, xpathExpression}));
            }
            try {
                p = Integer.parseInt(fqn.substring(idx + 1, fqn.length()-1));
            } catch (NumberFormatException e) {
                throw new RepositoryException(ClientExceptionCodes.POLICY_XPOINTER_ERROR, RepositoryBundle.getString("com.ixretia.platform.utils.XPointerHelper.invalidIndexPart", new String[] {fqn, xpathExpression}), e);
            }
            if (p <= 0) {
                throw new RepositoryException(ClientExceptionCodes.POLICY_XPOINTER_ERROR, RepositoryBundle.getString("com.ixretia.platform.utils.XPointerHelper.invalidIndexPart", new String[] {fqn, xpathExpression} ));
            }
            fqn = fqn.substring(0, idx);
        }
        return new Object[] {fqn2QName(fqn, nsMap, xpathExpression), new Integer(p)};
    }


    /**
     * Returns NS uri for given prefix.
     * @param fromNode - start search here
     * @param stopNode - stop search here
     * @param prefix - namespace prefix to resolve
     * @return namespace uri or null if the prefix is not declared
     */
    private static String getNamespace(Node fromNode, Node stopNode, String prefix) {
        // Only prefixed declarations (xmlns:name) are checked at each node, starting at fromNode
        // and going up. The search ends after stopNode has been checked.
        NamedNodeMap attrs = fromNode.getAttributes();
        if (attrs != null) {
            for (int i=0; i<attrs.getLength(); i++) {
                Attr nsattr = (Attr)attrs.item(i);
                if (XMLNS.equals(nsattr.getNamespaceURI())) {
                    if (nsattr.getNodeName().startsWith("xmlns:")) {
                        // found attribute definition
                        if (nsattr.getLocalName().equals(prefix)) {
                            return nsattr.getNodeValue();
                        }
                    }
                }
            }
        }
        if (fromNode == stopNode) {
            return null;
        }
        return getNamespace(fromNode.getParentNode(), stopNode, prefix);
    }

    /**
     * Returns NS prefix for given namespace. Method reuses in following order:
     *     a) reuse prefix if already defined prefix for that namespace on this level.
     *     b) reuse prefix if already defined prefix for that namespace on ancestor level.
     *     c) create new non used prefix and add is as xmlns:prefix attribute to fromNode.
     * @param fromNode - start search here
     * @param stopNode - stop search here
     * @param namespace
     * @param noDefaultNs - if true, then cannot use default namespace, otherwise default namespace is acceptable prefix
     * @return namespace prefix followed by colon, or empty string if namespace is empty or it is the default namespace and noDefaultNs is false.
     */
    private static String getNsPrefix(Node fromNode, Node stopNode, String namespace, boolean noDefaultNs) throws RepositoryException{
        if (namespace != null && !"".equals(namespace)) {
            // A Document cannot carry an xmlns attribute, so a namespace cannot be declared there.
            if (fromNode.getNodeType() == Node.DOCUMENT_NODE) {
                throw new RepositoryException(ClientExceptionCodes.POLICY_XPOINTER_ERROR, RepositoryBundle.getString("com.ixretia.platform.utils.XPointerHelper.invalidExpressionOrContext"));
            }
            String prefix = lookupNsPrefix(fromNode, stopNode, namespace);
            if (prefix != null && !"".equals(prefix)) {
                return prefix + ":";
            }
            // An empty prefix means a default declaration matched; it is returned only when
            // elements are being named, and for attributes the code falls through to create a
            // prefix.
            if (prefix != null) {
                if (!noDefaultNs) {
                    return "";
                }
            }
            // we must define new prefix
            HashSet usedPrefixes = getUsedPrefixes(fromNode, new HashSet());
            // Candidate prefixes are two letters counted like an odometer, starting at "aa". A
            // letter that reaches 'z' wraps to 'a' and carries, so 'z' is never used: after "ay"
            // comes "ba". That gives 625 candidates, and carrying past "yy" raises the error.
            char[] prefixTab = new char[] {'a', 'a'};
            while (true) {
                prefix = new String(prefixTab);
                if (!usedPrefixes.contains(prefix)) {
                    break;
                }
                // change prefix
                int i = prefixTab.length - 1;
                while (++prefixTab[i] == 'z') {
                    prefixTab[i] = 'a';
                    i--;
                    if (i < 0)  {
                        throw new RepositoryException(ClientExceptionCodes.POLICY_XPOINTER_ERROR, RepositoryBundle.getString("com.ixretia.platform.utils.XPointerHelper.cannotAddNSPrefix"));
                    }
                }
            }
            ((Element)fromNode).setAttributeNS(XMLNS, "xmlns:" + prefix, namespace);
            return prefix + ":";
        }
        return "";
    }

    /**
     * Collects the local names of every xmlns:name declaration from fromNode up to the root,
     * skipping default declarations; the same set is passed through the recursion and returned.
     */
    private static HashSet getUsedPrefixes(Node fromNode, HashSet usedPrefixes) {
        NamedNodeMap attrs = fromNode.getAttributes();
        for (int i=0; attrs != null && i<attrs.getLength(); i++) {
            Attr nsAttr = (Attr)attrs.item(i);
            if (XMLNS.equals(nsAttr.getNamespaceURI())) {
                if (!XMLNS_ELEMENT.equals(nsAttr.getNodeName())) {
                    usedPrefixes.add(nsAttr.getLocalName());
                }
            }
        }
        Node parentNode = fromNode.getParentNode();
        if (parentNode == null) {
            return usedPrefixes;
        }
        return getUsedPrefixes(parentNode, usedPrefixes);
    }

    /**
     * Returns the prefix of the nearest declaration whose URI equals namespace, "" for a matching
     * default declaration, or null if none is found by the time stopNode has been checked.
     */
    private static String lookupNsPrefix(Node fromNode, Node stopNode, String namespace) {
        NamedNodeMap attrs = fromNode.getAttributes();
        for (int i=0; attrs != null && i<attrs.getLength(); i++) {
            Attr nsAttr = (Attr)attrs.item(i);
            if (XMLNS.equals(nsAttr.getNamespaceURI())) {
                if (namespace.equals(nsAttr.getValue())) {
                    if (XMLNS_ELEMENT.equals(nsAttr.getNodeName())) {
                        return "";
                    }
                    return nsAttr.getLocalName();
                }
            }
        }
        if (fromNode == stopNode) {
            return null;
        }
        return lookupNsPrefix(fromNode.getParentNode(), stopNode, namespace);
    }


    /**
     * Nodes created without a namespace have a null local name, so their node name is used with
     * the empty namespace. QName.equals compares only namespace and local part, so prefixes do not
     * affect matching.
     */
    private static QName getNodeQName(Node n) throws RepositoryException {
        String localPart = n.getLocalName();
        if (localPart == null) {
            return new QName(n.getNodeName());
        }
        return new QName(n.getNamespaceURI(), localPart);
    }

    /**
     * Returns XPointerDescriptor that is parsed int prefix map and
     * simplified xpath.
     *
     * @param xpointerExpression xpointer expression with xmlns declarations and xpath subset
     * @return parsed descriptor
     * @throws RepositoryException if cannot parse or process the expression
     */
    public static XPointerDescriptor getXPointerDescriptor(String xpointerExpression) throws RepositoryException {
        XPointerDescriptor result = new XPointerDescriptor();
        result.prefixMap = new HashMap();

        StringTokenizer st = new StringTokenizer(xpointerExpression, "() \t");
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            if (XMLNS_ELEMENT.equals(token)) {
                if (!st.hasMoreTokens()) {
                    throw new RepositoryException(ClientExceptionCodes.POLICY_XPOINTER_ERROR, RepositoryBundle.getString("com.ixretia.platform.utils.XPointerHelper.invalidXMLNS", xpointerExpression ));
                }
                token = st.nextToken();
                int idx = token.indexOf('=');
                if (idx < 0) {
                    throw new RepositoryException(ClientExceptionCodes.POLICY_XPOINTER_ERROR, RepositoryBundle.getString("com.ixretia.platform.utils.XPointerHelper.invalidXMLNS", xpointerExpression));
                }
                String nsPrefix = token.substring(0, idx);
                String nsValue = token.substring(idx+1);
                if (result.prefixMap.put(nsPrefix, nsValue) != null) {
                    throw new RepositoryException(ClientExceptionCodes.POLICY_XPOINTER_ERROR, RepositoryBundle.getString("com.ixretia.platform.utils.XPointerHelper.duplicitXMLNS", xpointerExpression));
                }
                continue;
            }
            if (XPOINTER_ELEMENT.equals(token)) {
                // Unlike getsetPointedNode, there is no hasMoreTokens check here, so a bare
                // xpointer with no path makes nextToken throw NoSuchElementException.
                result.xpath = st.nextToken();
                return result;
            }
            // if other token, then throw exception about invalid schema
            throw new RepositoryException(ClientExceptionCodes.POLICY_XPOINTER_ERROR, RepositoryBundle.getString("com.ixretia.platform.utils.XPointerHelper.invalidSchema", new String[] {token, xpointerExpression}));
        }
        throw new RepositoryException(ClientExceptionCodes.POLICY_XPOINTER_ERROR, RepositoryBundle.getString("com.ixretia.platform.utils.XPointerHelper.missSchema", xpointerExpression));
    }

    /**
     * Self-check that builds documents in memory, runs get and set through indexed creation,
     * attribute and element updates and deletions, and namespaced creation, printing the DOM along
     * the way. It throws RuntimeException("assert") when a read-back value is not what was set.
     */
    public static void main(String[] args) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        DocumentBuilder db = dbf.newDocumentBuilder();

        Document doc = db.newDocument();
        String ns1 = "http://1";
        String ns2 = "http://2";
        Element eX = doc.createElementNS(ns1, "x");
        doc.appendChild(eX);
        Attr aY = doc.createAttributeNS(ns2, "y");
        aY.setNodeValue("zzzz");
        eX.setAttributeNodeNS(aY);

        dumpDOM("GET: ", doc);

        // The spaces and tab between parts are delimiters, so they are skipped.
        String p = getValue(doc, "xmlns(x=" + ns1 + ")   \t xmlns(y=" + ns2 + ")xpointer(/x:x/@y:y)");
        System.out.println(p);

        Document doc2 = db.newDocument();

        setValue(doc2, "xpointer(/a/b)", "zzz");
        // After "/a/b" made one b, b[3] adds two more and b[4] below adds one, giving four b
        // elements.
        setValue(doc2, "xpointer(/a/b[3])", "xxx");
        setValue(doc2, "xpointer(/a/b[4])", "yyy");

        setValue(doc2, "xpointer(/a/b[2]/@aa)", "ok");

        setValue(doc2, "xpointer(/a/b[4]/@z)", null);
        // The missing closing parenthesis still parses, because parentheses are only delimiters.
        String val = getValue(doc2, "xpointer(/a/b[4]/@z");
        if (val != null) {
            throw new RuntimeException("assert");
        }
        dumpDOM("SET-A: ", doc2);
        setValue(doc2, "xpointer(/a/b[4]/@z)", "haha");
        val = getValue(doc2, "xpointer(/a/b[4]/@z");
        if (!"haha".equals(val)) {
            throw new RuntimeException("assert");
        }
        dumpDOM("SET-A: ", doc2);

        // An empty attribute value is stored as "", unlike an element, which is left with no text
        // node.
        setValue(doc2, "xpointer(/a/b[4]/@z)", "");
        val = getValue(doc2, "xpointer(/a/b[4]/@z");
        if (!"".equals(val)) {
            throw new RuntimeException("assert");
        }
        dumpDOM("SET-A: ", doc2);
        setValue(doc2, "xpointer(/a/b[4]/@z)", null);
        val = getValue(doc2, "xpointer(/a/b[4]/@z");
        if (val != null) {
            throw new RuntimeException("assert");
        }
        dumpDOM("SET-A: ", doc2);

        // Deleting an element that does not exist is a no-op, and the next read returns null.
        setValue(doc2, "xpointer(a/c)", null);
        val = getValue(doc2, "xpointer(a/c)");
        dumpDOM("SET-E", doc2);
        if (val != null) {
            throw new RuntimeException("assert");
        }

        setValue(doc2, "xpointer(a/c)", "12312321");
        val = getValue(doc2, "xpointer(a/c)");
        dumpDOM("SET-E", doc2);
        if (!"12312321".equals(val)) {
            throw new RuntimeException("assert");
        }

        setValue(doc2, "xpointer(a/c)", "");
        val = getValue(doc2, "xpointer(a/c)");
        dumpDOM("SET-E", doc2);
        if (!"".equals(val)) {
            throw new RuntimeException("assert");
        }

        setValue(doc2, "xpointer(a/c)", null);
        val = getValue(doc2, "xpointer(a/c)");
        dumpDOM("SET-E", doc2);
        if (val != null) {
            throw new RuntimeException("assert");
        }

        Document doc3 = db.newDocument();
        Element wspEl = doc3.createElementNS("http://schemas.xmlsoap.org/ws/2004/09/policy", "wsp:Policy");
        doc3.appendChild(wspEl);

        String wsrmp = "http://schemas.xmlsoap.org/ws/2005/02/rm/policy";
        Element wsrmpEl = doc3.createElementNS(wsrmp, "wsrmp:RMAssertion");
        wsrmpEl.setAttributeNS(XMLNS, "xmlns:wsrmp", wsrmp);
        wspEl.appendChild(wsrmpEl);
        dumpDOM("WSRM", doc3);

        // wsrmp resolves to the declaration already on wsrmpEl, so no new xmlns attribute is
        // added; Milliseconds is unprefixed and so is in no namespace.
        setValue(wsrmpEl, "xmlns(wsrmp="+wsrmp+")xpointer(/wsrmp:InactivityTimeout/@Milliseconds)", "1000");
        setValue(wsrmpEl, "xmlns(wsrmp="+wsrmp+")xpointer(/wsrmp:BaseRetransmissionInterval/@Milliseconds)", "2000");
        // An empty value creates the element with no text content.
        setValue(wsrmpEl, "xmlns(wsrmp="+wsrmp+")xpointer(/wsrmp:ExponentialBackoff)", "");
        setValue(wsrmpEl, "xmlns(wsrmp="+wsrmp+")xpointer(/wsrmp:AcknowledgementInterval/@Milliseconds)", "2000");

        dumpDOM("WSRM", doc3);
    }

    /**
     * Builds indented XML output settings without an XML declaration, reads the serialized DOM
     * from RestHelper into a StringWriter, and prints it under the given label.
     */
    private static void dumpDOM(String msg, Document doc) throws IOException, TransformerException  {
        Properties oformat= new Properties();
        oformat.put("media-type", RestHelper.getMimeType("text/xml"));
        oformat.put("indent", "yes");
        oformat.put("omit-xml-declaration","yes");
        oformat.put("method", "xml");
        StringWriter out = (StringWriter) RestHelper.copyReader(new InputStreamReader(RestHelper.getDOMStream(new DOMSource(doc), oformat)), new StringWriter());
        System.out.println(msg +":");
        System.out.println(out.toString());
    }
}
