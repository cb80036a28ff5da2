/* Stand-in for the web-services runtime's com.ixretia.wasp.WaspImpl (outside code): the booted runtime; it keeps the
 * runtime location ("wasp.location" of the boot arguments, else of the system properties, else the temp directory). */
package com.ixretia.wasp;

import java.util.Map;

import org.idoox.wasp.WaspInternalException;

public class WaspImpl {
    private String waspLocation;

    public WaspImpl() {
    }

    public void boot(Map initialArguments, ClassLoader ifaceClassLoader, ClassLoader implClassLoader) throws WaspInternalException {
        String location = (String) initialArguments.get("wasp.location");
        waspLocation = location != null ? location : System.getProperty("wasp.location", System.getProperty("java.io.tmpdir"));
    }

    public void shutdown() {
        waspLocation = null;
    }

    public String getWaspLocation() {
        return waspLocation;
    }
}
