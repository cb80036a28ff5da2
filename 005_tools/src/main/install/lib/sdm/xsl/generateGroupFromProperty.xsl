<?xml version="1.0" encoding="UTF-8"?>
<!-- xsd/propertyGroups/<element>Group.xsd: the base type of the groups and the group element holding the values
     of the multiple property MYURI. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:xs="http://www.w3.org/2001/XMLSchema"
                xmlns:g="http://ixretia.com/2005/05/soa/model/propertyGroup"
                xmlns:p="http://ixretia.com/2005/05/soa/model/property"
                xmlns:rdb="http://ixretia.com/2006/08/soa/model/rdbmapping">

  <xsl:include href="sdmCommon.xsl"/>
  <xsl:output method="xml" encoding="UTF-8" indent="yes" xalan:indent-amount="2" xmlns:xalan="http://xml.apache.org/xalan"/>
  <xsl:param name="MYURI"/>

  <xsl:template match="/">
    <xs:schema targetNamespace="http://ixretia.com/2005/05/soa/model/propertyGroup" elementFormDefault="qualified" attributeFormDefault="unqualified">
      <xs:import namespace="http://ixretia.com/2005/05/soa/model/property" schemaLocation="../property.xsd"/>
      <xsl:call-template name="propertyGroupBaseType"/>
      <xsl:apply-templates select="key('propertyDescriptor', $MYURI)" mode="group"/>
    </xs:schema>
  </xsl:template>

</xsl:stylesheet>
