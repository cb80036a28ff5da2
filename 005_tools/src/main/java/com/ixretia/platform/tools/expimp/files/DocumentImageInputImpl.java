/*
 * Gives read access to one exported document: its content file and a companion file in the shared
 * security directory, named after the content entry plus ".sec.xml", which is the name
 * DocumentImageOutputImpl writes.
 */
package com.ixretia.platform.tools.expimp.files;

import com.hp.ixretia.soa.image.ImageEntryDirectory;
import com.hp.ixretia.soa.image.ImageEntryFile;
import com.ixretia.platform.tools.expimp.DocumentImageInput;

import java.io.IOException;
import java.io.InputStream;

class DocumentImageInputImpl extends DocumentImageInput {

    private ImageEntryFile content;
    private ImageEntryDirectory securityDir;

    DocumentImageInputImpl(String name, ImageEntryFile content, ImageEntryDirectory securityDir) {
        super(name);
        this.content = content;
        this.securityDir = securityDir;
    }

    public InputStream getContent() throws IOException {
        return content == null ? null : content.getInputStream();
    }

    /**
     * Null when there is no security directory or no content file, since the companion name is
     * derived from the content name.
     */
    public InputStream getSecurity() throws IOException {
        return securityDir == null || content == null ? null : CollectionImageInputImpl.getFile(securityDir, content.getName() + ".sec.xml");
    }
}
