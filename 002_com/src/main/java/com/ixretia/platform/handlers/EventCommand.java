package com.ixretia.platform.handlers;

import com.ixretia.platform.RepositoryException;

/**
 * Classes implementing EventCommand are used in an event handler to encapsulate
 * handling an event of a specified type
 */
public interface EventCommand {
	/**
	 * The method is executed when subscribed event occurs.
	 *
	 * @param e event
	 * @throws RepositoryException when handling the event fails
	 */
	public void execute(Event e) throws RepositoryException;
}
