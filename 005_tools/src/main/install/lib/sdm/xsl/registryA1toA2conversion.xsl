<?xml version="1.0" encoding="UTF-8"?>
<!-- The registry configuration (registryconf.xml) is converted to the current form (registryconf.xsd) before the SDM merge check reads it. The current form is the only one known, so the document is copied unchanged. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" encoding="UTF-8"/>
  <xsl:template match="@*|node()">
    <xsl:copy>
      <xsl:apply-templates select="@*|node()"/>
    </xsl:copy>
  </xsl:template>
</xsl:stylesheet>
