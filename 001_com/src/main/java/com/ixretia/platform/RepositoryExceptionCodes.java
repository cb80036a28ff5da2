package com.ixretia.platform;

import javax.xml.namespace.QName;

/**
 * Additional error codes for the repository.
 *
 */
public interface RepositoryExceptionCodes {
    /**
     * Error code for errors occurred during SDM objects reflection
     */
    QName SDM_REFLECTION_ERROR = new QName("http://vendor.example/2005/05/repository", "sdm-reflection-error");

    /**
     * Error code for errors occurred during loading the reflection configuration
     */
    QName SDM_REFLECTION_LOAD_ERROR = new QName("http://vendor.example/2005/05/repository", "sdm-reflection-unable-to-load-config");

    /**
     * Error code for scheduler related errors
     */
    QName COMMAND_SCHEDULER_ERROR = new QName("http://vendor.example/2005/05/repository", "command-scheduler-error");


    /**
     * Error code for the event handler errors
     */
    QName EVENT_HANDLER_ERROR = new QName("http://vendor.example/2005/05/repository", "event-handler-error");

    /**
     * Error code for the configuration errors
     */
    QName CONFIGURATION_ERROR = new QName("http://vendor.example/2005/05/repository", "configuration-error");

    /**
     * Error code for errors occurred during reading objects
     */
    QName PUBLISHER_ERROR = new QName("http://vendor.example/2005/05/repository", "publisher-error");

    /**
     * Error code for errors occurred during reading objects / resource not cached
     */
    QName PUBLISHER_ERROR_NOT_CACHED = new QName("http://vendor.example/2005/05/repository", "publisher-error-resource-not-cached");

}
