package com.hp.ixretia.configuration.scope;

/**
 * Where a configuration property applies: a domain.
 */
public class Scope {

    /**
     * No equals or hashCode: two scopes are equal only when identical.
     */
    private final String domainId;

    public Scope(String domainId) {
        this.domainId = domainId;
    }

    public String getDomainId() {
        return domainId;
    }
}
