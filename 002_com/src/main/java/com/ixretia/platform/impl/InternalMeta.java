package com.ixretia.platform.impl;

import com.ixretia.platform.Meta;

/**
 * Meta used internally; its setOwner assigns the owner field directly.
 *
 */
public class InternalMeta extends Meta {
    public InternalMeta() {
        super();
    }

    public InternalMeta(Meta other) {
        super(other);
    }

    /**
     * Assigns the field directly, with none of the checks in Meta's own setOwner.
     */
    @Override
    public void setOwner(String owner) {
        this.owner = owner;
    }
}
