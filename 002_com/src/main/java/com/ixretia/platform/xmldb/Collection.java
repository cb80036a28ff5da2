/*
 * Defines an abstract collection in a repository tree using template methods. Each public final
 * operation validates its arguments, logs entry and exit through DriverLogger, and delegates to a
 * protected abstract do-method that subclasses implement. Operations that change data also check
 * that the session is active. A collection keeps its parent, session, id and Meta from
 * construction, and a child takes its session from its parent, so a whole tree shares one
 * DbSession. Paths are computed by walking parent links up to the root.
 */
package com.ixretia.platform.xmldb;

import com.ixretia.platform.DocumentType;
import com.ixretia.platform.Meta;
import com.ixretia.platform.Path;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.DocumentResourceInfo;
import com.ixretia.platform.rdbms.runtime.query.Paging;
import com.ixretia.platform.rdbms.runtime.query.Result;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;

import java.util.Iterator;

import org.ixretia.platform.ClientExceptionCodes;

public abstract class Collection implements ResourceSecurity {

  private final static String CLASS_NAME = "Collection"; // NOI18N
  /**
   * Null only for a root collection made through the session constructor.
   */
  private final Collection parent;
  private final DbSession session;
  private final long id;
  private final Meta cachedMeta;

  /**
   * Child constructor: the parent must be non-null and must carry a session, which this collection
   * then shares.
   */
  protected Collection(Collection parent, Meta meta, long id) {
    Validator.notNull(parent, "parent"); // NOI18N
    Validator.notNull(parent.getDbSession(), "parent.getDbSession()"); // NOI18N
    Validator.notNull(meta, "meta"); // NOI18N
    this.parent = parent;
    this.session = parent.getDbSession();
    this.cachedMeta = meta;
    this.id = id;
  }

  /**
   * Root constructor: with no parent, getParentCollection returns null and getPath returns "/".
   */
  protected Collection(DbSession session, Meta meta, long id) {
    Validator.notNull(session, "session"); // NOI18N
    Validator.notNull(meta, "meta"); // NOI18N
    this.parent = null;
    this.session = session;
    this.cachedMeta = meta;
    this.id = id;
  }

  /**
   * Builds the path from the root down, and the root adds "/" without its name. Tracing a
   * collection "b" under "a" under the root: _getPath(b) is _getPath(a) + "b/", _getPath(a) is "/"
   * + "a/", giving "/a/b/".
   */
  private static String _getPath(Collection c) {
    if (c == null) {
      return "/";
    }
    Collection parentCollection = c.getParentCollection();
    if (parentCollection == null) {
      return "/";
    }
    return _getPath(parentCollection) + c.getName() + "/";
  }

  public String getPath() {
    return _getPath(this);
  } // getPath

  public final Collection createCollection(String name) throws RepositoryException {
    Validator.notEmpty(name, "name"); // NOI18N
    // Changing operations check the session before calling into the subclass, while lookups such
    // as getResource and containsResource skip this check.
    session.validateActive();
    DriverLogger logger = DriverLogger.entering(CLASS_NAME, "createCollection", name); // NOI18N
    Collection ret;
    try {
      ret = doCreateCollection(name);
    } catch (RepositoryException e) {
      // The failure is logged and rethrown unchanged, so exiting is logged only on success.
      logger.throwing(e);
      throw e;
    }
    logger.exiting(ret);
    return ret;
  } // createCollection

  protected abstract Collection doCreateCollection(String name)
      throws RepositoryException;

  /**
   * meta is not validated here, so a null value reaches doCreateXMLResource unchanged.
   */
  public final XMLResource createXMLResource(String name, Meta meta) throws RepositoryException {
    Validator.notEmpty(name, "name"); // NOI18N
    session.validateActive();

    DriverLogger logger = DriverLogger.entering(CLASS_NAME, "createXMLResource", name); // NOI18N
    XMLResource ret;
    try {
      ret = doCreateXMLResource(name, meta);
    } catch (RepositoryException e) {
      logger.throwing(e);
      throw e;
    }
    logger.exiting(ret);
    return ret;
  } // createXMLResource

  protected abstract XMLResource doCreateXMLResource(String name, Meta meta)
      throws RepositoryException;

  public final BinaryResource createBinaryResource(String name, Meta meta)
      throws RepositoryException {
    Validator.notEmpty(name, "name"); // NOI18N
    session.validateActive();

    DriverLogger logger = DriverLogger.entering(CLASS_NAME, "createBinaryResource", name); // NOI18N
    BinaryResource ret;
    try {
      ret = doCreateBinaryResource(name, meta);
    } catch (RepositoryException e) {
      logger.throwing(e);
      throw e;
    }
    logger.exiting(ret);
    return ret;
  } // createBinaryResource

  protected abstract BinaryResource doCreateBinaryResource(String name, Meta meta)
      throws RepositoryException;

  /**
   * XML and BINARY go through the matching create method with its validation and logging. Any
   * other type yields null without creating anything.
   */
  public final Resource createResource(DocumentType type, String name, Meta meta) throws RepositoryException {
    Validator.notNull(type, "type"); // NOI18N
    Validator.notEmpty(name, "name"); // NOI18N
    if (type == DocumentType.XML) {
      return createXMLResource(name, meta);
    } else if (type == DocumentType.BINARY) {
      return createBinaryResource(name, meta);
    } else {
      return null;
    }
  }

  /**
   * Builds a resource from already-known resource info through doGetResource, with no session
   * check and no logging.
   */
  public final Resource createResource(DocumentResourceInfo resourceInfo) throws RepositoryException {
    Validator.notNull(resourceInfo, "resourceInfo"); // NOI18N
    return doGetResource(resourceInfo);
  }

  public final boolean containsResource(String name) throws RepositoryException {
    Validator.notEmpty(name, "name"); // NOI18N
    DriverLogger logger = DriverLogger.entering(CLASS_NAME, "containsResource", name); // NOI18N
    boolean ret = doContainsResource(name);
    // The boolean result is boxed so it can be passed to the logger as an object.
    logger.exiting(Boolean.valueOf(ret));
    return ret;
  } // containsResource

  protected abstract boolean doContainsResource(String name)
      throws RepositoryException;

  /**
   * Like the other contains methods, exceptions from the subclass propagate without a throwing
   * record on the logger.
   */
  public final boolean containsAccessibleResource(String name) throws RepositoryException {
    Validator.notEmpty(name, "name"); // NOI18N
    DriverLogger logger = DriverLogger.entering(CLASS_NAME, "containsAccessibleResource", name); // NOI18N
    boolean ret = doContainsAccessibleResource(name);
    logger.exiting(Boolean.valueOf(ret));
    return ret;
  } // containsAccessibleResource

  protected abstract boolean doContainsAccessibleResource(String name)
      throws RepositoryException;

  public final boolean containsCollection(String name) throws RepositoryException {
    Validator.notEmpty(name, "name"); // NOI18N
    DriverLogger logger = DriverLogger.entering(CLASS_NAME, "containsCollection", name); // NOI18N
    boolean ret = doContainsCollection(name);
    logger.exiting(Boolean.valueOf(ret));
    return ret;
  } // containsCollection

  protected abstract boolean doContainsCollection(String name)
      throws RepositoryException;

  public final Resource getResource(String name) throws RepositoryException {
    Validator.notEmpty(name, "name"); // NOI18N
    DriverLogger logger = DriverLogger.entering(CLASS_NAME, "getResource", name); // NOI18N
    Resource ret;
    try {
      ret = doGetResource(name);
    } catch (RepositoryException e) {
      logger.throwing(e);
      throw e;
    } catch (Exception e) {
      RepositoryException re = new RepositoryException(ClientExceptionCodes.XMLDB_DRIVER_ERROR,
                                                       RepositoryBundle.getString("com.ixretia.platform.xmldb.Collection.unexpectedDriver", e.getClass().getName()),
                                                       e);
      logger.throwing(re);
      throw re;
    }
    logger.exiting(ret);
    return ret;
  } // getResource

  protected abstract Resource doGetResource(String name)
      throws RepositoryException;

  protected abstract Resource doGetResource(DocumentResourceInfo resourceInfo)
      throws RepositoryException;

  public final Collection getCollection(String name) throws RepositoryException {
    Validator.notEmpty(name, "name"); // NOI18N
    DriverLogger logger = DriverLogger.entering(CLASS_NAME, "getCollection", name); // NOI18N
    Collection ret;
    try {
      // Always passes false for the create flag; creating goes through createCollection and
      // doCreateCollection instead.
      ret = doGetCollection(name, false);
    } catch (RepositoryException e) {
      logger.throwing(e);
      throw e;
    } catch (Exception e) {
      RepositoryException re = new RepositoryException(ClientExceptionCodes.XMLDB_DRIVER_ERROR,
                                                       RepositoryBundle.getString("com.ixretia.platform.xmldb.Collection.unexpectedDriver", e.getClass().getName()),
                                                       e);
      logger.throwing(re);
      throw re;
    }
    // A null from doGetCollection is logged and returned as is, since this layer adds no not-found
    // check.
    logger.exiting(ret);
    return ret;
  } // getCollection

  protected abstract Collection doGetCollection(String name, boolean create)
      throws RepositoryException;

  /**
   * Has no session check and declares no checked exception; the iterator comes straight from
   * doResources.
   */
  public final Iterator resources() {
    DriverLogger logger = DriverLogger.entering(CLASS_NAME, "resources");
    Iterator ret = doResources();
    logger.exiting(ret);
    return ret;
  } // resources

  protected abstract Iterator doResources();

  /**
   * Unpaged listing of the collection names, through the paged overload.
   */
  public final Iterator collections(Boolean deleted) throws RepositoryException {
    return collections(deleted, null).getData().iterator();
  }

  /**
   * Both arguments pass through unchanged, and deleted is a Boolean, so the subclass can receive
   * null as well as true or false.
   */
  public final Result collections(Boolean deleted, Paging paging) throws RepositoryException {
    DriverLogger logger = DriverLogger.entering(CLASS_NAME, "collections");
    Result ret = doCollections(deleted, paging);
    logger.exiting(ret);
    return ret;
  }

  protected abstract Result doCollections(Boolean deleted, Paging paging)
      throws RepositoryException;

  public final void storeResource(Resource resource) throws RepositoryException {
    Validator.notNull(resource, "resource"); // NOI18N
    session.validateActive();
    DriverLogger logger = DriverLogger.entering(CLASS_NAME, "storeResource", resource); // NOI18N
    try {
      doStoreResource(resource);
    } catch (RepositoryException e) {
      logger.throwing(e);
      throw e;
    }
    logger.exiting();
  } // storeResource

  protected abstract void doStoreResource(Resource resource)
      throws RepositoryException;

  /**
   * All three names must be non-empty, and the logger records them together as one array.
   */
  public final void moveResource(String srcDocName, String destCollectionPath, String destDocName) throws RepositoryException {
    Validator.notEmpty(srcDocName, "srcDocName"); // NOI18N
    Validator.notEmpty(destCollectionPath, "destCollectionPath"); // NOI18N
    Validator.notEmpty(destDocName, "destDocName"); // NOI18N
    session.validateActive();

    DriverLogger logger = DriverLogger.entering(CLASS_NAME, "moveResource", // NOI18N
                                                new Object[]{srcDocName,
                                                             destCollectionPath,
                                                             destDocName});
    try {
      doMoveResource(srcDocName, destCollectionPath, destDocName);
    } catch (RepositoryException e) {
      logger.throwing(e);
      throw e;
    }
    logger.exiting();
  } // moveResource

  protected abstract void doMoveResource(String srcDocName, String destCollectionPath, String destDocName)
      throws RepositoryException;

  /**
   * Only validation, the session check and logging happen here; the removal itself is left to
   * doRemoveCollection.
   */
  public final void removeCollection(String name) throws RepositoryException {
    Validator.notEmpty(name, "name"); // NOI18N
    session.validateActive();
    DriverLogger logger = DriverLogger.entering(CLASS_NAME, "removeCollection", name); // NOI18N
    try {
      doRemoveCollection(name);
    } catch (RepositoryException e) {
      logger.throwing(e);
      throw e;
    }
    logger.exiting();
  } // removeCollection

  protected abstract void doRemoveCollection(String name)
      throws RepositoryException;

  public final void removeResource(String name) throws RepositoryException {
    Validator.notEmpty(name, "name"); // NOI18N
    session.validateActive();
    DriverLogger logger = DriverLogger.entering(CLASS_NAME, "removeResource", name); // NOI18N
    try {
      doRemoveResource(name);
    } catch (RepositoryException e) {
      logger.throwing(e);
      throw e;
    }
    logger.exiting();
  } // removeResource

  protected abstract void doRemoveResource(String name)
      throws RepositoryException;

  /**
   * Used by _getPath to form each path segment below the root.
   */
  public abstract String getName();

  public final Collection getParentCollection() {
    return parent;
  } // getParentCollection

  public final DbSession getDbSession() {
    return session;
  } // getDbSession

  /**
   * Returns the Meta object passed to the constructor, which this class never reloads.
   */
  public Meta getMeta() {
    return cachedMeta;
  }

  public long getId() {
    return id;
  } // getId

  /**
   * Only checks that the query is non-empty; unlike the other operations it neither checks the
   * session nor logs.
   */
  public final Path[] fulltextSearch(String queryString) throws RepositoryException {
    Validator.notEmpty(queryString, "queryString"); // NOI18N
    return doFulltextSearch(queryString);
  } // fulltextSearch

  protected abstract Path[] doFulltextSearch(String queryString)
      throws RepositoryException;

}
