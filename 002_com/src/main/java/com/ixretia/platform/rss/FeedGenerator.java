package com.ixretia.platform.rss;

import com.sun.syndication.io.FeedException;
import com.ixretia.platform.RepositoryException;

import java.text.ParseException;

import org.w3c.dom.Document;

/**
 * Interface for generator which generates feeds from 'source' data holders (e.g. Feed) to output document object.
 */
public interface FeedGenerator {

    /**
     * Generate feed from source data to output document
     *
     * @param feed     source data feed holder
     * @param feedType feed type (see RSSConstants)
     * @return output document object
     * @throws ParseException  thrown when there is problem with date parsing.
     * @throws FeedException   is thrown when there is problem with feed generation.
     * @throws RepositoryException is thrown
     */
    Document generate(Feed feed, String feedType) throws ParseException, FeedException, RepositoryException;

}
