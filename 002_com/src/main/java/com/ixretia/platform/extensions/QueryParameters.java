/*
 * Collects QueryParameter entries in the order they are added and can flatten them into a map from
 * name to default value.
 */
package com.ixretia.platform.extensions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * An ordered list of query parameters.
 */
public class QueryParameters {
	private List m_params = new ArrayList();

	public void add(QueryParameter p) {
		m_params.add(p);
	}

	public void add(String name, String defval) {
		m_params.add(new QueryParameter(name, defval));
	}

	public Iterator iterator() {
		return m_params.iterator();
	}

	public boolean isEmpty() {
		return m_params.isEmpty();
	}

	/**
	 * Keys come out sorted by name, and when two parameters share a name the default of the later
	 * one replaces the earlier.
	 */
	public Map toMap() {
		Map map = new TreeMap();

		for (Iterator i = iterator(); i.hasNext();) {
			QueryParameter qp = (QueryParameter) i.next();
			map.put(qp.getName(), qp.getDefval());
		}

		return map;
	}
}
