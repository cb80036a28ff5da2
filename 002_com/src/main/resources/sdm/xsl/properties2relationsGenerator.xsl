<?xml version="1.0" encoding="UTF-8"?>
<!-- Generates, from the SDM configuration, the stylesheet that turns an artifact descriptor into the
     repository relationships of its outgoing relationship properties (SdmEventHandler): a root element
     holding one r:relationship per property element with an xlink:href, with the property type, the
     target path and revision taken from the href, and two extensions: the xpointer of the element that
     holds the property (relative to the artifact element) and a copy of the property element. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:axsl="http://ixretia.com/2005/05/soa/model/util/xsl-alias">

  <xsl:namespace-alias stylesheet-prefix="axsl" result-prefix="xsl"/>
  <xsl:output method="xml" encoding="UTF-8" indent="no"/>

  <xsl:variable name="relationshipProperties"
                select="/sdmConfiguration/propertyDescriptors/propertyDescriptor[relationship/outgoing = 'true']"/>

  <xsl:template match="/">
    <axsl:stylesheet version="1.0"
                     xmlns:r="http://ixretia.com/2005/05/repository"
                     xmlns:g="http://ixretia.com/2005/05/soa/model/propertyGroup"
                     xmlns:p="http://ixretia.com/2005/05/soa/model/property"
                     xmlns:xlink="http://www.w3.org/1999/xlink"
                     exclude-result-prefixes="g p xlink">

      <axsl:template match="/">
        <axsl:apply-templates select="*"/>
      </axsl:template>

      <xsl:for-each select="$relationshipProperties">
        <axsl:template match="p:{xmlSchema/element/localName}[@xlink:href]">
          <axsl:call-template name="relationship"/>
        </axsl:template>
      </xsl:for-each>

      <!-- the artifact element: the document's root, or the node the transformation starts at -->
      <axsl:template match="*">
        <axsl:if test="not(parent::*)">
          <r:relationships>
            <axsl:apply-templates select="descendant::*[@xlink:href]"/>
          </r:relationships>
        </axsl:if>
      </axsl:template>

      <axsl:template name="relationship">
        <axsl:variable name="href" select="string(@xlink:href)"/>
        <axsl:variable name="path">
          <axsl:choose>
            <axsl:when test="contains($href, '?')"><axsl:value-of select="substring-before($href, '?')"/></axsl:when>
            <axsl:otherwise><axsl:value-of select="$href"/></axsl:otherwise>
          </axsl:choose>
        </axsl:variable>
        <r:relationship>
          <r:type>{http://ixretia.com/2005/05/soa/model/property}<axsl:value-of select="local-name()"/></r:type>
          <r:state>open</r:state>
          <r:deleted>false</r:deleted>
          <r:obsolete>false</r:obsolete>
          <axsl:if test="@useType">
            <r:useType><axsl:value-of select="@useType"/></r:useType>
          </axsl:if>
          <r:source>
            <r:revision>0</r:revision>
            <r:revisionTo>0</r:revisionTo>
          </r:source>
          <r:target>
            <r:path>
              <axsl:if test="not(starts-with($path, '/'))">/</axsl:if>
              <axsl:value-of select="$path"/>
            </r:path>
            <r:revision>
              <axsl:choose>
                <axsl:when test="contains($href, '?')"><axsl:value-of select="substring-after($href, '?')"/></axsl:when>
                <axsl:otherwise>0</axsl:otherwise>
              </axsl:choose>
            </r:revision>
            <r:revisionTo>0</r:revisionTo>
            <r:deleted>false</r:deleted>
          </r:target>
          <r:extensions>
            <r:com-ixretia-soa-model-util-property-path>
              <axsl:attribute name="xpointer">
                <axsl:choose>
                  <axsl:when test="namespace-uri(..) = 'http://ixretia.com/2005/05/soa/model/propertyGroup'">xmlns(g=http://ixretia.com/2005/05/soa/model/propertyGroup)xpointer(/g:<axsl:value-of select="local-name(..)"/>)</axsl:when>
                  <axsl:otherwise>xpointer()</axsl:otherwise>
                </axsl:choose>
              </axsl:attribute>
            </r:com-ixretia-soa-model-util-property-path>
            <r:com-ixretia-soa-model-util-property>
              <axsl:copy-of select="."/>
            </r:com-ixretia-soa-model-util-property>
          </r:extensions>
        </r:relationship>
      </axsl:template>

    </axsl:stylesheet>
  </xsl:template>

</xsl:stylesheet>
