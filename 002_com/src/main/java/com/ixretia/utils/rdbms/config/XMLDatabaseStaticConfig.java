/*
 * Loads the rdbms static configuration from an XML resource on the class path and installs it as
 * the shared DatabaseStaticConfig instance. setUpInstance parses the whole document, copies every
 * handler element into the handler map, and copies every backend element into the backend map
 * under the type of its enclosing database element. Only then does it publish the result, so
 * getInstance returns either no configuration or a complete one.
 */
package com.ixretia.utils.rdbms.config;

import com.ixretia.utils.rdbms.RdbmsCoreException;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * DatabaseStaticConfig read from the class-path resource {@link #RESOURCE}:
 * <pre>
 * &lt;databaseStaticConfig&gt;
 *   &lt;handler name="interface" class="implementation"/&gt;
 *   &lt;database type="mssql"&gt;
 *     &lt;backend interface="interface" class="implementation"/&gt;
 *   &lt;/database&gt;
 * &lt;/databaseStaticConfig&gt;
 * </pre>
 */
public class XMLDatabaseStaticConfig extends DatabaseStaticConfig {

    public static final String RESOURCE = "/com/ixretia/utils/rdbms/config/databaseStaticConfig.xml";

    /**
     * Reads the resource and installs the configuration, unless one is installed already.
     */
    public static synchronized void setUpInstance() throws RdbmsCoreException {
        // A configuration installed earlier by any setter wins, and the resource is then not read
        // at all.
        if (getInstance() != null) {
            return;
        }
        XMLDatabaseStaticConfig config = new XMLDatabaseStaticConfig();
        InputStream in = XMLDatabaseStaticConfig.class.getResourceAsStream(RESOURCE);
        if (in == null) {
            throw new RdbmsCoreException("Resource not found: " + RESOURCE);
        }
        // Any parse failure, such as a malformed document, becomes an RdbmsCoreException before
        // setInstance runs, so no instance is installed and a later call reads the resource again.
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
            NodeList handlers = document.getElementsByTagName("handler");
            for (int i = 0; i < handlers.getLength(); i++) {
                Element handler = (Element) handlers.item(i);
                config.addHandler(handler.getAttribute("name"), handler.getAttribute("class"));
            }
            NodeList databases = document.getElementsByTagName("database");
            for (int i = 0; i < databases.getLength(); i++) {
                Element database = (Element) databases.item(i);
                NodeList backends = database.getElementsByTagName("backend");
                for (int j = 0; j < backends.getLength(); j++) {
                    Element backend = (Element) backends.item(j);
                    config.addBackend(database.getAttribute("type"), backend.getAttribute("interface"),
                            backend.getAttribute("class"));
                }
            }
            in.close();
        } catch (Exception e) {
            throw new RdbmsCoreException("Cannot read " + RESOURCE, e);
        }
        setInstance(config);
    }
}
