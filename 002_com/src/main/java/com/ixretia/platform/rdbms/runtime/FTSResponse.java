package com.ixretia.platform.rdbms.runtime;

import java.util.List;

import com.ixretia.platform.rdbms.runtime.query.ListDescription;
import com.ixretia.platform.rdbms.runtime.query.Result;

/**
 * Result of a full-text search: one page of hits, the list description, and the artifact types
 * of all hits.
 */
public class FTSResponse extends Result<FTSResponseItem> {
    /**
     * Not set by the constructor; it stays null until setArtifactTypes is called.
     */
    private List<String> artifactTypes;

    /**
     * The hits are one page only; the list description carries the paging of the whole result.
     */
    public FTSResponse(List<FTSResponseItem> data, ListDescription listDescription) {
        super(data, listDescription);
    }

    public List<String> getArtifactTypes() {
        return artifactTypes;
    }

    public void setArtifactTypes(List<String> artifactTypes) {
        this.artifactTypes = artifactTypes;
    }
}
