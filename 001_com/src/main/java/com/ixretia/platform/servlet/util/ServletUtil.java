package com.ixretia.platform.servlet.util;

import com.ixretia.platform.utils.ApplicationCoreBundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.ServletContext;

/**
 * Util class for  Servlet.
 * @see javax.servlet.Servlet
 */
public final class ServletUtil {

    public static final String CONTEXT_TEMP_DIR_PROPERTY = "javax.servlet.context.tempdir";

    public static final String IO_TEMP_DIR_PROPERTY = "java.io.tmpdir";

    public static final String WASP_LOCATION_PROPERTY = "wasp.location";

    public static final String WASP_CONFIG_INCLUDE_PROPERTY = "wasp.config.include";

    /**
     * Empty Constructor
     */
    private ServletUtil() {
    }

    /**
     * Extracts files from WAR file to tempdir
     *
     * @param ctx Servlet context to be used to obtain the files.
     * @param dir Tempdir to used to extract files to.
     * @param files Set of files to extract.
     */
    public static final void extractFilesToTempDir(ServletContext ctx, File dir, Set files) {
        // The log subdirectory is created even when the file set is empty; mkdir does nothing if
        // it already exists.
        new File(dir, "log").mkdir();

        File newDir = null;
        for (Iterator fileIterator = files.iterator(); fileIterator.hasNext(); ) {
            newDir = dir;
            String file = (String)fileIterator.next();
            // Both forward and back slashes split the resource path, so "/WEB-INF/conf/a.xml"
            // becomes WEB-INF, conf and a.xml under dir.
            StringTokenizer st = new StringTokenizer(file, "/\\", false);
            while (st.hasMoreTokens()) {
                String fileOrDir = st.nextToken();
                // Every token but the last is a directory level; the last one names the file to
                // write.
                if (st.hasMoreTokens()) {
                    newDir = new File(newDir, fileOrDir);
                    newDir.mkdir();
                } else {
                    File newFile = new File(newDir, fileOrDir);
                    try {
                        // Only a file that did not exist yet is written, so files already in the
                        // temp dir are kept as they are.
                        if (newFile.createNewFile()) {
                            InputStream in = ctx.getResourceAsStream(file);
                            try {
                                OutputStream out = new FileOutputStream(newFile);
                                try {
                                    copyStream(in, out);
                                    out.flush();
                                } finally {
                                    out.close();
                                }
                            } finally {
                                in.close();
                            }
                        }
                    } catch (IOException e) {
                        // An I/O failure on one file is logged and the loop goes on with the next
                        // file.
                        ctx.log(ApplicationCoreBundle.getString("ServletUtil.unableExtractFile", file));
                    }
                }
            }
        }
    }

    /**
     * Copies from input file to output file.
     * @param in Input file.
     * @param out Output file.
     * @throws IOException Exception.
     */
    private static final void copyStream(InputStream in, OutputStream out)
            throws IOException {
        int BUFFER_SIZE = 2048;
        byte[] buffer = new byte[BUFFER_SIZE];
        int countOfReadBytes = 0;

        // Copying goes on until read() reports the end of the stream.
        while (countOfReadBytes != -1) {
            countOfReadBytes = in.read(buffer, 0, BUFFER_SIZE);
            if (countOfReadBytes != -1) {
                out.write(buffer, 0, countOfReadBytes);
            }
        }
    }

    /**
     * Processes Context Parameters
     * @param ctx ServletContext
     * @return Map
     */
    public static final Map processContextParams(ServletContext ctx) {
        Map configParams = new HashMap();

        String key = null;
        String value = null;
        String contextValue;

        // process values passed from web.xml
        Enumeration paramNames = ctx.getInitParameterNames();
        while (paramNames.hasMoreElements()) {
            key = (String) paramNames.nextElement();

            // System property (e.g., wasp.location) has preference over web.xml
            value = System.getProperty(key);

            // ... unless it's javax.xml.transform.TransformerFactory
            contextValue = ctx.getInitParameter(key);
            // A system property overrides the init parameter, except for
            // javax.xml.transform.TransformerFactory, where a non-null init parameter wins.
            if (value == null || contextValue != null && "javax.xml.transform.TransformerFactory".equals(key)) {
                value = contextValue;
            }

            // check wasp.servlet.mapping parameter for validity
            if (key.equals("wasp.servlet.mapping")) {
                // The mapping must start with a single slash and must not end with one, e.g.
                // "/wasp" passes, while "wasp", "//wasp" and "/wasp/" throw.
                if (!value.startsWith("/")) {
                    throw new RuntimeException(ApplicationCoreBundle.getString("ServletUtil.notStartWithSlash"));
                }
                if (value.startsWith("//")) {
                    throw new RuntimeException(ApplicationCoreBundle.getString("ServletUtil.startWithDoubleSlash"));
                }
                if (value.endsWith("/")) {
                    throw new RuntimeException(ApplicationCoreBundle.getString("ServletUtil.endWithSlash"));
                }
            }

            configParams.put(key, value);
        }

        // Add also values from System.getProperties() to values
        // obtained from context initialization parameters.
        // If a property is in both collections, the one from system
        // properties needs to be used.
        Enumeration propertyKeys = System.getProperties().keys();
        while (propertyKeys.hasMoreElements()) {
            key = (String) propertyKeys.nextElement();
            value = System.getProperty(key);
            // Keys taken from init parameters already hold the system value where one exists, so
            // only new keys are added here.
            if (!configParams.containsKey(key)) {
                configParams.put(key, value);
            }
        }

        // get wasp.location parameter (from web.xml or system properties)
        String waspLocation = (String) configParams.get(WASP_LOCATION_PROPERTY);

        // if there is no wasp.location in context parameters
        // we assume that it wasn't set in web.xml
        if (waspLocation == null) {
            // get temp dir (work dir or the appropriate dir)
            File servletTempDir = getTempDir(ctx);

            // extract config directories (read-only location)
            // if expanding the war file is disabled
            if (ctx.getRealPath("/") == null) {
                // With no real path the WAR is not expanded, so the conf trees are copied out to
                // the temp dir first.
                Set filesToExtract = getFilesToExtract(ctx, new String[] {"/WEB-INF/conf", "/WEB-INF/ui/conf"});
                extractFilesToTempDir(ctx, servletTempDir, filesToExtract);
            }

            // canonical path it is (if available)
            try {
                // The canonical path is preferred; the absolute path is the fallback if resolving
                // fails.
                waspLocation = servletTempDir.getCanonicalPath();
            } catch (IOException ignore) {
                waspLocation = servletTempDir.getAbsolutePath();
            }

            // wasp.location is set - we assume that configuration
            // of wasp components can be found there.
            configParams.put(WASP_LOCATION_PROPERTY, waspLocation);
        }

        // evaluate subst: ${wasp.location}
        evaluate(configParams);

        // convert wasp.config.include to absolute values
        String waspConfigInclude = (String) configParams.get(WASP_CONFIG_INCLUDE_PROPERTY);
        // Each comma-separated entry is made absolute; a relative "conf/x.xml" becomes
        // waspLocation + separator + "conf/x.xml".
        if (waspConfigInclude != null) {
            StringTokenizer tokenizer = new StringTokenizer(waspConfigInclude, ",");
            StringBuffer buffer = new StringBuffer();
            boolean outputComma = false;
            while (tokenizer.hasMoreTokens()) {
                String include = tokenizer.nextToken();
                File file = new File(include);
                if (!file.isAbsolute()) {
                    // append wasp.location to relative tokens
                    include = waspLocation + File.separator + include;
                    file = new File(include);
                }
                if (outputComma) {
                    buffer.append(",");
                } else {
                    outputComma = true;
                }
                buffer.append(file.getAbsolutePath());
            }

            // This runs after evaluate, so entries that began with ${wasp.location} have already
            // been expanded.
            configParams.put(WASP_CONFIG_INCLUDE_PROPERTY, buffer.toString());
        }

        // honour the ixretia.repository.config.location attribute
        String repositoryConfig = (String) configParams.get("ixretia.repository.config.location");
        // A location that does not exist as given is resolved against the temp dir instead.
        if (repositoryConfig != null && !(new File(repositoryConfig).exists())) {
            File configFile = new File(getTempDir(ctx), repositoryConfig);
            String configFileAbs = null;
            try {
                configFileAbs = configFile.getCanonicalPath();
            } catch (IOException ignore) {
                configFileAbs = configFile.getAbsolutePath();
            }

            configParams.put("ixretia.repository.config.location", configFileAbs);
        }

        return configParams;
    }

    /**
     * Process parameters and evaluate ${wasp.location}
     *
     * @param configParams Configuration parameters. Will be modified by methos.
     * @return Configuration paramters with ${wasp.location} evaluated.
     */
    private static final Map evaluate(Map configParams) {
        // This must run after wasp.location is stored in the map, or the prefix would be replaced
        // by "null".
        String waspLocation = (String) configParams.get(WASP_LOCATION_PROPERTY);
        final String replaceString = "${wasp.location}";

        Iterator keyIterator = configParams.keySet().iterator();
        while (keyIterator.hasNext()) {
            final String key = (String) keyIterator.next();
            final String val = (String) configParams.get(key);
            // Only a leading ${wasp.location} is replaced; "${wasp.location}/conf" becomes
            // waspLocation + "/conf". Values replaced here are overwritten for existing keys only,
            // so iteration is not disturbed.
            if (val.startsWith(replaceString)) {
                configParams.put(key, waspLocation + val.substring(replaceString.length()));
            }
        }

        return configParams;
    }

    /**
     * Return files to extract
     *
     * @param ctx ServletContext
     * @param dirs String[]
     * @return Set files to extract
     */
    public static final Set getFilesToExtract(ServletContext ctx, String[] dirs) {
        Set returnValue = new HashSet();

        for (int i = 0; i < dirs.length; i++) {
            // Null or empty entries are skipped.
            if (dirs[i] == null || dirs[i].equals("")) {
                continue;
            }
            Set resourcePaths = ctx.getResourcePaths(dirs[i]);
            if (resourcePaths == null) {
                continue;
            } else {
                for (Iterator j = resourcePaths.iterator(); j.hasNext();) {
                    String resource = (String) j.next();
                    if (resource.endsWith("/") || resource.endsWith("\\")) {
                        // A listing that contains the directory itself is skipped, which prevents
                        // endless recursion.
                        if (resource.equals(dirs[i])) {
                            continue;
                        }
                        getFilesToExtract(returnValue, ctx, resource);
                    } else {
                        returnValue.add(resource);
                    }
                }
            }
        }

        return returnValue;
    }

    /**
     * Returns files to extract
     *
     * @param returnValue Set
     * @param ctx ServletContext
     * @param dir String
     */
    private static final void getFilesToExtract(Set returnValue, ServletContext ctx, String dir) {
        // Recursive helper: it adds every file below dir to returnValue.
        Set resourcePaths = ctx.getResourcePaths(dir);
        if (resourcePaths == null) {
            return;
        } else {
            for (Iterator j = resourcePaths.iterator(); j.hasNext();) {
                String resource = (String) j.next();
                if (resource.endsWith("/") || resource.endsWith("\\")) {
                    if (resource.equals(dir)) {
                        continue;
                    }
                    getFilesToExtract(returnValue, ctx, resource);
                } else {
                    returnValue.add(resource);
                }
            }
        }
    }

    /**
     * Returns a place where to extract files: the real path of the web
     * application, the servlet context temp dir or java.io.tmpdir,
     * whichever exists first.
     *
     * @param ctx Servlet Context
     * @return the directory File
     */
    public static final File getTempDir(ServletContext ctx) {
        File retVal = null;

        // The order of preference is the real path, then the container temp dir attribute, then
        // java.io.tmpdir.
        String realPath = ctx.getRealPath("/");
        if (realPath != null) {
            retVal = new File(realPath);
            if (retVal != null && retVal.exists()) {
                return retVal;
            }

            retVal = (File) ctx.getAttribute(CONTEXT_TEMP_DIR_PROPERTY);
            if (retVal != null && retVal.exists()) {
                return retVal;
            }

            String sysPropVal = System.getProperty(IO_TEMP_DIR_PROPERTY);
            if (sysPropVal != null && !sysPropVal.trim().equals("")) {
                retVal = new File(sysPropVal);
                if (retVal != null && retVal.exists()) {
                    return retVal;
                } else {
                    // A set but missing java.io.tmpdir throws an exception, while an unset or
                    // blank one falls through to return null.
                    throw new RuntimeException(ApplicationCoreBundle.getString("ServletUtil.unableGettingTempDir"));
                }
            }
        } else {
            retVal = (File) ctx.getAttribute(CONTEXT_TEMP_DIR_PROPERTY);
            if (retVal != null && retVal.exists()) {
                return retVal;
            }

            String sysPropVal = System.getProperty(IO_TEMP_DIR_PROPERTY);
            if (sysPropVal != null && !sysPropVal.trim().equals("")) {
                retVal = new File(sysPropVal);
                if (retVal != null && retVal.exists()) {
                    return retVal;
                } else {
                    throw new RuntimeException(ApplicationCoreBundle.getString("ServletUtil.unableGettingTempDir"));
                }
            }
        }
        // Callers can receive null when none of the sources is available.
        return null;
    }

    /**
     * Returns the real host name
     *
     * @return the hostname
     */
    public static final String getRealHostName() {
        try {
            return InetAddress.getLocalHost().getHostName().trim();
        } catch (Throwable ignore) {
            // Any failure to resolve the host name, including errors, yields "localhost".
            return "localhost";
        }
    }

}
