package com.ixretia.platform.rdbms.runtime.query.provider.sql;

/**
 * Builds complete SQL query involving one or more XMLBeans expression objects.
 *
 */
public abstract class Provider {
}
