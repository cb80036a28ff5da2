/*
 * Resolves a user's contact PersonArtifact in the repository and turns it into UserProperties.
 * Both getPersonArtifact and getUserProperties ask RepositoryQueries, obtained from
 * HandlerFactory, for contact paths by user name, passing the session's security context and the
 * account flag from SecurityManager. When several paths come back they log a warning listing every
 * path and use the first. When none come back, getPersonArtifact creates a contact from the
 * SecurityManager properties, while getUserProperties falls back to those properties only for the
 * session's own user and otherwise returns null. RdbmsCoreException from the lookup surfaces as
 * RepositoryException with EXECUTE_ERROR.
 */
package com.ixretia.platform.utils;

import com.ixretia.platform.Meta;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.sdm.SdmHelper;
import com.ixretia.platform.security.UserProperties;
import com.ixretia.platform.utils.query.RepositoryQueries;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.platform.ClientExceptionCodes;
import org.ixretia.platform.sdm.xsd.artifact.PersonArtifact;
import org.ixretia.platform.sdm.xsd.group.EmailGroup;
import org.ixretia.platform.sdm.xsd.group.NameGroup;
import org.ixretia.platform.sdm.xsd.property.Email;
import org.ixretia.platform.sdm.xsd.property.LoginName;
import org.ixretia.platform.sdm.xsd.property.Name;

public class RepositoryQueryHelper extends SdmHelper {

    /**
     * Shared logger, used here only for the duplicate-contact warnings.
     */
    private static final Log log = LogFactory.getLog(RepositoryQueryHelper.class.getName());

    /**
     * Get the Person Artifact for current user
     *
     * @throws RepositoryException
     */
    public static PersonArtifact getPersonArtifact(Session session) throws RepositoryException {
        String userName = session.getUser().getName();
        // The flag is taken exactly as isCaseInsensitiveAccounts returns it and is only forwarded
        // to getContactPaths.
        boolean caseSensitive = com.ixretia.platform.security.SecurityManager.isCaseInsensitiveAccounts();

        try {
            RepositoryQueries queries = getRepositoryQueries();
            List contactPaths = queries.getContactPaths(userName, session.getSecurityContext(), caseSensitive);

            String path;
            if (contactPaths.size() > 0) {
                // With duplicates the choice is list order: for paths [A, B] the warning lists "A
                // B " and A is used.
                if (contactPaths.size() > 1) {
                    StringBuffer sb = new StringBuffer();
                    for (Iterator it = contactPaths.iterator(); it.hasNext(); ) {
                        sb.append((String)it.next()).append(' ');
                    }
                    log.warn("Duplicit contact artifact found for user: " + userName + ". Found: " + sb.toString());
                }
                path = (String)contactPaths.get(0);
            } else {
                // No contact exists yet, so one is built from the security layer's e-mail and full
                // name, with the login name set to the session user; its new path then feeds the
                // same read as the found case.
                UserProperties userProperties = com.ixretia.platform.security.SecurityManager.getUserProperties(session, userName, session.getSecurityContext());

                PersonArtifact personArtifact = new PersonArtifact();
                personArtifact.setLoginName(new LoginName(userName));
                personArtifact.setEmailGroup(new EmailGroup(new Email[]{new Email(userProperties.getEmail())}));
                // The full name is stored as a single Name tagged with language "en".
                personArtifact.setNameGroup(new NameGroup(new Name[]{new Name("en", userProperties.getFullName())}));

                path = createArtifact(session, personArtifact);
            }

            // Both branches end by reading the artifact back by path, so the returned object is
            // the one getArtifact loads, not the one built above; the cast fails with
            // ClassCastException if that path holds another artifact type.
            return (PersonArtifact)getArtifact(session, path);
        } catch (RdbmsCoreException ex) {
            // Only RdbmsCoreException is wrapped; RepositoryException from the other calls
            // propagates as declared.
            throw new RepositoryException(ClientExceptionCodes.EXECUTE_ERROR, ex);
        }
    }

    /**
     * Get user properties of resource owner
     * @param resourcePath resource path, optionally followed by a query string
     * @return UserProperties of resource owner
     * @throws RepositoryException
     */
    public static UserProperties getUserPropertiesOfResourceOwner(Session session, String resourcePath) throws RepositoryException {
       // Anything from the first '?' on is dropped before the metadata lookup, e.g.
       // "/docs/a.xml?x=1" becomes "/docs/a.xml"; a path without '?' is used unchanged.
       int queryIndex = resourcePath.indexOf('?');
       String path = queryIndex != -1 ? resourcePath.substring(0,queryIndex) : resourcePath;
       Meta meta = session.getMetaOnly(path, 0);
       // The owner goes through getUserProperties, so this returns null when the owner has no
       // contact and is not the session user.
       return getUserProperties(session, meta.getOwner());
    }

    /**
     * Retrieve User properties for current session. Null when user doesn't exists.
     *
     * @throws RepositoryException
     */
    public static UserProperties getUserProperties(Session session) throws RepositoryException {
       return getUserProperties(session, session.getUser().getName());
    }

   /**
     * Retrieve User properties for userName. If userName is null use current session user. Null when user doesn't exists.
     *
     * @throws RepositoryException
     */
    public static UserProperties getUserProperties(Session session, String userName) throws RepositoryException {
        // A null userName means the session user, which also makes the fallback branch below
        // apply.
        String un = userName == null ? session.getUser().getName() : userName;
        UserProperties userProperties = null;
        boolean caseSensitive = com.ixretia.platform.security.SecurityManager.isCaseInsensitiveAccounts();

        try {
            //This may return more than one contact path
            List/*<String>*/ contactPathList = getRepositoryQueries().
                getContactPaths(un, session.getSecurityContext(), caseSensitive);

            if(!contactPathList.isEmpty()) {
                if (contactPathList.size() > 1) {
                    StringBuffer sb = new StringBuffer();
                    for (Iterator iter = contactPathList.iterator(); iter.hasNext();) {
                        String path = (String)iter.next();
                        sb.append(path).append(' ');
                    }
                    log.warn(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.utils.RepositoryQueryHelper.duplicitContactArtifact", new String[]{un, sb.toString()}));
                }
                // Properties come from the first path's artifact only.
                PersonArtifact personArtifact = (PersonArtifact) getArtifact(session, (String)contactPathList.get(0));

                userProperties = new UserProperties();
                // Full name and e-mail are the text values of NameGroup and EmailGroup; the name
                // is set only when the artifact has a LoginName, otherwise it stays as a new
                // UserProperties leaves it.
                userProperties.setFullName(getArtifactTextProperty(personArtifact, "NameGroup", null));

                LoginName loginName = personArtifact.getLoginName();
                if (loginName != null) {
                    userProperties.setName(loginName.getValue());
                }

                userProperties.setEmail(getArtifactTextProperty(personArtifact, "EmailGroup", null));
            } else {
                //if username and searched username are not equals - returns null, when is equals returns session users properties.
                if(session.getUser().getName().equals(un)) {
                    // The comparison is exact String.equals, so it is case-sensitive whatever the
                    // account flag says.
                    userProperties = com.ixretia.platform.security.SecurityManager.getUserProperties(session, un, session.getSecurityContext());
                } else{
                    return null;
                }
            }
        } catch(RdbmsCoreException ex) {
            throw new RepositoryException(ClientExceptionCodes.EXECUTE_ERROR, ex);
        }
        return userProperties;
    }

    /**
     * Looked up by class name in HandlerFactory on each call and cast to RepositoryQueries.
     */
    public static RepositoryQueries getRepositoryQueries() throws RdbmsCoreException {
        return (RepositoryQueries)HandlerFactory.getInstance(RepositoryQueries.class.getName());
    }
}
