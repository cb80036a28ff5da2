/*
 * Holds a collection child's path, deleted flag and revision number, which are set once in the
 * constructor and only read afterwards through getters.
 */
package com.ixretia.platform.rdbms.runtime.impl;

public class ChildImpl implements com.ixretia.platform.Collection.Child {

    private String path;
    private boolean deleted;
    private int revisionNumber;

    public ChildImpl(String path, boolean deleted, int revisionNumber) {
        this.path = path;
        this.deleted = deleted;
        this.revisionNumber = revisionNumber;
    }

    public String getPath() {
        return path;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public int getRevisionNumber() {
        return revisionNumber;
    }
}
