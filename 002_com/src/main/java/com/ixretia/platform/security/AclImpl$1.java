/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ixretia.platform.security;

class AclImpl$1 {}
