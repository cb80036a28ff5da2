/* Stand-in for the registry client's org.ixretia.uddi.ResourceBundle (outside code): its messages, formatted with their arguments. */
package org.ixretia.uddi;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public final class ResourceBundle {

    private static final Map<String, String> MESSAGES = new HashMap<String, String>();

    static {
        MESSAGES.put("EXC_IsNull_P1", "{0} must not be null.");
    }

    private ResourceBundle() {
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
