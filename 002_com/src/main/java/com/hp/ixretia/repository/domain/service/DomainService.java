package com.hp.ixretia.repository.domain.service;

import com.hp.ixretia.repository.domain.Domain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The domain hierarchy (bean "domains.domainService"). This installation has one top domain, whose
 * id is set by the bean property <code>topDomainId</code>; further domains can be given with
 * <code>domains</code> (id of a domain to id of its parent).
 */
public class DomainService {

    /**
     * Keeps insertion order; a later put of the same id replaces the earlier domain, so setDomains
     * can give the top domain a parent.
     */
    private final Map<String, Domain> domains = new LinkedHashMap<String, Domain>();

    public void setTopDomainId(String topDomainId) {
        domains.put(topDomainId, new Domain(topDomainId, null));
    }

    public void setDomains(Map<String, String> domainToParent) {
        for (Map.Entry<String, String> entry : domainToParent.entrySet()) {
            domains.put(entry.getKey(), new Domain(entry.getKey(), entry.getValue()));
        }
    }

    /**
     * @return the domain, or null if there is no domain of that id
     */
    public Domain getDomain(String domainId) {
        // A null id, such as the top domain's parent, yields null; this ends the walk in
        // getParentDomains.
        return domainId == null ? null : domains.get(domainId);
    }

    /**
     * @return the parents of the domain, nearest first; empty for the top domain or an unknown id
     */
    public List<Domain> getParentDomains(String domainId) {
        Domain domain = getDomain(domainId);
        if (domain == null) {
            return Collections.emptyList();
        }
        List<Domain> result = new ArrayList<Domain>();
        Domain parent = getDomain(domain.getParentDomainId());
        // Stops at an unknown parent or at a repeat. Domain has no equals, so the repeat test
        // compares instances, and the map hands out one instance per id; a cycle in the configured
        // parents therefore ends.
        while (parent != null && !result.contains(parent)) {
            result.add(parent);
            parent = getDomain(parent.getParentDomainId());
        }
        return result;
    }
}
