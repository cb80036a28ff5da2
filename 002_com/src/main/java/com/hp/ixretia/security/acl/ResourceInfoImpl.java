package com.hp.ixretia.security.acl;

/**
 * Plain {@link ResourceInfo}; the type is {@link ResourceInfo.ResourceType#ARTIFACT} unless set.
 */
public class ResourceInfoImpl implements ResourceInfo {

    private final long id;
    private final String path;
    private final String owner;
    private final String domain;
    private final boolean deleted;
    private ResourceType resourceType = ResourceType.ARTIFACT;

    /**
     * @param id      resource id
     * @param path    path of the resource, may be null
     * @param owner   owner name of the resource, may be null when no check is made
     * @param domain  domain of the resource, may be null
     * @param deleted whether the resource is deleted
     */
    public ResourceInfoImpl(Long id, String path, String owner, String domain, boolean deleted) {
        // A null id throws NullPointerException on unboxing.
        this.id = id.longValue();
        this.path = path;
        this.owner = owner;
        this.domain = domain;
        this.deleted = deleted;
    }

    public long getLongId() {
        return id;
    }

    public String getOwner() {
        return owner;
    }

    public String getDomain() {
        return domain;
    }

    public void setResourceType(ResourceType resourceType) {
        // The type only shows in toString.
        this.resourceType = resourceType;
    }

    public String toString() {
        // Example: "ARTIFACT 5 /a owner group:dev domain d1 (deleted)".
        return resourceType + " " + id + (path != null ? " " + path : "") + " owner " + owner + " domain " + domain
            + (deleted ? " (deleted)" : "");
    }
}
