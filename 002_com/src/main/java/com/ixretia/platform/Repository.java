/*
 * Static entry point to the repository. It holds the driver, the session pool and the security and
 * ACL managers as shared static state, which instance setters fill. start or open runs a one-time
 * initialize, which starts the security manager and registers the driver class, then opens the
 * database and builds the session pool. createSession needs that pool, close destroys it, and
 * shutdown also stops a driver that start launched. The class also derives default ACLs: a fixed
 * one for new collections, and for documents either a read-for-everyone ACL or the domain's
 * default entries that match the artifact's type chain and categories.
 */
package com.ixretia.platform;

import com.hp.ixretia.platform.CategoryTaxUriValue;
import com.hp.ixretia.platform.DefaultAclMatcherUtil;
import com.hp.ixretia.repository.domain.Domain;
import com.hp.ixretia.repository.domain.service.DomainService;
import com.hp.ixretia.security.acl.AclManager;
import com.hp.ixretia.security.acl.DefaultAce;
import com.hp.ixretia.security.acl.ei.AclMigrationMain;
import com.hp.ixretia.security.auth.SecurityContext;
import com.hp.ixretia.spring.BeanFactoryHelper;
import com.ixretia.platform.acl.CategoryUtils;
import com.ixretia.platform.impl.SessionPool;
import com.ixretia.platform.rdbms.runtime.impl.TypeHelper;
import com.ixretia.platform.sdm.SdmHelper;
import com.ixretia.platform.sdm.SdmReflection;
import com.ixretia.platform.sdm.xsd.ArtifactDescriptor;
import com.ixretia.platform.security.Acl;
import com.ixretia.platform.security.AclEntry;
import com.ixretia.platform.security.AclEntryImpl;
import com.ixretia.platform.security.AclImpl;
import com.ixretia.platform.security.GroupImpl;
import com.ixretia.platform.security.Permission;
import com.ixretia.platform.utils.AclParser;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.xmldb.Database;
import com.ixretia.platform.xmldb.Driver;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.commons.lang.Validate;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.ixretia.platform.ClientExceptionCodes;
import org.w3c.dom.Element;

public class Repository {

    private static final Log cat = LogFactory.getLog(Repository.class.getName());


    /**
     * Passed to Driver as the default class name by initialize, so it must be set before the first
     * start or open.
     */
    private static String driverClass;
    private static Driver driver;
    /**
     * Non-null only between open or start and close. createSession relies on it.
     */
    private static SessionPool sessionPool;

    /**
     * Makes initialize run only once. Nothing resets it, including shutdown.
     */
    private static boolean repositoryInitialized = false;

    /**
     * Only a successful start sets this flag. A driver obtained through open alone is therefore
     * never stopped by shutdown.
     */
    private static boolean started = false;

    /**
     * initialize calls init on it, so it must be set before the first start or open.
     */
    private static com.ixretia.platform.security.SecurityManager securityManager;
    /**
     * When null, getDefaultDocumentAcl returns an ACL info holding a null ACL, and it logs an
     * error.
     */
    private static AclManager aclManager;


    /**
     * Added to every artifact type set, so default ACEs keyed to it can match any artifact.
     */
    private static final String ARTIFACT_BASE ="artifactBase";
    /**
     * isResource looks for this element under the extensions element (REPOSITORY_QNAME).
     */
    private static final QName DESCRIPTOR_QNAME = new QName("http://ixretia.com/2005/05/repository", "descriptor");
    private static final QName REPOSITORY_QNAME  = new QName("http://ixretia.com/2005/05/repository", "extensions");
    private static DomainService domainService;

    // don't construct
    private Repository() {
    }

    /**
     * Instance setter that writes a shared static field, so every static method sees the most
     * recent value set.
     */
    public void setAclManager(AclManager aclManager) {
        Repository.aclManager = aclManager;
    }

    public void setSecurityManager(com.ixretia.platform.security.SecurityManager securityManager) {
        Repository.securityManager = securityManager;
    }
    
    /**
     * Looks up the "domains.domainService" bean lazily and caches it. If the lookup yields null,
     * the next call tries again.
     */
    public static DomainService getDomainService(){
        if(domainService == null){
            domainService = (DomainService) BeanFactoryHelper.getBean("domains.domainService");
        }
        return domainService;
    }

    public static String getDriverClass() {
        return driverClass;
    }

    public void setDriverClass( String driverClass ) {
        Repository.driverClass = driverClass;
    }

    /**
     * Returns default ACL to be assigned to a newly created collection.
     *
     * @param collectionPath path of this collection
     * @return default ACL for a collection
     */
    public static AclInfo getDefaultCollectionAcl(Path collectionPath) {
        // The path argument does not change the result: the same fixed ACL text is parsed on every
        // call. If parsing fails, the error is logged and EMPTY_ACL_INFO is returned.
        String acl = "group:system#registered:RW;group:system#everyone:R";
        AclInfo aclInfo = null;
        try {
            aclInfo = AclParser.parseAclBundle(acl, null);
        } catch (RepositoryException exc) {
            cat.error("Error parsing default collection ACL \"" + acl + "\"", exc);
            aclInfo = AclInfo.EMPTY_ACL_INFO;
        }
        cat.info("Default collection ACL: " + acl);
        return aclInfo;
    }

    /**
     * Returns default ACL to be assigned to a newly created document.
     *
     * @param docPath path of this document
     * @param meta meta of this document
     * @return default ACL for a document
     */
    public static AclInfo getDefaultDocumentAcl(Path docPath, Meta meta) {

        Map<String, String> path2typeMapping = null;

        // A failure to load the mapping is only logged and leaves it null, which skips the lookup
        // below.
        try {
            path2typeMapping = AclMigrationMain.getPath2TypeMapping();
        } catch (Exception exc) {
            cat.error("Caught " + exc.getLocalizedMessage());
        }
        cat.debug("path2typeMapping " + path2typeMapping);

        String type = null;
        if (path2typeMapping != null) {
            String parentCollectionPath = docPath.getParent();
            // The lookup key is the parent path with all slashes removed; for example, "/a/b"
            // becomes "ab".
            parentCollectionPath = parentCollectionPath.replaceAll("/", "");
            cat.debug("parentCollectionPath " + parentCollectionPath);

            type = path2typeMapping.get(parentCollectionPath);
            cat.debug("type " + type);
        }

        if (aclManager == null) {
            cat.error("Missing AclManager.");
        }

        AclInfo aclInfo;

        // There are three outcomes. With no ACL manager or no meta, the ACL is null. For a
        // resource, it is the fixed everyone-read ACL. Otherwise it is the matching default
        // entries, converted into an ACL for the meta's domain.
        if (aclManager == null || meta == null) {
            aclInfo = new AclInfo((Acl)null, false);
        } else {
            if (isResource(meta)) {
                aclInfo = new AclInfo(getResourceAcl(), false);
            } else {
                Set<DefaultAce> defaultAcl = getDefaultAcl(meta);
                Acl acl = com.ixretia.platform.rdbms.runtime.impl.AclManager.convertDefaultAceListToAcl(defaultAcl,
                        meta.getDomainId());
                aclInfo = new AclInfo(acl, false);
            }
        }

        return aclInfo;
    }

    private static Acl getResourceAcl() {
        return new AclImpl(new AclEntry[] {
                new AclEntryImpl(new GroupImpl("system#everyone"), new Permission[] {
                        Permission.READ}, null, "topLevelDomain")});
    }

     /**
     * Checks whether the meta extensions lack an &lt;r:descriptor&gt; element.
     * @param meta resource object's meta
     * @return true only if resource meta has no &lt;r:descriptor&gt; in extensions
     */
    private static boolean isResource(Meta meta) {
        // Starts as true, so null extensions or any parse error make the meta count as a resource.
        // Only an extensions element with a descriptor child turns the result false.
        boolean result = true;

        MetaExtensions extensions = meta.getExtensions();

        try {
            if (extensions != null) {
                // The extensions are serialised to a stream and re-parsed with XmlBeans, so a
                // cursor can walk from the document root into extensions and then into descriptor.
                InputStream inputStream = TypeHelper.extensions2stream(extensions);
                XmlObject bs = XmlObject.Factory.parse(inputStream);
                XmlCursor cursor = bs.newCursor();
                // resolve extensions' path
                if (cursor.toChild(REPOSITORY_QNAME)) {
                    QName elementName = DESCRIPTOR_QNAME;
                    if (cursor.toChild(elementName)) {
                        Element retVal = (Element) cursor.getDomNode();
                        cursor.toParent();
                        //if descriptor is present then concept artifact is not resource
                        if (retVal != null) {
                            result = false;
                        }
                    }
                }
            }
        } catch (RepositoryException e) {
            cat.error("Error when parsing meta extensions (repository error) for resource " + meta.getPath() + ".", e);
        } catch (IOException e) {
            cat.error("Error when parsing meta extensions (IO error) for resource " + meta.getPath() + ".", e);
        } catch (XmlException e) {
            cat.error("Error when parsing meta extensions (XML error) for resource " + meta.getPath() + ".", e);
        }

        return result;
    }

    private static Set<DefaultAce> getDefaultAcl(Meta meta) {
        // On a RepositoryException the error is logged and the set is returned empty, because the
        // filtering loop itself cannot throw that exception.
        Set<DefaultAce> defaultAceSet = new HashSet<DefaultAce>();

        try {
            List<DefaultAce> allDefaultAcls = getAllDefaultAcls(meta.getDomainId());

            // check bottom up - retrieve set of all artifact types
            Set<String> artifactTypes = getArtifactTypes(meta);

            Set<CategoryTaxUriValue> categories = CategoryUtils.getArtifactCategories(meta);

            // Each of the domain's entries is kept only if the matcher accepts it for this
            // artifact's types and categories.
            for (DefaultAce defaultAce : allDefaultAcls) {
                if (validateDefaultAcl(defaultAce, categories, artifactTypes)) {
                    defaultAceSet.add(defaultAce);
                }
            }
        } catch (RepositoryException e) {
            cat.error("Error when applying default artifact ACLs.", e);
        }

        return defaultAceSet;
    }

    /**
     * Walks the extends chain upward from the artifact's own type until a descriptor has no
     * parent. For example, type X extending Y, where Y extends nothing, gives {artifactBase, X,
     * Y}.
     */
    private static Set<String> getArtifactTypes(Meta meta) throws RepositoryException {
        // check bottom-up

        Set<String> artifactTypes = new HashSet<String>();

        artifactTypes.add(ARTIFACT_BASE);

        String artifactLocalName = SdmHelper.getArtifactType(meta);
        artifactTypes.add(artifactLocalName);

        SdmReflection sdmReflection = SdmReflection.getInstance();

        while (true) {

            ArtifactDescriptor artifactDescriptor = sdmReflection.getArtifactDescriptorForLocalName(artifactLocalName);

            String predecessorArtifactUri = artifactDescriptor.getExtendsArtifact();

            if (predecessorArtifactUri == null) {
                break;
            }

            // The parent is identified by URI, so it is resolved to its artifact element's local
            // name before the next descriptor lookup.
            artifactLocalName = sdmReflection.getArtifact(predecessorArtifactUri).getElement().getLocalName();
            artifactTypes.add(artifactLocalName);
        }

        return artifactTypes;
    }

    private static boolean validateDefaultAcl(DefaultAce defaultAce, Set<CategoryTaxUriValue> category, Set<String> artifactTypes) {
        // The matcher takes artifact types before categories, the reverse of this method's
        // parameter order.
        return DefaultAclMatcherUtil.isMatchingDefaultAce(defaultAce, artifactTypes, category);
    }

    /**
     * Returns all default ACEs defined for the given domain and its parent domains.
     *
     * @param domainId domain ID
     * @return default ACEs, empty if domainId is null
     */
    private static List<DefaultAce> getAllDefaultAcls(String domainId) {
        // Builds the list with the given domain first, followed by its parents when the domain
        // service is available. A null domain id gives an empty list without querying the ACL
        // manager.
        if (domainId != null) {
            List<String> domainIdList = new ArrayList<String>();
            domainIdList.add(domainId);

            DomainService domainService = getDomainService();
            if (domainService != null) {
                List<Domain> domainList = domainService.getParentDomains(domainId);
                for (Domain domain : domainList) {
                    domainIdList.add(domain.getDomainId());
                }
            }

            return aclManager.getDefaultAcl(Collections.EMPTY_LIST, domainIdList);
        }

        return Collections.emptyList();
    }

    /**
     * Initializes repository and underlying resources. 
     */
    private static void initialize() {
        // The flag is set before any work is done, so if securityManager.init throws, later calls
        // do not retry. The method is not synchronized itself and is only reached through the
        // synchronized start and open.
        if (!repositoryInitialized){
            repositoryInitialized = true;

            cat.debug("Initializing repository...");
            cat.debug("Driver class name: " + driverClass);

            securityManager.init();
            Driver.setDefaultDriverClassName(driverClass);

            cat.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.Repository.InitRepositoryDone"));
        }
    }

    public static synchronized void start() throws RepositoryException {
        // If the "<class name>.doNotStart" system property is true, start returns after
        // initialization, with no driver started and no session pool.
        initialize();

        boolean doNotStart = Boolean.getBoolean(Repository.class.getName() + ".doNotStart");
        if(doNotStart){
            return;
        }
        driver = Driver.getInstance();
        driver.start();

        try {
            Database database = driver.openDatabase();
            initSessionPools(database);
            // started becomes true only after the pool exists. On a repository or runtime failure
            // the driver is stopped, any error from stopping is ignored, and the original
            // exception is rethrown.
            started = true;
        } catch (RepositoryException e) {
            //if database connection could not be initialized, we must stop the driver
            try {
                driver.stop();
            } catch (Exception e1) {
                // ignore
            }
            throw e;
        } catch (RuntimeException e) {
            try {
                driver.stop();
            } catch (Exception e1) {
                // ignore
            }
            throw e;
        }
    }
       
    private static void initSessionPools(Database database) throws RepositoryException {
        // Builds a new session pool on the given database and stores it in the shared field.
        sessionPool = new SessionPool(database);
 
    }

    public static synchronized void open() throws RepositoryException  {
        // Reuses any existing driver and pool. Unlike start, it never calls driver.start and never
        // sets started.
        initialize();

        if (driver == null) {
           driver = Driver.getInstance();
        }

        if (sessionPool == null) {
            Database database = driver.openDatabase();
            initSessionPools(database);
        }
    }

    public static synchronized void close() {
        // After this, createSession fails until open or start builds a new pool.
        if (sessionPool != null) {
            sessionPool.destroy();
            sessionPool = null;
        }
    }

    public static synchronized void shutdown() {
        close();
        try {
            // started is cleared only after a successful stop. If stop throws, the exception is
            // logged and the flag stays true.
            if (driver != null && started) {
                driver.stop();
            }
            started = false;
        } catch (RepositoryException e) {
            cat.warn(e);
        }
    }

    private static void assertSessionPoolInitialized() throws RepositoryException {
        if (sessionPool == null) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR,
                    "Database not initialized");
        }
    }

    public static Session createSession(SecurityContext securityContext) throws RepositoryException {
        // A null security context makes Validate throw IllegalArgumentException before the pool is
        // checked.
        Validate.notNull(securityContext);
        
        // Throws a RepositoryException with "Database not initialized" when neither start nor open
        // has built a pool, or after close.
        assertSessionPoolInitialized();
        return sessionPool.getSession(securityContext);
    }

}
