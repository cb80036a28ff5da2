<?xml version="1.0" encoding="UTF-8"?>
<!-- One line "uri;file" per property of the SDM configuration; SdmTool writes the schema of the property
     (generateProperty.xsl) to that file, relative to xsd/propertyGroups: ../properties/<element>.xsd -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text" encoding="UTF-8"/>
  <xsl:template match="/">
    <xsl:for-each select="sdmConfiguration/propertyDescriptors/propertyDescriptor">
      <xsl:value-of select="concat(@uri, ';../properties/', xmlSchema/element/localName, '.xsd&#10;')"/>
    </xsl:for-each>
  </xsl:template>
</xsl:stylesheet>
