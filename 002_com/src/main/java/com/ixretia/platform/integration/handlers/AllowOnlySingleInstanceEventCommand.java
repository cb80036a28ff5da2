/*
 * Throws a RepositoryException when an event's descriptor names the configured artifact type and
 * the configured collection already lists that type among its document artifact types. Any other
 * event passes unchanged.
 */
package com.ixretia.platform.integration.handlers;

import com.ixretia.platform.Collection;
import com.ixretia.platform.Meta;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.handlers.Event;
import com.ixretia.platform.handlers.EventCommand;
import com.ixretia.platform.utils.RepositoryBundle;

import java.util.Iterator;

import org.w3c.dom.Element;

/**
 * This event command allows only single instance of given artifact type per collection
 *
 * @noinstantiate
 * @nosubclass
 */
public class AllowOnlySingleInstanceEventCommand implements EventCommand {


    /**
     * @noinstantiate
     */
    public AllowOnlySingleInstanceEventCommand(String artifactCollection, String artifactType) {
        this.artifactCollection = artifactCollection;
        this.artifactType = artifactType;
    }

    /**
     * {@inheritDoc}
     */
    public void execute(Event event) throws RepositoryException {
        Meta meta = event.getMeta();
        if (meta == null) return;

        Element el = meta.getExtension("http://ixretia.com/2005/05/repository", "descriptor");
        if (el == null) return;

        // The type comes from the local name of the descriptor's first child node. A text child,
        // such as whitespace, has a null local name, so the check below fails and the event
        // passes.
        String artifactLocalName = el.getFirstChild().getLocalName();

        if (!(artifactType.equals(artifactLocalName))) return;

        Session session = event.getSession();
        Collection collection = session.getCollection(artifactCollection);
        // Finding one matching entry is enough to reject the event; no matching entry lets the
        // method return normally.
        for (Iterator iterator = collection.documentArtifactTypes(); iterator.hasNext();) {
            String type = (String) iterator.next();
            if (type.equals(artifactType))
                throw new RepositoryException(null, RepositoryBundle.getString("com.ixretia.platform.integration.handlers.CantCreateArtifact", artifactType));
        }

    }
    private String artifactCollection;
    private String artifactType;
}
