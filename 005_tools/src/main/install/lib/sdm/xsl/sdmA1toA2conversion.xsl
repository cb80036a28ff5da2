<?xml version="1.0" encoding="UTF-8"?>
<!-- An SDM configuration that fails the current schema (sdmConfig.xsd) is converted by SdmTool before use. No older format is known beyond the current one, so the document is copied unchanged (and then fails the checks that follow). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" encoding="UTF-8"/>
  <xsl:template match="@*|node()">
    <xsl:copy>
      <xsl:apply-templates select="@*|node()"/>
    </xsl:copy>
  </xsl:template>
</xsl:stylesheet>
