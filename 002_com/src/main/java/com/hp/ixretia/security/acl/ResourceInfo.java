package com.hp.ixretia.security.acl;

/**
 * The resource an ACL belongs to: its id, owner and domain.
 */
public interface ResourceInfo {

    enum ResourceType {
        ARTIFACT,
        ARTIFACT_TYPE
    }

    long getLongId();

    /**
     * An owner name, e.g. "group:dev"; may be null.
     */
    String getOwner();

    String getDomain();
}
