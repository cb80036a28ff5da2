<?xml version="1.0" encoding="UTF-8"?>
<!-- org/ixretia/platform/sdm/SdmClientConstants.java: the URIs of the SDM configuration as constants:
     ARTIFACT_<ELEMENT> for the artifact types, PROPERTY_<ELEMENT> for the properties, TAXONOMY_<n> for the
     taxonomies (in their order). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text" encoding="UTF-8"/>

  <xsl:variable name="lower" select="'abcdefghijklmnopqrstuvwxyz'"/>
  <xsl:variable name="upper" select="'ABCDEFGHIJKLMNOPQRSTUVWXYZ'"/>

  <xsl:template match="/sdmConfiguration">
    <xsl:text>package org.ixretia.platform.sdm;

/**
 * URIs of the artifact types, properties and taxonomies of the SDM model.
 */
public interface SdmClientConstants {
</xsl:text>
    <xsl:for-each select="artifactDescriptors/artifactDescriptor">
      <xsl:value-of select="concat('    String ARTIFACT_', translate(element/localName, $lower, $upper), ' = &quot;', @uri, '&quot;;&#10;')"/>
    </xsl:for-each>
    <xsl:for-each select="propertyDescriptors/propertyDescriptor">
      <xsl:value-of select="concat('    String PROPERTY_', translate(xmlSchema/element/localName, $lower, $upper), ' = &quot;', @uri, '&quot;;&#10;')"/>
    </xsl:for-each>
    <xsl:for-each select="taxonomyDescriptors/taxonomyDescriptor">
      <xsl:value-of select="concat('    String TAXONOMY_', position(), ' = &quot;', @uri, '&quot;;&#10;')"/>
    </xsl:for-each>
    <xsl:text>}
</xsl:text>
  </xsl:template>
</xsl:stylesheet>
