package com.ixretia.platform.rest.service;

import com.ixretia.platform.Collection;
import com.ixretia.platform.DocumentData;
import com.ixretia.platform.DocumentResource;
import com.ixretia.platform.Meta;
import com.ixretia.platform.MetaExtensions;
import com.ixretia.platform.Path;
import com.ixretia.platform.Relation;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Resource;
import com.ixretia.platform.Revision;
import com.ixretia.platform.Session;
import com.ixretia.platform.extensions.ResourceReference;
import com.ixretia.platform.sdm.SdmHelper;
import com.ixretia.platform.utils.PropertiesHelper;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.platform.utils.XPointerHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.idoox.transport.InputMessage;
import org.idoox.transport.OutputMessage;
import org.ixretia.platform.rest.schema.model.xsd.Descriptor;
import org.ixretia.platform.rest.schema.model.xsd.Extensions;
import org.ixretia.platform.rest.schema.model.xsd.Metadata;
import org.ixretia.platform.rest.schema.model.xsd.Relationship;
import org.ixretia.platform.rest.schema.model.xsd.Relationships;
import org.ixretia.platform.rest.schema.model.xsd.ResourceType;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Server-side REST helper. The statics it shares with the client (getMimeType, copyReader,
 * getDOMStream, ...) are inherited from the client helper.
 * <p>
 * REST paths are repository paths behind the repository prefix, without a leading slash:
 * "repository/col/doc.xml" is the document "/col/doc.xml", "repository/col/" the collection
 * "/col/".
 */
public class RestHelper extends org.ixretia.platform.rest.RestHelper {

    private static final Log cat = LogFactory.getLog(RestHelper.class);

    private static final String REPOSITORY_NS = "http://ixretia.com/2005/05/repository";

    /** pointer kinds of a resource reference that are not XPointers */
    private static final String DOCTYPE_POINTER = "doctype:";
    private static final String OFFSET_POINTER = "offset:";

    /** repository path prefix, without slashes (e.g. "repository"), set by {@link RestModule#init()} */
    private static String repositoryPath;
    /** functional resources' path prefix, without slashes, set by {@link RestModule#init()} */
    private static String servicePath;

    public static void setRepositoryPathPrefix(String prefix) {
        // Must be called before the path helpers are used; until then the prefix is null.
        repositoryPath = trimSlashes(prefix);
    }

    public static void setServicePathPrefix(String prefix) {
        servicePath = trimSlashes(prefix);
    }

    private static String trimSlashes(String prefix) {
        // A null prefix gives "". For example, " /repository/ " gives "repository". Only
        // whitespace at the outer ends is trimmed.
        String p = prefix == null ? "" : prefix.trim();
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    /** @return the repository prefix of REST paths, e.g. "repository" */
    public static String getRepositoryPath() {
        return repositoryPath;
    }

    /** @return the repository prefix of REST paths with a trailing slash, e.g. "repository/" */
    public static String getRepositoryPathWithSlash() {
        // This is the form REST paths start with. toRepositoryPath relies on the slash so that
        // "repositoryX/..." is not taken for a repository path.
        return repositoryPath + "/";
    }

    /** @return the prefix of the functional resources' paths, e.g. "service" */
    public static String getServicePath() {
        return servicePath;
    }

    /**
     * @return the charset of a content type, "utf-8" when it names none, "" for no content type
     */
    public static String getContentTypeCharset(String contentType) {
        if (contentType == null) {
            return "";
        }
        final String charsetParam = "charset=";
        // "text/xml; charset=UTF-8" gives "utf-8". The value is lower-cased and taken to the end
        // of the string.
        int idx = contentType.indexOf(charsetParam);
        if (idx < 0) {
            return "utf-8";
        }
        idx += charsetParam.length();
        return contentType.substring(idx).trim().toLowerCase();
    }

    // ------------------------------------------------------------------ REST path -> resource

    /**
     * Repository path of a REST path: "repository/a/b" gives "/a/b", "repository" and
     * "repository/" give "/".
     *
     * @throws RepositoryException (collection or document not found) for a path outside the repository
     */
    private static String toRepositoryPath(String restPath) throws RepositoryException {
        // The bare prefix "repository" stands for the root, as "repository/" does.
        if (restPath.equals(getRepositoryPath())) {
            return Path.SEPARATOR;
        }
        if (!restPath.startsWith(getRepositoryPathWithSlash())) {
            // The kind of not-found error follows the trailing slash, matching how getResource
            // tells collections from documents.
            throw new RepositoryException(restPath.endsWith("/") ? RepositoryException.COLLECTION_NOT_FOUND : RepositoryException.DOCUMENT_NOT_FOUND,
                    restPath);
        }
        // Cutting only the prefix keeps its slash: "repository/a/b" gives "/a/b".
        return restPath.substring(getRepositoryPath().length());
    }

    public static Collection getCollection(Session session, String restPath) throws RepositoryException {
        return session.getCollection(toRepositoryPath(restPath));
    }

    /**
     * @param cacheMeta passed on to {@link Session#getDocument(String, boolean)}
     */
    public static DocumentResource getDocument(Session session, String restPath, boolean cacheMeta) throws RepositoryException {
        return session.getDocument(toRepositoryPath(restPath), cacheMeta);
    }

    /**
     * The document at a REST path (its meta data not cached).
     */
    public static DocumentResource getDocumentResource(Session session, String restPath) throws RepositoryException {
        return session.getDocument(toRepositoryPath(restPath));
    }

    /**
     * A collection (path ending with '/') or a document.
     */
    public static Resource getResource(Session session, String restPath, boolean cacheMeta) throws RepositoryException {
        // The bare prefix has no trailing slash but is still the root collection.
        if (restPath.endsWith("/") || restPath.equals(getRepositoryPath())) {
            return getCollection(session, restPath);
        }
        return getDocument(session, restPath, cacheMeta);
    }

    /**
     * @return "repository/a/" for "repository/a/b" and for "repository/a/b/"
     */
    public static String getParentCollectionName(String restPath) {
        String p = restPath.endsWith("/") ? restPath.substring(0, restPath.length() - 1) : restPath;
        // "repository/a" gives "repository/". A path without any slash gives "".
        return p.substring(0, p.lastIndexOf('/') + 1);
    }

    private static String lastSegment(String restPath) {
        // "repository/a/b/" gives "b", the name a new collection or document is created under.
        String p = restPath.endsWith("/") ? restPath.substring(0, restPath.length() - 1) : restPath;
        return p.substring(p.lastIndexOf('/') + 1);
    }

    /**
     * Meta data of a revision of a resource, as stored (without the relations and other values
     * worked out when the meta is read in full).
     */
    public static Meta getMetaWithoutRelationships(Session session, String restPath, RestRevision revision) throws RepositoryException {
        return session.getMetaOnly(toRepositoryPath(restPath), revision.toRevisionHolder());
    }

    /**
     * Meta data of the resource behind a URL of this repository (see {@link #isLocalResource}); a
     * <code>revision</code> or <code>datetime</code> parameter of the URL selects the revision.
     */
    public static Meta getMetaWithoutRelationships(Session session, String url) throws MalformedURLException, RepositoryException {
        URL u = new URL(url);
        // Only URLs under one of this server's REST base URLs are accepted; other URLs throw
        // MalformedURLException.
        String base = getLocalBaseUrl(url);
        if (base == null) {
            throw new MalformedURLException(url);
        }
        // The part after the base URL is put behind the repository prefix. Any query is then cut
        // off, because the revision comes from the URL parameters instead.
        String restPath = getRepositoryPathWithSlash() + u.toExternalForm().substring(base.length());
        int query = restPath.indexOf('?');
        if (query >= 0) {
            restPath = restPath.substring(0, query);
        }
        Map params = getURLParameters(u);
        // Missing parameters are passed as null. RestRevision is built from whatever of the two
        // parameters is present.
        return getMetaWithoutRelationships(session, restPath,
                new RestRevision((String) params.get("revision"), (String) params.get("datetime")));
    }

    /**
     * @return whether the URL addresses a resource of this repository (through any of its REST base URLs)
     */
    public static boolean isLocalResource(String url) {
        return url != null && getLocalBaseUrl(url) != null;
    }

    private static String getLocalBaseUrl(String url) {
        // All four pairs of provider index (0, 1) and secure flag are tried. The first base URL
        // that is a prefix of the URL wins.
        for (int security = 0; security <= 1; security++) {
            for (int secure = 0; secure <= 1; secure++) {
                String base = PropertiesHelper.getBaseUrlForSecurityProvider(security, secure == 1);
                if (url.startsWith(base)) {
                    return base;
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ create / update

    /**
     * Creates the collection at a REST path ending with '/' in its existing parent collection.
     */
    public static Resource addCollection(Session session, String restPath, Meta meta, Descriptor descriptor) throws RepositoryException {
        Collection parent = getCollection(session, getParentCollectionName(restPath));
        String name = lastSegment(restPath);
        // Meta.IGNORE is compared by identity. With neither meta nor descriptor, the collection is
        // created without meta.
        if (meta == Meta.IGNORE && descriptor == null) {
            return parent.addCollection(name);
        }
        // A descriptor alone still needs a Meta to be carried in, so an empty one is made.
        Meta m = (meta == Meta.IGNORE ? new Meta() : meta);
        setDescriptor(m, descriptor);
        return parent.addCollection(name, m);
    }

    /**
     * Updates the meta data and/or descriptor of a collection. The given meta's values replace
     * those stored; values it does not carry are kept.
     */
    public static Resource updateCollection(Session session, String restPath, Meta meta, Descriptor descriptor, RestRevision revision) throws RepositoryException {
        Collection collection = getCollection(session, restPath);
        // The stored meta of the requested revision is the base. Only values the client gave
        // overwrite it.
        Meta m = collection.getMetaOnly(revision.toRevisionHolder());
        mergeMeta(m, meta);
        setDescriptor(m, descriptor);
        return collection.update(m);
    }

    /**
     * Creates the document at a REST path in its existing parent collection.
     */
    public static Resource addDocument(Session session, String restPath, Meta meta, Descriptor descriptor, DocumentData data) throws RepositoryException {
        Collection parent = getCollection(session, getParentCollectionName(restPath));
        Meta m = (meta == Meta.IGNORE ? new Meta() : meta);
        setDescriptor(m, descriptor);
        return parent.addDocument(lastSegment(restPath), m, data);
    }

    /**
     * Updates a document: its content (unless {@link DocumentData#IGNORE}), meta data and
     * descriptor. The given meta's values replace those stored; values it does not carry are kept.
     */
    public static Resource updateDocument(Session session, String restPath, Meta meta, Descriptor descriptor, DocumentData data, RestRevision revision) throws RepositoryException {
        DocumentResource document = getDocument(session, restPath, false);
        // With neither meta nor descriptor, IGNORE is passed on and the stored meta is not read or
        // changed.
        Meta m = Meta.IGNORE;
        if (meta != Meta.IGNORE || descriptor != null) {
            m = document.getMetaOnly(revision.toRevisionHolder());
            mergeMeta(m, meta);
            setDescriptor(m, descriptor);
        }
        // A set revision is passed on to the update, so the update is made against that revision.
        if (revision.isSet()) {
            return document.update(m, data, revision.toRevisionHolder());
        }
        return document.update(m, data);
    }

    private static void setDescriptor(Meta meta, Descriptor descriptor) {
        // A descriptor with no content is skipped, so the stored descriptor stays.
        if (descriptor != null && descriptor.getAny() != null) {
            SdmHelper.setDescriptor(meta, descriptor.getAny());
        }
    }

    /** Copies the values a client may set from <code>given</code> (unless IGNORE) to <code>stored</code>. */
    private static void mergeMeta(Meta stored, Meta given) {
        // IGNORE is compared by identity; it means the client sent no meta at all.
        if (given == Meta.IGNORE) {
            return;
        }
        if (given.getTitle() != null) {
            stored.setTitle(given.getTitle());
        }
        if (given.getDescription() != null) {
            stored.setDescription(given.getDescription());
        }
        if (given.getContentType() != null) {
            stored.setContentType(given.getContentType());
        }
        if (given.getOriginUrl() != null) {
            stored.setOriginUrl(given.getOriginUrl());
        }
        // Relations are added to those stored, not put in their place.
        Relation[] relations = given.getRelations();
        for (int i = 0; i < relations.length; i++) {
            stored.addRelation(relations[i]);
        }
        if (given.getExtensions() != null) {
            NodeList all = given.getExtensions().getAll();
            for (int i = 0; i < all.getLength(); i++) {
                // Only element nodes are set; text and comment nodes between them are skipped.
                if (all.item(i) instanceof Element) {
                    stored.setExtension((Element) all.item(i));
                }
            }
        }
    }

    /**
     * @return false when the operation carries nothing: no meta data, no descriptor, and no or empty content
     */
    public static boolean isOperationContentGiven(Meta meta, Descriptor descriptor, DocumentData data) {
        if (meta != Meta.IGNORE || descriptor != null) {
            return true;
        }
        // IGNORE, a null DocumentData and null content all count as no content.
        if (data == null || data == DocumentData.IGNORE || data.getData() == null) {
            return false;
        }
        Object content = data.getData();
        // A markable stream is checked for emptiness by reading one byte and resetting, so no
        // content is used up. A stream that cannot be marked is taken to be non-empty.
        if (content instanceof InputStream && ((InputStream) content).markSupported()) {
            InputStream in = (InputStream) content;
            try {
                in.mark(1);
                boolean empty = in.read() < 0;
                in.reset();
                return !empty;
            } catch (IOException e) {
                // When it cannot be checked, the content is taken to be given, so the operation is
                // not treated as empty.
                return true;
            }
        }
        return true;
    }

    // ------------------------------------------------------------------ Meta <-> REST meta data

    public static Metadata convertMeta2RestMeta(Meta meta, RestRevision revision) throws RepositoryException {
        Metadata md = new Metadata();
        md.setPath(meta.getPath());
        md.setCollection(meta.getCollection());
        if (meta.getType() != null) {
            // Every type other than COLLECTION is reported as a document.
            md.setType(meta.getType() == Resource.Type.COLLECTION ? ResourceType.collection : ResourceType.document);
        }
        md.setBinary(Boolean.valueOf(meta.isBinary()));
        md.setContentType(meta.getContentType());
        md.setOwner(meta.getOwner());
        md.setUuid(meta.getUuid());
        md.setDeleted(Boolean.valueOf(meta.isDeleted()));
        md.setTitle(meta.getTitle());
        md.setDescription(meta.getDescription());
        md.setOriginUrl(meta.getOriginUrl());

        Revision rev = meta.getRevision();
        if (rev != null) {
            org.ixretia.platform.rest.schema.model.xsd.Revision restRev = new org.ixretia.platform.rest.schema.model.xsd.Revision();
            restRev.setNumber(Integer.valueOf(rev.getNumber()));
            restRev.setTimestamp(rev.getTimestamp());
            restRev.setCreator(rev.getCreator());
            restRev.setLabel(rev.getLabel());
            md.setRevision(restRev);
        }

        Relation[] relations = meta.getRelations();
        if (relations.length > 0) {
            Relationship[] rs = new Relationship[relations.length];
            for (int i = 0; i < relations.length; i++) {
                rs[i] = new Relationship();
                rs[i].setSource(relations[i].getSource());
                rs[i].setTarget(relations[i].getTarget());
                rs[i].setType(relations[i].getType());
            }
            Relationships relationships = new Relationships();
            relationships.setRelationship(rs);
            md.setRelationships(relationships);
        }

        // the descriptor travels on its own (desc), the other extensions with the meta data
        MetaExtensions me = meta.getExtensions();
        if (me != null) {
            List elements = new ArrayList();
            NodeList all = me.getAll();
            for (int i = 0; i < all.getLength(); i++) {
                Node n = all.item(i);
                // The repository's own descriptor element is left out, because it is sent
                // separately as desc.
                if (n instanceof Element && !(REPOSITORY_NS.equals(n.getNamespaceURI()) && "descriptor".equals(n.getLocalName()))) {
                    elements.add(n);
                }
            }
            // An Extensions element is set only when at least one extension is left.
            if (!elements.isEmpty()) {
                Extensions extensions = new Extensions();
                extensions.setAny((Element[]) elements.toArray(new Element[elements.size()]));
                md.setExtensions(extensions);
            }
        }
        return md;
    }

    /**
     * Meta data a client sent: title, description, content type, origin URL, relations (targets
     * given as URLs under <code>baseUrlForRelations</code> become repository paths) and extensions.
     * Path, collection, owner, revision and flags are the repository's and are not taken.
     */
    public static Meta convertRestMeta2Meta(Session session, Metadata metadata, String baseUrlForRelations) throws RepositoryException {
        Meta meta = new Meta();
        meta.setTitle(metadata.getTitle());
        meta.setDescription(metadata.getDescription());
        meta.setContentType(metadata.getContentType());
        // A null origin URL leaves the Meta's own default in place.
        if (metadata.getOriginUrl() != null) {
            meta.setOriginUrl(metadata.getOriginUrl());
        }
        if (metadata.getRelationships() != null && metadata.getRelationships().getRelationship() != null) {
            Relationship[] rs = metadata.getRelationships().getRelationship();
            for (int i = 0; i < rs.length; i++) {
                // Both ends are converted, so a source under the base URL becomes a repository
                // path as well. Hrefs not under the base are kept unchanged.
                meta.addRelation(new Relation(relationPath(rs[i].getSource(), baseUrlForRelations),
                        relationPath(rs[i].getTarget(), baseUrlForRelations), rs[i].getType()));
            }
        }
        if (metadata.getExtensions() != null && metadata.getExtensions().getAny() != null) {
            Element[] any = metadata.getExtensions().getAny();
            for (int i = 0; i < any.length; i++) {
                meta.addExtension(any[i]);
            }
        }
        return meta;
    }

    private static String relationPath(String href, String base) {
        if (href != null && base != null && href.startsWith(base)) {
            return Path.SEPARATOR + href.substring(base.length());
        }
        return href;
    }

    /**
     * Sets the address and the operation URIs of a REST resource.
     *
     * @param path repository path ("/a/b", "/a/", "/" the root collection, "" the top-level collection)
     * @param revision current revision number of the resource
     */
    public static void setResourceAttributes(org.ixretia.platform.rest.schema.model.xsd.Resource resource, String baseUrl, String path, int revision) {
        // The top-level collection has no name and its href is the base URL itself.
        boolean topLevel = "".equals(path);
        boolean collection = topLevel || path.endsWith("/");
        String href = topLevel ? baseUrl : baseUrl + getRepositoryPath() + path;

        resource.setHref(href);
        resource.setName(topLevel ? "" : Path.getLastElement(path));
        resource.setType(collection ? ResourceType.collection : ResourceType.document);
        resource.setRevision(Integer.valueOf(revision));
        resource.setReadURI(href);
        resource.setViewURI(href + "?view");
        resource.setAclURI(href + "?acl");
        // The top level gets only the read, view and acl URIs.
        if (topLevel) {
            return;
        }
        String rev = "revision=" + revision;
        resource.setRevisionURI(href + "?" + rev);
        resource.setViewRevisionURI(href + "?view&" + rev);
        resource.setUpdateURI(href + "?update");
        resource.setPurgeURI(href + "?purge");
        // Only collections get a create URI. Only documents get the delete, undelete and
        // per-revision update and purge URIs.
        if (collection) {
            resource.setCreateURI(href + "?create");
        } else {
            resource.setUpdateRevisionURI(href + "?update&" + rev);
            resource.setDeleteURI(href + "?delete");
            resource.setDeleteRevisionURI(href + "?delete&" + rev);
            resource.setUndeleteURI(href + "?undelete");
            resource.setPurgeRevisionURI(href + "?purge&" + rev);
        }
    }

    // ------------------------------------------------------------------ references of published documents

    /**
     * @return the {@link ResourceReference}s (r:resourceReferences extension) of a document, or
     *         <code>null</code> when it has none
     */
    public static List getResourceReferences(Meta meta) throws RepositoryException {
        MetaExtensions me = meta.getExtensions();
        if (me == null) {
            return null;
        }
        // Only child elements named ResourceReference.ELEMENT_NAME are read; other children of the
        // wrapper are skipped.
        Element wrapper = me.getExtension(REPOSITORY_NS, ResourceReference.RESOURCE_REFERENCES);
        if (wrapper == null) {
            return null;
        }
        List refs = new ArrayList();
        for (Node n = wrapper.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && ResourceReference.ELEMENT_NAME.equals(n.getLocalName())) {
                ResourceReference ref = new ResourceReference();
                ref.fromXml((Element) n);
                refs.add(ref);
            }
        }
        // An empty list is returned as null, so callers have a single check for "no references".
        return refs.isEmpty() ? null : refs;
    }

    /** Absolute URL of a referenced resource, at the date of the requested revision when one is given. */
    private static String referenceUrl(ResourceReference ref, String base, RestRevision revision) {
        String url = base + ref.getHref();
        // The datetime is added only for references to the current revision. A reference fixed to
        // a revision keeps pointing at that revision.
        if (revision != null && revision.isSetDatetime() && ref.getRevision() == ResourceReference.CURRENT_REVISION) {
            // The datetime is joined with "&" when the href already has a query, otherwise with
            // "?".
            url += (url.indexOf('?') < 0 ? "?" : "&") + "datetime=" + revision.dateTimeString;
        }
        return url;
    }

    /**
     * Points the XPointer references of an XML document (e.g. schemaLocation attributes) at the
     * URLs of the referenced resources.
     *
     * @param refs the document's references, null when it has none
     */
    public static void resolveResourceDOMXPointer(List refs, Document doc, String base, RestRevision revision) throws RepositoryException {
        if (refs == null) {
            return;
        }
        for (Iterator i = refs.iterator(); i.hasNext();) {
            ResourceReference ref = (ResourceReference) i.next();
            String pointer = ref.getPointer();
            // doctype and offset pointers are handled by resolveResorceDOMGetDOCTYPE and
            // resolveResourceBinary, not as XPointers.
            if (pointer == null || pointer.startsWith(DOCTYPE_POINTER) || pointer.startsWith(OFFSET_POINTER)) {
                continue;
            }
            XPointerHelper.setValue(doc, pointer, referenceUrl(ref, base, revision));
        }
    }

    /**
     * @return [public id, system id URL] of the document type reference of an XML document, or
     *         <code>null</code> when it has none
     */
    public static String[] resolveResorceDOMGetDOCTYPE(List refs, String base, RestRevision revision) {
        // refs must not be null here, unlike in resolveResourceDOMXPointer. Only the first doctype
        // reference is used.
        for (Iterator i = refs.iterator(); i.hasNext();) {
            ResourceReference ref = (ResourceReference) i.next();
            String pointer = ref.getPointer();
            if (pointer != null && pointer.startsWith(DOCTYPE_POINTER)) {
                String publicId = pointer.substring(DOCTYPE_POINTER.length());
                // "doctype:" with nothing after it has no public id, which is reported as null.
                return new String[] {publicId.length() == 0 ? null : publicId, referenceUrl(ref, base, revision)};
            }
        }
        return null;
    }

    /**
     * Replaces the character ranges of the offset references ("offset:start=S end=E") of a text
     * document (e.g. a DTD) with the URLs of the referenced resources.
     */
    public static Reader resolveResourceBinary(List refs, Reader reader, String base, RestRevision revision) throws IOException {
        StringBuilder text = new StringBuilder();
        char[] buf = new char[4096];
        int n;
        // The whole text is read into memory, since offsets count characters from its start.
        while ((n = reader.read(buf)) >= 0) {
            text.append(buf, 0, n);
        }
        List<int[]> ranges = new ArrayList<int[]>();
        List<String> urls = new ArrayList<String>();
        for (Iterator i = refs.iterator(); i.hasNext();) {
            ResourceReference ref = (ResourceReference) i.next();
            String pointer = ref.getPointer();
            if (pointer == null || !pointer.startsWith(OFFSET_POINTER)) {
                continue;
            }
            int[] range = parseOffset(pointer.substring(OFFSET_POINTER.length()));
            // Ranges that cannot be parsed, are reversed, or run past the end of the text are
            // skipped without error.
            if (range != null && range[0] <= range[1] && range[1] <= text.length()) {
                int pos = 0;
                // The list is kept ordered by start, largest first. urls is inserted at the same
                // index, so both lists stay parallel.
                while (pos < ranges.size() && ranges.get(pos)[0] > range[0]) {
                    pos++;
                }
                ranges.add(pos, range);
                urls.add(pos, referenceUrl(ref, base, revision));
            }
        }
        // from the end, so earlier offsets stay valid
        for (int i = 0; i < ranges.size(); i++) {
            // replace(start, end, url) swaps the characters from start up to end, not including
            // end. For "start=40 end=52", characters 40 to 51 are replaced.
            text.replace(ranges.get(i)[0], ranges.get(i)[1], urls.get(i));
        }
        return new StringReader(text.toString());
    }

    /** "start=40 end=52" -> {40, 52} */
    private static int[] parseOffset(String spec) {
        int start = -1;
        int end = -1;
        // Parts other than start= and end= are ignored. A number that cannot be parsed makes the
        // whole spec invalid.
        String[] parts = spec.trim().split("\\s+");
        for (int i = 0; i < parts.length; i++) {
            try {
                if (parts[i].startsWith("start=")) {
                    start = Integer.parseInt(parts[i].substring(6));
                } else if (parts[i].startsWith("end=")) {
                    end = Integer.parseInt(parts[i].substring(4));
                }
            } catch (NumberFormatException e) {
                return null;
            }
        }
        // A missing or negative start or end gives null, so the reference is skipped.
        return start < 0 || end < 0 ? null : new int[] {start, end};
    }

    // ------------------------------------------------------------------ web UI

    /**
     * URL of the page of the web UI that shows a resource. No web UI is deployed with this
     * server, so there is none: the caller then redirects to the resource's REST view.
     */
    public static String getResourceWebUiURL(Session session, String restPath, RestRevision revision, URL requestUrl) {
        // The arguments are unused. Callers must handle the null.
        return null;
    }

    /**
     * Redirects the client to a URL.
     */
    public static void doSSORedirect(String url, OutputMessage outputMessage) {
        // 302 Found with a Location header. No body is written here.
        outputMessage.setStatusCode(302);
        outputMessage.setStringHeader("Location", url);
    }

    // ------------------------------------------------------------------ streams, debugging

    /**
     * Reads a stream to its end, dropping the content (e.g. a request body the operation ignores).
     */
    public static void readoutInputStream(InputStream in) {
        if (in == null) {
            return;
        }
        byte[] buf = new byte[4096];
        try {
            // The stream is read to its end but not closed; closing it stays with the caller.
            while (in.read(buf) >= 0) {
                // drop
            }
        } catch (IOException e) {
            // A failure is only logged at debug level, since the content is dropped anyway.
            cat.debug("Reading out the request body failed", e);
        }
    }

    /**
     * Logs a DOM document at debug level.
     */
    public static void dumpDOM(String message, Document doc) {
        // The check avoids turning the document into a string when debug logging is off.
        if (cat.isDebugEnabled()) {
            try {
                cat.debug(message + ": " + XMLUtils.domToString(doc));
            } catch (RepositoryException e) {
                cat.debug(message + ": (cannot be written) " + e.getMessage());
            }
        }
    }

    /**
     * The If-Modified-Since header of a request.
     */
    public static class IfModifiedSinceHeader {

        /** the header's time in milliseconds (whole seconds), or -1 when the request has none or it can't be read */
        private final long since;

        public IfModifiedSinceHeader(InputMessage inputMessage) throws IOException {
            // A null input message is treated like a request without the header.
            String value = inputMessage == null ? null : inputMessage.getStringHeader("If-Modified-Since");
            long time = -1;
            if (value != null) {
                // This is the HTTP date form, e.g. "Sun, 06 Nov 1994 08:49:37 GMT". Locale.US
                // makes day and month names parse as English whatever the default locale is.
                SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("GMT"));
                try {
                    time = format.parse(value.trim()).getTime();
                } catch (ParseException e) {
                    // A date that cannot be parsed is ignored, so the full answer is sent.
                    cat.debug("Ignoring If-Modified-Since header " + value);
                }
            }
            this.since = time;
        }

        /**
         * @param lastModified time of the last change of the answer, in milliseconds
         * @return whether the client's copy is current (HTTP dates have whole seconds)
         */
        public boolean canReturnNotModified(long lastModified) {
            // Both times are cut to whole seconds. lastModified 1500 ms against since 1000 ms
            // gives 1 <= 1, so the client's copy counts as current.
            return since >= 0 && lastModified / 1000 <= since / 1000;
        }
    }
}
