/*
 * Catch-all documentation kind with an empty suffix, recognizing any read that has raw data.
 */
package com.ixretia.platform.publishing.types;

import com.ixretia.platform.publishing.ReadResult;

public class OtherBinaryDocType extends DocumentationDocType {
    OtherBinaryDocType() {
        super("");
    }

    public boolean recognizes(ReadResult readResult) {
        return readResult.data != null;
    }
}
