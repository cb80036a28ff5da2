<?xml version="1.0" encoding="UTF-8"?>
<!-- Generates, from the SDM configuration, the stylesheet that maps the relationship properties of an
     artifact descriptor (SdmEventHandler, on GET): one text line per property element with an
     xlink:href, "xpointer localName href", where the xpointer (relative to the artifact element) points
     at the xlink:href attribute of that property element. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:axsl="http://ixretia.com/2005/05/soa/model/util/xsl-alias">

  <xsl:namespace-alias stylesheet-prefix="axsl" result-prefix="xsl"/>
  <xsl:output method="xml" encoding="UTF-8" indent="no"/>

  <xsl:variable name="relationshipProperties"
                select="/sdmConfiguration/propertyDescriptors/propertyDescriptor[relationship/outgoing = 'true']"/>

  <xsl:template match="/">
    <axsl:stylesheet version="1.0"
                     xmlns:g="http://ixretia.com/2005/05/soa/model/propertyGroup"
                     xmlns:p="http://ixretia.com/2005/05/soa/model/property"
                     xmlns:xlink="http://www.w3.org/1999/xlink">

      <axsl:output method="text" encoding="UTF-8"/>

      <axsl:template match="/">
        <axsl:apply-templates select="//*[@xlink:href]"/>
      </axsl:template>

      <xsl:for-each select="$relationshipProperties">
        <axsl:template match="p:{xmlSchema/element/localName}[@xlink:href]">
          <axsl:call-template name="entry"/>
        </axsl:template>
      </xsl:for-each>

      <axsl:template match="*"/>

      <axsl:template name="entry">
        <axsl:variable name="name" select="local-name()"/>
        <axsl:text>xmlns(g=http://ixretia.com/2005/05/soa/model/propertyGroup)xmlns(p=http://ixretia.com/2005/05/soa/model/property)xmlns(xlink=http://www.w3.org/1999/xlink)xpointer(</axsl:text>
        <axsl:if test="namespace-uri(..) = 'http://ixretia.com/2005/05/soa/model/propertyGroup'">/g:<axsl:value-of select="local-name(..)"/></axsl:if>
        <axsl:text>/p:</axsl:text>
        <axsl:value-of select="$name"/>
        <axsl:text>[</axsl:text>
        <axsl:value-of select="count(preceding-sibling::*[local-name() = $name and namespace-uri() = 'http://ixretia.com/2005/05/soa/model/property']) + 1"/>
        <axsl:text>]/@xlink:href) </axsl:text>
        <axsl:value-of select="$name"/>
        <axsl:text><xsl:text> </xsl:text></axsl:text>
        <axsl:value-of select="@xlink:href"/>
        <axsl:text><xsl:text>&#10;</xsl:text></axsl:text>
      </axsl:template>

    </axsl:stylesheet>
  </xsl:template>

</xsl:stylesheet>
