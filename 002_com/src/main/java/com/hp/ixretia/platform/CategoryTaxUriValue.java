/*
 * Pairs a taxonomy URI with a category value. Equality and hashing use both fields and treat null
 * as a value of its own, so instances can serve as set members or keys.
 */
package com.hp.ixretia.platform;

/**
 * A category of an artifact: the URI of its taxonomy and the value of the category in it.
 */
public class CategoryTaxUriValue {

    private final String taxUri;

    private final String value;

    public CategoryTaxUriValue(String taxUri, String value) {
        this.taxUri = taxUri;
        this.value = value;
    }

    public String getTaxUri() {
        return taxUri;
    }

    public String getValue() {
        return value;
    }

    public boolean equals(Object obj) {
        // The instanceof test also turns away null.
        if (!(obj instanceof CategoryTaxUriValue)) {
            return false;
        }
        CategoryTaxUriValue other = (CategoryTaxUriValue) obj;
        return (taxUri == null ? other.taxUri == null : taxUri.equals(other.taxUri))
                && (value == null ? other.value == null : value.equals(other.value));
    }

    public int hashCode() {
        // Equal objects get equal hashes; a null field counts as 0, so (null, null) hashes to 0.
        return (taxUri == null ? 0 : taxUri.hashCode()) * 31 + (value == null ? 0 : value.hashCode());
    }

    public String toString() {
        // Gives "uri#value", with "null" for a missing part.
        return taxUri + "#" + value;
    }
}
