<?xml version="1.0" encoding="UTF-8"?>
<!-- xsd/properties/<element>.xsd: the element of the property MYURI, of the type of its property type. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:xs="http://www.w3.org/2001/XMLSchema"
                xmlns:p="http://ixretia.com/2005/05/soa/model/property"
                xmlns:pt="http://ixretia.com/2005/05/soa/model/property/type"
                xmlns:rdb="http://ixretia.com/2006/08/soa/model/rdbmapping">

  <xsl:include href="sdmCommon.xsl"/>
  <xsl:output method="xml" encoding="UTF-8" indent="yes" xalan:indent-amount="2" xmlns:xalan="http://xml.apache.org/xalan"/>
  <xsl:param name="MYURI"/>

  <xsl:template match="/">
    <xs:schema targetNamespace="http://ixretia.com/2005/05/soa/model/property" elementFormDefault="qualified" attributeFormDefault="unqualified">
      <xs:import namespace="http://ixretia.com/2005/05/soa/model/property/type" schemaLocation="../propertyType.xsd"/>
      <xsl:apply-templates select="key('propertyDescriptor', $MYURI)" mode="element"/>
    </xs:schema>
  </xsl:template>

</xsl:stylesheet>
