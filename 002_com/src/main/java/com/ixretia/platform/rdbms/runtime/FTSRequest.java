/*
 * Carries the inputs of a full-text search: query text, an optional scope of collection ids or
 * artifact type names, the caller's SecurityContext, sort keys, paging and a last-modification
 * date. Each constructor sets only the scope it names and leaves the other scope array null,
 * though the setters can later fill both. Arrays and the Date are kept by reference, so later
 * changes the caller makes to them show through the getters.
 */
package com.ixretia.platform.rdbms.runtime;

import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.rdbms.runtime.query.Paging;

import java.util.Date;

public class FTSRequest {

    private String query;
    /**
     * Null when built by the first or third constructor.
     */
    private long collections[];
    /**
     * Null when built by the first or second constructor.
     */
    private String artifactTypes[];
    private SecurityContext securityContext;

    /**
     * Holds any number of keys; this class checks neither for duplicates nor for conflicting
     * directions.
     */
    private Sorting[] sorting;
    private Paging paging;
    private Date lastModification;

    /**
     * Six orders: relevance, artifact name and revision time, each descending or ascending.
     */
    public enum Sorting {
        RELEVANCE_DESC,
        RELEVANCE_ASC,
        ARTIFACT_NAME_DESC,
        ARTIFACT_NAME_ASC,
        REVISION_TIME_DESC,
        REVISION_TIME_ASC
    }    

    public FTSRequest(String query, SecurityContext securityContext, Sorting[] sorting, Paging paging, Date lastModification) {
        this.query = query;
        this.securityContext = securityContext;
        this.sorting = sorting;
        this.paging = paging;
        this.lastModification = lastModification;
    }

    public FTSRequest(String query, long[] collections, SecurityContext securityContext, Sorting[] sorting, Paging paging, Date lastModification) {
        this.collections = collections;
        this.query = query;
        this.securityContext = securityContext;
        this.sorting = sorting;
        this.paging = paging;
        this.lastModification = lastModification;
    }

    public FTSRequest(String query, String[] artifactTypes, SecurityContext securityContext, Sorting[] sorting, Paging paging, Date lastModification) {
        this.artifactTypes = artifactTypes;
        this.query = query;
        this.securityContext = securityContext;
        this.sorting = sorting;
        this.paging = paging;
        this.lastModification = lastModification;
    }

    public String[] getArtifactTypes() {
        return artifactTypes;
    }

    public void setArtifactTypes(String[] artifactTypes) {
        this.artifactTypes = artifactTypes;
    }

    public long[] getCollections() {
        return collections;
    }

    public void setCollections(long[] collections) {
        this.collections = collections;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public SecurityContext getSecurityContext() {
        return securityContext;
    }

    public void setSecurityContext(SecurityContext securityContext) {
        this.securityContext = securityContext;
    }

    public Paging getPaging() {
        return paging;
    }

    public void setPaging(Paging paging) {
        this.paging = paging;
    }

    public Sorting[] getSorting() {
        return sorting;
    }

    public void setSorting(Sorting[] sorting) {
        this.sorting = sorting;
    }

    public Date getLastModification() {
        return lastModification;
    }

    public void setLastModification(Date lastModification) {
        this.lastModification = lastModification;
    }
}
