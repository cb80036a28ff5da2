/*
 * Entry point that opens images for export and import. Its entry factory has ImageLayoutFactory
 * installed, so images created with the image4 signature get the ImageV4Layout bucket layout.
 * Output roots are new images, and input roots wrap an existing directory.
 */
package com.ixretia.platform.tools.expimp.files;

import com.hp.ixretia.soa.image.ImageEntryDirectory;
import com.hp.ixretia.soa.image.ImageEntryFactory;
import com.hp.ixretia.soa.image.impl.ImageEntryFactoryImpl;
import com.ixretia.platform.tools.CmdToolsBundle;
import com.ixretia.platform.tools.expimp.CollectionImageInput;
import com.ixretia.platform.tools.expimp.CollectionImageOutput;
import com.ixretia.platform.tools.expimp.ImageFactory;

import java.io.File;
import java.io.IOException;

public class ImageFactoryImpl extends ImageFactory {

    private ImageEntryFactory imageEntryFactory = new ImageEntryFactoryImpl();

    public ImageFactoryImpl() {
        imageEntryFactory.setLayoutFactory(new ImageLayoutFactory());
    }

    public CollectionImageOutput getRootImageOutput(File image) throws IOException {
        // A null file is rejected up front with a localized message.
        if (image == null) throw new IllegalArgumentException(CmdToolsBundle.getString("ImageFactoryImpl.error.nullImage"));
        ImageEntryDirectory imageRoot = imageEntryFactory.createImage(image.getAbsolutePath(), ImageV4Layout.SIGNATURE);
        return new CollectionImageOutputImpl(imageRoot);
    }


    public CollectionImageInput getRootImageInput(ImageEntryDirectory image) throws IOException {
        // The root collection is given the name "/".
        return new CollectionImageInputImpl("/", image);
    }
}
