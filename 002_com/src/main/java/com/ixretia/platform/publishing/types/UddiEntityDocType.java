/*
 * Singleton kind for the /uddiEntities collection. It never recognizes a read and is not in the
 * findType registry, so it is reached only through instance.
 */
package com.ixretia.platform.publishing.types;

import com.ixretia.platform.publishing.ReadResult;

import org.ixretia.platform.sdm.xsd.artifact.Artifact;

public class UddiEntityDocType extends DocType {
    public static final UddiEntityDocType instance = new UddiEntityDocType();

    private UddiEntityDocType() {
        super("/uddiEntities", ".xml");
    }

    public boolean recognizes(ReadResult readResult) {
        return false;
    }

    public ReferenceResolver getResolver() {
        return NullResolver.instance();
    }

    public void setPolicy(Artifact af, int policy) {
    }
}
