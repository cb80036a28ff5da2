package com.ixretia.platform.rdbms.runtime.xmldbadapter;

import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.impl.AclManager;
import com.ixretia.platform.rdbms.runtime.impl.ResourceType;
import com.ixretia.platform.security.Acl;
import com.ixretia.platform.security.SecurityProperties;
import com.ixretia.platform.security.SecurityPropertiesImpl;
import com.ixretia.platform.security.User;
import com.ixretia.platform.xmldb.DbSession;
import com.ixretia.platform.xmldb.ResourceSecurity;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * Routes owner and ACL reads and writes for one repository item, identified by a resource type and
 * a numeric id, to an AclManager obtained from HandlerFactory. Writes pass along the caller's
 * security context so that AclManager can judge them.
 */
public class ResourceSecurityImpl implements ResourceSecurity {
    private static final Log log = LogFactory.getLog(ResourceSecurityImpl.class.getName());

    private ResourceType resourceType;
    private long id;

    private SecurityContext securityContext;

    private AclManager aclManager;

    public ResourceSecurityImpl(ResourceType resType, long id, DbSession s, SecurityContext secCtx) {
        init(resType, id, s, secCtx);
    }

    private void init(ResourceType type, long i, DbSession s, SecurityContext secCtx) {
        this.resourceType = type;
        this.id = i;
        this.securityContext = secCtx;

        try {
            // If the lookup fails, the error is only logged and aclManager stays null for this
            // object.
            this.aclManager = (AclManager) HandlerFactory.getInstance(AclManager.class.getName());
        } catch (RdbmsCoreException e) {
            log.error("", e);
        }
    }

    /**
     * Get owner.
     *
     * @return Principal that represents user
     * @throws RepositoryException
     */
    public User getOwner() throws RepositoryException {
        // The owner lookup needs the resource type as well as the id.
        User owner = aclManager.getOwner(resourceType, id);

        return owner;
    }

    public SecurityProperties getSecurityProperties() throws RepositoryException {
        User owner = getOwner();
        // ACLs are fetched by id alone, without the resource type that the owner lookup uses.
        Acl acl = aclManager.getAllAcl(id);

        SecurityProperties securityProperties = new SecurityPropertiesImpl(owner, acl);

        return securityProperties;
    }

    /**
     * Sets security properties of Document / Collection.
     * <b>ACL + user => Owner</b>
     *
     * @param sp
     * @throws RepositoryException
     */
    public void setSecurityProperties(SecurityProperties sp) throws RepositoryException {
        // Defaults create to false, which the XML variant below also uses.
        setSecurityProperties(sp, false);
    }

    public void setSecurityProperties(SecurityProperties sp, boolean create) throws RepositoryException {
        log.debug("setSecurityProperties(" + sp + ")");

        aclManager.setSecurityProperties(resourceType, id, sp, securityContext, create);
    }

    /**
     * @see com.ixretia.platform.xmldb.ResourceSecurity#setSecurityPropertiesFromXml(org.w3c.dom.Element)
     */
    public void setSecurityPropertiesFromXml(Element doc) throws RepositoryException {
        // The element is parsed into owner and ACL by the SecurityPropertiesImpl constructor, then
        // stored with create set to false.
        SecurityPropertiesImpl sp = new SecurityPropertiesImpl(doc);
        setSecurityProperties(sp);
    }

    /**
     * Remove all ACLs for this resource.
     */
    public void removeAcl() throws RepositoryException {
        log.debug("removeAcl()");

        // Goes through the static AclManager call keyed by id only, so it does not use the
        // instance looked up in init.
        AclManager.removeAllAcl(id);
    }
}
