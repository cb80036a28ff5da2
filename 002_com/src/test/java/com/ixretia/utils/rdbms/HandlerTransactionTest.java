/*
 * Checks how IdGenerator calls behave inside and outside a transaction opened on the database's
 * TransactionManager, on an H2 database in SQL Server mode that a Spring context sets up.
 * Visibility is tested two ways: through a JdbcTemplate on the same data source, and through
 * committedValue, whose separate connection sees only committed rows.
 */
package com.ixretia.utils.rdbms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ixretia.context.ApplicationContextHelper;
import com.ixretia.utils.rdbms.connection.TransactionManager;
import com.ixretia.utils.rdbms.core.IdGenerator;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.sql.DataSource;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Handler units on H2 (MODE=MSSQLServer) through Spring: IdGeneratorImpl is the handler, and the
 * outer transaction is opened on the database's TransactionManager as a session does.
 */
public class HandlerTransactionTest {

    private static final String URL = "jdbc:h2:mem:rdbmsTest;MODE=MSSQLServer;DB_CLOSE_DELAY=-1";

    private static TransactionManager tm;

    private static JdbcTemplate sameTx;

    @BeforeClass
    public static void setUp() {
        // The context is not kept in a field; the data source and the database are reached
        // afterwards through ApplicationContextHelper and HandlerFactory.
        new ClassPathXmlApplicationContext("com/ixretia/utils/rdbms/rdbmsTestContext.xml");
        sameTx = new JdbcTemplate((DataSource) ApplicationContextHelper.getBean("dataSource"));
        // The sequence table is created once for the class; each test uses its own sequence name,
        // so rows left by other tests do not clash.
        sameTx.execute("CREATE TABLE ry_sequences (name NVARCHAR(255) NOT NULL PRIMARY KEY, val BIGINT NOT NULL, step BIGINT)");
        tm = HandlerFactory.getDatabase().getTransactionManager();
        assertEquals("mssql", HandlerFactory.getDatabase().getDatabaseType());
    }

    /** Value of the sequence as another connection sees it, or -1 if it sees none. */
    private static long committedValue(String name) throws Exception {
        Connection con = DriverManager.getConnection(URL, "sa", "");
        try {
            PreparedStatement ps = con.prepareStatement("SELECT val FROM ry_sequences WHERE name = ?");
            ps.setString(1, name);
            ResultSet rs = ps.executeQuery();
            // -1 stands for a missing row, which in these tests means not yet committed or rolled
            // back.
            return rs.next() ? rs.getLong(1) : -1;
        } finally {
            con.close();
        }
    }

    @Test
    public void readWriteUnitCommits() throws Exception {
        IdGenerator.createSequence("committed", 5, 1);
        assertEquals(5, committedValue("committed"));
    }

    @Test
    public void nestedUnitJoinsOuterTransaction() throws Exception {
        tm.beginReadWrite();
        IdGenerator.createSequence("nested", 7, 1);
        // the inner commit did not commit: Spring JDBC code of this thread sees the row, others don't
        assertEquals(7, sameTx.queryForLong("SELECT val FROM ry_sequences WHERE name = 'nested'"));
        assertEquals(-1, committedValue("nested"));
        tm.commit();
        assertEquals(7, committedValue("nested"));
    }

    @Test
    public void failureRollsTransactionBack() throws Exception {
        tm.beginReadWrite();
        try {
            IdGenerator.createSequence("failed", 1, 1);
            try {
                IdGenerator.nextValue("no such sequence");
                fail();
            } catch (RdbmsCoreException expected) {
            }
            // This commit is expected to throw because the failed nextValue call inside the
            // transaction doomed it; the outer catch takes that throw, and the check after it
            // shows the sequence created before was rolled back.
            tm.commit();
            fail("a nested failure must doom the transaction");
        } catch (RdbmsCoreException expected) {
        }
        assertEquals(-1, committedValue("failed"));
    }

    @Test
    public void idsIncrease() throws Exception {
        IdGenerator.createSequence(IdGenerator.DEFAULT_SEQUENCE, 18, 1000);
        long first = IdGenerator.nextValue();
        long second = IdGenerator.nextValue();
        // The sequence starts at 18 with step 1000: the first call returns 18, the second 1018,
        // and the stored value is then 2018, the one the next call would return.
        assertEquals(18, first);
        assertEquals(1018, second);
        assertEquals(2018, committedValue(IdGenerator.DEFAULT_SEQUENCE));
    }
}
