package com.hp.ixretia.security.acl.ei;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.sdm.SdmReflection;
import com.ixretia.platform.sdm.xsd.ArtifactDescriptor;

import java.util.HashMap;
import java.util.Map;

/**
 * Support of the migration of collection ACLs to artifact type ACLs.
 */
public final class AclMigrationMain {

    private AclMigrationMain() {
    }

    /**
     * Maps each artifact collection of the model, its path without slashes (e.g.
     * "businessServices"), to the local name of the base artifact type stored in it.
     */
    public static Map<String, String> getPath2TypeMapping() throws RepositoryException {
        Map<String, String> mapping = new HashMap<String, String>();
        SdmReflection sdmReflection = SdmReflection.getInstance();
        // A null array gives an empty map.
        String[] collections = sdmReflection.getArtifactCollections();
        if (collections != null) {
            for (String collection : collections) {
                ArtifactDescriptor descriptor = sdmReflection.getBaseArtifactDescriptorForCollection(collection);
                // Collections without a base artifact type are left out.
                if (descriptor != null) {
                    // replaceAll takes a regular expression, here just the slash. Every slash
                    // goes, so "/a/b" becomes "ab"; paths equal without slashes share a key, and
                    // the last one wins.
                    mapping.put(collection.replaceAll("/", ""), descriptor.getElement().getLocalName());
                }
            }
        }
        return mapping;
    }
}
