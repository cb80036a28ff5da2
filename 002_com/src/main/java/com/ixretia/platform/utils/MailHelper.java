package com.ixretia.platform.utils;

import com.hp.ixretia.configuration.pe.PropertiesDecrypter;
import com.ixretia.configuration.ConfigHelper;
import com.ixretia.context.ApplicationContextHelper;
import com.ixretia.uddi.ApplicationCoreException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Date;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation shared mail helper.
 */
public class MailHelper {
    private static final Log log = LogFactory.getLog(MailHelper.class.getName());

    //cached Spring bean for smtp in applicationContext adapted to the JavaMail API
    public static final String SMTP_BEAN_NAME = "default-smtp";

    //from what email address will email be sent
    public static final String PROP_SMTP_SENDER_EMAIL = "platform.smtp.default.sender.email";
    //from what name (if present) will email be sent
    public static final String PROP_SMTP_SENDER_NAME = "platform.smtp.default.sender.name";

    /**
     * When platform.smtp.auth is false or unset, no user or password is used and the transport
     * connects without credentials.
     */
    public static final String PROP_SMTP_AUTH = "platform.smtp.auth";
    public static final String PROP_SMTP_AUTH_USER = "platform.smtp.auth.user";
    public static final String PROP_SMTP_AUTH_PASSWORD = "platform.smtp.auth.password";


    /**
     * Error code in case when it is imposible to send email.
     */
    public static final int CANT_SEND_EMAIL = 11010;

    private static MailHelper instanceRef = null;

    private Session session;

    /**
     * Filled on first use and never reloaded by this class, so a changed stored password is not
     * picked up by a live instance.
     */
    protected String decryptedPassword = null;

    /**
     * Protected constructor.
     */
    protected MailHelper() {
    }

    /**
     * Returns sender email.
     *
     * @return sender email.
     */
    public final String getDefaultSenderEmail() {
        return getConfigHelper().getTextProperty(PROP_SMTP_SENDER_EMAIL);
    }

    /**
     * Returns sender name.
     *
     * @return sender name.
     */
    public final String getDefaultSenderName() {
        return getConfigHelper().getTextProperty(PROP_SMTP_SENDER_NAME);
    }

    /**
     * Returns singleton instance.
     */
    public static synchronized MailHelper getInstance()
            throws ApplicationCoreException {
        // Created lazily under the class lock. The instance holds no configuration itself; every
        // property is read from the configHelper bean when used.
        if (instanceRef == null) {
            instanceRef = new MailHelper();
        }
        return instanceRef;
    }

    /**
     * Sends an email to a single recipient.
     *
     * @param subject
     *              Email subject.
     * @param message
     *              Email message.
     * @param contentType
     *              Content type, e.g. "text/xml". If <code>null</code> then "text/plain" is used.
     * @param recipient
     *              Email adress for recipient.
     */
    public void send(String subject, String message, String contentType, String recipient)
            throws ApplicationCoreException {
        send(subject, message, contentType, new String[] {recipient}, null, null, null) ;   
    }

    private String getUserName() {
         // The auth flag is read again on every call, unlike the cached password.
         if(!getConfigHelper().getTextPropertyAsBoolean(PROP_SMTP_AUTH, false)) {
            return null;
        }
         return getConfigHelper().getTextProperty(PROP_SMTP_AUTH_USER);
    }

    private synchronized String getUserPassword() {
        if(!getConfigHelper().getTextPropertyAsBoolean(PROP_SMTP_AUTH, false)) {
            return null;
        } else {
            // Decryption through the propertiesDecrypter bean happens only once; the method lock
            // keeps concurrent senders from doing it twice.
            if(decryptedPassword == null) {
                PropertiesDecrypter pd = (PropertiesDecrypter) ApplicationContextHelper.getBean("configuration.propertiesDecrypter");
                decryptedPassword = pd.getDecryptedProperties().getProperty(PROP_SMTP_AUTH_PASSWORD);
            }
            return decryptedPassword;
        }
    }

    /**
     * Sends an email to recipients.
     *
     * @param subject
     *              Email subject.
     * @param message
     *              Email message.
     * @param contentType
     *              Content type, e.g. "text/xml". If <code>null</code> then "text/plain" is used.
     * @param toRecipients
     *              users who will receive emails.
     * @param ccRecipients
     *              users who will get a copy of emails.
     * @param bccRecipients
     *              users who will get a blind carbon copy of emails.
     * @param sender
     *              Email address of sender. If <code>null</code> then the default sender will be used.
     */
    public void send(String subject, String message, String contentType, String[] toRecipients,
                     String[] ccRecipients, String[] bccRecipients, String sender)
            throws ApplicationCoreException {
        try {
            // The Session bean is looked up on the first send and reused, and the local copy keeps
            // this call on one Session.
            Session tempSession = session;
            if (tempSession == null) {
                // session is shared and implementation expects that it is thread safe
                session = (Session) ApplicationContextHelper.getBean(SMTP_BEAN_NAME);
                tempSession = session;
            }

            MimeMessage mineMessage = new MimeMessage(tempSession);

            mineMessage.setSentDate(new Date());

            InternetAddress senderInternetAddress = null;
            // An explicit sender is used as given, without the default sender name.
            if (sender != null) {
                senderInternetAddress = new InternetAddress(sender);
            } else {
                //for empty use default sender address - it coud be nothing
                sender = getDefaultSenderEmail();
                if (sender != null) {
                    senderInternetAddress = new InternetAddress(sender);
                    // The display name is applied only to the default sender address, and an empty
                    // name is ignored.
                    String senderName = getDefaultSenderName();
                    if (senderName != null && senderName.length() > 0) {
                        try {
                            senderInternetAddress.setPersonal(senderName);
                        } catch (UnsupportedEncodingException ueex) {
                            throw new ApplicationCoreException(CANT_SEND_EMAIL, com.ixretia.uddi.util.ApplicationCoreBundle.getString("ERROR_11010_CantSendEmail_P1", ueex.getMessage()));
                        }
                    }
                }
            }
            //so in case that sender email wasn't entered correctly and also no default sender email is available
            //from the mail message will be smoothly skipped
            if (senderInternetAddress != null) {
                //default sender address
                mineMessage.setFrom(senderInternetAddress);
            }

            // Null recipient arrays are skipped. One malformed address raises AddressException,
            // and then nothing is sent.
            if (toRecipients != null) {
                for (int j = 0; j < toRecipients.length; j++) {
                    mineMessage.addRecipient(Message.RecipientType.TO, new InternetAddress(toRecipients[j]));
                }
            }
            if (ccRecipients != null) {
                for (int j = 0; j < ccRecipients.length; j++) {
                    mineMessage.addRecipient(Message.RecipientType.CC, new InternetAddress(ccRecipients[j]));
                }
            }
            if (bccRecipients != null) {
                for (int j = 0; j < bccRecipients.length; j++) {
                    mineMessage.addRecipient(Message.RecipientType.BCC, new InternetAddress(bccRecipients[j]));
                }
            }
            mineMessage.setSubject(subject);

            if (contentType == null) {
                contentType = "text/plain";
            }
            // The check ignores case. For example, "text/xml" becomes "text/xml; charset=UTF-8",
            // which matches the UTF-8 bytes produced by StringDataSource.
            if (contentType.toLowerCase().indexOf("charset=") < 0) {
                contentType = contentType + "; charset=UTF-8";
            }

            mineMessage.setDataHandler(new DataHandler(new StringDataSource(message, contentType)));

            Transport transport = tempSession.getTransport();

            String username = getUserName();
            String password = null;
            // The password is fetched, and possibly decrypted, only when a user name is
            // configured.
            if(username != null) {
                password = getUserPassword();
            }

            try {
                // saveChanges brings the message headers in line with the content before sending.
                mineMessage.saveChanges();
                if(username == null) {
                    transport.connect();
                } else {
                    // A null host makes JavaMail use the host configured in the Session.
                    transport.connect(null, username, password);    
                }
                // getAllRecipients returns TO, CC and BCC together.
                transport.sendMessage(mineMessage, mineMessage.getAllRecipients());
            }
            finally {
               // Closing in finally releases the connection even when connect or send fails.
               transport.close();
            }
        } catch (AddressException aex) {
            throw new ApplicationCoreException(CANT_SEND_EMAIL, com.ixretia.uddi.util.ApplicationCoreBundle.getString("ERROR_11010_CantSendEmail_P1", aex.getMessage()));
        } catch (MessagingException mex) {
            throw new ApplicationCoreException(CANT_SEND_EMAIL, com.ixretia.uddi.util.ApplicationCoreBundle.getString("ERROR_11010_CantSendEmail_P1", mex.getMessage()));
        }
    }

    /**
     * Authenticator
     */
    static class Authenticator extends javax.mail.Authenticator {
        private String userName;
        private String password;

        public Authenticator(String username, String password) {
            this.userName = username;
            this.password = password;
        }

        public PasswordAuthentication getPasswordAuthentication() {
            return new PasswordAuthentication(userName, password);
        }
    }

    private ConfigHelper getConfigHelper() {
        return (ConfigHelper) ApplicationContextHelper.getBean("configHelper");
    }

    /**
     * Read-only data source backed by a UTF-8 encoded string.
     */
    private static class StringDataSource implements DataSource {
        private byte[] data; // data

        private String type; // content-type

        /** Create a DataSource from a string */
        public StringDataSource(String data, String type) {
            try {
                // UTF-8 is a required charset on every Java platform. If encoding still failed,
                // data stays null and getInputStream reports it as an IOException.
                this.data = data.getBytes("UTF-8");
            } catch (UnsupportedEncodingException uex) {
                log.error("UTF-8 unsupported", uex);
            }
            this.type = type;
        }

        public InputStream getInputStream() throws IOException {
            if (data == null)
                throw new IOException("no data");
            return new ByteArrayInputStream(data);
        }

        public OutputStream getOutputStream() throws IOException {
            // This data source is read-only.
            throw new IOException("cannot write");
        }

        public String getContentType() {
            return type;
        }

        public String getName() {
            return "";
        }
    }
}
