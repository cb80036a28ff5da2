package com.ixretia.platform.tool;

import com.ixretia.platform.Collection;
import com.ixretia.platform.Path;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLReader;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.platform.utils.XMLWriter;
import com.ixretia.platform.utils.XmlSerializable;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * {@link com.ixretia.platform.tool.Selector} that selects documents from a collection.
 */
public class CollectionSelector extends SelectorBase implements XmlSerializable {

    /**
     * Every evaluate and iterator call logs at debug level.
     */
    private static final Log log = LogFactory.getLog(CollectionSelector.class.getName());

    public static final String LOCAL_NAME_ATT = "localName";

    /**
     * Selector type used for persistence as XML
     */
    public static final String SELECTOR_TYPE = "CollectionSelector";

    private String collection;
    private String localName;

    /**
     * Creates new instance of collection selector
     *
     * @param collection Path to collection that should be selected
     */
    public CollectionSelector(String collection) {
        // A null localName means every document in the collection is selected.
        this(collection, null);
    }

    /**
     * Creates new instance of collection selector
     *
     * @param collection Path to collection that should be selected
     * @param localName  Artifact local name, e.g. Servlet
     */
    public CollectionSelector(String collection, String localName) {
        this.collection = collection;
        this.localName = localName;
    }

    /**
     * Creates new instance of collection selector from XML
     *
     * @param element root element
     * @throws com.ixretia.platform.RepositoryException
     *          Thrown if an error occurred during processing
     */
    public CollectionSelector(Element element) throws RepositoryException {
        super(element);
        fromXml(element);
    }

    /**
     * Evaluates this selector and returns the result.
     *
     * @param session session
     * @return resources iterator
     */
    public Iterator evaluate(Session session) throws com.ixretia.platform.tool.ToolException {
        log.debug("CollectionSelector.evaluate");
        if (session == null)
            throw new ToolException(RepositoryBundle.getString("com.ixretia.platform.tool.SessionCantBeNull"));
        try {
            // The path is resolved against the given session, so results depend on that user's
            // access.
            Collection collection = session.getCollection(this.collection);
            Iterator iterator = collection.documentNames();
            // Null and empty localName are treated alike as no filter.
            if (localName == null || localName.length() == 0)
                return new DocumentIterator(iterator, collection.getPath());
            else {
                // Uses a set, so the filtered order follows hash order and not the collection's
                // listing order.
                Set docSet = new HashSet();
                String rootPath = collection.getPath();
                while (iterator.hasNext()) {
                    String doc = (String) iterator.next();
                    // Reads each document's artifact info, so filtered evaluation costs one lookup
                    // per document.
                    ToolUtils.ArtifactInfo info = ToolUtils.getArtifactInfo(rootPath + doc);
                    if (localName.equals(info.artifactLocalName))
                        docSet.add(doc);
                }
                // Filtering is done in full here, before any item is returned.
                return new DocumentIterator(docSet.iterator(), rootPath);
            }
        } catch (RepositoryException e) {
            throw new com.ixretia.platform.tool.ToolException(RepositoryBundle.getString("com.ixretia.platform.tool.CantEvalSelector"), e);
        }
    }

    /**
     * Returns the collection path.
     *
     * @return Collection path.
     */
    public String getCollection() {
        return collection;
    }

    /**
     * Returns the localName.
     *
     * @return Artifact localName, can be null, i.e. not set.
     */
    public String getLocalName() {
        return localName;
    }

    /**
     * Turns the bare document names from the collection into full paths.
     */
    private class DocumentIterator implements Iterator {
        private Iterator inner;
        private String rootPath;

        public DocumentIterator(Iterator inner, String rootPath) {
            this.inner = inner;
            this.rootPath = rootPath;
        }

        public void remove() {
            log.debug("CollectionSelector$DocumentIterator.remove");
            inner.remove();
        }

        public boolean hasNext() {
            log.debug("CollectionSelector$DocumentIterator.hasNext");
            return inner.hasNext();
        }

        public Object next() {
            log.debug("CollectionSelector$DocumentIterator.next");
            // Plain concatenation, so rootPath must already end with a separator, e.g. "/a/" +
            // "b.xml" gives "/a/b.xml".
            return rootPath + (String) inner.next();
        }
    }

    /**
     * Saves this selector as XML elements into given document
     * <p/>
     * <code><pre>
     * &lt;p:selector selectorType="CollectionSelector" xmlns:p="http://ixretia.com/2005/05/soa/model/property" xmlns:pt="http://ixretia.com/2005/05/soa/model/property/type"&gt;
     * <p/>
     * &lt;pt:collection xmlns:xlink="http://www.w3.org/1999/xlink" xlink:href="/six/compliance" localName="..."/&gt;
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
        log.debug("CollectionSelector.toXml");
        Validator.notNull(document, "document");
        XMLWriter writer = XMLUtils.getXMLWriter("http://ixretia.com/2005/05/soa/model/property", "p", document);
        XMLWriter writerPt = XMLUtils.getXMLWriter("http://ixretia.com/2005/05/soa/model/property/type", "pt", document);
        // create root element
        Element root = writer.createRootElement("selector");
        // set type attribute
        writer.stringToAttribute(com.ixretia.platform.tool.Selector.TYPE_ATTRIBUTE_NAME, root, SELECTOR_TYPE);
        // Built with a separate writer so the element is in the pt namespace.
        Element docEl = writerPt.createRootElement("collection");
        writerPt.stringToAttributeNS("xlink:href", "http://www.w3.org/1999/xlink", docEl, collection);
        // localName attribute is optional
        if (localName != null && localName.length() > 0)
            writerPt.stringToAttribute(LOCAL_NAME_ATT, docEl, localName);
        root.appendChild(docEl);
        return root;
    }

    /**
     * Loads this selector from XML element.
     * <p/>
     * <code><pre>
     * &lt;p:selector selectorType="CollectionSelector" xmlns:p="http://ixretia.com/2005/05/soa/model/property" xmlns:pt="http://ixretia.com/2005/05/soa/model/property/type"&gt;
     * <p/>
     * &lt;pt:collection xmlns:xlink="http://www.w3.org/1999/xlink" xlink:href="/six/compliance" localName="..."/&gt;
     * <p/>
     * &lt;/p:selector&gt;
     * </pre></code>
     *
     * @param element root element
     * @throws com.ixretia.platform.RepositoryException
     *          Thrown if an error occurred during processing
     */
    public void fromXml(Element element) throws RepositoryException {
        log.debug("CollectionSelector.fromXml");
        XMLReader reader = XMLUtils.getXMLReader("http://ixretia.com/2005/05/soa/model/property");
        XMLReader readerPt = XMLUtils.getXMLReader("http://ixretia.com/2005/05/soa/model/property/type");

        String type = reader.stringFromAttribute(com.ixretia.platform.tool.Selector.TYPE_ATTRIBUTE_NAME, element);
        // A missing or different selectorType attribute is rejected and the fields stay unchanged.
        if (type != null && SELECTOR_TYPE.equals(type)) {
            List docsEls = XMLUtils.getChildren(element, "http://ixretia.com/2005/05/soa/model/property/type", "collection");
            // Exactly one collection element is required; zero or several fail.
            if (docsEls.size() != 1)
                throw new com.ixretia.platform.tool.ToolException(RepositoryBundle.getString("com.ixretia.platform.tool.ShouldContain1Col", SELECTOR_TYPE));
            Element docEl = (Element) docsEls.get(0);
            // Passing the href through Path normalizes its form before it is stored.
            Path path = new Path(readerPt.stringFromAttributeNS("href", "http://www.w3.org/1999/xlink", docEl));
            collection = path.toString();
            // Absent attribute leaves localName as read, which the filter then treats as no
            // filter.
            localName = readerPt.stringFromAttribute(LOCAL_NAME_ATT, docEl);
        } else
            throw new com.ixretia.platform.tool.ToolException(RepositoryBundle.getString("com.ixretia.platform.tool.GivenEleNotContainType", SELECTOR_TYPE));
    }
}
