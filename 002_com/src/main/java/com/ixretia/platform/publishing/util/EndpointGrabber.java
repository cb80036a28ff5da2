/*
 * Acts as a publishing handler that accumulates data about WSDL resources as they finish
 * processing. Each WSDL's structure is extracted into one WsdlInfo shared across calls, and its
 * stored descriptor, if any, is deserialized into an Artifact and appended to a list. Because both
 * only grow and are never reset, callers read getWsdlInfo and getWsdlArtifacts after processing
 * ends.
 */
package com.ixretia.platform.publishing.util;

import com.ixretia.platform.Meta;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.RepositoryExceptionCodes;
import com.ixretia.platform.Session;
import com.ixretia.platform.publishing.AbstractHandler;
import com.ixretia.platform.publishing.Action;
import com.ixretia.platform.publishing.EventParams;
import com.ixretia.platform.publishing.ResourceStatus;
import com.ixretia.platform.publishing.types.WsdlDocType;
import com.ixretia.platform.publishing.wsdl.DefaultResolver;
import com.ixretia.platform.publishing.wsdl.WsdlInfo;
import com.ixretia.platform.publishing.wsdl.WsdlReader;
import com.ixretia.platform.sdm.SdmHelper;
import com.ixretia.platform.utils.Validator;

import java.util.ArrayList;
import java.util.List;

import org.ixretia.platform.sdm.SdmClient;
import org.ixretia.platform.sdm.xsd.artifact.Artifact;
import org.w3c.dom.Element;

/**
 * EndpointGrabber collects the structure and artifacts of all processed wsdls.
 *
 */
public class EndpointGrabber extends AbstractHandler {
    private WsdlReader reader;
    /**
     * getWsdlArtifacts hands out this same list, not a copy, so later additions show up in it.
     */
    private List wsdlArtifacts = new ArrayList();
    private WsdlInfo wsdlInfo;

    public EndpointGrabber(Session session) {
        reader = new WsdlReader(new DefaultResolver(session));
        wsdlInfo = new WsdlInfo();
    }

    public WsdlInfo getWsdlInfo() {
        return wsdlInfo;
    }
    public List getWsdlArtifacts() {
        return wsdlArtifacts;
    }

    public void finishProcessing(EventParams param) throws RepositoryException {
        Validator.notNull(param, "param");
        // A resource without a parsed document is skipped, and so is any type other than WSDL.
        if (param.getDoc() == null)
            return;
        if (param.getType() instanceof WsdlDocType) {
            Meta meta = param.getMeta();
            reader.extractStructure(param.getDoc(), wsdlInfo, meta.getPath(), meta.getOriginUrl());
            // When the Meta carries no descriptor element, the structure is still extracted but no
            // artifact is added.
            Element el = SdmHelper.getDescriptorAsElement(meta);
            Artifact af = null;
            if (el != null) {
                try {
                    af = SdmClient.deserializeArtifact(el);
                } catch (Exception ex) {
                    // Any failure during deserialization, checked or unchecked, is rethrown as a
                    // PUBLISHER_ERROR.
                    throw new RepositoryException(RepositoryExceptionCodes.PUBLISHER_ERROR, ex);
                }
            }
            if (af != null)
                wsdlArtifacts.add(af);
        }
    }

    public Action selectAction(ResourceStatus status, EventParams param) throws RepositoryException {
        // The action starts as IGNORE, so IDENTICAL, UNREACHABLE and any status not listed are
        // ignored. New, locally or remotely changed, and merge-needing resources get UPDATE_ALL.
        Action action = Action.IGNORE;
        if (status == ResourceStatus.NEW)
            action = Action.UPDATE_ALL;
        else if (status == ResourceStatus.REMOTE_CHANGE)
            action = Action.UPDATE_ALL;
        else if (status == ResourceStatus.LOCAL_CHANGE)
            action = Action.UPDATE_ALL;
        else if (status == ResourceStatus.NEEDS_MERGE)
            action = Action.UPDATE_ALL;
        else if (status == ResourceStatus.IDENTICAL)
            action = Action.IGNORE;
        else if (status == ResourceStatus.UNREACHABLE)
            action = Action.IGNORE;
        return action;
    }
}
