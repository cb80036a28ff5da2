/*
 * Callbacks that handlers registered with a publisher receive: selectAction returns the Action
 * chosen for a resource's status, and the others run around saving and item processing. Any of
 * them may throw RepositoryException.
 */
package com.ixretia.platform.publishing;

import com.ixretia.platform.RepositoryException;

public interface PublishingHandler {

    public Action selectAction(ResourceStatus status, EventParams params) throws RepositoryException;

    public void beforeSave(EventParams params) throws RepositoryException;

    public void afterSave(EventParams params) throws RepositoryException;

    public void startProcessing(EventParams params) throws RepositoryException;

    public void finishProcessing(EventParams params) throws RepositoryException;
}
