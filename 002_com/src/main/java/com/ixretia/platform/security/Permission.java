package com.ixretia.platform.security;

import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;

/**
 *
 * <p/>
 *
 * All permneissions are predefined and this interface is not ready to have new
 * permission definitions.<p>
 */
public abstract class Permission
{
  /**
   * Permission identity is its name, so this string alone decides which instances validate()
   * accepts and which ones compare equal.
   */
  private static final String READ_NAME = "read";

  /**
   * Permission to read from a collection or a single document. When applied to collection,
   * allows reading of all collection's documents.
   */
   public static final Permission READ = new PermissionImpl( READ_NAME );

  private static final String WRITE_NAME = "write";

  /**
   * Permission to write to a collection or a single document. When applied to collection,
   * allows any modification of collection's documents including removing.
   */
  public static final Permission WRITE = new PermissionImpl( WRITE_NAME );

  /**
   * Represents a permission using string representation.
   *
   * @return string representation of permission.
   */
  public abstract String toString();

  /**
   * Checks whether permission is valid (one of defined in this class).
   *
   * @throws IllegalArgumentException if permission is not defined.
   */
  public static final void validate( Permission permission )
  {
    // Fails on a null permission before toString() is called on it.
    Validator.notNull( permission, "permission" );
    String name = permission.toString();
    // Only the exact, case-sensitive names "read" and "write" pass. Any other name, including null
    // from a PermissionImpl built with a null name, is rejected.
    if (!(READ_NAME.equals( name ) || WRITE_NAME.equals( name )))
      throw new IllegalArgumentException( RepositoryBundle.getString( "com.ixretia.platform.security.Permission.invalidPermission", name ) );
  }

  /**
   *  Compares for equality.
   *
   * @param another object to compare to.
   * @return true iff given object is a Permission and has a same name, false otherwise.
   */
  public final boolean equals( Object another )
  {
    // Equality goes by name only, so two separate PermissionImpl objects both named "read" are
    // equal to each other and to READ.
    return another instanceof Permission && toString().equals( ((Permission) another).toString() );
  }

  /**
   * Calculates hashcode.
   * 
   */
  public final int hashCode()
  {
    // Matches equals(): equal names give equal hash codes. This throws if the name is null, but
    // validate() prevents a null name during construction.
    return toString().hashCode();
  }
}
