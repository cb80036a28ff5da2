package com.hp.ixretia.soa.image.impl;

import com.hp.ixretia.soa.image.ImageException;
import com.hp.ixretia.soa.image.Layout;
import com.hp.ixretia.soa.image.LayoutFactory;

/**
 * The layouts the image library knows itself: the flat layout, where every entry is stored under its own name. It
 * is used for images that record no layout (older images) and for the signature "flat".
 */
public class LayoutFactoryImpl implements LayoutFactory {

    public static final String FLAT = "flat";

    public Layout getLayout(String signature) {
        // Null means the image records no layout. A new FlatLayout is made per call since it holds
        // no state.
        if (signature == null || FLAT.equals(signature)) {
            return new FlatLayout();
        }
        throw new ImageException("Unknown image layout: " + signature);
    }
}
