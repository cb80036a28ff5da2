package com.ixretia.platform.publishing;

import com.ixretia.platform.RepositoryException;

/**
 * Abstract implementation of {@link PublishingHandler}. All methods are empty.
 */
public abstract class AbstractHandler implements PublishingHandler {
    /**
     * Handler method called before the resource is saved to repository.
     */
    public void beforeSave(EventParams params) throws RepositoryException {
        /* noop */
    }

    /**
     * Handler method called after the resource is saved to repository.
     */
    public void afterSave(EventParams params) throws RepositoryException {
        /* noop */
    }

    /**
     * Handler method called when processing is started.
     */
    public void startProcessing(EventParams params) throws RepositoryException {
        /* noop */
    }

    /**
     * Handler method called when processing is finished.
     */
    public void finishProcessing(EventParams params) throws RepositoryException {
        /* noop */
    }
}
