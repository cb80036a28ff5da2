package com.ixretia.platform.security;

/**
 * Package-protected implementation of <code>Permission</code>. Only Permission should
 * be using this class.
 */
final class PermissionImpl extends Permission
{
  protected String name;

  /**
   * Returns permission object in string representation.
   *
   * @return permission object in string representation.
   */
  public String toString()
  {
    return name;
  }

  /**
   * Creates a permission based on its natural name.
   *
   * @param permissionName name of this permission.
   */
  public PermissionImpl( final String permissionName )
  {
    // The name must be set before validate() runs, because validate() reads it back through
    // toString().
    name = permissionName;
    // Throws IllegalArgumentException unless the name is "read" or "write", so no instance with
    // any other name can be created.
    validate( this );
  }

  /**
   * Copy constructor.
   *
   * @param permission internal permission object to initialize implementation.
   */
  public PermissionImpl( final Permission permission )
  {
    // A null source passes a null name, which validate() then rejects with
    // IllegalArgumentException.
    this( permission == null ? null : permission.toString() );
  }

}
