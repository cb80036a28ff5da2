package com.hp.ixretia.soa.image;

/**
 * A path in an image storage, relative to the image root. The root has no parent and an empty name.
 */
public final class Path {

    public static final Path ROOT = new Path(null, "");

    private final Path parent;
    private final String name;
    private final String path;

    public Path(Path parent, String child) {
        this.parent = parent;
        this.name = child;
        // Children of the root get no leading slash: ROOT with "a" gives "a", and "a" with "b"
        // gives "a/b".
        this.path = (parent == null || parent.path.length() == 0) ? child : parent.path + "/" + child;
    }

    public String getName() {
        return name;
    }

    public Path getParent() {
        return parent;
    }

    /**
     * @return the path with '/' between the names, empty for the root
     */
    public String toString() {
        return path;
    }

    /**
     * Equality goes by the joined text only, so Path(ROOT, "a/b") equals Path(Path(ROOT, "a"),
     * "b").
     */
    public boolean equals(Object o) {
        return o instanceof Path && ((Path) o).path.equals(path);
    }

    public int hashCode() {
        return path.hashCode();
    }
}
