package com.ixretia.platform.rss;

import com.ixretia.platform.DocumentResource;
import com.ixretia.platform.Meta;
import com.ixretia.platform.MetaExtensions;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Revision;
import com.ixretia.platform.utils.RepositoryBundle;

/**
 * Processor of document feed
 */
public class DocumentFeedProcessor extends FeedProcessor {

    /**
     * Constructor.
     *
     * @param doc document which revisions are shown in feed
     * @param feedType   feed type (RSS 1.0, RSS 2.0 etc)
     * @param firstItemIndex first item index
     * @param pageSize   page size
     * @param restResourceURL URL to repository
    * @throws RepositoryException thrown
     */
    protected DocumentFeedProcessor(DocumentResource doc, String restResourceURL, String feedType, int firstItemIndex, int pageSize) throws RepositoryException {
        super(restResourceURL, feedType, firstItemIndex, pageSize);
        internalFeed = createInternalStructure(doc);
    }

    /**
     * Create feed internal interior structure.
     *
     * @param doc    document which revisions are shown in feed
     * @return feed internal interior structure
     * @throws RepositoryException thrown
     */
    private Feed createInternalStructure(DocumentResource doc) throws RepositoryException {
        Feed feed;
        // Stays true only when the document's extensions yield an artifact name.
        boolean artifact = true;
        Meta meta = doc.getMetaOnly();
        MetaExtensions extensions = meta.getExtensions();
        Meta[] metaRevisions = doc.getAllRevisionsAsMeta();

        // create feed
        String name = RSSUtil.getArtifactName(extensions);
        if (name == null) {
            name = doc.getName();
            artifact = false;
        }

        String href = restResourceURL + "?" + "view";
        String title = name;
        // The id combines the path with the latest revision number, for example
        // "/docs/a.xml#ver5".
        String id = doc.getPath() + "#ver" + meta.getLastRevisionNumber();
        String description;
        // Description preference: artifact description, then metadata description, then bundle
        // text.
        if ((description = RSSUtil.getArtifactDesc(extensions)) == null) {
            if ((description = meta.getDescription()) == null) {
                description = RepositoryBundle.getString("com.ixretia.platform.rss.DocumentFeedProcessor.Feed4Doc", name);
            }
        }
        // The last element of the revision array supplies the feed timestamp and author.
        String timestamp = metaRevisions[metaRevisions.length - 1].getRevision().getTimestamp();
        String author = metaRevisions[metaRevisions.length - 1].getRevision().getCreator();
        feed = new Feed(title, href, description, id, timestamp, author);

        // Revisions are walked from newest to oldest. With 10 revisions and firstItemIndex 1, this
        // starts at index 9. A firstItemIndex of 0 gives index 10, which is out of range.
        int firstRevisionIndex = metaRevisions.length - firstItemIndex; //desired revision according to exist offset
        int effectivePageSize = pageSize == -1 ? RssConstants.MAX_ITEM : pageSize;
        // Never below 0. With start 9 and page size 30, the end is 0, so 10 items are returned;
        // with page size 3 it is 7.
        int lastRevisionIndex = Math.max(0,  firstRevisionIndex - effectivePageSize + 1);

        for (int index = firstRevisionIndex; index >= lastRevisionIndex; index--) {
            feed.addItem(createFeedItem(doc, metaRevisions[index], name, artifact));
        }
        
        return feed;
    }

    /**
     * Creates feed item.
     *
     * @param doc    document which revisions are shown in feed
     * @param revisionMeta     revision
     * @param docName    name of document
     * @param artifact   true if the document is an artifact
     * @return new feed item
     * @throws RepositoryException thrown
     */
    private FeedItem createFeedItem(DocumentResource doc, Meta revisionMeta, String docName, boolean artifact) throws RepositoryException {
        Revision revision = revisionMeta.getRevision();
        MetaExtensions extensions = revisionMeta.getExtensions();

        int revisionNumber = revision.getNumber();
        String desc;
        if (artifact) {
            // if artifact then use attributes of actual artifact model in descriptions
            docName = RSSUtil.getArtifactName(extensions);
            if ((desc = RSSUtil.getArtifactDesc(extensions)) == null) {
                desc = RepositoryBundle.getString("com.ixretia.platform.rss.DocumentFeedProcessor.Desc", docName);
            }
        }
        else {
            desc = RepositoryBundle.getString("com.ixretia.platform.rss.DocumentFeedProcessor.Desc", docName);
        }

        // Example: name "Order" at revision 4 gives "Order  rev.4", with two spaces.
        String title = docName + "  rev." + revisionNumber;
        // Links to a specific revision, for example base + "?view&revision=4".
        String href = restResourceURL + "?" + "view" + "&" + "revision" + "=" + revisionNumber;

        String timestamp = revision.getTimestamp();
        String author = revision.getCreator();
        FeedItem fi = new FeedItem(title, href, desc, timestamp, author);

        return fi;
    }
}
