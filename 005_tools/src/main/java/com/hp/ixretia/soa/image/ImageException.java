package com.hp.ixretia.soa.image;

/**
 * A failure to read or write an image entry, or a name that the image can't hold.
 */
public class ImageException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Unchecked, so reads and name checks can fail through methods that declare no IOException.
     */
    public ImageException(String message) {
        super(message);
    }

    public ImageException(String message, Throwable cause) {
        super(message, cause);
    }
}
