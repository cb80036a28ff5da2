package com.ixretia.platform.publishing;

import com.ixretia.context.ApplicationContextHelper;
import com.ixretia.platform.DocumentData;
import com.ixretia.platform.DocumentResource;
import com.ixretia.platform.Meta;
import com.ixretia.platform.Path;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.RepositoryExceptionCodes;
import com.ixretia.platform.Session;
import com.ixretia.platform.extensions.UidGenerator;
import com.ixretia.platform.publishing.types.DocType;
import com.ixretia.platform.publishing.types.DtdDocType;
import com.ixretia.platform.publishing.types.OtherBinaryDocType;
import com.ixretia.platform.publishing.types.ReferenceResolver;
import com.ixretia.platform.publishing.util.Reference;
import com.ixretia.platform.publishing.util.UrlReader;
import com.ixretia.platform.rdbms.runtime.Collection;
import com.ixretia.platform.rdbms.runtime.Resource;
import com.ixretia.platform.rdbms.runtime.impl.AclManager;
import com.ixretia.platform.rdbms.runtime.impl.ResourceType;
import com.ixretia.platform.rdbms.runtime.query.provider.QueryProvider;
import com.ixretia.platform.rest.service.RestHelper;
import com.ixretia.platform.security.Permission;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.UrlUTF8EscapeHelper;
import com.ixretia.platform.utils.Validator;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.platform.ClientExceptionCodes;
import org.xml.sax.SAXException;

public class Publisher {

  private Session session;
  private UrlReader urlReader;
  private List handlers = new LinkedList();
  private static QueryProvider qp = null;
  private String tmpUploadDir;
  private boolean updating;
  private Resource dbResource;
  private Collection dbCollection;

  private static final Log log = LogFactory.getLog(Publisher.class.getName());

  public Publisher(Session session) throws RepositoryException {
    this(session, null, null);
  }

  public Publisher(Session session, String tmpUploadDir) throws RepositoryException {
    this(session, tmpUploadDir, null);
  }

  /**
   * <p>Constructor.</p>
   *
   * @param session          Context for repository operations.
   * @param tmpUploadDir     Directory for temporary file upload. <code>null</code> means that all directories are allowed.
   *                         It is intended to restrict file uploads to temp directories.
   * @param publishingHandler Custom handler which can overwrite operations with documents before/after they are stored to
   *                         repository.
   * @throws RepositoryException
   */
  public Publisher(Session session, String tmpUploadDir, PublishingHandler publishingHandler) throws RepositoryException {
    Validator.notNull(session, "session");
    this.session = session;
    this.tmpUploadDir = tmpUploadDir;
    this.urlReader = new UrlReader();

    // DefaultHandler must stay at index 0, since publish and storeResult cast that element.
    handlers.add(new DefaultHandler(session));
    if (publishingHandler != null) {
      handlers.add(publishingHandler);
    }

    // The query provider is shared by all instances; the class lock keeps concurrent constructors
    // from fetching it twice.
    synchronized (Publisher.class) {
      if (qp == null) qp = (QueryProvider) ApplicationContextHelper.getBean("queryProvider");
    }

    try {
      dbResource = (Resource) HandlerFactory.getInstance(Resource.class.getName());
      dbCollection = (Collection) HandlerFactory.getInstance(Collection.class.getName());
    } catch (RdbmsCoreException ex) {
      log.error(ex);
      throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, ex);
    }
  }

  /**
   * Add custom publishing handler to the currently used list of handlers.
   *
   * @param handler Handler to be added.
   */
  public void addHandler(PublishingHandler handler) {
    Validator.notNull(handler, "handler");
    handlers.add(handler);
  }

  /**
   * Applies handlers on specified event.
   */
  private Action applyHandlers(PublishingEvent event, ResourceStatus status, EventParams param)
      throws RepositoryException {
    Iterator i = handlers.iterator();
    Action action = null;
    while (i.hasNext()) {
      PublishingHandler h = (PublishingHandler) i.next();
      if (event == PublishingEvent.BEFORE_SAVE)
        h.beforeSave(param);
      else if (event == PublishingEvent.SELECT_ACTION)
        action = h.selectAction(status, param);
      else if (event == PublishingEvent.AFTER_SAVE)
        h.afterSave(param);
      else if (event == PublishingEvent.ITEM_PROCESSING_START)
        h.startProcessing(param);
      else if (event == PublishingEvent.ITEM_PROCESSING_FINISH)
        h.finishProcessing(param);
    }
    return action;
  }

  /**
   * Publish resource into the repository with choosed synchronization policy and doc visibility.
   *
   * @param urlLocation                     URL which represents the document source.
   * @param docDescription                  not used
   * @param documentSecuritySpecification   MODE_PERMISSION_INHERIT, or MODE_PERMISSION_OVERRIDE.
   * @param synchronizationPolicySpecification MODE_SYNC_POLICY_FULL, MODE_SYNC_POLICY_ONCE_AND_LAST or
   *                                           MODE_SYNC_POLICY_ONCE
   * @return List of <code>PublisherRecord</code> objects.
   * @throws RepositoryException Thrown when some unknown error occurs.
   */
  public List publish(String urlLocation,
                      String docDescription,
                      int documentSecuritySpecification,
                      int synchronizationPolicySpecification)
      throws RepositoryException {
    return publish(urlLocation, documentSecuritySpecification, synchronizationPolicySpecification);
  }

  /**
   * Publish resource into the repository with choosed synchronization policy and doc visibility.
   *
   * @param urlLocation                     URL which represents the document source.
   * @param docDescription                  not used
   * @param forceCollection                 Destination collection for documents. Parameter can be <code>null</code>.
   *                                        For detail see <code>publish(String,String,boolean,int,int)</code>.
   * @param forceLocal                      If true, only local copy of document is added into the repository,
   *                                        otherwise <code>meta.cached = true</code> and document has meta <code>originUrl</code> set.
   * @param documentSecuritySpecification   MODE_PERMISSION_INHERIT, or MODE_PERMISSION_OVERRIDE.
   * @param synchronizationPolicySpecification MODE_SYNC_POLICY_FULL, MODE_SYNC_POLICY_ONCE_AND_LAST or
   *                                           MODE_SYNC_POLICY_ONCE
   * @return List of <code>PublisherRecord</code> objects.
   * @throws RepositoryException Thrown when some unknown error occurs.
   */
  public List publish(String urlLocation,
                      String docDescription,
                      String forceCollection,
                      boolean forceLocal,
                      int documentSecuritySpecification,
                      int synchronizationPolicySpecification)
      throws RepositoryException {
    return publish(urlLocation, forceCollection, forceLocal, documentSecuritySpecification, synchronizationPolicySpecification);
  }

  /**
   * <p>Starts the publishing/synchronizing process for specified resource.</p>
   * <p>This method goes through the whole document graph and synchronizes it with content published
   * in the repository.</p>
   *
   * @param urlLocation                     URL which represents the document source.
   * @param documentSecuritySpecification   MODE_PERMISSION_INHERIT, or MODE_PERMISSION_OVERRIDE.
   * @param synchronizationPolicySpecification MODE_SYNC_POLICY_FULL, MODE_SYNC_POLICY_ONCE_AND_LAST or
   *                                           MODE_SYNC_POLICY_ONCE
   * @return List of <code>PublisherRecord</code> objects.
   * @throws RepositoryException Thrown when some unknown error occurs.
   */
  public List publish(String urlLocation, int documentSecuritySpecification,
                      int synchronizationPolicySpecification)
      throws RepositoryException {
    return publish(urlLocation, null, false, documentSecuritySpecification, synchronizationPolicySpecification);
  }

  /**
   * <p>Starts the publishing/synchronizing process for specified resource.</p>
   * <p>This method goes through the whole document graph and synchronizes it with content published
   * in the repository.</p>
   *
   * @param urlLocation                     URL which represents the document source. Local files given by a
   *                                        <code>file:</code> URL must lie in the temporary upload directory, if one is set.
   * @param forceCollection                 Destination collection for documents. Parameter can be <code>null</code>.
   *                                        Then system mapping is used.
   * @param forceLocal                      If true, only local copy of document is added into the repository,
   *                                        otherwise <code>meta.cached = true</code> and document has meta <code>originUrl</code> set.
   * @param documentSecuritySpecification   MODE_PERMISSION_INHERIT, or MODE_PERMISSION_OVERRIDE.
   * @param synchronizationPolicySpecification MODE_SYNC_POLICY_FULL, MODE_SYNC_POLICY_ONCE_AND_LAST or
   *                                           MODE_SYNC_POLICY_ONCE
   * @return List of <code>PublisherRecord</code> objects.
   * @throws RepositoryException Thrown when some unknown error occurs.
   */
  public List publish(String urlLocation, String forceCollection, boolean forceLocal,
                      int documentSecuritySpecification, int synchronizationPolicySpecification)
      throws RepositoryException {

    Validator.notEmpty(urlLocation, "urlLocation");

    // Security must be 0 or 1 and the policy 0, 1 or 2; anything else is rejected before any
    // reading.
    if ((documentSecuritySpecification != 1) &&
        (documentSecuritySpecification != 0))
      throw new IllegalArgumentException(RepositoryBundle.getString("com.ixretia.platform.publishing.Publisher.InvalidDocSecuritySpec"));

    if ((synchronizationPolicySpecification != 2) &&
        (synchronizationPolicySpecification != 1) &&
        (synchronizationPolicySpecification != 0))
      throw new IllegalArgumentException(RepositoryBundle.getString("com.ixretia.platform.publishing.Publisher.InvalidSyncPolicySpec"));

    List result = new LinkedList();

    List storeOrder = new LinkedList();

    // Index 0 is always the DefaultHandler added by the constructor. It is reconfigured on every
    // call, so one Publisher must not run two publishes at once.
    DefaultHandler h = (DefaultHandler) handlers.get(0);

    h.setArtifactDecorator(new SynchronizationPolicyDecorator(synchronizationPolicySpecification));
    h.setSecurity(documentSecuritySpecification);

    PublishingContext ctx = new PublishingContext(urlLocation);
    ctx.forceCollection = forceCollection;
    ctx.forceLocal = forceLocal;

    // Items are stored while the graph is walked, not collected for a later storeResult call.
    updating = true;
    doPublish(ctx, result, storeOrder);
    return result;
  }

  /**
   * Updates document in the repository with DocumentResource path <code>path</code>. Document is loaded with
   * origin URL specified in DocumentResource Meta and stored again with updated data and children.
   */
  List update(String path) throws RepositoryException {
    Validator.notEmpty(path, "path");

    DocumentResource dr = session.getDocument(path);
    Meta m = dr.getMeta();

    String originUrl = m.getOriginUrl();

    if (m.isCached() == false)
      throw new RepositoryException(
          RepositoryExceptionCodes.PUBLISHER_ERROR_NOT_CACHED,
          RepositoryBundle.getString("com.ixretia.platform.publishing.Publisher.CantUpdateDocNotCached", path));

    if (Validator.isEmpty(originUrl))
      throw new RepositoryException(
          RepositoryExceptionCodes.PUBLISHER_ERROR,
          RepositoryBundle.getString("com.ixretia.platform.publishing.Publisher.CantUpdateDocEmptyOriginUrlFiled", path));

    List result = new LinkedList();

    List storeOrder = new LinkedList();

    PublishingContext ctx = new PublishingContext(originUrl);
    // Pins the expected collection to the document's current parent, so the refreshed document
    // replaces it in place.
    ctx.repositoryPath = path;

    updating = true;
    doPublish(ctx, result, storeOrder);
    return result;
  }

  /**
   * Loads document specified by <code>urlLocation</code> from its source medium. Document is not stored in DB.
   *
   * @param urlLocation Document location URL.
   * @return List with loaded document and its children. Children are in published order.
   */
  List load(String urlLocation) throws RepositoryException {
    Validator.notEmpty(urlLocation, "urlLocation");

    List result = new LinkedList();
    PublishingContext ctx = new PublishingContext(urlLocation);
    List storeOrder = new LinkedList();

    // Nothing is stored; the returned post-order list can be passed to storeResult, which then
    // stores children before parents.
    updating = false;
    doPublish(ctx, result, storeOrder);

    return storeOrder;
  }

  /**
   * Stores items from PublisherRecord list according to record action and its children.
   * Items with action IGNORE are skipped.
   *
   * @param resultList        List of PublisherRecord items to be stored.
   * @param policy            Synchronization policy.
   * @param documentSecurity Document security specification.
   * @return  The given list of PublisherRecords.
   */
  List storeResult(List resultList, int documentSecurity, int policy) throws RepositoryException {
    Validator.notNull(resultList, "resultList");

    DefaultHandler h = (DefaultHandler) handlers.get(0);

    h.setArtifactDecorator(new SynchronizationPolicyDecorator(policy));
    h.setSecurity(documentSecurity);

    PublishingContext ctx = new PublishingContext();

    // Records are stored in list order, and the shared context gets each record's top-level flag
    // and references before its store.
    for (int i = 0; i < resultList.size(); i++) {
      PublisherRecord record = (PublisherRecord) resultList.get(i);
      if (record.getAction() != Action.IGNORE) {
        ctx.topLevel = record.isTopLevel();
        ctx.children = record.getReferences();
        storeItem(record, ctx);
      }
    }

    return resultList;
  }

  /**
   * Checks document state and corresponding repository metadata. Loads documents' children and their meta data,
   * and selects the action for the document. When <code>updating</code> is <code>true</code>, the item is stored,
   * together with parents whose loop references point to it.
   *
   * @param ctx            Publishing context of the document being processed.
   * @param processedItems List with PublisherRecords of already processed items.
   * @param storeOrder     List with PublisherRecords of loaded and all processed (recursively) documents in
   *                       published order.
   * @throws RepositoryException If any error occurs.
   */
  private PublisherRecord doPublish(PublishingContext ctx, List processedItems, List storeOrder)
      throws RepositoryException {
    String location = UrlReader.makeAbsoluteUrl(ctx.baseUrl, ctx.urlLocation);

    // A rejected file URL yields an UNREACHABLE record that is kept out of processedItems and
    // storeOrder and fires no handler event.
    if (checkFileUrl(location, tmpUploadDir) == false) {
      PublisherRecord result =
          new PublisherRecord(ctx.urlLocation, null, null);
      result.setStatus(ResourceStatus.UNREACHABLE);
      result.setThrowable(new IOException(RepositoryBundle.getString("com.ixretia.platform.publishing.Publisher.InvalidFileUrl", ctx.urlLocation)));
      return result;
    }

    // START fires before the duplicate check, so a location reached a second time gets START
    // without a matching FINISH.
    applyHandlers(PublishingEvent.ITEM_PROCESSING_START, null, new EventParams(location));

    // Each absolute location is read and recorded at most once per run; later references reuse the
    // first record.
    PublisherRecord rec = findReference(location, processedItems);

    if (rec != null) {
      return rec;
    }

    ReadResult readResult = this.urlReader.readResource(location);

    PublisherRecord result = findResourceState(readResult, location, ctx);
    // The record is registered before its references are loaded so that a reference back to this
    // location finds it instead of reading it again.
    processedItems.add(result);

    boolean newChild = false;
    if ((result.getStatus() != ResourceStatus.UNREACHABLE) && (result.getStatus() != ResourceStatus.UNEXPECTED_CONTENT)) {
      DocType type = result.getType();
      ReferenceResolver resolver = (type != null) ? type.getResolver() : null;
      if (resolver != null) {
        List references = resolver.getReferences(readResult);
        ctx.parentDocumentRecords.put(location, result);
        String base = Path.getParent(location);
        newChild = loadReferences(references, base, processedItems, result, ctx, storeOrder);

        // An unchanged document that gained a new child is marked changed so that it is stored
        // again with the new reference.
        if (newChild && (result.getStatus() == ResourceStatus.IDENTICAL)) {
          result.setStatus(ResourceStatus.REMOTE_CHANGE);
        }
      }
    }

    EventParams param = new EventParams(location, result.getMeta(), result.getType(), ctx, readResult);

    // The result is whatever the last registered handler returned.
    Action action1 = applyHandlers(PublishingEvent.SELECT_ACTION, result.getStatus(), param);
    result.setAction(action1);
    result.setData(readResult);


    result.setReferences(ctx.children);

    // Only in updating mode is each item stored as soon as its action is known, after its
    // children.
    if (updating && (action1 != Action.IGNORE)) {
      storeItem(result, ctx);

      // Parents that referenced this location in a loop could not link it earlier; now that it
      // exists they get it as a child and are stored in full again.
      Iterator i = ctx.loopRelations.remove(location);

      while (i.hasNext()) {
        LoopRelations.UnfinishedRelation rel = (LoopRelations.UnfinishedRelation) i.next();
        rel.getContext().children.add(rel.getChildPR());
        PublisherRecord parentPR = rel.getParentPR();
        parentPR.setAction(Action.UPDATE_ALL);
        ResourceStatus status = parentPR.getStatus();
        parentPR.setStatus(ResourceStatus.REMOTE_CHANGE);
        storeItem(parentPR, rel.getContext());
        // The REMOTE_CHANGE status only drives this re-store; the record keeps the status it was
        // found with.
        parentPR.setStatus(status);
      }
    }

    Meta meta = result.getMeta();
    EventParams eventParams = new EventParams(location, meta, result.getType(), ctx, readResult);
    eventParams.setResult(result);
    applyHandlers(PublishingEvent.ITEM_PROCESSING_FINISH, result.getStatus(), eventParams);

    storeOrder.add(result);
    return result;
  }

  /**
   * Issued when we are storing documents resources with updated meta data to DB
   */
  private void storeItem(PublisherRecord item, PublishingContext ctx) throws RepositoryException {
    Meta meta = item.getMeta();
    ReadResult readResult = item.getData();
    EventParams par = new EventParams(item.getUrlLocation(), meta, item.getType(), ctx, readResult);
    par.setResult(item);

    applyHandlers(PublishingEvent.BEFORE_SAVE, null, par);

    DocumentData documentData = null;

    // if there was no error, readResult holds the document data
    if ((readResult != null) && (readResult.throwable == null)) {
      if (readResult.data != null) {
        // Raw bytes take precedence over a parsed DOM; with neither, or after a read error,
        // documentData stays null.
        documentData = new DocumentData(new ByteArrayInputStream(readResult.data), true);
      } else if (readResult.dom != null) {
        documentData = new DocumentData(readResult.dom);
      }
    }

    String path = Path.getParent(meta.getPath());
    String name = Path.getLastElement(meta.getPath());

    com.ixretia.platform.Collection col = session.getCollection(path);

    // do not store local file URLs to originURL field
    String originUrl = meta.getOriginUrl();
    if (originUrl != null && originUrl.startsWith("file:")) {
      // Cleared only for the write; the value is put back on the meta after the store.
      meta.setOriginUrl("");
    }

    DocumentResource dr;

    // Only NEW records create a document; every other status expects one to exist already under
    // this name.
    if ((item.getStatus() == ResourceStatus.NEW) && (!(item.getStatus() == ResourceStatus.UNEXPECTED_CONTENT))) {
      dr = col.addDocument(name, meta, documentData);
    } else {
      dr = col.getDocument(name);
      try {
        // UNEXPECTED_CONTENT means the content could not be parsed, so even UPDATE_ALL writes only
        // the meta. Actions other than these two write nothing, but AFTER_SAVE still fires.
        if ((item.getAction() == Action.UPDATE_META) ||
            (item.getAction() == Action.UPDATE_ALL &&
                item.getStatus() == ResourceStatus.UNEXPECTED_CONTENT)) {
          dr.updateMetaInPlace(meta);
        } else if (item.getAction() == Action.UPDATE_ALL) {
          if (readResult != null) {
            // The stored checksum follows the content just read, so the next run sees the document
            // as IDENTICAL if the source is unchanged.
            meta.setCheckSum(readResult.checkSum);
          }
          dr.update(meta, documentData);
        }
      } catch (RepositoryException e) {
        if (ClientExceptionCodes.ACCESS_DENIED.equals(e.getCode())) {
          item.setStatus(ResourceStatus.ACCESS_DENIED);
        } else {
          throw e;
        }
      }
    }

    // restore the original origin URL on the record's meta data
    meta.setOriginUrl(originUrl);
    // The record takes the meta as stored, with the file: origin URL put back so later steps still
    // see where the item came from.
    meta = dr.getMeta();
    meta.setOriginUrl(originUrl);
    item.setMeta(meta);

    par = new EventParams(item.getUrlLocation(), meta, item.getType(), ctx, readResult);
    par.setResult(item);
    applyHandlers(PublishingEvent.AFTER_SAVE, null, par);
  }

  /**
   * Fills all <code>PublisherRecord</code> fields except <code>data</code> and <code>references</code>.
   */
  private PublisherRecord findResourceState(ReadResult readResult, String originUrl, PublishingContext ctx) throws RepositoryException {
    Meta meta = null;
    DocType docType = null;
    Throwable throwable = null;
    ResourceStatus status;

    if (readResult == null) {
      status = ResourceStatus.UNREACHABLE;
      if (ctx.repositoryPath != null) {
        meta = session.getMetaOnly(ctx.repositoryPath, 0);
      }
    } else if (readResult.throwable != null) {
      if (SAXException.class.isAssignableFrom(readResult.throwable.getClass())) {
        status = ResourceStatus.UNEXPECTED_CONTENT;
      } else {
        status = ResourceStatus.UNREACHABLE;
      }
      if (ctx.repositoryPath != null) {
        meta = session.getMetaOnly(ctx.repositoryPath, 0);
      }
      throwable = readResult.throwable;
    } else {
      // A type found for the forced collection takes priority; otherwise the type is chosen
      // without a collection hint.
      if (ctx.forceCollection != null) {
        docType = DocType.findType(ctx.forceCollection, readResult);
      }

      if (docType == null) {
        docType = DocType.findType(null, readResult);
      }

      status = ResourceStatus.NEW;

      String collectionPath = getExpectedCollection(ctx, docType);

      // A URL pointing into this repository counts as IDENTICAL only when that document already
      // sits in the expected collection; trailing separators are ignored in the comparison. Any
      // other outcome, including lookup errors, falls through to the origin URL search.
      if (RestHelper.isLocalResource(originUrl)) {
        try {
          meta = RestHelper.getMetaWithoutRelationships(session, originUrl);
          if ((meta != null) && (meta.getCollection() != null)
              && (collectionPath != null)
              && Path.appendSeparator(meta.getCollection()).equals(Path.appendSeparator(collectionPath))) {
            status = ResourceStatus.IDENTICAL;
          } else {
            meta = null;
          }
        } catch (MalformedURLException ignore) {
        } catch (RepositoryException ignore) {
        }
      }

      if (meta == null) {
        com.ixretia.platform.Collection col = session.getCollection(collectionPath);

        List metas = findDocument(collectionPath, originUrl);
        if (metas.size() > 0) {
          // If several documents share the origin URL, the first one returned is used.
          meta = (Meta) metas.get(0);

          if (readResult.checkSum == meta.getCheckSum()) {
            status = ResourceStatus.IDENTICAL;
          } else {
            // Changed content that the session cannot write is reported as ACCESS_DENIED rather
            // than failing later on update.
            status = checkWritePermission(meta.getPath()) ? ResourceStatus.REMOTE_CHANGE : ResourceStatus.ACCESS_DENIED;
          }
        } else {
          String name = generateName(col, docType, originUrl);

          meta = new Meta();
          // The reader's content type wins. Otherwise DTDs are stored as binary UTF-8 plain text
          // and everything else as UTF-8 XML.
          meta.setContentType((readResult.contentType != null) ? readResult.contentType :
              ((docType instanceof DtdDocType) ? "text/plain; charset=utf-8" : "text/xml; charset=utf-8"));
          meta.setBinary(docType instanceof DtdDocType);
          meta.setOriginUrl(originUrl);

          // Only remote sources are marked cached, so update() can fetch them again; forceLocal
          // suppresses this.
          if (!originUrl.startsWith("file:") && !ctx.forceLocal) {
            meta.setCached(true);
          }

          meta.setCheckSum(readResult.checkSum);
          meta.setPath(Path.concatPath(collectionPath, name));
        }
      }

    }

    PublisherRecord result = new PublisherRecord(originUrl, meta, docType);

    result.setTopLevel(ctx.topLevel);
    result.setStatus(status);
    result.setThrowable(throwable);
    return result;
  }

  private boolean checkWritePermission(String resPath) {
    try {
      AclManager.checkResourcePermission(
          ResourceType.BINARY_RESOURCE,
          resPath,
          session.getSecurityContext(),
          Permission.WRITE);
      return true;
    } catch (RepositoryException exc) {
      return false;
    }
  }

  /**
   * An update keeps the document in its current parent collection, which overrides both a forced
   * collection and the type's default.
   */
  private String getExpectedCollection(PublishingContext ctx, DocType docType) {
    String collectionPath = ctx.forceCollection != null ? ctx.forceCollection : docType.getCollectionPath();
    if (ctx.repositoryPath != null) {
      collectionPath = Path.getParent(ctx.repositoryPath);
    }
    return collectionPath;
  }

  /**
   * Recursively load documents being referenced by the document of <code>ctx</code>.
   */
  private boolean loadReferences(List references,
                                 String base,
                                 List processedItems,
                                 PublisherRecord parentPR,
                                 PublishingContext ctx,
                                 List storeOrder)
      throws RepositoryException {

    boolean newChild = false;

    for (int i = 0; i < references.size(); i++) {
      Reference reference = (Reference) references.get(i);
      String refLocation = reference.getLocation();

      if (Validator.isEmpty(refLocation)) {
        continue;
      }

      PublishingContext childCtx = new PublishingContext(ctx, refLocation);
      childCtx.baseUrl = base;

      String childLocation = UrlReader.makeAbsoluteUrl(base, refLocation);

      PublisherRecord pr = (PublisherRecord) ctx.parentDocumentRecords.get(childLocation);
      // A location already registered as a parent record is a loop. It is not published again, and
      // the link is deferred until that parent has been stored.
      boolean loopRef = pr != null;

      if (!loopRef) {
        pr = doPublish(childCtx, processedItems, storeOrder);
      }

      // Only reachable children record a back-reference to this document.
      if (pr.getStatus() != ResourceStatus.UNREACHABLE) {
        String location = UrlReader.makeAbsoluteUrl(ctx.baseUrl, ctx.urlLocation);
        pr.addReferenceLocation(location, reference.getRefLocation());
        if (pr.getStatus() == ResourceStatus.NEW)
          newChild = true;
      }

      if (loopRef) {
        ctx.loopRelations.add(childLocation, parentPR, ctx, pr);
      } else {
        ctx.children.add(pr);
      }
    }

    return newChild;
  }

  private PublisherRecord findReference(String location, List processedItems) {
    Validator.notNull(location, "location");
    Iterator i = processedItems.iterator();

    while (i.hasNext()) {
      PublisherRecord pr = (PublisherRecord) i.next();

      if (location.equals(pr.getUrlLocation())) {
        return pr;
      }
    }
    return null;
  }

  /**
   * Builds a name from the decoded URL's last path word with unsafe characters replaced. The
   * suffix comes from the doc type, except for other binary types, which keep the URL's own
   * extension.
   */
  public static String generateName(com.ixretia.platform.Collection col, DocType docType, String originURL)
      throws RepositoryException {

    String decodedURL = UrlUTF8EscapeHelper.decode(originURL);
    String nicePrefix = useSafeCharacters(getNameOnly(decodedURL));

    UidGenerator gen = col.getUidGenerator();

    String suffix;
    if (!(docType instanceof OtherBinaryDocType)) {
      suffix = docType.getSuffix();
    } else {
      suffix = UrlReader.extractExtension(decodedURL);
    }

    // never pass a null suffix to the UID generator
    if (suffix == null) {
      suffix = "";
    }

    String nextDocumentName;
    // Locking the generator serializes name allocation for all callers sharing this collection's
    // generator.
    synchronized (gen) {
      nextDocumentName = gen.getNextDocumentName(nicePrefix, suffix);
    }
    return nextDocumentName;
  }

  private List findDocument(String collection, String originUrl) throws RepositoryException {
    Validator.notEmpty("collection", collection);
    Validator.notEmpty("originUrl", originUrl);
    long collectionId = dbCollection.getCollectionIdByPath(collection);
    return dbResource.getMetaByOriginUrl(collectionId, originUrl, session.getSecurityContext());
  }

  protected static String getNameOnly(String url) {
    String name = "";

    if (url != null) {
      try {
        String path = new URL(url).getPath();
        name = getLastWordNotExt(path);

        if (NOT_NICE_NAMES.contains(name.toLowerCase())) {
          int endIndex = path.lastIndexOf(name);
          path = path.substring(0, endIndex);
          name = getLastWordNotExt(path);
        }

      } catch (MalformedURLException e) {
        // silently ignore
      }
    }

    return name;
  }

  private static final Set NOT_NICE_NAMES = new HashSet();

  static {
    NOT_NICE_NAMES.add("wsdl");
    NOT_NICE_NAMES.add("xsd");
    NOT_NICE_NAMES.add("xml");
    NOT_NICE_NAMES.add("php");
    NOT_NICE_NAMES.add("asmx");
  }

  /**
   * Trailing slashes are dropped, then the text after the last '/' is cut at the last '.'.
   * "/a/svc.wsdl/" gives "svc", while "/a/b.c/d" gives "d" because that dot lies in an earlier
   * element.
   */
  private static String getLastWordNotExt(String path) {
    String name = "";
    if (path != null) {
      // skip last slash
      while (path.length() > 0 && path.charAt(path.length() - 1) == '/') {
        path = path.substring(0, path.length() - 1);
      }

      if (path.length() > 0) {
        // find the last word in the string but before extension
        int first = path.lastIndexOf('/');
        if (first == -1) {
          first = 0;
        } else {
          first++;
        }
        if (first < path.length()) {
          int last = path.lastIndexOf('.');
          if (last < first) {
            last = path.length();
          }

          name = path.substring(first, last);
        }
      }
    }
    return name;
  }

  private static boolean[] SAFE_CHAR = new boolean[128];

  static {
    SAFE_CHAR['-'] = true;
    SAFE_CHAR['.'] = true;
    for (int i = (int) '0'; i <= (int) '9'; i++) {
      SAFE_CHAR[i] = true;
    }
    for (int i = (int) 'A'; i <= (int) 'Z'; i++) {
      SAFE_CHAR[i] = true;
    }
    for (int i = (int) 'a'; i <= (int) 'z'; i++) {
      SAFE_CHAR[i] = true;
    }
  }

  /**
   * Keeps ASCII letters, digits, '-' and '.', collapses each run of other characters into one '_'
   * and drops leading ones. "  my file(1)" becomes "my_file_1_".
   */
  private static String useSafeCharacters(String filename) {
    StringBuffer sb = new StringBuffer(filename.length());
    boolean wasUnsafe = true;
    for (int i = 0; i < filename.length(); i++) {
      char ch = filename.charAt(i);
      boolean safe;
      // Checked first because SAFE_CHAR has only 128 entries.
      if (ch > 127) {
        safe = false;
      } else {
        safe = SAFE_CHAR[ch];
      }

      if (safe) {
        sb.append(ch);
        wasUnsafe = false;
      } else {
        if (wasUnsafe == false) {
          sb.append('_');
          wasUnsafe = true;
        }
      }
    }
    return sb.toString();
  }

  /**
   * Gate for local files: a file: URL passes only if it resolves inside the temp upload dir, a
   * jar: URL is judged by the URL it wraps, and every other protocol passes. A string that does
   * not parse as a URL is rejected only when it still begins with "file:".
   */
  private static boolean checkFileUrl(String url, String publishingTempDir) {
    url = url.trim();
    URL u;
    try {
      u = new URL(url);
    } catch (MalformedURLException e) {
      return !url.toLowerCase().startsWith("file:");
    }
    if ("jar".equalsIgnoreCase(u.getProtocol())) {
      String inner = u.getPath();
      int sep = inner.indexOf("!/");
      // The part before "!/" is the archive URL, so "jar:file:/x.jar!/a.xml" is checked as
      // "file:/x.jar".
      return checkFileUrl(sep >= 0 ? inner.substring(0, sep) : inner, publishingTempDir);
    }
    if ("file".equalsIgnoreCase(u.getProtocol())) {
      try {
        // URLDecoder turns '+' into a space; escaping it first keeps a literal '+' in the file
        // name.
        String filePath = URLDecoder.decode(u.getPath().replace("+", "%2B"), "UTF-8");
        // Canonicalizing resolves ".." and links, so "/tmp/up/../etc/x" is checked as "/tmp/etc/x"
        // and fails.
        String canPath = new File(filePath).getCanonicalPath();
        if (checkDirInTemp(canPath, publishingTempDir)) {
          return true;
        } else {
          return false;
        }
      } catch (IOException e) {
        return false;
      } catch (IllegalArgumentException e) {
        return false;
      }
    }
    return true;
  }

  /**
   * Returns true only when the canonical path lies strictly inside publishingTempDir. With a temp
   * dir of "/tmp/up", "/tmp/up/a.xml" leaves "/a.xml" and passes, "/tmp/upload/a.xml" leaves
   * "load/a.xml" and fails, and "/tmp/up" itself leaves "" and fails.
   */
  private static boolean checkDirInTemp(String path, String publishingTempDir) {

    // The publishing temp directory is not set
    if (publishingTempDir == null) {
      return true;
    }

    // Both sides are compared with '/' separators so the prefix test behaves the same on Windows
    // paths.
    if (File.separatorChar != '/') {
      publishingTempDir = publishingTempDir.replace(File.separatorChar, '/');
      path = path.replace(File.separatorChar, '/');
    }

    // A path with one extra leading '/' gets a single retry without it; any other prefix mismatch
    // rejects the file.
    if (!path.startsWith(publishingTempDir)) {
      if (path.charAt(0) != '/') {
        return false;
      }
      // try to trim '/' from the beginning of the path
      path = path.substring(1);
      if (!path.startsWith(publishingTempDir)) {
        return false;
      }
    }
    path = path.substring(publishingTempDir.length());
    // The remainder must start a new path element and name something below the directory, not the
    // directory itself.
    return ((path.length() > 1) && (path.charAt(0) == '/'));
  }

}
