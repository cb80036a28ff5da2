package com.ixretia.platform.publishing.util;

import com.ixretia.platform.threads.ThreadPoolThreadFactory;
import com.ixretia.platform.utils.RepositoryBundle;

import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLHandshakeException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A utility class that is responsible for tracking the availability
 * of remote resources. Resource availability is managed as a time-cached 
 * property available per each resource URL. The time cache enables to 
 * use this class without the delay of network communication for the 
 * availability determination.
 * 
 */
public class ResourceAvailability {
    private static final Log log = LogFactory.getLog(ResourceAvailability.class.getName());
    /**
     * Entries are keyed by the URL string, and the TreeMap keeps them in sorted order; the map is
     * never pruned.
     */
    private Map cache = Collections.synchronizedMap(new TreeMap());
    /**
     * The pool size comes from the "<class name>.poolSize" system property and defaults to 10; a
     * value that is not an integer throws NumberFormatException here.
     */
    private ExecutorService pool = Executors.newFixedThreadPool(Integer.valueOf(System.getProperty(ResourceAvailability.class.getName() + ".poolSize", "10")).intValue(), ThreadPoolThreadFactory.INSTANCE);

    private ResourceAvailability() {
    }
    
    // singleton
    private static ResourceAvailability instance = null;
    /**
     * Returns an instance of the ResourceAvailability class.
     * @return instance of the ResourceAvailability class
     */
    public static synchronized ResourceAvailability getInstance() {
        if (instance == null)
            instance = new ResourceAvailability();
        return instance;
    }
    
    public class ResourceInfo {
        public static final long INITIAL_LAST_RELOAD = 0;  
        /**
         * A resource counts as offline until its first check ends.
         */
        public String status = OFFLINE;
        public boolean loading = false;
        public long lastReload = INITIAL_LAST_RELOAD; // never
    }
    
    class ConnectionThread implements Runnable {
        private String urlString;
        private ResourceInfo resourceInfo;
        private String name;
        
        ConnectionThread(String urlString, ResourceInfo resourceInfo) {
            this.urlString = urlString;
            this.resourceInfo = resourceInfo;
            name = "Connection thread for resource " + urlString;
        }
        
        public String toString() {
            return super.toString() + ": " + name;
        }
        
        /**
         * Records the start time before connecting, so the next reload interval is counted from
         * the start of this check.
         */
        public void run() {
            long start = now();
            resourceInfo.lastReload = start;
            URLConnection connection = null;
            try {
                URL url = new URL(urlString);
                connection = url.openConnection();
                // A check gives up when the next one may start, so a silent host holds a pool
                // thread no longer than the reload interval.
                connection.setConnectTimeout(RELOAD_INTERVAL);
                connection.setReadTimeout(RELOAD_INTERVAL);
                connection.connect();
                // The resource is online only when the connection reports a content type.
                if (connection.getContentType() != null)
                    resourceInfo.status = ONLINE;
                else
                    resourceInfo.status = OFFLINE;
            } catch (Exception e) {
                // A failed SSL handshake still counts as online, since the server answered.
                if (e instanceof SSLHandshakeException) {
                    resourceInfo.status = ONLINE;
                } else {
                    resourceInfo.status = OFFLINE;
                }
            } finally {
                // The loading flag is cleared in all cases, so a later call can start a new check.
                resourceInfo.loading = false;
                log.info(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.publishing.util.ResourceAvailability.Is", new Object[]{urlString, resourceInfo.status}));
            }
        }   
    }
    
    /**
     * Returns resource information.
     * The resource information is a structure containing status
     * and loading flag.
     * @param url resource url
     * @return resource information
     */
    public ResourceInfo getResourceAvailability(String url) {
        return getResourceAvailability(url, RELOAD_INTERVAL);
    }
    
    /**
     * Returns resource information.
     * The resource information is a structure containing status
     * and loading flag.
     * @param url resource url
     * @param reloadInterval minimum interval between loading attempts
     * @return resource information
     */
    public ResourceInfo getResourceAvailability(String url, long reloadInterval) {
        // Returns at once with the cached status; the check runs in the background, so the caller
        // may first see the default offline result.
        ResourceInfo resourceInfo = null;
        synchronized (cache) {
            resourceInfo = (ResourceInfo)cache.get(url);
            if (resourceInfo == null)
                resourceInfo = new ResourceInfo();
        }
        // A check starts when the resource has never been loaded and no check is running, or when
        // the reload interval has passed since the last check started; the second condition does
        // not test the loading flag.
        if ((!resourceInfo.loading && resourceInfo.lastReload == ResourceInfo.INITIAL_LAST_RELOAD) || (resourceInfo.lastReload != ResourceInfo.INITIAL_LAST_RELOAD && reloadInterval < (now() - resourceInfo.lastReload))) {
            resourceInfo.loading = true;
            synchronized (cache) {
                // The entry goes into the cache only when a check is started.
                cache.put(url, resourceInfo);
            }
            // start thread for loading
            pool.execute(new ConnectionThread(url, resourceInfo));
        } 
        return resourceInfo;
    }
   
    static long now() {
        return System.currentTimeMillis();
    }
    
    static boolean isTimeout(long start) {
        return now() - start > TIMEOUT;    
    }
    
    /**
     * True when more than timeout milliseconds have passed since start.
     */
    static boolean isTimeout(long start, long timeout) {
        return now() - start > timeout;    
    }
    
    // constants
    public static final String ONLINE = "ONLINE";
    public static final String OFFLINE = "OFFLINE";
    /**
     * Two minutes, in milliseconds.
     */
    public static final int RELOAD_INTERVAL = 2 * 60000;
    /**
     * In milliseconds.
     */
    public static final int TIMEOUT = 1500;
}
