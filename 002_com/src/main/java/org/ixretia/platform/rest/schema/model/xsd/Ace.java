package org.ixretia.platform.rest.schema.model.xsd;

/**
 * One entry of an access control list: a principal and the permissions granted to it. The array is\nstored as given.
 */
public class Ace {
    protected org.ixretia.platform.rest.schema.model.xsd.Principal principal;
    protected org.ixretia.platform.rest.schema.model.xsd.Permission[] permission;


    public org.ixretia.platform.rest.schema.model.xsd.Principal getPrincipal() {
        return principal;
    }
    public void setPrincipal(org.ixretia.platform.rest.schema.model.xsd.Principal principal) {
         this.principal = principal;
    }


    /**
     * Returns the array itself, not a copy, so changing its elements changes this entry.
     */
    public org.ixretia.platform.rest.schema.model.xsd.Permission[] getPermission() {
        return permission;
    }
    public void setPermission(org.ixretia.platform.rest.schema.model.xsd.Permission[] permission) {
         this.permission = permission;
    }


}
