/*
 * Checks a TLS server's host name against its leaf certificate. verify lowercases the host and
 * passes the first peer certificate to matches, which tries the DNS and IP subject alternative
 * names and falls back to the subject's common names only when there is no DNS name. matchesName
 * compares one name and allows a leading wildcard label. The private constructor makes INSTANCE
 * the only instance.
 */
package com.hp.ixretia.security.ssl.internals;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

/**
 * Checks that the server certificate names the host connected to: one of its DNS or IP subject
 * alternative names, or (when it has none) the common name of its subject. A name "*.example.com"
 * matches one leading label.
 */
public final class SSJHostnameVerifier implements HostnameVerifier {

    /**
     * The class has no state, so this one shared verifier can serve every connection.
     */
    public static final HostnameVerifier INSTANCE = new SSJHostnameVerifier();

    /**
     * These are the X.509 GeneralName tags that getSubjectAlternativeNames puts first in each
     * entry: 2 for dNSName and 7 for iPAddress.
     */
    private static final int SAN_DNS = 2;
    private static final int SAN_IP = 7;

    private SSJHostnameVerifier() {
    }

    public boolean verify(String host, SSLSession session) {
        try {
            Certificate[] certs = session.getPeerCertificates();
            // Only an X.509 leaf certificate carries the names checked here, so anything else
            // fails.
            if (certs.length == 0 || !(certs[0] instanceof X509Certificate)) {
                return false;
            }
            // Lowercasing in a fixed locale, as is done for the certificate names, makes the match
            // case-insensitive on any default locale.
            return matches(host.toLowerCase(Locale.ENGLISH), (X509Certificate) certs[0]);
        } catch (SSLPeerUnverifiedException e) {
            return false;
        } catch (CertificateParsingException e) {
            return false;
        } catch (InvalidNameException e) {
            return false;
        }
    }

    private static boolean matches(String host, X509Certificate cert) throws CertificateParsingException, InvalidNameException {
        Collection<List<?>> altNames = cert.getSubjectAlternativeNames();
        boolean hasDnsName = false;
        if (altNames != null) {
            for (List<?> altName : altNames) {
                int type = ((Integer) altName.get(0)).intValue();
                String value = String.valueOf(altName.get(1)).toLowerCase(Locale.ENGLISH);
                if (type == SAN_DNS) {
                    hasDnsName = true;
                    if (matchesName(host, value)) {
                        return true;
                    }
                } else if (type == SAN_IP && host.equals(value)) {
                    return true;
                }
            }
        }
        // Common names are used only when the certificate lists no DNS name; an IP name alone does
        // not stop the fallback.
        if (!hasDnsName) {
            // Every CN in the parsed subject is tried, and any one match accepts the host.
            for (Rdn rdn : new LdapName(cert.getSubjectX500Principal().getName()).getRdns()) {
                if ("CN".equalsIgnoreCase(rdn.getType())
                    && matchesName(host, String.valueOf(rdn.getValue()).toLowerCase(Locale.ENGLISH))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean matchesName(String host, String name) {
        if (name.startsWith("*.")) {
            int dot = host.indexOf('.');
            // With host "a.example.com", dot is 1 and ".example.com" equals the pattern after its
            // '*'. "a.b.example.com" gives ".b.example.com" and fails, and a host that starts with
            // '.' is rejected.
            return dot > 0 && host.substring(dot).equals(name.substring(1));
        }
        return host.equals(name);
    }
}
