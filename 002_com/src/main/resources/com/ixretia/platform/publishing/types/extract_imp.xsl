<?xml version="1.0" encoding="UTF-8"?>
<!--
  Lists the documents a WSDL, XML schema or XSL stylesheet refers to (read by XmlReferenceResolver):
  WSDL imports (location, namespace), XML schema imports (schemaLocation, namespace), includes and
  redefines (schemaLocation), also inside WSDL types, and XSL imports and includes (href).
  Output: r:references with one r:reference per reference holding
    r:location     the referenced location as written,
    r:namespace    the namespace of an import, when given,
    r:refLocation  an XPointer to the attribute holding the location, e.g.
                   xmlns(n1=http://schemas.xmlsoap.org/wsdl/)xmlns(n3=http://www.w3.org/2001/XMLSchema)
                   xpointer(/n1:definitions[1]/n1:types[1]/n3:schema[1]/n3:import[1]/@schemaLocation)
  The output holds elements only (no text between them).
-->
<xsl:stylesheet version="1.0"
    xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:r="http://ixretia.com/2005/05/repository"
    xmlns:wsdl="http://schemas.xmlsoap.org/wsdl/"
    xmlns:xs="http://www.w3.org/2001/XMLSchema"
    exclude-result-prefixes="wsdl xs">

  <xsl:output method="xml" indent="no"/>

  <xsl:template match="/">
    <r:references>
      <xsl:apply-templates select="//wsdl:import/@location | //xs:import/@schemaLocation | //xs:include/@schemaLocation
                                   | //xs:redefine/@schemaLocation | //xsl:import/@href | //xsl:include/@href"/>
    </r:references>
  </xsl:template>

  <xsl:template match="@*">
    <r:reference>
      <r:location><xsl:value-of select="."/></r:location>
      <xsl:if test="../@namespace">
        <r:namespace><xsl:value-of select="../@namespace"/></r:namespace>
      </xsl:if>
      <r:refLocation>
        <xsl:for-each select="ancestor::*">
          <xsl:if test="namespace-uri()">
            <xsl:value-of select="concat('xmlns(n', position(), '=', namespace-uri(), ')')"/>
          </xsl:if>
        </xsl:for-each>
        <xsl:text>xpointer(</xsl:text>
        <xsl:for-each select="ancestor::*">
          <xsl:text>/</xsl:text>
          <xsl:if test="namespace-uri()">
            <xsl:value-of select="concat('n', position(), ':')"/>
          </xsl:if>
          <xsl:value-of select="concat(local-name(), '[',
              count(preceding-sibling::*[local-name() = local-name(current()) and namespace-uri() = namespace-uri(current())]) + 1, ']')"/>
        </xsl:for-each>
        <xsl:value-of select="concat('/@', local-name(), ')')"/>
      </r:refLocation>
    </r:reference>
  </xsl:template>
</xsl:stylesheet>
