/*
 * Wraps a table so repeated column and key additions succeed when they match the existing
 * definition and throw otherwise. Adding or prepending a column whose name already exists checks
 * that the types are equal. It then returns the stored column wrapped in
 * ColumnModificationNotPermittedWrapper, so later setter calls cannot change it. An unknown name
 * is added to the table as a new column, and primary keys can only be confirmed, never changed.
 */
package com.ixretia.platform.rdbms.design.decomposition.impl.wrappers;

import com.ixretia.platform.rdbms.design.model.structures.Column;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.design.model.structures.Table;
import com.ixretia.platform.rdbms.design.model.structures.wrapper.TableWrapper;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.util.List;

public class TableSoftAddCompatibleWrapper extends TableWrapper {
    public TableSoftAddCompatibleWrapper(Table delegate) {
        super(delegate);
    }

    public Column addColumn(final String columnName, Datatype columnType, final boolean notNull) {
        final Column existingColumn = getColumn(columnName);
        if (existingColumn != null) {
            checkColumnsCompatible(columnName, existingColumn.getType(), columnType);
            // TODO must also check that not null and fk selectors are the same (???)
            return new ColumnModificationNotPermittedWrapper(existingColumn);
        }

        // New columns are created with notNull false, whatever notNull argument was passed;
        // prependColumn does the same.
        return super.addColumn(columnName, columnType, false);
    }

    public Column prependColumn(final String columnName, Datatype columnType, final boolean notNull) {
        final Column existingColumn = getColumn(columnName);
        if (existingColumn != null) {
            checkColumnsCompatible(columnName, existingColumn.getType(), columnType);
            // TODO must also check that not null and fk selectors are the same (???)
            return new ColumnModificationNotPermittedWrapper(existingColumn);
        }

        return super.prependColumn(columnName, columnType, false);
    }

    /**
     * Succeeds only for a name already among the primary keys. Any other name throws, even when
     * the table has no primary key yet.
     */
    public void addPrimaryKeyColumn(final String columnName) {
        if (getPrimaryKeyColumnNames().contains(columnName))
            // Already was, we do not permit changes in primary keys of existing table
            return;

        throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.decomposition.impl.wrappers.TableSoftAddCompatibleWrapper.incompatibleSetPrimaryKeys", columnName));
    }

    public void setPrimaryKeys(List primaryKeyColumnNames) {
        if (getPrimaryKeyColumnNames().equals(primaryKeyColumnNames))
            // Equal primary keys, there is no reset so it is ok.
            return;
        
        throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.decomposition.impl.wrappers.TableSoftAddCompatibleWrapper.incompatibleSetOfPrimaryKeys"));
    }

    /**
     * The message carries the table name, the column name and both types, existing first, so the
     * clash can be traced.
     */
    private void checkColumnsCompatible(String columnName, Datatype column1Type, Datatype column2Type) {
        if (!column1Type.equals(column2Type)) {
            throw new RuntimeException(
                    RdbmsBundle.getString("com.ixretia.platform.rdbms.design.decomposition.impl.wrappers.TableSoftAddCompatibleWrapper.unsupportedDecompositionRequested",
                            new String[] { getName(), columnName, String.valueOf(column1Type), String.valueOf(column2Type)} ));
        }
    }

}
