/*
 * Loads query text from classpath resources, looking each name up relative to a class called
 * Provider in the 'sql' subpackage of this package. The text is read line by line and joined with
 * '\n'. A missing name or missing resource raises RepositoryException, and a missing Provider
 * class fails construction.
 */
package com.ixretia.platform.rdbms.runtime.query.provider;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.platform.ClientExceptionCodes;

public class QueryProviderResource extends QueryProviderImpl {

    private static Log log = LogFactory.getLog(QueryProviderResource.class);

    protected final Class c;

    /**
     * Construction throws RuntimeException when the Provider class cannot be loaded.
     */
    public QueryProviderResource() {
        // loads the class whose resources hold the queries
        c = new ProviderCreator().instantiate();
    }

    /**
     * A null name gives INTERNAL_SERVER_ERROR. A missing resource or a read failure gives
     * REPOSITORY_API_ERROR.
     */
    public String getQuery(String queryName) throws RepositoryException {
        if (queryName == null) {
            throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.query.provider.QueryProviderResource.queryNameMustNotNull"));
        }
        try {
            // Class.getResourceAsStream resolves a relative name against the Provider class's
            // package, and a name starting with '/' from the classpath root.
            InputStream is = c.getResourceAsStream(queryName);
            if (is == null) {
                throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.query.provider.QueryProviderResource.queryNotFound", queryName));
            } else {
                return parseInputStreamToString(is);
            }
        } catch (IOException e) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, e);
        }
    }

    protected static String parseInputStreamToString(InputStream is) throws IOException {
        StringBuffer sb = new StringBuffer();
        BufferedReader d = null;
        try {
            // Decodes bytes with the platform default charset.
            d = new BufferedReader(new InputStreamReader(is));
            String line = null;
            while ((line=d.readLine()) != null) {
                // Every line, including the last, ends with '\n', whatever line separator the
                // resource used.
                sb.append(line + "\n");
            }
        } finally {
            try {
                // A failure while closing is only logged, so the text already read is still
                // returned.
                if (d != null) {
                    d.close();
                }
            } catch(Exception ex) {
                log.warn(RdbmsBundle.getStringOfDefaultBundle("com.ixretia.platform.rdbms.runtime.query.provider.QueryProviderResource.cannotCloseStream"), ex);
            }
        }
        return sb.toString();
    }

    protected final class ProviderCreator {
        /**
         * The inner class shares this package, so for ...query.provider the loaded class is
         * ...query.provider.sql.Provider.
         */
        String packageName = getClass().getPackage().getName();
        String queryPath = "sql";
        String queryProvider = "Provider";

        public Class instantiate() {
            try {
                return Class.forName(packageName + "." + queryPath + "." + queryProvider);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
