/*
 * Reads an exported collection tree back from an image directory. Each collection directory holds
 * two key=value name lists, document.names.properties and collection.names.properties, plus
 * sec.xml. The lists are parsed lazily by LineKeyValueIterator, whose callbacks map each key to an
 * entry under documents or collections and wrap it, with the value as its name. Child collections
 * are wrapped in this same class, so a caller walks the tree by calling getCollections on each
 * result.
 */
package com.ixretia.platform.tools.expimp.files;

import com.hp.ixretia.soa.image.ImageEntryDirectory;
import com.hp.ixretia.soa.image.ImageEntryFile;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.tools.expimp.CollectionImageInput;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Iterator;

class CollectionImageInputImpl extends CollectionImageInput {
    private ImageEntryDirectory dir;

    CollectionImageInputImpl(String name, ImageEntryDirectory dir) {
        super(name);
        this.dir = dir;
    }


    protected InputStream getDocumentNames() throws IOException {
        return getFile(dir, "document.names.properties");
    }

    protected InputStream getCollectionNames() throws IOException {
        return getFile(dir, "collection.names.properties");
    }


    /**
     * The key is the entry name under "collections" and the value is the collection name. Without
     * a name list there are no children, even if the directory has entries.
     */
    public Iterator getCollections() throws IOException {
        final ImageEntryDirectory collections = dir.getEntryDirectory("collections");
        final InputStream cnis = getCollectionNames();
        if (cnis == null) return Collections.emptyList().iterator();
        return new LineKeyValueIterator(cnis, new LineKeyValueIterator.Get() {
            public Object get(String key, String val) {
                ImageEntryDirectory subCollectionDir = collections.getEntryDirectory(key);
                return new CollectionImageInputImpl(val, subCollectionDir);
            }
        });
    }

    /**
     * Each document key is looked up first under documents/xml and then under documents/binary, so
     * an xml entry wins when both exist. If neither holds it, the input gets a null file and its
     * getContent returns null.
     */
    public Iterator getDocuments() throws IOException, RepositoryException {
        ImageEntryDirectory documents = dir.getEntryDirectory("documents");
        if (documents != null) {
            final ImageEntryDirectory xml = documents.getEntryDirectory("xml");
            final ImageEntryDirectory binary = documents.getEntryDirectory("binary");
            final ImageEntryDirectory security = documents.getEntryDirectory("security");

            return new LineKeyValueIterator(getDocumentNames(), new LineKeyValueIterator.Get() {
                public Object get(String key, String val) {
                    ImageEntryFile document = null;
                    if (xml != null) document = xml.getEntryFile(key);
                    if (document == null && binary != null) document = binary.getEntryFile(key);
                    return new DocumentImageInputImpl(val, document, security);
                }
            });


        } else
            return Collections.emptyList().iterator();
    }

    public InputStream getSecurity() throws IOException {
        return getFile(dir, "sec.xml");
    }

    /**
     * Shared helper that returns null rather than throwing when the named file is absent.
     */
    static InputStream getFile(ImageEntryDirectory dir, String name) {
        ImageEntryFile file = dir.getEntryFile(name);
        if (file != null) return file.getInputStream();
        return null;
    }


}
