package com.ixretia.platform.utils;

import com.idoox.util.ObjectPool;
import com.idoox.util.Pool;
import com.ixretia.platform.RepositoryException;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.ixretia.platform.ClientExceptionCodes;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Contains common XML utilities. DOM document builder instances and
 * XML date formatters are pooled for use in multi-threaded environment.
 */
public class XMLUtils {

    /**
     * Name of system config property containing path to directory with XSLT
     * scripts.
     */
    public static final String PROPERTY_XSLTDIR = "com.ixretia.repository.XSLTDirectory";

    /**
     * Default directory to look for XSLT scripts. Used if given
     * property is not provided.
     */
    public static final String PROPERTY_XSLTTDIR_DEFAULT = "xslt";

    /**
     * Shared by dateToString and stringToDate, which are both synchronized because a
     * SimpleDateFormat must not be used by two threads at once. It uses the JVM default time zone,
     * so a parse must run where the format ran to give back the same instant.
     */
    private static final DateFormat formatter = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Builders taken by newDocument, stringToDom and the validating streamToDom; each caller
     * returns its builder in a finally block. A builder released into the other pool would make
     * that pool's validation setting differ from what its callers expect.
     */
    private static DocumentBuilderPool documentBuilderPool = new DocumentBuilderPool(25);

    /**
     * Builders for streamToDom(is, false) only; streamToDom returns each one to this pool and not
     * to the validating one.
     */
    private static DocumentBuilderPool nonValidatingDocumentBuilderPool = new DocumentBuilderPool(10, false);

    /**
     * One factory is shared by every caller, but each serialization asks it for a new Transformer,
     * so no Transformer is ever used by two threads.
     */
    private static TransformerFactory transformerFactory = XmlFactoriesHelper.newTransformerFactory();

    /**
     * Pool of formatters for the XML date form, for example 2004-03-01T12:00:00.000Z. Each
     * formatter is set to UTC so that the literal 'Z' in the pattern is true; without setTimeZone
     * the local time would be written under a UTC marker.
     */
    private static final ObjectPool ISO8601UTCPool = new ObjectPool(new Pool.Factory() {
        public Object getNewInstance() {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return dateFormat;
        }
    }, 25);

    /**
     * Creates new document.
     */
    public static Document newDocument() {
        DocumentBuilder documentBuilder = null;

        try {
            // The builder is released in finally only when get() succeeded, so a failed get never
            // puts null into the pool.
            documentBuilder = (DocumentBuilder) documentBuilderPool.get();
            return documentBuilder.newDocument();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (documentBuilder != null) {
                documentBuilderPool.release(documentBuilder);
            }
        }
    }

    /**
     * Copies src to dst with an identity transform, using XML output and indentation. Any failure,
     * including one from creating the Transformer, is wrapped with the XML error code.
     */
    public static void copy(Source src, Result dst) throws RepositoryException {
        try {
            Transformer t = transformerFactory.newTransformer();
            t.setOutputProperty(OutputKeys.METHOD, "xml");
            t.setOutputProperty(OutputKeys.INDENT, "yes");
            t.transform(src, dst);
        } catch (Exception x) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR, x);
        }
    }

    /**
     * Creates new DOM result.
     */
    public static DOMResult newDOMResult() {
        return new DOMResult(newDocument());
    }

    /**
     * Creates new DOM source.
     */
    public static DOMSource newDOMSource() {
        return new DOMSource(newDocument());
    }

    /**
     * Creates new Source from URL string.
     *
     * @param urlString URL string.
     * @return new Source instance which may be used for example when learning
     * DOM Document from XML stream.
     * @throws RepositoryException if something goes wrong.
     */
    public static Source newURLSource(String urlString) throws RepositoryException {
        try {
            URL url = new URL(urlString);
            // The buffered stream is handed to the caller inside the Source and is not closed
            // here.
            return new StreamSource(new BufferedInputStream(url.openStream()));
        } catch (Exception x) {
            // Only x.toString() is passed on, not x itself, so the cause's stack trace is lost.
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR, x.toString());
        }
    }

    /**
     * Gets first child element of given element which has specified namespace
     * URI and local name. If there is no such child, null is returned.
     *
     * @param el element to get children from.
     * @param nsUri namespace URL, can be null
     * @param localName expected local name. Can not be zero and can not be
     * empty.
     * @return child element or null, if there is no such child.
     *
     * @throws java.lang.IllegalArgumentException if el is null or localName is
     * null or empty.
     */
    public static Element getChild(Node el, String nsUri, String localName) {
        Validator.notNull(el, "el");
        Validator.notEmpty(localName, "localName");

        //get children
        NodeList nl = el.getChildNodes();

        //test each child for fit
        for (int i = 0; i < nl.getLength(); i++) {
            //get child as Node
            Node n = nl.item(i);

            if (n.getNodeType() == Node.ELEMENT_NODE) {
                //get as Element
                Element e = (Element) n;

                //get local name & namespace of current node
                String uri = e.getNamespaceURI();
                // Elements built without namespaces (for example with DOM level 1 createElement)
                // have a null local name, so the tag name, including any prefix, is compared
                // instead.
                String ln = (e.getLocalName() == null) ? e.getTagName() : e.getLocalName();

                //test for possible fit
                if (localName.equals(ln)) {
                    // A null nsUri matches only elements that have no namespace; it is not a
                    // wildcard. Use getChild(Node, String) to ignore namespaces.
                    boolean nsEqual = (nsUri == null) ? uri == null : nsUri.equals(uri);
                    if (nsEqual) {
                        return e;
                    }
                }
            }
        }

        //no fit found
        return null;

    }

    /**
     * <p>Gets first child element of given element which has specified local
     * name, regardless of its namespace. If there is no such child, null is
     * returned.
     *
     * @param el element to get children from.
     * @param localName expected local name. Can not be zero and can not be
     * empty.
     * @return child element or null, if there is no such child.
     *
     * @throws java.lang.IllegalArgumentException if el is null or localName is
     * null or empty.
     */
    public static Element getChild(Node el, String localName) {
        Validator.notNull(el, "el");
        Validator.notEmpty(localName, "localName");

        //get children
        NodeList nl = el.getChildNodes();

        //test each child for fit
        for (int i = 0; i < nl.getLength(); i++) {
            //get child as Node
            Node n = nl.item(i);

            if (n.getNodeType() == Node.ELEMENT_NODE) {
                //get as Element
                Element e = (Element) n;

                //get local name of current node
                String ln = (e.getLocalName() == null) ? e.getTagName() : e.getLocalName();

                //test for possible fit
                if (localName.equals(ln)) {
                    return e;
                }
            }
        }

        //no fit found
        return null;

    }

    /**
     * Gets list of child elements of given elements which has specified
     * namespace URI and local name. If there is no such child, empty list is
     * returned.
     *
     * @param el element to get children from.
     * @param nsUri namespace URL, can be null
     * @param localName expected local name. Can not be zero and can not be
     * empty.
     * @return list of child elements or empty list if there is no such child.
     *
     * @throws java.lang.IllegalArgumentException if el is null or localName is
     * null or empty.
     */
    public static List getChildren(Node el, String nsUri, String localName) {
        Validator.notNull(el, "el");
        Validator.notEmpty(localName, "localName");

        //get children
        NodeList nl = el.getChildNodes();

        //list of matching chidren
        List l = new ArrayList(nl.getLength());

        //test each child for fit
        for (int i = 0; i < nl.getLength(); i++) {
            //get child as Node
            Node n = nl.item(i);

            if (n.getNodeType() == Node.ELEMENT_NODE) {
                //get as Element
                Element e = (Element) n;

                //get local name & namespace of current node
                String uri = e.getNamespaceURI();
                // Same fallback as getChild: a child without a local name is matched by its full
                // tag name.
                String ln = (e.getLocalName() == null) ? e.getTagName() : e.getLocalName();

                //test for possible fit
                if (localName.equals(ln)) {
                    boolean nsEqual = (nsUri == null) ? uri == null : nsUri.equals(uri);
                    if (nsEqual) {
                        l.add(e);
                    }
                }
            }
        }

        //return matching children
        return l;
    }

    /**
     * Get element's combined text out of all child TEXT nodes. Usually you wish
     * to normalize this output by normalizeText() method.
     *
     * @param e surrounding element to retrieve text from.
     * @return combined text or null, if there is no text.
     */
    public static String getElementText(Element e) {
        if (e == null) {
            return null;
        }

        //get all children nodes
        NodeList nl = e.getChildNodes();

        // Gives null both for an element with no children and, at the end, for one whose children
        // include no TEXT node. CDATA sections are not TEXT nodes and are skipped.
        if ((nl == null) || (nl.getLength() == 0)) {
            return null;
        }

        //to accumulate child texts
        StringBuffer text = null;

        //iterate children
        for (int i = 0; i < nl.getLength(); i++) {
            //get current child
            Node node = nl.item(i);

            //test for text node
            if (node.getNodeType() == Node.TEXT_NODE) {
                //lazy initialization of accumulator
                if (text == null) {
                    text = new StringBuffer();
                }

                text.append(node.getNodeValue());
            }
        }

        // null rather than "" tells callers there were no text nodes at all; an empty TEXT node
        // still gives "".
        return (text == null) ? null : text.toString();
    }

    /**
     * Get element's text. It is usual text written between starting and ending
     * tag (TEXT node).
     *
     * @param e element to get text from.
     * @return element text or null, if there is no text.
     */
    public static String getText(Element e) {
        if (e == null) {
            return null;
        }

        //get children
        NodeList nl = e.getChildNodes();

        for (int i = 0; i < nl.getLength(); i++) {
            //get single child
            Node n = nl.item(i);

            //test for fit
            if (n.getNodeType() == Node.TEXT_NODE) {
                // Returns only the first TEXT node. Text split by a comment or child element is
                // cut short; use getElementText to get all of it.
                return n.getNodeValue();
            }
        }

        return null;
    }

    /**
     * Lookup table indexed by char code. normalizeText checks c < 128 before indexing, so
     * non-ASCII whitespace is kept as is.
     */
    private static final boolean[] SPACE = new boolean[128];

    static {
        SPACE[' '] = true;
        SPACE['\n'] = true;
        SPACE['\r'] = true;
        SPACE['\t'] = true;
        SPACE['\f'] = true;
    }

    /**
     * Normalizes text content so that all sequences of whitespaces which
     * contains one or more of ' ', '\n', '\r', '\t' or '\f' delimiters
     * characters are replaced by single space.
     *
     * @param src source text to be normalized.
     * @return normalized text.
     */
    public static String normalizeText(String src) {
        if (src == null) {
            return null;
        }

        // Output is never longer than the input, so this capacity avoids growing the buffer.
        StringBuffer dst = new StringBuffer(src.length());

        normalizeText(src, dst);

        return dst.toString();
    }

    /**
     * Normalizes text content so that all sequences of whitespaces which
     * contains one or more of ' ', '\n', '\r', '\t' or '\f' delimiters
     * characters are replaced by single space.
     *
     * @param src source text to be normalized.
     * @param dst normalized text.
     */
    public static void normalizeText(String src, StringBuffer dst) {

        if (src == null) {
            return;
        }

        //state variable indicating previous char - true if space, false
        //else
        boolean skip = true;
        int start = dst.length();

        //iterate through string and find whitespace sequences
        for (int i = 0; i < src.length(); i++) {
            //get current char
            char c = src.charAt(i);

            // "  a \n\tb  " becomes "a b": each run of whitespace becomes one space, and leading
            // and trailing runs are dropped.
            if ((c < SPACE.length) && SPACE[c]) {
                //we've encoutered space
                //previous not?
                if (!skip) {
                    dst.append(' ');
                }

                //set current state
                skip = true;
            } else {
                //we've encoutered printable character
                skip = false;
                dst.append(c);
            }
        }

        //do we have unprinted last space ?
        if ((skip) && (dst.length() > start)) {
            // When the text ends in whitespace, one space was appended for that run, so this
            // deletes it. Text that dst held before the call is left as it was.
            dst.deleteCharAt(dst.length() - 1);
        }
    }

    /**
     * URL-encodes plain URI using UTF-8.
     *
     * @param uri plain URI
     * @return encoded URI
     */
    public static String encodeUri(String uri) throws RepositoryException {
        try {
            // URLEncoder does form encoding, so a space becomes "+" and not "%20".
            return URLEncoder.encode(uri, "utf-8");
        } catch (UnsupportedEncodingException ex) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR, ex);
        }
    }

    /**
     * Decode encoded URI to be plain URI.
     *
     * @param uri encoded URI
     * @return plain URI
     */
    public static String decodeUri(String uri) throws RepositoryException {
        try {
            return URLDecoder.decode(uri, "utf-8");
        } catch (UnsupportedEncodingException ex) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR, ex);
        }
    }

    /**
     * Encode name to be safe for URI
     *
     * @param s unencoded name for filtering
     * @return String with allowed characters
     */
    public static String toUriSafe(String s) {
        // Characters outside the listed set are removed, not percent-encoded, so distinct names
        // can give the same result: "a b" and "ab" both become "ab". Fails with
        // NullPointerException when s is null.
        StringBuffer sbuf = new StringBuffer();
        int len = s.length();

        for (int i = 0; i < len; i++) {
            int ch = s.charAt(i);
            if ('A' <= ch && ch <= 'Z') {
                sbuf.append((char) ch);
            } else if ('a' <= ch && ch <= 'z') {
                sbuf.append((char) ch);
            } else if ('0' <= ch && ch <= '9') {
                sbuf.append((char) ch);
            } else if (ch == '-' || ch == '_' || ch == '.' || ch == '!' || ch == '~' || ch == '*' || ch == '\'' || ch == '(' || ch == ')') {
                sbuf.append((char) ch);
            }
        }

        return sbuf.toString();
    }

    /**
     * Serialize DOM document to string.
     *
     * @param doc DOM document to serialize.
     * @param indent should output be indented.
     * @return serialized DOM document as text.
     * @throws RepositoryException
     */
    public static String domToString(Node doc, boolean indent) throws RepositoryException {
        try {
        	Transformer transformer = transformerFactory.newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, indent ? "yes" : "no");
            transformer.setOutputProperty(OutputKeys.METHOD, "xml");
            DOMSource source = new DOMSource(doc);
            StringWriter w = new StringWriter();
            StreamResult res = new StreamResult(w);
            transformer.transform(source, res);

            // No encoding is set on the transformer, but writing to a StringWriter gives chars, so
            // only the XML declaration names an encoding.
            return w.toString();
        } catch (Exception ex) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR, ex);
        }
    }

    /**
     * Serialize DOM document to string with indentation.
     *
     * @param doc DOM document to serialize.
     * @return serialized DOM document as text.
     * @throws RepositoryException
     */
    public static String domToString(Node doc) throws RepositoryException {
    	return domToString(doc, true);
    }

    /**
     * Parses DOM Document with validation from given byte stream.
     *
     * @param is stream to read from.
     * @return new DOM Document instance based on incoming stream. This is not
     * necessary same DOM which was originally serialized to given stream, but
     * it is equivalent with it.
     *
     * @throws RepositoryException if anything goes wrong.
     */
    public static Document streamToDom(InputStream is) throws RepositoryException {
        return streamToDom(is, true);
    }

    /**
     * Parses DOM Document from given byte stream.
     *
     * @param is stream to read from.
     * @param validate should the document be validated?
     * @return new DOM Document instance based on incoming stream. This is not
     * necessary same DOM which was originally serialized to given stream, but
     * it is equivalent with it.
     *
     * @throws RepositoryException if anything goes wrong.
     *
     */
    public static Document streamToDom(InputStream is, boolean validate) throws RepositoryException {
        DocumentBuilder documentBuilder = null;
        try {
            // The validate flag picks the pool here and again in finally, so the builder always
            // goes back where it came from.
            documentBuilder = (DocumentBuilder) (validate ? documentBuilderPool.get() : nonValidatingDocumentBuilderPool.get());

            return documentBuilder.parse(is);
        } catch (Exception ex) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR, ex);
        } finally {
            if (documentBuilder != null) {
                //return builder to the pool it was taken from
                if (validate) {
                    documentBuilderPool.release(documentBuilder);
                } else {
                    nonValidatingDocumentBuilderPool.release(documentBuilder);
                }
            }
        }
    }

    /**
     * Converts DOM Document to byte stream.
     *
     * @param doc DOM Document
     * @return xml byte stream resulting from serialization of xml DOM.
     *
     * @throws RepositoryException if anything goes wrong.
     */
    public static InputStream domToStream(Document doc) throws RepositoryException {
        Validator.notNull(doc, "doc");

        String data = domToString(doc, false);
        try {
            // Serialized without indentation and turned into UTF-8 bytes; the result can be read
            // back with streamToDom.
            return new ByteArrayInputStream(data.getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR, e);
        }
    }

    /**
     * Parses DOM document from string.
     *
     * @param str string containing xml.
     * @return parsed DOM document.
     * @throws RepositoryException if anything goes wrong.
     */
    public static Document stringToDom(String str) throws RepositoryException {
        DocumentBuilder documentBuilder = null;

        try {
            documentBuilder = (DocumentBuilder) documentBuilderPool.get();
            // Always parsed by a builder from the validating pool. Bytes are UTF-8, so the content
            // should not declare another encoding. A null str fails with NullPointerException,
            // which is wrapped as a RepositoryException.
            return documentBuilder.parse(new ByteArrayInputStream(str.getBytes("UTF-8")));
        } catch (Exception ex) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR, ex);
        } finally {
            if (documentBuilder != null) {
                documentBuilderPool.release(documentBuilder);
            }
        }
    }

    /**
     * Escapes only '<', '&' and, when asked, '"'. '>' and "'" pass through as they are. A null
     * input gives "".
     */
    public static String escapeXmlString(String xmlContent, boolean escapeQuotes) {

        if (xmlContent == null)
            return "";

        StringBuffer sbuf = new StringBuffer();
        int len = xmlContent.length();

        for (int i = 0; i < len; i++) {
            int ch = xmlContent.charAt(i);
            if ('<' == ch) {
                sbuf.append("&lt;");
            } else if ('&' == ch) {
                sbuf.append("&amp;");
            } else if (escapeQuotes && ch == '\"') {
                sbuf.append("&quot;");
            } else {
                sbuf.append((char) ch);
            }
        }
        return sbuf.toString();
    }

    /**
     * Converts Date to format yyyy-MM-dd HH:mm:ss
     *
     * @param value an instance of Date object
     * @return formatted date string
     */
    public static synchronized String dateToString(Date value) {
        Validator.notNull(value, "value");
        return formatter.format(value);
    }

    /**
     * Converts valid date string to Date object
     *
     * @param value source String of valid date format
     * @see #dateToString(Date)
     * @return Date object
     */
    public static synchronized Date stringToDate(String value) throws RepositoryException {
        Validator.notNull(value, "value");
        try {
            // Parsing is lenient by default, so out-of-range fields such as month 13 roll over
            // instead of failing. Milliseconds are not kept by this format.
            return formatter.parse(value);
        } catch (ParseException ex) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, ex);
        }
    }

    /**
     * Converts Date to XML date string
     *
     * @param value Date object
     * @return formatted date string
     */
    public static String dateToStringXML(Date value) {
        Validator.notNull(value, "value");

        SimpleDateFormat dateFormat = null;
        try {
            // A pooled formatter is used instead of synchronizing, so several threads can format
            // at the same time.
            dateFormat = (SimpleDateFormat) ISO8601UTCPool.get();
            return dateFormat.format(value);
        } finally {
            if (dateFormat != null) {
                ISO8601UTCPool.release(dateFormat);
            }
        }
    }

    /**
     * Converts XML date string to Date object
     *
     * @param value valid XML date string
     * @return Date object
     */
    public static Date stringXMLToDate(String value) throws RepositoryException {
        Validator.notNull(value, "value");
        SimpleDateFormat dateFormat = null;

        try {
            dateFormat = (SimpleDateFormat) ISO8601UTCPool.get();
            // A string without the literal 'Z', or without milliseconds, fails with
            // ParseException, which becomes a RepositoryException.
            return dateFormat.parse(value);
        } catch (ParseException e) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, e);
        } finally {
            if (dateFormat != null) {
                ISO8601UTCPool.release(dateFormat);
            }
        }
    }

    /**
     * Creates the new instance of XMLWriter
     * @param namespace namespace for XML elements
     * @param document document to be written to
     *
     * @return fresh new instance.
     */
    public static XMLWriter getXMLWriter(String namespace, Document document) {
        return new XMLWriter(namespace, document);
    }

    /**
     * Creates the new instance of XMLWriter
     * @param namespace namespace for XML elements
     * @param prefix namespace prefix for XML elements
     * @param document document to be written to
     *
     * @return fresh new instance.
     */
    public static XMLWriter getXMLWriter(String namespace, String prefix, Document document) {
        return new XMLWriter(namespace, prefix, document);
    }

    /**
     * Creates the new instance of XMLReader
     * @param namespace namespace for XML elements
     *
     * @return fresh new instance.
     */
    public static XMLReader getXMLReader(String namespace) {
        return new XMLReader(namespace);
    }

    /**
     * Extract list of namespace declarations used in given element <br>
     * and merge them with given parent namespaces. <br>
     * The default namespace is available from key = "xmlns".
     *
     * @param element XML element
     * @param parentNamespaces already declared namespaces
     * @return local + parent namespace map
     * @see #extractParentNamespaces(Element)
     * @see #extractNamespaces(Element)
     */
    public static NamespaceMap extractNamespaces(Element element, Map parentNamespaces){
        NamespaceMap namespaces = new NamespaceMap(parentNamespaces);
        extractLocalNamespaces(element, namespaces);
        return namespaces;
    }

    /**
     * Extract list of namespace declarations used in given element.<br>
     * It is the same merging all namespace declarations using
     * {@link #extractLocalNamespaces(Element, Map)} method for current and all
     * parent elements. <br>
     * The default namespace is available from key = "xmlns".
     *
     * @param element XML element
     * @return local + parent namespace map
     */
    public static NamespaceMap extractNamespaces(Element element){
        return extractNamespaces(element,extractParentNamespaces(element));
    }

    /**
     * Extract namespace declarations from given element with all his parents.
     * <br> The default namespace is available from key = "xmlns".
     *
     * @param element XML element
     * @return parent namespaces map
     * @see #extractLocalNamespaces(Element, Map)
     */
    public static NamespaceMap extractParentNamespaces(Element element){
        NamespaceMap namespaces = new NamespaceMap();

        // put parents on stack
        List stack = new ArrayList();
        // Walks upward until the parent is not an element (the Document, or null for a detached
        // node), so the stack holds the element and then its ancestors.
        for(Node n = element; n != null && n.getNodeType() ==
              Node.ELEMENT_NODE; n = n.getParentNode()) {
            stack.add(n);
        }

        // merge elements in order from root to parents
        while(stack.size() > 0) {
            // Popping from the end handles the root first, so declarations closer to the element
            // are put later and override those of its ancestors.
            Element e = (Element) stack.remove(stack.size() - 1);
            extractLocalNamespaces(e, namespaces);
        }

        return namespaces;
    }

    /**
     * Extract namespace declarations from given element. <br>
     * <br> The default namespace is available from key = "xmlns".
     *
     * @param element XML element
     * @param namespaces map to receive local namespaces
     * @see #extractParentNamespaces(Element)
     */
    public static void extractLocalNamespaces(Element element, Map namespaces) {
        // extract attributes
        NamedNodeMap atrs = element.getAttributes();
        for(int i = 0; i < atrs.getLength(); i++) {
            Node n = atrs.item(i);
            String name = n.getNodeName();

            // The default namespace goes under the key "xmlns". Prefixed ones go under their local
            // name: "xmlns:foo" is stored as "foo".
            if(name.equals("xmlns")) {
                namespaces.put("xmlns", n.getNodeValue());
            } else if(name.startsWith("xmlns")) {
                namespaces.put(n.getLocalName(), n.getNodeValue());
            }
        }
    }

    /**
     * Parses date string in either plain or XML date format.
     *
     * @param value date string
     * @return parsed date, or the epoch if value is null or cannot be parsed
     */
    public static Date stringToDateErrorProne(String value) {
        // Tries the plain format first and then the XML form.
        if (value != null) {
            try {
                return XMLUtils.stringToDate(value);
            } catch (RepositoryException e) {
                try {
                    return XMLUtils.stringXMLToDate(value);
                } catch (RepositoryException ex) {
                }
            }
        }
        // When both parses fail, or value is null, the epoch is returned instead of an error, so
        // callers cannot tell a bad value from 1970-01-01.
        return new Date(0);
    }

}
