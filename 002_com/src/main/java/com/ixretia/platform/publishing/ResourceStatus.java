package com.ixretia.platform.publishing;

import com.ixretia.platform.utils.RepositoryBundle;

/**
 * Status of a fetched resource compared with its copy in the repository.
 */
public class ResourceStatus {
    /**
     * The resource is not in the repository yet.
     */
    public static final ResourceStatus NEW = new ResourceStatus("NEW");

    /**
     * The repository copy has the same content.
     */
    public static final ResourceStatus IDENTICAL = new ResourceStatus("IDENTICAL");

    /**
     * The resource changed at its origin since it was stored.
     */
    public static final ResourceStatus REMOTE_CHANGE = new ResourceStatus("REMOTE_CHANGE");

    /**
     * The repository copy changed since it was stored.
     */
    public static final ResourceStatus LOCAL_CHANGE = new ResourceStatus("LOCAL_CHANGE");

    /**
     * Both the origin and the repository copy changed.
     */
    public static final ResourceStatus NEEDS_MERGE = new ResourceStatus("NEEDS_MERGE");

    /**
     * The resource could not be read from its origin.
     */
    public static final ResourceStatus UNREACHABLE = new ResourceStatus("UNREACHABLE");

    /**
     * The resource was read but its content is not of the expected kind.
     */
    public static final ResourceStatus UNEXPECTED_CONTENT = new ResourceStatus("UNEXPECTED_CONTENT");

    /**
     * The repository copy may not be written by the current user.
     */
    public static final ResourceStatus ACCESS_DENIED = new ResourceStatus("ACCESS_DENIED");

    /**
     * Compared by identity elsewhere; the private constructor keeps these constants the only
     * instances, so == is enough.
     */
    public final String value;

    /**
     * Returns the same string as the public value field.
     */
    public String getValue() {
        return this.value;
    }

    /**
     * @param value of the status.
     */
    private ResourceStatus(String value) {
        // Private, so the eight constants above stay the only instances and == comparison holds.
        this.value = value;
    }

    /**
     * Goes through the default resource bundle, so the text is not the bare value; use getValue
     * for the raw string.
     */
    public String toString() {
        // The value is the message argument, so one bundle entry formats every status.
        return RepositoryBundle.getStringOfDefaultBundle(
            "com.ixretia.platform.publishing.ResourceStatus.ToString", this.value);
    }
}
