/*
 * Fills typed artifact metadata and resource references into a resource's meta before it is saved,
 * and applies security settings to newly created resources after saving. beforeSave works on the
 * EventParams' meta in place: it reads the stored artifact, lets the document type fill it, passes
 * it through the optional decorator, writes it back, and then rebuilds the resource-reference
 * extension. afterSave uses the session given at construction and the security value set through
 * setSecurity. selectAction maps each resource status to the action that both save hooks later
 * check for UPDATE_ALL.
 */
package com.ixretia.platform.publishing;

import com.ixretia.platform.Meta;
import com.ixretia.platform.MetaExtensions;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.extensions.ResourceReference;
import com.ixretia.platform.publishing.types.DocType;
import com.ixretia.platform.publishing.types.UddiEntityDocType;
import com.ixretia.platform.publishing.util.SdmUtils;
import com.ixretia.platform.utils.Validator;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.platform.sdm.xsd.artifact.Artifact;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Default implementation of publishing handler.
 */
public class DefaultHandler extends AbstractHandler {

    private static final Log cat = LogFactory.getLog(
        "com.ixretia.platform.publishing.DefaultHandler");

    private Session session;
    /**
     * Optional; when it is null, beforeSave stores the filled artifact undecorated.
     */
    private ArtifactDecorator decorator;
    /**
     * Security value applied to new resources; it stays 0 unless setSecurity is called.
     */
    private int security;

    public DefaultHandler(final Session session) {
        this.session = session;
    }
    
    void setArtifactDecorator(ArtifactDecorator decorator) {
        this.decorator = decorator;
    }

    void setSecurity(int security) {
        this.security = security;
    }

    /**
     * Tries to fill typed meta to the meta document.
     */
    public void beforeSave(EventParams params) throws RepositoryException {
        Meta meta = params.getMeta();
        DocType type = params.getType();
        List references = params.getReferences();

        if (type == null || type == UddiEntityDocType.instance) {
            // Unknown or UDDI entity type: do nothing.
            return;
        }

        // Without a result there is no action to check, so nothing is filled. Only UPDATE_ALL with
        // a meta present fills the artifact and references, so UPDATE_META and IGNORE leave the
        // meta as it was.
        if (params.getResult() != null) {
            Action action = params.getResult().getAction();

            if (action == Action.UPDATE_ALL && meta != null) {
                Artifact af = SdmUtils.getArtifactFromMeta(meta);
                // The type receives the artifact read from the meta plus the references and the
                // parsed DOM. A null return skips storing the artifact, but the references are
                // still rebuilt below.
                af = type.fillArtifact(af,
                    meta, references, params.getDoc());

                if (af != null) {
                    if (decorator != null) {
                        af = decorator.decorate(af, params);
                    }
                    SdmUtils.setArtifactToMeta(af, meta);
                }
                // filling resource references
                addReferences(meta, references);
            }
        }
    }

    /**
     * Tries to set security attributes.
     */
    public void afterSave(EventParams params) throws RepositoryException {
        // Precondition: setResult must have been called before this hook, because the result is
        // used here without a null check.
        PublisherRecord result = params.getResult();
        String path = result.getRepositoryPath();

        // Only resources that are new and got a full update receive security. For example, a
        // LOCAL_CHANGE resource with UPDATE_ALL keeps its existing settings.
        if (result.getStatus() == ResourceStatus.NEW &&
            result.getAction() == Action.UPDATE_ALL) {
            SdmUtils.setArtifactSecurity(this.session, path, this.security);
        }
    }

    /**
     * Select publisher actions according to resource status.
     *
     * @param status Status of the PublisherRecord, that was determined.
     * @return Action to be taken by PublisherRecord.
     * @see Action
     */
    public Action selectAction(ResourceStatus status, EventParams params) throws RepositoryException {
        // IGNORE is the default, so IDENTICAL, UNREACHABLE, any unlisted status and null all yield
        // IGNORE. Only the four change statuses yield UPDATE_ALL.
        Action action = Action.IGNORE;
        if (status == ResourceStatus.NEW) {
            action = Action.UPDATE_ALL;
        } else if (status == ResourceStatus.REMOTE_CHANGE) {
            action = Action.UPDATE_ALL;
        } else if (status == ResourceStatus.LOCAL_CHANGE) {
            action = Action.UPDATE_ALL;
        } else if (status == ResourceStatus.NEEDS_MERGE) {
            action = Action.UPDATE_ALL;
        } else if (status == ResourceStatus.IDENTICAL) {
            action = Action.IGNORE;
        } else if (status == ResourceStatus.UNREACHABLE) {
            action = Action.IGNORE;            
        }

        return action;
    }
    
    /**
     * Rebuilds the r:resourceReferences extension of the meta from each child's repository path
     * and the locations where the meta's origin URL refers to that child.
     */
    private void addReferences(final Meta meta, final List references) throws RepositoryException {
        // A null list leaves any existing reference extension in place, whereas an empty list
        // leads to its removal below.
        if (references == null) {
            return;
        }
        
        MetaExtensions me = meta.getExtensions();
        if (me == null) {
            // A meta without extensions gets a fresh container, which is why meta.setExtensions is
            // called at the end.
            me = new MetaExtensions();
        }
        String qname = "r:resourceReferences";
        Document doc = me.getDocument();
        Element wrapper = doc.createElementNS("http://ixretia.com/2005/05/repository", qname);

        for (Iterator i = references.iterator(); i.hasNext(); ) {
            PublisherRecord ref = (PublisherRecord) i.next();
            // One child may be referenced at several locations, and each valid location produces
            // its own reference element.
            List refs = ref.getReferenceLocations(meta.getOriginUrl());

            if (refs != null) {
                for (int j = 0; j < refs.size(); j++) {
                    String referenceXpointer = (String) refs.get(j);
                    // Locations that Validator.isEmpty rejects are skipped, and so are children
                    // without a repository path. For example, a child with two locations and a
                    // null path adds nothing.
                    if (!Validator.isEmpty(referenceXpointer)
                        && ref.getRepositoryPath() != null) {
                        ResourceReference resRef =
                            new ResourceReference(ref.getRepositoryPath(), 0, referenceXpointer);
                        Element ext = resRef.toXml(doc);
                        wrapper.appendChild(ext);
                    }
                }
            }
        }
        // If no reference was added, an older extension with the same namespace and name is
        // removed so that stale references do not stay on the meta.
        if (wrapper.hasChildNodes()) {
            me.setExtension(wrapper);
        } else {
            wrapper = me.getExtension("http://ixretia.com/2005/05/repository", qname);
            if (wrapper != null) {
                me.removeExtension(wrapper);
            }
        }
        meta.setExtensions(me);
    }
}
