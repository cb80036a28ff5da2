/*
 * Pairs an xpath string with a prefixMap HashMap in two public fields that callers read and set
 * directly.
 */
package com.ixretia.platform.utils;

import java.util.HashMap;

public class XPointerDescriptor  {

    public String xpath;
    public HashMap prefixMap;

    /**
     * Leaves both fields null until a caller assigns them.
     */
    public XPointerDescriptor() {

    }

    public XPointerDescriptor(String xpath, HashMap prefixMap) {
        this.xpath = xpath;
        // Keeps the map passed in rather than a copy, so later changes to it are seen here.
        this.prefixMap = prefixMap;
    }

}
