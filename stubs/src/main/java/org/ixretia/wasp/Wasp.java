/* Stand-in for the web-services runtime's org.ixretia.wasp.Wasp (outside code): boots and shuts down the runtime
 * (an implementation class named by "wasp.impl.class", default WaspImpl) and tells where it lives. */
package org.ixretia.wasp;

import java.util.HashMap;
import java.util.Map;

import org.idoox.wasp.WaspInternalException;

import com.ixretia.wasp.WaspImpl;

public final class Wasp {
    private static WaspImpl impl;

    private Wasp() {
    }

    public static void init() throws WaspInternalException {
        init(new HashMap<String, String>());
    }

    /** Arguments given as "name=value" strings. */
    public static void init(String[] args) throws WaspInternalException {
        Map<String, String> map = new HashMap<String, String>();
        if (args != null) {
            for (String arg : args) {
                int eq = arg.indexOf('=');
                map.put(eq < 0 ? arg : arg.substring(0, eq), eq < 0 ? "" : arg.substring(eq + 1));
            }
        }
        init(map);
    }

    public static synchronized void init(Map<String, String> arguments) throws WaspInternalException {
        if (impl != null) {
            return;
        }
        String implClass = arguments.get("wasp.impl.class");
        WaspImpl waspImpl;
        try {
            waspImpl = implClass == null ? new WaspImpl()
                    : (WaspImpl) Class.forName(implClass, true, Thread.currentThread().getContextClassLoader() != null
                            ? Thread.currentThread().getContextClassLoader() : Wasp.class.getClassLoader())
                            .getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new WaspInternalException("Cannot create " + implClass, e);
        }
        ClassLoader loader = Wasp.class.getClassLoader();
        waspImpl.boot(new HashMap<String, String>(arguments), loader, loader);
        impl = waspImpl;
    }

    public static synchronized void destroy() {
        if (impl != null) {
            impl.shutdown();
            impl = null;
        }
    }

    /** Directory of the booted runtime, or null when it is not booted. */
    public static synchronized String getWaspLocation() {
        return impl == null ? null : impl.getWaspLocation();
    }
}
