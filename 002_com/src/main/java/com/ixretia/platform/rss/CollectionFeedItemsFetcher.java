package com.ixretia.platform.rss;

import com.ixretia.platform.rdbms.runtime.impl.TypeHelper;
import com.ixretia.platform.rdbms.runtime.query.Fetcher;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.XMLUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

/**
 * Fetcher for a collection feed items
 */
public class CollectionFeedItemsFetcher implements Fetcher {
    /**
     * True if artifact table is used, false if artifact table is not used
     */
    private boolean artifactTableUsed;

    /**
     * URL to repository
     */
    private String restResourceUrl;


    /**
     * Constructor
     * @param artifactTableUsed true if artifact table is used, false if artifact table is not used
     * @param restResourceUrl URL to repository
     */
    public CollectionFeedItemsFetcher(boolean artifactTableUsed, String restResourceUrl) {
        this.artifactTableUsed = artifactTableUsed;
        this.restResourceUrl = restResourceUrl;
    }

    /**
     * Fetch row from result of SQL query
     *
     * @param rs result set
     * @return feed item
     * @throws java.sql.SQLException thrown
     */
    public Object fetchRow(ResultSet rs) throws SQLException {
        // Columns are read by position and must match the select list of CollectionFeedItemsQuery:
        // 1 name, 2 revision timestamp, 3 creator, 4 collection flag, 5 title, 6 description, 7
        // path.
        String name = rs.getString(1);
        Date timestamp = TypeHelper.fetchDateAsLong(rs,2);
        String author = rs.getString(3);
        String title = null;
        String desc = null;
        String mPath = rs.getString(7);
        boolean isCollection = TypeHelper.getCharAsBoolean(rs,4);
        // Columns 5 and 6 are only read when an artifact table was joined; otherwise title and
        // description fall back below.
        if (artifactTableUsed) {
            title = TypeHelper.getString(rs, 5);
            desc = TypeHelper.getString(rs, 6);
        }
        // A blank or whitespace-only title is replaced by the resource name, so every item has a
        // title.
        if (null == title || title.trim().equals("")) {
            title = name;
        }
        if (null == desc || desc.trim().equals("")) {
            desc = RepositoryBundle.getString("com.ixretia.platform.rss.CollectionFeedItemsFetcher.Desc", title);
        }
        String href = null;
        // A base URL ending in "/" gets the item name appended; otherwise the stored path is
        // appended. Collections get a trailing "/" before "?view" (their stored path ends in it).
        if(restResourceUrl.endsWith("/")){
            href = restResourceUrl + name + (isCollection ? "/" : "") + "?" + "view";
        }else{
            href = restResourceUrl + mPath + "?" + "view";
        }

        // A null timestamp becomes an empty string rather than null.
        return new FeedItem(title, href, desc, timestamp == null ? "" : XMLUtils.dateToStringXML(timestamp), author);
    }
}
