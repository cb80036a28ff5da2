/*
 * Collects named index declarations column by column and turns them into regular named indexes
 * when a table is finished. Index names to apply come from injectIndex calls or from path-less
 * index annotations read in handleIndex. They build up in injectedIndices until
 * resetInjectedIndices clears them. handleIndex records the current column under every injected
 * name for the target table, keeping each index's columns sorted by order. onTableFinished writes
 * those column lists onto the table and discards the table's pending data, so columns handled
 * after that start a fresh set.
 */
package com.ixretia.platform.rdbms.design.decomposition.impl;

import com.ixretia.platform.rdbms.design.decomposition.AnnotationAggregator;
import com.ixretia.platform.rdbms.design.decomposition.AnnotationHelper;
import com.ixretia.platform.rdbms.design.decomposition.IndexResolver;
import com.ixretia.platform.rdbms.design.model.structures.Index;
import com.ixretia.platform.rdbms.design.model.structures.Table;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.SchemaAnnotation;

public class IndexResolverImpl implements IndexResolver {

    private static Log log = LogFactory.getLog(IndexResolverImpl.class);

    /**
     * Pending indexes per table: table name maps to a map from index name to a LinkedList of
     * IndexColumnEntry, which processSingleIndexDeclaration keeps sorted; a table's entry is
     * removed in onTableFinished.
     */
    private Map tableName2IndexMap = new HashMap ();
    /**
     * Index names, each with an optional order, applied to every column passed to handleIndex
     * until resetInjectedIndices; a name injected twice does no harm because the second pass finds
     * the column already listed.
     */
    private List injectedIndices = new ArrayList (10);

    /**
     * Equality needs equal names and either equal orders or both orders null; hashCode mixes in
     * the order only when it is present. indexName must not be null, since hashCode and equals
     * dereference it.
     */
    private class NamedIndexItem {
        private String indexName;
        private Integer order;

        public NamedIndexItem (String indexName, Integer order) {
            this.indexName = indexName;
            this.order = order;
        }

        public String getIndexName() {
            return indexName;
        }

        public Integer getOrder() {
            return order;
        }

        public int hashCode() {
            int retVal = indexName.hashCode ();
            if (order != null) {
                retVal = retVal * 31 + order.intValue();
            }
            return retVal;
        }

        public String toString () {
            return RdbmsBundle.getString ("com.ixretia.platform.rdbms.design.decomposition.impl.IndexResolverImpl.namedIndex",
                                          new String [] {indexName, String.valueOf (order)});
        }

        public boolean equals (Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof NamedIndexItem) {
                NamedIndexItem otherItem = (NamedIndexItem)other;
                if (order != null) {
                    if (!order.equals (otherItem.order)) {
                        return false;
                    }
                } else {
                    if (otherItem.order != null) {
                        return false;
                    }
                }
                return indexName.equals (otherItem.indexName);
            }
            return false;
        }
    }

    /**
     * One column's place in a named index; the order may be null, and such entries are kept after
     * all ordered ones.
     */
    private class IndexColumnEntry {
        private String columnName;
        private Integer order;

        public IndexColumnEntry (String columnName, Integer order) {
            this.columnName = columnName;
            this.order = order;
        }

        public String getColumnName () {
            return columnName;
        }

        public Integer getOrder() {
            return order;
        }

        public int hashCode() {
            // consider columnNames as unique in one list
            return columnName.hashCode ();
        }

        public String toString () {
            return RdbmsBundle.getString ("com.ixretia.platform.rdbms.design.decomposition.impl.IndexResolverImpl.indexEntry",
                                          new String[]{columnName, String.valueOf (order)});
        }

        public boolean equals (Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof IndexColumnEntry) {
                IndexColumnEntry otherEntry = (IndexColumnEntry)other;
                if (order != null) {
                    if (!order.equals (otherEntry.order)) {
                        return false;
                    }
                } else {
                    if (otherEntry.order != null) {
                        return false;
                    }
                }
                return columnName.equals(otherEntry.columnName);
            }
            return false;
        }
    }

    /**
     * After this, handleIndex records nothing unless annotations or injectIndex supply names
     * again.
     */
    public void resetInjectedIndices () {
        injectedIndices.clear ();
    }

    public void injectIndex (String indexName, Integer indexOrder) {
        injectedIndices.add (new NamedIndexItem (indexName, indexOrder));
    }

    /**
     * Only annotations without a path apply to the column itself; path-bearing ones are resolved
     * by ResolverDecomposerListener during the element walk and are skipped here. Names found are
     * appended and stay injected after this call.
     */
    private void checkIndexAnnotation (AnnotationAggregator annotations) {
        for (int i = 0; i < annotations.getAnnotations ().length; i++) {
            SchemaAnnotation annotation = annotations.getAnnotations ()[i];
            AnnotationHelper.IndexAnnotationRepr[] indexAnnotationReprs = AnnotationHelper.getIndexAnnotationRepr (annotation);
            if (indexAnnotationReprs != null) {
                for (int j = 0; j < indexAnnotationReprs.length; j++) {
                    AnnotationHelper.IndexAnnotationRepr indexAnnotationRepr = indexAnnotationReprs[j];
                    String[] path = indexAnnotationRepr.getPath ();
                    if (path == null) {
                        injectIndex (indexAnnotationRepr.getIndexName (), indexAnnotationRepr.getOrder ());
                    }
                }
            }
        }
    }

    /**
     * The column's own annotations are read first so they join the injected names, then the column
     * is recorded under every injected name, including names left from earlier calls.
     */
    public void handleIndex(Table targetTable, String columnName, AnnotationAggregator annotations) {
        checkIndexAnnotation (annotations);
        if (!injectedIndices.isEmpty ()) {
            Iterator iter = injectedIndices.iterator();
            while(iter.hasNext ()) {
                NamedIndexItem namedIndexItem = (NamedIndexItem)iter.next();
                processSingleIndexDeclaration (namedIndexItem.getIndexName(), namedIndexItem.getOrder(), targetTable, columnName);
            }
        }
    }

    protected void processSingleIndexDeclaration (String indexName, Integer indexOrder, Table targetTable, String columnName) {
        // The per-table map and the per-index list are created on first use.
        Map tableIndexes = (Map) tableName2IndexMap.get (targetTable.getName());
        if (tableIndexes == null) {
            tableIndexes = new HashMap ();
            tableName2IndexMap.put (targetTable.getName(), tableIndexes);
        }

        List namedTableIndex = (List)tableIndexes.get (indexName);
        if (namedTableIndex == null) {
            namedTableIndex = new LinkedList ();
            tableIndexes.put(indexName, namedTableIndex);
        }

        // A column is listed at most once per index; a repeat is ignored even if it carries a
        // different order.
        Iterator iter = namedTableIndex.iterator ();
        while (iter.hasNext ()) {
            IndexColumnEntry indexEntry = (IndexColumnEntry)iter.next();
            if (indexEntry.getColumnName().equals(columnName)) {
                return;
            }
        }
        IndexColumnEntry insertIndexEntry = new IndexColumnEntry (columnName, indexOrder);
        boolean inserted = false;
        // Insert before the first entry whose order is null or greater than the new one; a null
        // new order skips every ordered entry. Example: [A(1), B(3), C(null)] plus D(2) gives [A,
        // D, B, C]; adding E(null) then gives [A, D, B, E, C], because a null new order lands
        // before the first existing null entry. Equal orders keep arrival order since the
        // comparison is strict.
        ListIterator listIter = namedTableIndex.listIterator ();
        while (!inserted && listIter.hasNext ()) {
            IndexColumnEntry indexEntry = (IndexColumnEntry) listIter.next();
            boolean insertNow = indexEntry.getOrder () == null;
            if (!insertNow) {
				if (indexOrder == null) {
					continue;
				} else {
					insertNow = indexEntry.getOrder ().compareTo (indexOrder) > 0;
				}
            }
            if (insertNow) {
                // non-null order value is always before null-order value in order
                listIter.previous();
                listIter.add(insertIndexEntry);
                inserted = true;
            }
        }
        // Reached on an empty list, or when no entry qualified, for example when all entries are
        // ordered and the new order is null or at least as large as each of them.
        if (!inserted) {
            namedTableIndex.add(insertIndexEntry);
        }
    }

    public void onTableFinished(Table finishedTable) {
        String tableName = finishedTable.getName ();
        Map namedTableIndices = (Map) tableName2IndexMap.get (tableName);

        if (namedTableIndices != null) {
            Iterator iter = namedTableIndices.entrySet ().iterator();
            while (iter.hasNext()) {
                Map.Entry mapEntry = (Map.Entry)iter.next ();

                String indexName = (String) mapEntry.getKey ();
                List indexEntries = (List) mapEntry.getValue ();

                // inject
                List columnNames = new ArrayList (indexEntries.size());
                // Names are copied in sorted list order, which becomes the column order of the
                // index.
                Iterator columnIter = indexEntries.iterator ();
                while (columnIter.hasNext()) {
                    IndexColumnEntry indexEntry = (IndexColumnEntry)columnIter.next ();
                    columnNames.add (indexEntry.getColumnName ());
                }
                // An index already defined on the table under this name is kept; the collected
                // columns are dropped with a warning.
                if (finishedTable.getIndex (indexName) != null) {
                    log.warn (RdbmsBundle.getStringOfDefaultBundle(
                            "com.ixretia.platform.rdbms.design.decomposition.impl.IndexResolverImpl.tryingOverrideIndex",
                            new String[] {indexName, tableName}));
                    continue;
                }
                finishedTable.setNamedIndex (indexName, columnNames, Index.TYPE_REGULAR);
            }
        }
        // Removed whether or not any index was applied, so the same table name starts empty next
        // time.
        tableName2IndexMap.remove (tableName);
    }

}
