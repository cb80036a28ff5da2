<?xml version="1.0" encoding="UTF-8"?>
<!-- Turns the SDM configuration into the taxonomy document of the artifact types
     (uddi:ixretia.com:soa:model:taxonomies:artifactTypes): one category per artifact type, nested as in
     the artifacts taxonomy of the configuration, keyed by the artifact type URI and named by its label. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:t="http://ixretia.com/uddi/taxonomy/v3" exclude-result-prefixes="t">

  <xsl:output method="xml" encoding="UTF-8" indent="yes"/>

  <xsl:key name="artifact" match="/sdmConfiguration/artifactDescriptors/artifactDescriptor" use="@uri"/>

  <xsl:template match="/">
    <t:taxonomy check="true">
      <t:tModel tModelKey="uddi:ixretia.com:soa:model:taxonomies:artifactTypes">
        <t:name>Artifact Types</t:name>
        <t:description xml:lang="en">Types of the artifacts of the service data model</t:description>
      </t:tModel>
      <t:compatibility>
        <t:compatibilityObject>businessEntity</t:compatibilityObject>
        <t:compatibilityObject>businessService</t:compatibilityObject>
        <t:compatibilityObject>bindingTemplate</t:compatibilityObject>
        <t:compatibilityObject>tModel</t:compatibilityObject>
      </t:compatibility>
      <t:categorization>
        <t:categorizationObject>categorization</t:categorizationObject>
      </t:categorization>
      <t:validation>
        <xsl:apply-templates select="sdmConfiguration/artifactsTaxonomy/categories/category"/>
      </t:validation>
    </t:taxonomy>
  </xsl:template>

  <xsl:template match="category">
    <xsl:variable name="artifact" select="key('artifact', @artifactUri)"/>
    <t:category keyValue="{@artifactUri}">
      <xsl:attribute name="keyName">
        <xsl:choose>
          <xsl:when test="$artifact/label"><xsl:value-of select="$artifact/label"/></xsl:when>
          <xsl:otherwise><xsl:value-of select="@artifactUri"/></xsl:otherwise>
        </xsl:choose>
      </xsl:attribute>
      <xsl:apply-templates select="category"/>
    </t:category>
  </xsl:template>

</xsl:stylesheet>
