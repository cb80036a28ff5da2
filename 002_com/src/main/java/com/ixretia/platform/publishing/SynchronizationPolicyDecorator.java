package com.ixretia.platform.publishing;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.utils.Validator;

import org.ixretia.platform.sdm.xsd.artifact.Artifact;

/**
 * Class decorating artifact of a top level document by setting its
 * designtime policy.
 */
class SynchronizationPolicyDecorator implements ArtifactDecorator {

    /**
     * Synchronization policy to set
     */
    private int policy;

    /**
     * The policy is not validated here; NONE makes decorate leave the artifact untouched.
     */
    SynchronizationPolicyDecorator(int policy) {
        this.policy = policy;
    }

    public Artifact decorate(Artifact artifact, EventParams param) throws RepositoryException {

        Validator.notNull(artifact, "artifact");
        Validator.notNull(param, "param");

        // Only top-level documents get a policy; referenced documents keep whatever they had.
        if (param.isTopLevel() && (policy != SynchronizationPolicy.NONE)) {
            // Sets synchronization policy according to user setting (approve X auto)
            WSDLModelReflection.setPolicy(artifact, policy);
        }
        // The same artifact instance is returned, modified in place.
        return artifact;
    }
}
