/*
 * Binary document variant of ResourceImpl: it reports DocumentType.BINARY, returns the data stream
 * held by ResourceImpl as its content, and has replaceContent hand a new stream to
 * replaceDataStream. CollectionImpl creates it unsaved in doCreateBinaryResource or from stored
 * info in doGetResource.
 */
package com.ixretia.platform.rdbms.runtime.xmldbadapter;

import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.DocumentType;
import com.ixretia.platform.Meta;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.xmldb.BinaryResource;
import com.ixretia.platform.xmldb.DbSession;

import java.io.InputStream;

public class BinaryResourceImpl extends ResourceImpl implements BinaryResource {

    public BinaryResourceImpl(long id, String name, long collectionId, InputStream data, DbSession dbSession, SecurityContext secCtx, Meta meta) {
        super(id, name, collectionId, data, dbSession, secCtx, meta);
    }

    @Override
    public DocumentType getType() {
        return DocumentType.BINARY;
    }

    public InputStream getContent() {
        return getDataStream();
    }

    public void replaceContent(InputStream content) throws RepositoryException {
        replaceDataStream(content);
    }

}
