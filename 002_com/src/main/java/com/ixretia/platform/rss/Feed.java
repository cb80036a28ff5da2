package com.ixretia.platform.rss;

import com.ixretia.platform.utils.RepositoryBundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Data holder of RSS feed textual representation.
 */
public class Feed {
    /**
     * Feed title
     */
    private String title;
    /**
     * Feed href
     */
    private String href;
    /**
     * Feed description
     */
    private String description;
    /**
     * Feed id (in Atom will be used for creating guid)
     */
    private String id;
    /**
     * Feed last change timestamp
     */
    private String timestamp;
   /**
     * Feed author
     */
    private String author;
    /**
     * Feed items
     */
    private List items = new ArrayList();

    /**
     * Get feed title
     *
     * @return feed title
     */
    public String getTitle() {
        // Plain accessor.
        return title;
    }

    /**
     * Get feed HREF
     *
     * @return feed HREF
     */
    public String getHref() {
        return href;
    }

    /**
     * Get feed id
     *
     * @return feed id
     */
    public String getId() {
        return id;
    }

    /**
     * Get feed last change timestamp
     *
     * @return feed last change timestamp
     */
    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Get feed description
     * @return feed description
     */
    public String getDesc() {
        return description;
    }

    /**
     * Get feed items
     *
     * @return feed items
     */
    public List getItems() {
        // Returns the live list, so callers can change the feed's items.
        return items;
    }

    /**
     * Add new feed item
     *
     * @param item feed item
     */
    public void addItem(FeedItem item) {
        // Items keep insertion order; generators emit them in this order.
        items.add(item);
    }

    /**
     * Object to String
     *
     * @return custom format based object string representation
     */
    public String toString() {
        // The formatted text uses the default bundle and includes the item list, but not
        // description or author.
        return RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.rss.Feed.ToString",
                new Object[]{title, href, id, timestamp, items});
    }

    /**
     * Constructor
     * @param title      feed title
     * @param href       feed href
     * @param description           feed description
     * @param id         feed id
     * @param timestamp  timestamp
     * @param author     feed author
     */
    public Feed(String title, String href, String description, String id, String timestamp, String author) {
        // All values are stored as given; null is allowed. CollectionFeedProcessor passes a null
        // id.
        this.title = title;
        this.href = href;
        this.description = description;
        this.id = id;
        this.timestamp = timestamp;
        this.author = author;
    }

    /**
     * Get feed author
     * @return feed author
     */
    public String getAuthor() {
        return author;
    }

}
