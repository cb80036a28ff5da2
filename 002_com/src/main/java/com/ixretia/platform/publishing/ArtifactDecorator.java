package com.ixretia.platform.publishing;

import com.ixretia.platform.RepositoryException;

import org.ixretia.platform.sdm.xsd.artifact.Artifact;

/**
 * Interface for decorating Artifact objects.
 */
interface ArtifactDecorator {
    /**
     * Decorates the given Artifact.
     *
     * @param artifact Artifact object fetched from meta document.
     * @param params for associated doc.
     * @return decorated Artifact
     */
    Artifact decorate(Artifact artifact, EventParams params) throws RepositoryException;
}
