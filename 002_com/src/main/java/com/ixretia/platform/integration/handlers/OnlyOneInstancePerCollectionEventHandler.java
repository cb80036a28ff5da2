package com.ixretia.platform.integration.handlers;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.handlers.Event;
import com.ixretia.platform.handlers.EventHandlerSupport;

/**
 * Handler that allows only single instance of artifact with given localName per given collection.
 * <p/>
 * Use <code>artifactCollection</code> property to specify artifact collection to work with and
 * <code>artifactType</code>
 * property for artifact local name. Both properties are required.
 *
 * @noinstantiate
 * @nosubclass
 */
public class OnlyOneInstancePerCollectionEventHandler extends EventHandlerSupport {

    public void init() throws RepositoryException {
        // Both properties must be set before init runs; the collection name is used for
        // registration and passed to each command.
        registerToCollection(artifactCollection);

        // The same check guards both adding and undeleting a document, so an undelete cannot bring
        // back a second instance.
        registerEventCommand(Event.Type.BEFORE_ADD_DOCUMENT, new AllowOnlySingleInstanceEventCommand(artifactCollection, artifactType));
        registerEventCommand(Event.Type.BEFORE_UNDELETE_DOCUMENT, new AllowOnlySingleInstanceEventCommand(artifactCollection, artifactType));
    }

    /**
     * Nothing to release; the registered commands hold no resources.
     */
    public void destroy() {

    }

    public String getArtifactCollection() {
        return artifactCollection;
    }

    public void setArtifactCollection(String artifactCollection) {
        this.artifactCollection = artifactCollection;
    }

    public String getArtifactType() {
        return artifactType;
    }

    public void setArtifactType(String artifactType) {
        this.artifactType = artifactType;
    }


    /*
    * Properties
    */
    private String artifactCollection;
    private String artifactType;


}
