/*
 * Holds a database password and remembers the last instance built so it can be reached statically.
 */
package com.ixretia.platform.rdbms.runtime;

    public class DbPropertyHolder {

    private String dbPassword;

    private static DbPropertyHolder instance;


    public DbPropertyHolder() {
        // Each construction overwrites the static field, so getInstance returns the last holder
        // built, or null before any.
        DbPropertyHolder.instance = this;
    }

    public String getDbPassword() {
        return dbPassword;
    }

    public void setDbPassword(String dbPassword) {
        this.dbPassword = dbPassword;
    }

    public static DbPropertyHolder getInstance() {
        return instance;
    }

}
