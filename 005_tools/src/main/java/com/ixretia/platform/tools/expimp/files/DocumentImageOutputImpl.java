/*
 * Writes one exported document into an image. Content goes into a fresh temp file in the xml or
 * binary directory, and security data goes into a ".sec.xml" file named after that temp entry in
 * the security directory.
 */
package com.ixretia.platform.tools.expimp.files;

import com.hp.ixretia.soa.image.ImageEntryDirectory;
import com.hp.ixretia.soa.image.ImageEntryFile;
import com.ixretia.platform.tools.expimp.DocumentImageOutput;

import java.io.IOException;
import java.io.OutputStream;

class DocumentImageOutputImpl extends DocumentImageOutput {

    protected final String name;
    private OutputStream security = null;
    private final ImageEntryDirectory securityDir;


    /**
     * The fileName argument is replaced by the temp file's generated name, which is what getName
     * returns and what the security file is keyed on.
     */
    protected DocumentImageOutputImpl(String fileName, ImageEntryDirectory contentDir, ImageEntryDirectory securityDir) throws IOException {
        ImageEntryFile f = contentDir.createTempFile("exp", "");
        fileName = f.getName();

        OutputStream contentOs = f.put();
        super.init(contentOs);
        this.name = fileName;
        this.securityDir = securityDir;
    }

    /**
     * Created lazily on the first call and reused after that; if this is never called, no security
     * file is made.
     */
    public OutputStream getSecurity() throws IOException {
        if (security == null) security = securityDir.createEntryFile(name + ".sec.xml");
        return security;
    }

    public String getName() {
        return name;
    }

    /**
     * Content is closed before security; both are tried, and the first failure is rethrown.
     */
    public void close() throws IOException {
        IOException e = null;
        if (content != null) {
            try {
                content.close();
            } catch (IOException e1) {
                e = e1;
            }
        }
        if (security != null) {
            try {
                security.close();
            } catch (IOException e1) {
                if (e == null) e = e1;
            }
        }
        if (e != null) throw e;
    }
}
