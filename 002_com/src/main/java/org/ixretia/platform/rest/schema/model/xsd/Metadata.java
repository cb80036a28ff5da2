/*
 * Holds the descriptive fields of one stored resource for transfer: location (path, collection),
 * kind, content flags, ownership, identity, text, origin, revision and related-resource data. Each
 * getter returns its field and each setter replaces it, with no validation and no link between
 * fields, so path and collection may disagree without any error.
 */
package org.ixretia.platform.rest.schema.model.xsd;

/**
 * Metadata of a resource as sent over REST. Flags are boxed, so null means "not given".
 */
public class Metadata {
    protected java.lang.String path;
    protected java.lang.String collection;
    protected org.ixretia.platform.rest.schema.model.xsd.ResourceType type;
    /**
     * Unboxing an unset flag, as in if (m.getBinary()), throws NullPointerException;
     * Boolean.TRUE.equals(m.getBinary()) treats null as false.
     */
    protected java.lang.Boolean binary;
    protected java.lang.String contentType;
    /**
     * The owner is free text; no principal lookup is made here.
     */
    protected java.lang.String owner;
    /**
     * The uuid is kept as text and never parsed, so any string is accepted.
     */
    protected java.lang.String uuid;
    protected java.lang.Boolean deleted;
    protected java.lang.String title;
    protected java.lang.String description;
    /**
     * Unlike the artifact beans, originUrl here is a plain String, not an OriginUrl object.
     */
    protected java.lang.String originUrl;
    /**
     * Because its first two letters are upper case, JavaBeans introspection keeps the property
     * name as FTSIndex rather than lower-casing it.
     */
    protected java.lang.Boolean FTSIndex;
    /**
     * The setters for revision, relationships and extensions store the reference passed in, so
     * later changes to that object show through this bean.
     */
    protected org.ixretia.platform.rest.schema.model.xsd.Revision revision;
    protected org.ixretia.platform.rest.schema.model.xsd.Relationships relationships;
    protected org.ixretia.platform.rest.schema.model.xsd.Extensions extensions;


    public java.lang.String getPath() {
        return path;
    }
    public void setPath(java.lang.String path) {
         this.path = path;
    }


    public java.lang.String getCollection() {
        return collection;
    }
    public void setCollection(java.lang.String collection) {
         this.collection = collection;
    }


    public org.ixretia.platform.rest.schema.model.xsd.ResourceType getType() {
        return type;
    }
    public void setType(org.ixretia.platform.rest.schema.model.xsd.ResourceType type) {
         this.type = type;
    }


    public java.lang.Boolean getBinary() {
        return binary;
    }
    public void setBinary(java.lang.Boolean binary) {
         this.binary = binary;
    }


    public java.lang.String getContentType() {
        return contentType;
    }
    public void setContentType(java.lang.String contentType) {
         this.contentType = contentType;
    }


    public java.lang.String getOwner() {
        return owner;
    }
    public void setOwner(java.lang.String owner) {
         this.owner = owner;
    }


    public java.lang.String getUuid() {
        return uuid;
    }
    public void setUuid(java.lang.String uuid) {
         this.uuid = uuid;
    }


    public java.lang.Boolean getDeleted() {
        return deleted;
    }
    /**
     * Setting this flag only records the value; it removes nothing.
     */
    public void setDeleted(java.lang.Boolean deleted) {
         this.deleted = deleted;
    }


    public java.lang.String getTitle() {
        return title;
    }
    public void setTitle(java.lang.String title) {
         this.title = title;
    }


    public java.lang.String getDescription() {
        return description;
    }
    public void setDescription(java.lang.String description) {
         this.description = description;
    }


    public java.lang.String getOriginUrl() {
        return originUrl;
    }
    public void setOriginUrl(java.lang.String originUrl) {
         this.originUrl = originUrl;
    }


    public java.lang.Boolean getFTSIndex() {
        return FTSIndex;
    }
    public void setFTSIndex(java.lang.Boolean FTSIndex) {
         this.FTSIndex = FTSIndex;
    }


    public org.ixretia.platform.rest.schema.model.xsd.Revision getRevision() {
        return revision;
    }
    public void setRevision(org.ixretia.platform.rest.schema.model.xsd.Revision revision) {
         this.revision = revision;
    }


    public org.ixretia.platform.rest.schema.model.xsd.Relationships getRelationships() {
        return relationships;
    }
    public void setRelationships(org.ixretia.platform.rest.schema.model.xsd.Relationships relationships) {
         this.relationships = relationships;
    }


    public org.ixretia.platform.rest.schema.model.xsd.Extensions getExtensions() {
        return extensions;
    }
    public void setExtensions(org.ixretia.platform.rest.schema.model.xsd.Extensions extensions) {
         this.extensions = extensions;
    }


}
