/*
 * Writes one collection of an export into an image directory, creating the same files and
 * subdirectories that CollectionImageInputImpl reads. The constructor creates sec.xml and both
 * name lists and hands them to the superclass, then creates documents/binary, documents/xml,
 * documents/security and collections. Documents and child collections are produced on demand, and
 * each child gets its own instance of this class over a new subdirectory.
 */
package com.ixretia.platform.tools.expimp.files;

import com.hp.ixretia.soa.image.ImageEntryDirectory;
import com.hp.ixretia.soa.image.ImageException;
import com.ixretia.platform.tools.expimp.CollectionImageOutput;
import com.ixretia.platform.tools.expimp.DocumentImageOutput;

import java.io.IOException;

class CollectionImageOutputImpl extends CollectionImageOutput {


    protected final String name;
    protected final ImageEntryDirectory dir;
    protected final ImageEntryDirectory documentsBinary;
    protected final ImageEntryDirectory documentsXml;
    protected final ImageEntryDirectory documentsSecurity;
    protected final ImageEntryDirectory collections;


    protected CollectionImageOutputImpl(ImageEntryDirectory dir) throws IOException {
        super(dir.createEntryFile("sec.xml"), dir.createEntryFile("document.names.properties"), dir.createEntryFile("collection.names.properties"));
        this.dir = dir;
        // Taken from the directory, so after a temp fallback it is the generated name, not the
        // requested collection name.
        this.name = dir.getName();


        ImageEntryDirectory documents = dir.createEntryDirectory("documents");
        this.documentsBinary = documents.createEntryDirectory("binary");
        this.documentsXml = documents.createEntryDirectory("xml");
        this.documentsSecurity = documents.createEntryDirectory("security");

        this.collections = dir.createEntryDirectory("collections");
    }

    public String getName() {
        return name;
    }

    /**
     * Tries to close all three streams even if one fails, then rethrows only the first IOException
     * seen.
     */
    protected void doClose() throws IOException {
        IOException e = null;
        if (security != null) {
            try {
                security.close();
            } catch (IOException e1) {
                e = e1;
            }
        }
        if (documentNames != null) {
            try {
                documentNames.close();
            } catch (IOException e1) {
                if (e == null) e = e1;
            }
        }
        if (collectionNames != null) {
            try {
                collectionNames.close();
            } catch (IOException e1) {
                if (e == null) e = e1;
            }
        }
        if (e != null) throw e;
    }

    /**
     * The name is passed on, but the entry the document really gets is named by the temp file it
     * creates.
     */
    protected DocumentImageOutput doPutDocument(String name, boolean isBinary) throws IOException {
        return new DocumentImageOutputImpl(name, isBinary ? documentsBinary : documentsXml, documentsSecurity);
    }

    /**
     * Falls back to a temp directory with prefix "cc." and suffix ".cc" when the requested name
     * can't be created, either because creation throws ImageException or because it returns null.
     */
    protected CollectionImageOutput doPutCollection(String name) throws IOException {
        ImageEntryDirectory dir = null;
        try {
            dir = collections.createEntryDirectory(name);
        } catch (ImageException e) {
            // fall back to a temporary directory below
        }
        if (dir == null)
            dir = collections.createTempDirectory("cc.", ".cc");
        return new CollectionImageOutputImpl(dir);
    }

    public ImageEntryDirectory getDirectoryEntry() {
        return dir;
    }

}
