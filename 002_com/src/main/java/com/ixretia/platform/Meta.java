package com.ixretia.platform;

import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLReader;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.platform.utils.XMLWriter;
import com.ixretia.platform.utils.XmlSerializable;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.platform.ClientExceptionCodes;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Representation of repository document meta informations.
 * Provides document's name, if the document is cached, owner, binary information,
 * original url of document and a collection that this document is enclosed.
 * <p/>
 * Implements {@link XmlSerializable}
 *
 */
public class Meta implements XmlSerializable {

    final private static Log log = LogFactory.getLog(Meta.class.getName());

    private static final String APPLICATION_STR = "application/";

    /**
     * Name of the root element for meta documents.
     * The name of root element is "meta".
     */
    public static final String ELEMENT_NAME = "meta";

    /**
     * Full path from the root collection; the constructor that takes a path rejects null.
     */
    private String path;

    private String uuid;

    /**
     * Null means "not set"; isBinary() then decides from the content type instead.
     */
    private Boolean binary;

    private String contentType;

    protected String owner;

    private boolean cached = false;

    private String originUrl;

    private String collection;

    /**
     * Keeps insertion order and, through addRelation, holds no duplicates. It can be null only if
     * a subclass clears it.
     */
    private List relations = new LinkedList();

    private String title;

    /**
     * Never null through setRevision, which rejects null; the copy constructor copies it deeply.
     */
    private Revision revision = new Revision();

    private int lastRevisionNumber;

    private boolean deleted = false;

    private boolean inplace = false;

    private Resource.Type type = Resource.Type.DOCUMENT;

    private String description;

    private MetaExtensions extensions;

    private long checkSum;

    private long lastChangeTimestamp;

    private String domainId;

    public Meta() {
        // do nothing, initializes fields
    }

    public Meta(String path, String collection, Resource.Type type) {
        Validator.notNull(path, "path");
        Validator.notNull(type, "type");

        this.path = path;
        this.collection = collection;
        this.type = type;
    }

    /**
     * Relations, revision and extensions are copied deeply, so changing the copy leaves the source
     * alone. The inplace flag is not copied and starts false.
     */
    public Meta(Meta other) {
        Validator.notNull(other, "other");
        path = other.path;
        binary = other.binary;
        contentType = other.contentType;
        originUrl = other.originUrl;
        collection = other.collection;
        if (other.relations != null) {
            relations = new LinkedList();
            Iterator iterator = other.relations.iterator();
            while (iterator.hasNext()) {
                Relation relation = (Relation) iterator.next();
                addRelation(new Relation(relation));
            }
        }
        title = other.title;
        revision = new Revision(other.revision);
        deleted = other.deleted;
        type = other.type;
        description = other.description;
        extensions = other.extensions == null ? null : new MetaExtensions(other.extensions);
        cached = other.cached;
        owner = other.owner;
        checkSum = other.checkSum;
        lastRevisionNumber = other.lastRevisionNumber;
        uuid = other.uuid;
        domainId = other.domainId;
        lastChangeTimestamp = other.lastChangeTimestamp;
    }

    /**
     * Full path of the meta inside repository.
     * The name of the meta is base name of its path (name without extension).
     * The storage of the meta is a folder. The collection is a folder above.
     *
     * @return full path to this element.
     */
    public String getPath() {
        return path;
    }

    /**
     * Sets the full path to this element.
     * Name of the document starts from the root collection.
     */
    public void setPath(String name) {
        this.path = name;
    }

    /**
     * Determines if content of document is Binary.
     * When false you can treat content of document as XML.
     */
    public boolean isBinary() {
        // An explicit flag wins. With no flag and no content type the document counts as XML. For
        // example "image/png" is binary and "application/soap+xml" is not.
        if (binary != null)
            return binary.booleanValue();
        else
            return getContentType() == null ? false : !isXmlContentType(getContentType());
    }

    /**
     * Accepts "text/xml..." or an "application/" type with an "xml" token split on ';', '+' or
     * '['. For example "application/soap+xml" and "application/xml;charset=UTF-8" both match.
     * "application/xmlfoo" and "text/plain" do not.
     */
    private static boolean isXmlContentType(String contentType) {
        // Content Type should have format xml = 'text/xml'  or '\w+/\w+[+.]xml'
        // we do not check the pattern correctness, we know so far that the resource is text resource, so it have 'xml' means the resource is xml
        if (contentType.startsWith("text/xml")) {
            return true;
        } else if (contentType.startsWith(APPLICATION_STR)) {
            String afterSlashCt = contentType.substring(APPLICATION_STR.length());
            // The space after ';' stays in the next token, which does no harm because only a token
            // equal to "xml" counts.
            StringTokenizer tokenizer = new StringTokenizer(afterSlashCt, ";+[");
            while (tokenizer.hasMoreTokens()) {
                if ("xml".equals(tokenizer.nextToken()))
                    return true;
            }
        }
        return false;
    }

    /**
     * Sets true if the document is a binary content.
     */
    public void setBinary(boolean binary) {
        this.binary = binary ? Boolean.TRUE : Boolean.FALSE;
    }

    /**
     * The name of the user who created this resource.
     */
    public String getOwner() {
        return owner;
    }

    /**
     * Returns title of resource
     *
     * @return title of resource or null is no title is set.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the title of resource
     *
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns check sum of resource
     *
     * @return checksum of resource or zero is no check sum is set.
     */
    public long getCheckSum() {
        return checkSum;
    }

    /**
     * Sets the check sum of resource
     *
     * @param checkSum
     */
    public void setCheckSum(long checkSum) {
        this.checkSum = checkSum;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns the original path of this document import from.
     *
     * @return Original document URL.
     */
    public String getOriginUrl() {
        return originUrl;
    }

    /**
     * Sets the original URL of this document.
     *
     * @param url Original document URL.
     */
    public void setOriginUrl(String url) {
        this.originUrl = url;
    }

    /**
     * Determines if resource can be simply deleted at any time
     */
    public boolean isCached() {
        return cached;
    }

    /**
     * Sets if the resource can be simply deleted at any time
     *
     * @param cached
     */
    public void setCached(boolean cached) {
        this.cached = cached;
    }

    /**
     * Returns the resource type.
     *
     */
    public Resource.Type getType() {
        return type;
    }

    /**
     * Set document type.
     */
    public void setType(Resource.Type type) {
        this.type = type;
    }

    /**
     * Returns name of collection which meta resource are part of.
     */
    public String getCollection() {
        return collection;
    }

    /**
     * Sets the collection name of this resource.
     */
    public void setCollection(String collection) {
        this.collection = collection;
    }


    /**
     * Description of document content
     *
     * @return description of document
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets description of the document
     *
     * @param description description of document
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the relations of resource.
     * <p/>
     * null is never returned, empty array for no relations set.
     */
    public Relation[] getRelations() {
        // Returns a new array, so changing it does not touch the stored list.
        if (relations == null) {
            return new Relation[0];
        } else {
            return (Relation[]) relations.toArray(new Relation[relations.size()]);
        }
    }

    /**
     * Adds relation
     *
     * @param relation
     */
    public void addRelation(Relation relation) {
        // For a new list the relation is added here. The duplicate check that follows then returns
        // early, so it is stored only once.
        if (relations == null) {
            relations = new LinkedList();
            relations.add(relation);
        }
        if (relations.contains(relation)) {
            return;
        }
        relations.add(relation);
    }

    /**
     * Removes the relation relation
     *
     * @param relation
     */
    public void removeRelation(Relation relation) {
        relations.remove(relation);
    }

    /**
     * Sets the relations. It removes old relations and
     * set the new set of relations
     *
     * @param relations
     */
    public void setRelations(Relation[] relations) {
        // Replaces the contents in place rather than the list itself; a null argument makes
        // Arrays.asList throw.
        this.relations.clear();
        this.relations.addAll(Arrays.asList(relations));
    }

    /**
     * Returns true if the resource is deleted otherwise false
     *
     * @return true if deleted, false otherwise.
     */
    public boolean isDeleted() {
        return deleted;
    }

    /**
     * Sets the deleted mark.
     *
     * @param del
     */
    public void setDeleted(boolean del) {
        deleted = del;
    }

    /**
     * Returns the revision of this resource.
     */
    public Revision getRevision() {
        return revision;
    }

    /**
     * Sets the revision holder of the resource
     *
     * @param revision
     */
    public void setRevision(Revision revision) {
        Validator.notNull(revision, "revision");
        this.revision = revision;
    }

    /**
     * Returns the last revision number of the document.
     */
    public int getLastRevisionNumber() {
        return lastRevisionNumber;
    }

    /**
     * Set the last revision number.
     */
    public void setLastRevisionNumber(int lastRevisionNumber) {
        this.lastRevisionNumber = lastRevisionNumber;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Transforms this resource from the xml format.
     */
    public void fromXml(Element root) throws RepositoryException {
        Validator.notNull(root, "root");

        XMLReader xr = XMLUtils.getXMLReader("http://ixretia.com/2005/05/repository");

        // Checked before any field is written, so IGNORE cannot be changed through fromXml.
        if (this == Meta.IGNORE)
            throw new UnsupportedOperationException(RepositoryBundle.getString("com.ixretia.platform.Meta.CannotChangeConstantObj"));

        if (!"http://ixretia.com/2005/05/repository".equals(root.getNamespaceURI()))
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR, RepositoryBundle.getString("com.ixretia.platform.Meta.DocNamspaceNotMatch", root.getNamespaceURI()));

        if (!Meta.ELEMENT_NAME.equals(root.getLocalName())) {
            log.error(XMLUtils.domToString(root));
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR, RepositoryBundle.getString("com.ixretia.platform.Meta.RootEleNotMeta", root.getLocalName()));
        }

        // Missing elements set fields to whatever the reader gives back, so values held before the
        // call are overwritten, not kept.
        path = xr.stringFromElement("path", root);
        collection = xr.stringFromElement("collection", root);
        // After parsing, binary is never null. A missing element reads as false, so a stored
        // content type no longer decides isBinary().
        binary = Boolean.valueOf(xr.stringFromElement("binary", root)).booleanValue();
        contentType = xr.stringFromElement("contentType", root);
        owner = xr.stringFromElement("owner", root);
        uuid = xr.stringFromElement("uuid", root);
        domainId = xr.stringFromElement("domainId", root);
        String s = xr.stringFromElement("type", root);
        // Type keeps its current value when the element is missing.
        if (s != null) {
            type = Resource.Type.valueOf(s);
        }
        deleted = Boolean.valueOf(xr.stringFromElement("deleted", root)).booleanValue();
        title = xr.stringFromElement("title", root);
        originUrl = xr.stringFromElement("originUrl", root);
        cached = Boolean.valueOf(xr.stringFromElement("cached", root)).booleanValue();
        description = xr.stringFromElement("description", root);
        String cs = xr.stringFromElement("checkSum", root);
        // An empty or missing checksum means 0; any other text that is not a number throws
        // NumberFormatException.
        checkSum = (cs == null || cs.trim().length() == 0) ? 0 : Long.parseLong(cs);

        Element rev = XMLUtils.getChild(root, "http://ixretia.com/2005/05/repository", "revision");
        if (rev != null) {
            // Reads into the existing Revision object rather than replacing it.
            revision.fromXml(rev);
        }

        Element ext = XMLUtils.getChild(root, "http://ixretia.com/2005/05/repository", "extensions");
        if (ext != null) {
            // A new MetaExtensions replaces the old one when present. When the element is missing,
            // existing extensions are kept.
            extensions = new MetaExtensions();
            extensions.fromXml(ext);
        }
    }

    /**
     * Returns the xml representation of this document properties.
     */
    public Element toXml(Document doc) throws RepositoryException {
        Validator.notNull(doc, "doc");

        XMLWriter xw = XMLUtils.getXMLWriter("http://ixretia.com/2005/05/repository", doc);

        // The "r" prefix is declared by hand with setAttribute so that serializers which do not
        // fix up namespaces still write a valid document.
        Element root = doc.createElementNS("http://ixretia.com/2005/05/repository", "r:meta");
        root.setAttribute("xmlns:r", "http://ixretia.com/2005/05/repository");

        root.appendChild(xw.stringToElement("path", path));
        if (collection != null)
            root.appendChild(xw.stringToElement("collection", collection));
        // Writes the derived value, so a meta whose type was decided from its content type reads
        // back with an explicit flag.
        root.appendChild(xw.stringToElement("binary", Boolean.toString(isBinary())));
        root.appendChild(xw.stringToElement("contentType", contentType));
        root.appendChild(xw.stringToElement("owner", owner));
        root.appendChild(xw.stringToElement("uuid", uuid));
        if (domainId != null)
            root.appendChild(xw.stringToElement("domainId", domainId));
        root.appendChild(xw.objectToElement("type", type));
        root.appendChild(xw.stringToElement("deleted", Boolean.toString(deleted)));
        if (title != null)
            root.appendChild(xw.stringToElement("title", title));
        if (originUrl != null)
            root.appendChild(xw.stringToElement("originUrl", originUrl));
        root.appendChild(xw.stringToElement("cached", Boolean.toString(cached)));
        if (description != null)
            root.appendChild(xw.stringToElement("description", description));
        root.appendChild(xw.longToElement("checkSum", checkSum));

        root.appendChild(revision.toXml(doc));

        if (extensions != null) {
            Element ext = extensions.toXml(doc);
            root.appendChild(ext);
        }

        return root;
    }

    /**
     * Compares the derived isBinary(), not the raw flag, so a null flag and an equal derived value
     * match. Owner, uuid, domainId, checksum, timestamps and inplace are not compared.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Meta)) return false;

        final Meta meta = (Meta) o;

        if (isBinary() != meta.isBinary()) return false;
        if (deleted != meta.deleted) return false;
        if (collection != null ? !collection.equals(meta.collection) : meta.collection != null) return false;
        if (description != null ? !description.equals(meta.description) : meta.description != null) return false;
        if (originUrl != null ? !originUrl.equals(meta.originUrl) : meta.originUrl != null) return false;
        if (cached != meta.cached) return false;
        if (relations != null ? !relations.equals(meta.relations) : meta.relations != null) return false;
        if (revision != null ? !revision.equals(meta.revision) : meta.revision != null) return false;
        if (title != null ? !title.equals(meta.title) : meta.title != null) return false;
        if (type != null ? !type.equals(meta.type) : meta.type != null) return false;
        if (path != null ? !path.equals(meta.path) : meta.path != null) return false;
        if (extensions != null ? !extensions.equals(meta.extensions) : meta.extensions != null) return false;

        return true;
    }

    /**
     * Multiplier 29 mixes the fields in order. For example path hash 1, binary false and cached
     * true gives 29*(29*1+0)+1 = 842 after two steps.
     */
    public int hashCode() {
        int result;
        result = (path != null ? path.hashCode() : 0);
        result = 29 * result + (isBinary() ? 1 : 0);
        result = 29 * result + (cached ? 1 : 0);
        result = 29 * result + (originUrl != null ? originUrl.hashCode() : 0);
        result = 29 * result + (collection != null ? collection.hashCode() : 0);
        result = 29 * result + (relations != null ? relations.hashCode() : 0);
        result = 29 * result + (title != null ? title.hashCode() : 0);
        result = 29 * result + (revision != null ? revision.hashCode() : 0);
        result = 29 * result + (deleted ? 1 : 0);
        result = 29 * result + (type != null ? type.hashCode() : 0);
        result = 29 * result + (description != null ? description.hashCode() : 0);
        result = 29 * result + (extensions != null ? extensions.hashCode() : 0);
        return result;
    }

    /**
     * Checks whether the resource contains exactly the same relation as the passed parameter.
     *
     * @param relation
     */
    public boolean hasRelation(Relation relation) {
        return relations == null ? false : relations.contains(relation);
    }

    /**
     * Returns extensions or null if no extensions are set.
     *
     * @return Extensions
     */
    public MetaExtensions getExtensions() {
        return extensions;
    }

    /**
     * Sets extensions
     *
     * @param extensions extensions
     */
    public void setExtensions(MetaExtensions extensions) {
        this.extensions = extensions;
    }

    /**
     * Add new extension.
     *
     * @param elem extension element
     */
    public void addExtension(Element elem) {
        Validator.notNull(elem, "elem");

        if (extensions == null) {
            extensions = new MetaExtensions();
        }

        extensions.addExtension(elem);
    }

    /**
     * Add new extension.
     *
     * @param elem extension element
     */
    public void addExtension(XmlSerializable elem) throws RepositoryException {
        Validator.notNull(elem, "elem");

        if (extensions == null) {
            extensions = new MetaExtensions();
        }

        extensions.addExtension(elem);
    }

    /**
     * Sets extension - rewrites existing one
     *
     * @param elem extension to set
     */
    public void setExtension(Element elem) {
        Validator.notNull(elem, "elem");

        // Validator.notNull runs first, so this branch is reached only if it lets null through.
        if (elem == null) {
            throw new IllegalArgumentException(RepositoryBundle.getString("com.ixretia.platform.Meta.ArgElemMustNotNull"));
        }

        if (extensions == null) {
            extensions = new MetaExtensions();
        }

        extensions.setExtension(elem);
    }

    /**
     * Sets extension - rewrites existing one
     *
     * @param elem extension to set
     */
    public void setExtension(XmlSerializable elem) throws RepositoryException {
        if (elem == null) {
            throw new IllegalArgumentException(RepositoryBundle.getString("com.ixretia.platform.Meta.ArgElemMustNotNull"));
        }

        if (extensions == null) {
            extensions = new MetaExtensions();
        }

        extensions.setExtension(elem);
    }

    /**
     * Returns requested extension element or null if not found.
     *
     * @param nsUri     URI of ns of extension
     * @param localName local name of extension
     * @return extension element or null if not found
     */
    public Element getExtension(String nsUri, String localName) {
        if (extensions != null) {
            return extensions.getExtension(nsUri, localName);
        } else {
            return null;
        }
    }

    /**
     * Returns human-readable description of this instance.
     */
    public String toString() {
        // Content type is passed twice because the bundle pattern uses two placeholders for it.
        Object[] params = {
                getPath(),
                binary,
                getContentType(), getContentType(),
                new Boolean(cached),
                getOriginUrl(),
                getCollection(),
                relations,
                getTitle(),
                getRevision().toString(),
                new Boolean(isDeleted()),
                getType(),
                getDescription(),
                extensions == null ? "" : extensions.toString()
        };


        return RepositoryBundle.getString("com.ixretia.platform.Meta.ToString", params);
    }

    /**
     * Represents an empty value of the Meta object instance. Its setters and
     * {@link #fromXml(Element)} throw UnsupportedOperationException.
     */
    public final static Meta IGNORE = new Meta() {

        public void setPath(String name) {
            throw new UnsupportedOperationException(RepositoryBundle.getString("com.ixretia.platform.Meta.CannotChangeConstantObj"));
        }

        public void setBinary(boolean binary) {
            throw new UnsupportedOperationException(RepositoryBundle.getString("com.ixretia.platform.Meta.CannotChangeConstantObj"));
        }

        /**
         * Sets the original URL of this document.
         */
        public void setOriginUrl(String url) {
            throw new UnsupportedOperationException(RepositoryBundle.getString("com.ixretia.platform.Meta.CannotChangeConstantObj"));
        }

        /**
         * Sets the title of resource
         *
         * @param title
         */
        public void setTitle(String title) {
            throw new UnsupportedOperationException(RepositoryBundle.getString("com.ixretia.platform.Meta.CannotChangeConstantObj"));
        }

        /**
         * Sets if the resource can be simply deleted at any time
         *
         * @param cached
         */
        public void setCached(boolean cached) {
            throw new UnsupportedOperationException(RepositoryBundle.getString("com.ixretia.platform.Meta.CannotChangeConstantObj"));
        }

        /**
         * Set document type.
         */
        public void setType(Resource.Type type) {
            throw new UnsupportedOperationException(RepositoryBundle.getString("com.ixretia.platform.Meta.CannotChangeConstantObj"));
        }

        /**
         * Sets the description of resource
         *
         * @param description
         */
        public void setDescription(String description) {
            throw new UnsupportedOperationException(RepositoryBundle.getString("com.ixretia.platform.Meta.CannotChangeConstantObj"));
        }

        /**
         * Sets the collection name of this resource.
         */
        public void setCollection(String collection) {
            throw new UnsupportedOperationException(RepositoryBundle.getString("com.ixretia.platform.Meta.CannotChangeConstantObj"));
        }

        /**
         * Sets the relations.
         *
         * @param relations
         */
        public void setRelations(Relation[] relations) {
            throw new UnsupportedOperationException(RepositoryBundle.getString("com.ixretia.platform.Meta.CannotChangeConstantObj"));
        }

        public void fromXml(Element root) {
            throw new UnsupportedOperationException(RepositoryBundle.getString("com.ixretia.platform.Meta.CannotChangeConstantObj"));
        }
    };

    /**
     * Get domain ID
     *
     * @return domain ID
     */
    public String getDomainId() {
        return domainId;
    }

    /**
     * Set domain ID
     *
     * @param id domain ID
     */
    public void setDomainId(String id) {
        this.domainId = id;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    /**
     * Returns if document is inplace.
     *
     * @return true if document is inplace.
     */
    public boolean isInplace() {
        return inplace;
    }

    /**
     * Set if document is inplace.
     *
     * @param inplace if value is inplace.
     */
    public void setInplace(boolean inplace) {
        this.inplace = inplace;
    }

    /**
     * Returns last change timestamp
     *
     * @return last change timestamp
     */
    public long getLastChangeTimestamp() {
        return lastChangeTimestamp;
    }

    /**
     * Set last change timestamp
     *
     * @param lastChangeTimestamp last change timestamp
     */
    public void setLastChangeTimestamp(long lastChangeTimestamp) {
        this.lastChangeTimestamp = lastChangeTimestamp;
    }
}
