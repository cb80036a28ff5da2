/* Stand-in for the web-services runtime's org.idoox.security.Credentials (outside code): a JAAS subject for one security provider. */
package org.idoox.security;

import javax.security.auth.Subject;

public class Credentials {
    private final String providerName;
    private final Subject subject;

    public Credentials(String providerName, Subject subject) {
        this.providerName = providerName;
        this.subject = subject;
    }

    public String getProviderName() {
        return providerName;
    }

    public Subject getSubject() {
        return subject;
    }
}
