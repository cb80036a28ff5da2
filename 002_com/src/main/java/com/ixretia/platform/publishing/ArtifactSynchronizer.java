package com.ixretia.platform.publishing;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;

import java.util.List;

/**
 * Interface to the underlying synchronization service.
 */
public interface ArtifactSynchronizer {

    /**
     * Whether an artifact can be synchronized.
     *
     * @param artifactPath path to the artifact
     */
    boolean isSynchronizable(String artifactPath, Session session) throws RepositoryException;

    /**
     * Synchronize and update artifact.
     *
     * @param artifactPath Path to the Artifact to be synchronized.
     *
     * @param session Session of the caller.
     *
     * @param recipients List of recipients.
     *
     * @return List of results.
     */
    List update(String artifactPath, Session session, List recipients) throws RepositoryException;
}
