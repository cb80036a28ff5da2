/*
 * Resolves datatype and index annotations that name a path of descendant element names, while a
 * schema decomposer reports elements entered and left. Each annotation with a path becomes an
 * XPathEntry held in a stack element. Entering a child whose local name matches the entry's next
 * step advances it into a new stack element. Once the whole path is consumed, the entry applies to
 * the element just entered, and its datatype and index name are injected into DatatypeResolverImpl
 * and IndexResolverImpl. onTableFinished is forwarded to the index resolver. Every entered call
 * must be matched by a left call so the stack and path positions stay in step.
 */
package com.ixretia.platform.rdbms.design.decomposition.impl;

import com.ixretia.platform.rdbms.design.decomposition.AnnotationAggregator;
import com.ixretia.platform.rdbms.design.decomposition.AnnotationHelper;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.design.model.structures.DatatypeRepository;
import com.ixretia.platform.rdbms.design.model.structures.Table;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import javax.xml.namespace.QName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.SchemaAnnotation;
import org.apache.xmlbeans.SchemaType;

public class ResolverDecomposerListener extends DecomposerImplListenerAdapter {

    private static Log log = LogFactory.getLog(ResolverDecomposerListener.class);

    /**
     * Per-element bucket of path entries: those whose path ends at this element, and those still
     * waiting for a child, grouped by that child's local name.
     */
    private class XPathEntryStackElement {

        Map nextQNameToXPathEntry = new HashMap (); // map [String(localName), List<XPathEntry>]
        List finishedXPathEntries = new LinkedList ();

        public void addXPathEntry(XPathEntry xpathEntry) {
            // currentIdx is the position of the path step matched by this element, and -1 where
            // the annotation was declared. Example: path [a, b] declared here is filed under a;
            // entering a moves it to 0 and files it under b; entering b moves it to 1, and length
            // 2 equals 1 + 1, so it joins the finished entries.
            if (xpathEntry.xpath.length == xpathEntry.currentIdx + 1) {
                // it is an annotation for HERE
                finishedXPathEntries.add(xpathEntry);
            } else {
                // goes deeper
                String key = xpathEntry.xpath[xpathEntry.currentIdx + 1];
                List linkedList;
                if (nextQNameToXPathEntry.containsKey(key)) {
                    linkedList = (List) nextQNameToXPathEntry.get(key);
                } else {
                    linkedList = new LinkedList ();
                    nextQNameToXPathEntry.put(key, linkedList);
                }

                linkedList.add(xpathEntry);
            }

        }

        /**
         * Returns null when no entry waits for that local name.
         */
        public List getNextXPathEntries(String qname) {
            return (List) nextQNameToXPathEntry.get (qname);
        }

        public List getFinishedXPathEntries() {
            return finishedXPathEntries;
        }

        /**
         *
         * @return list of all active annotations + finished annotations for exact this currently processed element
         */
        public List getAllXPathEntries() {

            // Both finished and waiting entries are returned so onLeft can step every one of them
            // back one position.
            List retVal = new LinkedList (finishedXPathEntries);

            Set entrySet = nextQNameToXPathEntry.entrySet();
            Iterator iter = entrySet.iterator();
            while (iter.hasNext()) {
                Map.Entry mapEntry = (Map.Entry)iter.next();
                List list = (List) mapEntry.getValue();
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    XPathEntry xpathEntry = (XPathEntry)iterator.next();
                    retVal.add(xpathEntry);
                }
            }

            return retVal;
        }

        public String toString() {
            return RdbmsBundle.getString(
                "com.ixretia.platform.rdbms.design.decomposition.impl.ResolverDecomposerListener.numberItems",
                    new String[]{String.valueOf (nextQNameToXPathEntry.size()),
                            String.valueOf (finishedXPathEntries.size())});
        }

    }

    /**
     * A path annotation carrying either a datatype or an index name with optional order; each
     * constructor sets only one of these. currentIdx is changed in place by
     * resolveNewPathStackElement and onLeft, so the same object moves between stack elements and
     * is reused when a sibling with the same name is entered.
     */
    private class XPathEntry {

        private String[] xpath;   // sequence of xpath elements created by QNames localNames
        int currentIdx;
        private final Datatype datatype;
        private final String indexName;
        private final Integer indexOrder;

        /**
         * Cached hash value; -1 means not yet computed.
         */
        int hash = -1;

        public XPathEntry (String[] xpath, String indexName, Integer indexOrder) {
            this.xpath = xpath;
            this.indexName = indexName;
            this.indexOrder = indexOrder;
            datatype = null;
            currentIdx = -1;
        }

        public XPathEntry (String[] xpath, Datatype datatype) {
            this.xpath = xpath;
            this.datatype = datatype;
            indexName = null;
            indexOrder = null;
            currentIdx = -1;
        }

        public Datatype getDatatype() {
            return datatype;
        }

        public String getIndexName() {
            return indexName;
        }

        public Integer getIndexOrder() {
            return indexOrder;
        }

        public String toString() {
            StringBuffer sb = new StringBuffer("xpath: ");
            for (int i = 0; i < xpath.length; i++) {
                String xpe = xpath[i];
                if (currentIdx == i) {
                    sb.append("!").append(xpe).append("!").append("/");
                } else {
                    sb.append(xpe).append("/");
                }
            }

            sb.append("; ");

            if (datatype != null) {
                sb.append("datatype: ").append(datatype);
            }
            if (indexName != null) {
                sb.append("indexName: '").append(indexName).append("' indexOrder: ").append(indexOrder);
            }
            return sb.toString();
        }

        /**
         * Mixes currentIdx, every path step and whichever of index name, order and datatype are
         * set, and caches the result in hash on the first call.
         */
        public int hashCode() {
            if (hash == -1) {
                hash = currentIdx;
                for (int i = 0; i < xpath.length; i++) {
                    hash = hash*31 + xpath[i].hashCode();
                }
                if (indexName != null) {
                    hash = hash * 31 + indexName.hashCode();
                }
                if (indexOrder != null) {
                    hash = hash * 31 + indexOrder.hashCode();
                }
                if (datatype != null) {
                    hash = hash * 31 + datatype.hashCode();
                }
            }
            return hash;
        }

        /**
         * Equal when currentIdx, datatype, index name and all path steps match; a datatype or a
         * name matches when both are null or they are equal by equals. The index order is not
         * compared.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof XPathEntry) {
                XPathEntry otherEntry = (XPathEntry)other;
                if (currentIdx == otherEntry.currentIdx) {
                    if (datatype != null && otherEntry.datatype != null) {
                        if (!datatype.equals(otherEntry.datatype)) {
                            return false;
                        }
                    } else {
                        if (datatype != otherEntry.datatype) {
                            return false;
                        }
                    }
                    if (indexName != null && otherEntry.indexName != null) {
                        if (!indexName.equals(otherEntry.indexName)) {
                            return false;
                        }
                    } else {
                        if (indexName != otherEntry.indexName) {
                            return false;
                        }
                    }

                    if (xpath.length == otherEntry.xpath.length) {
                        for (int i = 0; i < xpath.length; i++) {
                            if (!xpath[i].equals(otherEntry.xpath[i])) {
                                return false;
                            }
                        }
                    } else {
                        return false;
                    }
                    // all check OK
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * One element per open entered element, null when no path entry reaches it; pushed in
     * onEntered and popped in onLeft.
     */
    private Stack xpathStack = new Stack ();

    /**
     * Both resolvers must be set before any element event, since injectResolveResults and
     * onTableFinished call them without null checks.
     */
    private DatatypeResolverImpl datatypeResolverImpl;
    private IndexResolverImpl indexResolverImpl;

    public void setDatatypeResolverImpl (DatatypeResolverImpl datatypeResolver) {
        this.datatypeResolverImpl = datatypeResolver;
    }

    public void setIndexResolverImpl (IndexResolverImpl indexResolverImpl) {
        this.indexResolverImpl = indexResolverImpl;
    }

    /**
     *
     * @param name local name of the entered element
     * @return new stack element with the entries that continue into the given name, or null if there are none
     */
    protected XPathEntryStackElement resolveNewPathStackElement (QName name) {
        XPathEntryStackElement xpathEntryStackElement = null;
        // Nothing can continue into the child if the stack is empty or its top is null.
        if (!xpathStack.isEmpty()) {
            xpathEntryStackElement = (XPathEntryStackElement)xpathStack.peek();
        }
        XPathEntryStackElement newStackElement = null;
        if (xpathEntryStackElement != null) {
            List xpathEntries = xpathEntryStackElement.getNextXPathEntries(name.getLocalPart());
            if (xpathEntries != null && !xpathEntries.isEmpty()) {
                // create new stack element
                newStackElement = new XPathEntryStackElement();

                Iterator iter = xpathEntries.iterator();
                while (iter.hasNext()) {
                    XPathEntry xpathEntry = (XPathEntry)iter.next();
                    // Advances the shared entry one step so it points at the step matched by this
                    // element; onLeft undoes it.
                    xpathEntry.currentIdx++;
                    newStackElement.addXPathEntry(xpathEntry);
                }
            }
        }
        return newStackElement;
    }

    /**
     * Applies only entries whose path ends at the current element. The first datatype wins and
     * later ones are only logged; each index name is injected once. With no datatype, null is
     * injected. With no index name, the resolver's injected names are cleared; when names are
     * found, they are added to its current list without clearing it first.
     */
    protected void injectResolveResults (XPathEntryStackElement topStackEntry) {
        List finishedXPathEntries = topStackEntry != null ? topStackEntry.getFinishedXPathEntries() : null;
        boolean typeInjected = false;
        Set indexNames = null;
        if (finishedXPathEntries != null) {
            indexNames = new HashSet ();
            Iterator iter = finishedXPathEntries.iterator();
            while (iter.hasNext()) {
                XPathEntry xpathEntry = (XPathEntry)iter.next();
                Datatype datatype = xpathEntry.getDatatype();
                if (datatype != null) {
                    if (typeInjected) {
                        log.info(RdbmsBundle.getStringOfDefaultBundle(
                                "com.ixretia.platform.rdbms.design.decomposition.impl.ResolverDecomposerListener.typeAlreadyInjected"));
                    } else {
                        datatypeResolverImpl.injectDatatype(datatype);
                        typeInjected = true;
                    }
                }
                String indexName = xpathEntry.getIndexName();
                if (indexName != null) {
                    if (indexNames.contains(indexName)) {
                        log.info(RdbmsBundle.getStringOfDefaultBundle(
                            "com.ixretia.platform.rdbms.design.decomposition.impl.ResolverDecomposerListener.indexAlreadyInjected", indexName));
                    } else {
                        indexResolverImpl.injectIndex(indexName, xpathEntry.getIndexOrder());
                        indexNames.add(indexName);
                    }
                }
            }
        }

        if (!typeInjected) {
            datatypeResolverImpl.injectDatatype(null);
        }

        if (indexNames == null || indexNames.isEmpty()) {
            indexResolverImpl.resetInjectedIndices ();
        }
    }

    /**
     * Null slots in the array are skipped; the first path annotation may create the stack element,
     * so the possibly new element is returned.
     */
    protected XPathEntryStackElement onAnnotations(SchemaAnnotation[] annotations, XPathEntryStackElement topStackEntry) {
        for (int i = 0; i < annotations.length; i++) {
            SchemaAnnotation annotation = annotations[i];
            if (annotation != null) {
                topStackEntry = handleSchemaAnnotation(annotation, topStackEntry);
            }
        }
        return topStackEntry;
    }

    /**
     * Order matters: entries continuing from the parent are resolved first, then this element's
     * own path annotations are added, whose first step is matched against a child. Finished
     * entries are then injected, and the element is pushed even when null so onLeft can pop it.
     */
    protected void onEntered(QName elementName, SchemaAnnotation[] annotations) {
        XPathEntryStackElement topStackEntry = resolveNewPathStackElement(elementName);

        topStackEntry = onAnnotations(annotations, topStackEntry);

        injectResolveResults(topStackEntry);

        xpathStack.push(topStackEntry);
    }

    /**
     * Only annotations with a path are taken here; index annotations without one are read by
     * IndexResolverImpl.handleIndex, and type annotations without one are not used by this
     * listener. The datatype is looked up by name in DatatypeRepository.
     */
    private XPathEntryStackElement handleSchemaAnnotation(SchemaAnnotation annotation, XPathEntryStackElement topStackEntry) {
        AnnotationHelper.TypeAnnotationRepr[] typeAnnotationReprs = AnnotationHelper.getTypeAnnotationRepr(annotation);

        if (typeAnnotationReprs != null) {
            for (int i = 0; i < typeAnnotationReprs.length; i++) {
                AnnotationHelper.TypeAnnotationRepr typeAnnotationRepr = typeAnnotationReprs[i];
                if (typeAnnotationRepr.getPath() != null) {
                    Datatype datatype = DatatypeRepository.getTypeForName (typeAnnotationRepr.getName ());
                    XPathEntry xpathEntry = new XPathEntry(typeAnnotationRepr.getPath(), datatype);
                    if (topStackEntry == null) {
                        topStackEntry = new XPathEntryStackElement();
                    }
                    topStackEntry.addXPathEntry(xpathEntry);
                }
            }
        }

        AnnotationHelper.IndexAnnotationRepr[] indexAnnotationReprs = AnnotationHelper.getIndexAnnotationRepr(annotation);

        if (indexAnnotationReprs != null) {
            for (int i = 0; i < indexAnnotationReprs.length; i++) {
                AnnotationHelper.IndexAnnotationRepr indexAnnotationRepr = indexAnnotationReprs[i];
                String[] path = indexAnnotationRepr.getPath();
                if (path != null) {
                    XPathEntry xpathEntry = new XPathEntry(path, indexAnnotationRepr.getIndexName(), indexAnnotationRepr.getOrder());
                    if (topStackEntry == null) {
                        topStackEntry = new XPathEntryStackElement();
                    }
                    topStackEntry.addXPathEntry(xpathEntry);
                }
            }
        }

        return topStackEntry;
    }

    protected void onLeft () {
        // Stack.peek throws on an empty stack, so every left event needs a matching entered event.
        XPathEntryStackElement xpathEntryStackElement = (XPathEntryStackElement)xpathStack.peek();
        if (xpathEntryStackElement != null) {
            // go one element back for all known active annotation + finished for this one
            List xpathEntries = xpathEntryStackElement.getAllXPathEntries ();
            Iterator iter = xpathEntries.iterator ();
            while (iter.hasNext()) {
                XPathEntry xpathEntry = (XPathEntry)iter.next();
                // Steps each entry back to the parent's position so the parent's bucket is valid
                // again for a later sibling.
                xpathEntry.currentIdx--;
            }
        }
        xpathStack.pop();
    }

    /**
     * Delegates so the table's pending indexes are written and cleared.
     */
    public void onTableFinished(Table finishedTable) {
        indexResolverImpl.onTableFinished (finishedTable);
    }

    /**
     * Attributes and complex, multi and simple elements all push a stack element on entry and pop
     * it in their matching post or left method.
     */
    public void preElementAttribute(QName attributeName, SchemaType schemaType, AnnotationAggregator annotation) {
        onEntered(attributeName, annotation.getAnnotations());
    }

    public void onComplexElementEntered(QName elementName, SchemaType elementType, AnnotationAggregator annotation) {
        onEntered(elementName, annotation.getAnnotations());
    }

    public void onMultiElementEntered(QName elementName, SchemaType schemaType, AnnotationAggregator annotation) {
        onEntered(elementName, annotation.getAnnotations());
    }

    public void preSimpleElement(QName elementName, SchemaType elementType, AnnotationAggregator annotation) {
        onEntered(elementName, annotation.getAnnotations());
    }

    /**
     * Simple content belongs to the element already on the stack, so nothing is pushed here and
     * postElementSimpleContent pops nothing. Annotations are added to the current top element; if
     * the top is null, a new element is created but used only for this injection and not stored on
     * the stack.
     */
    public void preElementSimpleContent(SchemaType elementType, AnnotationAggregator annotation) {
        // take stack top element
        XPathEntryStackElement topStackEntry = xpathStack.isEmpty() ? null : (XPathEntryStackElement)xpathStack.peek();
        topStackEntry = onAnnotations(annotation.getAnnotations(), topStackEntry);

        injectResolveResults(topStackEntry);
    }

    /**
     * The column name and datatype are not used; only the stack is unwound.
     */
    public void postElementAttribute(String columnName, Datatype datatype) {
        onLeft();
    }

    public void postElementSimpleContent(String columnName, Datatype columnType) {
        // actually nothing to do!
    }

    public void onComplexElementLeft () {
        onLeft ();
    }

    public void onMultiElementLeft () {
        onLeft ();
    }

    public void postSimpleElement(String columnName, Datatype columnType) {
        onLeft();
    }
}
