/*
 * Locates configuration and WEB-INF files through one process-wide instance, chosen by whichever
 * entry point runs first. getInstance builds a standalone locator that resolves paths on the file
 * system from system properties. init builds a servlet-container locator and registers each
 * servlet context with its config directory and Wasp location. The container locator searches
 * every registered context and throws when a file turns up in more than one. destroy clears the
 * instance, so the next getInstance or init builds a fresh one.
 */
package com.ixretia.platform.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.wasp.Wasp;

/**
 * Helper providing configuration file locator, either standalone (based on
 * system properties) or J2EE (based on registered servlet contexts).
 */
public abstract class FileLocationHelper {

    private static final Log LOG = LogFactory.getLog(FileLocationHelper.class);

    /**
     * Key read from the parameters map when Wasp itself reports no location.
     */
    private static final String WASP_LOCATION_PROPERTY = "wasp.location";
    /**
     * Standalone mode falls back to DEFAULT_CONFIG_DIRECTORY when this key is absent. Container
     * mode requires it, because createConfigUrlPath dereferences its value.
     */
    final static String CONFIG_DIRECTORY_PROPERTY = "ixretia.platform.config.directory";
    final static String DEFAULT_CONFIG_DIRECTORY = "conf";
    
    /**
     * Private, so the only subclasses are the nested helpers below, which can still call it.
     */
    private FileLocationHelper() {
         // prevent creating of default constructor
    }    

    /**
     * On the first call, creates a standalone helper from System.getProperties. Otherwise it
     * returns whatever instance exists, including a container helper set by init.
     */
    public synchronized static FileLocationHelper getInstance() {
        if (instance == null) {
            instance = new StandaloneFileLocationHelper(System.getProperties());
        }
        return instance;
    }

    /**
     * Read and written only inside the synchronized static methods.
     */
    private static FileLocationHelper instance = null;

    /**
     * Creates the container helper on the first call, then adds a search space for this context.
     * init must run before any getInstance call: if a standalone instance already exists, the cast
     * below throws ClassCastException.
     */
    public synchronized static void init(ServletContext servletContext, Map properties) {
        if (instance == null) {
            instance = new J2eeFileLocationHelper();
        }
        ((J2eeFileLocationHelper) instance).addSpace(servletContext, properties);
    }

    /**
     * Any previously registered servlet contexts are dropped with the instance.
     */
    public synchronized static void destroy() {
        instance = null;
    }

    /**
     * Returns application Wasp location (e.g. /usr/local/ixretia/server4)
     *
     * @return
     */
    public abstract String getWaspLocation();

    /**
     * Returns configuration file located under <Wasp>/conf/<relativePathInConfigDir> (e.g. server.xml)
     *
     * @param relativePathInConfigDir relative path of file under conf directory
     * @return
     */
    public abstract File getConfigFile(String relativePathInConfigDir);

    /**
     * Returns configuration file located under <Wasp>/conf/<relativePathInConfigDir> (e.g. server.xml) as stream
     *
     * @param relativePathInConfigDir relative path of file under conf directory
     * @return
     */
    public abstract InputStream getConfigFileAsStream(String relativePathInConfigDir);

    /**
     * Returns configuration file located under <Wasp>/conf/<relativePathInConfigDir> (e.g. server.xml) as URL
     *
     * @param relativePathInConfigDir relative path of file under conf directory
     * @return
     */
    public abstract URL getConfigFileURL(String relativePathInConfigDir);

    /**
     * Returns file located under <Wasp>/WEB-INF/<relativePathInWebInfDir> (e.g. web.xml) as URL
     *
     * @param relativePathInWebInfDir relative path of file under directory
     * @return
     */
    public abstract URL getWebInfFileURL(String relativePathInWebInfDir);

    /**
     * Returns file located under <Wasp>/WEB-INF/<relativePathInWebInfDir> (e.g. web.xml) as stream
     *
     * @param relativePathInWebInfDir relative path of file under directory
     * @return
     */
    public abstract InputStream getWebInfFileAsStream(String relativePathInWebInfDir);

    /**
     * Returns the Wasp location, or the value of wasp.location property from parameters
     * if Wasp doesn't provide one. A leading "file:" is stripped.
     *
     * @param parameters properties
     * @return value of wasp.location configuration property
     */
    protected String getWaspLocation(Map parameters) {
        // Wasp's own value takes precedence over the parameters map.
        String waspLocation = Wasp.getWaspLocation();
        if (waspLocation == null) {
            waspLocation = (String) parameters.get(WASP_LOCATION_PROPERTY);
        }
        // For example, "file:/opt/wasp" becomes "/opt/wasp".
        if (waspLocation != null && waspLocation.startsWith("file:")) {
            waspLocation = waspLocation.substring("file:".length());
        }
        // A missing location is only logged and null is returned. Callers still build paths from
        // it: new File(null, "WEB-INF") is the relative path "WEB-INF".
        if (waspLocation == null) {
            LOG.error(ApplicationCoreBundle.getStringOfDefaultBundle(
                    "FileLocationHelper.notSetWaspLocation",
                    WASP_LOCATION_PROPERTY));
        }
        return waspLocation;
    }
    
    /**
     * Resolves everything against the local file system; its three locations are fixed in the
     * constructor.
     */
    private static class StandaloneFileLocationHelper extends FileLocationHelper {

        private final File configLocation;
        private final File webInfLocation;
        private final String waspLocation;

        /**
         * waspLocation must be assigned first, because setupConfigLocation and the WEB-INF path
         * both read it through getWaspLocation().
         */
        StandaloneFileLocationHelper(Map parameters) {
            waspLocation = getWaspLocation(parameters);
            configLocation = setupConfigLocation(parameters);
            webInfLocation =  new File(getWaspLocation(), "WEB-INF");
        }

        /**
         * With a Wasp location of "/opt/wasp", the property value "myconf" gives /opt/wasp/myconf,
         * while "/etc/app" is kept as is. A value that is not an existing directory is logged as
         * an error but still used.
         */
        private File setupConfigLocation(Map parameters) {
            File configLocation = null;
            String configLocationString = (String) parameters.get(CONFIG_DIRECTORY_PROPERTY);
            if (configLocationString != null) {
                configLocation = new File(configLocationString);
                if (!configLocation.isAbsolute()) {
                    // a relative path is resolved against the Wasp location
                    configLocation =
                            new File(getWaspLocation(), configLocationString);
                }
                if ((configLocation != null) && (!configLocation.isDirectory())) {
                    LOG.error(ApplicationCoreBundle.getStringOfDefaultBundle(
                            "FileLocationHelper.invalideConfDir",
                            CONFIG_DIRECTORY_PROPERTY));
                }
            }
            // Reached only when the property is absent; falls back to <wasp location>/conf.
            if (configLocation == null) {
                LOG.warn(ApplicationCoreBundle.getStringOfDefaultBundle(
                        "FileLocationHelper.notSetWaspLocation",
                        CONFIG_DIRECTORY_PROPERTY));
                configLocation = new File(getWaspLocation(), DEFAULT_CONFIG_DIRECTORY);
            }
            return configLocation;
        }

        /**
         * Existence is not checked; the File may point nowhere.
         */
        public File getConfigFile(String relativePathInConfigDir) {
            return new File(configLocation, relativePathInConfigDir);
        }

        /**
         * Returns null when the file is missing or cannot be opened. Otherwise the caller owns the
         * stream and must close it.
         */
        public InputStream getConfigFileAsStream(String relativePathInConfigDir) {
            File configFile = getConfigFile(relativePathInConfigDir);
            if (!configFile.exists()) {
                return null;
            }
            try {
                return new FileInputStream(configFile);
            } catch (FileNotFoundException e) {
                // the file may be inaccessible; no runtime exception is thrown in this case
            }
            return null;
        }

        /**
         * Unlike the stream method, this returns a URL even for a file that does not exist.
         */
        public URL getConfigFileURL(String relativePathInConfigDir) {
            try {
                return getConfigFile(relativePathInConfigDir).toURI().toURL();
            } catch (MalformedURLException e) {
                throw new RuntimeException(ApplicationCoreBundle.getString(
                        "FileLocationHelper.incorrectRelativePath",
                        relativePathInConfigDir), e);
            }
        }

        /**
         * A missing file gives null rather than an exception; a returned stream must be closed by
         * the caller.
         */
        public InputStream getWebInfFileAsStream(String relativePathInWebInfDir) {
            try {
                return new FileInputStream(new File(webInfLocation, relativePathInWebInfDir));
            } catch (FileNotFoundException e) {
                return null;
            }
        }

        /**
         * A leading "/" is dropped, so "/web.xml" resolves to <wasp location>/WEB-INF/web.xml.
         */
        public URL getWebInfFileURL(String relativePathInWebInfDir) {
            try {
                if (relativePathInWebInfDir.startsWith("/")) {
                    relativePathInWebInfDir = relativePathInWebInfDir.substring(1);
                }
                return new File(webInfLocation, relativePathInWebInfDir).toURL();
            } catch (MalformedURLException e) {
                return null;
            }
        }

        public String getWaspLocation() {
            return waspLocation;
        }
    }

    /**
     * Keeps one search space per registered servlet context and searches all of them on every
     * lookup. A path found in exactly one space is returned, a path found nowhere gives null, and
     * a path found in two or more spaces throws RuntimeException.
     */
    private static class J2eeFileLocationHelper extends FileLocationHelper {

        /**
         * Kept in registration order; changed only by addSpace, which runs from the synchronized
         * init.
         */
        private List<SearchSpaceHolder> searchSpaces = new ArrayList<SearchSpaceHolder>();

        J2eeFileLocationHelper() {
        }

        /**
         * Contexts are compared with equals. A repeated registration is logged at debug level, and
         * its new parameters are ignored.
         */
        public void addSpace(ServletContext servletContext, Map parameters) {
            boolean addAllowed = true;
            for (SearchSpaceHolder holder : searchSpaces) {
                if (holder.servletContext.equals(servletContext)) {
                    LOG.debug("ServletContext:" + servletContext + " is already registered");
                    addAllowed = false;
                    break;
                }
            }
            if (addAllowed) {
                // The parameters must contain the config directory key; otherwise
                // createConfigUrlPath throws NullPointerException.
                SearchSpaceHolder holder = new SearchSpaceHolder(servletContext, createConfigUrlPath(parameters), getWaspLocation(parameters));
                searchSpaces.add(holder);
                LOG.debug("ServletContext:" + servletContext + "has been registered");
            }
        }

        /**
         * Returns the path of the configuration directory within the servlet context,
         * starting and ending with '/', so that
         * servletContext.getResource(<result of this method> + <relative path of configuration file>)
         * gives the URL of the configuration file.
         *
         * @param properties
         * @return
         */
        private String createConfigUrlPath(Map properties) {
            // For example, "conf\app" becomes "/conf/app/", and "/conf/" stays unchanged.
            String result = (String) properties.get(CONFIG_DIRECTORY_PROPERTY);
            result = result.replace('\\', '/');
            if (!result.startsWith("/")) {
                result = "/" + result;
            }
            if (!result.endsWith("/")) {
                result = result + "/";
            }
            return result;
        }

        /**
         * Inserts "/" only when relativePath does not start with one; the buffer is sized for both
         * parts plus that slash.
         */
        private String prefixWithConfigDir(String relativePath, String configUrlPath) {
            StringBuffer sb = new StringBuffer(configUrlPath.length() + relativePath.length() + 1);
            sb.append(configUrlPath);
            if (!relativePath.startsWith("/")) {
                sb.append("/");
            }
            sb.append(relativePath);
            return sb.toString();
        }

        /**
         * Maps the path through each context's getRealPath. When the container cannot map it
         * (null), the path is taken under the Wasp location instead. The first existing file is
         * kept, a second existing file throws, and null means no space has the file.
         */
        public File getConfigFile(String relativePathInConfigDir) {
            File retVal = null;
            for (SearchSpaceHolder space : searchSpaces) {
                String relativePath = prefixWithConfigDir(relativePathInConfigDir, space.getConfigUrlPath());
                String absolutePath = space.getServletContext().getRealPath(relativePath);
                File file;
                if (absolutePath != null) {
                    file = new File(absolutePath);
                }  else {
                    // otherwise there is no such file in webapp - search in WASP_LOCATION
                    file = new File(getWaspLocation(), relativePath);
                }
                if (file.exists() && retVal == null) {
                    retVal = file;
                    LOG.debug("File:" + relativePathInConfigDir + " found in context:" + space.getServletContext());
                } else if (file.exists() && retVal != null) {
                    throw new RuntimeException("File on the same relative path:" + relativePathInConfigDir + " exists in multiple places.");
                }
            }
            return retVal;
        }

        /**
         * On Windows, "sub\a.xml" becomes "sub/a.xml", the form getResourceAsStream expects.
         */
        public InputStream getConfigFileAsStream(String relativePathInConfigDir) {
            if (File.separatorChar != '/') {
                // use the replace method so that we don't have to worry about regex expressions
                relativePathInConfigDir = relativePathInConfigDir.replace(File.separatorChar, '/');
            }

            InputStream retVal = null;
            for (SearchSpaceHolder space : searchSpaces) {
                InputStream is = space.getServletContext().getResourceAsStream(prefixWithConfigDir(relativePathInConfigDir, space.getConfigUrlPath()));
                // The first stream found is kept open and returned; the caller must close it.
                if (is != null && retVal == null) {
                    retVal = is;
                    LOG.debug("File:" + relativePathInConfigDir + " found in context:" + space.getServletContext());
                } else if (is != null && retVal != null) {
                    // On a duplicate, both open streams are closed before throwing, so none is
                    // left open.
                    try {
                        is.close();
                    } catch (IOException e) {

                    } finally {
                        try {
                            retVal.close();
                        } catch (IOException e) {

                        }
                    }

                    throw new RuntimeException("File on the same relative path:" + relativePathInConfigDir + " exists in multiple places.");
                }
            }
            return retVal;
        }

        /**
         * Looks the path up with getResource in every context, with the same rule: first hit kept,
         * second hit throws. A MalformedURLException is wrapped in a RuntimeException with a
         * localized message.
         */
        public URL getConfigFileURL(String relativePathInConfigDir) {
            URL retVal = null;
            for (SearchSpaceHolder space : searchSpaces) {
                try {
                    URL url = space.getServletContext().getResource(prefixWithConfigDir(relativePathInConfigDir, space.getConfigUrlPath()));
                    if (url != null) {
                        // for a relative path given as directory, rebuild a file URL from its path
                        if (relativePathInConfigDir.charAt(relativePathInConfigDir.length() - 1) == '/') {
                            if (url.getProtocol().equalsIgnoreCase("file")) {
                                String path = url.getPath();
                                File f = new File(path);
                                url = f.toURL();
                            }
                        }
                        if (retVal == null) {
                            retVal = url;
                            LOG.debug("File:" + relativePathInConfigDir + " found in context:" + space.getServletContext());
                        } else {
                            throw new RuntimeException("File on the same relative path:" + relativePathInConfigDir + " exists in multiple places.");
                        }
                    }
                } catch (MalformedURLException e) {
                    throw new RuntimeException(ApplicationCoreBundle.getString("FileLocationHelper.incorrectRelativePath",
                            relativePathInConfigDir), e);
                }
            }
            return retVal;
        }

        public InputStream getWebInfFileAsStream(String relativePathInWebInfDir) {
            InputStream retVal = null;
            for (SearchSpaceHolder space : searchSpaces) {
                // Follows the same first-wins rule, closing both streams on a duplicate. The path
                // is appended right after "/WEB-INF/" with no separator conversion.
                InputStream is = space.getServletContext().getResourceAsStream("/WEB-INF/" + relativePathInWebInfDir);
                if (retVal == null && is != null) {
                    retVal = is;
                    LOG.debug("File:" + relativePathInWebInfDir + " found in context:" + space.getServletContext());
                } else if (retVal != null && is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {

                    } finally {
                        try {
                            retVal.close();
                        } catch (IOException e) {

                        }
                    }
                    throw new RuntimeException("File on the same relative path:" + relativePathInWebInfDir + " exists in multiple places.");
                }
            }
            return retVal;
        }

        public URL getWebInfFileURL(String relativePathInWebInfDir) {
            URL retVal = null;
            for (SearchSpaceHolder space : searchSpaces) {
                try {
                    // These steps reassign the parameter, so only the first pass through the loop
                    // changes it; later spaces see the already normalized path.
                    if (relativePathInWebInfDir.startsWith("/")) {
                        relativePathInWebInfDir = relativePathInWebInfDir.substring(1);
                    }

                    if (File.separatorChar != '/') {
                        // use the replace method so that we don't have to worry about regex expressions
                        relativePathInWebInfDir = relativePathInWebInfDir.replace(File.separatorChar, '/');
                    }

                    URL url = space.getServletContext().getResource("/WEB-INF/" + relativePathInWebInfDir);
                    if (retVal == null && url != null) {
                        retVal = url;
                        LOG.debug("File:" + relativePathInWebInfDir + " found in context:" + space.getServletContext());
                    } else if (retVal != null && url != null) {
                        throw new RuntimeException("File on the same relative path:" + relativePathInWebInfDir + " exists in multiple places.");
                    }
                } catch (MalformedURLException e) {
                    //do nothing
                }
            }
            return retVal;
        }

        /**
         * Returns null when no space is registered. When all spaces share one location, that
         * location is returned, and spaces that differ throw. A null before a value is
         * overwritten: [null, "/a"] gives "/a". A null after a value fails equals: ["/a", null]
         * throws.
         */
        public String getWaspLocation() {
            String waspLocation = null;
            for (SearchSpaceHolder space : searchSpaces) {
                if (waspLocation != null && !waspLocation.equals(space.getWaspLocation())) {
                    throw new RuntimeException("Cannot return WASP location. There are different WASP locations in EAR, connot decide which one returns.");
                } else {
                    waspLocation = space.getWaspLocation();
                }
            }
            return waspLocation;
        }

        /**
         * Holds what addSpace recorded for one context: the context, its normalized config URL
         * path, and the Wasp location taken from that context's parameters.
         */
        private static class SearchSpaceHolder {
            private ServletContext servletContext;
            private String configUrlPath;
            private String waspLocation;

            public SearchSpaceHolder(ServletContext servletContext, String configUrlPath, String waspLocation) {
                this.servletContext = servletContext;
                this.configUrlPath = configUrlPath;
                this.waspLocation = waspLocation;
            }

            public ServletContext getServletContext() {
                return servletContext;
            }

            public void setServletContext(ServletContext servletContext) {
                this.servletContext = servletContext;
            }

            public String getConfigUrlPath() {
                return configUrlPath;
            }

            public void setConfigUrlPath(String configUrlPath) {
                this.configUrlPath = configUrlPath;
            }

            public String getWaspLocation() {
                return waspLocation;
            }

            public void setWaspLocation(String waspLocation) {
                this.waspLocation = waspLocation;
            }
        }
    }
}
