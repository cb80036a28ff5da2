package com.ixretia.platform.security;

/**
 * A named user or role. Exactly one of isUser() and isRole() is expected to be true.
 */
public interface Principal
{
  /**
   * Returns name of this principal
   */
   String getName();

  /**
   * Returns true if the principal has same name as the specified string
   *
   * @param name String to compare name with
   * @return true iff this and principal names are equal
   */
  boolean equals(String name);

  /**
   * Implementations should keep this consistent with hashCode(), because principals are compared
   * and hashed by their names.
   */
  public boolean equals(Object another);

  public int hashCode();

  /**
   * Returns true if this principal denotes a user
   *
   * @return false iff this principal denotes a role
   */
  boolean isUser();

  /**
   * Returns true if this principal denotes a role
   *
   * @return false iff this principal denotes a user
   */
  boolean isRole();
}
