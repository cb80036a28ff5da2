/*
 * Answers authenticated GET requests with a plain-text "true" or "false" from
 * SdmInstanceExistenceChecker, saying whether a property URI, an artifact URI, or that property
 * within that artifact is in use. The artifactUri and propertyUri query parameters choose which of
 * the three checks runs, and at least one of them must be given. Database failures from the
 * checker are rethrown as an internal-server-error RepositoryException.
 */
package com.ixretia.platform.rest.resource.system;

import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rest.RestException;
import com.ixretia.platform.rest.resource.AbstractFunctionalResource;
import com.ixretia.platform.rest.service.RestHelper;
import com.ixretia.platform.tools.SdmInstanceExistenceChecker;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.utils.rdbms.RdbmsCoreException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.idoox.transport.Connection;
import org.idoox.transport.OutputMessage;
import org.idoox.transport.TransportMethod;

public class SdmInstanceExistence extends AbstractFunctionalResource {

    private static final Set SUPPORTED_TRANSPORT_METHOD = Collections.singleton(TransportMethod.GET);

    public static final String URLPARM_ARTIFACTURI = "artifactUri";
    public static final String URLPARM_PROPERTYURI = "propertyUri";
    
    protected void processNormalRequest(Connection connection) throws IOException, RepositoryException {
        final OutputMessage outMsg = connection.getOutputMessage();
        // A missing security context or a context without a name is refused as unauthorized before
        // any parameters are read.
        if ((SecurityContext.current() == null) || (SecurityContext.current().getName() == null))
            throw new RestException(RestException.HTTP_ERROR_UNAUTHORIZED, RepositoryBundle.getString("com.ixretia.platform.rest.resource.system.SdmInstanceExistence.OnlyAuthUsersAllowed"));
            
        try {
            Map requestParams;
            try {
                // The connection URL is converted to a URI to extract its parameters; a URI syntax
                // error is wrapped in an unchecked exception.
                requestParams = RestHelper.getURIParameters(new URI(connection.getURI().toExternalForm()));
            } catch (URISyntaxException e) {
                throw new RuntimeException(e);
            }

            final String artifactUri = (String) requestParams.get(URLPARM_ARTIFACTURI);
            final String propertyUri = (String) requestParams.get(URLPARM_PROPERTYURI);

            // A request with neither parameter is rejected as an invalid operation.
            if ((artifactUri == null) && (propertyUri == null))
                throw new RepositoryException(RepositoryException.REST_INVALID_OPERATION,
                        RepositoryBundle.getString("com.ixretia.platform.rest.resource.system.SdmInstanceExistence.AtLeastParamMust"));
            
            final SdmInstanceExistenceChecker instace = SdmInstanceExistenceChecker.getInstace();
            
            boolean response;
            // With only propertyUri the property-wide check runs, with only artifactUri the
            // artifact check runs, and with both the property is checked within that artifact.
            if (artifactUri == null)
               response = instace.isPropertyUsed(propertyUri);
            else if (propertyUri == null)
               response = instace.isArtifactUsed(artifactUri);
            else
                response = instace.isPropertyUsedInArtifact(artifactUri, propertyUri);
              
            outMsg.setStatusCode(HttpURLConnection.HTTP_OK);
            outMsg.setContentType("text/plain; charset=utf-8");
            // The body is exactly the text "true" or "false" with no trailing newline.
            outMsg.write(Boolean.toString(response).getBytes("utf-8"));            
        } catch (RdbmsCoreException dbEx) {
            // The RdbmsCoreException is kept as the cause.
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR,
                    RepositoryBundle.getString("com.ixretia.platform.rest.resource.system.SdmInstanceExistence.SdmChkFailed"),
                    dbEx);
        }
    }

    protected Set getSupportedTransportMethods() {
        return SUPPORTED_TRANSPORT_METHOD;
    }
}
