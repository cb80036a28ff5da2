/*
 * Builds the output document for a feed: the shared SINGLETON's generate copies the title, link,
 * description, author and timestamp of a Feed onto a Rome SyndFeed, turns each FeedItem into a
 * SyndEntry with a plain-text description, and serializes the result as a W3C DOM in the requested
 * format.
 */
package com.ixretia.platform.rss;

import com.sun.syndication.feed.synd.SyndContent;
import com.sun.syndication.feed.synd.SyndContentImpl;
import com.sun.syndication.feed.synd.SyndEntry;
import com.sun.syndication.feed.synd.SyndEntryImpl;
import com.sun.syndication.feed.synd.SyndFeed;
import com.sun.syndication.feed.synd.SyndFeedImpl;
import com.sun.syndication.io.FeedException;
import com.sun.syndication.io.SyndFeedOutput;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;

/**
 * Feed generator implementation. It uses Synd from Rome library to create RSS documents.
 * Convenience singleton is provided as static field SINGLETON.
 */
public class FeedGeneratorImpl implements FeedGenerator {

    /**
     * FeedGeneratorImpl singleton
     */
    public static FeedGeneratorImpl SINGLETON = new FeedGeneratorImpl();

    /**
     * Disable external construction
     */
    private FeedGeneratorImpl() {
    }

    /**
     * Generate feed from internal one
     *
     * @param internalFeed internal feed holder
     * @param feedType     feed type (see RSSConstants)
     * @return resulting document
     */
    public Document generate(Feed internalFeed, String feedType) throws ParseException, FeedException, RepositoryException {
        Validator.notNull(internalFeed, "internalFeed");
        SyndFeed feed = new SyndFeedImpl();
        // Rome picks the output format from this feed type when the feed is serialized, so it must
        // be set before outputW3CDom.
        feed.setFeedType(feedType);

        feed.setTitle(internalFeed.getTitle());
        feed.setLink(internalFeed.getHref());
        feed.setDescription(internalFeed.getDesc());
        feed.setAuthor(internalFeed.getAuthor());
        // Feed and FeedItem keep timestamps as strings, so each one is parsed back to a Date here,
        // at the feed level and again for every entry.
        feed.setPublishedDate(XMLUtils.stringToDateErrorProne(internalFeed.getTimestamp()));

        List entries = new ArrayList();
        List items = internalFeed.getItems();

        // Entries keep the order in which items were added to the Feed, so any newest-first order
        // the processors built carries over to the output.
        for (int i = 0; i < items.size(); i++) {
            FeedItem item = (FeedItem) items.get(i);

            SyndEntry entry = new SyndEntryImpl();
            entry.setTitle(item.getTitle());
            entry.setLink(item.getHref());
            entry.setPublishedDate(XMLUtils.stringToDateErrorProne(item.getTimestamp()));

            SyndContent description = new SyndContentImpl();
            // Marking the content as text/plain means the item description is emitted as plain
            // text rather than HTML.
            description.setType("text/plain");

            description.setValue(item.getDesc());
            entry.setDescription(description);
            entry.setAuthor(item.getAuthor());

            entries.add(entry);
        }

        feed.setEntries(entries);

        // resulting document generating
        SyndFeedOutput output = new SyndFeedOutput();
        // Serialization follows the feed type set above and can throw FeedException.
        return output.outputW3CDom(feed);
    }
}
