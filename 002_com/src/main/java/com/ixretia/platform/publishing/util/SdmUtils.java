/*
 * Moves an SDM artifact into and out of a Meta descriptor, and narrows a document's access list to
 * read-only. setArtifactToMeta serializes the artifact to a DOM element and stores it as the
 * descriptor. getArtifactFromMeta reads that descriptor back, so the two form a round trip.
 * setArtifactSecurity loads the document through the session, rewrites its ACL with
 * setReadOnlyRights and hands the properties back. Serialization, parsing and ownership failures
 * are all reported as RepositoryException.
 */
package com.ixretia.platform.publishing.util;

import com.ixretia.platform.DocumentResource;
import com.ixretia.platform.Meta;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.RepositoryExceptionCodes;
import com.ixretia.platform.Session;
import com.ixretia.platform.sdm.SdmHelper;
import com.ixretia.platform.security.Acl;
import com.ixretia.platform.security.Group;
import com.ixretia.platform.security.Permission;
import com.ixretia.platform.security.SecurityProperties;
import com.ixretia.platform.utils.FileUtils;
import com.ixretia.platform.utils.Validator;

import java.io.InputStream;
import java.security.acl.NotOwnerException;

import org.ixretia.platform.ClientExceptionCodes;
import org.ixretia.platform.sdm.SdmClient;
import org.ixretia.platform.sdm.xsd.artifact.Artifact;
import org.w3c.dom.Element;

public class SdmUtils {

    private SdmUtils() {
    }

    /**
     * Only a security value of 1 changes anything; any other value returns without loading the
     * document. A NotOwnerException raised while editing the ACL is rethrown as a
     * security-violation RepositoryException.
     */
    public static void setArtifactSecurity(Session s, String path, int security) throws RepositoryException {
        if (security == 1) {
            try {
                DocumentResource dr = s.getDocument(path);
                SecurityProperties sp = dr.getSecurityProperties();
                setReadOnlyRights(sp.getAcl());
                // Hands the edited properties back to the document once the ACL has been
                // rewritten.
                dr.setSecurityProperties(sp);
            }
            catch (NotOwnerException e) {
                throw new RepositoryException(ClientExceptionCodes.SECURITY_VIOLATION, e);
            }
        }
    }

    public static void setArtifactToMeta(Artifact af, Meta meta) throws RepositoryException {
        Validator.notNull(af, "af");
        Validator.notNull(meta, "meta");

        InputStream is = null;
        try {
            // Any failure, whether while serializing or while storing the descriptor, is wrapped
            // as PUBLISHER_ERROR.
            SdmHelper.setDescriptor(meta, SdmClient.serializeArtifactToDom(af));
        }
        catch (Exception ex) {
            throw new RepositoryException(RepositoryExceptionCodes.PUBLISHER_ERROR, ex);
        }
        finally {
            FileUtils.closeStream(is);
        }
    }


    /**
     * Returns null when the meta has no descriptor element. A descriptor that cannot be
     * deserialized raises PUBLISHER_ERROR.
     */
    public static Artifact getArtifactFromMeta(Meta meta) throws RepositoryException {
        Validator.notNull(meta, "meta");

        Element el = SdmHelper.getDescriptorAsElement(meta);
        Artifact af = null;
        if (el != null) {
            try {
                af = SdmClient.deserializeArtifact(el);
            } catch (Exception ex) {
                throw new RepositoryException(RepositoryExceptionCodes.PUBLISHER_ERROR, ex);
            }
        }
        return af;
    }

    private static void setReadOnlyRights(Acl acl) throws NotOwnerException, RepositoryException {
        // Clears every existing entry first, so READ for system#everyone is the only entry this
        // method leaves.
        acl.removeAll();
        Group everyone = com.ixretia.platform.security.SecurityManager.getGroup("system#everyone");
        acl.createAclEntry(everyone,
                new Permission[] { Permission.READ });
    }
}
