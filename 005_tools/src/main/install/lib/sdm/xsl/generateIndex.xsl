<?xml version="1.0" encoding="UTF-8"?>
<!-- xsd/index.xsd: one global element per non-abstract artifact type of the SDM configuration, extending
     the abstract artifact type; imports the property groups and the properties. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:xs="http://www.w3.org/2001/XMLSchema"
                xmlns:a="http://ixretia.com/2005/05/soa/model/artifact"
                xmlns:g="http://ixretia.com/2005/05/soa/model/propertyGroup"
                xmlns:p="http://ixretia.com/2005/05/soa/model/property"
                xmlns:xlink="http://www.w3.org/1999/xlink"
                xmlns:rdb="http://ixretia.com/2006/08/soa/model/rdbmapping">

  <xsl:include href="sdmCommon.xsl"/>
  <xsl:output method="xml" encoding="UTF-8" indent="yes" xalan:indent-amount="2" xmlns:xalan="http://xml.apache.org/xalan"/>

  <xsl:template match="/sdmConfiguration">
    <xs:schema targetNamespace="http://ixretia.com/2005/05/soa/model/artifact" elementFormDefault="qualified" attributeFormDefault="unqualified">
      <xs:import namespace="http://www.w3.org/XML/1998/namespace" schemaLocation="xml.xsd"/>
      <xs:import namespace="http://www.w3.org/1999/xlink" schemaLocation="xlink.xsd"/>
      <xs:import namespace="http://ixretia.com/2005/05/soa/model/propertyGroup" schemaLocation="propertyGroup.xsd"/>
      <xs:import namespace="http://ixretia.com/2005/05/soa/model/property" schemaLocation="property.xsd"/>
      <xsl:call-template name="artifactBaseType"/>
      <xsl:apply-templates select="artifactDescriptors/artifactDescriptor[not(@isAbstract = 'true')]" mode="element">
        <xsl:with-param name="rdb" select="true()"/>
      </xsl:apply-templates>
    </xs:schema>
  </xsl:template>

</xsl:stylesheet>
