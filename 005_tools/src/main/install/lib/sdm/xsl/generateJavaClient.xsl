<?xml version="1.0" encoding="UTF-8"?>
<!-- org/ixretia/platform/sdm/SdmClientInitializer.java: registers every non-abstract artifact type of the SDM
     configuration (root element, bean class, collection, URI) with SdmClient. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text" encoding="UTF-8"/>

  <xsl:template match="/sdmConfiguration">
    <xsl:text>package org.ixretia.platform.sdm;

import javax.xml.namespace.QName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.platform.rest.ClientException;

/**
 * Registers the artifacts of the SDM model (root element, class, collection and artifact type URN)
 * with {@link SdmClient}, so that artifacts can be turned to XML and back.
 */
public class SdmClientInitializer {

    private static final Log cat = LogFactory.getLog(SdmClientInitializer.class);

    /** Namespace of the artifact root elements. */
    public static final String ARTIFACT_NAMESPACE = "http://ixretia.com/2005/05/soa/model/artifact";

    /**
     * Registers every artifact of the model with {@link SdmClient#registerArtifact}.
     */
    public static void init() {
</xsl:text>
    <xsl:for-each select="artifactDescriptors/artifactDescriptor[not(@isAbstract = 'true')]">
      <xsl:variable name="name" select="element/localName"/>
      <xsl:value-of select="concat('        register(org.ixretia.platform.sdm.xsd.artifact.',
          translate(substring($name, 1, 1), 'abcdefghijklmnopqrstuvwxyz', 'ABCDEFGHIJKLMNOPQRSTUVWXYZ'), substring($name, 2),
          '.class, &quot;', $name, '&quot;, &quot;', collection, '&quot;, &quot;', @uri, '&quot;);&#10;')"/>
    </xsl:for-each>
    <xsl:text>    }

    private static void register(Class artifactClass, String localName, String collection, String urn) {
        QName qname = new QName(ARTIFACT_NAMESPACE, localName);
        try {
            SdmClient.registerArtifact(qname, new SdmArtifactDescriptor(artifactClass, collection, qname, urn));
        } catch (ClientException e) {
            cat.error("Unable to register SDM artifact " + qname, e);
        }
    }
}
</xsl:text>
  </xsl:template>
</xsl:stylesheet>
