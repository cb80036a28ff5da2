/*
 * Holds one full-text search hit: the constructor takes all nine values at once and the getters
 * return them unchanged, because the class has no setters.
 */
package com.ixretia.platform.rdbms.runtime;

import java.util.Date;

/**
 * One hit of a full-text search.
 */
public class FTSResponseItem {
    private String path;
    private String uuid;
    private String domainId;
    private String artifactType;
    /**
     * A revision number of the hit's resource, kept as a long.
     */
    private long revision;
    private Date revisionTime;
    private String name;
    private String description;
    /**
     * A score for the hit; this class puts no range on it.
     */
    private double relevance;

    /**
     * Every argument is stored as given, nulls included, with no validation.
     */
    public FTSResponseItem(String path, String uuid, String domainId, String artifactType, long revision,
            Date revisionTime, String name, String description, double relevance) {
        this.path = path;
        this.uuid = uuid;
        this.domainId = domainId;
        this.artifactType = artifactType;
        this.revision = revision;
        this.revisionTime = revisionTime;
        this.name = name;
        this.description = description;
        this.relevance = relevance;
    }

    public String getPath() {
        return path;
    }

    public String getUuid() {
        return uuid;
    }

    public String getDomainId() {
        return domainId;
    }

    public String getArtifactType() {
        return artifactType;
    }

    public long getRevision() {
        return revision;
    }

    public Date getRevisionTime() {
        return revisionTime;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public double getRelevance() {
        return relevance;
    }
}
