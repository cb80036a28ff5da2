package com.hp.ixretia.repository.domain;

/**
 * A domain of the repository: artifacts, default ACLs and configuration belong to a domain, and
 * domains form a hierarchy through their parent ids.
 */
public class Domain {

    /**
     * Both ids are fixed at construction; a domain never changes its place in the hierarchy.
     */
    private final String domainId;

    private final String parentDomainId;

    /**
     * @param domainId       id of the domain
     * @param parentDomainId id of the parent domain, null for the top domain
     */
    public Domain(String domainId, String parentDomainId) {
        this.domainId = domainId;
        this.parentDomainId = parentDomainId;
    }

    public String getDomainId() {
        return domainId;
    }

    public String getParentDomainId() {
        return parentDomainId;
    }

    /**
     * Only the id, so a logged list of domains shows their ids without parents.
     */
    public String toString() {
        return domainId;
    }
}
