package com.ixretia.platform.server;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.management.ManagementFactory;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;


import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.h2.tools.RunScript;

/**
 * Runs the repository server: the H2 database server (TCP, on 127.0.0.1) that the web application
 * and the command-line tools share, and the web application in Jetty at context "/soa" on
 * 127.0.0.1. Ctrl-C (or a kill of the process) stops both.
 * <p>
 * On the first start (no database in db.dir yet) the runtime's scripts create and fill the
 * database: /db/mssql/create.sql, /db/mssql/insert.sql and /h2/mssql/fulltext.sql (the H2 functions
 * standing in for SQL Server's full-text search, which then run in this database server).
 * <p>
 * Argument: the web application directory (the exploded WAR). System properties: server.host
 * (127.0.0.1), server.port (8080), db.port (9092), db.dir (the H2 base directory, default
 * ~/.ixretia-repository), repository.db.user (sa) and repository.db.password (empty): the account that
 * creates a new database, as its administrator, and with which the launcher and the web application
 * (the same system properties) connect to it; the web application reaches the database at
 * jdbc:h2:tcp://127.0.0.1:&lt;db.port&gt;/./repository.
 */
public class ServerLauncher {

    /** context path of the web application: "/" + shared.application.context */
    static final String CONTEXT_PATH = "/soa";

    /** class-path scripts that create and fill a new repository database, in this order */
    static final String[] DB_SCRIPTS = {"db/mssql/create.sql", "db/mssql/insert.sql", "h2/mssql/fulltext.sql"};

    private org.h2.tools.Server dbServer;
    private Server webServer;

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: ServerLauncher <web application directory>");
            System.exit(2);
        }
        String host = System.getProperty("server.host", "127.0.0.1");
        int port = Integer.getInteger("server.port", 8080).intValue();
        int dbPort = Integer.getInteger("db.port", 9092).intValue();
        File dbDir = new File(System.getProperty("db.dir", new File(System.getProperty("user.home"), ".ixretia-repository").getPath()));

        final ServerLauncher launcher = new ServerLauncher();
        Runtime.getRuntime().addShutdownHook(new Thread() {
            public void run() {
                launcher.stop();
            }
        });
        try {
            launcher.start(new File(args[0]), host, port, dbDir, dbPort);
        } catch (Exception e) {
            e.printStackTrace();
            System.err.println("The server could not start.");
            System.exit(1);
        }
        System.out.println("Server started at http://" + host + ":" + launcher.getPort() + CONTEXT_PATH
                + " (process " + ManagementFactory.getRuntimeMXBean().getName() + "); Ctrl-C stops it.");
        launcher.webServer.join();
    }

    /**
     * Starts the database server (creating the database on the first start), then the web
     * application.
     *
     * @param port HTTP port, 0 for a free one
     * @param dbPort H2 TCP port, 0 for a free one
     * @throws Exception if either can't start or the web application fails to deploy
     */
    public void start(File webappDir, String host, int port, File dbDir, int dbPort) throws Exception {
        dbDir.mkdirs();

        // H2 listens on this address only
        System.setProperty("h2.bindAddress", host);
        dbServer = org.h2.tools.Server.createTcpServer("-tcpPort", String.valueOf(dbPort), "-baseDir", dbDir.getPath(), "-ifNotExists");
        boolean newDatabase = !new File(dbDir, "repository.mv.db").exists();
        dbServer.start();
        // DB_CLOSE_DELAY=-1: the database stays open between connections instead of being reopened for each one
        String dbUrl = "jdbc:h2:tcp://" + host + ":" + dbServer.getPort() + "/./repository;MODE=MSSQLServer;DB_CLOSE_DELAY=-1";
        if (newDatabase) {
            try {
                createDatabase(dbUrl, webappClassLoader(webappDir));
            } catch (Exception e) {
                // no half-made database: the next start makes it again
                stop();
                new File(dbDir, "repository.mv.db").delete();
                throw e;
            }
        }
        System.setProperty("repository.db.url", dbUrl);
        // ActiveMQ deserializes only the object messages of these packages (TaskMessage)
        System.setProperty("org.apache.activemq.SERIALIZABLE_PACKAGES", "java.lang,java.util,org.apache.activemq,com.ixretia.platform");

        webServer = new Server();
        ServerConnector connector = new ServerConnector(webServer);
        connector.setHost(host);
        connector.setPort(port);
        webServer.addConnector(connector);
        // bound before the web application starts, so the links it writes (shared.http.urlbase and, as there is no
        // HTTPS listener, shared.https.urlbase) name this port
        connector.open();
        setHttpUrlBase(dbUrl, "http://" + host + ":" + connector.getLocalPort() + CONTEXT_PATH);

        WebAppContext webapp = new WebAppContext(webappDir.getPath(), CONTEXT_PATH);
        webapp.setThrowUnavailableOnStartupException(true);
        // Spring's Java version check from the boot class path (stubs), not the one in WEB-INF/lib
        webapp.addSystemClass("org.springframework.core.JdkVersion");
        webServer.setHandler(webapp);
        webServer.start();
    }

    /**
     * The web application's classes and libraries (where the scripts are), or
     * the launcher's own class path when the directory has none (a source web application directory).
     */
    private static ClassLoader webappClassLoader(File webappDir) throws Exception {
        List<URL> urls = new ArrayList<URL>();
        File classes = new File(webappDir, "WEB-INF/classes");
        if (classes.isDirectory()) {
            urls.add(classes.toURI().toURL());
        }
        File[] jars = new File(webappDir, "WEB-INF/lib").listFiles();
        if (jars != null) {
            for (File jar : jars) {
                urls.add(jar.toURI().toURL());
            }
        }
        ClassLoader own = ServerLauncher.class.getClassLoader();
        return urls.isEmpty() ? own : new URLClassLoader(urls.toArray(new URL[urls.size()]), own);
    }

    private static void createDatabase(String dbUrl, ClassLoader scripts) throws Exception {
        System.out.println("Creating the repository database " + dbUrl);
        Connection connection = DriverManager.getConnection(dbUrl, System.getProperty("repository.db.user", "sa"), System.getProperty("repository.db.password", ""));
        try {
            for (String script : DB_SCRIPTS) {
                InputStream in = scripts.getResourceAsStream(script);
                if (in == null) {
                    throw new IllegalStateException("Missing database script /" + script);
                }
                runScript(connection, in);
            }
        } finally {
            connection.close();
        }
    }

    private static void setHttpUrlBase(String dbUrl, String urlBase) throws Exception {
        Connection connection = DriverManager.getConnection(dbUrl, System.getProperty("repository.db.user", "sa"), System.getProperty("repository.db.password", ""));
        try {
            PreparedStatement update = connection.prepareStatement("update systemConfiguration set sValue=? where name in ('shared.http.urlbase', 'shared.https.urlbase')");
            update.setString(1, urlBase);
            update.executeUpdate();
        } finally {
            connection.close();
        }
    }

    private static void runScript(Connection connection, InputStream in) throws Exception {
        Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
        try {
            RunScript.execute(connection, reader);
        } finally {
            reader.close();
        }
    }

    /** @return the HTTP port the server listens on */
    public int getPort() {
        return ((ServerConnector) webServer.getConnectors()[0]).getLocalPort();
    }

    public synchronized void stop() {
        if (webServer != null) {
            try {
                webServer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            webServer = null;
        }
        if (dbServer != null) {
            dbServer.stop();
            dbServer = null;
        }
    }
}
