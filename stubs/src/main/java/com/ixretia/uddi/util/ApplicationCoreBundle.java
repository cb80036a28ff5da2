/* Stand-in for the registry's com.ixretia.uddi.util.ApplicationCoreBundle (outside code): its messages, formatted with their arguments. */
package com.ixretia.uddi.util;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public final class ApplicationCoreBundle {

    private static final Map<String, String> MESSAGES = new HashMap<String, String>();

    static {
        MESSAGES.put("ERROR_11010_CantSendEmail_P1", "Cannot send e-mail: {0}");
    }

    private ApplicationCoreBundle() {
    }

    /**
     * Returns the message of the key with the arguments filled in; an unknown key is returned with
     * its arguments appended.
     */
    public static String getString(String key, Object... args) {
        String pattern = MESSAGES.get(key);
        if (pattern == null) {
            StringBuilder sb = new StringBuilder(key);
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
            return sb.toString();
        }
        return MessageFormat.format(pattern, args);
    }
}
