/* Stand-in for the web-services runtime's org.idoox.config.Configurator (outside code): named configuration beans
 * (name:type) held as properties; typed views answer a getter getX/isX with the property "x" converted to its return
 * type, and throw IllegalStateException when the property is not set. */
package org.idoox.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public final class Configurator {
    private static final Map<String, Configurable> CONFIGURABLES = new HashMap<String, Configurable>();

    private Configurator() {
    }

    /** The configuration registered under name and type, or null. */
    public static synchronized Configurable getConfigurable(String name, String type) {
        return CONFIGURABLES.get(type + ":" + name);
    }

    public static synchronized void setConfigurable(String name, String type, Configurable configurable) {
        CONFIGURABLES.put(type + ":" + name, configurable);
    }

    /** A configuration answering from conf and, for what conf lacks, from defaults. */
    public static Configurable setDefaultsOnConfigurable(final Configurable conf, final Configurable defaults) {
        Map<String, Object> merged = new HashMap<String, Object>();
        if (defaults instanceof PropertiesConfigurable) {
            merged.putAll(((PropertiesConfigurable) defaults).properties);
        }
        if (conf instanceof PropertiesConfigurable) {
            merged.putAll(((PropertiesConfigurable) conf).properties);
        } else if (conf != null) {
            return conf;
        }
        return new PropertiesConfigurable(merged);
    }

    /** A configuration over a property map. */
    public static class PropertiesConfigurable implements Configurable {
        final Map<String, Object> properties;

        public PropertiesConfigurable(Map<String, Object> properties) {
            this.properties = properties;
        }

        public Object narrow(Class iface) {
            return Proxy.newProxyInstance(iface.getClassLoader(), new Class[] {iface}, new InvocationHandler() {
                public Object invoke(Object proxy, Method method, Object[] args) {
                    String name = method.getName();
                    String prop = name.startsWith("get") ? name.substring(3) : name.startsWith("is") ? name.substring(2) : name;
                    prop = Character.toLowerCase(prop.charAt(0)) + prop.substring(1);
                    Object value = properties.get(prop);
                    Class type = method.getReturnType();
                    if (value == null) {
                        if (type.isPrimitive()) {
                            throw new IllegalStateException("Property " + prop + " is not set");
                        }
                        return type.isArray() ? java.lang.reflect.Array.newInstance(type.getComponentType(), 0) : null;
                    }
                    if (type.isInstance(value)) {
                        return value;
                    }
                    String s = value.toString();
                    if (type == int.class || type == Integer.class) {
                        return Integer.valueOf(s);
                    } else if (type == long.class || type == Long.class) {
                        return Long.valueOf(s);
                    } else if (type == boolean.class || type == Boolean.class) {
                        return Boolean.valueOf(s);
                    }
                    return s;
                }
            });
        }
    }
}
