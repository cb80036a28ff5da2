/*
 * Interface that supplies the default ACL for a collection path and for a document path.
 */
package com.ixretia.platform.rdbms.design.extensibility.impl;

import com.ixretia.platform.AclInfo;
import com.ixretia.platform.Path;

public interface DefaultAclProvider {

    public AclInfo getDefaultCollectionAcl(Path collection);

    public AclInfo getDefaultDocumentAcl(Path document);
        
}
