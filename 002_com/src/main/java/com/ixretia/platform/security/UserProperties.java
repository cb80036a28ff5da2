package com.ixretia.platform.security;

/**
 * Properties of a user account: login name, e-mail and full name.
 */
public class UserProperties {

    /**
     * Has a setter only; no getter reads it.
     */
    private String name;
    private String email;
    private String fullName;

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
