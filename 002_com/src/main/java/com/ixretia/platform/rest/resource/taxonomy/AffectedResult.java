/*
 * Immutable record of one resource affected by a taxonomy: its name, type and path, the category
 * key name and value through which it uses the taxonomy, an optional key value pointer and
 * revision, and a flag for entries that are not artifacts. equals and hashCode let the results of
 * several searches be merged in a HashSet, with identical entries stored once.
 */
package com.ixretia.platform.rest.resource.taxonomy;

public class AffectedResult {

    private final String name;
    private final String type;
    private final String path;
    private final String keyName;
    private final String keyValue;
    private final String keyValuePointer;
    private final String revision;

    private final boolean nonartifact;

    /**
     * This constructor leaves keyValuePointer and revision null.
     */
    public AffectedResult (
            String name,
            String type,
            String path,
            String keyName,
            String keyValue,
            boolean nonartifact) {
        this.name = name;
        this.path = path;
        this.type = type;
        this.keyName = keyName;
        this.keyValue = keyValue;
        this.keyValuePointer = null;
        this.revision = null;
        this.nonartifact = nonartifact;
    }

    public AffectedResult (
            String name,
            String type,
            String path,
            String keyName,
            String keyValue,
            String keyValuePointer,
            String revision,
            boolean nonartifact) {
        this.name = name;
        this.path = path;
        this.type = type;
        this.keyName = keyName;
        this.keyValue = keyValue;
        this.keyValuePointer = keyValuePointer;
        this.revision = revision;
        this.nonartifact = nonartifact;
    }


    public String getResourceName() {
        return name;
    }

    public String getResourcePath() {
        return path;
    }

    public String getResourceType() {
        return type;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public String getKeyValuePointer () {
        return keyValuePointer;
    }

    public String getRevision () {
        return revision;
    }

    public boolean isNonartifact () {
        return nonartifact;
    }

    /**
     * Compares every field except nonartifact, so two results that differ only in that flag count
     * as equal. keyValuePointer and revision may be null on either side, but the first five fields
     * are dereferenced on this object, so this object must hold non-null values for them.
     */
    public boolean equals (Object o) {

        if (!(o instanceof AffectedResult)) return false;
        AffectedResult aResult = (AffectedResult)o;

        return name.equals(aResult.getResourceName()) &&
               path.equals(aResult.getResourcePath()) &&
               type.equals(aResult.getResourceType()) &&
               keyName.equals(aResult.getKeyName()) &&
               keyValue.equals(aResult.getKeyValue()) &&
               (keyValuePointer == null ? aResult.getKeyValuePointer() == null : keyValuePointer.equals(aResult.getKeyValuePointer())) &&
               (revision == null ? aResult.getRevision() == null : revision.equals(aResult.getRevision()));
    }

    /**
     * Combines the same seven fields that equals compares, each null counting as 0, with
     * multiplier 29, so equal objects hash alike. For example, with name hash 3, path hash 5 and
     * every other field null, the result is ((((3*29+5)*29)*29)*29)*29.
     */
    public int hashCode () {
        int result = name != null ? name.hashCode() : 0;
        result = 29 * result + (path != null ? path.hashCode() : 0);
        result = 29 * result + (type != null ? type.hashCode() : 0);
        result = 29 * result + (keyName != null ? keyName.hashCode() : 0);
        result = 29 * result + (keyValue != null ? keyValue.hashCode() : 0);
        result = 29 * result + (keyValuePointer != null ? keyValuePointer.hashCode() : 0);
        result = 29 * result + (revision != null ? revision.hashCode() : 0);
        return result;
    }
}
