/*
 * Makes the model's artifact classes known to SdmClient by calling its static registerArtifact
 * once per type. init passes fourteen entries to register, each giving a class, an element local
 * name, a collection name and a URN; register turns the local name into a QName in
 * ARTIFACT_NAMESPACE and wraps all four values in an SdmArtifactDescriptor. A ClientException from
 * one registration is logged and the remaining entries still run, so init itself never throws it.
 */
package org.ixretia.platform.sdm;

import javax.xml.namespace.QName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.platform.rest.ClientException;

/**
 * Registers the artifacts of the SDM model (root element, class, collection and artifact type URN)
 * with {@link SdmClient}, so that artifacts can be turned to XML and back.
 */
public class SdmClientInitializer {

    /**
     * Receives the error entry when a registration fails.
     */
    private static final Log cat = LogFactory.getLog(SdmClientInitializer.class);

    /** Namespace of the artifact root elements. */
    public static final String ARTIFACT_NAMESPACE = "http://ixretia.com/2005/05/soa/model/artifact";

    /**
     * Registers every artifact of the model with {@link SdmClient#registerArtifact}.
     */
    public static void init() {
        // The calls run in this order; each entry's collection name and URN travel with its class,
        // so changing one string affects only that artifact's registration.
        register(org.ixretia.platform.sdm.xsd.artifact.WsdlArtifact.class, "wsdlArtifact", "wsdls", "urn:com:ixretia:soa:model:artifacts:content:wsdl");
        register(org.ixretia.platform.sdm.xsd.artifact.XmlSchemaArtifact.class, "xmlSchemaArtifact", "xmlSchemas", "urn:com:ixretia:soa:model:artifacts:content:xmlSchema");
        register(org.ixretia.platform.sdm.xsd.artifact.XsltArtifact.class, "xsltArtifact", "xslts", "urn:com:ixretia:soa:model:artifacts:content:xslt");
        register(org.ixretia.platform.sdm.xsd.artifact.DtdArtifact.class, "dtdArtifact", "dtds", "urn:com:ixretia:soa:model:artifacts:content:dtd");
        register(org.ixretia.platform.sdm.xsd.artifact.DocumentationArtifact.class, "documentationArtifact", "documentation", "urn:com:ixretia:soa:model:artifacts:content:documentation");
        register(org.ixretia.platform.sdm.xsd.artifact.PersonArtifact.class, "personArtifact", "contactArtifacts", "urn:com:ixretia:soa:model:artifacts:content:contact");
        register(org.ixretia.platform.sdm.xsd.artifact.ReportArtifact.class, "reportArtifact", "reportArtifacts", "urn:com:ixretia:soa:model:artifacts:content:report");
        register(org.ixretia.platform.sdm.xsd.artifact.TaskArtifact.class, "taskArtifact", "taskArtifacts", "urn:com:ixretia:soa:model:artifacts:content:task");
        register(org.ixretia.platform.sdm.xsd.artifact.TaxonomyArtifact.class, "taxonomyArtifact", "taxonomies", "urn:com:ixretia:soa:model:artifacts:content:taxonomy");
        register(org.ixretia.platform.sdm.xsd.artifact.ImpactToolArtifact.class, "impactToolArtifact", "impactToolArtifacts", "urn:com:ixretia:soa:model:artifacts:system:impactTool");
        register(org.ixretia.platform.sdm.xsd.artifact.WebServiceArtifact.class, "webServiceArtifact", "webServiceArtifacts", "urn:com:ixretia:soa:model:artifacts:soa:implementation:ws");
        register(org.ixretia.platform.sdm.xsd.artifact.EndpointArtifact.class, "endpointArtifact", "endpointArtifacts", "urn:com:ixretia:soa:model:artifacts:soa:implementation:endpoint");
        register(org.ixretia.platform.sdm.xsd.artifact.BusinessServiceArtifact.class, "businessServiceArtifact", "businessServiceArtifacts", "urn:com:ixretia:soa:model:artifacts:soa:business:businessService");
        register(org.ixretia.platform.sdm.xsd.artifact.UddiEntityArtifact.class, "uddiEntityArtifact", "uddiEntityArtifacts", "urn:com:ixretia:soa:model:artifacts:soa:uddiEntity");
    }

    /**
     * artifactClass is a raw Class, so the compiler does not restrict it to any type.
     */
    private static void register(Class artifactClass, String localName, String collection, String urn) {
        // The same QName is both the key given to registerArtifact and a field of the descriptor,
        // so the two always match.
        QName qname = new QName(ARTIFACT_NAMESPACE, localName);
        try {
            SdmClient.registerArtifact(qname, new SdmArtifactDescriptor(artifactClass, collection, qname, urn));
        } catch (ClientException e) {
            // The failure is only logged with the element name; register returns normally and init
            // goes on to the next entry.
            cat.error("Unable to register SDM artifact " + qname, e);
        }
    }
}
