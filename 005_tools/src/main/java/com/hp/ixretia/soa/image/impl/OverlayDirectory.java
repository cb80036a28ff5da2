/*
 * Gives a read/write view of two directories stacked as layers. Reads look in the overlay first
 * and fall back to the base, while creating entries and temporary entries always goes to the
 * overlay. A subdirectory lookup goes back through merge, so a directory found in both layers is
 * wrapped again and one found in only one layer comes back as it is. close closes the overlay and
 * then the base.
 */
package com.hp.ixretia.soa.image.impl;

import com.hp.ixretia.soa.image.ImageEntryDirectory;
import com.hp.ixretia.soa.image.ImageEntryFile;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A directory seen through an overlay: an entry of the overlay replaces the base entry of the same name; the
 * directories present in both are merged the same way. New entries go to the overlay.
 */
class OverlayDirectory implements ImageEntryDirectory {

    private final ImageEntryDirectory overlay;
    private final ImageEntryDirectory base;

    OverlayDirectory(ImageEntryDirectory overlay, ImageEntryDirectory base) {
        this.overlay = overlay;
        this.base = base;
    }

    /**
     * Wraps only when both sides exist; when one is null the other is returned as it is, and when
     * both are null the result is null.
     */
    static ImageEntryDirectory merge(ImageEntryDirectory overlay, ImageEntryDirectory base) {
        if (overlay == null) {
            return base;
        }
        if (base == null) {
            return overlay;
        }
        return new OverlayDirectory(overlay, base);
    }

    /**
     * The name comes from the base, since both layers of a merged directory were looked up under
     * the same name.
     */
    public String getName() {
        return base.getName();
    }

    public ImageEntryDirectory getEntryDirectory(String name) {
        return merge(overlay.getEntryDirectory(name), base.getEntryDirectory(name));
    }

    /**
     * An overlay file hides the base file of the same name completely; file contents are never
     * merged.
     */
    public ImageEntryFile getEntryFile(String name) {
        ImageEntryFile file = overlay.getEntryFile(name);
        return file != null ? file : base.getEntryFile(name);
    }

    /**
     * The base is never written through this view.
     */
    public ImageEntryDirectory createEntryDirectory(String name) throws IOException {
        return overlay.createEntryDirectory(name);
    }

    public OutputStream createEntryFile(String name) throws IOException {
        return overlay.createEntryFile(name);
    }

    public ImageEntryDirectory createTempDirectory(String prefix, String suffix) throws IOException {
        return overlay.createTempDirectory(prefix, suffix);
    }

    public ImageEntryFile createTempFile(String prefix, String suffix) throws IOException {
        return overlay.createTempFile(prefix, suffix);
    }

    public void close() throws IOException {
        overlay.close();
        base.close();
    }

    public String toString() {
        return overlay + " over " + base;
    }
}
