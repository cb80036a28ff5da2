/*
 * Contract for components that set themselves up from a servlet configuration and release
 * resources in destroy.
 */
package com.ixretia.platform.servlet;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;

public interface ServletInitializable {
    public void init(ServletConfig servletConfig) throws ServletException;

    public void destroy();
}
