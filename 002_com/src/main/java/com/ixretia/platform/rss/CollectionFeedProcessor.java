package com.ixretia.platform.rss;

import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.Collection;
import com.ixretia.platform.Meta;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Revision;
import com.ixretia.platform.impl.CollectionImpl;
import com.ixretia.platform.rdbms.runtime.CollectionInfo;
import com.ixretia.platform.rdbms.runtime.query.QueryHandler;
import com.ixretia.platform.rdbms.runtime.query.Result;
import com.ixretia.platform.rdbms.runtime.query.SingleQuery;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;

/**
 * Class that process creating RSS feed of collection
 */
public class CollectionFeedProcessor extends FeedProcessor {

    /**
     * Constructor.
     *
     * @param col        collection for which we create RSS feed of resources
     * @param feedType   feed type (RSS 1.0, RSS 2.0 etc)
     * @param deleted    flag which resources shall be shown
     * @param firstItemIndex first item index
     * @param pageSize   page size
     * @param restResourceURL URL to repository
     * @throws RepositoryException thrown
     */
    protected CollectionFeedProcessor(Collection col, String restResourceURL, String feedType, boolean deleted, int firstItemIndex, int pageSize) throws RepositoryException {
        // The parent constructor must run first; createInternalStructure reads restResourceURL,
        // firstItemIndex and pageSize from it.
        super(restResourceURL, feedType, firstItemIndex, pageSize);
        internalFeed = createInternalStructure(col, deleted);
    }

    /**
     * Creates feed items.
     *
     * @param col     collection for which we create RSS feed of resources
     * @param deleted flag which resources shall be shown
     * @return internal structure of collection feed
     * @throws RepositoryException is thrown
     */
    private Feed createInternalStructure(Collection col, boolean deleted) throws RepositoryException {
        Feed feed;
        Meta meta = col.getMeta();
        // The last element of the revision array supplies the feed timestamp and author; an empty
        // array would throw here.
        Revision[] revisions = col.getAllRevisions();
        String nameCol = col.getName();
        String title = "Collection " + nameCol;

        String href = restResourceURL + "?" + "view";

        String description;
        // Only a null description falls back to the bundle text; an empty string is kept.
        if ((description = meta.getDescription()) == null) {
            description = RepositoryBundle.getString("com.ixretia.platform.rss.CollectionFeedProcessor.Desc", nameCol);
        }
        String timestamp = revisions[revisions.length - 1].getTimestamp();
        String author = revisions[revisions.length - 1].getCreator();
        feed = new Feed(title, href, description, null, timestamp, author);

        // Set collection items
        SecurityContext sc = SecurityContext.current();
        try {
            CollectionInfo collectionInfo;
            // A CollectionImpl already carries its database info; any other implementation is
            // looked up by path.
            if(col instanceof CollectionImpl){
                collectionInfo = ((CollectionImpl) col).getCollectionInfo();
            }else{
                com.ixretia.platform.rdbms.runtime.Collection dbCollectionHandler = (com.ixretia.platform.rdbms.runtime.Collection) HandlerFactory.getInstance(com.ixretia.platform.rdbms.runtime.Collection.class.getName());
                collectionInfo = dbCollectionHandler.getCollectionByPath(col.getPath(), sc, false);
            }

            // A page size of -1 means no size was given and is replaced by 30.
            SingleQuery query = new CollectionFeedItemsQuery(collectionInfo.getId(), collectionInfo.getBuiltinTableName(), deleted, firstItemIndex, ((pageSize == -1) ? RssConstants.MAX_ITEM : pageSize), restResourceURL, sc);

            QueryHandler queryHandler = (QueryHandler) HandlerFactory.getInstance(QueryHandler.class.getName());
            // Administrators run the query with the admin flag from the security manager.
            Result result = queryHandler.executeQuery(query, com.ixretia.platform.security.SecurityManager.isAdmin(sc));
            // Rows arrive as FeedItem objects built by CollectionFeedItemsFetcher, in descending
            // timestamp order.
            for (Object o : result.getData()) {
                FeedItem fi = (FeedItem) o;
                feed.addItem(fi);
            }
        } catch (RdbmsCoreException e) {
            // Database errors are reported as an internal server error.
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }

        return feed;
    }
}
