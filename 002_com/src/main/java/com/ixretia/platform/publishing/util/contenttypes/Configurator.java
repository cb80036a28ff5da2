package com.ixretia.platform.publishing.util.contenttypes;

import com.ixretia.configuration.ConfigHelper;
import com.ixretia.context.ApplicationContextHelper;
import com.ixretia.platform.publishing.util.UrlReader;

/**
 * Helper for driving content type of imported WSDL resources
 */
public class Configurator {
    /** name of config bundle with content type mappings */
    public static final String CONFIG_NAME = "platform.contenttypes";

    private static final String CT_NO_EXTENSION = "text/plain";
    private static final String CT_DEFAULT = "application/binary";

    /** Get content type based on document extension as String according to configuration*/
    public static String getContenttype(String extension) {
        // Null, empty and a bare dot all count as having no extension and get plain text without
        // touching the configuration.
        if (extension == null || "".equals(extension) || ".".equals(extension))
            return CT_NO_EXTENSION;

        ConfigHelper configHelper = (ConfigHelper) ApplicationContextHelper.getBean("configHelper");
        // The key is the bundle name with the extension appended directly, so the extension is
        // expected to carry its own leading dot, e.g. ".wsdl" gives "platform.contenttypes.wsdl".
        String ext = configHelper.getTextProperty(CONFIG_NAME + extension);
        // An extension with no configured mapping falls back to the binary default rather than
        // null.
        if (ext == null) {
            ext = CT_DEFAULT;
        }

        return ext;
    }

    /** Get content type based on document url as String according to configuration*/
    public static String getContenttypeFromUrl(String url) {
        // Unlike getContenttype, a missing URL yields null instead of a content type.
        if (url == null || "".equals(url))
            return null;

        String extension = UrlReader.extractExtension(url);

        return getContenttype(extension);
    }
}
