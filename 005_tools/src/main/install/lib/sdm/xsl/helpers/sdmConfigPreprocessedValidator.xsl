<?xml version="1.0" encoding="UTF-8"?>
<!-- Checks of the preprocessed SDM configuration that the generated schemas depend on: element names of
     properties and of artifact types are unique, cardinalities are optional, required or multiple, and a
     property has the cardinality multiple only where it declares its multiple form (its group element).
     Writes one line "error: ..." per fault, nothing when there is none. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text" encoding="UTF-8"/>

  <xsl:key name="property" match="propertyDescriptor" use="@uri"/>
  <xsl:key name="propertyElement" match="propertyDescriptor" use="xmlSchema/element/localName"/>
  <xsl:key name="artifactElement" match="artifactDescriptor" use="element/localName"/>

  <xsl:template match="/">
    <xsl:for-each select="//propertyDescriptor[count(key('propertyElement', xmlSchema/element/localName)) &gt; 1]">
      <xsl:value-of select="concat('error: property ', @uri, ' has the element name ', xmlSchema/element/localName, ' of another property&#10;')"/>
    </xsl:for-each>
    <xsl:for-each select="//artifactDescriptor[count(key('artifactElement', element/localName)) &gt; 1]">
      <xsl:value-of select="concat('error: artifact ', @uri, ' has the element name ', element/localName, ' of another artifact&#10;')"/>
    </xsl:for-each>
    <xsl:for-each select="//artifactDescriptors//property">
      <xsl:choose>
        <xsl:when test="not(cardinality = 'optional' or cardinality = 'required' or cardinality = 'multiple')">
          <xsl:value-of select="concat('error: property ', uri, ' of ', ../../@uri, ../@uri, ' has the invalid cardinality ', cardinality, '&#10;')"/>
        </xsl:when>
        <xsl:when test="cardinality = 'multiple' and not(key('property', uri)/multiple)">
          <xsl:value-of select="concat('error: property ', uri, ' of ', ../../@uri, ../@uri, ' is multiple but declares no multiple form&#10;')"/>
        </xsl:when>
      </xsl:choose>
    </xsl:for-each>
  </xsl:template>
</xsl:stylesheet>
