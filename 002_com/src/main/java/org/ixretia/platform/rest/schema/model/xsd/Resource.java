/*
 * Mutable bean describing one resource: nested Metadata, Acl, Descriptor and Data objects, extra
 * DOM elements, a set of URI strings, a name, a ResourceType and a revision number. Nothing is
 * validated or computed, and each getter returns exactly what its setter last stored, with every
 * field null until set. Because Data can hold an array of Resource, a Resource can contain further
 * Resources through getData().getResource().
 */
package org.ixretia.platform.rest.schema.model.xsd;

public class Resource {
    /**
     * Nested objects are held by reference, so changing an Acl or Data after setting it also
     * changes what this Resource returns.
     */
    protected org.ixretia.platform.rest.schema.model.xsd.Metadata metadata;
    protected org.ixretia.platform.rest.schema.model.xsd.Acl acl;
    protected org.ixretia.platform.rest.schema.model.xsd.Descriptor descriptor;
    protected org.ixretia.platform.rest.schema.model.xsd.Data data;
    /**
     * Extra DOM elements beyond the named fields; the array is shared, not copied.
     */
    protected org.w3c.dom.Element[] any;
    /**
     * href and base are free strings; nothing here joins them or checks that they form URIs.
     */
    protected java.lang.String href;
    protected java.lang.String base;
    /**
     * One of the ResourceType constants collection, document or service, or null when unset.
     */
    protected org.ixretia.platform.rest.schema.model.xsd.ResourceType type;
    protected java.lang.String name;
    /**
     * Each URI field from here on is independent; none is derived from another or from href, so a
     * caller must set every one it needs.
     */
    protected java.lang.String requestURI;
    protected java.lang.String readURI;
    protected java.lang.String revisionURI;
    protected java.lang.String updateURI;
    protected java.lang.String updateRevisionURI;
    protected java.lang.String deleteURI;
    protected java.lang.String deleteRevisionURI;
    protected java.lang.String undeleteURI;
    protected java.lang.String purgeURI;
    protected java.lang.String purgeRevisionURI;
    protected java.lang.String viewURI;
    protected java.lang.String viewRevisionURI;
    protected java.lang.String createURI;
    protected java.lang.String aclURI;
    /**
     * Boxed, so a missing revision is null, which is distinct from revision 0.
     */
    protected java.lang.Integer revision;


    public org.ixretia.platform.rest.schema.model.xsd.Metadata getMetadata() {
        return metadata;
    }
    public void setMetadata(org.ixretia.platform.rest.schema.model.xsd.Metadata metadata) {
         this.metadata = metadata;
    }


    public org.ixretia.platform.rest.schema.model.xsd.Acl getAcl() {
        return acl;
    }
    public void setAcl(org.ixretia.platform.rest.schema.model.xsd.Acl acl) {
         this.acl = acl;
    }


    public org.ixretia.platform.rest.schema.model.xsd.Descriptor getDescriptor() {
        return descriptor;
    }
    public void setDescriptor(org.ixretia.platform.rest.schema.model.xsd.Descriptor descriptor) {
         this.descriptor = descriptor;
    }


    /**
     * Returns the nested payload, which may in turn list child Resource objects.
     */
    public org.ixretia.platform.rest.schema.model.xsd.Data getData() {
        return data;
    }
    public void setData(org.ixretia.platform.rest.schema.model.xsd.Data data) {
         this.data = data;
    }


    /**
     * Returns the live array, so writes to its slots show up in this Resource.
     */
    public org.w3c.dom.Element[] getAny() {
        return any;
    }
    public void setAny(org.w3c.dom.Element[] any) {
         this.any = any;
    }


    public java.lang.String getHref() {
        return href;
    }
    public void setHref(java.lang.String href) {
         this.href = href;
    }


    public java.lang.String getBase() {
        return base;
    }
    public void setBase(java.lang.String base) {
         this.base = base;
    }


    /**
     * Compare the result with == against the ResourceType constants, since only those instances
     * exist.
     */
    public org.ixretia.platform.rest.schema.model.xsd.ResourceType getType() {
        return type;
    }
    public void setType(org.ixretia.platform.rest.schema.model.xsd.ResourceType type) {
         this.type = type;
    }


    public java.lang.String getName() {
        return name;
    }
    public void setName(java.lang.String name) {
         this.name = name;
    }


    public java.lang.String getRequestURI() {
        return requestURI;
    }
    public void setRequestURI(java.lang.String requestURI) {
         this.requestURI = requestURI;
    }


    public java.lang.String getReadURI() {
        return readURI;
    }
    public void setReadURI(java.lang.String readURI) {
         this.readURI = readURI;
    }


    public java.lang.String getRevisionURI() {
        return revisionURI;
    }
    public void setRevisionURI(java.lang.String revisionURI) {
         this.revisionURI = revisionURI;
    }


    public java.lang.String getUpdateURI() {
        return updateURI;
    }
    public void setUpdateURI(java.lang.String updateURI) {
         this.updateURI = updateURI;
    }


    public java.lang.String getUpdateRevisionURI() {
        return updateRevisionURI;
    }
    public void setUpdateRevisionURI(java.lang.String updateRevisionURI) {
         this.updateRevisionURI = updateRevisionURI;
    }


    public java.lang.String getDeleteURI() {
        return deleteURI;
    }
    public void setDeleteURI(java.lang.String deleteURI) {
         this.deleteURI = deleteURI;
    }


    public java.lang.String getDeleteRevisionURI() {
        return deleteRevisionURI;
    }
    public void setDeleteRevisionURI(java.lang.String deleteRevisionURI) {
         this.deleteRevisionURI = deleteRevisionURI;
    }


    public java.lang.String getUndeleteURI() {
        return undeleteURI;
    }
    public void setUndeleteURI(java.lang.String undeleteURI) {
         this.undeleteURI = undeleteURI;
    }


    public java.lang.String getPurgeURI() {
        return purgeURI;
    }
    public void setPurgeURI(java.lang.String purgeURI) {
         this.purgeURI = purgeURI;
    }


    public java.lang.String getPurgeRevisionURI() {
        return purgeRevisionURI;
    }
    public void setPurgeRevisionURI(java.lang.String purgeRevisionURI) {
         this.purgeRevisionURI = purgeRevisionURI;
    }


    public java.lang.String getViewURI() {
        return viewURI;
    }
    public void setViewURI(java.lang.String viewURI) {
         this.viewURI = viewURI;
    }


    public java.lang.String getViewRevisionURI() {
        return viewRevisionURI;
    }
    public void setViewRevisionURI(java.lang.String viewRevisionURI) {
         this.viewRevisionURI = viewRevisionURI;
    }


    public java.lang.String getCreateURI() {
        return createURI;
    }
    public void setCreateURI(java.lang.String createURI) {
         this.createURI = createURI;
    }


    public java.lang.String getAclURI() {
        return aclURI;
    }
    public void setAclURI(java.lang.String aclURI) {
         this.aclURI = aclURI;
    }


    public java.lang.Integer getRevision() {
        return revision;
    }
    /**
     * Unboxing a null from getRevision into an int throws NullPointerException, so callers should
     * check for null first.
     */
    public void setRevision(java.lang.Integer revision) {
         this.revision = revision;
    }


}
