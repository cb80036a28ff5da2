package com.ixretia.platform.servlet;

import com.hp.ixretia.security.SecurityManagerImpl;
import com.hp.ixretia.security.auth.AnonymousSecurityContext;
import com.hp.ixretia.security.auth.SecurityContext;
import com.hp.ixretia.security.auth.SecurityContextImpl;
import com.hp.ixretia.security.usergroup.AccountApi;
import com.hp.ixretia.um.account.LocalizedAccountException;
import com.ixretia.context.ApplicationContextHelper;
import com.ixretia.platform.security.SecurityManager;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Sets the caller's {@link SecurityContext} for a request to the REST servlet and clears it after:
 * on the {@link SecurityManager#RESTBASIC_PATH_PREFIX} path the user of the HTTP Basic credentials,
 * checked with {@link AccountApi#login} (bean "accountApi"); on any other path the anonymous caller.
 * Missing or wrong credentials get 401 with a Basic challenge.
 */
public class SecurityContextFilter implements Filter {

    public void init(FilterConfig filterConfig) {
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        HttpServletRequest req = (HttpServletRequest) request;
        // The anonymous caller is the default for every path other than the Basic one.
        SecurityContext securityContext = new AnonymousSecurityContext();
        // Matches on the end of the servlet path, so any servlet path ending in "/" plus the
        // prefix requires credentials.
        if (req.getServletPath().endsWith("/" + SecurityManager.RESTBASIC_PATH_PREFIX)) {
            securityContext = login(req.getHeader("Authorization"));
            if (securityContext == null) {
                HttpServletResponse resp = (HttpServletResponse) response;
                // The challenge uses the path prefix as its realm, prompting clients to resend
                // with Basic credentials.
                resp.setHeader("WWW-Authenticate", "Basic realm=\"" + SecurityManager.RESTBASIC_PATH_PREFIX + "\"");
                resp.sendError(HttpServletResponse.SC_UNAUTHORIZED);
                // Returns before the chain runs, so no context is pushed and nothing needs
                // popping.
                return;
            }
        }
        // Pushed before the try block, so the finally block pops only a context that was actually
        // pushed.
        SecurityManagerImpl.instance().pushSecurityContext(securityContext);
        try {
            chain.doFilter(request, response);
        } finally {
            // Runs even when the chain throws, so the caller's context never outlives the request.
            SecurityManagerImpl.instance().popSecurityContext();
        }
    }

    /**
     * @return the user's context, or null when the header holds no Basic credentials or login refuses them
     */
    private static SecurityContext login(String authorization) {
        // The scheme name is matched case-insensitively, so "basic " is accepted as well as "Basic
        // ".
        if (authorization == null || !authorization.regionMatches(true, 0, "Basic ", 0, 6)) {
            return null;
        }
        // Surrounding whitespace is trimmed before decoding, and the decoded bytes are read as
        // UTF-8.
        String credentials = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
        // The first colon splits the credentials. The login name cannot contain a colon, but the
        // password can: "user1:pa:ss" gives login "user1" and password "pa:ss".
        int colon = credentials.indexOf(':');
        if (colon < 0) {
            return null;
        }
        String loginName = credentials.substring(0, colon);
        try {
            ((AccountApi) ApplicationContextHelper.getBean("accountApi")).login(loginName, credentials.substring(colon + 1));
        } catch (LocalizedAccountException e) {
            // A refused login becomes null, which the caller turns into a 401 response.
            return null;
        }
        // Reached only when login did not throw; the context carries the login name alone.
        return new SecurityContextImpl(loginName);
    }

    public void destroy() {
    }
}
