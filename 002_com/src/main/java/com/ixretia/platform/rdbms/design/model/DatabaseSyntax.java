package com.ixretia.platform.rdbms.design.model;

import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;

import java.util.List;
import java.util.Map;

/**
 * Translates generic RDB design statements into specific DBMS syntax.
 */
public interface DatabaseSyntax
{
    /**
     * Sets the database for which the statements are generated
     *
     * @param database database
     */
    void setDatabase(final Database database);

    /**
     * Generates column declaration.
     *
     * @param columnName    column name.
     * @param datatype      column datatype.
     * @param defaultValue  default value (string representation, may be null).
     * @param mandatory     true if the column cannot be null.
     * @param uniqueTogetherWith
     *                      additional column names that are part of the unique together constraint.
     * @return generated declaration.
     */
    String declareColumn(final String columnName, final Datatype datatype, final String defaultValue, final boolean mandatory, final String[] uniqueTogetherWith);

    /**
     * Generates "add column" statement.
     *
     * @param columnName    column name.
     * @param datatype      column datatype.
     * @param defaultValue  default value (string representation, may be null).
     * @param mandatory     true if the column cannot be null.
     * @param uniqueTogetherWith
     *                      addition column names that are part of the unique together constraint.
     * @return generated declaration.
     */
    String declareAddColumn(final String columnName, final Datatype datatype, final String defaultValue, final boolean mandatory, final String[] uniqueTogetherWith);

    /**
     * Generates "drop column" statement
     *
     * @param columnName column name
     * @return generated declaration
     */
    String declareDropColumn(final String columnName);

    /**
     * Generates foreign key declaration.
     *
     * @param forwardReferenceName name of foreign key.
     * @param tableName            name of table where the column is located.
     * @param columnName           name of the column.
     * @param referencedTableName  name of table referenced by the foreign key.
     * @param disableDelete        if true, the delete should be rejected if any referencing rows exist.
     * @param uniqueness           if true, the referenced table has uniqueness constraint on the referenced column.
     * @return generated declaration.
     */
    String declareForeignKey(final String forwardReferenceName, final String tableName, final String columnName, final String referencedTableName, final boolean disableDelete, final boolean uniqueness);

    /**
     * Generates primary key declaration.
     *
     * @param primaryKeyName name of primary key.
     * @param columnNames    column names occurring in primary key.
     * @param clustered      if true, the primary key should be clustered
     * @return generator declaration.
     */
    String declarePrimaryKey(final String primaryKeyName, final String[] columnNames, final boolean clustered);

    /**
     * Generates uniqueness constraint declaration.
     *
     * @param uniquenessName name of uniqueness constraint.
     * @param columnNames    column names occuring in uniqueness constraint.
     * @param clustered      if true, the index should be clustered
     * @return generated declaration.
     */
    String declareUniqueConstraint(String uniquenessName, String[] columnNames, boolean clustered);

    /**
     * Generates index declaration.
     *
     * @param indexName name of index.
     * @param tableName name of the table on which the index is defined.
     * @param columns   columns contained in index.
     * @param indexType type of index, one of Index.TYPE_REGULAR, TYPE_FULLTEXT, TYPE_BITMAP
     * @return generated declaration.
     */
    String declareIndex(String indexName, String tableName, String[] columns, int indexType);

    /**
     * Generates create table header declaration.
     *
     * @param tableName name of table.
     * @return generated statement.
     */
    String createTableHeader(final String tableName);

    /**
     * Generates create table footer declaration.
     *
     * @return generated statement.
     */
    String createTableFooter();

    /**
     * Generates drop table header declaration.
     *
     * @param tableName name of table.
     * @return generated statement.
     */
    String dropTableHeader(final String tableName);

    /**
     * Generate drop index header declaration
     *
     * @param tableName name of table
     * @param indexName name of index
     * @param indexType type of index, one of Index.TYPE_REGULAR, TYPE_FULLTEXT, TYPE_BITMAP
     * @return generated statement
     */
    String dropIndexHeader(String tableName, String indexName, int indexType);


    /**
     * Generates "alter table" declaration.
     *
     * @param tableName name of table.
     * @return generated statement.
     */
    String alterTableHeader(final String tableName);

    /**
     * Generates "reorganize table" declaration.
     *
     * @param tableName name of table.
     * @return generated statement.
     */
    String reorganizeTable(final String tableName);

    /**
     * Generates insert statement.
     *
     * @param tableName name of table.
     * @param values    map with column keys and string data values.
     * @return generated statement.
     */
    String executeInsert(final String tableName, final Map values);

    /**
     * Generates insert statement.
     *
     * @param tableName name of table.
     * @param values    map with column keys and string data values.
     * @param dynamicValues additional dynamically computed values
     * @return generated statement.
     */
    String executeInsert(final String tableName, final Map<String, String> values, final Map<String, DynamicColumnValue> dynamicValues);

    /**
     * Generates update statement.
     *
     * @param tableName name of table.
     * @param values    map with column keys and string data values.
     * @param columnName column condition
     * @param columnValue column value condition
     * @return generated statement.
     */
    String executeUpdate(final String tableName, final Map values, final String columnName, final String columnValue);

    /**
     * Generates update statement.
     *
     * @param tableName name of table.
     * @param values map with column keys and string data values.
     * @param conditionColumns columns with values in the condition (use '=', value is taken as string or number based on column datatype)
     * @param dynamicValues additional dynamically computed values
     * @return generated statement
     */
    String executeUpdate(final String tableName, final Map values, final List conditionColumns, final Map<String, DynamicColumnValue> dynamicValues);


    /**
     * Generates delete statement.
     *
     * @param tableName name of table.
     * @param values    map with column keys and string data values.
     * @param dynamicValues complex conditions
     * @return generated statement.
     */
    String executeDelete(final String tableName, final Map<String, String> values, final Map<String, DynamicColumnValue> dynamicValues);

    /**
     * Generates simple delete statement
     *
     * @param tableName name of table
     * @return generated statement
     */
    String executeSimpleDelete(String tableName);

    /**
     * Returns literal DBMS-specific for a given value.
     *
     * @param value    value to translate to literal.
     * @param datatype datatype of the value.
     * @return DBMS-specific literal for the value.
     */
    String getValueLiteral(final Object value, final Datatype datatype);

    /**
     * Generates PL/SQL macro call (if any).
     *
     * @param constraintName    constraint name
     * @param objectNameMacro macro name
     * @return generated statement.
     */
    String callDropColumnReferences(final String constraintName, final String objectNameMacro);

    /**
     * Generates alter script header.
     *
     * @return generated header.
     */
    String alterScriptHeader(boolean dbspecific);
}
