package com.ixretia.platform.report.scheduler;

/**
 * Recurrence types of a schedule: the int codes that <code>Recurrence</code> works with and their
 * names in the <code>type</code> attribute of <code>pt:recurrence</code>.
 */
public final class RecurrenceType {

    /** No repeating: the task runs once. */
    public static final int NONE = 0;
    /**
     * The codes are what Recurrence works with; changing a value changes how a schedule is read.
     */
    public static final int HOURLY = 1;
    public static final int DAILY = 2;
    public static final int WEEKLY = 3;
    public static final int MONTHLY = 4;
    public static final int YEARLY = 5;
    /** Repeats after a custom time given in milliseconds. */
    public static final int CUSTOM = 10;

    /**
     * TYPES and NAMES are parallel arrays: index i of one matches index i of the other. They must
     * keep the same length and order.
     */
    private static final int[] TYPES = {NONE, HOURLY, DAILY, WEEKLY, MONTHLY, YEARLY, CUSTOM};
    private static final String[] NAMES = {"none", "hourly", "daily", "weekly", "monthly", "yearly", "custom"};

    private RecurrenceType() {
    }

    /**
     * @return the attribute value of the type
     * @throws IllegalArgumentException for an unknown type
     */
    public static String toString(int type) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i] == type) {
                return NAMES[i];
            }
        }
        throw new IllegalArgumentException("unknown recurrence type " + type);
    }

    /**
     * @return the type of the attribute value
     * @throws IllegalArgumentException for an unknown value
     */
    public static int fromString(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            // The match is case-sensitive. A null name matches nothing and so throws.
            if (NAMES[i].equals(name)) {
                return TYPES[i];
            }
        }
        throw new IllegalArgumentException("unknown recurrence type '" + name + "'");
    }
}
