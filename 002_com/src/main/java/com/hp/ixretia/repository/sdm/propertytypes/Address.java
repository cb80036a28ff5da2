/*
 * Postal address value for a typed property. PropertiesService writes it to the table ryt_address
 * and fills each column from the getter whose name matches that column.
 */
package com.hp.ixretia.repository.sdm.propertytypes;

import com.hp.ixretia.repository.sdm.properties.SinglePropertyValue;

/**
 * Typed property value: a postal address.
 */
public class Address extends SinglePropertyValue {

    /**
     * PropertiesService reads each field through its getter, so renaming a getter leaves its
     * column null, because a column with no matching getter is stored as null.
     */
    private String city;
    private String stateProvince;
    private String postalCode;
    private String country;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStateProvince() {
        return stateProvince;
    }

    public void setStateProvince(String stateProvince) {
        this.stateProvince = stateProvince;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * @return the parts joined by ", "
     */
    public String getStringValue() {
        // Null parts are skipped, and the separator goes only between parts that are present: city
        // Lyon and country France give "Lyon, France". No parts give an empty string.
        StringBuilder sb = new StringBuilder();
        if (city != null) {
            sb.append(sb.length() > 0 ? ", " : "").append(city);
        }
        if (stateProvince != null) {
            sb.append(sb.length() > 0 ? ", " : "").append(stateProvince);
        }
        if (postalCode != null) {
            sb.append(sb.length() > 0 ? ", " : "").append(postalCode);
        }
        if (country != null) {
            sb.append(sb.length() > 0 ? ", " : "").append(country);
        }
        return sb.toString();
    }
}
