/*
 * Represents one stored document, XML or binary, backed by the relational repository through two
 * shared static handlers that are set up once when the class loads. Each audited public operation
 * (updates, raw update, security change) wraps an unaudited worker and fires exactly one audit
 * event from its finally block, whether the work succeeded or threw. Revisioned updates run inside
 * a session transaction and forward BEFORE and AFTER events to registered handlers, and the BEFORE
 * handlers may replace the meta and data. Reads resolve content by revision, mostly through the
 * session's revision manager, and security reads and writes go through the ACL manager, keyed by a
 * resource type derived from docType. Equality and hashing depend only on the path.
 */
package com.ixretia.platform.impl;

import com.hp.ixretia.audit.Event;
import com.hp.ixretia.audit.EventDispatcher;
import com.hp.ixretia.audit.EventFactory;
import com.hp.ixretia.audit.EventResult;
import com.ixretia.platform.Collection;
import com.ixretia.platform.DocumentData;
import com.ixretia.platform.DocumentResource;
import com.ixretia.platform.DocumentType;
import com.ixretia.platform.Meta;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.RevisionHolder;
import com.ixretia.platform.handlers.HandlerRegistry;
import com.ixretia.platform.rdbms.runtime.DocumentResourceInfo;
import com.ixretia.platform.rdbms.runtime.Resource;
import com.ixretia.platform.rdbms.runtime.impl.AclManager;
import com.ixretia.platform.rdbms.runtime.impl.ResourceType;
import com.ixretia.platform.security.Acl;
import com.ixretia.platform.security.SecurityProperties;
import com.ixretia.platform.security.SecurityPropertiesImpl;
import com.ixretia.platform.security.User;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;

class DocumentResourceImpl extends ResourceImpl implements DocumentResource {

	// db handlers
	private static Resource dbResource;
	private static AclManager aclManager;

	/**
	 * Bundle keys for audit event details; AUDIT_ERROR text is appended to a detail only when the
	 * audited operation threw a RepositoryException.
	 */
	private static String AUDIT_UPDATE_DOCUMENT = "com.ixretia.platform.impl.DocumentResourceImpl.updateDocument";
	private static String AUDIT_UPDATE_DOCUMENT_REVISIONED = "com.ixretia.platform.impl.DocumentResourceImpl.updateDocumentRevisioned";
	private static String AUDIT_SET_SECURITY_PROPERTIES = "com.ixretia.platform.impl.DocumentResourceImpl.setSecurityProperties";
	private static String AUDIT_ERROR = "com.ixretia.platform.impl.DocumentResourceImpl.auditError";

	private static final Log log = LogFactory
			.getLog(DocumentResourceImpl.class.getName());

	static {
		// If either handler cannot be obtained, class initialization fails with a
		// RuntimeException, so no instance can ever be created.
		try {
			dbResource = (Resource) HandlerFactory.getInstance(Resource.class
					.getName());
			aclManager = AclManager.getInstance();
		} catch (RdbmsCoreException e) {
			DocumentResourceImpl.log.error("", e);
			throw new RuntimeException(RepositoryBundle
					.getString("com.ixretia.platform.impl.DocumentResourceImpl.InitHandlersProb"),
					e);
		} catch (RepositoryException e) {
			DocumentResourceImpl.log.error("", e);
			throw new RuntimeException(RepositoryBundle
					.getString("com.ixretia.platform.impl.DocumentResourceImpl.InitHandlersProb"),
					e);
		}
	}

	// input document type
	private DocumentType docType;
	// id of document resource in the database
	private long resourceId;

	/**
	 * Creates new resource implementation.
	 *
	 * @param name
	 *          of the resource
	 * @param meta
	 *          to use
	 * @param parentCollection
	 *          parent collection impl
	 * @throws RepositoryException
	 */
	public DocumentResourceImpl(String name, Meta meta,
			Collection parentCollection, SessionImpl session, final boolean caching)
			throws RepositoryException {
		// -1 marks an unknown id, making the delegated constructor look the id up from the
		// parent's id and this name.
		this(-1, name, meta, parentCollection, session, caching);
	}

	/**
	 * Creates new resource implementation.
	 *
	 * @param resourceId
	 *          resource id
	 * @param name
	 *          of the resource
	 * @param meta
	 *          to use
	 * @param parentCollection
	 *          parent collection impl
	 * @throws RepositoryException
	 */
	public DocumentResourceImpl(final long resourceId, String name, Meta meta,
			Collection parentCollection, SessionImpl session, final boolean caching)
			throws RepositoryException {
		super(name, Type.DOCUMENT, parentCollection, session, meta, caching);
		// Only the meta's binary flag decides the type, so a resource is XML unless flagged
		// binary.
		docType = meta.isBinary() ? DocumentType.BINARY : DocumentType.XML;
		if (resourceId == -1) {
			// Costs one database lookup per construction whenever no id was supplied.
			this.resourceId = dbResource.getResourceId(parentCollection.getResourceId(), name);
		} else {
			this.resourceId = resourceId;
		}
	}

	/**
	 * Creates new resource implementation.
	 *
	 * @param name
	 *          of the resource
	 * @param resourceInfo
	 *          resource info
	 * @param parentCollectionPath
	 *          parent collection path
	 * @throws RepositoryException
	 */
	public DocumentResourceImpl(String name, DocumentResourceInfo resourceInfo,
			String parentCollectionPath, SessionImpl session, final boolean cacheMeta)
			throws RepositoryException {
		// Name, meta and id all come from resourceInfo, so no lookup is needed here.
		super(resourceInfo.getName(), Type.DOCUMENT, parentCollectionPath,
				session, resourceInfo.getMeta(), cacheMeta);
		docType = resourceInfo.getMeta().isBinary() ? DocumentType.BINARY
				: DocumentType.XML;
		resourceId = resourceInfo.getId();
	}

	/**
	 * Creates new resource implementation.
	 *
	 * @param name
	 *          of the resource
	 * @param meta
	 *          to use
	 * @param parentCollection
	 *          parent collection impl
	 * @throws RepositoryException
	 */
	public DocumentResourceImpl(String name, Meta meta,
			Collection parentCollection, SessionImpl session)
			throws RepositoryException {
		this(name, meta, parentCollection, session, false);
	}

	/**
	 * Tells whether the resource is deleted; does not throw exceptions.
	 *
	 * @return true if resource is deleted otherwise false
	 */
	public boolean isDeleted() {
		// A meta read failure is reported as not deleted, so callers such as updateImplWoutAudit
		// go ahead and rely on the later calls to fail.
		try {
			return getMetaOnly().isDeleted();
		} catch (RepositoryException e) {
			return false;
		}
	}

	@Override
	public boolean equals(Object o) {
		// Any DocumentResource with the same path is equal, regardless of implementation or
		// revision; two null paths are equal.
		if (!(o instanceof DocumentResource))
			return false;
		DocumentResource col = (DocumentResource) o;
		final String path = getPath();
		final String path2 = col.getPath();
		return path == null ? path2 == null : path.equals(path2);
	}

	@Override
	public int hashCode() {
		// Matches equals by hashing only the path, with 0 for a null path.
		final String path = getPath();
		return path == null ? 0 : path.hashCode();
	}

	/**
	 * Tells whether data stored in resource are binary or xml.
	 *
	 * @return if resource contains binary data
	 */
	public boolean isBinary() {
		// Any type other than XML counts as binary.
		return docType != DocumentType.XML;
	}

	/**
	 * Tells document type.
	 */
	public DocumentType getDocumentType() {
		return docType;
	}

	/**
	 * Every update overload checks the data for null, wraps the revision in a RevisionHolder and
	 * ends in updateImpl, so all of them are audited.
	 */
	public DocumentResource update(Meta meta, DocumentData data)
			throws RepositoryException {
		Validator.notNull(data, "data");
		return updateImpl(meta, data, new RevisionHolder(0));
	}

	public DocumentResource update(Meta meta, DocumentData data, int revision)
			throws RepositoryException {
		Validator.notNull(data, "data");
		return updateImpl(meta, data, new RevisionHolder(revision));
	}

	public DocumentResource update(Meta meta, DocumentData data, RevisionHolder revisionHolder)
			throws RepositoryException {
		Validator.notNull(data, "data");
		return updateImpl(meta, data, revisionHolder);
	}

	public DocumentResource update(final Document doc) throws RepositoryException {
		Validator.notNull(doc, "doc");
		// Meta.IGNORE becomes a null meta in updateImplWoutAudit; because the data is real, this
		// call passes the check that rejects both being IGNORE.
		return update(Meta.IGNORE, new DocumentData(doc), 0);
	}

	/**
	 * Updates data without changing the revision number, and without notifying
	 * event handlers.
	 */
	public DocumentResource updateRaw(final Document doc) throws RepositoryException {
      // The event result starts as INFO; only a RepositoryException switches it to ERROR before
      // being rethrown, and the finally block fires the event on every exit.
      EventResult result = EventResult.INFO;
      String error = null;
      try {
         return updateRawWoutAudit(doc);
      } catch (RepositoryException exc) {
         result = EventResult.ERROR;
         error = exc.getMessage();
         throw exc;
      } finally {
         String detail = RepositoryBundle.getString(AUDIT_UPDATE_DOCUMENT, getPath());
         if (error != null)
            detail += RepositoryBundle.getString(AUDIT_ERROR, error);
         Event event = EventFactory.getInstance().createEvent(
               RepositoryArtifactEvent.getBaseDescriptor(),
               RepositoryArtifactEvent.UPDATE, result, getPath(), detail);
         EventDispatcher.fire(event);
      }
	}

   /**
    * Writes the same serialized bytes twice, first to the current resource and then to the row of
    * its current revision, both ignoring revision numbers, and forwards no handler events. If
    * anything throws before commit, finishTransaction runs without a commit.
    */
   private DocumentResource updateRawWoutAudit(final Document doc) throws RepositoryException {
      Validator.notNull(doc, "doc");

      try {
         session.beginTransaction();

         final InputStream dataStream = XMLUtils.domToStream(doc);
         // updates document
         dbResource.updateResource(getParent().getResourceId(), getName(),
               null, dataStream, Resource.RO_IGNORE_REVISION_NUMBER,
               session.getSecurityContext());

         // Rewinds the stream so the second write gets the same bytes the first one consumed.
         dataStream.reset();
         // updates current revision document
         dbResource.updateResourceRev(getParent().getResourceId(), getName(),
               getMetaOnly().getRevision().getNumber(), null, dataStream,
               Resource.RO_IGNORE_REVISION_NUMBER, session.getSecurityContext());

         session.commit();

      } catch (IOException e) {
         // Becomes an unchecked exception, so updateRaw's catch does not see it and the audit
         // event keeps the INFO result.
         throw new RuntimeException("cannot reset stream");
      } finally {
         session.finishTransaction();
      }
      return this;
   }
   

	private DocumentResource updateImpl(Meta meta, DocumentData input, RevisionHolder revisionHolder)
			throws RepositoryException {
      EventResult result = EventResult.INFO;
      String error = null;
      try {
         return updateImplWoutAudit(meta, input, revisionHolder);
      } catch (RepositoryException exc) {
         result = EventResult.ERROR;
         error = exc.getMessage();
         throw exc;
      } finally {
         // Unlike updateRaw, the detail also records the revision holder's text.
         String detail = RepositoryBundle
               .getString(AUDIT_UPDATE_DOCUMENT_REVISIONED,
                     new String[] { getPath(), revisionHolder.toString() });
         if (error != null)
            detail += RepositoryBundle.getString(AUDIT_ERROR, error);
         Event event = EventFactory.getInstance().createEvent(
               RepositoryArtifactEvent.getBaseDescriptor(),
               RepositoryArtifactEvent.UPDATE, result, getPath(), detail);
         EventDispatcher.fire(event);
      }
	}

   private DocumentResource updateImplWoutAudit(Meta meta,
         DocumentData input, RevisionHolder revisionHolder) throws RepositoryException {
      // Checks run in a fixed order: a null input, then input.validate(), then the deleted flag,
      // then the IGNORE pair, all before any handler or transaction is involved.
      Validator.notNull(input, "input");

		input.validate();

		if (isDeleted())
			throw new RepositoryException(
					RepositoryException.REPOSITORY_INVALID_OPERATION,
					RepositoryBundle
							.getString("com.ixretia.platform.impl.DocumentResourceImpl.CantPerformUpdate"));

		// Identity comparison with the sentinels; an update must change at least the meta or the
		// data.
		if (meta == Meta.IGNORE && input == DocumentData.IGNORE)
			throw new RepositoryException(
					RepositoryException.REPOSITORY_INVALID_OPERATION,
					RepositoryBundle
							.getString("com.ixretia.platform.impl.DocumentResourceImpl.IllegalAttemptToCallUpdate"));

		if (meta == Meta.IGNORE)
			meta = null;

		CollectionImpl parent = (CollectionImpl) getParent(true);

		// forward event to further handlers
		com.ixretia.platform.handlers.Event event = 
      new com.ixretia.platform.handlers.Event(
				com.ixretia.platform.handlers.Event.Type.BEFORE_UPDATE_DOCUMENT,
				parent, session, getPath(), meta, input, revisionHolder);
		// Handlers may replace the meta and data on the event, so both are read back and every
		// later step uses the handlers' values.
		HandlerRegistry.forwardEvent(event, parent.getPath());

		meta = event.getMeta();
		input = event.getData();

		// The mapping works like this: non-null input with non-null payload gives UPDATE_DATA, a
		// null input or payload gives RESET_DATA, and the IGNORE sentinel gives IGNORE_DATA.
		// IGNORE is tested last, so it wins over RESET_DATA.
		UpdateType updateType = UpdateType.UPDATE_DATA;

		if (input == null || input.getData() == null)
			updateType = UpdateType.RESET_DATA;

		if (input == DocumentData.IGNORE)
			updateType = UpdateType.IGNORE_DATA;
		try {
			session.beginTransaction();

			// Meta and data are updated together in one revision-manager call inside the
			// transaction; the returned info carries the previous meta and the resources that were
			// touched.
			ResourceImpl.UpdateInfo info = session.getRevisionMgr()
					.updateResourceMetaAndData(getResourceId(), getMetaOnly(),
							parent, meta, revisionHolder, updateType, input);

			session.commit();

			// After the commit, any uuid, owner or domain id the caller left null is copied from
			// the previous meta into the caller's own meta object, so the AFTER_UPDATE_DOCUMENT
			// event sent in finally carries them.
			if (meta != null && info != null && info.oldMeta != null) {
				if (meta.getUuid() == null && info.oldMeta.getUuid() != null)
					meta.setUuid(info.oldMeta.getUuid());
				if (meta.getOwner() == null && info.oldMeta.getOwner() != null)
					meta.setOwner(info.oldMeta.getOwner());
				if (meta.getDomainId() == null
						&& info.oldMeta.getDomainId() != null)
					meta.setDomainId(info.oldMeta.getDomainId());
			}
			// Clears cached meta so the next meta read reflects the new revision.
			invalidateCachedMeta(revisionHolder);

			// Applies this resource's current owner and ACL to every resource the update produced.
			RevisionManager.setSecurity(info.updatedResources,
					getSecurityProperties());
			return this;

		} finally {
			// Runs on both success and failure: a committed session gets AFTER_UPDATE_DOCUMENT,
			// otherwise AFTER_OPERATION_ERROR, and the input is closed either way. Failures raised
			// before the try block send no AFTER event.
			session.finishTransaction();
			if (session.isCommited()) {
				event = new com.ixretia.platform.handlers.Event(
						com.ixretia.platform.handlers.Event.Type.AFTER_UPDATE_DOCUMENT,
						parent, session, getPath(), meta, input, revisionHolder);
				HandlerRegistry.forwardAfterEvent(event, parent.getPath());
			} else {
				event = new com.ixretia.platform.handlers.Event(
						com.ixretia.platform.handlers.Event.Type.AFTER_OPERATION_ERROR,
						parent, session, getPath(), meta, input, revisionHolder);
				HandlerRegistry.forwardAfterEvent(event, parent.getPath());
			}
			if (input != null)
				input.close();
		}
	}

	/**
	 * Returns data input stream for this resource. If resource has no data, this
	 * method return <code>null</code>.
	 *
	 * @return data input stream
	 */
	public InputStream getData() throws RepositoryException {
		// Gets document resourceInfo
		DocumentResourceInfo resourceInfo = dbResource
				.getResourceByPath(getPath(), false, false, session
						.getSecurityContext());

		// A lastDataRevision of 0 means data was never stored, so the result is null. If it
		// differs from the current revision number, for example revision 5 with data last written
		// at 3, revision 3 is read through getData(3). Otherwise current data is read directly by
		// id.
		Meta m = resourceInfo.getMeta();
		int lastDataRevision = m.getRevision().getLastDataRevision();
		if (lastDataRevision == 0) {
			return null;
		}
		InputStream dataStream = null;
		if (lastDataRevision != m.getRevision().getNumber()) {
			dataStream = getData(lastDataRevision);
		} else {
			dataStream = dbResource.getResourceDataOnly(
					getResourceId(), session.getSecurityContext());
		}
		// A missing stream becomes an empty one, so null is returned only when no data revision
		// exists.
		if (dataStream == null) {
			dataStream = new ByteArrayInputStream(new byte[0]);
		}
		return dataStream;
	}

	/**
	 * Returns DOM data for this resource. If it has no data at all,
	 * <code>null</code> is returned.
	 *
	 * @return document data
	 */
	public Document getXmlData(int revision) throws RepositoryException {
		return getXmlData(new RevisionHolder(revision));
	}

	/**
	 * Returns DOM data for this resource. If it has no data at all,
	 * <code>null</code> is returned.
	 *
	 * @param revisionHolder
	 *          revision number holder
	 * @return document data
	 */
	public Document getXmlData(RevisionHolder revisionHolder) throws RepositoryException {
		return getXmlData(revisionHolder, false);
	}

	/**
	 * Returns DOM data for this resource. If it has no data at all,
	 * <code>null</code> is returned.
	 *
	 * @param revisionHolder
	 *          revision number holder
	 * @param validate
	 *          if the data are validate against schema
	 * @return document data
	 */
	public Document getXmlData(RevisionHolder revisionHolder, boolean validate)
			throws RepositoryException {
		Validator.notNull(revisionHolder,"revision identification is null");

		InputStream data = getData(revisionHolder);

		if (data == null)
			return null;

		// The stream is closed after parsing, and a failing close becomes an INTERNAL_SERVER_ERROR
		// RepositoryException.
		Document result = XMLUtils.streamToDom(data, validate);
		try {
			data.close();
			return result;
		} catch (IOException e) {
			throw new RepositoryException(
					RepositoryException.INTERNAL_SERVER_ERROR, e);
		}
	}

	public Document getXmlData() throws RepositoryException {
		return getXmlData(RevisionHolder.LAST_REVISION_HOLDER);
	}

	/**
	 * Gets document without triggering event handlers, thus it is useful within
	 * event handlers.
	 *
	 * @throws RepositoryException
	 */
	public Document getXmlDataRaw() throws RepositoryException {
		// Delegates to getXmlData, which reads the last revision through the revision manager.
		return getXmlData();
	}

	public InputStream getData(int revision) throws RepositoryException {
		return getData(new RevisionHolder(revision));
	}

	/**
	 * Every revision-based read goes by path through the session's revision manager.
	 */
	public InputStream getData(RevisionHolder revisionHolder) throws RepositoryException {
		Validator.notNull(revisionHolder, "revision identification is null");
		RevisionManager rm = session.getRevisionMgr();
		return rm.getResourceForRevision(getPath(), revisionHolder);
	}

	@Override
	public long getResourceId() throws RepositoryException {
		return resourceId;
	}

	/**
	 * Returns security properties which subjects can perform operation on this
	 * resource resources.
	 *
	 * @return
	 */
	@Override
    public SecurityProperties getSecurityProperties() throws RepositoryException {
        // The docType picks which ACL resource type the owner is looked up under. The ACL is read
        // by id within the domain taken from the meta.
        ResourceType resType = docType.equals(DocumentType.XML) ? ResourceType.XML_RESOURCE
                : ResourceType.BINARY_RESOURCE;
        final long resourceId = getResourceId();
        final User owner = aclManager.getOwner(resType, resourceId);

        final Acl acl = aclManager.getAllAcl(resourceId, getMeta().getDomainId());

        return new SecurityPropertiesImpl(owner, acl);
    }

    @Override
	public void setSecurityProperties(SecurityProperties sp) throws RepositoryException {
		// Passes false for the create flag, which is forwarded to the ACL manager.
		setSecurityProperties(sp, false);
	}

	public void setSecurityProperties(SecurityProperties sp, boolean create)
			throws RepositoryException {
      EventResult result = EventResult.INFO;
      String error = null;
      // Follows the same audit pattern as updateRaw; the detail records the path and the text of
      // the given properties.
      try {
         ResourceType resType = docType.equals(DocumentType.XML) ? ResourceType.XML_RESOURCE
               : ResourceType.BINARY_RESOURCE;
          aclManager.setSecurityProperties(resType, getResourceId(), sp, session
               .getSecurityContext(), create);
      } catch (RepositoryException exc) {
         result = EventResult.ERROR;
         error = exc.getMessage();
         throw exc;
      } finally {
         String detail = RepositoryBundle.getString(
               AUDIT_SET_SECURITY_PROPERTIES, new String[] { getPath(),
                  sp.toString() });
         if (error != null)
            detail += RepositoryBundle.getString(AUDIT_ERROR, error);
         Event event = EventFactory.getInstance().createEvent(
               RepositoryArtifactEvent.getBaseDescriptor(),
               RepositoryArtifactEvent.SECURITY_PROPERTIES, result, getPath(),
               detail);
         EventDispatcher.fire(event);
      }
	}
}
