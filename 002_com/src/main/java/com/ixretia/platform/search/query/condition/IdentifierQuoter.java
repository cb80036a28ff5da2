package com.ixretia.platform.search.query.condition;

/**
 * Interfaces which allows to transform table names and/or column names
 * to something else. Typically it is used to transform name of tables
 * and columns to quoted or unqouted representation.
 */
public interface IdentifierQuoter {

    /**
     * Quoter which doesn't transform any identifier. Any used table and column
     * names will be unquoted.
     */
    IdentifierQuoter NEVER = new IdentifierQuoter() {
        public String getColumnName(String cname) {
            return cname;
        }

        public String getQualifiedName(String table, String column) {
            return table + "." + column;
        }

        public String getTableName(String tname) {
            return tname;
        }
    };


    /**
     * Quoter which quotes all identifiers.
     */
    IdentifierQuoter ALWAYS = new IdentifierQuoter() {
        public String getColumnName(String cname) {
            return '"' + cname + '"';
        }

        public String getQualifiedName(String table, String column) {
            // Table and column are quoted separately, for example "t"."c". Quotes inside names are
            // not escaped.
            return '"' + table + "\".\"" + column + '"';
        }

        public String getTableName(String tname) {
            return '"' + tname + '"';
        }
    };    

    /**
     * Returns transformed table name.
     *
     * @param tableName table name
     * @return transformed table name
     */
    String getTableName(String tableName);


    /**
     * Returns transformed column name.
     *
     * @param columnName column name
     * @return transformed column name
     */
    String getColumnName(String columnName);


    /**
     * Returns dot-joined qualified name of column and table: <table>.<column>
     *
     * @param tableName  table name
     * @param columnName column name
     * @return qualified name
     */
    String getQualifiedName(String tableName, String columnName);
}
