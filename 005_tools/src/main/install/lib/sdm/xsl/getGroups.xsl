<?xml version="1.0" encoding="UTF-8"?>
<!-- One line "uri;group name" per multiple property of the SDM configuration; SdmTool writes the schema of
     its group element (generateGroupFromProperty.xsl) to xsd/propertyGroups/<group name>.xsd -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text" encoding="UTF-8"/>
  <xsl:template match="/">
    <xsl:for-each select="sdmConfiguration/propertyDescriptors/propertyDescriptor[multiple]">
      <xsl:value-of select="concat(@uri, ';', xmlSchema/element/localName, 'Group&#10;')"/>
    </xsl:for-each>
  </xsl:template>
</xsl:stylesheet>
