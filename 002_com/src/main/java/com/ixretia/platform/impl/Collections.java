package com.ixretia.platform.impl;

import com.ixretia.platform.Path;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.security.SecurityProperties;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.xmldb.Collection;
import com.ixretia.platform.xmldb.DbSession;
import com.ixretia.platform.xmldb.ResourceSecurity;

/**
 * Class with special collections. Please note that this class access persister directly (without drivers).
 *
 */
final class Collections {
    private final static String LOCKS = "locks";

    private final DbSession session;

    private Collection locks;


    /**
     * The session is kept for every later lookup; nothing is read from the database until a getter
     * is called.
     */
    Collections(DbSession session) throws RepositoryException {
        this.session = session;
    }

    /**
     * Pointer to collection, where locks are stored.
     *
     * @return collection with locks
     * @throws RepositoryException
     */
    public synchronized Collection getLocks() throws RepositoryException {
        // Resolved lazily once and then cached; synchronized so concurrent callers share a single
        // lookup.
        if (locks == null)
            locks = rootChild(LOCKS);
        return locks;
    }


    /**
     * Return child of the root collection. Returns the root collection if <i>child</i> is <code>null</code>.
     *
     * @param path
     *      direct child path, or null
     * @return
     * @throws RepositoryException
     */
    Collection rootChild(String path) throws RepositoryException {
        return rootChild(path, false);
    }

    /**
     * Same as {@link #rootChild(String)}, allows to ignore access rights on collection and its parent.
     *
     * @param path
     * @return
     * @throws RepositoryException
     */
    Collection rootChild(String path, boolean ignoreAcl) throws RepositoryException {
        if (path == null)
            return session.getRootCollection();
        // Anchors the child under the root, so "locks" becomes a path beginning with "/".
        final String colPath = Path.concatPath("/",path);
        return session.getCollection(colPath, ignoreAcl);
    }
    
    /**
     * Gets collection where meta info about given path is expected. Basicaly it represents parent collection.
     *
     * @param path
     * @return
     */
    public Collection getMetaLocation(String path)
        throws RepositoryException {
       // Looks up the parent while ignoring access rights, so meta can be found even where the
       // caller may not read the parent.
       return rootChild(Path.getParent(path), true);
    }
    
    public Collection getMetaLocationNoThrow(String path) {
        try {
           String parent = Path.getParent(path);
           // An empty parent means the path sits directly under the root, which is looked up
           // separately.
           if(parent.length() > 0)
        	   return session.getCollection(parent, true);
           return session.getRootCollection();
        } catch (RepositoryException ex) {
            return null;
        }
    }    

    /**
     * Gets collection where meta info about given path is expected. Basicaly it represents parent collection.
     *
     * @param path
     * @return
     */
    public Collection getOldMetaLocation(String path)
        throws RepositoryException {
       return rootChild(Path.getParent(path), true);
    }
    
    public Collection getOldMetaLocationNoThrow(String path) {
        try {
           return getOldMetaLocation(path);
        } catch (RepositoryException ex) {
            return null;
        }
    }    

    /**
     * Get collection where resource data are store.
     *
     * @param path of the resource
     * @return collection where resource data are stored
     */
    public Collection getOldDataLocation(String path)
        throws RepositoryException {
       return rootChild(Path.getParent(path), true);
    }
    
    public Collection getOldDataLocationNoThrow(String path) {
        try {
           return getOldDataLocation(path);
        } catch (RepositoryException ex) {
            return null;
        }
    }
    
    /**
     * Swallows the failure and returns null, so callers must check for null rather than catch.
     */
    public Collection getCollection(String path) {
       try {
          return rootChild(path);
       } catch (RepositoryException ex) {
          return null;
       }
    }
    
    
	public static void copySecurityAttributes(ResourceSecurity source, ResourceSecurity target, boolean copySourceOwner) throws RepositoryException {
		Validator.notNull(source, "source");
		Validator.notNull(target, "target");
		// The source's properties object is changed in place and then handed to the target.
		final SecurityProperties sp = source.getSecurityProperties();
		if(!copySourceOwner) {
			// Keeps the target's current owner by name; this needs the target to already have an
			// owner.
			sp.setOwner(target.getSecurityProperties().getOwner().getName());
		}
		target.setSecurityProperties(sp);
	}    
}
