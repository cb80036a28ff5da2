/*
 * Document kinds form a closed set of two shared instances, XML and BINARY, and the private
 * constructor blocks any others, so callers can compare kinds by identity.
 */
package com.ixretia.platform;

/**
 * Non instantable type of documents in repository.
 *
 */
public final class DocumentType {

    private final String name;

    public static final DocumentType XML = new DocumentType("XML");

    public static final DocumentType BINARY = new DocumentType("BINARY");

    private DocumentType(String name) {
        this.name = name;
    }

    public final String toString() {
        return name;
    }

    /**
     * The match is exact and case-sensitive, so "xml", an unknown name or null all return null
     * rather than throwing.
     */
    public static DocumentType valueOf(String name) {
        if (DocumentType.XML.name.equals(name)) {
            return DocumentType.XML;
        } else if (DocumentType.BINARY.name.equals(name)) {
            return DocumentType.BINARY;
        } else {
            return null; // Invalid value
        }
    }


}
