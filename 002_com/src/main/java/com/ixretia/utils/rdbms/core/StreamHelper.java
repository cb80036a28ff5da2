package com.ixretia.utils.rdbms.core;

import com.ixretia.utils.rdbms.Handler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Binary column values as streams, through the portable JDBC binary-stream calls.
 */
public class StreamHelper extends Handler {

    /**
     * Binds the whole stream to the parameter, or SQL NULL for a null stream.
     *
     * @return the number of bytes bound
     */
    public long setStream(PreparedStatement statement, int columnIndex, InputStream data)
            throws SQLException, IOException {
        if (data == null) {
            // An empty stream is not NULL: it binds a zero-length value, although the return is 0
            // in both cases.
            statement.setNull(columnIndex, Types.LONGVARBINARY);
            return 0;
        }
        // The stream is read fully first, because the length-taking setBinaryStream needs the byte
        // count up front.
        byte[] bytes = readAll(data);
        statement.setBinaryStream(columnIndex, new ByteArrayInputStream(bytes), bytes.length);
        return bytes.length;
    }

    /**
     * @param copy read the value into memory, so the stream stays usable after the result set
     *        moves on or closes
     * @return the column's stream, or null for SQL NULL
     */
    public InputStream getStream(ResultSet resultSet, int columnIndex, boolean copy)
            throws SQLException, IOException {
        InputStream in = resultSet.getBinaryStream(columnIndex);
        if (in == null || !copy) {
            return in;
        }
        try {
            return new ByteArrayInputStream(readAll(in));
        } finally {
            // After copying, the column's own stream is closed; the copy no longer depends on the
            // result set.
            in.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
