/* Stand-in for the registry client's org.ixretia.uddi.group.struct.FindQualifier (outside code): qualifiers of a group search. */
package org.ixretia.uddi.group.struct;

public final class FindQualifier {

    /** The name is a pattern: '%' matches any characters, '_' one character. */
    public static final String approximateMatch = "approximateMatch";

    private FindQualifier() {
    }
}
