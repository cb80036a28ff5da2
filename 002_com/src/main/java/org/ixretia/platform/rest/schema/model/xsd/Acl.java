/*
 * Plain data holder for an access-control list: an owner string, an array of Ace entries, an
 * EffectivePermissions object and an array of DOM elements for extra content. Every field starts
 * null, and each setter stores the reference it is given without checks.
 */
package org.ixretia.platform.rest.schema.model.xsd;

public class Acl {
    protected String owner;
    protected org.ixretia.platform.rest.schema.model.xsd.Ace[] ace;
    protected org.ixretia.platform.rest.schema.model.xsd.EffectivePermissions effectivePermissions;
    /**
     * Extra DOM elements; the getter hands back this same array, so edits to its slots show
     * through to this Acl.
     */
    protected org.w3c.dom.Element[] any;


    public String getOwner() {
        return owner;
    }
    public void setOwner(String owner) {
         this.owner = owner;
    }

    public org.ixretia.platform.rest.schema.model.xsd.Ace[] getAce() {
        return ace;
    }
    public void setAce(org.ixretia.platform.rest.schema.model.xsd.Ace[] ace) {
         this.ace = ace;
    }


    public org.ixretia.platform.rest.schema.model.xsd.EffectivePermissions getEffectivePermissions() {
        return effectivePermissions;
    }
    public void setEffectivePermissions(org.ixretia.platform.rest.schema.model.xsd.EffectivePermissions effectivePermissions) {
         this.effectivePermissions = effectivePermissions;
    }


    public org.w3c.dom.Element[] getAny() {
        return any;
    }
    public void setAny(org.w3c.dom.Element[] any) {
         this.any = any;
    }



}
