package com.hp.ixretia.configuration.util;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;

/**
 * Builds class loaders over jar files.
 */
public class ClassLoaderHelper {

    private ClassLoaderHelper() {
        //don't create instances
    }

    /**
     * Returns a loader over the given jar/zip files, child of the loader of this class.
     *
     * @param files the jar or zip files
     * @throws IllegalArgumentException if a file can't be turned into a URL
     */
    public static URLClassLoader constructFromFiles(List<File> files) {
        // One URL per file, in list order, which is the order the loader searches them.
        URL[] urls = new URL[files.size()];
        for (int i = 0; i < urls.length; i++) {
            try {
                urls[i] = files.get(i).toURI().toURL();
            } catch (MalformedURLException e) {
                throw new IllegalArgumentException(files.get(i).toString(), e);
            }
        }
        // This class's loader is asked first, so a class it can find wins over the same class in
        // the jars.
        return new URLClassLoader(urls, ClassLoaderHelper.class.getClassLoader());
    }
}
