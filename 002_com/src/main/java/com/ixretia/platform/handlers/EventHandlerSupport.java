/*
 * Base for event handlers that attach themselves to named collections under the root and route
 * each incoming event to the command registered for its type. Subclasses register commands with
 * registerEventCommand and call registerToCollection(s) from init. The reflection must be set
 * before registering, because registration reads its list of artifact collections. A registration
 * failure marks the handler disabled, after which onEvent ignores every event. The optional
 * precedence from setPrecedence decides where the handler sits in each collection's chain.
 */
package com.ixretia.platform.handlers;

import com.ixretia.platform.Collection;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.sdm.SdmReflection;
import com.ixretia.platform.utils.RepositoryBundle;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.platform.ClientExceptionCodes;

/**
 * A support class for persist layer atomic event handling. It subscribes
 * the handler to predefined collections and dispatches events according to the
 * specified event type.
 */
public abstract class EventHandlerSupport implements EventHandler {
	static private final Log LOG = LogFactory.getLog(EventHandlerSupport.class);

	/** If disabled, the component does not handle events */
	private boolean disabled;

	/** Event type and event handle pairs */
	private Map eventCommands;

	/**
	 * Supplies the names of the artifact collections that registration accepts, and it is
	 * dereferenced without a null check during registration.
	 */
	protected SdmReflection reflection;
	
	/**
	 * Specify the precedence of the handler to be registered in the EventHandlerChain.
	 * Null value means default precedence will be assigned.
	 */
	private Integer eventHandlerPrecedence;

	public EventHandlerSupport() {
		disabled = false;
		eventCommands = new HashMap();
		eventHandlerPrecedence = null;
	}

	/**
	 * Initiates the subscription to a collection.
	 *
	 * @throws RepositoryException when the component cannot be initialized
	 */
	public abstract void init() throws RepositoryException;

	/**
	 * Destroys the handler.
	 */
	public abstract void destroy();


	public void onEvent(Event event) throws RepositoryException {
	    if (LOG.isDebugEnabled()) LOG.debug("EventHandlerSupport.onEvent(): " + event.toString() + "; " + disabled);
	    
		if (!disabled) {
			// There is at most one command per event type, and an event type with no registered
			// command is ignored without error.
			EventCommand command = (EventCommand) eventCommands.get(event.getEventType());

			if (command != null)
				command.execute(event);
		}
	}

	protected void registerToCollection(String collectionName) throws RepositoryException {
	    registerToCollections(new String[]{collectionName});
	}

	protected void registerToCollections(String[] collectionNames) throws RepositoryException {

		try {
			String[] artifactsCollections = reflection.getArtifactCollections();

			if (artifactsCollections != null && artifactsCollections.length > 0) {
                if (LOG.isDebugEnabled()) LOG.debug("Registering handler for " + artifactsCollections.length + " collections...");
                
                // A requested name not in this list is logged and skipped instead of failing the
                // whole registration.
                List artifacts = Arrays.asList(artifactsCollections);
                
				Session session = null;
				try {
				    // An admin session is used to reach the root collection, and the finally block
				    // closes it even when a lookup or add throws.
				    session = com.ixretia.platform.security.SecurityManager.getAdminSession();

				    for (int i = 0; i < collectionNames.length; i++) {
				        String collectionName = collectionNames[i];
				    
				        if (!artifacts.contains(collectionName)) {
					        LOG.error("Unable to find collection for \"" + collectionName + "\"");
					        continue;
				        }
				
					    Collection collection;
					    if (session.getRootCollection().containsCollection(collectionName)) {
					        collection = session.getRootCollection().getCollection(collectionName);
					    } else {
					        // A listed collection that does not yet exist under the root is
					        // created so that the handler can attach to it.
					        collection = session.getRootCollection().addCollection(collectionName);
					    }
				
					    if (collection != null) {
					        // The handler is detached before being added, so registering again
					        // re-adds it with the current precedence instead of stacking a second
					        // entry.
					        collection.removeHandler(this);
					        // Without a precedence, the collection decides the default placement.
					        if (eventHandlerPrecedence != null) {
                                collection.addHandler(this, eventHandlerPrecedence.intValue());
                            } else {
                                collection.addHandler(this);
                            }
		                    if (LOG.isDebugEnabled()) LOG.debug("Event handler has been registered" +
					                (eventHandlerPrecedence != null ? " with precedence " + eventHandlerPrecedence.intValue() : ""));
					    } else {
					        LOG.fatal("Unable to get collection");
					    }
				    }
				} finally {				
				    if (session != null) {
				        session.close();

				        if (LOG.isDebugEnabled()) {
				            LOG.debug("Session closed on init");
				        }
				    }
				}
			} else {
			    LOG.fatal("Fatal error while searching for artifacts collection");
			}
		} catch (RepositoryException e) {
			// Both failure paths disable the handler before throwing, and a non-repository
			// exception is wrapped with the collection names as the message argument.
			LOG.error("Unable to register handler (" + Arrays.toString(collectionNames) + ")", e);
			disabled = true;
			throw e;
		} catch (Exception e) {
			LOG.error("Unable to register handler (" + Arrays.toString(collectionNames) + ")", e);
			disabled = true;
			throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, RepositoryBundle.getString("com.ixretia.platform.cm.handlers.EventHandlerSupport.UnableRegisterCollection",
					Arrays.toString(collectionNames)), e);
		}
	}

	/**
	 * A later command for the same event type replaces the earlier one.
	 */
	protected void registerEventCommand(Event.Type eventType, EventCommand command) {
		eventCommands.put(eventType, command);
	}

	public void setReflection(SdmReflection reflection) {
		this.reflection = reflection;
	}

	protected SdmReflection getReflection() {
		return reflection;
	}

	public void setPrecedence(Integer precedence) {
		eventHandlerPrecedence = precedence;
	}
}
