package com.hp.ixretia.lang;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * String helpers.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * @return the class name and every field of the object, for toString()
     */
    public static String createToString(Object object) {
        // Static and transient fields are left out, as reflectionToString does by default.
        return ToStringBuilder.reflectionToString(object);
    }
}
