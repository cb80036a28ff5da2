/*
 * Generic tree entry holding a node, the edge and the parent node it was reached from, and a type
 * flag. The type stays null until setNode or setReference is called, and isReference returns false
 * while it is null.
 */
package com.ixretia.platform.tool.impact;

public class TreeNode<N, E> {

    public enum Type {
        NODE,
        REFERENCE
    }
    
    protected N node;
    protected E parentEdge;
    protected N parentNode;
    public Type type;

    public TreeNode(N node, E parentEdge, N parentNode) {
        this.node = node;
        this.parentEdge = parentEdge;
        this.parentNode = parentNode;
    }

    public boolean isReference() {
        return Type.REFERENCE.equals(type);
    }

    public void setReference() {
        type = Type.REFERENCE;
    }

    public void setNode() {
        type = Type.NODE;
    }
}
