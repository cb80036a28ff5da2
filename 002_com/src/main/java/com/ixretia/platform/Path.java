package com.ixretia.platform;

import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

/** This class models various operations on paths and path segments.
 */
public final class Path {
    /** Path separator character. */
    public static final char SEPARATOR_CHAR = '/';
    /** Path separator. */
    public static final String SEPARATOR = "/";
    /** Represents parent path. */
    public static final String PARENT_SPEC = "..";
    /** Represent this path. */
    public static final String THIS_SPEC = ".";

	/** Initial capacity of buffers used to build paths. */
	public static final int DEFAULT_BUFFER_SIZE = 256;

    private final String path;

    /**
     * Construct object from and string path.
     * @param path string representing the path
     */
    public Path(String path) {
        this.path = path;
    }

    /**
     * Construct object from collection name and pathname of an object in given
     * collection.
     *
     * @param collection collection name
     * @param name object path name
     */
    public Path(String collection, String name) {
        // Exactly one separator is placed before and after the collection: "a" and "b" give
        // "/a/b", "/a/" and "b" give "/a/b".
        StringBuffer sb = new StringBuffer();

        if (!collection.startsWith(SEPARATOR)) {
            sb.append(SEPARATOR);
        }

        sb.append(collection);

        if (!collection.endsWith(SEPARATOR)) {
            sb.append(SEPARATOR);
        }

        sb.append(name);

        this.path = sb.toString();
    }

    /**
     * Appends provided segment to this path.
     *
     * @param segment segment to append
     * @return new appended path
     */
    public Path append(String segment) {
        // All trailing separators are stripped first, so "/a//" plus "b" gives "/a/b", and "/"
        // plus "b" gives "/b".
        String result = removeSeparator(this.path);

        // A separator is added only if neither side supplies one; a segment starting with "/" is
        // joined directly.
        if (!result.endsWith(SEPARATOR) && !segment.startsWith(SEPARATOR)) {
            result += SEPARATOR;
        }

        result += segment;

        return new Path(result);
    }

    /**
     * Appends provided segment to this path.
     *
     * @param segment segment to append
     * @return new appended path
     */
    public Path append(Path segment) {
        return append(segment.toString());
    }

    /**
     * Append trailing separator.
     * @return new path with appended separator
     */
    public Path appendSeparator() {
        return new Path(Path.appendSeparator(this.path));
    }

    /**
     * Check if this path points to collection.
     * @return <code>true</code> if path points to a collection
     */
    public boolean isCollection() {
        // Only the trailing separator decides whether a path is a collection.
        return this.path.endsWith(SEPARATOR);
    }

    /**
     * Check if provided path represents a collection.
     * @param path string representing path
     * @return <code>true</code> if <code>path</code> represents a collection
     */
    public static boolean isCollection(String path) {
        return path.endsWith(SEPARATOR);
    }

    /**
     * Return last path element.
     * @return last path element
     */
    public String getLastElement() {
        return getLastElement(this.path);
    }

    /**
     * Return last path element.
     * @param path path
     * @return last path element
     */
    public static String getLastElement(String path) {
        int pos = 0;

        if (isCollection(path)) {
            // For a collection the trailing separator is skipped, so "/a/b/" gives "b/", keeping
            // the trailing separator; "/a/b" gives "b".
            pos = path.lastIndexOf(SEPARATOR, path.length() - 2);
        } else {
            pos = path.lastIndexOf(SEPARATOR);
        }

        // With no separator pos is -1 and the whole path is returned.
        return path.substring(pos + 1);
    }

    /**
     * Return containing folder.
     * @return containing folder
     */
    public String getParent() {
        return getParent(this.path);
    }

    /**
     * Return containing folder.
     * @param path path
     * @return containing folder
     */
    public static String getParent(String path) {
        int pos = 0;

        if (isCollection(path)) {
            // "/a/b/" and "/a/b" both give "/a/"; a path without a separator gives "".
            pos = path.lastIndexOf(SEPARATOR, path.length() - 2);
        } else {
            pos = path.lastIndexOf(SEPARATOR);
        }

        return path.substring(0, pos + 1);
    }

    /**
     * Returns all path components of this path.
     * @return list of path components
     */
    public List<String> getComponents() {
        return getComponents(this.path);
    }

    /**
     * Returns all path components of this path.
     * @param path given path
     * @return list of path components
     */
    public static List<String> getComponents(String path) {
        List<String> result = new LinkedList<String>();
        StringTokenizer t;

        // A query part after "?" is dropped before splitting: "/a//b/?x=1" gives [a, b].
        if (path.contains("?")) {
            t = new StringTokenizer(path.substring(0, path.indexOf("?")),
                SEPARATOR);
        } else {
            t = new StringTokenizer(path, SEPARATOR);
        }

        while (t.hasMoreTokens()) {
            String colName = t.nextToken();

            if ((colName != null) && (colName.length() != 0)) {
                result.add(colName);
            }
        }

        return result;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof Path)) {
            return false;
        }

        final Path path1 = (Path) o;

        // Two paths built from null are equal to each other.
        return (this.path != null) ? this.path.equals(path1.path)
                                   : (path1.path == null);
    }

    public int hashCode() {
        return (this.path != null) ? this.path.hashCode() : 0;
    }

    /**
     * Return string representation of path.
     *
     * @return string representation of path
     */
    public String toString() {
        return this.path;
    }

    /**
     * Returns path represented by current object suitable for use in URI
     * requests.
     *
     * @return encoded path
     * @throws RepositoryException in case of URI encoding problem
     */
    public String uriEncode() throws RepositoryException {
        return XMLUtils.encodeUri(this.path);
    }

    /**
         * Remove path separator character from the end of path.
         *
         * @return path without the last separator character
         */
    public String removeSeparator() {
        return removeSeparator(this.path);
    }

    /**
     * Remove first path segment.
     *
     * @return path without first path segment
     */
    public Path removeFirst() {
        return new Path(removeFirst(this.path));
    }

    /**
     * Remove first path segment.
     *
     * @param path path
     * @return path without first path segment
     */
    public static String removeFirst(String path) {
        int pos = path.indexOf(SEPARATOR);

        // "a/b/c" gives "b/c", "/a/b" gives "a/b"; without a separator pos is -1 and the path is
        // returned unchanged.
        return path.substring(pos + 1);
    }

    /**
     * Remove everything before the first separator character.
     *
     * @param path path
     * @return path starting at the first separator, or unchanged path if it has none
     */
    public static String removeRoot(String path) {
        final int pos = path.indexOf(SEPARATOR);

        if (pos != -1) {
            // The separator is kept: "coll/a" gives "/a".
            return path.substring(pos);
        }

        return path;
    }

    /**
     * Remove path separator character from the end of path.
     *
     * @param name name to remove character from
     * @return name without the last separator character
     */
    public static String removeSeparator(String name) {
        int i = 0;

        // Every trailing separator is removed, not only one: "/a//" gives "/a" and "/" gives "".
        for (i = name.length() - 1;
                (i >= 0) && (name.charAt(i) == Path.SEPARATOR_CHAR); i--)
            ;

        return name.substring(0, i + 1);
    }

    /**
     * Remove path separator character from the beginning of path.
     *
     * @param name name to remove character from
     * @return name without the first separator character
     */
    public static String removeLeadingSeparator(String name) {
        int i = 0;

        // Every leading separator is removed: "//a" gives "a".
        for (i = 0; (i < name.length()) && (name.charAt(i) == Path.SEPARATOR_CHAR);
                i++)
            ;

        return name.substring(i, name.length());
    }

    /**
     * Append path separator character to the end of path.
     *
     * @param path name to append character to
     * @return name with last separator character
     */
    public static String appendSeparator(String path) {
        String result = path;

        if (!result.endsWith(SEPARATOR)) {
            result += SEPARATOR;
        }

        return result;
    }

    /**
     * Returns full path from given base part and component.
     *
     * @param first base part of full path
     * @param second component of a full path
     *
     * @return full path from given base part and component
     */
    public static String concatPath(String first, String second) {
        Validator.notNull(first, "first");
        Validator.notNull(second, "second");

        // The result always has exactly one separator at the join: "/a/" and "/b" give "/a/b".
        StringBuffer path = new StringBuffer(first.length() + second.length());
        path.append(Path.removeSeparator(first));
        path.append(Path.SEPARATOR_CHAR);
        path.append(Path.removeLeadingSeparator(second));

        return path.toString();
    }

    /**
        * Normalizes path so it contains only path components.
        * For example "/../docs/.." -> "/"
        * @param path path
        * @return normalized path
        */

    public static String normalize(String path) {
        // Empty components from doubled or leading separators are skipped below.
        String[] comps = path.split("/");
        List res = new ArrayList(comps.length);
        boolean isCol = path.endsWith("/");

        for (int i = 0; i < comps.length; i++) {
            String s = comps[i];


            if (s.length() > 0) {
                if (Path.PARENT_SPEC.equals(s)) {
                    // A ".." at the root is dropped, so the result never climbs above "/".
                    if (!res.isEmpty()) {
                        res.remove(res.size() - 1);
                    }
                } else if (!Path.THIS_SPEC.equals(s)) {
                    res.add(s);
                }
            }
        }

        // "/a/./b/../c/" gives "/a/c/"; the result always starts with "/" and keeps a trailing
        // separator only if the input had one.
        return join(res, isCol);

    }

    private static String join(List components, boolean isCol) {
        final StringBuffer sb = new StringBuffer(DEFAULT_BUFFER_SIZE);
        sb.append(Path.SEPARATOR);

        int len = components.size();

        for (int i = 0; i < len; i++) {
            String s = (String) components.get(i);
            sb.append(s);

            // With no components the result is just "/", whatever isCol is.
            if ((i < (len - 1)) || isCol) {
                sb.append(Path.SEPARATOR);
            }
        }

        return sb.toString();
    }

    /**
     * Translates href reference to absolute path.
     * @param href href reference
     * @return equivalent path to reference
     */
    public static String hrefToPath(String href) {
        // An empty href is treated as lacking a leading separator, so it maps to "/".
        final boolean noSeparator = ((href.length() == 0) ||
            (href.charAt(0) != '/'));
        final int paramIndex = href.indexOf("?");

        if (paramIndex == -1) {
            return noSeparator ? Path.SEPARATOR + href : href;
        }

        // The query part is dropped: "docs/a?x=1" gives "/docs/a".
        return noSeparator ? (Path.SEPARATOR +
        href.substring(0, paramIndex)) : href.substring(0, paramIndex);

    }

    /**
     * Strips one leading and one trailing separator from a collection name.
     * @param collectionString collection name
     * @return collection name without surrounding separators
     */
    public static String normalizeCollectionName(String collectionString) {
        // Only one separator is removed at each end: "//a//" gives "/a/".
        final int beginIndex = collectionString.startsWith("/") ? 1 : 0;
        final int endIndex = collectionString.endsWith("/")
            ? (collectionString.length() - 1) : collectionString.length();

        return collectionString.substring(beginIndex, Math.max(beginIndex, endIndex));
    }
}
