package com.ixretia.platform.publishing;

import com.ixretia.platform.utils.RepositoryBundle;

/**
 * Possible actions with the resource.
 */
public class Action {
    /**
     * Update all.
     */
    public static final Action UPDATE_ALL = new Action("UPDATE_ALL");

    /**
     * Update meta information only.
     */
    public static final Action UPDATE_META = new Action("UPDATE_META"); 

    /**
     * Do nothing. This action indicates that the resource has been ignored.
     */
    public static final Action IGNORE = new Action("IGNORE");

    /**
     * Compared by identity elsewhere; the private constructor keeps these three constants the only
     * instances, so == is enough.
     */
    public final String value;

    public String getValue() {
        return this.value;
    }

    /**
     * @param value of the action.
     */
    private Action(String value) {
        this.value = value;
    }

    /**
     * Goes through the default resource bundle, so the text is not the bare value; use getValue
     * for the raw string.
     */
    public String toString() {
        return RepositoryBundle.getStringOfDefaultBundle(
            "com.ixretia.platform.publishing.Action.ToString", this.value);
    }
}
