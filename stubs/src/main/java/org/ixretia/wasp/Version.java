/* Stand-in for the web-services runtime's org.ixretia.wasp.Version (outside code): the product string sent as User-Agent. */
package org.ixretia.wasp;

public final class Version {
    private Version() {
    }

    public static String getVersion() {
        String version = Version.class.getPackage().getImplementationVersion();
        return "ixretia-wasp-standin/" + (version == null ? "1.0" : version);
    }
}
