package com.ixretia.platform.sdm;

import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.Collection;
import com.ixretia.platform.DocumentData;
import com.ixretia.platform.DocumentResource;
import com.ixretia.platform.Meta;
import com.ixretia.platform.MetaExtensions;
import com.ixretia.platform.Path;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Resource;
import com.ixretia.platform.Session;
import com.ixretia.platform.rest.service.RestHelper;
import com.ixretia.platform.rest.service.RestRevision;
import com.ixretia.platform.sdm.xsd.Annotation;
import com.ixretia.platform.sdm.xsd.Annotations;
import com.ixretia.platform.sdm.xsd.ArtifactDescriptor;
import com.ixretia.platform.utils.ArtifactCategoryUtils;
import com.ixretia.platform.utils.NamespaceMap;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLUtils;

import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.dom.DOMSource;

import org.ixretia.platform.ClientExceptionCodes;
import org.ixretia.platform.sdm.SdmArtifactDescriptor;
import org.ixretia.platform.sdm.SdmClient;
import org.ixretia.platform.sdm.xsd.artifact.Artifact;
import org.ixretia.platform.sdm.xsd.group.DescriptionGroup;
import org.ixretia.platform.sdm.xsd.group.NameGroup;
import org.ixretia.platform.sdm.xsd.group.PropertyGroup;
import org.ixretia.platform.sdm.xsd.property.Description;
import org.ixretia.platform.sdm.xsd.property.Name;
import org.ixretia.platform.sdm.xsd.property.type.CategoryPropertyType;
import org.ixretia.platform.sdm.xsd.property.type.DocumentRelationshipPropertyType;
import org.ixretia.platform.sdm.xsd.property.type.PlainTextPropertyType;
import org.ixretia.platform.sdm.xsd.property.type.TextPropertyType;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Helper class for placing and reading SDM descriptors in Meta.
 */
public class SdmHelper {

    /**
     * Descriptor qname.
     */
    public static final QName DESCRITOR_META_QNAME = new QName("http://ixretia.com/2005/05/repository", "descriptor");

    private static final String PROVIDED_BY_GROUP = "ProvidedByGroup";

    private static final String PROVIDED_BY = "ProvidedBy";

    private static final String JOB_ROLES_TAXONOMY_PROVIDER_CATEGORY = "provider";

    /**
     * Gets resource meta descriptor as element.
     *
     * @return descriptor.
     * @throws RepositoryException if repository error occur.
     */
    public static Element getDescriptorAsElement(Session session, String resourcePath) throws RepositoryException {
        // A path ending in "/" is a collection, anything else a document; the same rule is used
        // wherever a path is resolved here.
        return getDescriptorAsElement(
                    resourcePath.endsWith("/") ? (Resource) session.getCollection(resourcePath)
                        : (Resource) session.getDocument(resourcePath)
                );
    }

    /**
     * Gets resource meta descriptor as stream.
     *
     * @return descriptor.
     * @throws RepositoryException if repository error occur.
     */
    public static InputStream getDescriptorAsStream(Session session, String resourcePath) throws RepositoryException {
        return getDescriptorAsStream(
                    resourcePath.endsWith("/") ? (Resource) session.getCollection(resourcePath)
                        : (Resource) session.getDocument(resourcePath)
                );
    }

    /**
     * Gets resource meta descriptor as element.
     *
     * @return descriptor.
     * @throws RepositoryException if repository error occur.
     */
    public static Element getDescriptorAsElement(Resource resource) throws RepositoryException {
        Meta meta = resource.getMeta();
        return getDescriptorAsElement(meta);
    }

    /**
     * Gets resource meta descriptor as stream.
     *
     * @return descriptor.
     * @throws RepositoryException if repository error occur.
     */
    public static InputStream getDescriptorAsStream(Resource resource) throws RepositoryException {
        Meta meta = resource.getMeta();
        return getDescriptorAsStream(meta);
    }

    /**
     * Gets Meta descriptor element (descriptor is preserved from Meta extensions).
     *
     * @return Descriptor or null if not found.
     */
    public static Element getDescriptorAsElement(Meta meta) {
        MetaExtensions metaExtensions = meta.getExtensions();
        if(metaExtensions == null)
            return null;
        Element e = metaExtensions.getExtension(SdmHelper.DESCRITOR_META_QNAME.getNamespaceURI(), SdmHelper.DESCRITOR_META_QNAME.getLocalPart());
        if(e == null)
            return null;
        // Only the first element child counts; text, whitespace and comment nodes before it are
        // skipped, and any later element children are ignored.
        for(Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if(n.getNodeType() == Node.ELEMENT_NODE) {
                Document doc = RestHelper.newDocument();
                // The descriptor is imported into a fresh document so the caller gets a standalone
                // element that can be changed without touching the meta extension.
                Element retEl = (Element)doc.importNode(n, true);
                doc.appendChild(retEl);
                // Namespaces declared on ancestors of the stored descriptor are not carried over
                // by importNode, so they are added to the copy's root to keep prefixed content
                // resolvable once it is detached.
                copyNamespaces(retEl, (Element)n);
                return retEl;
            }
        }
        return null;
    }

    /**
     * Declares on the target every in-scope prefix of the source's ancestors that the target does
     * not already declare itself, so existing declarations on the target keep their values.
     */
    private static void copyNamespaces(Element target, Element source) {
        NamespaceMap currentNamespaces = XMLUtils.extractNamespaces(target);
        NamespaceMap namespaceMap = XMLUtils.extractParentNamespaces(source);

        // avoid overriding existing namespace declarations
        for (Iterator i = namespaceMap.entrySet().iterator() ; i.hasNext() ; ) {
            Map.Entry entry = (Map.Entry)i.next();
            String prefix = (String)entry.getKey();
            String uri = (String)entry.getValue();
            // A null prefix, which stands for the default namespace, is never copied.
            if (prefix != null && !currentNamespaces.containsKey(prefix)) {
                // The namespace map may hold keys with or without the "xmlns" prefix; both shapes
                // end up as an "xmlns:prefix" attribute in the XMLNS namespace.
                if (!prefix.startsWith("xmlns"))
                    prefix = "xmlns:" + prefix;
                target.setAttributeNS("http://www.w3.org/2000/xmlns/", prefix, uri);
            }
        }
    }

    /**
     * Gets Meta descriptor as stream (descriptor is preserved from Meta extensions).
     *
     * @return Descriptor stream (can be null if descriptor is not found).
     * @throws RepositoryException if repository error occur.
     */
    public static InputStream getDescriptorAsStream(Meta meta) throws RepositoryException {
        Element el = getDescriptorAsElement(meta);
        // No descriptor gives a null stream, not an empty one, so callers must check for null.
        if(el == null) {
            return null;
        } else {
            Properties oformat = new Properties();
            oformat.put(OutputKeys.MEDIA_TYPE, RestHelper.getMimeType("text/xml"));
            oformat.put(OutputKeys.ENCODING, "utf-8");
            // The output has no XML declaration, so the stream holds just the descriptor element,
            // encoded as UTF-8.
            oformat.put(OutputKeys.OMIT_XML_DECLARATION, "yes");
            oformat.put(OutputKeys.METHOD, "xml");
            try {
                return RestHelper.getDOMStream(new DOMSource(el), oformat);                
            } catch (Exception e) {
                throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, e);
            }
        }
    }

    /**
     * Sets resource meta descriptor as element.
     *
     * @param descriptorElement descriptor.
     * @throws RepositoryException if repository error occur.
     */
    public static void setDescriptor(Session session, String resourcePath, Element descriptorElement) throws RepositoryException {
        setDescriptor(session, resourcePath, descriptorElement, DocumentData.IGNORE);
    }

    /**
     * Sets resource meta descriptor as element (and updates document data).
     *
     * @param descriptorElement descriptor.
     * @param documentData document data.
     * @throws RepositoryException if repository error occur.
     */
    public static void setDescriptor(Session session, String resourcePath, Element descriptorElement, DocumentData documentData) throws RepositoryException {
        Resource resource =
                resourcePath.endsWith("/") ? (Resource) session.getCollection(resourcePath)
                    : (Resource) session.getDocument(resourcePath);
        setDescriptor(resource, descriptorElement, documentData);
    }

    /**
     * Sets resource meta descriptor as stream.
     *
     * @param descriptorIS descriptor.
     * @throws RepositoryException if repository error occur.
     */
    public static void setDescriptor(Session session, String resourcePath, InputStream descriptorIS) throws RepositoryException {
        setDescriptor(session, resourcePath, descriptorIS, DocumentData.IGNORE);
    }

    /**
     * Sets resource meta descriptor as stream (and updates document data).
     *
     * @param descriptorIS descriptor.
     * @param documentData document data.
     * @throws RepositoryException if repository error occur.
     */
    public static void setDescriptor(Session session, String resourcePath, InputStream descriptorIS, DocumentData documentData) throws RepositoryException {
        Resource resource =
                resourcePath.endsWith("/") ? (Resource) session.getCollection(resourcePath)
                    : (Resource) session.getDocument(resourcePath);
        setDescriptor(resource, descriptorIS, documentData);
    }    
    
    /**
     * Sets resource meta descriptor as element.
     *
     * @param descriptorElement descriptor.
     * @throws RepositoryException if repository error occur.
     */
    public static void setDescriptor(Resource resource, Element descriptorElement) throws RepositoryException {
        setDescriptor(resource, descriptorElement, DocumentData.IGNORE);
    }    
    
    /**
     * Sets resource meta descriptor as element (and updates document data).
     *
     * @param descriptorElement descriptor.
     * @param documentData document data.
     * @throws RepositoryException if repository error occur.
     */
    public static void setDescriptor(Resource resource, Element descriptorElement,  DocumentData documentData) throws RepositoryException {
        Meta meta = resource.getMeta();
        setDescriptor(meta, descriptorElement);
        // Documents are updated together with their data, while collections have no data to
        // update. In both cases the revision number read from the meta is passed along with the
        // update.
        if(resource instanceof DocumentResource)
            ((DocumentResource) resource).update(meta, documentData, meta.getRevision().getNumber());
        else
            resource.update(meta, meta.getRevision().getNumber());
    }    

    /**
     * Sets resource meta descriptor as stream.
     *
     * @param descriptorIS descriptor.
     * @throws RepositoryException if repository error occur.
     */
    public static void setDescriptor(Resource resource, InputStream descriptorIS) throws RepositoryException {
        setDescriptor(resource, descriptorIS, DocumentData.IGNORE);
    }

    /**
     * Sets resource meta descriptor as stream (and updates document data).
     *
     * @param descriptorIS descriptor.
     * @param documentData document data.
     * @throws RepositoryException if repository error occur.
     */
    public static void setDescriptor(Resource resource, InputStream descriptorIS, DocumentData documentData) throws RepositoryException {
        Meta meta = resource.getMeta();
        setDescriptor(meta, descriptorIS);
        if(resource instanceof DocumentResource)
            ((DocumentResource) resource).update(meta, documentData, meta.getRevision().getNumber());
        else
            resource.update(meta, meta.getRevision().getNumber());
    }    
    
    /**
     * Sets Meta descriptor as element (descriptor is preserved as Meta extension).
     *
     * @param meta Meta to add element to.
     * @param descriptorElement Descriptor to set.
     */
    public static void setDescriptor(Meta meta, Element descriptorElement) {
        addDescriptor2Meta(meta, descriptorElement);
    }

    /**
     * Sets Meta descriptor as document (descriptor is preserved as Meta extension).
     *
     * @param meta Meta to add descriptor document to.
     * @param descriptorDoc Descriptor document to set.
     */
    public static void setDescriptor(Meta meta, Document descriptorDoc) {
        // A null document clears the descriptor the same way as a null element does.
        setDescriptor(meta, descriptorDoc == null ? (Element)null : descriptorDoc.getDocumentElement());
    }

    /**
     * Sets Meta descriptor as stream (descriptor is preserved as Meta extension).
     *
     * @param meta Meta to add stream to.
     * @param descriptorInputStream Descriptor stream to set (null to unset).
     * @throws RepositoryException if repository error occur.
     */
    public static void setDescriptor(Meta meta, InputStream descriptorInputStream) throws RepositoryException {
        // A null stream unsets the descriptor rather than failing.
        if(descriptorInputStream == null) {
            setDescriptor(meta, (Element)null);
        } else {
            Document doc;
            try {
                doc = RestHelper.newDocument(descriptorInputStream);                
            } catch (Exception e) {
                throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, e);
            }
            setDescriptor(meta, doc.getDocumentElement());
        }
    }    
    
    private static void addDescriptor2Meta(Meta meta, Element descriptorElement) {
        // Meta.IGNORE is a shared marker and is not written to; a fresh Meta is used instead, but
        // that Meta is never returned, so the caller does not see the descriptor in this case.
        if(meta == Meta.IGNORE)
            meta = new Meta();
        if(meta.getExtensions() != null) {
            MetaExtensions metaExtensions = meta.getExtensions();
            
            // remove all existing descriptor extensions unless the given element is already present
            while(true) {
            
                Element e = metaExtensions.getExtension(SdmHelper.DESCRITOR_META_QNAME.getNamespaceURI(), SdmHelper.DESCRITOR_META_QNAME.getLocalPart());
                if(e == null)
                    break;

                NodeList oldDescriptor = e.getChildNodes();
                for(int i = 0; i < oldDescriptor.getLength(); i++) {
                    // The given element is already the child of an existing descriptor extension,
                    // so the meta is left exactly as it is; removing that extension first would
                    // detach the very element being set.
                    if(oldDescriptor.item(i) == descriptorElement)
                        return;
                }
                // Loops until no descriptor extension remains, so duplicate descriptor extensions
                // are all removed before the single new one is added.
                metaExtensions.removeExtension(e);
            }
        }

        Document doc = RestHelper.newDocument();
        // The wrapper is always built with the "r" prefix and declares it explicitly, so the
        // serialized extension does not depend on the namespace context of the caller's document.
        Element e = doc.createElementNS(SdmHelper.DESCRITOR_META_QNAME.getNamespaceURI(), "r:" + SdmHelper.DESCRITOR_META_QNAME.getLocalPart());
        e.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:r", SdmHelper.DESCRITOR_META_QNAME.getNamespaceURI());
        doc.appendChild(e);
        // A null descriptor still adds an empty wrapper extension, so "unset" leaves a descriptor
        // element with no child element; the readers treat that the same as no descriptor.
        if(descriptorElement != null) {
            // The descriptor is deep-copied into the new document, so later changes to the
            // caller's element do not reach the meta.
            Node descEl = doc.importNode(descriptorElement, true);
            e.appendChild(descEl);
            meta.addExtension(e);
        } else {
            meta.addExtension(e);
        }
    }

    // ------------------------------------------------------------------------------------------------------------
    // --- methods for manipulation with SDM artifacts ---
    // ------------------------------------------------------------------------------------------------------------

    /**
     * Creates an artifact.
     *
     * @param session current session with user.
     * @param resourceName name of new resource.
     * @param artifact artifact to be created.
     *
     * @return path of new artifact in repository.
     *
     * @throws RepositoryException
     */
    public static String createArtifact(Session session, String resourceName, Artifact artifact) throws RepositoryException {
        return createArtifact(session, resourceName, artifact, DocumentData.IGNORE);
    }

    /**
     * Creates an artifact.
     *
     * @param session current session with user.
     * @param artifact artifact to be created.
     *
     * @return path of new artifact in repository.
     *
     * @throws RepositoryException
     */
    public static String createArtifact(Session session, Artifact artifact) throws RepositoryException {
        return createArtifact(session, artifact, DocumentData.IGNORE);
    }

    /**
     * Creates an artifact.
     *
     * @param session current session with user.
     * @param artifact artifact to be created.
     * @param documentData document (data) to be created along with artifact.
     *
     * @return path of new artifact in repository.
     *
     * @throws RepositoryException
     */
    public static String createArtifact(Session session, Artifact artifact, DocumentData documentData) throws RepositoryException {
        return createArtifact(session, null, artifact, documentData);
    }

    /**
     * Creates an artifact.
     *
     * @param session current session with user.
     * @param resourceName name of new resource (null to generate one).
     * @param artifact artifact to be created.
     * @param documentData document (data) to be created along with artifact.
     *
     * @return path of new artifact in repository.
     *
     * @throws RepositoryException
     */
    public static String createArtifact(Session session, String resourceName, Artifact artifact, DocumentData documentData) throws RepositoryException {
        Document doc;
        try {
            doc = SdmClient.serializeArtifactToDom(artifact);
        } catch(Exception e) {
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }

        // The target collection comes from the artifact class's descriptor. For example, a
        // collection "services" with no resource name gives the repository path followed by
        // "/services/" and then a generated document name.
        String collectionPath = "/" + SdmClient.getArtifactDescriptor(artifact.getClass()).collection + "/";
        String docPath;
        if(resourceName == null) {        
            Collection col = session.getCollection(collectionPath);
            // The generated name comes from the collection's own UID generator; that is the only
            // reason the collection is fetched.
            docPath = RestHelper.getRepositoryPath() + collectionPath + col.getUidGenerator().getNextDocumentName("", "");
        } else {
            docPath = RestHelper.getRepositoryPath() + collectionPath + resourceName;
        }

        Meta meta = new Meta();
        // The descriptor is stored in a fresh Meta, so the new resource starts with no other meta
        // values from the caller.
        SdmHelper.setDescriptor(meta, doc.getDocumentElement());

        Resource res = RestHelper.addDocument(session, docPath, meta, null, documentData);
        return res.getPath();
    }

    /**
     * Checks if the artifact exists in repository.
     *
     * @param session repository session.
     * @param localUri relative URI from base.
     *
     * @return true if the artifact for localUri exists.
     *
     * @throws RepositoryException
     */
    public static boolean containsArtifact(Session session, String localUri) throws RepositoryException {
        // strip out query part
        int i = localUri.indexOf("?");
        // Anything from "?" on, such as a revision parameter, is dropped before the existence
        // check. Only the current state is checked, whatever revision was asked for.
        if(i >= 0)
            localUri = localUri.substring(0, i);
        return session.containsDocument(localUri);
    }

    /**
     * Gets artifact for uri.
     *
     * @param session current session with user.
     * @param localUri relative URI from base.
     *
     * @return artifact for uri.
     *
     * @throws RepositoryException
     */
    public static Artifact getArtifact(Session session, String localUri) throws RepositoryException {
        try {
            // The revision is read from the full URI before the query is stripped; if there is no
            // revision parameter it is null, and that null is handed to RestRevision.
            String revision = (String)RestHelper.getURIParameters(new URI(localUri)).get("revision");

            // strip out query part
            int i = localUri.indexOf("?");
            if(i >= 0)
                localUri = localUri.substring(0, i);

            String path = Path.normalize(localUri);

            Meta meta;
            // The path is normalized first, so the trailing-slash test that picks collection or
            // document runs on the cleaned-up path.
            if(path.endsWith("/")) {
                Collection col = session.getCollection(path);
                meta = col.getMeta(new RestRevision(revision, null).number);
            } else {
                meta = session.getMeta(path, new RestRevision(revision, null).number);
            }
            Element descriptorElement = SdmHelper.getDescriptorAsElement(meta);
            if(descriptorElement == null) {
                return null;
            } else {
                return SdmClient.deserializeArtifact(descriptorElement);
            }
        } catch(RepositoryException e) {
            throw e;
        } catch(Exception e) {
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }
    }

    /**
     * Gets artifact from meta descriptor.
     *
     * @param meta Meta to get the artifact for.
     *
     * @return artifact stored in meta.
     *
     * @throws RepositoryException
     */
    public static Artifact getArtifact(Meta meta) throws RepositoryException {
        try
        {
            // A missing descriptor gives a null element here, and that null is handed straight to
            // deserializeArtifact without a check.
            Element element = getDescriptorAsElement(meta);
            return SdmClient.deserializeArtifact(element);
        }
        catch(Exception e)
        {
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }


    }

    /**
     * Updates the artifact in repository.
     *
     * @param session current session with user.
     * @param artifact artifact to be updated.
     *
     * @throws RepositoryException
     */
    public static void updateArtifact(Session session, Artifact artifact) throws RepositoryException {
        updateArtifact(session, artifact, DocumentData.IGNORE);
    }

    /**
     * Updates the artifact in repository and updates document data along with artifact.
     *
     * @param session current session with user.
     * @param artifact artifact to be updated.
     * @param documentData document (data) to be updated along with artifact.
     *
     * @throws RepositoryException
     */
    public static void updateArtifact(Session session, Artifact artifact, DocumentData documentData) throws RepositoryException {
        String base = artifact.getBase();
        String href = artifact.getHref();
        // The artifact's href is made relative by stripping its base, so it can be used as a
        // session path. If the base is null or does not prefix the href, the href is used as it
        // is.
        if(base != null && href.startsWith(base))
            href = href.substring(base.length());
        try {
            SdmHelper.setDescriptor(session, href, SdmClient.serializeArtifactToDom(artifact).getDocumentElement(), documentData);
        } catch(RepositoryException e) {
            throw e;
        } catch(Exception e) {
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }
    }

    /**
     * Gets property of artifact.
     *
     * @param artifact artifact to get the property value.
     * @param propertyName name of property to get.
     *
     * @return the value of property.
     *
     * @throws RepositoryException
     */
    public static Object getProperty(Artifact artifact, String propertyName) throws RepositoryException {
        try {
            // Properties are reached by JavaBean naming. For example, "NameGroup" resolves to
            // getNameGroup() with no arguments.
            Method m = artifact.getClass().getMethod("get" + propertyName, (Class[])null);
            return m.invoke(artifact, (Object[])null);
        } catch(Exception e) {
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }
    }

    /**
     * Sets property of artifact.
     *
     * @param artifact artifact to be modified.
     * @param propertyName property name.
     * @param value new value of property.
     *
     * @throws RepositoryException
     */
    public static void setProperty(Artifact artifact, String propertyName, Object value) throws RepositoryException {
        try {
            // The setter is matched on the exact runtime class of the value, so a subclass value
            // or a setter that takes an interface type is not found. A null value throws here and
            // is wrapped.
            Method m = artifact.getClass().getMethod("set" + propertyName, new Class[]{value.getClass()});
            m.invoke(artifact, new Object[]{value});
        } catch(Exception e) {
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }
    }

    /**
     * Gets all category properties from artifact
     * @param artifact
     * @return values of all category properties of the artifact
     */
    public static Set<CategoryPropertyType> getCategoryPropertyValues(Artifact artifact) throws RepositoryException {
        Map<String,Boolean> categoryPropertyNames=ArtifactCategoryUtils.getCategoryPropertyNames(artifact);
        return ArtifactCategoryUtils.getPropertiesValues(artifact, categoryPropertyNames);
    }

    public static String getArtifactType(Meta meta) {
        Element descriptorAsElement = getDescriptorAsElement(meta);
        // Throws NullPointerException when the meta has no descriptor.
        return descriptorAsElement.getLocalName();
    }

    /**
     * Gets artifact type URN.
     *
     * @param artifactClass artifact class.
     *
     * @return artifact type URN.
     *
     * @throws RepositoryException
     */
    public static String getArtifactTypeURN(Class artifactClass) throws RepositoryException {
        SdmArtifactDescriptor artifactDescriptor = SdmClient.getArtifactDescriptor(artifactClass);
        if(artifactDescriptor == null || artifactDescriptor.urn == null)
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, RepositoryBundle.getString("com.ixretia.platform.sdm.SdmHelper.UnknownArtiTypeUrn", artifactClass));
        return artifactDescriptor.urn;
    }

    /**
     * Gets property group relation list.
     *
     * @param artifact artifact.
     * @param groupPropertyName group property name.
     * @param returnDeleted return also deleted relations flag.
     *
     * @return List of Strings (contents of href attribute of the DocRelPropType objects)
     *
     * @throws RepositoryException if repository error occur.
     */
    public static List getPropertyGroup(Artifact artifact, String groupPropertyName, boolean returnDeleted) throws RepositoryException {
        // Group properties must end in "Group"; the inner array property name is derived by
        // dropping that suffix. For example, "ProvidedByGroup" becomes "ProvidedBy".
        if(!groupPropertyName.endsWith("Group"))
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, RepositoryBundle.getString("com.ixretia.platform.sdm.SdmHelper.NongroupProp", groupPropertyName));

        LinkedList l = new LinkedList();

        PropertyGroup pg = (PropertyGroup)getProperty(artifact, groupPropertyName);
        // A missing group gives an empty, changeable list, never null, so the add and remove
        // helpers can work on it directly.
        if(pg == null)
            return l;

        String propName = groupPropertyName.substring(0, groupPropertyName.length() - "Group".length());
        try {
            Method m = pg.getClass().getMethod("get" + propName, (Class[])null);
            DocumentRelationshipPropertyType[] rels = (DocumentRelationshipPropertyType[])m.invoke(pg, (Object[])null);
            for(int i = 0; rels != null && i < rels.length; i++) {
                DocumentRelationshipPropertyType rel = rels[i];
                // Entries flagged as deleted are skipped unless requested. Deleted entries are
                // therefore dropped the next time the group is written back through
                // setPropertyGroup.
                if(returnDeleted || (!returnDeleted && !SdmHelper.isDeleted(rel))) {
                    // Hrefs come back with a leading slash, so they can be compared with the
                    // "/"-prefixed paths built by the add and remove helpers.
                    String href = SdmHelper.referencePath2path(rel.getHref());
                    l.add(href);
                }
            }
            return l;
        }
        catch(Exception e) {
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }
    }

    /**
     * Sets property group relation list.
     *
     * @param artifact artifact.
     * @param groupPropertyName group property name.
     * @param relList relation list.
     *
     * @throws RepositoryException if repository error occur.
     */
    public static void setPropertyGroup(Artifact artifact, String groupPropertyName, List relList) throws RepositoryException {
        if(!groupPropertyName.endsWith("Group"))
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, RepositoryBundle.getString("com.ixretia.platform.sdm.SdmHelper.NongroupProp", groupPropertyName));

        Method mget;
        try {
            mget = artifact.getClass().getMethod("get" + groupPropertyName, (Class[])null);

            PropertyGroup pg = (PropertyGroup)mget.invoke(artifact, (Object[])null);
            if(pg == null)
            {
                Class retType = mget.getReturnType();
                // A missing group is created through the no-argument constructor of the getter's
                // declared return type, so that type must be concrete.
                pg = (PropertyGroup)retType.newInstance();
            }

            String propName = groupPropertyName.substring(0, groupPropertyName.length() - "Group".length());
            Method mget2 = pg.getClass().getMethod("get" + propName, (Class[])null);
            // The array is built with the runtime component type of the getter, so the setter
            // found below accepts it even when the element type is a subclass.
            Class componentType = mget2.getReturnType().getComponentType();
            DocumentRelationshipPropertyType[] rels =
                (DocumentRelationshipPropertyType[])Array.newInstance(componentType, relList.size());
            int i = 0;
            for(Iterator it = relList.iterator(); it.hasNext();)
            {
                String rel = (String)it.next();
                rels[i] = (DocumentRelationshipPropertyType)componentType.newInstance();
                // Hrefs are stored without leading slashes, the reverse of what getPropertyGroup
                // returns.
                rels[i++].setHref(path2referencePath(rel));
            }

            Method mset2 = pg.getClass().getMethod("set" + propName, new Class[]{mget2.getReturnType()});
            mset2.invoke(pg, new Object[]{rels});
            setProperty(artifact, groupPropertyName, pg);
        } catch(RepositoryException e) {
            throw e;
        } catch(Exception e) {
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }
    }

    /**
     * Gets property group relation list with added revision number.
     *
     * @param session authorized session.
     * @param artifact artifact.
     * @param groupPropertyName group property name.
     * @param returnDeleted return also deleted relations flag.
     *
     * @return List of Strings (contents of href attribute of the DocRelPropType objects with added revision number if the revision number wasn't present)
     *
     * @throws RepositoryException if repository error occurs.
     */
    public static List getPropertyGroupResolved(Session session, Artifact artifact, String groupPropertyName, boolean returnDeleted) throws RepositoryException {
        List refs = getPropertyGroup(artifact, groupPropertyName, returnDeleted);
        List retRefs = new LinkedList();
        try {
            for(Iterator it = refs.iterator(); it.hasNext();) {
                String href = (String)it.next();
                String revisionStr = (String)RestHelper.getURIParameters(new URI(href)).get("revision");
                // A non-numeric revision parameter throws NumberFormatException, which is not
                // wrapped; only a URI syntax error becomes INVALID_RELATION.
                int revision = revisionStr == null ? 0 : Integer.parseInt(revisionStr);
                int idx = href.indexOf('?');
                // An index of 0 is left alone on purpose: the check uses "> 0", so a reference
                // that starts with "?" keeps it.
                if(idx > 0)
                    href = href.substring(0, idx);
                if(revisionStr == null) {
                    // References without a revision are pinned to the latest revision. For
                    // example, "/a/b" becomes "/a/b?revision=7" when the last revision is 7.
                    Meta metaOnly = session.getMetaOnly(href, 0);
                    revision = metaOnly.getLastRevisionNumber();
                }
                retRefs.add(href + "?" + "revision" + "=" + revision);
            }
            return retRefs;
        } catch(URISyntaxException e) {
            throw new RepositoryException(RepositoryException.INVALID_RELATION, e);
        }
    }
    
    public static boolean addProvidedByPathToPropertyGroup(Artifact artifact, String path) throws RepositoryException
    {
        List oldRels = getPropertyGroup(artifact, PROVIDED_BY_GROUP, false);
        // Normalized to "/"-prefixed form so the contains check matches the entries returned by
        // getPropertyGroup. For example, "//x/y" becomes "/x/y".
        path = "/" + path2referencePath(path);
        if(!oldRels.contains(path))
        {
            oldRels.add(path);
            Method mget;
            try
            {
                mget = artifact.getClass().getMethod("get" + PROVIDED_BY_GROUP, (Class[])null);

                PropertyGroup pg = (PropertyGroup)mget.invoke(artifact, (Object[])null);
                if(pg == null)
                {
                    Class retType = mget.getReturnType();
                    pg = (PropertyGroup)retType.newInstance();
                }

                Method mget2 = pg.getClass().getMethod("get" + PROVIDED_BY, (Class[])null);
                Class componentType = mget2.getReturnType().getComponentType();
                DocumentRelationshipPropertyType[] existingRels =
                    (DocumentRelationshipPropertyType[])mget2.invoke(pg, (Object[])null);
                int existingCount = existingRels == null ? 0 : existingRels.length;
                DocumentRelationshipPropertyType[] newRels =
                    (DocumentRelationshipPropertyType[])Array.newInstance(componentType, existingCount + 1);
                // Existing entries, including deleted ones, are kept as they are; only the newly
                // added relation gets the provider use type.
                for(int i = 0; i < existingCount; i++)
                    newRels[i] = existingRels[i];
                newRels[existingCount] = (DocumentRelationshipPropertyType)componentType.newInstance();
                newRels[existingCount].setUseType(JOB_ROLES_TAXONOMY_PROVIDER_CATEGORY);
                newRels[existingCount].setHref(path2referencePath(path));

                Method mset2 = pg.getClass().getMethod("set" + PROVIDED_BY, new Class[]{mget2.getReturnType()});
                mset2.invoke(pg, new Object[]{newRels});
                setProperty(artifact, PROVIDED_BY_GROUP, pg);
            } catch(RepositoryException e)
            {
                throw e;
            } catch(Exception e)
            {
                throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
            }
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Adds relation to property group.
     *
     * @param artifact Artifact to modify.
     * @param groupPropertyName group property name (ending with "Group").
     * @param path Path of relation.
     *
     * @return true if the relation was added (i.e. was not in group yet).
     *
     * @throws RepositoryException
     */
    public static boolean addPathToPropertyGroup(Artifact artifact, String groupPropertyName, String path) throws RepositoryException {
        List rels = getPropertyGroup(artifact, groupPropertyName, false);
        // Paths are normalized to a single leading slash, so "a/b" and "/a/b" count as the same
        // relation and are not added twice.
        path = "/" + path2referencePath(path);
        if(!rels.contains(path)) {
            rels.add(path);
            setPropertyGroup(artifact, groupPropertyName, rels);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Removes relation from property group.
     *
     * @param artifact Artifact to modify.
     * @param groupPropertyName group property name (ending with "Group").
     * @param path Path of relation.
     *
     * @return true if the relation was removed (false if it was not in the group).
     *
     * @throws RepositoryException
     */
    public static boolean removePathFromPropertyGroup(Artifact artifact, String groupPropertyName, String path)
        throws RepositoryException {
        List rels = getPropertyGroup(artifact, groupPropertyName, false);
        path = "/" + path2referencePath(path);
        // List.remove removes only the first equal entry; any other copies stay and are written
        // back.
        if(rels.remove(path)) {
            setPropertyGroup(artifact, groupPropertyName, rels);
            return true;
        } else {
            return false;
        }
    }

    // ------------------------------------------------------------------------------------------------------------
    // --- other utility methods ---
    // ------------------------------------------------------------------------------------------------------------

    /**
     * Returns true if deleted is set to true.
     *
     * @param property the property.
     *
     * @return true if deleted is set to true.
     */
    public static boolean isDeleted(DocumentRelationshipPropertyType property) {
        return property.getDeleted() != null && property.getDeleted();
    }

    /**
     * Gets artifact property value as string.
     *
     * @param artifact artifact to get the property value.
     * @param groupPropertyName name of property group to get.
     * @param lang language.
     *
     * @return the value of property.
     *
     * @throws RepositoryException
     */
    public static String getArtifactTextProperty(Artifact artifact, String groupPropertyName, String lang) throws RepositoryException {
        PropertyGroup propertyGroup = (PropertyGroup)getProperty(artifact, groupPropertyName);
        String retText = null;
        if(propertyGroup != null) {
            try {
                String propName = groupPropertyName.substring(0, groupPropertyName.length() - "Group".length());
                Method getMethod = propertyGroup.getClass().getMethod("get" + propName, (Class[])null);
                Object value = getMethod.invoke(propertyGroup, (Object[])null);
                if (value == null)
                    return null;
                // Language-tagged texts are matched by language; plain texts have no language, so
                // the first one is returned whatever lang is.
                if(value instanceof TextPropertyType[] ) {
                    TextPropertyType[] texts = (TextPropertyType[])value;
                    for(int i = 0; i < texts.length; i++) {
                        TextPropertyType text = texts[i];
                        // A null lang takes the first text. If nothing matches, null is returned.
                        if(lang == null || lang.equals(text.getLang())) {
                            retText = text.getValue();
                            break;
                        }
                    }            
                } else {
                    PlainTextPropertyType[] texts = (PlainTextPropertyType[])value;
                    if (texts.length == 0) return null;
                    return texts[0].getValue();
                }
            } catch(NoSuchMethodException e) {
                throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
            } catch(IllegalAccessException e) {
                throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
            } catch(InvocationTargetException e) {
                throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
            }
        }
        return retText;
    }

    /**
     * Gets artifact description.
     *
     * @param artifact artifact to get description.
     * @param lang language of description (or null)
     *
     * @return description in required language (any description if lang is null) or null if not found.
     *
     * @throws RepositoryException
     */
    public static String getArtifactDescription(Artifact artifact, String lang) throws RepositoryException {
        DescriptionGroup descriptionGroup = (DescriptionGroup)getProperty(artifact, "DescriptionGroup");
        String retDesc = null;
        if(descriptionGroup != null) {
            Description[] descs = descriptionGroup.getDescription();
            for(int i = 0; descs != null && i < descs.length; i++) {
                Description desc = descs[i];
                if(lang == null || lang.equals(desc.getLang())) {
                    retDesc = desc.getValue();
                    break;
                }
            }
        }
        return retDesc;
    }

    /**
     * Translates repository path to reference path.
     *
     * @param repositoryPath repository path.
     *
     * @return reference path (it's repository path without starting slashes).
     *
     * @throws RepositoryException
     */
    public static String path2referencePath(String repositoryPath) throws RepositoryException {
        // Null and blank input come back unchanged and untrimmed; any other input is trimmed
        // before the slashes are stripped.
        if(repositoryPath == null || "".equals(repositoryPath.trim())) {
            return repositoryPath;
        }
        repositoryPath = repositoryPath.trim();

        // Every leading slash is removed, not just one. For example, "//a/b" becomes "a/b".
        while(repositoryPath.startsWith("/"))
            repositoryPath = repositoryPath.substring(1);
        return repositoryPath;
    }

    /**
     * Translates reference path to repository path.
     *
     * @param repositoryPath reference path.
     *
     * @return repository path (it's reference path with starting slash).
     *
     * @throws RepositoryException
     */
    public static String referencePath2path(String repositoryPath) throws RepositoryException {
        if(repositoryPath == null || "".equals(repositoryPath.trim())) {
            return repositoryPath;
        }
        repositoryPath = repositoryPath.trim();

        // Adds exactly one slash when there is none; a path that already starts with slashes keeps
        // all of them.
        if(!repositoryPath.startsWith("/"))
            repositoryPath = "/" + repositoryPath;
        return repositoryPath;
    }

    /**
     * Returns first artifact name or "" value.
     *
     * @param artifact
     *   the artifact which name will by returned.
     * @return
     *   name of artifact or "".
     */
    public static String getName(Artifact artifact)
        throws RepositoryException {
        if (artifact != null) {
            NameGroup nameGroup = (NameGroup) getProperty(artifact, "NameGroup");
            if (nameGroup != null ) {
                // Returns the first name that is not empty, in array order; if there is none the
                // result is "", never null.
                for (Name name : nameGroup.getName()) {
                    if (name != null && !Validator.isEmpty(name.getValue())) {
                        return name.getValue();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Returns model Id of artifact or "" value
     *
     * @param artifactRes
     *             the artifact resource which modelId will by returned.
     *
     * @return
     *         modelId of artifact or "".
     */
    public static String getModelId(Meta artifactRes) throws RepositoryException {
        if (artifactRes != null)
        {
            // An artifact type annotated "sdm.artifact.system" maps to "sys", and every other type
            // maps to "public".
            if(isArtifactAnnotate(artifactRes, "sdm.artifact.system"))
                return "sys";
            return "public";
        }
        return "";
    }

    /**
     * Gets domain id for artifact based on Meta artifact document and SecurityContext
     * @param artifactRes document resource with artifact
     * @param securityContext SecurityContext
     * @return "topLevelDomain" for top level domain artifacts, otherwise domainId or "defaultDomain" value
     * (if securityContext.getWorkingDomainId()==null)
     */
    public static String getDomainId(Meta artifactRes, SecurityContext securityContext) throws RepositoryException {
        String domainId;
        if (artifactRes.getDomainId()!=null){
            domainId=artifactRes.getDomainId();
        }else{
            domainId = securityContext.getWorkingDomainId();
            if (domainId==null){
                // Falls back to "defaultDomain" only when the meta has no domain ID and the
                // security context has no working domain.
                domainId="defaultDomain";
            }
        }
        // The top-level-domain annotation wins over any stored or working domain ID.
        if(isArtifactAnnotate(artifactRes, "sdm.artifact.topLevelDomain"))
            return "topLevelDomain";

        return domainId;
    }

    private static boolean isArtifactAnnotate(Meta artifact, String annotationName) throws RepositoryException {
        Element descriptor=getDescriptorAsElement(artifact);
        if (descriptor!=null){
            String localName=descriptor.getLocalName();
            if (localName!=null){
                // The artifact type is looked up by the descriptor root's local name, so the
                // namespace of the root element plays no part in the match.
                ArtifactDescriptor ad = SdmReflection.getInstance().getArtifactDescriptorForLocalName(localName);
                if (ad!=null){
                    Annotations annotations = ad.getAnnotations();
                    if (annotations!=null && annotations.getAnnotation()!=null){
                        for(Annotation ann : annotations.getAnnotation()){
                            // Matches only an annotation whose value is exactly "true"; an
                            // annotation with a null name or value would throw here rather than be
                            // skipped.
                            if (ann.getName().equals(annotationName) && ann.getValue().equals("true"))
                                return true;
                        }
                    }
                }
            }
        }
        return false;
    }

}
