package com.ixretia.platform.tools.expimp;

import java.io.IOException;
import java.io.InputStream;

/**
 * A resource (collection or document) read from an image.
 */
public abstract class ResourceImageInput {

    private final String name;

    /**
     * @param name name of the resource in the repository
     */
    protected ResourceImageInput(String name) {
        this.name = name;
    }

    /**
     * @return name of the resource in the repository
     */
    public String getName() {
        return name;
    }

    /**
     * @return the security properties XML of the resource, or null when the image has none
     */
    public abstract InputStream getSecurity() throws IOException;
}
