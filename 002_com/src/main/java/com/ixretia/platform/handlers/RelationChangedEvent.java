package com.ixretia.platform.handlers;

import com.ixretia.platform.Relation;
import com.ixretia.platform.Session;

/**
 * An event about a relation being added or removed, passed to the relation handlers
 * ({@link HandlerRegistry#forwardEvent(RelationChangedEvent)}). The path of the event is the source of
 * the relation.
 */
public class RelationChangedEvent extends Event {

	private Relation relation;

	/**
	 * @param type     BEFORE/AFTER_ADD_RELATION or BEFORE/AFTER_REMOVE_RELATION
	 * @param relation the relation added or removed
	 * @param session  session of the operation
	 */
	public RelationChangedEvent(Type type, Relation relation, Session session) {
		// A null relation yields a null path here instead of failing, and getRelation then returns
		// null as well.
		super(type, null, session, relation == null ? null : relation.getSource(), null, null);
		this.relation = relation;
	}

	/**
	 * @return the relation the event is about
	 */
	public Relation getRelation() {
		return relation;
	}
}
