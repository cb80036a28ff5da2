/*
 * Supplies default ACLs for collections and for documents, fetching each one from Repository once
 * and keeping it in a field. After a non-null value is cached, later calls return it whatever path
 * they pass.
 */
package com.ixretia.platform.rdbms.design.extensibility.impl;

import com.ixretia.platform.AclInfo;
import com.ixretia.platform.Path;
import com.ixretia.platform.Repository;

public class BlizzardAclProviderImpl implements DefaultAclProvider {

    private AclInfo cachedDefaultCollectionAcl;
    private AclInfo cachedDefaultDocumentAcl;

    public AclInfo getDefaultCollectionAcl(Path DOMAIN_DB_PATH) {
        // The cache is refilled only while it is null, so a null result from Repository causes a
        // new lookup on the next call.
        if (cachedDefaultCollectionAcl == null) {
            cachedDefaultCollectionAcl = getAclInfoFromBean(true, DOMAIN_DB_PATH);
        }
        return cachedDefaultCollectionAcl;
    }

    public AclInfo getDefaultDocumentAcl(Path DOMAIN_DB_PATH) {
        if (cachedDefaultDocumentAcl == null) {
            cachedDefaultDocumentAcl = getAclInfoFromBean(false, DOMAIN_DB_PATH);
        }
        return cachedDefaultDocumentAcl;
    }

    private AclInfo getAclInfoFromBean(boolean forCollection, Path DOMAIN_DB_PATH) {
	      // The flag selects the collection or document lookup; the document lookup is passed null
	      // as its second argument.
	      return forCollection 
                   ? Repository.getDefaultCollectionAcl(DOMAIN_DB_PATH)
                   : Repository.getDefaultDocumentAcl(DOMAIN_DB_PATH, null);                   
    }
}
