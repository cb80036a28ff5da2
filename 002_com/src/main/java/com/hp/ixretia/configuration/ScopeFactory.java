package com.hp.ixretia.configuration;

import com.hp.ixretia.configuration.scope.Scope;

/**
 * Makes the scopes configuration properties are read in.
 */
public class ScopeFactory {

    public Scope getDomainScope(String domainId) {
        // Each call makes a new Scope; the domain id is not checked.
        return new Scope(domainId);
    }
}
