<?xml version="1.0" encoding="UTF-8"?>
<!-- Turns the SDM configuration into an HTML overview: the artifact types with their properties, the
     property groups, the properties and the taxonomies. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">

  <xsl:output method="html" encoding="UTF-8" indent="yes"/>

  <xsl:key name="property" match="/sdmConfiguration/propertyDescriptors/propertyDescriptor" use="@uri"/>

  <xsl:template match="/">
    <html>
      <head>
        <title>SDM configuration</title>
      </head>
      <body>
        <h1>SDM configuration <xsl:value-of select="sdmConfiguration/@version"/></h1>
        <h2>Artifact types</h2>
        <xsl:apply-templates select="sdmConfiguration/artifactDescriptors/artifactDescriptor"/>
        <h2>Property groups</h2>
        <xsl:apply-templates select="sdmConfiguration/artifactDescriptors/propertyGroup"/>
        <h2>Properties</h2>
        <table border="1">
          <tr><th>Property</th><th>URI</th><th>Element</th><th>Type</th><th>Description</th></tr>
          <xsl:for-each select="sdmConfiguration/propertyDescriptors/propertyDescriptor">
            <tr>
              <td><xsl:value-of select="label"/></td>
              <td><xsl:value-of select="@uri"/></td>
              <td><xsl:value-of select="xmlSchema/element/localName"/></td>
              <td><xsl:value-of select="xmlSchema/basedOnPropertyType"/></td>
              <td><xsl:value-of select="description"/></td>
            </tr>
          </xsl:for-each>
        </table>
        <h2>Taxonomies</h2>
        <ul>
          <xsl:for-each select="sdmConfiguration/taxonomyDescriptors/taxonomyDescriptor">
            <li><xsl:value-of select="@uri"/></li>
          </xsl:for-each>
        </ul>
      </body>
    </html>
  </xsl:template>

  <xsl:template match="artifactDescriptor">
    <h3><xsl:value-of select="label"/></h3>
    <p>
      <xsl:value-of select="description"/><br/>
      URI: <xsl:value-of select="@uri"/><br/>
      Element: <xsl:value-of select="element/localName"/><br/>
      <xsl:if test="collection">Collection: <xsl:value-of select="collection"/><br/></xsl:if>
      <xsl:if test="@extendsArtifact">Extends: <xsl:value-of select="@extendsArtifact"/><br/></xsl:if>
      <xsl:if test="@isAbstract = 'true'">Abstract<br/></xsl:if>
      <xsl:for-each select="properties/includePropertyGroups/uri">Property group: <xsl:value-of select="."/><br/></xsl:for-each>
    </p>
    <xsl:if test="properties/property">
      <xsl:call-template name="properties"/>
    </xsl:if>
  </xsl:template>

  <xsl:template match="propertyGroup">
    <h3><xsl:value-of select="label"/></h3>
    <p>URI: <xsl:value-of select="@uri"/></p>
    <xsl:call-template name="properties"/>
  </xsl:template>

  <xsl:template name="properties">
    <table border="1">
      <tr><th>Property</th><th>URI</th><th>Cardinality</th></tr>
      <xsl:for-each select=".//property">
        <tr>
          <td><xsl:value-of select="key('property', uri)/label"/></td>
          <td><xsl:value-of select="uri"/></td>
          <td><xsl:value-of select="cardinality"/></td>
        </tr>
      </xsl:for-each>
    </table>
  </xsl:template>

</xsl:stylesheet>
