/*
 * Day interval value for a typed property, stored in ryt_dailyInterval with one column per getter.
 * Its text joins the non-null parts.
 */
package com.hp.ixretia.repository.sdm.propertytypes;

import com.hp.ixretia.repository.sdm.properties.SinglePropertyValue;

/**
 * Typed property value: an interval of a day, from a time to a time.
 */
public class DailyInterval extends SinglePropertyValue {

    private String dayName;
    private String from;
    private String to;

    public String getDayName() {
        return dayName;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    /**
     * PropertiesService drops a trailing '_' from a column name before it looks up the getter, so
     * a column named from_ is filled by this getter.
     */
    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /**
     * @return the parts joined by ", "
     */
    public String getStringValue() {
        // Example: day Monday, from 08:00 and to null give "Monday, 08:00".
        StringBuilder sb = new StringBuilder();
        if (dayName != null) {
            sb.append(sb.length() > 0 ? ", " : "").append(dayName);
        }
        if (from != null) {
            sb.append(sb.length() > 0 ? ", " : "").append(from);
        }
        if (to != null) {
            sb.append(sb.length() > 0 ? ", " : "").append(to);
        }
        return sb.toString();
    }
}
