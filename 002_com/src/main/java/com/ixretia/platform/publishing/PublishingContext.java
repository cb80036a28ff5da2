package com.ixretia.platform.publishing;

import com.idoox.util.HierarchicalMap;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.ixretia.platform.sdm.xsd.artifact.Artifact;

/**
 * Contains info that is stored during publishing for each wsdl document.
 */
class PublishingContext {

    // Url location of the document
    String urlLocation;
    /**
     * Base URL for this document; the constructors never set it.
     */
    String baseUrl;
    String repositoryPath;
    // If resource is not yet in repository, this contains it's parent collection
    String forceCollection;
    // If true, then this document must be saved locally
    boolean forceLocal;

    Artifact artifact;


    public PublishingContext() {

    }

    // Constructor for wsdl files passed in the parameter
    public PublishingContext(String urlLocation) {
        this.urlLocation = urlLocation;
        // Only the root context is top level and owns a fresh record map and loop tracker.
        topLevel = true;

        parentDocumentRecords = new HashMap();
        loopRelations = new LoopRelations();
    }

    public PublishingContext(PublishingContext parent, String urlLocation) {

        // Child URLs are trimmed, but the top-level URL is kept as given.
        this.urlLocation = urlLocation.trim();
        topLevel = false;

        // Each child gets its own layer over the parent's records, while all levels share one
        // LoopRelations instance.
        parentDocumentRecords = new HierarchicalMap(parent.parentDocumentRecords);
        loopRelations = parent.loopRelations;
    }

    List children = new LinkedList();

    // Is document a top level document being published?
    boolean topLevel;

    // Map of all records of writen documents in all parents
    Map parentDocumentRecords;

    // Data about loop dependencies
    LoopRelations loopRelations;
}
