package com.ixretia.platform.rss;

import com.ixretia.platform.utils.RepositoryBundle;

/**
 * Class which hold feed item. Item has title,href,description,timestamp and author
 */
public class FeedItem {

    /**
     * Feed item title
     */
    private String title;
    /**
     * Feed item href
     */
    private String href;
    /**
     * Feed item description
     */
    private String desc;
    /**
     * Feed item creation timestamp
     */
    private String timestamp;
    /**
     * Feed item author
     */
    private String author;


    /**
     * Constructor of feed item
     *
     * @param title     feed item title
     * @param href      feed item href
     * @param desc      feed item description
     * @param timestamp feed item creation timestamp
     * @param author    feed item author
     */
    public FeedItem(String title, String href, String desc, String timestamp, String author) {
        // Fields are set once and have no setters, so an item does not change after it is built.
        this.title = title;
        this.href = href;
        this.desc = desc;
        this.timestamp = timestamp;
        this.author = author;
    }

    /**
     * Get feed item title
     *
     * @return title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Get feed item href
     *
     * @return feed item href
     */
    public String getHref() {
        return href;
    }

    /**
     * Get feed item creation timestamp
     *
     * @return feed item creation timestamp
     */
    public String getTimestamp() {
        // An XML date string, or an empty string when unknown; FeedGeneratorImpl parses it.
        return timestamp;
    }

    /**
     * Get feed item author
     *
     * @return feed item author
     */
    public String getAuthor() {
        return author;
    }

    /**
     * Object to String
     *
     * @return custom format based object string representation
     */
    public String toString() {
        // Description is left out of this text.
        return RepositoryBundle.getString("com.ixretia.platform.rss.FeedItem.ToString",
                new Object[]{title, href, timestamp, author});
    }

    /**
     * Get feed item description
     * @return feed item description
     */
    public String getDesc() {
        return desc;
    }
}
