package com.hp.ixretia.soa.image;

/**
 * Gives the layout of a signature recorded in an image.
 */
public interface LayoutFactory {

    /**
     * The signature is null for an image that records no layout.
     */
    Layout getLayout(String signature);
}
