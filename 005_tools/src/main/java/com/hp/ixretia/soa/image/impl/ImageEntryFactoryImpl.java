/*
 * Opens and creates images, choosing a storage by the form of the location and a layout by the
 * signature file at the image root. New images are directories written with the signature in
 * UTF-8; opened ones are read-only, whether directory or archive. An overlay is opened with the
 * base's layout as its fallback, then merged with the base.
 */
package com.hp.ixretia.soa.image.impl;

import com.hp.ixretia.soa.image.ImageEntryDirectory;
import com.hp.ixretia.soa.image.ImageEntryFactory;
import com.hp.ixretia.soa.image.ImageException;
import com.hp.ixretia.soa.image.Layout;
import com.hp.ixretia.soa.image.LayoutFactory;
import com.hp.ixretia.soa.image.Path;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.zip.ZipFile;

/**
 * Images as directories of the file system (written and read) and as zip or jar archives (read). The layout
 * signature is kept in the file {@value #LAYOUT_FILE} at the image root; an image without it has the layout the
 * layout factory gives for null.
 */
public class ImageEntryFactoryImpl implements ImageEntryFactory {

    static final String LAYOUT_FILE = "image.layout";

    /**
     * Replaced by setLayoutFactory; the replacement applies to images opened or created
     * afterwards.
     */
    private LayoutFactory layoutFactory = new LayoutFactoryImpl();

    public void setLayoutFactory(LayoutFactory layoutFactory) {
        this.layoutFactory = layoutFactory;
    }

    public ImageEntryDirectory createImage(String path, String layoutSignature) throws IOException {
        File dir = new File(path);
        if (dir.exists()) {
            throw new ImageException("The image exists already: " + path);
        }
        // mkdir, not mkdirs, so the parent directory must exist already.
        if (!dir.mkdir()) {
            throw new IOException("Cannot create directory " + path);
        }
        Layout layout = layoutFactory.getLayout(layoutSignature);
        FileStorage storage = new FileStorage(dir, false);
        // The signature is written with no line end; open reads it back with readLine and trim.
        OutputStream out = storage.write(new Path(Path.ROOT, LAYOUT_FILE));
        try {
            out.write(layoutSignature.getBytes("UTF-8"));
        } finally {
            out.close();
        }
        return new DirectoryEntry(storage, layout, Path.ROOT);
    }

    public ImageEntryDirectory getImage(String location) throws IOException {
        return open(location, null);
    }

    public ImageEntryDirectory getOverlayedImage(ImageEntryDirectory base, String overlayDir) throws IOException {
        // A base of another ImageEntryDirectory type gives no layout, so the overlay then falls
        // back on the factory's layout for null.
        Layout baseLayout = base instanceof DirectoryEntry ? ((DirectoryEntry) base).layout : null;
        return OverlayDirectory.merge(open(overlayDir, baseLayout), base);
    }

    private ImageEntryDirectory open(String location, Layout defaultLayout) throws IOException {
        StorageBase storage = openStorage(location);
        Path layoutFile = new Path(Path.ROOT, LAYOUT_FILE);
        Layout layout;
        // Only the first line counts, trimmed of surrounding whitespace.
        if (storage.isFile(layoutFile)) {
            BufferedReader r = new BufferedReader(new InputStreamReader(storage.read(layoutFile), "UTF-8"));
            try {
                layout = layoutFactory.getLayout(r.readLine().trim());
            } finally {
                r.close();
            }
        } else {
            // Without a signature file the caller's layout comes first, then the factory's layout
            // for null.
            layout = defaultLayout != null ? defaultLayout : layoutFactory.getLayout(null);
        }
        return new DirectoryEntry(storage, layout, Path.ROOT);
    }

    /**
     * @param location a path, a file: URI or a jar: URL "jar:file:...!/dir"
     */
    private StorageBase openStorage(String location) throws IOException {
        // Example: "jar:file:/x/a.zip!/img/" gives archive /x/a.zip, directory "img" and
        // description "jar:file:/x/a.zip!/img"; "...a.zip!/" gives directory "", the whole
        // archive.
        if (location.startsWith("jar:")) {
            int sep = location.indexOf("!/");
            if (sep < 0) {
                throw new ImageException("Invalid image URL: " + location);
            }
            File archive = toFile(location.substring("jar:".length(), sep));
            String dir = location.substring(sep + 2);
            while (dir.endsWith("/")) {
                dir = dir.substring(0, dir.length() - 1);
            }
            // A directory with no entries under it makes the constructor close the archive and
            // throw FileNotFoundException.
            return new ArchiveStorage(new ZipFile(archive), dir, location.replaceAll("/+$", ""));
        }
        // Anything not starting with "file:" is taken as a plain file-system path.
        File f = location.startsWith("file:") ? toFile(location) : new File(location);
        if (f.isDirectory()) {
            return new FileStorage(f, true);
        }
        if (f.isFile()) {
            // Any existing plain file is opened as an archive; one that isn't a zip fails in
            // ZipFile. The "!" makes descriptions read like "a.zip!/x".
            return new ArchiveStorage(new ZipFile(f), "", f.getPath() + "!");
        }
        throw new FileNotFoundException(location);
    }

    private static File toFile(String fileUri) {
        try {
            // File(URI) throws IllegalArgumentException for a URI that is not an absolute
            // hierarchical file: URI without query or fragment; both failure kinds become
            // ImageException.
            return new File(new URI(fileUri));
        } catch (URISyntaxException e) {
            throw new ImageException("Invalid image URI: " + fileUri, e);
        } catch (IllegalArgumentException e) {
            throw new ImageException("Invalid image URI: " + fileUri, e);
        }
    }
}
