/*
 * Documentation kind with suffix .xml that recognizes any read which produced a DOM, whatever its
 * root element.
 */
package com.ixretia.platform.publishing.types;

import com.ixretia.platform.publishing.ReadResult;

public class OtherXmlDocType extends DocumentationDocType {
    public static final String EXTENSION = ".xml";

    OtherXmlDocType() {
        super(EXTENSION);
    }

    public boolean recognizes(ReadResult readResult) {
        return readResult.dom != null;
    }
}
