package com.hp.ixretia.security.acl;

/**
 * An access control entry of one resource, possibly made from a default entry (which is not
 * kept).
 */
public class Ace {

    /**
     * Written to shared_ace.resourceId; setAcl fills it from ResourceInfo.getLongId().
     */
    private final long resourceId;
    /**
     * addAcl skips this entry when its action list is null, and skips null actions in it.
     */
    private final PrincipalWithActions principalWithActions;

    public Ace(long resourceId, PrincipalWithActions principalWithActions) {
        this(resourceId, principalWithActions, null);
    }

    public Ace(long resourceId, PrincipalWithActions principalWithActions, DefaultAce defaultAce) {
        this.resourceId = resourceId;
        this.principalWithActions = principalWithActions;
    }

    public long getResourceId() {
        return resourceId;
    }

    public PrincipalWithActions getPrincipalWithActions() {
        return principalWithActions;
    }
}
