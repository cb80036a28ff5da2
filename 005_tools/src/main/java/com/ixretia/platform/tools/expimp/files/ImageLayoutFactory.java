/*
 * Resolves a layout by its signature: "image4" yields a new ImageV4Layout, and any other signature
 * is passed to the library's default factory.
 */
package com.ixretia.platform.tools.expimp.files;

import com.hp.ixretia.soa.image.Layout;
import com.hp.ixretia.soa.image.LayoutFactory;
import com.hp.ixretia.soa.image.impl.LayoutFactoryImpl;

public class ImageLayoutFactory implements com.hp.ixretia.soa.image.LayoutFactory {

    private LayoutFactory defaultFactory = new LayoutFactoryImpl();

    public Layout getLayout(String method) {
        if (ImageV4Layout.SIGNATURE.equals(method)) return new ImageV4Layout();
        else return defaultFactory.getLayout(method);
    }
}
