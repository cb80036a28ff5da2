<?xml version="1.0" encoding="UTF-8"?>
<!-- The class comment SdmTool puts on the bean class of the SDM item MYURI (property type, property, property
     group or artifact type): its label, description and URI. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text" encoding="UTF-8"/>
  <xsl:param name="MYURI"/>

  <xsl:template match="/">
    <xsl:variable name="item" select="(//*[@uri = $MYURI])[1]"/>
    <xsl:text>/**&#10;</xsl:text>
    <xsl:if test="$item/label">
      <xsl:value-of select="concat(' * ', $item/label, '&#10;')"/>
    </xsl:if>
    <xsl:if test="$item/description and not($item/description = $item/label)">
      <xsl:value-of select="concat(' * &lt;p&gt;', $item/description, '&#10;')"/>
    </xsl:if>
    <xsl:value-of select="concat(' * &lt;p&gt;SDM URI: ', $MYURI, '&#10; */')"/>
  </xsl:template>
</xsl:stylesheet>
