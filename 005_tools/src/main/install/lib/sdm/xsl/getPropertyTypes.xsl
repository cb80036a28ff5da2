<?xml version="1.0" encoding="UTF-8"?>
<!-- One line "uri;type name" per complex type of the property types' schema (xsd/propertyType.xsd), which names
     the generated client bean class: the uri of the predefined property type of that name, else the name. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:xs="http://www.w3.org/2001/XMLSchema">
  <xsl:output method="text" encoding="UTF-8"/>
  <xsl:template match="/">
    <xsl:variable name="types" select="sdmConfiguration/propertyDescriptors/predefinedPropertyTypes/propertyType"/>
    <xsl:for-each select="document('../xsd/propertyType.xsd')/xs:schema/xs:complexType">
      <xsl:variable name="uri" select="$types[xmlSchema/element/localName = current()/@name]/@uri"/>
      <xsl:choose>
        <xsl:when test="$uri"><xsl:value-of select="$uri"/></xsl:when>
        <xsl:otherwise><xsl:value-of select="@name"/></xsl:otherwise>
      </xsl:choose>
      <xsl:value-of select="concat(';', @name, '&#10;')"/>
    </xsl:for-each>
  </xsl:template>
</xsl:stylesheet>
