package com.ixretia.platform.extensions;

/**
 * A named query parameter with its default value.
 */
public class QueryParameter {
	/**
	 * Immutable pair: neither field changes after construction.
	 */
	private String m_name;
	private String m_defval;
	
	public QueryParameter(String name, String defval) {
		m_name = name;
		m_defval = defval;
	}
	
	public String getName() {
		return m_name;
	}
	
	public String getDefval() {
		return m_defval;
	}
}
