/*
 * Stores, reads, lists and deletes taxonomy documents in the /taxonomies repository collection,
 * answers category queries on them, and caches most answers. getInstance must be called first:
 * once, it sets up the static database handlers, the id of the taxonomies collection and a shared
 * TaxonomyApiCache registered as a handler on that collection, then returns a new instance bound
 * to the caller's session. Reads go to the database handlers, often with the admin session's
 * security context, and their wrapped results are cached under an API name plus a parameter array.
 * Writes and deletes go through the caller's session to the collection and clear the whole cache
 * first. Stored XML whose root is in the 5.5 namespace is parsed with the v31 taxonomy class, and
 * all other XML with the v3 class.
 */
package com.ixretia.platform.taxonomy;

import com.ixretia.context.ApplicationContextHelper;
import com.ixretia.platform.Collection;
import com.ixretia.platform.DocumentData;
import com.ixretia.platform.DocumentResource;
import com.ixretia.platform.Meta;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.publishing.util.SdmUtils;
import com.ixretia.platform.rdbms.runtime.Resource;
import com.ixretia.platform.rdbms.runtime.ResourceInfo;
import com.ixretia.platform.rdbms.runtime.Taxonomy;
import com.ixretia.platform.sdm.SdmHelper;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.idoox.util.WrappedException;
import org.ixretia.platform.ClientExceptionCodes;
import org.ixretia.platform.sdm.SdmClient;
import org.ixretia.platform.sdm.xsd.artifact.Artifact;
import org.ixretia.platform.sdm.xsd.artifact.TaxonomyArtifact;
import org.ixretia.platform.sdm.xsd.group.DescriptionGroup;
import org.ixretia.platform.sdm.xsd.group.NameGroup;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.category.v3.struct.CategoryList;
import org.ixretia.uddi.client.taxonomy.v3.struct.CategorizationArrayList;
import org.ixretia.uddi.client.taxonomy.v3.struct.Category;
import org.ixretia.uddi.client.taxonomy.v3.struct.CategoryArrayList;
import org.ixretia.uddi.client.taxonomy.v3.struct.CategoryArrayListIterator;
import org.ixretia.uddi.client.taxonomy.v3.struct.Compatibility;
import org.ixretia.uddi.client.taxonomy.v3.struct.CompatibilityArrayList;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyInfo;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyInfoArrayList;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyList;
import org.ixretia.uddi.client.taxonomy.v3.struct.Validation;
import org.ixretia.uddi.client.v3.struct.Description;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v3.struct.ListDescription;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Taxonomy API.
 */
public class TaxonomyApi
{
    /**
     * Name looked up in the application context on the first getInstance call to get the bean that
     * supplies the cache clearing interval.
     */
    private static final String TAXONOMY_API_BEAN_NAME = "taxonomyApi";
    /**
     * Root element namespace that selects the v31 taxonomy parser in taxonomyFromInputStream and
     * putTaxonomyAsStream; any other namespace, including none, goes to the v3 parser.
     */
    private static final String NAMESPACE55 = "http://ixretia.com/uddi/taxonomy/v3/5.5";

    /**
     * Resolved lazily by getTaxonomiesCollection through this instance's session and then reused
     * for as long as the instance lives.
     */
    private Collection taxonomiesCollection = null;
    private Session session;
    /**
     * The static state from here on is shared by all instances and is assigned only inside the
     * synchronized getInstance.
     */
    private static TaxonomyApiBean taxonomyApiBean = null;
    private static Taxonomy dbTaxonomy;
    private static Resource dbResource;
    private static com.ixretia.platform.rdbms.runtime.Collection dbCollection;
    /**
     * Database id of the /taxonomies collection, needed by getArtifactName to fetch a document's
     * meta by collection and document name.
     */
    private static long collectionId;

    /**
     * Entry point for the class: the static handlers and the cache are only created here, so
     * methods that use them need one successful call to have happened first. It is synchronized so
     * that two first callers cannot both build and register a cache. A null session is rejected
     * even when everything is already set up.
     */
    public static synchronized TaxonomyApi getInstance(Session session) throws RepositoryException {
        if(session == null) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, "session must not be null");
        }
        // The bean is looked up once and kept, even if the handler setup below then fails.
        if(taxonomyApiBean == null) {
            taxonomyApiBean = (TaxonomyApiBean) ApplicationContextHelper.getBean(TAXONOMY_API_BEAN_NAME);
            if(taxonomyApiBean == null) {
                throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, "bean not found: " + TAXONOMY_API_BEAN_NAME);                
            }
        }
        // Setup is keyed on cache alone, so if an exception is thrown below before the cache is
        // created, the next call repeats the whole block.
        if(cache == null) {
            try {
                dbTaxonomy = (Taxonomy) HandlerFactory.getInstance(Taxonomy.class.getName());
                dbResource = (Resource) HandlerFactory.getInstance(Resource.class.getName());
                dbCollection = (com.ixretia.platform.rdbms.runtime.Collection) HandlerFactory.getInstance(com.ixretia.platform.rdbms.runtime.Collection.class.getName());
            }
            catch(RdbmsCoreException e) {
                throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, "rdbms handler not found");                
            }
            // The collection id and the cache registration use the admin session's view of the
            // collection, whichever session made the first call.
            Session adminSession = com.ixretia.platform.security.SecurityManager.getAdminSession();
            if(adminSession == null) {
                throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, "can not get admin session");
            }
            // This local, taken from the admin session, is used only for setup and does not fill
            // the instance field of the same name.
            Collection taxonomiesCollection = adminSession.getCollection("/taxonomies");
            if(taxonomiesCollection == null) {
                throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, "taxonomies collection does not exist");
            }
            collectionId = dbCollection.getCollectionIdByPath(taxonomiesCollection.getPath());
            // The bean gives minutes, so 5 minutes become 1000 * 60 * 5 = 300000 ms. Casting 1000
            // to long makes the whole product long from the start, so a large minute count does
            // not overflow int.
            long timeToClearMillis = ((long)1000) * 60 * taxonomyApiBean.getCacheTimeToClearMinutes();
            cache = new TaxonomyApiCache(timeToClearMillis);
            // The cache is registered as a handler of the collection, in addition to the explicit
            // clear() calls made before each write in this class.
            taxonomiesCollection.addHandler(cache); 
        }
        // Each call returns a new instance; only the session differs between instances.
        TaxonomyApi taxonomyApi = new TaxonomyApi();
        taxonomyApi.session = session;
        return taxonomyApi;
    }

    /**
     * Uses this instance's session, so adds, updates and removals run with the caller's rights,
     * unlike the reads that use the admin security context.
     */
    private Collection getTaxonomiesCollection() throws RepositoryException {
        if(taxonomiesCollection == null) {
            taxonomiesCollection = session.getCollection("/taxonomies");
            if(taxonomiesCollection == null) {
                throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, "taxonomies collection does not exist");
            }
        }
        return taxonomiesCollection;
    }
    
    // ***** cache *****
    
    private static TaxonomyApiCache cache = null;

    /**
     * Drops every cached answer and requires that getInstance has already created the cache; the
     * writes and deletes here call the same clear().
     */
    public static void clearCache() {
        cache.clear();
    }
    
    public void close() {        
    }

    
    
    // ***** additional interfaces *****
    
    public final class PutResult {

        /**
         * Reports the repository path of the written resource, and whether a document of that name
         * already existed and was updated (true) or a new one was added (false).
         */
        private PutResult(String path, boolean updated) {
            this.path = path;
            this.updated = updated;
        }
        private String path;
        private boolean updated;
        
        public String getPath() {
            return path;
        }
        public boolean isUpdated() {
            return updated;
        }
        
    }

    /**
     * Pair cached by getTaxonomyNameIsHierarchical: the tModel name value and whether the
     * validation categories have a second level.
     */
    public interface NameIsHierarchical {
        String getName();
        boolean isHierarchical();
    }
            
    /**
     * Its final fields mean an instance held in the cache cannot be changed by the callers that
     * share it.
     */
    private static class NameIsHierarchicalImpl implements NameIsHierarchical {
        private final String name;
        private final boolean isHierarchical;
        
        public NameIsHierarchicalImpl(String name, boolean isHierarchical) {
            this.name = name;
            this.isHierarchical = isHierarchical;
        }
        
        public String getName() {
            return name;
        }
        public boolean isHierarchical() {
            return isHierarchical;
        }
    }
            
    // ***** list *****
    
    private static final String API_listTaxonomies = "listTaxonomies";
    /**
     * Cache API names. listTaxonomies and listUddiCompTaxonomies share the listTaxonomies name and
     * are told apart only by the selector in the parameter array: all, uddi or uddiWithCategories.
     */
    private static final String API_isUddiComp = "isUddiComp";
        
    /**
     * 
     * @return taxonomy list
     * @throws RepositoryException
     */
    public TaxonomyList listTaxonomies() throws RepositoryException {
        // The fixed selector lets the full list share the listTaxonomies cache name with the
        // UDDI-compatible lists without colliding with them.
        String selector = "all";
        try {
            String[] parameters = new String[]{selector};
            TaxonomyList ret = (TaxonomyList) cache.get(API_listTaxonomies, parameters);
            if(ret != null) {
                return ret;
            }
            
            ret = new TaxonomyList();
            // Each resource id is loaded and parsed as a full taxonomy through the admin security
            // context, then reduced to a TaxonomyInfo that leaves out the validation element.
            long[] resourceIds = dbTaxonomy.listResourceIds();
            for(int i=0; i<resourceIds.length; i++) {
                long resourceId = resourceIds[i];
                org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy taxonomy = taxonomyByResourceId(resourceId);
                TaxonomyInfo taxonomyInfo = taxonomyInfoFromTaxonomy(taxonomy);
                ret.addTaxonomyInfo(taxonomyInfo);
            }
            // If no entry was added and the list has no array, an empty one is set so that size()
            // below yields 0 and the description becomes ListDescription(0, 0, 1).
            if(ret.getTaxonomyInfoArrayList() == null) {
                ret.setTaxonomyInfoArrayList(new TaxonomyInfoArrayList());
            }
            int size = ret.getTaxonomyInfoArrayList().size();
            // The entry count fills the first two arguments, so 3 taxonomies give
            // ListDescription(3, 3, 1), and the result is marked as not truncated.
            ret.setListDescription(new ListDescription(size, size, 1));
            ret.setTruncated(Boolean.FALSE);
            
            // Only the wrapper is cached and returned, so every caller gets this same instance
            // until the next clear.
            ret = new ImmutableTaxonomyList(ret);
            cache.put(API_listTaxonomies, parameters, ret);
            return ret;
        }
        catch(InvalidParameterException e) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, e);
        }
    }

    /**
     * @param withCategories - true - list UDDI compatible taxonomies with categories
     *                       - false - list UDDI compatible taxonomies
     * @throws RepositoryException
     */
    public TaxonomyList listUddiCompTaxonomies(boolean withCategories) throws RepositoryException {
        // With withCategories=true the cache key is (listTaxonomies, [uddiWithCategories]), so the
        // two flag values are cached separately.
        String selector = withCategories ? "uddiWithCategories" : "uddi";
        String[] parameters = new String[]{selector};
        TaxonomyList ret = (TaxonomyList) cache.get(API_listTaxonomies, parameters);
        if(ret != null) {
            return ret;
        }
        // Unlike listTaxonomies, the database handler builds this list itself, so no
        // ListDescription or truncation flag is set here.
        ret = dbTaxonomy.listUddiCompTaxonomies(withCategories);
        ret = new ImmutableTaxonomyList(ret);
        cache.put(API_listTaxonomies, parameters, ret);
        return ret;
    }
    
    /**
     * A taxonomy counts as UDDI compatible only when its compatibility list contains all four of
     * these entity kinds; extra kinds do not matter.
     */
    private static final CompatibilityArrayList isUddiCompatibilityArrayList = new CompatibilityArrayList(new Compatibility[] {
            Compatibility.businessEntity,
            Compatibility.businessService,
            Compatibility.bindingTemplate,
            Compatibility.tModel
    });
    
    /**
     * A missing compatibility list means not compatible, and a list with only businessEntity and
     * tModel also gives false.
     */
    private boolean isUddiComp(org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy taxonomy) {
        boolean ret = false;
        CompatibilityArrayList cal = taxonomy.getCompatibilityArrayList();
        if(cal != null) {
            ret = cal.containsAll(isUddiCompatibilityArrayList);           
        }
        return ret;
    }

    /**
     * Returns true as soon as one top-level validation category has a non-empty child list:
     * categories A (no children) and B (child B1) give true at B. Deeper levels are not inspected,
     * and a missing validation or category list gives false.
     */
    private boolean isHierarchical(org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy taxonomy) {
        boolean ret = false;
        Validation validation = taxonomy.getValidation();
        if(validation != null) {
            CategoryArrayList cal = validation.getCategoryArrayList();
            if(cal != null) {
                for(CategoryArrayListIterator i=cal.categoryArrayListIterator(); i.hasNext();) {
                    Category category = i.next();
                    CategoryArrayList calChild = category.getCategoryArrayList();
                    if(calChild != null && calChild.isEmpty() == false) {
                        ret = true;
                        break;
                    }
                }
            }            
        }
        return ret;
    }
    
    /**
     * Caches the answer as a Boolean per tModelKey. A cached false is still a non-null Boolean, so
     * negative answers are also served from the cache.
     */
    public boolean isUddiComp(String tModelKey) throws RepositoryException {
        if(tModelKey == null) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, "tModelKey must not be null");
        }
        try {
            Boolean retB = (Boolean) cache.get(API_isUddiComp, new String[]{tModelKey});
            if(retB != null) {
                return retB.booleanValue();
            }
            // Loads the full taxonomy, validation included, only to read its compatibility list.
            org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy taxonomy = getTaxonomy(tModelKey);
            boolean ret = isUddiComp(taxonomy);
            cache.put(API_isUddiComp, new String[]{tModelKey}, ret);
            return ret;
        }
        catch(RepositoryException e) {
            // Rewrites a not-found error so it names the key; other errors pass through unchanged.
            throw enrichExceptionMessage(tModelKey, null, e);
        }
    }
    
    private static final String API_getTaxonomyInfo = "getTaxonomyInfo";
    private static final String API_getRootCategory = "getRootCategory";
    private static final String API_getChildrenCategories = "getChildrenCategories";
    private static final String API_getSiblingCategories = "getSiblingCategories";
    private static final String API_getRootPath = "getRootPath";
    private static final String API_getCategory = "getCategory";
    private static final String API_getTaxonomyNameIsHierarchical = "getTaxonomyNameIsHierarchical";
    private static final String API_getTaxonomyArtifactName = "getTaxonomyArtifactName";
    private static final String API_listTaxonomyArtifactNames = "listTaxonomyArtifactNames";
    
    /**
     * Names the document after the tModelKey made URI safe by XMLUtils.toUriSafe, so putting the
     * same key again updates that document.
     */
    public PutResult putTaxonomy(org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy taxonomy) throws RepositoryException {
        if(taxonomy == null) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, "taxonomy must not be null");
        }
        String tModelKey = taxonomy.getTModel().getTModelKey();
        return putTaxonomy(XMLUtils.toUriSafe(tModelKey), taxonomy);
    }
    
    /**
     * Both the update path and the add path store the taxonomy's own XML as the document body.
     * Only a new document gets an SDM taxonomy artifact descriptor in its meta, built from the
     * tModel name and descriptions.
     */
    public PutResult putTaxonomy(String name, org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy taxonomy) throws RepositoryException {
        if(name == null) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, "taxonomy document name must not be null");
        }
        if(taxonomy == null) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, "taxonomy must not be null");
        }
        // Cleared before the write so that no read is answered from data the write replaces; the
        // cache is cleared even if the write then fails.
        cache.clear();
        Document doc = XMLUtils.newDocument();
        doc.appendChild(taxonomy.toXML(doc));
        Collection taxonomiesCollection = getTaxonomiesCollection(); 
        // Whether a document of this name exists decides between update and add, and the result is
        // reported back in PutResult.isUpdated.
        boolean update = taxonomiesCollection.containsDocument(name);
        com.ixretia.platform.Resource r;
        if(update) {
            DocumentResource old = taxonomiesCollection.getDocument(name);
            // An update passes only the new XML; the descriptor built for new documents below is
            // not recreated.
            r = old.update(doc);
        }
        else {
            Meta meta = new Meta();
            NameGroup nameGroup;
            org.ixretia.uddi.client.v3.struct.Name nm = taxonomy.getTModel().getName();
            // A blank or missing language defaults to en, and a blank name value falls back to the
            // tModelKey. Lang " " with value "Products" gives Name(en, Products), while no name at
            // all gives Name(en, tModelKey).
            if(nm != null) {
                String lang = nm.getLang();
                if(lang == null || lang.trim().length() == 0) {
                    lang = "en";
                }
                String value = nm.getValue();
                if(value == null || value.trim().length() == 0) {
                    value = taxonomy.getTModel().getTModelKey();
                }
                nameGroup = new NameGroup(new org.ixretia.platform.sdm.xsd.property.Name[] {new org.ixretia.platform.sdm.xsd.property.Name(lang, value)});
            }
            else {                
                String value = taxonomy.getTModel().getTModelKey();
                nameGroup = new NameGroup(new org.ixretia.platform.sdm.xsd.property.Name[] {new org.ixretia.platform.sdm.xsd.property.Name("en", value)});
            }
            DescriptionGroup descriptionGroup = null;
            DescriptionArrayList dal = taxonomy.getTModel().getDescriptionArrayList();
            // Each description is copied with a blank language turned into en, and its value is
            // copied as is, even if blank. With no description list the group stays null.
            if(dal != null) {                
                List descriptionList = new LinkedList();
                for(Iterator i=dal.iterator(); i.hasNext();) {
                    Description description = (Description) i.next();
                    String lang = description.getLang();
                    if(lang == null || lang.trim().length() == 0) {
                        lang = "en";
                    }
                    String value = description.getValue();
                    descriptionList.add(new org.ixretia.platform.sdm.xsd.property.Description(lang, value));
                }
                descriptionGroup = new DescriptionGroup((org.ixretia.platform.sdm.xsd.property.Description[]) descriptionList.toArray(new org.ixretia.platform.sdm.xsd.property.Description[0]));
            }
            TaxonomyArtifact artifact = new TaxonomyArtifact(nameGroup, descriptionGroup);
            
            Document artifactDoc;
            try {
                // Any serialization failure becomes an internal server error, and nothing is
                // added.
                artifactDoc = SdmClient.serializeArtifactToDom(artifact);
            } 
            catch (Exception e) {
                throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
            }
            // The serialized artifact becomes the descriptor in the new document's meta, and
            // getArtifactName reads it back from there.
            SdmHelper.setDescriptor(meta, artifactDoc.getDocumentElement());
            DocumentData data = new DocumentData(doc);
            r = taxonomiesCollection.addDocument(name, meta, data);
        }
        return new PutResult(r.getPath(), update);
    }
    
    /**
     * Recognizes the error by searching its message for the local part of each not-found code.
     * Taxonomy not found is checked first, so a message holding both codes is reported as a
     * missing taxonomy. A null message or no match returns the original exception.
     */
    private RepositoryException enrichExceptionMessage(String tModelKey, String keyValue, RepositoryException e) {
        String message = e.getMessage();
        if(message == null) {
            return e;
        }
        if(message.indexOf(ClientExceptionCodes.TAXONOMY_NOT_FOUND.getLocalPart()) != -1) {
            return new RepositoryException(ClientExceptionCodes.TAXONOMY_NOT_FOUND, "taxonomy '" + tModelKey + "' not found");
        }
        if(message.indexOf(ClientExceptionCodes.CATEGORY_NOT_FOUND.getLocalPart()) != -1) {
            return new RepositoryException(ClientExceptionCodes.CATEGORY_NOT_FOUND, "category '" + keyValue + "' not found in taxonomy '" + tModelKey + "'");
        }
        return e;
    }
    
    /**
     * Builds the same per-entry info as listTaxonomies, but for one key, and caches it per
     * tModelKey as an ImmutableTaxonomyInfo.
     */
    public TaxonomyInfo getTaxonomyInfo(String tModelKey) throws RepositoryException {
        if(tModelKey == null) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, "tModelKey must not be null");
        }
        try {
            TaxonomyInfo ret = (TaxonomyInfo) cache.get(API_getTaxonomyInfo, new String[]{tModelKey});
            if(ret != null) {
                return ret;
            }
            org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy taxonomy = getTaxonomy(tModelKey);
            ret = taxonomyInfoFromTaxonomy(taxonomy);
            ret = new ImmutableTaxonomyInfo(ret);
            cache.put(API_getTaxonomyInfo, new String[]{tModelKey}, ret);
            return ret;
        }
        catch(InvalidParameterException e) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, e);
        }
        catch(RepositoryException e) {
            throw enrichExceptionMessage(tModelKey, null, e);
        }
    }

    /**
     * Copies the header fields of a taxonomy into a TaxonomyInfo and leaves out the validation
     * categories. Categorization, compatibility and check are set only when present, while
     * unvalidatable, key, name and descriptions are copied unconditionally, even when null.
     */
    private TaxonomyInfo taxonomyInfoFromTaxonomy(org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy taxonomy) throws InvalidParameterException {
        TaxonomyInfo ret = new TaxonomyInfo();
        CategorizationArrayList categorizationArrayList = taxonomy.getCategorizationArrayList();
        if(categorizationArrayList != null) {
            ret.setCategorizationArrayList(categorizationArrayList);
        }
        CompatibilityArrayList compatibilityArrayList = taxonomy.getCompatibilityArrayList();
        if(compatibilityArrayList != null) {
            ret.setCompatibilityArrayList(compatibilityArrayList);
        }
        Boolean check = taxonomy.getCheck();
        if(check != null) {
            ret.setCheck(check);
        }
        ret.setUnvalidatable(taxonomy.getUnvalidatable());
        ret.setTModelKey(taxonomy.getTModel().getTModelKey());
        ret.setName(taxonomy.getTModel().getName());
        ret.setDescriptionArrayList(taxonomy.getTModel().getDescriptionArrayList());
        return ret;
    }
    
    /**
     * @return taxonomy with validation element - if you do not need it, get taxonomyInfo 
     * @throws RepositoryException
     */
    public org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy getTaxonomy(String tModelKey) throws RepositoryException {
        if(tModelKey == null) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, "tModelKey must not be null");
        }
        // Not cached, so each call reads and parses the full stored XML through the taxonomy
        // handler.
        InputStream is = dbTaxonomy.getTaxonomy(tModelKey);
        return taxonomyFromInputStream(is);
    }

    /**
     * Resolves a version 2 key to the stored resource, then loads it through the admin security
     * context, as listTaxonomies does.
     */
    public org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy getTaxonomyByV2Key(String tModelKeyV2) throws RepositoryException {
        if(tModelKeyV2 == null) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, "tModelKeyV2 must not be null");
        }
        long resourceId = dbTaxonomy.getResourceIdByV2Key(tModelKeyV2);
        return taxonomyByResourceId(resourceId);
    }

    private org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy taxonomyByResourceId(long resourceId) throws RepositoryException {
        // Reads with the admin session's security context, not this instance's session.
        Session s = com.ixretia.platform.security.SecurityManager.getAdminSession();
        InputStream is = dbResource.getResourceDataOnly(resourceId, s.getSecurityContext());
        return taxonomyFromInputStream(is);
    }

    /**
     * Parses the stream before closing it, so a failure on close is reported as a repository API
     * error even though the document was already read. The root namespace then picks the parser:
     * NAMESPACE55 uses the v31 class and any other namespace uses the v3 class.
     */
    private org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy taxonomyFromInputStream(InputStream is) throws RepositoryException {
        Document doc = XMLUtils.streamToDom(is);
        if(is != null) {
            try {
                is.close();
            }
            catch (IOException e) {
                throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, e);
            }
        }
        try {
            Element root = doc.getDocumentElement();
            if(NAMESPACE55.equals(root.getNamespaceURI())) {
                return org.ixretia.uddi.client.taxonomy.v31.struct.Taxonomy.fromXML(root);
            }
            else {
                return org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy.fromXML(root);
            }
        } catch (InvalidParameterException e) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, e);
        } catch (WrappedException e) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, e);
        }
    }
    
    /**
     * Maps the key to a resource id and the id to a document name, then removes that document
     * through this instance's session; the cache is cleared first.
     */
    public void deleteTaxonomy(String tModelKey) throws RepositoryException {
        if(tModelKey == null) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, "tModelKey must not be null");
        }
        cache.clear();
        long resourceId = dbTaxonomy.getResourceId(tModelKey);
        String documentName = dbResource.getResourceName(resourceId);
        getTaxonomiesCollection().removeDocument(documentName);
    }

    // ***** API for taxonomies *****

    public CategoryList getRootCategory(String tModelKey) throws RepositoryException {
        // Cached per tModelKey; the handler's list is wrapped in ImmutableCategoryList before it
        // is cached and returned.
        if(tModelKey == null) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, "tModelKey must not be null");
        }
        try {
            CategoryList ret = (CategoryList) cache.get(API_getRootCategory, new String[]{tModelKey});
            if(ret != null) {
                return ret;
            }
            ret = dbTaxonomy.getRootCategory(tModelKey);
            ret = new ImmutableCategoryList(ret);
            cache.put(API_getRootCategory, new String[]{tModelKey}, ret);
            return ret;
        }
        catch(RepositoryException e) {
            throw enrichExceptionMessage(tModelKey, null, e);
        }
    }
    
    /**
     * Cached per (tModelKey, keyValue) pair; a category-not-found error is rewritten to name both
     * keys.
     */
    public CategoryList getChildrenCategories(String tModelKey, String keyValue) throws RepositoryException {
        if(tModelKey == null) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, "tModelKey must not be null");
        }
        if(keyValue == null) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, "keyValue must not be null");
        }
        try {
            CategoryList ret = (CategoryList) cache.get(API_getChildrenCategories, new String[]{tModelKey, keyValue});
            if(ret != null) {
                return ret;
            }
            ret = dbTaxonomy.getChildrenCategories(tModelKey, keyValue);
            ret = new ImmutableCategoryList(ret);
            cache.put(API_getChildrenCategories, new String[]{tModelKey, keyValue}, ret);
            return ret;
        }
        catch(RepositoryException e) {
            throw enrichExceptionMessage(tModelKey, keyValue, e);
        }
    }
    
    /**
     * Same caching and error rewriting as getChildrenCategories, under its own API name, so the
     * children and the siblings of one key do not collide in the cache.
     */
    public CategoryList getSiblingCategories(String tModelKey, String keyValue) throws RepositoryException {
        if(tModelKey == null) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, "tModelKey must not be null");
        }
        if(keyValue == null) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, "keyValue must not be null");
        }
        try {
            CategoryList ret = (CategoryList) cache.get(API_getSiblingCategories, new String[]{tModelKey, keyValue});
            if(ret != null) {
                return ret;
            }
            ret = dbTaxonomy.getSiblingCategories(tModelKey, keyValue);
            ret = new ImmutableCategoryList(ret);
            cache.put(API_getSiblingCategories, new String[]{tModelKey, keyValue}, ret);
            return ret;
        }
        catch(RepositoryException e) {
            throw enrichExceptionMessage(tModelKey, keyValue, e);
        }
    }
    
    /**
     * Cached per (tModelKey, keyValue) pair; the path list comes from the taxonomy handler and is
     * only wrapped before caching.
     */
    public CategoryList getRootPath(String tModelKey, String keyValue) throws RepositoryException {
        if(tModelKey == null) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, "tModelKey must not be null");
        }
        if(keyValue == null) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, "keyValue must not be null");
        }
        try {
            CategoryList ret = (CategoryList) cache.get(API_getRootPath, new String[]{tModelKey, keyValue});
            if(ret != null) {
                return ret;
            }
            ret = dbTaxonomy.getRootPath(tModelKey, keyValue);
            ret = new ImmutableCategoryList(ret);
            cache.put(API_getRootPath, new String[]{tModelKey, keyValue}, ret);
            return ret;
        }
        catch(RepositoryException e) {
            throw enrichExceptionMessage(tModelKey, keyValue, e);
        }
    }
    
    /**
     * Single category lookup, wrapped in ImmutableCategory; both keys are required and together
     * form the cache key.
     */
    public org.ixretia.uddi.client.category.v3.struct.Category getCategory(String tModelKey, String keyValue) throws RepositoryException {
        if(tModelKey == null) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, "tModelKey must not be null");
        }
        if(keyValue == null) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, "keyValue must not be null");
        }
        try {
            org.ixretia.uddi.client.category.v3.struct.Category ret = (org.ixretia.uddi.client.category.v3.struct.Category) cache.get(API_getCategory, new String[]{tModelKey, keyValue});
            if(ret != null) {
                return ret;
            }
            ret = dbTaxonomy.getCategory(tModelKey, keyValue);
            ret = new ImmutableCategory(ret);
            cache.put(API_getCategory, new String[]{tModelKey, keyValue}, ret);
            return ret;
        }
        catch(RepositoryException e) {
            throw enrichExceptionMessage(tModelKey, keyValue, e);
        }
    }

    /**
     * Returns the raw stored document through the admin security context, without parsing or
     * caching. The stream is not closed here, so the caller must close it.
     */
    public InputStream getTaxonomyAsStream(String tModelKey) throws RepositoryException {
        if(tModelKey == null) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, "tModelKey must not be null");
        }
        long resourceId = dbTaxonomy.getResourceId(tModelKey);
        Session s = com.ixretia.platform.security.SecurityManager.getAdminSession();
        return dbResource.getResourceDataOnly(resourceId, s.getSecurityContext());
    }

    /**
     * Parses the stream first, so unparsable input is rejected before the collection is touched.
     * It then writes the parsed object back out as the document body, so what is stored is the XML
     * produced by toXML, not the input bytes.
     */
    public PutResult putTaxonomyAsStream(String name, InputStream inputStream, String artifactName, String artifactDescription) throws RepositoryException {
        if(name == null) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, "taxonomy document name must not be null");
        }
        if(inputStream == null) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, "inputStream must not be null");
        }
        cache.clear();
        org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy taxonomy;
        try {
            Document taxonomyDoc = XMLUtils.streamToDom(inputStream);
            Element taxonomyE = taxonomyDoc.getDocumentElement();

            taxonomy = NAMESPACE55.equals(taxonomyE.getNamespaceURI()) ? 
                org.ixretia.uddi.client.taxonomy.v31.struct.Taxonomy.fromXML(taxonomyE) : 
                org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy.fromXML(taxonomyE);
        }
        catch (Exception e) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, "error reading taxonomy", e);
        }
        // Only an explicit true check flag counts; a null or false flag gives FALSE for the
        // artifact.
        Boolean checked = Boolean.TRUE.equals(taxonomy.getCheck()) ? Boolean.TRUE : Boolean.FALSE;
        // Repeats the two-level test of isHierarchical inline on the parsed taxonomy; the result
        // is put into a new artifact.
        Boolean hierarchical = Boolean.FALSE;
        Validation validation = taxonomy.getValidation();
        if(validation != null) {
            CategoryArrayList cal = validation.getCategoryArrayList();
            if(cal != null) {
                for(CategoryArrayListIterator i=cal.categoryArrayListIterator(); i.hasNext();) {
                    Category category = i.next();
                    CategoryArrayList calc = category.getCategoryArrayList();
                    if(calc != null && calc.isEmpty() == false) {
                        hierarchical = Boolean.TRUE;
                        break;
                    }
                }
            }            
        }
        Document doc = XMLUtils.newDocument();
        doc.appendChild(taxonomy.toXML(doc));
        DocumentData data = new DocumentData(doc);
        Collection taxonomiesCollection = getTaxonomiesCollection(); 
        boolean update = taxonomiesCollection.containsDocument(name);
        com.ixretia.platform.Resource r;
        if(update) {
            DocumentResource old = taxonomiesCollection.getDocument(name);
            // An update passes Meta.IGNORE with the new data, so artifactName, artifactDescription
            // and the checked and hierarchical flags are not used on this path.
            r = old.update(Meta.IGNORE, data);
        }
        else {
            Meta meta = new Meta();
            // Without an artifact name the document name is used: name tax1.xml with a null
            // artifactName gives an artifact named tax1.xml in language en. A null description
            // leaves the description group out.
            if(artifactName == null) {
                artifactName = name;
            }
            NameGroup nameGroup = new NameGroup(new org.ixretia.platform.sdm.xsd.property.Name[] {new org.ixretia.platform.sdm.xsd.property.Name("en", artifactName)});
            DescriptionGroup descriptionGroup = artifactDescription == null ? null : 
                                                                              new DescriptionGroup(new org.ixretia.platform.sdm.xsd.property.Description[] {new org.ixretia.platform.sdm.xsd.property.Description("en", artifactDescription)});
            TaxonomyArtifact artifact = new TaxonomyArtifact(nameGroup, descriptionGroup);
            artifact.setChecked(checked);
            artifact.setHierarchical(hierarchical);
            Document artifactDoc;
            try {
                artifactDoc = SdmClient.serializeArtifactToDom(artifact);
            } 
            catch (Exception e) {
                throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
            }
            SdmHelper.setDescriptor(meta, artifactDoc.getDocumentElement());
            r = taxonomiesCollection.addDocument(name, meta, data);
        }
        return new PutResult(r.getPath(), update);
    }

    /**
     * Needs the full taxonomy because the hierarchy flag comes from its validation categories; the
     * name comes from the tModel name value.
     */
    public NameIsHierarchical getTaxonomyNameIsHierarchical(String tModelKey) throws RepositoryException {
        if(tModelKey == null) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, "tModelKey must not be null");
        }
        try {
            NameIsHierarchical ret = (NameIsHierarchical) cache.get(API_getTaxonomyNameIsHierarchical, new String[]{tModelKey});
            if(ret != null) {
                return ret;
            }

            org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy taxonomy = getTaxonomy(tModelKey);
            ret = new NameIsHierarchicalImpl(taxonomy.getTModel().getName().getValue(), isHierarchical(taxonomy));
            
            cache.put(API_getTaxonomyNameIsHierarchical, new String[]{tModelKey}, ret);
            return ret;
        }
        catch(RepositoryException e) {
            throw enrichExceptionMessage(tModelKey, null, e);
        }
    }
    
    /**
     * Goes from resource id to document name, then fetches only the meta of that name in the
     * taxonomies collection through the admin security context. It returns the first name of a
     * TaxonomyArtifact descriptor; no meta, another artifact type or no names give an empty
     * string.
     */
    private String getArtifactName(long resourceId) throws RepositoryException {
        String docName = dbResource.getResourceName(resourceId);
        Session s = com.ixretia.platform.security.SecurityManager.getAdminSession();
        ResourceInfo ri = dbResource.getResourceMetaOnly(collectionId, docName, s.getSecurityContext());
        String ret = "";
        Meta meta = ri.getMeta();
        if(meta != null) {
            Artifact a = SdmUtils.getArtifactFromMeta(meta);
            if(a instanceof TaxonomyArtifact) {
                TaxonomyArtifact ta = (TaxonomyArtifact) a;
                NameGroup ng = ta.getNameGroup();
                if(ng != null) {
                    org.ixretia.platform.sdm.xsd.property.Name[] name = ng.getName();
                    if(name != null && name.length > 0) {
                        ret = name[0].getValue();
                    }
                }
            }
        }
        
        return ret;
    }
    
    public String getTaxonomyArtifactName(String tModelKey) throws RepositoryException {
        if(tModelKey == null) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, "tModelKey must not be null");
        }
        try {
            // The empty string from getArtifactName is non-null, so it is cached and served like
            // any other name.
            String ret = (String) cache.get(API_getTaxonomyArtifactName, new String[]{tModelKey});
            if(ret != null) {
                return ret;
            }
            long resourceId = dbTaxonomy.getResourceId(tModelKey);
            ret = getArtifactName(resourceId);
            cache.put(API_getTaxonomyArtifactName, new String[]{tModelKey}, ret);
            return ret;
        }
        catch(RepositoryException e) {
            throw enrichExceptionMessage(tModelKey, null, e);
        }
    }

    /**
     * Cached under a null parameter array. The handler's map is wrapped as unmodifiable before
     * caching, and its keys and values are whatever the handler builds.
     */
    public Map listTaxonomyArtifactNames() throws RepositoryException {
        Map ret = (Map) cache.get(API_listTaxonomyArtifactNames, null);
        if(ret != null) {
            return ret;
        }

        ret = dbTaxonomy.listTaxonomyArtifactNames();
        ret = Collections.unmodifiableMap(ret);
        cache.put(API_listTaxonomyArtifactNames, null, ret);
        return ret;
    }

    /**
     * Uncached lookup of the document name by key, resolved the same way deleteTaxonomy resolves
     * it.
     */
    public String getTaxonomyDocumentName(String tModelKey) throws RepositoryException {
        if(tModelKey == null) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, "tModelKey must not be null");
        }
        long resourceId = dbTaxonomy.getResourceId(tModelKey);
        return dbResource.getResourceName(resourceId);
    }

    /**
     * Reads the sortCategories element of the taxonomy extension in a meta. Only the first such
     * element counts, and its byName attribute enables sorting when it equals true in any case, or
     * 1. TRUE gives true, while yes, a missing attribute or no extension give false.
     */
    public static boolean sortCategories(Meta meta) {
        boolean ret = false;
        String txnUri = "http://ixretia.com/2005/05/repository/taxonomy";
        Element taxonomyExt = meta.getExtension(txnUri, "taxonomy");
        if(taxonomyExt != null) {
            NodeList nl = taxonomyExt.getElementsByTagNameNS(txnUri, "sortCategories");
            if(nl != null && nl.getLength() > 0) {
                Element sortCategories = (Element) nl.item(0);
                String value = sortCategories.getAttribute("byName");
                if("true".equalsIgnoreCase(value) || "1".equals(value)) {
                    ret = true;
                }
            }
        }
        return ret;
    }
}
