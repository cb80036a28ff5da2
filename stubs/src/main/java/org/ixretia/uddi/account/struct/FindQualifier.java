/* Stand-in for the registry client's org.ixretia.uddi.account.struct.FindQualifier (outside code): qualifiers of an account search. */
package org.ixretia.uddi.account.struct;

public final class FindQualifier {

    /** The name is a pattern: '%' matches any characters, '_' one character. */
    public static final String approximateMatch = "approximateMatch";

    private FindQualifier() {
    }
}
