package com.ixretia.platform.rdbms.design.decomposition;

import com.ixretia.platform.rdbms.design.model.structures.Table;

/**
 * Turns index annotations gathered for an element into indexes on the resolved table.
 */
public interface IndexResolver {

    /**
     * Handles converting of the index annotation to created table index.
     * @param table resolved table
     * @param indexName name of the index
     * @param annotations source annotation aggregator which should contain index annotation
     */
    void handleIndex(Table table, String indexName, AnnotationAggregator annotations);
}
