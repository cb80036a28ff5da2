package com.hp.ixretia.publishing.wsdl;

import java.io.File;

/**
 * WSDL publishing (bean "sc-publishing-wsdl.wsdlPublishing"), handed to
 * {@link com.hp.ixretia.publishing.util.LegacyRestHelper#createOrUpdate} when the REST raw update
 * of a published WSDL goes through publishing. It holds the working root directory of publishing,
 * where uploaded files may be read from; RestPOSTProcessing sets it before each such update.
 */
public class WsdlPublishing {

    private File rootDir;

    /**
     * Each call replaces the directory held; null is kept as given.
     */
    public void setRootDir(File rootDir) {
        this.rootDir = rootDir;
    }
}
