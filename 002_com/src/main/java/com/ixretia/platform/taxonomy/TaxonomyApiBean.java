package com.ixretia.platform.taxonomy;

/**
 * Taxonomy configuration parameters.
 *
 */
public class TaxonomyApiBean {

    /**
     * Default expiration is 5 minutes; the value is in minutes while the cache takes milliseconds.
     */
    private int cacheTimeToClearMinutes = 5;

    /**
     * Sets the cache expiration period.
     *
     * @param cacheTimeToClearMinutes
     */
    public void setCacheTimeToClearMinutes(int cacheTimeToClearMinutes) {
        this.cacheTimeToClearMinutes = cacheTimeToClearMinutes;
    }

    /**
     * Gets the cache expiration period.
     *
     * @return
     */
    public int getCacheTimeToClearMinutes() {
        return cacheTimeToClearMinutes;
    }
}
