/*
 * Holds a principal name, its category, a role domain and a changeable list of actions.
 * AclManager.getAcl builds one per distinct name, category and role domain and then appends each
 * row's action to its list. AclManager.addAcl and exists read these fields to write and match
 * rows, and they skip an object whose actions list is null.
 */
package com.hp.ixretia.security.acl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * A principal with the actions an ACL allows it. User principals are named by their owner name
 * ("ixretia:john"), groups by their group name; a role also carries the domain it holds in.
 */
public class PrincipalWithActions {

    private final String principal;
    private final PrincipalCategory principalCategory;
    private final String roleDomainId;
    /**
     * Not final, and the list given to a constructor is kept as it is rather than copied, so
     * appending to getActions() changes this object.
     */
    private List<Action> actions;

    /**
     * The role domain is always null here, even when ROLE is passed as the category.
     */
    public PrincipalWithActions(String principal, PrincipalCategory principalCategory, List<Action> actions) {
        this.principal = principal;
        this.principalCategory = principalCategory;
        this.roleDomainId = null;
        this.actions = actions;
    }

    /**
     * The category is always ROLE, so this constructor is the only one that sets a role domain.
     */
    public PrincipalWithActions(String roleName, String roleDomainId, List<Action> actions) {
        this.principal = roleName;
        this.principalCategory = PrincipalCategory.ROLE;
        this.roleDomainId = roleDomainId;
        this.actions = actions;
    }

    /**
     * The actions are copied into a new list, so changing the copy's list leaves the original
     * untouched; null stays null.
     */
    public PrincipalWithActions(PrincipalWithActions other) {
        this.principal = other.principal;
        this.principalCategory = other.principalCategory;
        this.roleDomainId = other.roleDomainId;
        this.actions = other.actions == null ? null : new ArrayList<Action>(other.actions);
    }

    public String getPrincipal() {
        return principal;
    }

    public PrincipalCategory getPrincipalCategory() {
        return principalCategory;
    }

    public String getRoleDomainId() {
        return roleDomainId;
    }

    public List<Action> getActions() {
        return actions;
    }

    public void setActions(List<Action> actions) {
        this.actions = actions;
    }

    /**
     * The actions are compared as lists, so order counts: [READ, WRITE] does not equal [WRITE,
     * READ]. hashCode uses the same four fields, keeping the two consistent.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof PrincipalWithActions)) {
            return false;
        }
        PrincipalWithActions other = (PrincipalWithActions) obj;
        return new EqualsBuilder().append(principal, other.principal)
            .append(principalCategory, other.principalCategory)
            .append(roleDomainId, other.roleDomainId)
            .append(actions, other.actions).isEquals();
    }

    public int hashCode() {
        return new HashCodeBuilder().append(principal).append(principalCategory)
            .append(roleDomainId).append(actions).toHashCode();
    }

    /**
     * For example, "USER:ixretia:john[READ, WRITE]", or "ROLE:admin@d1[READ]" for a role with
     * domain "d1".
     */
    public String toString() {
        return principalCategory + ":" + principal + (roleDomainId != null ? "@" + roleDomainId : "") + actions;
    }
}
