<?xml version="1.0" encoding="UTF-8"?>
<!-- One line "uri;element name" per non-abstract artifact type of the SDM configuration; SdmTool writes its
     schema (generateArtifact.xsl) to xsd/artifacts/<element name>.xsd -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text" encoding="UTF-8"/>
  <xsl:template match="/">
    <xsl:for-each select="sdmConfiguration/artifactDescriptors/artifactDescriptor[not(@isAbstract = 'true')]">
      <xsl:value-of select="concat(@uri, ';', element/localName, '&#10;')"/>
    </xsl:for-each>
  </xsl:template>
</xsl:stylesheet>
