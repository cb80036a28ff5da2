/*
 * Provides a client-side HTTP transport that builds one pooled Commons HttpClient from
 * configuration and hands out a new connection object per request. Settings are gathered into a
 * Config, either directly or from a Configurable combined with system properties. load turns that
 * Config into a multithreaded connection manager plus client parameters, and newConnection passes
 * the shared client and the same Config to each ApacheClientConnection, so load must run before
 * the first newConnection. destroy shuts the pool down and clears the client, which lets a later
 * load build a fresh one. The other Transport methods do nothing or return null, false or a fixed
 * type value.
 */
package com.hp.ixretia.ssj.transport.http;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.params.HttpClientParams;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.idoox.config.Configurable;
import org.idoox.transport.Transport;
import org.idoox.transport.TransportMethod;
import org.idoox.transport.TransportStartException;
import org.idoox.transport.URI;
import org.idoox.transport.client.ClientConnection;
import org.idoox.transport.client.Endpoint;
import org.idoox.transport.server.ConnectionHandler;
import org.ixretia.wasp.Version;

/**
 * HTTP client implementation based on Apache Commons HttpClient
 */
public class ApacheClient implements Transport {

    /**
     * Builds the set reported by getMethods, holding POST, GET, PUT and DELETE; wrapping it as
     * unmodifiable keeps callers from changing the one static instance shared by every
     * ApacheClient.
     */
    private static Set createSetOfSupportedMethods() {
        Set hashSet = new HashSet(7);
        hashSet.add(TransportMethod.POST);
        hashSet.add(TransportMethod.GET);
        hashSet.add(TransportMethod.PUT);
        hashSet.add(TransportMethod.DELETE);
        hashSet = Collections.unmodifiableSet(hashSet);
        return hashSet;
    }

    private static final Set methods = createSetOfSupportedMethods();

    /**
     * Both stay null until load runs; newConnection reads them, so calling it before load passes a
     * null client and a null config to the connection.
     */
    protected Config config = null;
    protected HttpClient client = null;

    /**
     * Plain settings holder read by load and by each connection: defaultTimeout goes to
     * setSoTimeout, the two limits size the connection pool, chunkSize is the initial request
     * buffer capacity and its size threshold, and a null requestChunking means no configured
     * choice.
     */
    public static class Config {
        public int defaultTimeout = 20000;
        public Boolean requestChunking = null;

        public String proxyHost = null;
        public int proxyPort = 80;

        public Map<String, Object> clientProperties = new HashMap<String, Object>();

        public int maxTotalConnections = 100;
        public int maxConnectionsPerHost = 100;

        public int chunkSize = 16 * 1024;

        /**
         * An explicit FALSE in the config always wins; otherwise the per-call property
         * "http.request.chunking" overrides the config. Example: config null with property "true"
         * gives true, config TRUE with property "false" gives false, config TRUE with no property
         * gives true.
         */
        public boolean isRequestChunking(Map properties) {
            if (Boolean.FALSE.equals(requestChunking)) return false;
            boolean requestChunking = this.requestChunking != null && this.requestChunking.booleanValue();
            if (properties != null) {
                String value = (String)properties.get("http.request.chunking");
                if (value != null) {
                    requestChunking = Boolean.valueOf(value).booleanValue();
                }
            }
            return requestChunking;
        }

        public Config() {
            
        }
        
        /**
         * Each value starts from the field default, may be replaced by a system property, and then
         * by the configuration; the proxy host is the exception, where the system property wins.
         */
        public Config(Configurable configurable) {
            this();
            ApacheClientConfigIface config = (ApacheClientConfigIface)configurable.narrow(ApacheClientConfigIface.class);            
            
            // A getter that throws leaves the default of 20000 in place; requestChunking below is
            // handled the same way.
            try {
                defaultTimeout = config.getDefaultTimeout();                
            } catch (Exception e) {}
            
            try {
                requestChunking = config.getRequestChunking();                
            } catch (Exception e) {}
            
            if (config.getChunkSize() != null) {            
                chunkSize = config.getChunkSize().intValue();
            }

            // The JVM-wide http.proxyHost takes precedence, and the configured host is used only
            // when that property is absent.
            String proxyHost = System.getProperty("http.proxyHost");
            if (proxyHost == null) {
                proxyHost = config.getProxyHost();
            }
            this.proxyHost = proxyHost;

            // Port 80 unless the http.proxyPort system property is set; a configured port replaces
            // it only when greater than zero, so 0 or a negative value keeps the system or default
            // port.
            int proxyPort = Integer.getInteger("http.proxyPort", 80).intValue();

            try {
                int cfgProxyPort = config.getProxyPort();
                if (cfgProxyPort > 0) proxyPort = cfgProxyPort;
            } catch (Exception e) {}

            this.proxyPort = proxyPort;
            
            // Example: with -Dhttp.connection-manager.max-per-host=20 and no configured value the
            // limit is 20; a configured 50 overrides it to 50.
            maxConnectionsPerHost = Integer.getInteger("http.connection-manager.max-per-host", 
                                                        maxConnectionsPerHost).intValue();
            if (config.getMaxConnectionsPerHost() != null) {
                maxConnectionsPerHost = config.getMaxConnectionsPerHost().intValue();
            }

            maxTotalConnections = Integer.getInteger("http.connection-manager.max-total", 
                                                        maxTotalConnections).intValue();
            if (config.getMaxTotalConnections() != null) {
                maxTotalConnections = config.getMaxTotalConnections().intValue();
            }

            // Null entries and entries without a key are skipped. The first non-null typed value
            // is taken, in the order string, int, boolean, long; an entry with all four null is
            // dropped, and a repeated key keeps the last value.
            ApacheClientConfigIface.Prop[] props = config.getClientProperty();
            for (int i=0; props != null && i < props.length; i++) {
                if ((props[i] == null) || (props[i].getKey() == null)) continue;
                String key = props[i].getKey();
                Object value = props[i].getStringValue();
                if (value == null) value = props[i].getIntValue();
                if (value == null) value = props[i].getBooleanValue();
                if (value == null) value = props[i].getLongValue();
                if (value != null) clientProperties.put(key, value);
            }
        }
    }

    public void load(Configurable cfg) {
        load(new Config(cfg));
    }

    /**
     * Only the first call takes effect while a client exists; later calls, including ones with a
     * different Config, are ignored until destroy clears the client.
     */
    public void load(Config config) {
        if (client == null) {
            this.config = config;

            //this is a Commons HTTP client connection pool
            MultiThreadedHttpConnectionManager connectionManager = new MultiThreadedHttpConnectionManager();
            connectionManager.getParams().setDefaultMaxConnectionsPerHost(config.maxConnectionsPerHost);
            connectionManager.getParams().setMaxTotalConnections(config.maxTotalConnections);

            HttpClientParams params = new HttpClientParams();

            Iterator iterator = config.clientProperties.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                params.setParameter((String)entry.getKey(), entry.getValue());
            }

            // Applied after the client properties, so it replaces any socket timeout given among
            // them.
            params.setSoTimeout(config.defaultTimeout);
            
        	// Precedence: 
            // 1. http.useragent set in client properties 
            // 2. set http.useragent to Wasp version
        	if(params.getParameter(HttpMethodParams.USER_AGENT) == null) {
        		params.setParameter(HttpMethodParams.USER_AGENT, Version.getVersion());
        	}

            // The client shares the pooled manager, which lets concurrent connections reuse
            // sockets within the configured limits.
            client = new HttpClient(params, connectionManager);
        }
    }

    /**
     * Shuts down every pooled connection and resets client, so a following load can build a new
     * client from a new Config.
     */
    public void destroy() {
    	if (client != null) {
    		((MultiThreadedHttpConnectionManager)client.getHttpConnectionManager()).shutdown();
    		client = null;
    	}
    }

    public void start(URI endpoint) throws TransportStartException {}

    public boolean isStarted() {
        return false;
    }

    public ConnectionHandler setHandler(ConnectionHandler handler) {
        return null;
    }

    public String getLocalPath(URI endpoint) {
        return null;
    }

    public Endpoint[] getAbsolutePath(String path) throws MalformedURLException {
        return null;
    }

    public void stop() {
    }

    public int getType() {
        return 2;
    }

    public Set getMethods() {
        return methods;
    }

    /**
     * Each call creates a separate connection object that shares the pooled client and the Config
     * captured by load.
     */
    public ClientConnection newConnection(URI uri, TransportMethod method, Map properties) throws IOException {
        return new ApacheClientConnection(client, uri, method, properties, config);
    }

}
