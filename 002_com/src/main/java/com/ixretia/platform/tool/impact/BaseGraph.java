/*
 * Holds a directed graph of caller-supplied node and edge objects in three structures that addEdge
 * keeps in step. These are a node set in insertion order, a map from each edge to its endpoints,
 * and per-node sets of outgoing and incoming edges. Nodes must be added before any edge that
 * touches them, and each edge object is stored once. The first node added is the root, where the
 * nested GraphIterator starts. Subclasses supply the walk order through prepareNext.
 */
package com.ixretia.platform.tool.impact;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseGraph<N, E> implements Graph<N, E> {
    /**
     * Per-node edge sets, created lazily by getEdgeHolder. A node has no entry until it is queried
     * or gets an edge.
     */
    private Map<N, EdgeHolder<E>> edgeHolderMap = new HashMap<N, EdgeHolder<E>>();

    private Set<N> nodeSet = new LinkedHashSet<N>();

    /**
     * Edges are identified by the equals and hashCode of the edge object itself. The value records
     * the edge's source and target.
     */
    private Map<E, EdgeInternal> edgeMap = new LinkedHashMap<E, EdgeInternal>();

    /**
     * @param node
     * @see Graph#addNode(Object)
     */
    public void addNode(N node) {
        nodeSet.add(node);
    }

    /**
     * @param source
     * @param target
     * @param edge
     * @return
     * @see Graph#addEdge(Object, Object, Object)
     */
    public boolean addEdge(N source, N target, E edge) {
        // A null edge is rejected first. An edge already present returns false before the nodes
        // are checked, leaving the graph unchanged.
        if (edge == null)
            throw new NullPointerException();
        if (containsEdge(edge))
            return false;
        // Both endpoints must already be in nodeSet, or a NullPointerException is thrown before
        // anything is stored, so a rejected call leaves no partial edge.
        assertContainsNode(source);
        assertContainsNode(target);

        EdgeInternal<N, E> edgeI = new EdgeInternal<N, E>(edge, source, target);
        edgeMap.put(edge, edgeI);

        // Registering the edge at both ends is what lets getEdges see it from either node. A
        // self-loop lands in both sets of the same node.
        getEdgeHolder(source).outgoing.add(edge);
        getEdgeHolder(target).incoming.add(edge);
        return true;
    }

    private boolean containsEdge(E edge) {
        return edgeMap.containsKey(edge);
    }


    /**
     * @return
     * @see Graph#nodeSet()
     */
    public Set<N> nodeSet() {
        return nodeSet;
    }

    /**
     * @param edge
     * @return
     * @see Graph#getEdgeTarget(Object)
     */
    public N getEdgeTarget(E edge) {
        // Precondition: the edge was added through addEdge, since otherwise edgeMap has no entry
        // and edgeI is null.
        EdgeInternal<N, E> edgeI = edgeMap.get(edge);
        return edgeI.target;
    }

    /**
     * @param edge
     * @return
     * @see Graph#getEdgeSource(Object)
     */
    public N getEdgeSource(E edge) {
        EdgeInternal<N, E> edgeI = edgeMap.get(edge);
        return edgeI.source;
    }

    /**
     * @param node
     * @return
     * @see Graph#getEdges(Object)
     */
    public List<E> getEdges(N node) {
        EdgeHolder<E> holder = getEdgeHolder(node);
        // Returns a fresh list with outgoing edges first, then incoming, so editing it does not
        // touch the graph. A self-loop appears twice.
        List<E> edges = new LinkedList<E>(holder.outgoing);
        edges.addAll(holder.incoming);
        return edges;
    }

    /**
     * @param node
     * @return
     * @see Graph#getOutgoingEdges(Object)
     */
    public List<E> getOutgoingEdges(N node) {
        EdgeHolder<E> holder = getEdgeHolder(node);
        // A copy, so the caller may change it without affecting the stored set.
        return new LinkedList<E>(holder.outgoing);
    }

    private void assertContainsNode(N node) {
        if (!containsNode(node)) {
            throw new NullPointerException();
        }
    }

    private boolean containsNode(N node) {
        return nodeSet.contains(node);
    }

    /**
     * Creates and stores an empty holder on a miss, so queries on any node, even one never added,
     * return empty lists instead of failing.
     */
    private EdgeHolder<E> getEdgeHolder(N node) {
        EdgeHolder<E> result = edgeHolderMap.get(node);
        if (result == null) {
            result = new EdgeHolder<E>();
            edgeHolderMap.put(node, result);
        }
        return result;
    }

    /**
     * @return
     * @see Graph#getRootNode()
     */
    public N getRootNode() {
        // The root is the first node ever added, because nodeSet is a LinkedHashSet. An empty
        // graph gives null.
        return nodeSet.isEmpty() ? null : nodeSet.iterator().next();
    }


    /**
     * LinkedHashSet keeps edges in insertion order and ignores a repeated edge.
     */
    protected static class EdgeHolder<E> {
        public Set<E> outgoing = new LinkedHashSet<E>();
        public Set<E> incoming = new LinkedHashSet<E>();
    }

    protected static class EdgeInternal<N, E> {
        public E edge;
        public N source;
        public N target;

        public EdgeInternal(E edge, N source, N target) {
            this.edge = edge;
            this.source = source;
            this.target = target;
        }
    }

    /**
     * Iterator skeleton for tree-shaped walks. It starts from a TreeNode that wraps the root with
     * null for the other two arguments. Each next() returns the prepared node and asks the
     * subclass for the one after it, and a null from prepareNext ends the walk.
     */
    protected static abstract class GraphIterator<N, E> implements Iterator<TreeNode<N, E>> {
        protected Graph<N, E> graph;
        protected TreeNode<N, E> next;
        protected TreeNode<N, E> current;

        public GraphIterator(Graph<N, E> graph) {

            this.graph = graph;
            this.next = new TreeNode<N, E>(graph.getRootNode(), null, null);
        }

        /**
         * @return
         * @see Iterator#hasNext()
         */
        public boolean hasNext() {
            return next != null;
        }

        /**
         *
         * @see Iterator#remove()
         */
        public void remove() {
            throw new UnsupportedOperationException();
        }

        /**
         * @return
         * @see Iterator#next()
         */
        public TreeNode<N, E> next() {
            current = next;
            next = prepareNext(next);
            return current;
        }

        protected abstract TreeNode<N, E> prepareNext(TreeNode<N, E> node);
    }
}
