package com.ixretia.platform.publishing;

import com.ixretia.platform.Path;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.extensions.ResourceReference;
import com.ixretia.platform.publishing.util.EndpointGrabber;
import com.ixretia.platform.publishing.util.SdmUtils;
import com.ixretia.platform.publishing.wsdl.WsdlDescription;
import com.ixretia.platform.publishing.wsdl.WsdlInfo;
import com.ixretia.platform.publishing.wsdl.WsdlPort;
import com.ixretia.platform.publishing.wsdl.WsdlService;
import com.ixretia.platform.sdm.SdmHelper;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;

import java.util.ArrayList;
import java.util.List;

import org.ixretia.platform.sdm.xsd.artifact.EndpointArtifact;
import org.ixretia.platform.sdm.xsd.artifact.WebServiceArtifact;
import org.ixretia.platform.sdm.xsd.group.DefinitionGroup;
import org.ixretia.platform.sdm.xsd.group.DescriptionGroup;
import org.ixretia.platform.sdm.xsd.group.NameGroup;
import org.ixretia.platform.sdm.xsd.property.AccessPoint;
import org.ixretia.platform.sdm.xsd.property.Definition;
import org.ixretia.platform.sdm.xsd.property.Description;
import org.ixretia.platform.sdm.xsd.property.Name;
import org.ixretia.platform.sdm.xsd.property.PortName;
import org.ixretia.platform.sdm.xsd.property.ServiceName;
import org.ixretia.platform.sdm.xsd.property.ServiceNamespace;

/**
 * Entry point for operations with WSDL.
 * Provides operations for publishing WSDL and Web Services.
 */
public class ServicePublisher {

    /**
     * Appended to a WSDL port name to form the endpoint artifact name, so port "P" gives
     * "P_Endpoint".
     */
    public static final String ENDPOINT_POSTFIX = "_Endpoint";
    public static final int SECURITY_PUBLIC = 0;
    public static final int SECURITY_PRIVATE = 1;

    public static final String ENDPOINT_AF_TYPE = "Endpoint";
    public static final String SERVICE_AF_TYPE = "SOAP Service";

    
    /**
     * Inner non-static class, so every instance keeps a reference to its ServicePublisher.
     */
    public class PublishResult {
        public String artifactName, artifactUri, artifactType;
        public PublishResult(final String artifactName, final String artifactUri, final String artifactType) {
            this.artifactName = artifactName;
            this.artifactUri = artifactUri;
            this.artifactType = artifactType;
        }
    }


    private Session session;
    private String tmpUploadDir;

    /**
     * Constructs ServicePublisher that will work with the given session.
     * @param session session used for publishing operations.
     * @param tmpUploadDir the directory on the server side where the uploaded files are stored
     */
    public ServicePublisher(final Session session, String tmpUploadDir) {
        Validator.notNull(session, "session");

        this.session = session;
        this.tmpUploadDir = tmpUploadDir;
    }


    /**
     * Publish loaded wsdl document to repository.
     * @param wsdl wsdl loaded by operation <code>parseWsdl</code>.
     * @param security defines security level of stored WSDL. Can be {@link #SECURITY_PUBLIC PUBLIC} or {@link #SECURITY_PRIVATE PRIVATE}
     * @param syncPolicy defines synchronization policy that will be used during synchronization with UDDI. Can be <code>NONE</code>, <code>AUTO</code> or <code>APPROVE</code>.
     * @return List of objects describing what was published.
     * @throws RepositoryException Can be thrown from many places. See specific exception code for details.
     */
    public List publishWsdl(final WsdlInfo wsdl, int security, int syncPolicy) throws RepositoryException {
        Validator.notNull(wsdl, "wsdl");
        // Only the two security constants are accepted; any other value fails before anything is
        // written.
        if (security != SECURITY_PRIVATE && security != SECURITY_PUBLIC)
            throw new IllegalArgumentException(RepositoryBundle.getString("com.ixretia.platform.publishing.ServicePublisher.InvalidDocSecuritySpec"));

        if (syncPolicy != SynchronizationPolicy.APPROVE && syncPolicy != SynchronizationPolicy.AUTO && syncPolicy != SynchronizationPolicy.NONE)
            throw new IllegalArgumentException(RepositoryBundle.getString("com.ixretia.platform.publishing.ServicePublisher.InvalidSyncPolicySpec"));

        // A new Publisher is created per call, so handlers added in parseWsdl do not apply here.
        Publisher publisher = new Publisher(session, tmpUploadDir);
        return publisher.storeResult(wsdl.getResultSet(), security, syncPolicy);
    }

    /**
     * Load a wsdl document into memory. This method doesn't write to the repository.
     * @param url wsdl location
     * @return wsdl with resultSet. resultSet must be filled for publishing.
     * @throws RepositoryException Can be thrown from many places. See specific exception code for details.
     */
    public WsdlInfo parseWsdl(String url) throws RepositoryException {
        Validator.notEmpty(url, "url");

        Publisher publisher = new Publisher(session, tmpUploadDir);

        EndpointGrabber endpointGrabber = new EndpointGrabber(session);
        // The grabber must be registered before load so it sees the events from which the WsdlInfo
        // is built.
        publisher.addHandler(endpointGrabber);

        List resultSet = publisher.load(url);


        WsdlInfo wsdl = endpointGrabber.getWsdlInfo();
        // The loaded records are attached so publishWsdl can later store them from this same
        // object.
        wsdl.setResultSet(resultSet);

        return wsdl;
    }

    /**
     * Stores WebService artifact and its Endpoints to the repository.
     * @param name name of stored WebService artifact.
     * @param description description of stored WebService artifact.
     * @param service Service artifact with its endpoints. Service together with its endpoints are saved as service description
     *  in WebService artifact.
     * @param security defines security level of stored WSDL. Can be <code>PUBLIC</code> or <code>PRIVATE</code>.
     * @param syncPolicy defines synchronization policy that will be used during synchronization with UDDI. Can be <code>NONE</code>, <code>AUTO</code> or <code>APPROVE</code>.
     * @return List of <code>PublishResult</code> objects. Will contain all stored artifacts (the saved <code>Endpoints</code>
     * followed by the <code>WebService</code> artifact).
     * @throws RepositoryException Can be thrown from many places. See specific exception code for details.
     */
    public List publishWebService(String name, String description, WsdlService service, int security, int syncPolicy) throws RepositoryException {

    	Validator.notEmpty(name, "name");

        if (security != SECURITY_PRIVATE && security != SECURITY_PUBLIC)
            throw new IllegalArgumentException(RepositoryBundle.getString("com.ixretia.platform.publishing.ServicePublisher.InvalidDocSecuritySpec"));

        if (syncPolicy != SynchronizationPolicy.APPROVE && syncPolicy != SynchronizationPolicy.AUTO && syncPolicy != SynchronizationPolicy.NONE)
            throw new IllegalArgumentException(RepositoryBundle.getString("com.ixretia.platform.publishing.ServicePublisher.InvalidSyncPolicySpec"));

    	// Results are kept in storage order, endpoints first and the web service last.
    	final List published = new ArrayList();

        // 1. Build WebService artifact.
    	
        WebServiceArtifact ws = new WebServiceArtifact();

    	NameGroup ng = new NameGroup(new Name[] {new Name("en", name)});
    	ws.setNameGroup(ng);
    	
    	if (description != null) {
    		DescriptionGroup dg = new DescriptionGroup();
    		dg.setDescription(new Description[] {new Description("en", description)});
    		ws.setDescriptionGroup(dg);
    	}

        // 2. Store Endpoints.
    	if (service != null) {
    		
    		List portList = service.getPorts();
    		for (int i = 0; i < portList.size(); i++) {
    			WsdlPort wsdlPort = (WsdlPort)portList.get(i);

                EndpointArtifact endpoint = new EndpointArtifact();

    			String endpointName = wsdlPort.getName() + ENDPOINT_POSTFIX;
    	    	endpoint.setNameGroup(new NameGroup(new Name[] {new Name("en", endpointName)}));

    	    	// Sets endpoint accessPoint.
    	    	String endpointAddress = wsdlPort.getAddress();
    	    	// A port with no address is skipped entirely: no endpoint is created or reported
    	    	// for it.
    	    	if (endpointAddress == null || "".equals(endpointAddress)) continue;

    	    	AccessPoint ap = new AccessPoint(endpointAddress);
    	    	endpoint.setAccessPoint(ap);
    	    	endpoint.setPortName(new PortName(wsdlPort.getName()));

                //store endpoint to repo
                String endpointHref = SdmHelper.createArtifact(session, endpoint);

                //set security level to endpoint
                SdmUtils.setArtifactSecurity(session, Path.hrefToPath(endpointHref), security);

                //add endpoint to group of web service
                SdmHelper.addPathToPropertyGroup(ws, "EndpointGroup", endpointHref);

                // Each endpoint is already stored in the repository; a later failure does not
                // remove earlier endpoints.
                published.add(new PublishResult(endpointName, endpointHref, ENDPOINT_AF_TYPE));
    		}

            //Sets definitionGroup and Service_namespace
    		WsdlDescription wsdl = service.getWsdl();
            if (wsdl != null) {
                String wsdlLocation = wsdl.getWsdlLocation();
                if (wsdlLocation != null) {
                    ResourceReference r = new ResourceReference(wsdlLocation);
                    wsdlLocation = r.getHref();

                    DefinitionGroup defGrp = new DefinitionGroup();
                    defGrp.setDefinition(new Definition[] {new Definition(wsdlLocation)});
                    ws.setDefinitionGroup(defGrp);
                }

                // The namespace is set even when no WSDL location is known.
                ws.setServiceNamespace(new ServiceNamespace(wsdl.getTargetNamespace()));
            }

            //Sets service name
            ws.setServiceName(new ServiceName(service.getName()));
    	}

        //save web service artifact to repository
        String wsHref = SdmHelper.createArtifact(session, ws);

        //set security level to web service artifact
        SdmUtils.setArtifactSecurity(session, Path.hrefToPath(wsHref), security);

        // The web service is saved only after all of its endpoints, because it refers to their
        // hrefs.
        published.add(new PublishResult(name, wsHref, SERVICE_AF_TYPE));

        return published;
    }
}
