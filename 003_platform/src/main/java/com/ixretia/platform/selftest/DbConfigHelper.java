/*
 * Reads a named string setting from the systemConfiguration table over a caller's JDBC connection,
 * leaving that connection open.
 */
package com.ixretia.platform.selftest;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DbConfigHelper {

    public static String getConfigValue(String propName, Connection connection) throws SQLException {

        PreparedStatement st = connection.prepareStatement("select sValue from systemConfiguration where name = ?");
        ResultSet rs = null;
        try {
            st.setString(1, propName);
            rs = st.executeQuery();
            if (rs.next()) {
                return rs.getString(1);
            }
            // No matching row yields null; with several matches, the first wins.
            return null;
        } finally {
            // Nested finally still closes the statement if closing the result set throws.
            try {
                if (rs != null) {
                    rs.close();
                }
            } finally {
                st.close();
            }
        }
    }
}
