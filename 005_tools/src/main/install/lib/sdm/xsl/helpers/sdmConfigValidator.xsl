<?xml version="1.0" encoding="UTF-8"?>
<!-- Integrity of an SDM configuration (after its schema validation): every URI it refers to is declared,
     and no URI is declared twice. Writes one line "error: ..." per fault, nothing when there is none;
     SdmTool fails when the text starts with "error". -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text" encoding="UTF-8"/>

  <xsl:key name="taxonomy" match="taxonomyDescriptor" use="@uri"/>
  <xsl:key name="propertyType" match="predefinedPropertyTypes/propertyType" use="@uri"/>
  <xsl:key name="property" match="propertyDescriptor" use="@uri"/>
  <xsl:key name="group" match="artifactDescriptors/propertyGroup" use="@uri"/>
  <xsl:key name="artifact" match="artifactDescriptor" use="@uri"/>

  <xsl:template match="/">
    <xsl:for-each select="//taxonomyDescriptor[count(key('taxonomy', @uri)) &gt; 1]
                          | //predefinedPropertyTypes/propertyType[count(key('propertyType', @uri)) &gt; 1]
                          | //propertyDescriptor[count(key('property', @uri)) &gt; 1]
                          | //artifactDescriptors/propertyGroup[count(key('group', @uri)) &gt; 1]
                          | //artifactDescriptor[count(key('artifact', @uri)) &gt; 1]">
      <xsl:value-of select="concat('error: ', local-name(), ' ', @uri, ' is declared more than once&#10;')"/>
    </xsl:for-each>
    <xsl:for-each select="//propertyDescriptor/xmlSchema/basedOnPropertyType[not(key('propertyType', .))]">
      <xsl:value-of select="concat('error: property ', ../../@uri, ' is based on the unknown property type ', ., '&#10;')"/>
    </xsl:for-each>
    <xsl:for-each select="//artifactDescriptors//property/uri[not(key('property', .))]">
      <xsl:value-of select="concat('error: ', ../../../@uri, ../../@uri, ' has the unknown property ', ., '&#10;')"/>
    </xsl:for-each>
    <xsl:for-each select="//includePropertyGroups/uri[not(key('group', .))]">
      <xsl:value-of select="concat('error: ', ../../../@uri, ' includes the unknown property group ', ., '&#10;')"/>
    </xsl:for-each>
    <xsl:for-each select="//artifactDescriptor/@extendsArtifact[not(key('artifact', .))]">
      <xsl:value-of select="concat('error: ', ../@uri, ' extends the unknown artifact ', ., '&#10;')"/>
    </xsl:for-each>
    <xsl:for-each select="//artifactsTaxonomy//category/@artifactUri[not(key('artifact', .))]">
      <xsl:value-of select="concat('error: the artifact taxonomy has the unknown artifact ', ., '&#10;')"/>
    </xsl:for-each>
  </xsl:template>
</xsl:stylesheet>
