/*
 * Keeps user accounts in step with person artifacts stored in the repository. init opens an admin
 * session, finds the collection that holds the person artifact type and registers this handler on
 * it, and records that collection's path so destroy can unregister the handler. onEvent acts only
 * on before-add and before-update document events. For a person artifact with a login name, it
 * copies the first email and the first name into the account through accountApi. A changed primary
 * group is only logged and never saved, and failures reach callers as RepositoryException.
 */
package com.ixretia.platform.security;

import com.hp.ixretia.security.acl.OwnerNameCodec;
import com.hp.ixretia.security.adapter.uddi.UserAttributesAdapter;
import com.hp.ixretia.security.auth.SecurityContext;
import com.hp.ixretia.security.usergroup.AccountApi;
import com.hp.ixretia.um.account.LocalizedAccountException;
import com.ixretia.platform.Collection;
import com.ixretia.platform.Meta;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.handlers.Event;
import com.ixretia.platform.handlers.EventHandler;
import com.ixretia.platform.handlers.HandlerChain;
import com.ixretia.platform.handlers.HandlerRegistry;
import com.ixretia.platform.sdm.SdmHelper;
import com.ixretia.platform.sdm.SdmReflection;
import com.ixretia.platform.sdm.xsd.ArtifactDescriptor;
import com.ixretia.uddi.account.struct.UserAccountExt;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.ixretia.platform.sdm.SdmClient;
import org.ixretia.platform.sdm.xsd.artifact.Artifact;
import org.ixretia.platform.sdm.xsd.artifact.PersonArtifact;
import org.ixretia.platform.sdm.xsd.group.EmailGroup;
import org.ixretia.platform.sdm.xsd.group.NameGroup;
import org.ixretia.platform.sdm.xsd.property.Email;
import org.ixretia.platform.sdm.xsd.property.LoginName;
import org.ixretia.platform.sdm.xsd.property.Name;
import org.ixretia.platform.sdm.xsd.property.PrimaryGroup;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.account.struct.UserAccount;
import org.w3c.dom.Element;

public class PrimaryGroupEventHandler implements EventHandler {

    Log log = LogFactory.getLog(PrimaryGroupEventHandler.class.getName());

    /**
     * init looks this URI up in SdmReflection to find which collection holds person artifacts.
     */
    public static final String PERSON_ARTIFACT_URI = "urn:com:ixretia:soa:model:artifacts:content:contact"
            + ":person";

    /**
     * Must be set through the setter before onEvent meets a person artifact with a login name,
     * because it is dereferenced there.
     */
    UserAttributesAdapter userAttributesAdapter = null;
    /**
     * Set only when init succeeds; destroy uses it to find the handler chain to leave.
     */
    private String personArtifactCollectionPath = null;

    /**
     * updateEmail uses this to load and save the account named by the artifact's login name.
     */
    @Autowired
    private AccountApi accountApi;

    public void setUserAttributesAdapter(UserAttributesAdapter userAttributesAdapter) {
        this.userAttributesAdapter = userAttributesAdapter;
    }

    public void init() throws RepositoryException {
        log.debug("PrimaryGroupEventHandler.init");
        Session tmpsession = null;
        try {
            // An admin session is needed to reach the root collection; the finally block closes it
            // whether or not registration succeeds.
            tmpsession = SecurityManager.getAdminSession();

            Collection rootc = tmpsession.getRootCollection();
            ArtifactDescriptor ad = SdmReflection.getInstance().getArtifact(PERSON_ARTIFACT_URI);

            Collection c = rootc.getCollection(ad.getCollection());

            c.addHandler(this);

            // Recorded after addHandler so that destroy removes the handler from this same
            // collection's chain.
            personArtifactCollectionPath = c.getPath();

        } catch (Exception ex) {
            // Repository errors pass through unchanged; any other failure, such as an unknown
            // artifact type, is wrapped as an internal server error.
            if (ex instanceof RepositoryException) {
                throw (RepositoryException) ex;
            } else {
                throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, ex);
            }
        } finally {
            if (tmpsession != null) {
                tmpsession.close();
            }
        }
    }

    public void destroy() {
        log.debug("PrimaryGroupEventHandler.destroy");

        HandlerRegistry hr = HandlerRegistry.instance();
        // If no chain is registered for the path, nothing is removed.
        HandlerChain hc = hr.getHandlerChain(personArtifactCollectionPath);
        if (hc != null) {
            hc.removeHandler(this);
        }
    }

    public void onEvent(Event ev) throws RepositoryException {
        Event.Type type = ev.getEventType();

        // Deletes and every other event type are ignored; only document additions and updates
        // carry new person data.
        if (Event.Type.BEFORE_ADD_DOCUMENT != type && Event.Type.BEFORE_UPDATE_DOCUMENT != type) {
            return;
        }

        Meta m = ev.getMeta();

        if (m == null) {
            return;
        }

        // Documents without metadata or without an SDM descriptor element are skipped silently.
        Element ed = SdmHelper.getDescriptorAsElement(m);

        if (ed == null) {
            return;
        }

        try {
            Artifact a = SdmClient.deserializeArtifact(ed);

            // Other artifact types in the collection pass through untouched.
            if (a instanceof PersonArtifact) {
                PersonArtifact pa = (PersonArtifact) a;

                PrimaryGroup pg = pa.getPrimaryGroup();
                String primaryGroup = null;
                String loginName = null;

                if (pg != null) {
                    primaryGroup = pg.getValue();
                }

                // just use the email in the list[0]
                EmailGroup eg = pa.getEmailGroup();
                // Only the first email entry is used; a missing or empty group leaves email null,
                // and that null is still written to the account.
                String email = null;
                if (eg != null) {
                    Email[] emails = eg.getEmail();
                    if (emails != null && emails.length > 0) {
                        email = emails[0].getValue();
                    }
                }

                // check it is CARS SOAP API user's artifact
                LoginName ln = pa.getLoginName();
                // Without a login name, no account is looked up or changed.
                if (ln != null) {
                    loginName = ln.getValue();
                }

                NameGroup ng = pa.getNameGroup();

                String fullName = null;
                // the same as with Emails
                if (ng != null) {
                    Name[] names = ng.getName();
                    if (names != null && names.length > 0) {
                        fullName = names[0].getValue();
                    }
                }


                /**
                 * Good PG change means:
                 *  - there is CARS account - loginName != null
                 *  - primaryGroup of the new artifact != null || primaryGroup of existing user != null
                 *  - there is change of PG from one value to another:
                 *    (primaryGroup != null && !primaryGroup.equals( getPrimaryGroup(existing user) )) ||
                 *     // setting PG to null check
                 *    (primaryGroup == null && getPrimaryGroup(existing user) != null)
                 */
                if (loginName != null) {
                    SecurityContext sc = SecurityContext.current();
                    // The current primary owner comes from the caller's security context, not from
                    // the artifact, and is compared in encoded owner-name form.
                    String cpo = userAttributesAdapter.getPrimaryOwnerAsString(sc);
                    // True when either side is set and they differ: group null with cpo set, group
                    // set with cpo null, or a group whose encoded name differs from cpo. Both
                    // null, or cpo equal to the encoded group, gives false. In every case the
                    // group is not written.
                    if ((primaryGroup != null || cpo != null)
                            && (primaryGroup == null || cpo == null || !cpo.equals(OwnerNameCodec.
                            encodeGroupAsOwnerName(primaryGroup)))) {
                        // do nothing - use UserCfg APIs
                        log.debug("PrimaryGroupEventHandler: primary group property change is not saved - use UserCfg API");
                    }
                }

                // do the email update
                // have to check if there is email change anyway, email property could be set at any time :-)
                if (loginName != null) {
                    // Runs on every add or update that has a login name, because the email can
                    // change without any primary group change.
                    updateEmail(email, loginName, fullName);
                }
            }
        } catch (Exception ex) {
            // Failures from deserialization and the account API become internal server errors,
            // while a RepositoryException keeps its own code.
            if (ex instanceof RepositoryException) {
                throw (RepositoryException) ex;
            }

            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, ex);
        }
    }


    private void updateEmail(String email, String loginName, String fullName)
            throws LocalizedAccountException, InvalidParameterException {

        UserAccount account;
        try {
            // A failed lookup counts as no such account, and the update is skipped without error.
            account = new UserAccountExt(accountApi.getUserAccount(loginName));
        } catch (LocalizedAccountException lae) {
            account = null;
        }

        if (account != null) {
            // Overwrites the stored email, with null if the artifact had none.
            account.setEmail(email);

            // The full name is replaced only when present, so an artifact with no names keeps the
            // existing one.
            if (fullName != null) {
                account.setFullName(fullName);
            }

            // Save failures are not caught here; they reach onEvent, which wraps them.
            accountApi.saveUserAccount(account);
        }
    }

}
