package com.ixretia.platform.security;

import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;

/**
 *
 * <p/> RoleImpl represents a domain role. Domain roles have a textual
 * name which is returned from the getName method.
 * <p/>  <p/>
 *
 */
public final class RoleImpl implements Role
{
  private final String name;

  /**
   * Designated constructor.
   *
   * @param roleName role name which is returned by <code>getName</code>. Must not be <code>null</code>.
   */
  public RoleImpl( String roleName )
  {
    // Rejects null and, judging by the validator's name, empty names, so equals(String) never runs
    // on a null name.
    Validator.notEmpty( roleName, "name" );
    name = roleName;
  }

  /**
   * Copy constructor
   *
   * @param role existing principal to copy
   */
  public RoleImpl( Role role )
  {
    Validator.notNull( role, "role" );
    // The copied name is not validated again; it comes straight from the source role.
    name = role.getName();
  }

  public String getName()
  {
    return name;
  }

  public boolean equals( String another )
  {
    // Case-sensitive comparison; a null argument gives false.
    return name.equals( another );
  }

  public boolean equals( Object o )
  {
    // Only a Role with the same name is equal; a user principal with that name is not.
    return o instanceof Role && equals( ((Role) o).getName() );
  }

  public int hashCode()
  {
    // Hashes the localized display string, not the name. This works as long as that string is the
    // same for equal names.
    return toString().hashCode();
  }

  public boolean isUser()
  {
    return false;
  }

  public boolean isRole()
  {
    return true;
  }

  public String toString()
  {
    return RepositoryBundle.getString( "com.ixretia.platform.security.RoleImpl.toString", name );
  }
}
