<?xml version="1.0" encoding="UTF-8"?>
<!-- Shared by the schema generators of SdmTool: lookups in the SDM configuration and the element
     declarations of an artifact type. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:xs="http://www.w3.org/2001/XMLSchema"
                xmlns:a="http://ixretia.com/2005/05/soa/model/artifact"
                xmlns:g="http://ixretia.com/2005/05/soa/model/propertyGroup"
                xmlns:p="http://ixretia.com/2005/05/soa/model/property"
                xmlns:rdb="http://ixretia.com/2006/08/soa/model/rdbmapping">

  <xsl:key name="propertyDescriptor" match="/sdmConfiguration/propertyDescriptors/propertyDescriptor" use="@uri"/>
  <xsl:key name="propertyType" match="/sdmConfiguration/propertyDescriptors/predefinedPropertyTypes/propertyType" use="@uri"/>
  <xsl:key name="propertyGroup" match="/sdmConfiguration/artifactDescriptors/propertyGroup" use="@uri"/>

  <!-- the base type every artifact element extends -->
  <xsl:template name="artifactBaseType">
    <xs:complexType name="artifact" abstract="true">
      <xs:annotation>
        <xs:appinfo>
          <rdb:table context="isa"/>
        </xs:appinfo>
      </xs:annotation>
      <xs:attribute ref="xlink:href" xmlns:xlink="http://www.w3.org/1999/xlink"/>
      <xs:attribute ref="xml:base"/>
      <xs:attribute name="deleted" type="xs:boolean"/>
    </xs:complexType>
  </xsl:template>

  <!-- the base type every group element extends -->
  <xsl:template name="propertyGroupBaseType">
    <xs:complexType name="propertyGroup" abstract="true"/>
  </xsl:template>

  <!-- the element of a (non-abstract) artifact type: the name and description properties first, then the
       other properties in their order, those of included property groups where the group is included;
       a multiple property is held by its group element; with rdb, its table mapping (the table name of
       the annotation rdb.table.name, if any, and the collection) -->
  <xsl:template match="artifactDescriptor" mode="element">
    <xsl:param name="rdb" select="false()"/>
    <xsl:variable name="properties" select="properties"/>
    <xs:element name="{element/localName}">
      <xsl:if test="$rdb">
        <xs:annotation>
          <xs:appinfo>
            <rdb:table>
              <xsl:for-each select="annotations/annotation[name = 'rdb.table.name']">
                <xsl:attribute name="name"><xsl:value-of select="value"/></xsl:attribute>
              </xsl:for-each>
              <rdb:property key="artifact" value="true"/>
              <rdb:property key="collection" value="{collection}"/>
            </rdb:table>
          </xs:appinfo>
        </xs:annotation>
      </xsl:if>
      <xs:complexType>
        <xs:complexContent>
          <xs:extension base="a:artifact">
            <xs:sequence>
              <xsl:for-each select="$properties/property">
                <xsl:variable name="name" select="key('propertyDescriptor', uri)/xmlSchema/element/localName"/>
                <xsl:if test="$name = 'name' or $name = 'description'">
                  <xsl:apply-templates select="." mode="reference"/>
                </xsl:if>
              </xsl:for-each>
              <xsl:for-each select="$properties/*">
                <xsl:choose>
                  <xsl:when test="self::includePropertyGroups">
                    <xsl:for-each select="uri">
                      <xsl:apply-templates select="key('propertyGroup', .)/property" mode="reference"/>
                    </xsl:for-each>
                  </xsl:when>
                  <xsl:when test="self::property">
                    <xsl:variable name="name" select="key('propertyDescriptor', uri)/xmlSchema/element/localName"/>
                    <xsl:if test="not($name = 'name' or $name = 'description')">
                      <xsl:apply-templates select="." mode="reference"/>
                    </xsl:if>
                  </xsl:when>
                </xsl:choose>
              </xsl:for-each>
            </xs:sequence>
          </xs:extension>
        </xs:complexContent>
      </xs:complexType>
    </xs:element>
  </xsl:template>

  <xsl:template match="property" mode="reference">
    <xsl:variable name="name" select="key('propertyDescriptor', uri)/xmlSchema/element/localName"/>
    <xsl:choose>
      <xsl:when test="cardinality = 'multiple'">
        <xs:element ref="g:{$name}Group" minOccurs="0"/>
      </xsl:when>
      <xsl:otherwise>
        <xs:element ref="p:{$name}" minOccurs="0"/>
      </xsl:otherwise>
    </xsl:choose>
  </xsl:template>

  <!-- the group element holding the values of a multiple property, extending the base type -->
  <xsl:template match="propertyDescriptor" mode="group">
    <xs:element name="{xmlSchema/element/localName}Group">
      <xs:annotation>
        <xs:appinfo>
          <rdb:ignore context="top-level"/>
        </xs:appinfo>
      </xs:annotation>
      <xs:complexType>
        <xs:complexContent>
          <xs:extension base="g:propertyGroup">
            <xs:sequence>
              <xs:element ref="p:{xmlSchema/element/localName}" minOccurs="0" maxOccurs="unbounded"/>
            </xs:sequence>
          </xs:extension>
        </xs:complexContent>
      </xs:complexType>
    </xs:element>
  </xsl:template>

  <!-- the element of a property, of the type of the property type it is based on -->
  <xsl:template match="propertyDescriptor" mode="element">
    <xsl:variable name="type" select="key('propertyType', xmlSchema/basedOnPropertyType)/xmlSchema/element/localName"/>
    <xs:element name="{xmlSchema/element/localName}" type="pt:{$type}" xmlns:pt="http://ixretia.com/2005/05/soa/model/property/type">
      <xs:annotation>
        <xs:appinfo>
          <rdb:ignore context="top-level"/>
        </xs:appinfo>
      </xs:annotation>
    </xs:element>
  </xsl:template>

</xsl:stylesheet>
