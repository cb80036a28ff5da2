package com.ixretia.platform.rest.resource;

import com.ixretia.platform.Collection;
import com.ixretia.platform.DocumentData;
import com.ixretia.platform.DocumentResource;
import com.ixretia.platform.Meta;
import com.ixretia.platform.Path;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.rest.service.RestHelper;
import com.ixretia.platform.security.Acl;
import com.ixretia.platform.security.Permission;
import com.ixretia.platform.security.SecurityProperties;
import com.ixretia.platform.utils.RepositoryBundle;

import java.security.acl.NotOwnerException;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * The FunctionalResourceRegistry archives the information about registered
 * functional resources.
 * <p/>
 * This class is a singleton.
 */
public final class FunctionalResourceRegistry {

    final private static Log log = LogFactory.getLog(FunctionalResourceRegistry.class);
    /**
     * The singleton instance of this class.
     */
    private final static FunctionalResourceRegistry INSTANCE = new FunctionalResourceRegistry();
    /**
     * The separator character to use in internal representation of paths. The
     * paths are first slightly modified so they can be used to search.
     */
    final private static char SLASH_ESCAPE = 1;

    /**
     * Map that archives the pairs of path and functional resource bound to this
     * path.
     * <p/>
     * The paths are stored in this map in a special form (see
     * {@link #pathToInternalFormat pathToInternalFormat}), so that by means of
     * the {@link SortedMap#headMap(Object) headMap(Object)} operation a
     * sub-Map containing all paths that precede a given path in alphabetical
     * order can be found.
     */
    private SortedMap pathToFunctionalResource = new TreeMap();

    /**
     * Returns the instance of this singleton. It is guaranteed that if a
     * functional resource is bound to some path on which there already exists
     * another functional resource bound exception will be thrown. This means
     * that no nested paths with respect to functional resources are allowed.
     * <p/>
     * So, if te functional resource A is bound to a path P, and P < Q (hence Q
     * is a prefix of P) then it is not allowed to bind the functional resource B
     * to any path that starts with Q (together with P itself).
     *
     * @return the instance of this singleton.
     */
    public static FunctionalResourceRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Construct a registry instance. 
     */
    private FunctionalResourceRegistry() {
    }

    /**
     * Register a resource. The resource becomes known (visible) for REST.
     *
     * @param resourceToAdd The new resource to register.
     *
     * @throws java.lang.IllegalArgumentException when the resource's path
     *                                            clashes with the path of any
     *                                            previously registered
     *                                            resource.
     */
    public void registerFunctionalResource(FunctionalResource resourceToAdd)
            throws RepositoryException {
        log.debug("FunctionalResourceRegistry.registerFunctionalResource");
        String path = resourceToAdd.getPath();

        // The clash check must come before handleAliasResource, so a refused path leaves no alias
        // document created or changed in the repository.
        checkPathClashes(path);

        // handle alias
        handleAliasResource(resourceToAdd);

        // The put happens only after the alias handling succeeds; if that throws, the resource
        // stays unregistered.
        pathToFunctionalResource.put(pathToInternalFormat(path), resourceToAdd);
    }

    private void handleAliasResource(FunctionalResource resourceToAdd)
            throws RepositoryException {
        String aliasPath = resourceToAdd.getAlias();

        if (aliasPath != null) {

            if (aliasPath.endsWith("/")) {
                throw new RepositoryException(
                        RepositoryException.REST_INVALID_PATH,
                        RepositoryBundle.getString("com.ixretia.platform.rest.resource.FunctionalResourceRegistry.AliasPathCantBeCol")
                        );
            }

            String repositoryPath = RestHelper.getRepositoryPathWithSlash();
            if (aliasPath.startsWith("/")) {
                // One leading slash is stripped so the alias can be compared with the repository
                // path that getRepositoryPathWithSlash returns.
                aliasPath = aliasPath.substring(1);
            }
            if (!aliasPath.startsWith(repositoryPath)) {
                throw new RepositoryException(
                        RepositoryException.REST_INVALID_PATH,
                        RepositoryBundle.getString("com.ixretia.platform.rest.resource.FunctionalResourceRegistry.AliasPathMustStartWith", repositoryPath)
                        );
            }


            // Keeping length() - 1 characters back preserves the trailing slash of the repository
            // prefix, so resourcePath starts with '/'.
            String resourcePath = aliasPath.substring(repositoryPath.length() - 1);
            Session session = com.ixretia.platform.security.SecurityManager.getAdminSession();
            try {

                DocumentResource resource;

                // Any RepositoryException from the lookup is treated as an absent document, so a
                // new one is created in that case.
                try {
                    resource = session.getDocument(resourcePath);
                } catch (RepositoryException e) {
                    resource = null;
                }

                if (resource == null) {
                    Collection collection = getOrCreateCollection(session,
                            resourcePath);

                    Meta meta = new Meta();
                    AliasMetaExtension aliasMetaExtension = new AliasMetaExtension(resourceToAdd.getPath());
                    meta.setExtension(aliasMetaExtension);
                    resource = collection.addDocument(new Path(resourcePath).getLastElement(),
                            meta, DocumentData.IGNORE);
                } else {
                    Meta meta = resource.getMeta();
                    Element element = meta.getExtension(
                            "http://ixretia.com/2005/05/repository",
                            "alias");
                    if (element != null) {
                        AliasMetaExtension aliasMetaExtension = new AliasMetaExtension(
                                element);
                        if (!resourceToAdd.getPath().equals(aliasMetaExtension.getAliasPath())) {
                            try {
                                aliasMetaExtension = new AliasMetaExtension(resourceToAdd.getPath());
                                meta.setExtension(aliasMetaExtension);
                                resource.update(meta);
                            }catch(RepositoryException re)   {
                                // the update failed; accept it only if the stored alias already matches
                                resource = session.getDocument(resourcePath);
                                element = resource.getMeta().getExtension("http://ixretia.com/2005/05/repository", "alias");
                                aliasMetaExtension = new AliasMetaExtension(element);
                                if (!resourceToAdd.getPath().equals(aliasMetaExtension.getAliasPath())) {
                                    throw re;
                                }
                            }
                        }

                    } else {
                        AliasMetaExtension aliasMetaExtension = new AliasMetaExtension(resourceToAdd.getPath());
                        meta.setExtension(aliasMetaExtension);
                        // When there is no alias extension yet, the meta is changed in place
                        // rather than through update().
                        resource.updateMetaInPlace(meta);
                    }
                }

                // Add Read permission for everyone on the alias resource
                SecurityProperties securityProperties = resource.getSecurityProperties();
                Acl acl = securityProperties.getAcl();

                // A failed ACL change is logged and not rethrown, so registration still completes
                // without the read grant.
                try {
                    acl.createAclEntry(
                            com.ixretia.platform.security.SecurityManager.getGroup(
                            "system#everyone"),
                            new Permission[]{Permission.READ});

                    resource.setSecurityProperties(securityProperties);
                } catch (NotOwnerException ex) {
                    log.error(RepositoryBundle.getString("com.ixretia.platform.rest.resource.FunctionalResourceRegistry.CouldnSetDefaultAclRead"), ex);
                }

            } finally {
                // The admin session is closed on every path, including the exceptions thrown
                // above.
                if (session != null) {
                    session.close();
                }
            }
        }
    }

    /**
     * Walks from the root and creates each missing parent collection of the document path in turn,
     * returning the direct parent; an existing collection is reused.
     */
    private Collection getOrCreateCollection(Session session, String resource)
            throws RepositoryException {
        Path collections = new Path(new Path(resource).getParent());

        List components = collections.getComponents();

        Collection collection = session.getRootCollection();
        for (int i = 0; i < components.size(); i++) {
            String name = (String) components.get(i);

            if (!collection.containsCollection(name)) {
                collection = collection.addCollection(name);
            } else {
                collection = collection.getCollection(name);
            }
        }

        return collection;
    }

    /**
     * Convert the path to the internal form.
     * <p/>
     * The internal form is the same path with all slashes ('/'), converted
     * into character with code 1. This conversion is important because we
     * can load the resources and get their exact parent resources via
     * simple operation {@link java.util.SortedMap#headMap(Object) headMap()}.
     * <p/>
     * Character with code 1 has the best possible (smallest) value that
     * is possibly not used in the paths.
     */
    private String pathToInternalFormat(String path) {
        // Because SLASH_ESCAPE sorts below every printable character, "A/B" becomes a key that
        // sorts before "A/B2" and "A-x"; with a plain '/' the order between a path and its
        // siblings would depend on whether a sibling character sorts below '/'.
        return path.replace('/', SLASH_ESCAPE);
    }

    /**
     * Check the path to a certain functional resource that is to be added,
     * and if it is not suitable throw exception.
     *
     * @param path The path that is checked.
     */
    private void checkPathClashes(String path) {
        if (!noClashForPath(path)) {
            // Keys are converted back to '/' only for the message text; the map itself keeps the
            // internal form.
            Object[] params = new Object[]{path, pathToFunctionalResource.keySet().toString().replace(SLASH_ESCAPE, '/')};
            String message;

            // The message differs depending on whether an existing registered path contains the
            // new one or the new one contains an existing path.
            if (!noProperPrefixRegistered(pathToInternalFormat(path))) {
                message = RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.rest.resource.FunctionalResourceRegistry.ChkPathMsg1", params);
            } else {
                message = RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.rest.resource.FunctionalResourceRegistry.ChkPathMsg2", params);
            }
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Return whether there are no paths in the registry that clash with the
     * provided one.
     *
     * @param path The path that is to be added, that we want to check for
     *             clashes with already registered paths.
     * @return <code>true</code> if the provided path does not clash with any
     *         already registered path.
     * @see #checkPathClashes
     */
    public boolean noClashForPath(String path) {
        String internalPath = pathToInternalFormat(path);

        //check that there isn't path registered that starts with the same prefix
        //as the path to be added.
        if (!noProperPrefixRegistered(internalPath)) {
            return false;
        }

        //check that the path to be added isn't prefix for some of already registered paths
        if (!pathIsNotPrefixForAnyRegistered(internalPath)) {
            return false;
        }

        return true;
    }

    /**
     * Checks that there isn't path registered that starts with the same prefix
     * as the path to be added.
     * This means to them that if /A/B/C would clash with existing /A/B then
     * this "proper prefix" is /A/B but not /A.
     */
    private boolean noProperPrefixRegistered(String path) {
        // headMap excludes the path itself, so an already registered identical path is not seen
        // here; pathIsNotPrefixForAnyRegistered catches that case since tailMap includes it.
        SortedMap map = pathToFunctionalResource.headMap(path);
        if (map.isEmpty()) {
            return true;
        }
        // Only the nearest smaller key is tested; that relies on the registry never holding nested
        // paths, which registerFunctionalResource keeps by checking before every put.
        String pathStartPart = (String) map.lastKey();

        return !pathwiseStartsWith(path, pathStartPart);
    }

    private boolean pathIsNotPrefixForAnyRegistered(String path) {
        // tailMap includes path itself, so an identical registered path makes this return false
        // and the registration is refused as a clash.
        SortedMap map = pathToFunctionalResource.tailMap(path);
        if (map.isEmpty()) {
            return true;
        }
        // The smallest key not below path is the only candidate that could extend path, because
        // any key starting with path sorts directly after it.
        String pathStartPart = (String) map.firstKey();

        return !pathwiseStartsWith(pathStartPart, path);
    }

    /**
     * Check whether the provided fullPath starts with the beginning path
     * <code>startsStr</code>. This is similar result than calling the
     * <code>startsWith()</code> method of String class and then eliminating
     * the false positives that the <code>startsWith()</code> gives. The false
     * positive result arises when the startsStr is a prefix of the last
     * entry (the last substring after the separator). E.g.
     * the string <code>/A/B/abcd</code> would in the case of
     * <code>String.startsWith()</code> return <code>true</code> for the
     * parameter <code>fullPath="/A/B/abcd"</code> and
     * <code>startsStr="/A/B/abc"</code>, which is not true from the point of
     * view of the paths, because <code>startsStr</code> is not a prefix of the
     * last entry in the super path.
     *
     * @param fullPath  The full path we test whether it starts with
     *                  <code>startsStr</code>.
     * @param startsStr The beginning part of the path we test.
     * @return Whether <code>fullPath</code> really starts with
     *         <code>startsStr</code> from the point of view of paths.
     */
    private static boolean pathwiseStartsWith(String fullPath, String startsStr) {
        if (!fullPath.startsWith(startsStr)) {
            return false;
        }

        if (fullPath.equals(startsStr)) {
            return true;
        }

        //parent string is the part until the last separator in the full string
        int lastDot = fullPath.lastIndexOf(SLASH_ESCAPE);

        String strWithoutLastDirectory = (lastDot == -1)
                ? fullPath
                : fullPath.substring(0, lastDot);

        // Example with '/' shown for SLASH_ESCAPE: fullPath "/A/B/abcd", startsStr "/A/B/abc"
        // gives "/A/B", which does not start with "/A/B/abc", so false; startsStr "/A/B" gives
        // true. The character after startsStr must also be a separator (or startsStr must end
        // with one), so a startsStr that ends partway through an earlier element does not pass.
        return strWithoutLastDirectory.startsWith(startsStr)
                && (fullPath.charAt(startsStr.length()) == SLASH_ESCAPE
                || startsStr.endsWith(String.valueOf(SLASH_ESCAPE)));
    }

    /**
     * Check if the specified resource is registered in the registry.
     */
    public boolean isRegistered(FunctionalResource resourceToCheck) {

        String resourcePath = pathToInternalFormat(resourceToCheck.getPath());
        FunctionalResource registeredResource = (FunctionalResource) pathToFunctionalResource.get(resourcePath);

        // Identity comparison: an equal but different instance bound to the same path counts as
        // not registered.
        return registeredResource == resourceToCheck;
    }

    /**
     * Unregister a resource.
     *
     * @param resourceToRemove The resource that is to be unregistered.
     * @throws NullPointerException     in the case when the resource
     *                                  <code>resourceToRemove</code> is
     *                                  <code>null</code>
     * @throws IllegalArgumentException in the case when the resource
     *                                  <code>resourceToRemove</code> is not
     *                                  registered in this registry (such errors
     *                                  don't happen silently).
     */
    public void unregisterResource(FunctionalResource resourceToRemove) {
        if (resourceToRemove == null) {
            throw new NullPointerException(RepositoryBundle.getString("com.ixretia.platform.rest.resource.FunctionalResourceRegistry.resourceToRemoveMustntBeNul"));
        }

        // Unregistering an instance other than the one stored at its path throws rather than
        // removing the stored entry.
        if (isRegistered(resourceToRemove)) {
            pathToFunctionalResource.remove(pathToInternalFormat(resourceToRemove.getPath()));
        } else {
            throw new IllegalArgumentException(RepositoryBundle.getString("com.ixretia.platform.rest.resource.FunctionalResourceRegistry.FuncResNotRegistered", resourceToRemove));
        }
    }

    /**
     * Try to find a functional resource for the provided path. This code
     * returns the registered functional resource whose path is the longest
     * pathwise prefix of the provided path.
     * <p/>
     * For example, if three resources are registered, one bound to the path
     * "A" (resource X), one bound to the path "A/B/D" (resource Y), and one
     * bound to the path "A/B2" (resource Z), then when searching the path
     * "A/B" the resource X is returned, when searching the path  "A/B/D" the
     * resource Y is returned, and when searching the path "A/B2/C" we get the
     * resource Z.
     *
     * @param path The path we try to find the resource for.
     * @return The resource for the path.The path may be longer than the path
     *         of the resource (the path has to start with the resource's path).
     */
    public FunctionalResource getFunctionalResourceForPath(String path) {
        // A null path is rejected at once, before any map lookup.
        if (path == null) {
            throw new NullPointerException("Parameter path must not be null");
        }

        path = pathToInternalFormat(path);
        // Appending '\0' makes the headMap bound the smallest string greater than path, so an
        // entry equal to path itself is included; headMap(path) alone would exclude an exact
        // match.
        String pathSuccessor = path + '\0';

        SortedMap map = pathToFunctionalResource.headMap(pathSuccessor);

        // An empty head map means every registered key sorts after path, so nothing can be its
        // prefix.
        if (map.isEmpty()) {
            return null;
        }

        // The last key before the bound is the greatest registered key not above path; because
        // registered paths never nest, only this one key can be a pathwise prefix of path.
        String prevPathStr = (String) map.lastKey();
        if (pathwiseStartsWith(path, prevPathStr)) {
            return (FunctionalResource) map.get(prevPathStr);
        } else {
            return null;
        }
    }

    //from Object

    @Override
    public String toString() {
        return RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.rest.resource.FunctionalResourceRegistry.ToString", new Object[]{super.toString(), pathToFunctionalResource});
    }
}
