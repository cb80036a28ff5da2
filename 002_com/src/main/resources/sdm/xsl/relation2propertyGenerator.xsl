<?xml version="1.0" encoding="UTF-8"?>
<!-- Generates, from the SDM configuration, the stylesheet that turns an incoming repository relationship
     (r:relationship with the attribute sdm-artifact-local-name of the target artifact) into the inverse
     property of the target artifact (SdmEventHandler, on GET): for a relationship property with an
     inverse relationship, the inverse property element pointing (xlink:href) at the relationship
     source, with the attribute com-ixretia-soa-model-util-property-path holding the xpointer (from the
     document) of the element to insert it into. Other relationships give no output. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:axsl="http://ixretia.com/2005/05/soa/model/util/xsl-alias">

  <xsl:namespace-alias stylesheet-prefix="axsl" result-prefix="xsl"/>
  <xsl:output method="xml" encoding="UTF-8" indent="no"/>

  <xsl:key name="property" match="/sdmConfiguration/propertyDescriptors/propertyDescriptor" use="@uri"/>

  <xsl:template match="/">
    <axsl:stylesheet version="1.0"
                     xmlns:r="http://ixretia.com/2005/05/repository"
                     xmlns:p="http://ixretia.com/2005/05/soa/model/property"
                     xmlns:xlink="http://www.w3.org/1999/xlink"
                     exclude-result-prefixes="r">

      <axsl:template match="/">
        <axsl:apply-templates select="r:relationship"/>
      </axsl:template>

      <axsl:template match="r:relationship">
        <axsl:variable name="type" select="string(r:type)"/>
        <axsl:variable name="artifact" select="string(@sdm-artifact-local-name)"/>
        <axsl:variable name="source" select="string(r:source/r:path)"/>
          <xsl:for-each select="/sdmConfiguration/propertyDescriptors/propertyDescriptor[relationship/inverseRelationship/propertyUri]">
            <xsl:variable name="inverse" select="key('property', relationship/inverseRelationship/propertyUri)"/>
            <xsl:variable name="name" select="$inverse/xmlSchema/element/localName"/>
            <axsl:if test="$type = '{{http://ixretia.com/2005/05/soa/model/property}}{xmlSchema/element/localName}'">
              <axsl:element name="p:{$name}">
                <axsl:attribute name="com-ixretia-soa-model-util-property-path">
                  <xsl:text>xmlns(a=http://ixretia.com/2005/05/soa/model/artifact)</xsl:text>
                  <xsl:if test="$inverse/multiple">xmlns(g=http://ixretia.com/2005/05/soa/model/propertyGroup)</xsl:if>
                  <xsl:text>xpointer(/a:</xsl:text>
                  <axsl:value-of select="$artifact"/>
                  <xsl:if test="$inverse/multiple">/g:<xsl:value-of select="$name"/>Group</xsl:if>
                  <xsl:text>)</xsl:text>
                </axsl:attribute>
                <axsl:attribute name="xlink:href">
                  <axsl:value-of select="substring($source, 2)"/>
                </axsl:attribute>
              </axsl:element>
            </axsl:if>
          </xsl:for-each>
      </axsl:template>

    </axsl:stylesheet>
  </xsl:template>

</xsl:stylesheet>
