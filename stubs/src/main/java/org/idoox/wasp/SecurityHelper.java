/* Stand-in for the web-services runtime's org.idoox.wasp.SecurityHelper (outside code): builds client credentials. */
package org.idoox.wasp;

import java.security.NoSuchProviderException;

import javax.security.auth.Subject;

import org.idoox.security.Credentials;
import org.idoox.security.jaas.NamePasswordCredential;

public final class SecurityHelper {
    private SecurityHelper() {
    }

    /** Credentials of the provider holding the name and password as a private credential; only "HttpBasic" is known. */
    public static Credentials createCredentials(String user, String password, String provider) throws NoSuchProviderException {
        if (!"HttpBasic".equals(provider)) {
            throw new NoSuchProviderException("Unknown security provider: " + provider);
        }
        Subject subject = new Subject();
        subject.getPrivateCredentials().add(new NamePasswordCredential(user, password));
        return new Credentials(provider, subject);
    }
}
