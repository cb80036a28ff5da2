package com.ixretia.platform.tools.expimp;

import com.hp.ixretia.soa.image.ImageEntryDirectory;
import com.ixretia.platform.tools.expimp.files.ImageFactoryImpl;

import java.io.File;
import java.io.IOException;

/**
 * Produces entry points to the export image.
 * <p/>
 */
public abstract class ImageFactory {

	/**
	 * Create new image on specified output.
	 * <p/>
	 * 
	 * @param imageRoot
	 *            The root of the image.
	 * @return Output to write to the image.
	 * @throws IOException
	 *             Thrown when an I/O exception of some sort has occurred. This
	 *             can be a general IOException, or a FileNotFoundException when
	 *             the file cannot be found for some reason.
	 */
	public abstract CollectionImageOutput getRootImageOutput(File imageRoot) throws IOException;


	/**
	 * Open existing image.
	 * <p/>
	 * 
	 * @param imageRoot
	 *            The root of the image.
	 * @return Input to read image from.
	 * @throws IOException
	 *             Thrown when an I/O exception of some sort has occurred. This
	 *             can be a general IOException, or a FileNotFoundException when
	 *             the file cannot be found for some reason.
	 */
	public abstract CollectionImageInput getRootImageInput(ImageEntryDirectory imageRoot)
			throws IOException;

	/**
	 * The only factory offered here: a file-system based image implementation.
	 */
	public static ImageFactory newInstanceFile() {
	    return new ImageFactoryImpl();
    }
}
