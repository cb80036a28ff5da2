package com.ixretia.platform.rdbms.design.model;

import com.ixretia.platform.rdbms.design.model.structures.Table;
import com.ixretia.platform.rdbms.design.util.Pair;

import java.io.PrintWriter;
import java.util.List;
import java.util.Map;

/**
 * Interface for DML dumpers.
 */
public interface DmlDumper
{
    /**
     * Initialize DML dumper with an output stream.
     *
     * @param out output stream.
     */
    void init(PrintWriter out);

    /**
     * Dump insert statement.
     *
     * @param table  table to which the row will be inserted.
     * @param values map of column names to String values.
     */
    void dumpInsert(final Table table, final Map values);

    /**
     * Dump insert statement.
     *
     * @param table  table to which the row will be inserted.
     * @param values map of column names to String values.
     * @param guids  map of column names to pairs
     */
    void dumpInsertAnnotated(Table table, Map<String, Object> values, Map<String, Pair> guids);

    /**
     * Dump insert statement.
     *
     * @param table  table to which the row will be inserted.
     * @param values map of column names to String values.
     * @param dynamicValues map of columns names to dynamically computed values
     */
    void dumpInsert(final Table table, final Map<String, Object> values, final Map<String, DynamicColumnValue> dynamicValues);

    /**
     * Dump update statement.
     *
     * @param table          table to update.
     * @param values         column to value mapping.
     * @param columnSet      condition columns.
     * @param dynamicValues  map of columns names to dynamically computed values
     */
    void dumpUpdate(final Table table, final Map values, List columnSet, final Map<String, DynamicColumnValue> dynamicValues);

    /**
     * Dump delete script
     *
     * @param table  table to dump
     * @param values simple conditions
     * @param dynamicValues complex conditions
     */
    void dumpDelete(Table table, Map<String, Object> values, Map<String, DynamicColumnValue> dynamicValues);

    /**
     * Dump comment line.
     *
     * @param text text to place in comment.
     */
    void dumpComment(String text);

    /**
     * Dump verbatim text.
     *
     * @param line text to dump.
     */
    void dumpVerbatim(String line);

    /**
     * Dump single update statement.
     *
     * @param table          table to update.
     * @param values         column to value mapping.
     * @param conditionColumn single condition column
     */
    void dumpUpdate(final Table table, final Map values, final Object conditionColumn);

    /**
     * Finalize DML dumper.
     */
    void done();
}
