/*
 * Sends one mail through MailHelper to an in-process SMTP server and checks the recipient,
 * subject, sender and body that arrive. Setup order matters. A free port is found first and
 * written, with host and sender, into the systemConfiguration table of an in-memory H2 database.
 * Only then is the application context built, pointed at that database through a system property
 * and registered with ApplicationContextHelper, from which MailHelper gets its configuration.
 */
package com.ixretia.platform.utils;

import static org.junit.Assert.assertEquals;

import com.ixretia.context.ApplicationContextHelper;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.subethamail.wiser.Wiser;
import org.subethamail.wiser.WiserMessage;

/**
 * MailHelper sends through the bean "default-smtp" of the application context (META-INF/*Context.xml),
 * configured from the systemConfiguration table, to a test SMTP server on 127.0.0.1.
 */
public class MailHelperTest {

    /**
     * DB_CLOSE_DELAY=-1 keeps the in-memory database alive after the setup connection closes, so
     * the context started later still finds the table and its rows.
     */
    private static final String URL = "jdbc:h2:mem:mailHelperTest;MODE=MSSQLServer;DB_CLOSE_DELAY=-1";

    private static Wiser smtp;
    private static ClassPathXmlApplicationContext context;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 lets the system pick a free port; the socket is closed right away so that the
        // SMTP server can bind that same port on 127.0.0.1.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        int port = socket.getLocalPort();
        socket.close();
        smtp = new Wiser(port);
        smtp.getServer().setBindAddress(InetAddress.getByName("127.0.0.1"));
        smtp.start();

        Connection connection = DriverManager.getConnection(URL, "sa", "");
        try {
            connection.createStatement().execute(
                    "CREATE TABLE systemConfiguration (name VARCHAR(255) PRIMARY KEY, sValue VARCHAR(1000), bValue BLOB)");
            PreparedStatement insert = connection.prepareStatement("INSERT INTO systemConfiguration (name, sValue) VALUES (?, ?)");
            // Host, port and sender all come from these rows; the sender email and name here are
            // what the From header is later compared with.
            String[][] rows = {{"platform.smtp.host", "127.0.0.1"}, {"platform.smtp.port", String.valueOf(port)},
                {MailHelper.PROP_SMTP_SENDER_EMAIL, "repository@localhost"}, {MailHelper.PROP_SMTP_SENDER_NAME, "Repository"}};
            for (String[] row : rows) {
                insert.setString(1, row[0]);
                insert.setString(2, row[1]);
                insert.executeUpdate();
            }
        } finally {
            connection.close();
        }
        System.setProperty("repository.db.url", URL);
        context = new ClassPathXmlApplicationContext("classpath*:META-INF/*Context.xml");
        ApplicationContextHelper.setApplicationContextProgramatically(context);
    }

    @AfterClass
    public static void stop() {
        if (context != null) {
            context.close();
        }
        if (smtp != null) {
            smtp.stop();
        }
    }

    @Test
    public void sendsMailToTheConfiguredServer() throws Exception {
        // A null third argument passes nothing for that parameter; the mail goes to the single
        // address admin@localhost, which the server records as envelope receiver.
        MailHelper.getInstance().send("Report done", "The report is complete.", null, "admin@localhost");

        assertEquals(1, smtp.getMessages().size());
        WiserMessage received = smtp.getMessages().get(0);
        assertEquals("admin@localhost", received.getEnvelopeReceiver());
        MimeMessage message = received.getMimeMessage();
        assertEquals("Report done", message.getSubject());
        assertEquals(new InternetAddress("repository@localhost", "Repository"), message.getFrom()[0]);
        // trim allows for line breaks added around the text body on its way through SMTP.
        assertEquals("The report is complete.", ((String) message.getContent()).trim());
    }
}
