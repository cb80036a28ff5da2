/*
 * Holds one configured default entry: a domain, a principal name and category, one action and an
 * optional role domain. AclManager.getDefaultAcl keeps the entries whose domain id is in the
 * requested list. Equality and hash code use all five fields, so two entries that differ only in
 * role domain are distinct.
 */
package com.hp.ixretia.security.acl;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * A default access control entry of a domain: the entry new artifacts of that domain get.
 */
public class DefaultAce {

    private final String domainId;
    private final String name;
    private final PrincipalCategory category;
    private final Action action;
    /**
     * When null, toString leaves out the "@" part.
     */
    private final String roleDomainId;

    public DefaultAce(String domainId, String name, PrincipalCategory category, Action action, String roleDomainId) {
        this.domainId = domainId;
        this.name = name;
        this.category = category;
        this.action = action;
        this.roleDomainId = roleDomainId;
    }

    public String getDomainId() {
        return domainId;
    }

    public String getName() {
        return name;
    }

    public PrincipalCategory getCategory() {
        return category;
    }

    public Action getAction() {
        return action;
    }

    public String getRoleDomainId() {
        return roleDomainId;
    }

    /**
     * A null argument fails the instanceof test, so it returns false without a separate null
     * check.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof DefaultAce)) {
            return false;
        }
        DefaultAce other = (DefaultAce) obj;
        return new EqualsBuilder().append(domainId, other.domainId).append(name, other.name)
            .append(category, other.category).append(action, other.action)
            .append(roleDomainId, other.roleDomainId).isEquals();
    }

    public int hashCode() {
        return new HashCodeBuilder().append(domainId).append(name).append(category)
            .append(action).append(roleDomainId).toHashCode();
    }

    /**
     * For example, domain "d1", category GROUP, name "system#everyone", action READ and no role
     * domain give "d1:GROUP:system#everyone:READ"; with role domain "r1" the name part becomes
     * "system#everyone@r1".
     */
    public String toString() {
        return domainId + ":" + category + ":" + name + (roleDomainId != null ? "@" + roleDomainId : "") + ":" + action;
    }
}
