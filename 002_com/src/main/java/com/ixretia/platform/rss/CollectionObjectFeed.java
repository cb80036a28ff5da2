package com.ixretia.platform.rss;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rest.service.RestHelper;
import com.ixretia.platform.utils.RepositoryBundle;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Map;

import org.ixretia.platform.rest.schema.model.xsd.Metadata;
import org.ixretia.platform.rest.schema.model.xsd.Resource;
import org.ixretia.platform.rest.schema.model.xsd.Revision;
import org.w3c.dom.Element;

/**
 * Helper class for creating Collections RSS feed by processing REST artifacts data.
 */

class CollectionObjectFeed extends FeedProcessor {

    /**
     * Constructor.
     *
     * @param collection - collection data converted from xml received by REST invocation
     * @param feedType   - type of feed (RSS 1.0, RSS 2.0 etc)
     * @param urlWithParams - URL used for REST invocation
     */
    CollectionObjectFeed(Resource collection, String feedType, URL urlWithParams) throws RepositoryException {
        // This constructor does not call a parent constructor with arguments, so restResourceURL,
        // firstItemIndex and pageSize keep their defaults; only the feed type is set.
        this.feedType = feedType;
        internalFeed = createInternalStructure(collection, urlWithParams);
    }

    private Feed createInternalStructure(Resource collection, URL urlWithParams) throws RepositoryException {
        String feedTitle = "Feed for " + urlWithParams.toExternalForm();
        // A missing collection revision yields empty timestamp and author instead of null.
        Revision collectionRevision = collection.getMetadata().getRevision();
        // The same text serves as both feed title and description.
        Feed feed = new Feed(feedTitle, constructHomeUrl(collection, urlWithParams), feedTitle, null,
                collectionRevision == null ? "" : collectionRevision.getTimestamp(), collectionRevision == null ? "" : collectionRevision.getCreator());

        Resource[] subResources = collection.getData().getResource();
        // A collection with no sub-resources produces a feed with no items.
        if (subResources != null) {
            for (int pos = 0; pos < subResources.length; ++pos) {
                FeedItem newFeedItem = createNewItem(subResources[pos]);
                feed.addItem(newFeedItem);
            }
        }
        return feed;
    }

    /**
     * This method finds home URL of collection when user wants to generate feed of resources
     * which are included in this collection.
     *
     * @param collection - collection data converted from xml received by REST invocation
     * @param urlWithParams - URL used for REST invocation
     * @return home URL
     */
    private String constructHomeUrl(Resource collection, URL urlWithParams) {
        String homeUri = collection.getViewURI();
        // If the request carried cs_artifactType, the same value is set on the home URI so the
        // link keeps the artifact type filter.
        Map requestParams = RestHelper.getURLParameters(urlWithParams);
        if (requestParams.containsKey("cs_artifactType")) {
            try {
                URI modifiedUri =
                        RestHelper.setURIParameter(homeUri, "cs_artifactType", (String) requestParams.get("cs_artifactType"));
                homeUri = modifiedUri.toASCIIString();
            } catch (URISyntaxException e) {
                // A malformed view URI is rethrown unchecked.
                throw new RuntimeException(e);
            }
        }
        return homeUri;
    }

    /**
     * In this method new feed item will be created according to specified resource parameter
     * which represents element in collection.
     *
     * @param resource - resource which will be used in new feed item
     * @return new FeedItem object
     */
    private FeedItem createNewItem(Resource resource) throws RepositoryException {
        String artifactName = null;
        String artifactDescription = null;

        // Name and description come from the descriptor root element only when a descriptor and
        // its content exist.
        if (resource.getDescriptor() != null && resource.getDescriptor().getAny() != null) {
            Element descriptorRoot = resource.getDescriptor().getAny();
            artifactName = getNameFromDescriptor(descriptorRoot);
            artifactDescription = getDescriptionFromDescriptor(descriptorRoot);
        }
        Metadata resourceMeta = resource.getMetadata();
        // Missing metadata or revision is replaced by empty objects so the getters below do not
        // hit null; their values then may be null.
        if (resourceMeta == null) {
            resourceMeta = new Metadata();
        }
        Revision resourceRevision = resourceMeta.getRevision();
        if (resourceRevision == null) {
            resourceRevision = new Revision();
        }
        String title = getNonEmptyTitle(artifactName, resourceMeta, resource);
        String description = getNonEmptyDescription(artifactDescription, resourceMeta, title);

        FeedItem newFeedItem = new FeedItem(title,
                resource.getViewURI(),
                description,
                resourceRevision.getTimestamp(),
                resourceRevision.getCreator());
        return newFeedItem;
    }

    /**
     * Find non empty title (order of preference: name from descriptor, title from metadata, resource name).
     * @param artifactName - artifact name from descriptor
     * @param resourceMeta - metadata from resource
     * @param resource - artifact
     * @return non empty title
     */
    private String getNonEmptyTitle(String artifactName, Metadata resourceMeta, Resource resource) {
        String title = artifactName;
        // Only a null descriptor name falls through to the metadata title; an empty descriptor
        // name is caught by the blank check below and replaced by the resource name.
        if (title == null) {
            title = resourceMeta.getTitle();
        }
        if (title == null || title.trim().length() == 0) {
            title = resource.getName();
        }
        return title;
    }

    /**
     * Find non empty description (order of preference: description from descriptor, description from metadata, default
     * description).
     * @param artifactDescription - description from descriptor
     * @param resourceMeta - metadata from resource
     * @param title - resource title
     * @return non empty description
     */
    private String getNonEmptyDescription(String artifactDescription, Metadata resourceMeta, String title) {
        String description = artifactDescription;
        // Same rule as the title: null moves to metadata, blank ends at the bundle text built from
        // the title.
        if (description == null) {
            description = resourceMeta.getDescription();
        }
        if (description == null || description.trim().length() == 0) {
            description = RepositoryBundle.getString("com.ixretia.platform.rss.CollectionObjectFeed.Desc", title);
        }
        return description;
    }


}
