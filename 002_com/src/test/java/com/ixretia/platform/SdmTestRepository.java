package com.ixretia.platform;

import com.hp.ixretia.security.auth.AdminSecurityContext;
import com.ixretia.context.ApplicationContextHelper;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;

import org.h2.tools.RunScript;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The repository on the SDM's own database, for tests of the services: an in-memory H2 database in
 * MSSQLServer mode made from the shipped scripts /db/mssql/create.sql and insert.sql (and the
 * full-text functions), and the given Spring contexts, started with getBean("repository").
 */
public final class SdmTestRepository {

    private SdmTestRepository() {
    }

    public static ClassPathXmlApplicationContext start(String name, String... contexts) throws Exception {
        // Set before the context is created, so the new database URL is in place when the context
        // starts.
        System.setProperty("repository.db.url", createDatabase(name));
        ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(contexts);
        // The context is made available statically before the repository bean is created.
        ApplicationContextHelper.setApplicationContextProgramatically(context);
        // Getting the repository bean is what starts the repository; the bean itself is not needed
        // here.
        context.getBean("repository");
        return context;
    }

    /** @return the URL of the new in-memory database made from the shipped scripts */
    public static String createDatabase(String name) throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the database after this connection closes, so the context can
        // open it later by the same URL.
        String url = "jdbc:h2:mem:" + name + ";MODE=MSSQLServer;DB_CLOSE_DELAY=-1";
        Connection connection = DriverManager.getConnection(url, "sa", "");
        try {
            // The order matters: tables first, then their rows, then the full-text functions.
            runScript(connection, "/db/mssql/create.sql");
            runScript(connection, "/db/mssql/insert.sql");
            runScript(connection, "/h2/mssql/fulltext.sql");
        } finally {
            connection.close();
        }
        return url;
    }

    public static Session adminSession() throws RepositoryException {
        return Repository.createSession(new AdminSecurityContext());
    }

    private static void runScript(Connection connection, String resource) throws Exception {
        // A missing resource gives null here, and the reader constructor then throws
        // NullPointerException.
        InputStream in = SdmTestRepository.class.getResourceAsStream(resource);
        Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
        try {
            RunScript.execute(connection, reader);
        } finally {
            // Closing the reader also closes the resource stream.
            reader.close();
        }
    }
}
