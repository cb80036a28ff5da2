/* Stand-in for the web-services runtime's org.idoox.transport.URI (outside code): a request URI with its decoded
 * query parameters; toExternalForm() keeps the query string. */
package org.idoox.transport;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class URI {
    protected String scheme;
    protected String userInfo;
    protected String host;
    protected int port = -1;
    protected String path = "";
    protected String query;
    protected Map<String, String[]> parameters = new LinkedHashMap<String, String[]>();

    protected URI() {
    }

    public String getScheme() {
        return scheme;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getPath() {
        return path;
    }

    public String getQuery() {
        return query;
    }

    /** First value of the parameter, or null. */
    public String getParameter(String name) {
        String[] values = parameters.get(name);
        return values == null || values.length == 0 ? null : values[0];
    }

    public Set getParameterNames() {
        return parameters.keySet();
    }

    public String toExternalForm() {
        StringBuilder sb = new StringBuilder();
        sb.append(scheme).append("://").append(host);
        if (port != -1) {
            sb.append(':').append(port);
        }
        sb.append(path);
        if (query != null && query.length() > 0) {
            sb.append('?').append(query);
        }
        return sb.toString();
    }

    public String toString() {
        return toExternalForm();
    }

    /** Parses name=value pairs of a query string (URL-decoded as UTF-8) into the parameters. */
    protected void parseQuery(String query) {
        if (query == null) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            String[] old = parameters.get(name);
            String[] values;
            if (old == null) {
                values = new String[] {value};
            } else {
                values = new String[old.length + 1];
                System.arraycopy(old, 0, values, 0, old.length);
                values[old.length] = value;
            }
            parameters.put(name, values);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }
}
