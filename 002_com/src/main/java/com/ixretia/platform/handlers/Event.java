package com.ixretia.platform.handlers;

import com.ixretia.platform.DocumentData;
import com.ixretia.platform.Meta;
import com.ixretia.platform.Path;
import com.ixretia.platform.Resource;
import com.ixretia.platform.RevisionHolder;
import com.ixretia.platform.Session;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;

/**
 * An event created during a repository operation and passed to the event handler chain,
 * together with the data items associated with it.
 */
public class Event {
	/**
	 * Different kinds of events.
	 */
	public static class Type {
		private String name;

		/**
		 * Private constructor: the constants below are the only instances, so types can be
		 * compared by identity and used as map keys.
		 */
		private Type(String name) {
			this.name = name;
		}

		/**
		 * Occurs before a new document is added.
		 *
		 * @see #AFTER_ADD_DOCUMENT
		 */
		public static final Type BEFORE_ADD_DOCUMENT = new Type("BeforeAddDocument");

		/**
		 * Occurs before an existing document is updated.
		 *
		 * @see #AFTER_UPDATE_DOCUMENT
		 */
		public static final Type BEFORE_UPDATE_DOCUMENT = new Type("BeforeUpdateDocument");

		/**
		 * Occurs before metadata is read.
		 *
		 * @see #AFTER_GET_META
		 */
		public static final Type BEFORE_GET_META = new Type("BeforeGetMeta");

		/**
		 * Occurs before a document is removed.
		 *
		 * @see #AFTER_REMOVE_DOCUMENT
		 */
		public static final Type BEFORE_REMOVE_DOCUMENT = new Type("BeforeRemoveDocument");

		/**
		 * Occurs before new metadata is attached.
		 *
		 * @see #AFTER_UPDATE_META
		 */
		public static final Type BEFORE_UPDATE_META = new Type("BeforeUpdateMeta");

		/**
		 * Occurs before a new collection is added.
		 *
		 * @see #AFTER_ADD_COLLECTION
		 */
		public static final Type BEFORE_ADD_COLLECTION = new Type("BeforeAddCollection");

		/**
		 * Occurs before a collection is removed.
		 *
		 * @see #AFTER_REMOVE_COLLECTION
		 */
		public static final Type BEFORE_REMOVE_COLLECTION = new Type("BeforeRemoveCollection");

		/**
		 * Occurs after a new document was added.
		 *
		 * @see #BEFORE_ADD_DOCUMENT
		 */
		public static final Type AFTER_ADD_DOCUMENT = new Type("AfterAddDocument");

		/**
		 * Occurs after a document was updated.
		 */
		public static final Type AFTER_UPDATE_DOCUMENT = new Type("AfterUpdateDocument");

		/**
		 * Occurs after an operation failed.
		 */
		public static final Type AFTER_OPERATION_ERROR = new Type("AfterOperationError");

		/**
		 * Occurs after metadata was read.
		 *
		 * @see #BEFORE_GET_META
		 */
		public static final Type AFTER_GET_META = new Type("AfterGetMeta");

		/**
		 * Occurs after a document was removed.
		 */
		public static final Type AFTER_REMOVE_DOCUMENT = new Type("AfterRemoveDocument");

		/**
		 * Occurs after new metadata was attached.
		 */
		public static final Type AFTER_UPDATE_META = new Type("AfterUpdateMeta");

		/**
		 * Occurs after a new collection was added.
		 */
		public static final Type AFTER_ADD_COLLECTION = new Type("AfterAddCollection");

		/**
		 * Occurs after a collection was removed.
		 */
		public static final Type AFTER_REMOVE_COLLECTION = new Type("AfterRemoveCollection");

		/**
		 * Occurs before a document relation is added.
		 */
		public static final Type BEFORE_ADD_RELATION = new Type("BeforeAddRelation");

		/**
		 * Document relation has been added.
		 */
		public static final Type AFTER_ADD_RELATION = new Type("AfterAddRelation");

		/**
		 * Occurs before a document relation is removed.
		 */
		public static final Type BEFORE_REMOVE_RELATION = new Type("BeforeRemoveRelation");

		/**
		 * Document relation has been removed.
		 */
		public static final Type AFTER_REMOVE_RELATION = new Type("AfterRemoveRelation");

		/**
		 * Occurs before some document undeleted.
		 */
		public static final Type BEFORE_UNDELETE_DOCUMENT = new Type("BeforeUndeleteDocument");

		/**
		 * Occurs after some document undeleted.
		 */
		public static final Type AFTER_UNDELETE_DOCUMENT = new Type("AfterUndeleteDocument");

		/**
		 * The name is the only state and is what appears in logs and in the event's string form.
		 */
		public String toString() {
			return name;
		}
	}
	

	private Type type;

	private Resource sender;

	private String resourceName;

	private String path;

	private Meta meta;

	private DocumentData data;

	private RevisionHolder revisionHolder;

	private Session session;

	/**
	 * Defaults to false; only setPurgeOperation changes it.
	 */
	private boolean isPurgeOperation = false;

	/**
	 * Creates an event with possible data items.
	 *
	 * @param type    Type of the event.
	 * @param sender  Resource initializing the event.
	 * @param session Session of the operation.
	 * @param path    path The resource has been applied upon. The sender can
	 *                differ from the resource determined by the path.
	 * @param meta    Document's meta data.
	 * @param data    data Optional data for event handlers
	 */
	public Event(Type type, Resource sender, Session session, String path, Meta meta, DocumentData data) {
		// Only the type is required; sender, session, path, meta and data may be null.
		Validator.notNull(type, "type");

		this.type = type;
		this.sender = sender;
		// The resource name is derived once from the path here and is null when the path is null.
		this.resourceName = (path != null) ? new Path(path).getLastElement() : null;
		this.path = path;
		this.meta = meta;
		this.data = data;
		// This constructor never sets a revision holder, so getRevisionHolder returns null for
		// such events.
		this.revisionHolder = null;
		this.session = session;
	}

	/**
	 * Creates an event with possible data items and revision holder.
	 *
	 * @param type    Type of the event.
	 * @param sender  Resource initializing the event.
	 * @param session Session of the operation.
	 * @param path    Specifies the resource the sender can differ from the resource
	 *                determined by the path.
	 * @param meta    Document's meta data.
	 * @param data    data Optional data for event handlers
	 * @param revisionHolder revisionHolder
	 */
	public Event(Type type, Resource sender, Session session, String path, Meta meta, DocumentData data, RevisionHolder revisionHolder) {
		// Same checks as the other constructor, with a revision holder added.
		Validator.notNull(type, "type");

		this.type = type;
		this.sender = sender;
		this.resourceName = (path != null) ? new Path(path).getLastElement() : null;
		this.path = path;
		this.meta = meta;
		this.data = data;
		this.revisionHolder = revisionHolder;
		this.session = session;
	}

	/**
	 * Returns the path event applies to.
	 *
	 * @return path
	 */
	public String getPath() {
		return path;
	}

	/**
	 * Returns the event type.
	 *
	 * @return Event type
	 */
	public Type getEventType() {
		return type;
	}

	/**
	 * Returns the initializing document/collection.
	 *
	 * @return Initializing document/collection
	 */
	public Resource getSender() {
		return sender;
	}

	/**
	 * Returns the name of the resource, the last element of the path.
	 *
	 * @return the resource name, or null when there is no path
	 */
	public String getResourceName() {
		return resourceName;
	}

	/**
	 * Returns the meta object.
	 *
	 * @return Meta object.
	 */
	public Meta getMeta() {
		return meta;
	}

	/**
	 * Returns the optional data items.
	 *
	 * @return data Optional data items.
	 */
	public DocumentData getData() {
		return data;
	}

	/**
	 * Sets the optional data items.
	 */
	public void setData(DocumentData data) {
		// Data is the only payload that handlers can replace after construction.
		this.data = data;
	}

	/**
	 * Gets Revision holder
	 *
	 * @return Revision holder
	 */
	public RevisionHolder getRevisionHolder() {
		return revisionHolder;
	}

	/**
	 * Gets the Session.
	 *
	 * @return Session
	 */
	public Session getSession() {
		return session;
	}

	/**
	 * Indicates if this event is caused by purge operation.
	 */
	public boolean isPurgeOperation() {
		return isPurgeOperation;
	}

	/**
	 * Sets if this operation is caused by purge operation.
	 */
	public void setPurgeOperation(boolean purgeOperation) {
		isPurgeOperation = purgeOperation;
	}

	public String toString() {
		Object[] params = new Object[] { type, sender, resourceName, meta };
		return RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.handlers.Event.ToString", params);
	}

}
