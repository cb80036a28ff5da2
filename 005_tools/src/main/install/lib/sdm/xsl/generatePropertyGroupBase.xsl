<?xml version="1.0" encoding="UTF-8"?>
<!-- xsd/propertyGroup.xsd: the base type of the groups and the group element of every multiple property (a
     property that some artifact type or property group has with cardinality multiple), holding its values. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:xs="http://www.w3.org/2001/XMLSchema"
                xmlns:g="http://ixretia.com/2005/05/soa/model/propertyGroup"
                xmlns:p="http://ixretia.com/2005/05/soa/model/property"
                xmlns:rdb="http://ixretia.com/2006/08/soa/model/rdbmapping">

  <xsl:include href="sdmCommon.xsl"/>
  <xsl:output method="xml" encoding="UTF-8" indent="yes" xalan:indent-amount="2" xmlns:xalan="http://xml.apache.org/xalan"/>

  <xsl:template match="/sdmConfiguration">
    <xs:schema targetNamespace="http://ixretia.com/2005/05/soa/model/propertyGroup" elementFormDefault="qualified" attributeFormDefault="unqualified">
      <xs:import namespace="http://ixretia.com/2005/05/soa/model/property" schemaLocation="property.xsd"/>
      <xsl:call-template name="propertyGroupBaseType"/>
      <xsl:apply-templates select="propertyDescriptors/propertyDescriptor[multiple]" mode="group"/>
    </xs:schema>
  </xsl:template>

</xsl:stylesheet>
