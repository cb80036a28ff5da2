/*
 * Contract for a directed graph of N nodes and E edges, iterable as TreeNode wrappers that start
 * from a root node.
 */
package com.ixretia.platform.tool.impact;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public interface Graph<N, E> extends Iterable<TreeNode<N, E>> {
    void addNode(N node);
    N getEdgeSource(E edge);
    N getEdgeTarget(E edge);
    List<E> getEdges(N node);
    List<E> getOutgoingEdges(N node);
    N getRootNode();
    Set<N> nodeSet();
    boolean addEdge(N source, N target, E edge);
    Iterator<TreeNode<N,E>> iterator();
}
