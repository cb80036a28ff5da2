<?xml version="1.0" encoding="UTF-8"?>
<!-- One line "uri;element name" per predefined property type of the SDM configuration. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text" encoding="UTF-8"/>
  <xsl:template match="/">
    <xsl:for-each select="sdmConfiguration/propertyDescriptors/predefinedPropertyTypes/propertyType">
      <xsl:value-of select="concat(@uri, ';', xmlSchema/element/localName, '&#10;')"/>
    </xsl:for-each>
  </xsl:template>
</xsl:stylesheet>
