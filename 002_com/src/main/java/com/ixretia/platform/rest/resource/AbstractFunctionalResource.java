package com.ixretia.platform.rest.resource;

import com.idoox.xml.XmlWriter;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rest.schema.model.SerializationHelper;
import com.ixretia.platform.utils.PropertiesHelper;
import com.ixretia.platform.utils.RepositoryBundle;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.Iterator;
import java.util.Set;

import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.idoox.transport.Connection;
import org.idoox.transport.OutputMessage;
import org.idoox.transport.TransportMethod;
import org.idoox.transport.URI;
import org.idoox.xml.schema.SchemaException;
import org.idoox.xmlrpc.MessageCreatingException;
import org.ixretia.platform.rest.schema.model.xsd.Ace;
import org.ixretia.platform.rest.schema.model.xsd.Acl;
import org.ixretia.platform.rest.schema.model.xsd.EffectivePermissions;
import org.ixretia.platform.rest.schema.model.xsd.Metadata;
import org.ixretia.platform.rest.schema.model.xsd.Permission;
import org.ixretia.platform.rest.schema.model.xsd.Principal;
import org.ixretia.platform.rest.schema.model.xsd.Resource;
import org.ixretia.platform.rest.schema.model.xsd.ResourceType;
import org.ixretia.platform.rest.schema.model.xsd.Type;

/**
 * Base handler for various functional REST resources which implements commons tasks. For a complex description of what a
 *  functional resource is see com.ixretia.platform.rest.resource.FunctionalResource.
 * <p>
 * Subclasses should:
 * </p>
 * <ul>
 * <li>Implement getSupportedTransportMethods() returning all supported HTTP methods.</li>
 * <li>Implement processNormalRequest(Connection connection) which handles the HTTP request (on the methods returned by
 * getSupportedTransportMethods that is) and writes a response.</li>
 * </ul>
 */
public abstract class AbstractFunctionalResource implements FunctionalResource {
    protected static final Log log = LogFactory.getLog(AbstractFunctionalResource.class);

    /**
     * Path on which this functional resource is installed.
     */
    private String path = null;

    /**
     * Alias of this functional resource.
     */
    private String alias = null;

    public void init() throws RepositoryException {
        FunctionalResourceRegistry.getInstance().registerFunctionalResource(this);
    }

    public void destroy() throws RepositoryException {
        FunctionalResourceRegistry.getInstance().unregisterResource(this);
        path = null;
    }

    /**
     * Checks the method first, then serves GET requests with "acl" or "meta" parameters from
     * generated metadata; only the rest reach processNormalRequest.
     */
    public final void process(Connection connection) throws RepositoryException, IOException {
        Set supportedTransportMethods = getSupportedTransportMethods();
        
        TransportMethod transportMethod = connection.getMethod();
        // Unsupported methods get a 405 response rather than an exception, and processing stops.
        if (!supportedTransportMethods.contains(transportMethod)) {
            outputMethodNotAllowed(connection, supportedTransportMethods);
            return;
        }

        Set parameterNames = connection.getURI().getParameterNames();
        // Parameter names may be null, so the acl/meta check is skipped then; if either parameter
        // is present the normal handler is never called.
        if (transportMethod == TransportMethod.GET && parameterNames != null) {
            boolean isMetadata = false;
            boolean returnAcl = parameterNames.contains("acl");
            boolean returnMeta = parameterNames.contains("meta");
            if (returnAcl || returnMeta) {
                isMetadata = true;
                outputMetadata(connection, returnAcl, returnMeta);
            }
            
            if (isMetadata) {
                return;
            }
        }
        
        // it is normal request so there is no need to test if method is supported because we have already made sure that
        // the method is one of the supported ones.
        processNormalRequest(connection);
    }

    /**
     * Method outputs error 405 Method Not Allowed and fills the "Allow" header.
     *
     * @param connection connection through which the request came.
     * @param supportedTransportMethods transport methods which are supported
     */
    private void outputMethodNotAllowed(Connection connection, Set supportedTransportMethods) throws IOException {
        OutputMessage outMsg = connection.getOutputMessage();
        outMsg.setStatusCode(HttpServletResponse.SC_METHOD_NOT_ALLOWED);
        outMsg.setStringHeader("Allow", constructAllowValue(supportedTransportMethods));
        outMsg.setContentType("text/plain");
        // The message body is encoded as US-ASCII, so characters outside that range in the
        // localized text will not survive.
        outMsg.write(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.rest.resource.AbstractFunctionalResource.405MethodNotAllowed", connection.getMethod()).getBytes("US-ASCII"));
        outMsg.close();
    }

    /**
     * Constructs value of the "Allow" header according which methods are in transportMethods.
     *
     * @param transportMethods set of {@link org.idoox.transport.TransportMethod} which specifies which methods
     *            are allowed for this resource.
     * @return value of the "Allow" header.
     */
    private String constructAllowValue(Set transportMethods) {
        // Joins method names with single spaces, e.g. GET and POST give "GET POST"; the order
        // follows the set's iteration order.
        StringBuffer sb = new StringBuffer();
        for (Iterator iter = transportMethods.iterator(); iter.hasNext();) {
            TransportMethod curTransportMethod = (TransportMethod) iter.next();
            if (sb.length() != 0) {
                sb.append(' ');
            }
            sb.append(curTransportMethod.toString());
        }
        return sb.toString();
    }    
    
    private void outputMetadata(Connection connection, boolean returnAcl, boolean returnMeta) throws IOException {
        OutputMessage outputMessage = connection.getOutputMessage();
        outputMessage.setContentType("application/xml; charset=utf-8");
        // The writer's charset must match the utf-8 declared in the content type.
        OutputStreamWriter outWriter = new OutputStreamWriter(outputMessage, "utf-8");
        
        XmlWriter xmlWriter = SerializationHelper.getWriter(outWriter,  SerializationHelper.tornadoPrefixMap, true, true);
        try {
            SerializationHelper serializationHelper = SerializationHelper.getSerializer(SerializationHelper.schemaResourceXsdUrl);
            serializationHelper.serialize(createResource(returnAcl, returnMeta), xmlWriter, new QName("http://ixretia.com/2005/05/soa/resource", "resource"));
            // Flushing is needed so buffered XML reaches the output message; neither writer nor
            // message is closed here.
            xmlWriter.flush();
        } catch (SchemaException e) {
            // Serializer and message failures are logged and rethrown as unchecked
            // IllegalStateException, so callers see no RepositoryException from this path.
            log.error(e);
            throw new IllegalStateException(RepositoryBundle.getString("com.ixretia.platform.rest.resource.AbstractFunctionalResource.CantGetSerializer", e.toString()));
        } catch (MessageCreatingException e) {
            log.error(e);
            throw new IllegalStateException(RepositoryBundle.getString("com.ixretia.platform.rest.resource.AbstractFunctionalResource.CantCreateMess", e.toString()));
        }
    }
    
    /**
     * Only the requested parts are filled; with both flags false an empty resource is returned,
     * though process never calls it that way.
     */
    private Resource createResource(boolean returnAcl, boolean returnMeta) {
        Resource resource = new Resource();
        
        if (returnAcl) {
            resource.setAcl(createAcl());
        } 
        if (returnMeta) {
            resource.setMetadata(createMeta());
        }
        return resource;
    }
    
    /**
     * Creates Acl appearing in Resource.
     * @return creates Acl appearing in Resource.
     */
    protected Acl createAcl() {
        // The ACL is fixed, not read from the repository: owner "ixretia:admin", read for group
        // "system#everyone", and effective permission read.
        Acl acl = new Acl();

        acl.setOwner("ixretia:admin");
        
        Ace ace = new Ace();
        ace.setPermission(new Permission[] {Permission.read});
        Principal principal = new Principal();
        principal.setType(Type.group);
        principal.setValue("system#everyone");
        ace.setPrincipal(principal);
        acl.setAce(new Ace[] {ace});
        
        EffectivePermissions effectivePermissions = new EffectivePermissions();
        effectivePermissions.setPermission(new Permission[] {Permission.read});
        acl.setEffectivePermissions(effectivePermissions);
        
        return acl;
    }
    
    /**
     * Creates Metadata appearing in Resource.
     * 
     * @return creates Metadata appearing in Resource.
     */
    protected Metadata createMeta() {
        Metadata metadata = new Metadata();
        metadata.setCollection(null);
        // Throws IllegalStateException if the path was never set or the resource has been
        // destroyed.
        metadata.setPath(getPath());
        metadata.setType(ResourceType.service);
        
        return metadata;
    }

    /**
     * Process for a REST request on a functional resource.
     * <p>
     * Called only for supported transport methods and for requests which are not GET requests for acl or meta.
     * </P>
     *
     * @param connection connection through which the request came.
     */
    protected abstract void processNormalRequest(Connection connection) throws RepositoryException, IOException;

    /**
     * Gets list of methods supported by the resource.
     * @return Set that contains {@link org.idoox.transport.TransportMethod} objects supported by the resource.
     */
    protected abstract Set getSupportedTransportMethods();    

    /**
     * Unlike the alias, a missing path is an error, because destroy resets it to null.
     */
    public final String getPath() {
        if (path == null) {
            throw new IllegalStateException(RepositoryBundle.getString("com.ixretia.platform.rest.resource.AbstractFunctionalResource.PathNotSet"));
        }
        return path;
    }

    /**
     * The path can be set only once; destroy clears it, which allows setting it again afterwards.
     */
    public void setPath(String path) {
        if (this.path != null) {
            throw new IllegalStateException(RepositoryBundle.getString("com.ixretia.platform.rest.resource.AbstractFunctionalResource.SetPathParamOnlyOnce"));
        } else {
            this.path = path;
        }
    }

    public final String getAlias() {
        return alias;
    }

    /**
     * Set-once like the path, but destroy does not clear it, so a destroyed resource cannot take a
     * new alias.
     */
    public void setAlias(String alias) {
        if (this.alias != null) {
            throw new IllegalStateException(RepositoryBundle.getString("com.ixretia.platform.rest.resource.AbstractFunctionalResource.SetAliasParamOnlyOnce"));
        } else {
            this.alias = alias;
        }
    }

    @Override
    public String toString() {
        return super.toString() + " path=" + path + " alias=" + alias;
    }
    
    protected final String getBaseUri(URI requestUri) {
        boolean secureTransport = requestUri.getScheme().equals("https");
        
        int endpointSecurity;
        // A path containing "/<RESTBASIC_PATH_PREFIX>/" anywhere selects security mode 1,
        // otherwise 0; together with https this picks the base URL.
        if (requestUri.getPath().indexOf("/" + com.ixretia.platform.security.SecurityManager.RESTBASIC_PATH_PREFIX + "/") != -1) {
            // request came through the basic-security REST path
            endpointSecurity = 1;
        } else {
            endpointSecurity = 0;
        }
        
        return PropertiesHelper.getBaseUrlForSecurityProvider(endpointSecurity, secureTransport);        
    }
}
