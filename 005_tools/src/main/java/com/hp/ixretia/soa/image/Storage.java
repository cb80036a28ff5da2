package com.hp.ixretia.soa.image;

import java.util.List;

/**
 * Where the entries of an image are kept (a directory or an archive).
 */
public interface Storage {

    /**
     * @return the paths directly under <code>parent</code> that the filter accepts
     */
    List<Path> listPaths(Path parent, PathFilter filter);
}
