/*
 * Adds ':name' placeholder substitution on top of an abstract getQuery(name) that supplies the raw
 * query text. getQuery(name, properties) loads the text and replaces each property as a quoted
 * string literal. The other replace methods insert numbers or raw text unquoted.
 */
package com.ixretia.platform.rdbms.runtime.query.provider;

import com.ixretia.platform.RepositoryException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;

public abstract class QueryProviderImpl implements QueryProvider {
    public String getQuery(String queryName, Properties parameters) throws RepositoryException {
        String sqlQuery = getQuery(queryName);
        // A null query or null properties returns the loaded text unchanged.
        if (sqlQuery != null && parameters != null) {
            // Each property replaces its ":name" placeholder as a quoted string. Because names are
            // matched as prefixes, longer names are replaced first so one starting with another is kept whole.
            List<String> names = new ArrayList<String>();
            for (Enumeration e = parameters.keys(); e.hasMoreElements();) {
                names.add((String) e.nextElement());
            }
            Collections.sort(names, new Comparator<String>() {
                public int compare(String a, String b) {
                    // Sorts by descending length, so for example ':idList' is replaced before
                    // ':id'.
                    return b.length() - a.length();
                }
            });
            for (String name : names) {
                String value = parameters.getProperty(name);
                sqlQuery = replaceParameter(sqlQuery, name, value);
            }
        }
        return sqlQuery;
    }

    public String replaceParameter(String sqlQuery, String name, String value) {
        return replace(sqlQuery, name, value, true);
    }

    public String replaceParameter(String sqlQuery, String name, long value) {
        return replace(sqlQuery, name, Long.toString(value), false);
    }

    public String replaceParameter(String sqlQuery, String name, int value) {
        return replace(sqlQuery, name, Integer.toString(value), false);
    }

    public String replace(String sqlQuery, String name, String value) {
        return replace(sqlQuery, name, value, false);
    }

    /**
     * When 'parameter' is true the value becomes a quoted SQL literal; otherwise it is inserted as
     * raw text.
     */
    protected String replace(String sqlQuery, String name, String value, boolean parameter) {
        name = QueryProvider.PARAMATER_MARKER + name;
        if (parameter) {
            // quotes inside the value are doubled so that it stays a single SQL literal
            value = "'" + (value == null ? null : value.replace("'", "''")) + "'";
        }
        if (sqlQuery != null && sqlQuery.indexOf(name) != -1) {
            // The marked name is used as a regular expression and every occurrence is replaced.
            // quoteReplacement keeps '$' and '\' in the value literal.
            return sqlQuery.replaceAll(name, Matcher.quoteReplacement(value));
        }
        return sqlQuery;
    }
}
