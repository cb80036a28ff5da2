/* Stand-in for the web-services runtime's com.idoox.wasp.Constants (outside code). */
package com.idoox.wasp;

public interface Constants {
    String UTF_8 = "UTF-8";
}
