/*
 * Buffers the decomposition events of one element as a tree of Mapping nodes and replays them to a
 * DecomposerListener delegate only after the element is complete. Entering a complex, multi or
 * table element pushes a node onto mappingStack; leaf events such as attributes, simple elements,
 * foreign keys and discriminators become child nodes of the stack top; leaving pops the node and
 * attaches its closing event. Discarded tables are cut out of the tree before replay, and
 * reserveMapping with restoreReservedMapping lets a later table be placed at an earlier tree
 * position. onDecompositionStarted and onElementDecompositionStarted must come first, because they
 * create mappingIndex and mappingStack.
 */
package com.ixretia.platform.rdbms.design.decomposition.impl;

import com.ixretia.platform.rdbms.design.decomposition.AnnotationAggregator;
import com.ixretia.platform.rdbms.design.decomposition.DecomposerListener;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.design.model.structures.Table;
import com.ixretia.platform.rdbms.design.util.PostponedTasks;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

public class DecomposerImplListenerImpl implements DecomposerImplListener {
    /**
     * Next id handed out by reserveMapping; reset to 0 only by onDecompositionStarted, so ids stay
     * distinct across all elements of one run.
     */
    private int reservedMappingCounter;
    /**
     * Reservation ids, boxed as Integer, mapped to their placeholder nodes; kept for the whole
     * run, unlike mappingStack, which is replaced for each element.
     */
    private Map mappingIndex;
    private DecomposerListener delegate;
    /**
     * Name of the element being decomposed, stored at its start but passed to the delegate only at
     * replay.
     */
    private QName elementName;
    /**
     * Nodes entered but not yet left, innermost on top; leaf events attach under the top, so it
     * must not be empty when they arrive.
     */
    private Stack mappingStack;
    /**
     * Root of the buffered tree for the current element; while it is null, nothing is replayed.
     */
    private Mapping topLevelMapping;
    /**
     * Placeholder set by restoreReservedMapping and consumed by the next onEntered, which reuses
     * it instead of creating a node.
     */
    private Mapping restoredMapping = null;

    /**
     * While false, print writes nothing.
     */
    private boolean printDebugs = false;

    /**
     * Scratch values set by a pre call and read by the matching post call; each new pre call
     * overwrites them, so the post methods copy them into finals before building their tasks.
     */
    private QName helperName;
    private SchemaType helperType;

    /**
     * Deferred callback bound to the node that owns it, so run() can pass that node to
     * run(Mapping); onTableStarted relies on this to read a table that is only set later.
     */
    private abstract class MappingTask extends PostponedTasks.Task {
        private Mapping owner;

        public void setMapping(Mapping mapping) {
            owner = mapping;
        }

        public void run() {
            run(owner);
        }

        public abstract void run(Mapping m);
    }

    /**
     * One buffered tree node: an optional preTask runs before its children, subMappings run in
     * insertion order, and an optional postTask runs after them; only TABLE_MAPPING nodes may
     * return a table.
     */
    private class Mapping {
        public static final int TABLE_MAPPING = 1;
        public static final int OTHER_MAPPING = 2;

        private List subMappings = new LinkedList();
        private PostponedTasks.Task postTask = null;
        private PostponedTasks.Task preTask = null;
        private Mapping parentMapping;
        private int mappingType = OTHER_MAPPING;
        private Table table;

        public Mapping() {
        }

        public void setTable(Table table) {
            this.table = table;
        }

        public boolean isTableMapping() {
            return mappingType == TABLE_MAPPING;
        }

        public void setMappingType(int mappingType) {
            this.mappingType = mappingType;
        }

        /**
         * Throws IllegalStateException for OTHER_MAPPING nodes; on a table node the table stays
         * null until onTableFinished calls setTable.
         */
        public Table getTable() {
            if (isTableMapping()) {
                return table;
            } else {
                throw new IllegalStateException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.decomposition.impl.DecomposerImplListenerImpl.notTableMapping"));
            }
        }

        /**
         * Sets the back link that restoreReservedMapping follows to rebuild the ancestor stack.
         */
        public void addSubMapping(Mapping mapping) {
            mapping.parentMapping = this;
            subMappings.add(mapping);
        }

        public Mapping getParentMapping() {
            return parentMapping;
        }

        public List getSubMappings() {
            return subMappings;
        }

        public void executePreTask() {
            if (preTask != null) {
                preTask.run();
            }
        }

        public void executePostTask() {
            if (postTask != null) {
                postTask.run();
            }
        }

        /**
         * The task is bound to this node before it is stored, so at replay its run(Mapping)
         * receives this node.
         */
        public void setPreTask(MappingTask task) {
            task.setMapping(this);
            preTask = task;
        }

        public void setPostTask(MappingTask task) {
            task.setMapping(this);
            postTask = task;
        }
    }

    public DecomposerImplListenerImpl(DecomposerListener delegate) {
        this.delegate = delegate;
    }

    public void onComplexElementEntered(final QName elementName, final SchemaType elementType, AnnotationAggregator annotation) {
        print("onComplexElementEntered:");
        print("\telementName = '" + elementName + "'");

        MappingTask task = new MappingTask() {
            public void run(Mapping m) {
                DecomposerImplListenerImpl.this.delegate.onComplexElementEntered(elementName, elementType);
            }
        };
        onEntered(task, Mapping.OTHER_MAPPING);
    }

    public void onMultiElementEntered(final QName elementName, SchemaType schemaType, AnnotationAggregator annotation) {
        print("onMultiElementEntered:");
        print("\telementName = '" + elementName + "'");
        MappingTask task = new MappingTask() {
            public void run(Mapping m) {
                DecomposerImplListenerImpl.this.delegate.onMultiElementEntered(elementName);
            }
        };
        onEntered(task, Mapping.OTHER_MAPPING);
    }

    /**
     * Creates or reuses the node for an entered element and pushes it as the new stack top. A
     * restored placeholder is already linked under its parent by reserveMapping, so only its task
     * and type are set; a new node is linked under the current top, or becomes topLevelMapping
     * when the stack is empty.
     */
    private Mapping onEntered(MappingTask preTask, int mappingType) {
        Mapping mapping;
        if (restoredMapping != null) {
            mapping = restoredMapping;
            restoredMapping.setPreTask(preTask);
            restoredMapping.setMappingType(mappingType);
            restoredMapping = null;
        } else {
            mapping = new Mapping();
            mapping.setMappingType(mappingType);
            mapping.setPreTask(preTask);
            if (!mappingStack.isEmpty()) {
                Mapping parentMapping = (Mapping) mappingStack.peek();
                parentMapping.addSubMapping(mapping);
            } else {
                topLevelMapping = mapping;
            }
        }
        mappingStack.push(mapping);
        return mapping;
    }

    public void onMultiElementLeft() {
        MappingTask task = new MappingTask() {
            public void run(Mapping m) {
                DecomposerImplListenerImpl.this.delegate.onMultiElementLeft();
            }
        };
        onLeft(task);
        print("onMultiElementLeft");
    }

    public void onComplexElementLeft() {
        MappingTask task = new MappingTask() {
            public void run(Mapping m) {
                DecomposerImplListenerImpl.this.delegate.onComplexElementLeft();
            }
        };
        onLeft(task);
        print("onComplexElementLeft");
    }

    /**
     * Pops the innermost open node and gives it the closing task; a null task, as from
     * onTableDiscarded, leaves postTask unset. Enter and leave calls must pair up, or the pop
     * reaches the wrong node or an empty stack.
     */
    private Mapping onLeft(MappingTask task) {
        Mapping mapping = (Mapping) mappingStack.pop();
        if (task != null) {
            mapping.setPostTask(task);
        }
        return mapping;
    }

    public void onRelationshipElement(final QName elementName) {
        print("onRelationshipElement:");
        print("\telementName = '" + elementName + "'");

        // Leaf nodes are attached under the stack top but never pushed, so they get no children
        // and no post task.
        Mapping relMapping = new Mapping();
        ((Mapping) mappingStack.peek()).addSubMapping(relMapping);

        relMapping.setPreTask(new MappingTask() {
            public void run(Mapping m) {
                DecomposerImplListenerImpl.this.delegate.onRelationshipElement(elementName);
            }
        });
    }

    public void preElementAttribute(QName attributeName, SchemaType schemaType, AnnotationAggregator annotation) {
        helperName = attributeName;
        helperType = schemaType;
    }

    public void postElementAttribute(final String columnName, final Datatype datatype) {
        print("onElementAttributeLeft:");
        print("\tattributeName = '" + helperName + "'");
        print("\tschemaType = '" + helperType + "'");
        print("\tcolumnName = '" + columnName + "'");
        print("\tdataType = '" + datatype + "'");

        Mapping attrMapping = new Mapping();
        // Copied now because a later preElementAttribute would overwrite the helpers before
        // replay.
        final SchemaType attrType = helperType;
        final QName attrName = helperName;
        ((Mapping) mappingStack.peek()).addSubMapping(attrMapping);
        attrMapping.setPreTask(new MappingTask() {
            public void run(Mapping m) {
                DecomposerImplListenerImpl.this.delegate.onElementAttribute(attrName, attrType, columnName, datatype);
            }
        });
    }

    public void preElementSimpleContent(SchemaType contentType, AnnotationAggregator annotations) {
        helperType = contentType;
    }

    public void postElementSimpleContent(final String columnName, final Datatype columnType) {
        // Only the type is read here; preElementSimpleContent leaves helperName untouched.
        final SchemaType contentType = helperType;
        print("postElementSimpleContent:");
        print("\tcontentType = '" + contentType + "'");
        print("\tcolumnName = '" + columnName + "'");
        print("\tcolumnType = '" + columnType + "'");

        Mapping attrMapping = new Mapping();
        ((Mapping) mappingStack.peek()).addSubMapping(attrMapping);
        attrMapping.setPreTask(new MappingTask() {
            public void run(Mapping m) {
                DecomposerImplListenerImpl.this.delegate.onElementSimpleContent(contentType, columnName, columnType);
            }
        });
    }

    public void preSimpleElement(QName elementName, SchemaType elementType, AnnotationAggregator annotation) {
        helperName = elementName;
        helperType = elementType;
    }

    public void postSimpleElement(final String columnName, final Datatype columnType) {
        print("onSimpleElement:");
        print("\telementName = '" + helperName + "'");
        print("\telementType = '" + helperType + "'");
        print("\tcolumnName = '" + columnName + "'");
        print("\tcolumnType = '" + columnType + "'");

        final QName elName = helperName;
        final SchemaType elType = helperType;
        Mapping attrMapping = new Mapping();
        ((Mapping) mappingStack.peek()).addSubMapping(attrMapping);
        attrMapping.setPreTask(new MappingTask() {
            public void run(Mapping m) {
                DecomposerImplListenerImpl.this.delegate.onSimpleElement(elName, elType, columnName, columnType);
            }
        });
    }

    /**
     * Records a simple element in a single call, without the preSimpleElement/postSimpleElement
     * pair or the helper fields.
     */
    public void onSimpleElement(final QName elementName, final SchemaType elementType, final String columnName, final Datatype columnType) {
        print("onSimpleElement:");
        print("\telementName = '" + elementName + "'");
        print("\telementType = '" + elementType + "'");
        print("\tcolumnName = '" + columnName + "'");
        print("\tcolumnType = '" + columnType + "'");

        Mapping attrMapping = new Mapping();
        ((Mapping) mappingStack.peek()).addSubMapping(attrMapping);
        attrMapping.setPreTask(new MappingTask() {
            public void run(Mapping m) {
                DecomposerImplListenerImpl.this.delegate.onSimpleElement(elementName, elementType, columnName, columnType);
            }
        });
    }

    public void onDiscriminator(final Table table, final String columnName, final String discriminatorValue) {
        print("onDiscriminator:");
        print("\ttable = '" + table + "'");
        print("\tcolumnName = '" + columnName + "'");
        print("\tdiscriminatorValue = '" + discriminatorValue + "'");

        Mapping enumMapping = new Mapping();
        ((Mapping) mappingStack.peek()).addSubMapping(enumMapping);
        enumMapping.setPreTask(new MappingTask() {
            public void run(Mapping m) {
                DecomposerImplListenerImpl.this.delegate.onDiscriminator(table, columnName, discriminatorValue);
            }
        });
    }

    private void print(String text) {
        if (printDebugs) {
            // Indents by nesting depth: three open nodes give three tabs.
            int sent = mappingStack.size();
            for (int i = 0; i < sent; i++) {
                System.out.print('\t');
            }
            System.out.println(text);
        }
    }

    public void onForeignKey(final Table pkTable, final Table fkTable, final String fkColumnName) {
        print("onForeignKey:");
        print("\tpkTable = '" + pkTable + "'");
        print("\tfkTable = '" + fkTable + "'");
        print("\tfkColumnName = '" + fkColumnName + "'");

        Mapping fkMapping = new Mapping();
        ((Mapping) mappingStack.peek()).addSubMapping(fkMapping);
        fkMapping.setPreTask(new MappingTask() {
            public void run(Mapping m) {
                DecomposerImplListenerImpl.this.delegate.onForeignKey(pkTable, fkTable, fkColumnName);
            }
        });
    }

    public void onTableStarted(final boolean shared) {
        print("onTableStarted:");
        MappingTask task = new MappingTask() {
            public void run(Mapping m) {
                // m.getTable() is evaluated only at replay; by then onTableFinished has set the
                // table on this node, so the start event carries the finished table.
                DecomposerImplListenerImpl.this.delegate.onTableStarted(m.getTable(), shared);
            }
        };
        onEntered(task, Mapping.TABLE_MAPPING);
    }

    public void onTableFinished(final Table finishedTable) {
        MappingTask task = new MappingTask() {
            public void run(Mapping m) {
                DecomposerImplListenerImpl.this.delegate.onTableFinished(finishedTable);
            }
        };
        // The table is stored on the popped node so the start task above can read it at replay.
        Mapping tableMapping = onLeft(task);
        tableMapping.setTable(finishedTable);

        print("onTableFinished:");
        print("\tfinishedTable = '" + finishedTable + "'");
    }

    /**
     * Adds an empty placeholder under the stack top and returns its id: with the counter at 0, the
     * first call returns 0 and leaves the counter at 1. Needs a non-empty stack and an initialized
     * mappingIndex.
     */
    public int reserveMapping() {
        Mapping mapping = new Mapping();
        ((Mapping) mappingStack.peek()).addSubMapping(mapping);
        mappingIndex.put(new Integer(reservedMappingCounter), mapping);
        return reservedMappingCounter++;
    }

    public void restoreReservedMapping(int reservedMappingId) {
        // Replaces the whole stack with the placeholder's ancestors. For a placeholder under B,
        // which sits under root A, the loop inserts B and then A at index 0, giving [A, B] with B
        // on top, so the next onEntered reuses the placeholder beneath B. An unknown id throws
        // RuntimeException.
        mappingStack.clear();

        restoredMapping = (Mapping) mappingIndex.get(new Integer(reservedMappingId));
        if (restoredMapping == null) {
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.decomposition.impl.DecomposerImplListenerImpl.cannotFindReserver",
                    String.valueOf(reservedMappingId)));
        }
        Mapping parentMapping = restoredMapping.getParentMapping();
        while (parentMapping != null) {
            mappingStack.add(0, parentMapping);
            parentMapping = parentMapping.getParentMapping();
        }
    }

    /**
     * Removes the discarded node and its whole subtree from its parent, so none of its buffered
     * events are replayed. If the node was the root, topLevelMapping is cleared.
     */
    public void onTableDiscarded() {
        // Pops with no closing task; the node is then unlinked from the node now on top of the
        // stack, dropping its whole subtree from replay.
        Mapping leftMapping = onLeft(null);
        if (!mappingStack.isEmpty()) {
            Mapping parentMapping = (Mapping) mappingStack.peek();
            parentMapping.getSubMappings().remove(leftMapping);
        } else if (leftMapping == topLevelMapping) {
            topLevelMapping = null;
        }

        print("onTableDiscarded");
    }

    public void onTableReuse(final Table finishedTable) {
        print("onTableReuse:");
        print("\tfinishedTable = '" + finishedTable + "'");

        Mapping tableReuseMapping = new Mapping();
        ((Mapping) mappingStack.peek()).addSubMapping(tableReuseMapping);
        tableReuseMapping.setPreTask(new MappingTask() {
            public void run(Mapping m) {
                DecomposerImplListenerImpl.this.delegate.onTableReuse(finishedTable);
            }
        });
    }

    public void onElementDecompositionStarted(QName name) {
        // Resets per-element state; the stack is replaced with a new one rather than cleared.
        topLevelMapping = null;
        mappingStack = new Stack();
        elementName = name;
        print("onElementDecompositionStarted:");
        print("\tname = '" + name + "'");
    }

    public void onElementDecompositionFinished() {
        // When the root was discarded, nothing reaches the delegate for this element, not even its
        // start and finish events.
        if (topLevelMapping != null) {
            delegate.onElementDecompositionStarted(elementName);
            executeMapping(topLevelMapping);
            delegate.onElementDecompositionFinished();
        }
        print("onElementDecompositionFinished");
    }

    public void onDecompositionFinished() {
        delegate.onDecompositionFinished();
    }

    public void onDecompositionStarted() {
        // Reservation ids restart at 0 for each run.
        reservedMappingCounter = 0;
        mappingIndex = new HashMap();
        delegate.onDecompositionStarted();
    }

    /**
     * Replays depth first: the node's pre task, then each child recursively in the order added,
     * then its post task. For root A with children B and C, the delegate sees A-pre, B-pre,
     * B-post, C-pre, C-post, A-post. Leaf nodes have no post task, so each contributes only its
     * pre event.
     */
    private void executeMapping(Mapping mapping) {
        mapping.executePreTask();
        List subMappings = mapping.getSubMappings();
        Iterator iter = subMappings.iterator();
        while (iter.hasNext()) {
            Mapping subMapping = (Mapping) iter.next();
            executeMapping(subMapping);
        }
        mapping.executePostTask();
    }
}
