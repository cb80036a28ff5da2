package com.hp.ixretia.publishing.util;

import com.ixretia.platform.Collection;
import com.ixretia.platform.DocumentData;
import com.ixretia.platform.Meta;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.security.SecurityManager;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

/**
 * Publishing side of the REST raw update of a document (called by reflection from
 * RestPOSTProcessing): tells whether publishing manages the documents of a collection, and stores
 * new content of a published WSDL.
 */
public final class LegacyRestHelper {

    private LegacyRestHelper() {
    }

    /**
     * @param docTypeManager map from the path of each collection whose documents publishing
     *        manages (the collections of the publishing document types, e.g. "/wsdls") to the local
     *        name of the artifact element that describes those documents
     * @param collectionPath path of the collection of the updated document, with or without a
     *        trailing '/'
     * @return the artifact local name, or <code>null</code> if publishing does not manage the
     *         collection
     */
    public static String isRegisteredDocType(Object docTypeManager, String collectionPath) {
        // Must be a Map with String keys and values, or the casts throw ClassCastException.
        Map types = (Map) docTypeManager;
        // A trailing slash is dropped on both sides, so "/wsdls/" matches a key "/wsdls"; "/"
        // alone is kept.
        String path = withoutTrailingSlash(collectionPath);
        for (Object key : types.keySet()) {
            if (path.equals(withoutTrailingSlash((String) key))) {
                // The first matching key in the map's iteration order wins.
                return (String) types.get(key);
            }
        }
        return null;
    }

    /**
     * Stores the content as the new data of the WSDL document at the given repository path,
     * creating the document in its collection when it does not exist yet. It runs in a session of
     * the current user. The publishing bean (whose root directory the caller has set to rootDir)
     * is not needed for storing.
     *
     * @param wsdlPublishing the WSDL publishing bean
     * @param content the new WSDL content
     * @param location repository path of the WSDL document
     * @param rootDir working directory of the publishing bean
     */
    public static void createOrUpdate(Object wsdlPublishing, InputStream content, String location, File rootDir)
        throws RepositoryException {
        // "/wsdls/a.wsdl" gives collection "/wsdls/" and name "a.wsdl"; without a '/' the
        // collection is "" and the name the whole location.
        int idx = location.lastIndexOf('/');
        String collectionPath = location.substring(0, idx + 1);
        String name = location.substring(idx + 1);
        Session session = SecurityManager.getSessionForCurrentUser();
        try {
            Collection collection = session.getCollection(collectionPath);
            DocumentData data = new DocumentData(content, false);
            if (collection.containsDocument(name)) {
                collection.getDocument(name).update(Meta.IGNORE, data);
            } else {
                collection.addDocument(name, data);
            }
        } finally {
            // Closed even when storing fails, so no session is left open for the user.
            session.close();
        }
    }

    private static String withoutTrailingSlash(String path) {
        return (path.length() > 1 && path.endsWith("/")) ? path.substring(0, path.length() - 1) : path;
    }
}
