/*
 * Holds parent-to-child relations that cannot be completed yet, keyed by the child's location, so
 * they can be collected once that location is handled. add appends to a per-location list, and
 * remove returns the whole list and forgets it, so each stored relation is returned at most once.
 */
package com.ixretia.platform.publishing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stores unfinished relations grouped by child location.
 *
 * <p/>
 * <code>
 *      LoopRelations lr = new LoopRelations();
 *
 *      lr.add(childLocation, parentPR, ctx, childPR);
 *
 *      Iterator it = lr.remove(childLocation);
 *      while (it.hasNext()) {
 *          UnfinishedRelation relation = (UnfinishedRelation) it.next();
 *      }
 * </code>
 */
public class LoopRelations {

    interface UnfinishedRelation {
        PublisherRecord getParentPR();

        PublishingContext getContext();

        PublisherRecord getChildPR();
    }

    /**
     * Maps a child location to a list of UnfinishedRelation. Lists are created on first use and
     * are never left empty.
     */
    private Map relationsByChildLocation = new HashMap();

    public void add(String childLocation, final PublisherRecord parentPR, final PublishingContext context, final PublisherRecord childPR) {
        List list = (List) relationsByChildLocation.get(childLocation);
        if (list == null) {
            list = new ArrayList();
            relationsByChildLocation.put(childLocation, list);
        }
        // Each call adds a new holder even for identical arguments, so duplicates are returned
        // twice.
        list.add(new UnfinishedRelation() {

            public PublisherRecord getParentPR() {
                return parentPR;
            }

            public PublishingContext getContext() {
                return context;
            }

            public PublisherRecord getChildPR() {
                return childPR;
            }
        });
    }

    public Iterator remove(String childLocation) {
        // Because the list is taken out of the map, a second call for the same location gets the
        // empty iterator.
        List list = (List) relationsByChildLocation.remove(childLocation);
        if (list == null) {
            // For a location with no relations, the returned iterator has no elements, and its
            // next and remove throw IllegalStateException.
            return new Iterator() {
                public boolean hasNext() {
                    return false;
                }

                public Object next() {
                    throw new IllegalStateException();
                }

                public void remove() {
                    throw new IllegalStateException();
                }
            };
        } else {
            return list.iterator();
        }
    }
}
