package com.ixretia.platform.rss;

import com.sun.syndication.io.FeedException;
import com.ixretia.platform.Collection;
import com.ixretia.platform.DocumentResource;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Resource;
import com.ixretia.platform.rest.service.RestHelper;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XPointerHelper;

import java.io.IOException;
import java.net.URL;
import java.text.ParseException;
import java.util.Properties;

import javax.xml.transform.TransformerException;

import org.idoox.transport.OutputMessage;
import org.ixretia.platform.rest.schema.model.xsd.ResourceType;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Object which produces RSS feed for given resource URL.
 *
 */
public abstract class FeedProcessor  {


    /**
     * REST resource for which to produce feed.
     */
    protected String restResourceURL;

    /**
     * RSS version.
     */
    protected String feedType;

    /**
     * Internal feed representation.
     */
    protected Feed internalFeed;

    /**
     * Object used to generate concrete feed.
     */
    protected FeedGenerator feedGenerator = FeedGeneratorImpl.SINGLETON;

    /**
     * Index of first item which will be contained in RSS feed.
     */
    protected int firstItemIndex;

    /**
     * Size of page.
     */
    protected int pageSize;


    public FeedProcessor() {

    }

    /**
     * Construct feed processor for given feed type.
     *
     * @param restResourceURL REST resource for which will be generated feed
     * @param feedType        feed type
     * @param firstItemIndex  index of first item for paging
     * @param pageSize        size of page
     */
    protected FeedProcessor(String restResourceURL, String feedType, int firstItemIndex, int pageSize) {

        this.restResourceURL = restResourceURL;
        this.feedType = feedType;
        this.firstItemIndex = firstItemIndex;
        this.pageSize = pageSize;

    }

    /**
     * Create new instance of FeedProcessor for generating feed.
     *
     * @param resource        base resource for which to produce feed
     * @param restResourceURL REST resource for which will be generated feed
     * @param feedType        feed type
     * @param deleted true if deleted artifacts should be included
     * @param firstIndex  first item index
     * @param pageSize pageSize
     * @return new instance of FeedProcessor
     * @throws com.ixretia.platform.RepositoryException
     *          if error occurred
     */
    public static FeedProcessor newInstance(Resource resource, String restResourceURL, String feedType, boolean deleted, int firstIndex, int pageSize) throws RepositoryException {
        // Null checks run before the feed type is normalised, so a null feed type is rejected here
        // even though getNonEmptyFeedType would accept it.
        Validator.notNull(resource, "resource");
        Validator.notNull(feedType, "feedType");
        Validator.notNull(restResourceURL, "restResourceURL");
        // The URL must be non-null and non-empty; an empty string is refused rather than
        // defaulted.
        Validator.notEmpty(restResourceURL, "restResourceURL");

        // A blank or whitespace-only feed type falls back to RssConstants.DEFAULT_RSS.
        feedType = getNonEmptyFeedType(feedType);

        // Any resource that is not a DocumentResource is cast to Collection, so another Resource
        // subtype fails here with ClassCastException.
        if (resource instanceof DocumentResource) {
            return new DocumentFeedProcessor((DocumentResource) resource, restResourceURL, feedType, firstIndex, pageSize);
        } else {
            return new CollectionFeedProcessor((Collection) resource, restResourceURL, feedType, deleted, firstIndex, pageSize);
        }
    }


    /**
     * Returns DEFAULT_RSS for null, empty or whitespace-only input; otherwise returns the value
     * untrimmed, so " rss_2.0" passes through with its spaces.
     */
    protected static String getNonEmptyFeedType(String feedType) {
        if (feedType == null || "".equals(feedType.trim())) {
            feedType = RssConstants.DEFAULT_RSS;
        }
        return feedType;
    }


    /**
     * Create new instance of FeedProcessor for generating feed for object of {@link org.ixretia.platform.rest.schema.model.xsd.ResourceType#collection} type.
     * The collection object contains item objects(&lt;item&gt; elements) which are used as items for generating RSS feed.
     *
     * @param collection      collection object containing item objects used for generating feed
     * @param feedType        feed type
     * @param requestUrl REST URL of request with collection resource which is used to create feed(contains parameters for paging)
     * @return new instance of FeedProcessor
     * @throws com.ixretia.platform.RepositoryException
     *          if error occurred
     */
    public static FeedProcessor newInstanceFromCollectionObject(org.ixretia.platform.rest.schema.model.xsd.Resource collection, String feedType, URL requestUrl) throws RepositoryException {
        Validator.notNull(collection, "collection");

        // Only REST resources of type collection are accepted; any other type raises
        // IllegalArgumentException before requestUrl is checked.
        if (collection.getType() != ResourceType.collection) {
            throw new IllegalArgumentException(RepositoryBundle.getString("com.ixretia.platform.rss.FeedProcessor.RestMustCol"));
        }

        Validator.notNull(requestUrl, "requestUrl");

        feedType = getNonEmptyFeedType(feedType);
        return new CollectionObjectFeed(collection, feedType, requestUrl);
    }


    /**
     * Build feed.
     *
     * @return DOM document of output feed
     * @throws java.text.ParseException if date parse error occured
     * @throws com.sun.syndication.io.FeedException
     *                                  if error occured durring constructing feed
     */
    public Document process() throws ParseException, FeedException, RepositoryException {
        // The result depends on internalFeed, which this class never sets; a subclass must fill it
        // before process is called.
        return feedGenerator.generate(internalFeed, feedType);
    }

    /**
     * Generate feed to output message.
     *
     * @param outputMessage message to which feed will be written
     * @throws java.io.IOException
     * @throws javax.xml.transform.TransformerException
     *
     * @throws com.ixretia.platform.RepositoryException
     *
     */
    public void outputRssToStream(OutputMessage outputMessage) throws IOException, TransformerException, RepositoryException {
        Document feedDom;
        try {
            // Every failure from process, including ParseException and FeedException, is wrapped
            // as an internal server error, so callers see only RepositoryException.
            feedDom = process();
        } catch (Exception e) {
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }
        Properties oformat = new Properties();
        oformat.put("media-type", RestHelper.getMimeType("text/xml"));
        // The XML declaration is omitted, so the charset is carried only by the content type set
        // below.
        oformat.put("omit-xml-declaration", "yes");
        oformat.put("method", "xml");
        oformat.put("indent", "no");

        // The content type must be set before the DOM is copied to the message.
        outputMessage.setContentType("text/xml; charset=utf-8");
        RestHelper.copyDOMtoStream(feedDom, outputMessage, oformat);
    }

    /**
     * XPointer xmlns() scheme parts bind the prefixes a, g and p used by the xpointer()
     * expressions below.
     */
    private static final String DESCRIPTOR_NAMESPACES = "xmlns(a=http://ixretia.com/2005/05/soa/model/artifact)" +
            "xmlns(g=http://ixretia.com/2005/05/soa/model/propertyGroup)" +
            "xmlns(p=http://ixretia.com/2005/05/soa/model/property)";

    /**
     * Selects the first p:name under any g:nameGroup anywhere in the descriptor, not only under
     * the root artifact element.
     */
    private static final String XPOINTER_ARTIFACT_NAME = DESCRIPTOR_NAMESPACES
            + "xpointer(//g:nameGroup/p:name[1])";

    private static final String XPOINTER_ARTIFACT_DESCRIPTION = DESCRIPTOR_NAMESPACES
            + "xpointer(//g:descriptionGroup/p:description[1])";


    protected final String getNameFromDescriptor(Element descriptorElement) throws RepositoryException {
        return XPointerHelper.getValue(descriptorElement, XPOINTER_ARTIFACT_NAME);
    }

    protected final String getDescriptionFromDescriptor(Element descriptorElement) throws RepositoryException {
        return XPointerHelper.getValue(descriptorElement, XPOINTER_ARTIFACT_DESCRIPTION);
    }


}
