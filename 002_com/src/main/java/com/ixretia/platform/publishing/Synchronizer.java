/*
 * Routes an update of a repository path either to a UDDI synchronizer loaded by class name or to a
 * Publisher built on the same session. Handlers given to addHandler are registered with that
 * publisher and also kept in a list, which is passed to the synchronizer's update.
 */
package com.ixretia.platform.publishing;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.utils.Validator;

import java.lang.reflect.Constructor;
import java.util.LinkedList;
import java.util.List;

/**
 * Updates published resources, using the UDDI artifact synchronizer when it is
 * available and applicable, otherwise the publisher.
 */
public class Synchronizer {

    private Publisher publisher;
    private List handlers = new LinkedList();

    private Session session;

    public Synchronizer(final Session session) throws RepositoryException {
        Validator.notNull(session, "session");

        this.session = session;
        this.publisher = new Publisher(session);
    }

    public void addHandler(final PublishingHandler handler) {
        Validator.notNull(handler, "handler");

        handlers.add(handler);
        publisher.addHandler(handler);
    }

    public List update(final String path) throws RepositoryException {
         Validator.notEmpty(path, "path");

        ArtifactSynchronizer[] synchronizers = null;
        try {
            // UDDI synchronizer is loaded by name; if it is not present, publisher is used
            synchronizers = new ArtifactSynchronizer[1];
            // Any failure to find or construct this class is caught below, leaving synchronizers
            // null so the publisher does the update.
            Class hackClass = Class.forName("com.ixretia.platform.publishing.uddi2.imp.UddiArtifactSynchronizer");
            Constructor hackConstr = hackClass.getConstructor();
            synchronizers[0]=(ArtifactSynchronizer)hackConstr.newInstance();
        } catch (Exception e) {
            synchronizers = null;
        }
        if(synchronizers != null){
            for(int i=0; i < synchronizers.length; i++) {
                // The first synchronizer that accepts the path for this session performs the
                // update; if none accepts it, control falls through to publisher.update.
                if(synchronizers[i].isSynchronizable(path, session)){
                    return synchronizers[i].update(path, session, handlers);
                }
            }
        }

        return publisher.update(path);
    }
}
