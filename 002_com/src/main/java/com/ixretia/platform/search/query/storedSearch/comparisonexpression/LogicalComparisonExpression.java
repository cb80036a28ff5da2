/*
 * Holds an ordered list of child comparison expressions joined by one logical operation, "and" or
 * "or", and identified by an id passed to the parent. Children are added, looked up and removed by
 * id. getNamespaces merges the namespace maps of every direct child into one map. getCopy rebuilds
 * the tree by asking each child for its own copy.
 */
package com.ixretia.platform.search.query.storedSearch.comparisonexpression;

import com.ixretia.platform.search.query.storedSearch.ComparisonExpression;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LogicalComparisonExpression extends ComparisonExpression {
	/**
	 * No equals is defined, so two operations match only when they are the same instance, such as
	 * the AND and OR constants; toString yields the keyword.
	 */
	static class LogicalOperation {
		String operation;

		LogicalOperation(String operation) {
			this.operation = operation;
		}

		public String toString() {
			return operation;
		}
	}

	public static final LogicalOperation AND = new LogicalOperation("and");
	public static final LogicalOperation OR = new LogicalOperation("or");

	/**
	 * Raw list of ComparisonExpression children kept in insertion order; the same id may appear
	 * more than once.
	 */
	private List childComparisonExpression;
	private LogicalOperation operation;

	public LogicalComparisonExpression(LogicalOperation operation, String id) {
		super(id);
		this.operation = operation;
		this.childComparisonExpression = new LinkedList();
	}

	public boolean isEmpty() {
		return childComparisonExpression.size() == 0;
	}

	public void addComparisonExpression(ComparisonExpression comparisonExpression) {
		childComparisonExpression.add(comparisonExpression);
	}

	/**
	 * putAll lets a later child override an earlier one for the same key: {a->x} then {a->y} gives
	 * {a->y}. Children returning null are skipped, and no children gives an empty map.
	 */
	public Map getNamespaces() {
		Map namespaces = new HashMap();
		Iterator it = childComparisonExpression.iterator();
		while (it.hasNext()) {
			ComparisonExpression comparisonExpression = (ComparisonExpression)it.next();
			Map childNamespaces = comparisonExpression.getNamespaces();
			if (childNamespaces != null) {
				namespaces.putAll(childNamespaces);
			}
		}
		return namespaces;
	}

	public String toXML() {
		return null;
	}
    
    /**
     * Linear search over direct children only; nested logical expressions are not searched, and
     * the first child whose id matches wins.
     */
    public ComparisonExpression getChildExpressionById(String id) {
        if (id == null) {
            return null;
        }
        Iterator it = childComparisonExpression.iterator();
        while (it.hasNext()) {
            ComparisonExpression comparisonExpression = (ComparisonExpression)it.next();
            if (id.equals(comparisonExpression.getId())) {
                return comparisonExpression;
            }
        }
        return null;
    }	
    
    /**
     * Removes at most one child, the first found with that id; an unknown or null id changes
     * nothing.
     */
    public void removeComparisonExpression(String id) {
        ComparisonExpression child = getChildExpressionById(id);
        if (child != null) {
            childComparisonExpression.remove(child);
        }
    }
    
    /**
     * The copy shares the operation constant and id, while each child supplies its own copy, so
     * nested logical expressions are copied all the way down.
     */
    public ComparisonExpression getCopy() {
        LogicalComparisonExpression comparisonExpression = new LogicalComparisonExpression(operation,getId());
        Iterator it = childComparisonExpression.iterator();
        while (it.hasNext()) {
            ComparisonExpression childComparisonExpression = (ComparisonExpression) it.next();
            comparisonExpression.addComparisonExpression(childComparisonExpression.getCopy());
        }
        return comparisonExpression;
    }

}
