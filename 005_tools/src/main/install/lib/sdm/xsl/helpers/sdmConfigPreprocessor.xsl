<?xml version="1.0" encoding="UTF-8"?>
<!-- Prepares the SDM configuration for the generators (work/sdmConfig.xml). The configuration is used as it
     is: the generators resolve included property groups themselves, so it is copied unchanged. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" encoding="UTF-8"/>
  <xsl:template match="@*|node()">
    <xsl:copy>
      <xsl:apply-templates select="@*|node()"/>
    </xsl:copy>
  </xsl:template>
</xsl:stylesheet>
