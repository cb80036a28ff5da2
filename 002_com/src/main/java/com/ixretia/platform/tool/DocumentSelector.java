package com.ixretia.platform.tool;

import com.ixretia.platform.Path;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLReader;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.platform.utils.XMLWriter;
import com.ixretia.platform.utils.XmlSerializable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * {@link com.ixretia.platform.tool.Selector} that selects specified set of resources.
 */
public class DocumentSelector extends SelectorBase implements XmlSerializable {

    private static final Log log = LogFactory.getLog(DocumentSelector.class.getName());

    /**
     * Selector type used for persistence as XML
     */
    public static final String SELECTOR_TYPE = "DocumentSelector";

    /**
     * Returned directly by getDocuments, so callers' edits change what evaluate yields.
     */
    private List documents = new ArrayList();

    /**
     * Returns the list of paths.
     * @return list of paths to documents that match the selector
     */
    public List getDocuments() {
        return documents;
    }

    /**
     * Creates new instance of document selector
     *
     * @param documents paths of documents to select, may contain paths to collections
     */
    public DocumentSelector(String documents[]) {
        // A null array throws NullPointerException; duplicates are kept.
        this.documents.addAll(Arrays.asList(documents));
    }

    /**
     * Creates new instance of document selector
     * from an XML element
     *
     * @param element XML element
     * @throws RepositoryException if an error occurred while parsing
     */
    public DocumentSelector(Element element) throws RepositoryException {
        super(element);
        // Appends to the list built at field initialization, so it starts empty.
        fromXml(element);

    }

    /**
     * Evaluates this selector and returns the result.
     *
     * @param session The session
     * @return resources iterator
     * @throws com.ixretia.platform.tool.ToolException Thrown if an error occurred during processing
     */
    public Iterator evaluate(Session session) throws ToolException {
        log.debug("DocumentSelector.evaluate");
        if (session == null)
            throw new ToolException(RepositoryBundle.getString("com.ixretia.platform.tool.SessionCantBeNull"));
        try {
            // The list is not checked against the repository here; missing paths only surface when
            // processed.
            return new DocumentIterator(documents.iterator(), session.getRootCollection().getPath());
        } catch (RepositoryException e) {
            throw new com.ixretia.platform.tool.ToolException(RepositoryBundle.getString("com.ixretia.platform.tool.CantEvalSelector"), e);
        }
    }

    private class DocumentIterator implements Iterator {
        Iterator inner;
        String root;

        public DocumentIterator(Iterator inner, String root) {
            this.inner = inner;
            this.root = root;
        }

        public void remove() {
            inner.remove();
        }

        public boolean hasNext() {
            return inner.hasNext();
        }

        /**
         * Relative entries get the root path prepended; entries already under root are returned
         * unchanged.
         */
        public Object next() {
            String s = (String) inner.next();
            // Prefix match only, so an entry such as "/rootX" sharing the root's leading
            // characters is not prefixed.
            if (!s.startsWith(root))
                return root + s;
            else
                return s;
        }
    }

    /**
     * Saves this selector as XML elements into given document
     * <p/>
     * <code><pre>
     * &lt;p:selector selectorType="DocumentSelector" xmlns:p="http://ixretia.com/2005/05/soa/model/property" xmlns:pt="http://ixretia.com/2005/05/soa/model/property/type"&gt;
     * <p/>
     *  // optional
     *    &lt;pt:document xmlns:xlink="http://www.w3.org/1999/xlink" xlink:href="/six/compliance/Checker.xml"/&gt;
     *    &lt;pt:document xmlns:xlink="http://www.w3.org/1999/xlink" xlink:href="/six/compliance"/&gt;
     * <p/>
     * &lt;/p:selector&gt;
     * </pre></code>
     *
     * @param document DOM document
     * @return root element
     * @throws com.ixretia.platform.RepositoryException
     *          Thrown if an error occurred during processing
     */
    public Element toXml(Document document) throws RepositoryException {
        log.debug("DocumentSelector.toXml");
        Validator.notNull(document, "document");
        XMLWriter writer = XMLUtils.getXMLWriter("http://ixretia.com/2005/05/soa/model/property", "p", document);
        XMLWriter writerPt = XMLUtils.getXMLWriter("http://ixretia.com/2005/05/soa/model/property/type", "pt", document);
        // create root element
        Element root = writer.createRootElement("selector");
        // set type attribute
        writer.stringToAttribute(com.ixretia.platform.tool.Selector.TYPE_ATTRIBUTE_NAME, root, SELECTOR_TYPE);
        // An empty list writes a selector with no document children, which fromXml accepts.
        for (int i = 0; i < documents.size(); i++) {
            Element docEl = writerPt.createRootElement("document");
            writerPt.stringToAttributeNS("xlink:href", "http://www.w3.org/1999/xlink", docEl, (String) documents.get(i));
            root.appendChild(docEl);
        }
        return root;
    }

    /**
     * Loads this selector from XML element.
     * <p/>
     * <code><pre>
     * &lt;p:selector selectorType="DocumentSelector" xmlns:p="http://ixretia.com/2005/05/soa/model/property" xmlns:pt="http://ixretia.com/2005/05/soa/model/property/type"&gt;
     * <p/>
     * // optional
     *    &lt;pt:document xmlns:xlink="http://www.w3.org/1999/xlink" xlink:href="/six/compliance/Checker.xml"/&gt;
     *    &lt;pt:document xmlns:xlink="http://www.w3.org/1999/xlink" xlink:href="/six/compliance"/&gt;
     * <p/>
     * &lt;/p:selector&gt;
     * </pre></code>
     *
     * @param element root element
     * @throws RepositoryException Thrown if an error occurred during processing
     */
    public void fromXml(Element element) throws RepositoryException {
        log.debug("DocumentSelector.fromXml");
        XMLReader reader = XMLUtils.getXMLReader("http://ixretia.com/2005/05/soa/model/property");
        XMLReader readerPt = XMLUtils.getXMLReader("http://ixretia.com/2005/05/soa/model/property/type");

        String type = reader.stringFromAttribute(com.ixretia.platform.tool.Selector.TYPE_ATTRIBUTE_NAME, element);
        if (type != null && SELECTOR_TYPE.equals(type)) {
            // Zero document elements is allowed and yields an empty selection.
            List docsEls = XMLUtils.getChildren(element, "http://ixretia.com/2005/05/soa/model/property/type", "document");
            for (int i = 0; i < docsEls.size(); i++) {
                Element docEl = (Element) docsEls.get(i);
                Path path = new Path(readerPt.stringFromAttributeNS("href", "http://www.w3.org/1999/xlink", docEl));
                // Appends, so calling fromXml twice on one instance duplicates entries.
                documents.add(path.toString());
            }
        } else
            throw new ToolException(RepositoryBundle.getString("com.ixretia.platform.tool.GivenEleNotContainType", SELECTOR_TYPE));
    }
}
