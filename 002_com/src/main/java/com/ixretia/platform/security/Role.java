/*
 * Marks principals that are roles rather than users; adds no members.
 */
package com.ixretia.platform.security;

public interface Role extends Principal
{
}
