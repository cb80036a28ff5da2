package com.ixretia.platform.handlers;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A HandlerChain stores a collection of event handlers, ordered by a
 * precedence.
 */
public class HandlerChain {
	private static final Log cat = LogFactory.getLog(HandlerChain.class);

	private String collectionPath;
	private SortedSet handlers;
	/**
	 * Gives each added wrapper a growing number so handlers with equal precedence keep their
	 * insertion order.
	 */
	private int wrapperCounter;

	public HandlerChain(String collectionPath) {
		this.collectionPath = collectionPath;
		handlers = new TreeSet();
		wrapperCounter = 0;
	}

	public String getCollectionPath() {
		return collectionPath;
	}

	/**
	 * Adds a new handler to the chain. Precedence decides the position of the
	 * handler in the chain. Handlers with lower precedence are handled first. If
	 * the precedence is equal, then handlers added later are handled later.
	 *
	 * @param handler    a non-null instance of EventHandler
	 * @param precedence precedence of the the EventHandler
	 */
	public void addHandler(EventHandler handler, int precedence) {
		Validator.notNull(handler, "handler");
		// Adding the same handler twice creates two entries, because every wrapper gets a new
		// counter value.
		handlers.add(new HandlerWrapper(handler, precedence, ++wrapperCounter));
	}

	/**
	 * Removes a handler from the chain.
	 *
	 * @param handler an EventHandler to remove
	 */
	public void removeHandler(EventHandler handler) {
		for (Iterator handlerIter = handlers.iterator(); handlerIter.hasNext();) {
			HandlerWrapper hw = (HandlerWrapper) handlerIter.next();

			// Only the first matching entry is removed.
			if (hw.wrappedHandler.equals(handler)) {
				handlerIter.remove();
				break;
			}
		}
	}

	/**
	 * Handles an event using all handlers in the chain.
	 *
	 * @param e a non-null Event to handle
	 * @throws RepositoryException on handle error
	 */
	public void handleEvent(Event e) throws RepositoryException {
		// Handlers added or removed during dispatch take effect from the next event onwards.
		final List list = new ArrayList(handlers); // using a copy to ensure a
													// reasonable consistency
													// of the chain
													// modification while
													// handling events

		for (Iterator h = list.iterator(); h.hasNext();)
			((EventHandler) h.next()).onEvent(e);
	}

	/**
	 * Handles an event using all handlers in the chain, only logging thrown
	 * exceptions.
	 *
	 * @param e a non-null Event to handle
	 */
	public void handleEventNoThrow(Event e) {
		// The loop goes on after a failing handler, so later handlers still run.
		final List list = new ArrayList(handlers); // using a copy to ensure a
													// reasonable consistency
													// of the chain
													// modification while
													// handling events

		for (Iterator h = list.iterator(); h.hasNext();) {
			try {
				((EventHandler) h.next()).onEvent(e);
			} catch (RepositoryException ex) {
				cat.error("Exception in an event handler", ex);
			}
		}
	}

	public String toString() {
		return RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.handlers.HandlerChain.ToString", new Object[] { collectionPath, handlers });
	}

	/**
	 * Required for ordering
	 */
	private static class HandlerWrapper implements EventHandler, Comparable {
		private EventHandler wrappedHandler;
		private int precedence;
		private int createNum;

		HandlerWrapper(EventHandler wrappedHandler, int precedence, int createNum) {
			this.wrappedHandler = wrappedHandler;
			this.precedence = precedence;
			this.createNum = createNum;
		}

		public void onEvent(Event ev) throws RepositoryException {
			wrappedHandler.onEvent(ev);
		}

		/**
		 * The ordering is by precedence depending on creation order, i.e. the
		 * later the wrapper is created the later it will be called. This is for
		 * that listeners of the same level are called in reasonable order.
		 */
		public int compareTo(Object o) {
			HandlerWrapper other = (HandlerWrapper) o;

			// Works in long so the difference cannot overflow; for example Integer.MIN_VALUE minus
			// 1 would wrap around as an int.
			long diff = (long) precedence - other.precedence;
			if (diff == 0)
				diff = (long) createNum - other.createNum;

			// Only the sign of the difference is returned, giving -1, 0 or 1.
			return diff < 0 ? -1 : diff == 0 ? 0 : 1;
		}

	}

}
