package com.ixretia.platform.rdbms.runtime.query.provider;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Caches query request from the delegate provider with some TTL.
 */
public class QueryProviderCache extends QueryProviderImpl {

    /**
     * Some value stored in cache with its time stamp.
     */
    private class CacheValue {

        final String queryContent;
        final long timeStamp;

        CacheValue(String queryContent) {
            this.queryContent = queryContent;
            // A value cached forever gets a timestamp of 0, which is never read because
            // cacheForever is checked first.
            this.timeStamp = cacheForever ? 0: System.currentTimeMillis() + ttl;
        }
    }

    protected final boolean cacheForever;
    protected final long ttl; // time to live (ms) for cached values.
    protected final QueryProvider provider;

    private Map m = new HashMap();

    /**
     * Constructs new caching provider. A TTL below 1 keeps cached values forever.
     *
     * @param provider  Delegated provider.
     * @param ttl   Time To Live (seconds) for cached values.
     */
    public QueryProviderCache(QueryProvider provider, int ttl) {
        if (provider == null) {
            throw new IllegalArgumentException(RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.query.provider.QueryProviderCache.providerMustNotNull"));
        }
        this.provider = provider;
        cacheForever = ttl < 1;
        // The TTL is given in seconds and stored in milliseconds; 30 becomes 30000.
        this.ttl = cacheForever ? 0: ttl * 1000L;
    }

    /**
     * The whole lookup runs under the lock, so two threads never load the same query at once. A
     * null result is cached like any other value.
     */
    public synchronized String getQuery(String name) throws RepositoryException {
        CacheValue v = (CacheValue) m.get(name);
        String queryContent;
        if (v == null) {
            queryContent = provider.getQuery(name);
            m.put(name, new CacheValue(queryContent));
        }
        else {
            // The entry counts as valid up to and including its expiry millisecond.
            if (cacheForever || v.timeStamp >= System.currentTimeMillis()) {
                queryContent = v.queryContent;
            } else {
                m.remove(name);
                queryContent = provider.getQuery(name);
                m.put(name, new CacheValue(queryContent));
            }
        }
        return queryContent;
    }
}
