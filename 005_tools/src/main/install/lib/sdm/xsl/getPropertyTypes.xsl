<?xml version="1.0" encoding="UTF-8"?>
<!-- One line "uri;element name" per element of the predefined property types of the SDM configuration: the
     element names the generated client bean class, so types sharing an element (documentRelationship and
     documentLink) give it once. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text" encoding="UTF-8"/>
  <xsl:template match="/">
    <xsl:for-each select="sdmConfiguration/propertyDescriptors/predefinedPropertyTypes/propertyType[not(xmlSchema/element/localName = preceding-sibling::propertyType/xmlSchema/element/localName)]">
      <xsl:value-of select="concat(@uri, ';', xmlSchema/element/localName, '&#10;')"/>
    </xsl:for-each>
  </xsl:template>
</xsl:stylesheet>
