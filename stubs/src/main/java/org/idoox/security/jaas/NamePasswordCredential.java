/* Stand-in for the web-services runtime's org.idoox.security.jaas.NamePasswordCredential (outside code): a user name and password. */
package org.idoox.security.jaas;

public class NamePasswordCredential {
    private final String name;
    private final String password;

    public NamePasswordCredential(String name, String password) {
        this.name = name;
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }
}
