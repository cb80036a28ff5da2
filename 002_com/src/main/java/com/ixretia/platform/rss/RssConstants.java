package com.ixretia.platform.rss;

/**
 * Contains configuration of RSS parameters.
 *
 */
public interface RssConstants {

    /**
     * Max individual artifacts folded in a single item.
     */
    public static final int MAX_ITEM = 30;

    /**
     * Default RSS.
     */
    public static final String DEFAULT_RSS = "rss_2.0";

}
