package com.hp.ixretia.soa.image;

import java.io.IOException;

/**
 * Creates and opens repository images.
 */
public interface ImageEntryFactory {

    /**
     * @param layoutFactory gives the layout recorded in an image
     */
    void setLayoutFactory(LayoutFactory layoutFactory);

    /**
     * Creates a new image directory and records the layout signature in it.
     *
     * @param path            directory of the new image
     * @param layoutSignature signature of the layout, resolved by the layout factory
     * @return root directory of the image
     */
    ImageEntryDirectory createImage(String path, String layoutSignature) throws IOException;

    /**
     * Opens an image read-only.
     *
     * @param location a directory or zip file path, a <code>file:</code> URI of either, or a
     *                 <code>jar:file:...!/dir</code> URL of a directory inside an archive
     * @return root directory of the image
     */
    ImageEntryDirectory getImage(String location) throws IOException;

    /**
     * @param base       root of an opened image
     * @param overlayDir location of an image whose entries replace those of the base
     * @return root of the merged view
     */
    ImageEntryDirectory getOverlayedImage(ImageEntryDirectory base, String overlayDir) throws IOException;
}
