package com.ixretia.platform.search.query;

/**
 * The returned text is appended directly to the SQL, so it must be "" rather than null when there
 * is nothing to add.
 */
public interface DefaultSortOrder {
    /**
     * @return default order and/or some additional where conditions.
     *         E.g. " ORDER BY my_column DESC AND some_table.some_column=value";
     *         Method should return "" when returns empty order string
     */
    String getDefaultOrderString(FilteredGeneratedSqlQuery sqlQuery);
}
