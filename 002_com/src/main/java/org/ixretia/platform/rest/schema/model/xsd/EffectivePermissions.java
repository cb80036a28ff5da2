/*
 * Wraps an array of Permission constants; the setter keeps the caller's array and the getter
 * returns that same array, so both share it.
 */
package org.ixretia.platform.rest.schema.model.xsd;

public class EffectivePermissions {


    protected org.ixretia.platform.rest.schema.model.xsd.Permission[] permission;

    public org.ixretia.platform.rest.schema.model.xsd.Permission[] getPermission() {
        return permission;
    }
    public void setPermission(org.ixretia.platform.rest.schema.model.xsd.Permission[] permission) {
         this.permission = permission;
    }

}
