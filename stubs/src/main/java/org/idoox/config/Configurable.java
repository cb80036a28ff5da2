/* Stand-in for the web-services runtime's org.idoox.config.Configurable (outside code): a configuration bean that
 * can be viewed through a typed interface. */
package org.idoox.config;

public interface Configurable {
    /** A view of this configuration as the given interface; getters read the properties of their names. */
    Object narrow(Class iface);
}
