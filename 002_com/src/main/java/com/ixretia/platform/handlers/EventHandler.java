package com.ixretia.platform.handlers;

import com.ixretia.platform.RepositoryException;

/**
 * Handles repository events.
 */
public interface EventHandler {
	/**
	 * This method is called by a collection upon an event regarding the
	 * collection or any document or collection in the collection.
	 *
	 * @param e event
	 * @throws RepositoryException when handling the event fails
	 */
	public void onEvent(Event e) throws RepositoryException;
}
