<?xml version="1.0" encoding="UTF-8"?>
<!-- xsd/artifacts/<element>.xsd: the element of the artifact type MYURI, as in index.xsd, with the abstract
     artifact type of artifact.xsd. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:xs="http://www.w3.org/2001/XMLSchema"
                xmlns:a="http://ixretia.com/2005/05/soa/model/artifact"
                xmlns:g="http://ixretia.com/2005/05/soa/model/propertyGroup"
                xmlns:p="http://ixretia.com/2005/05/soa/model/property"
                xmlns:rdb="http://ixretia.com/2006/08/soa/model/rdbmapping">

  <xsl:include href="sdmCommon.xsl"/>
  <xsl:output method="xml" encoding="UTF-8" indent="yes" xalan:indent-amount="2" xmlns:xalan="http://xml.apache.org/xalan"/>
  <xsl:param name="MYURI"/>

  <xsl:template match="/">
    <xs:schema targetNamespace="http://ixretia.com/2005/05/soa/model/artifact" elementFormDefault="qualified" attributeFormDefault="unqualified">
      <xs:include schemaLocation="../artifact.xsd"/>
      <xs:import namespace="http://ixretia.com/2005/05/soa/model/propertyGroup" schemaLocation="../propertyGroup.xsd"/>
      <xs:import namespace="http://ixretia.com/2005/05/soa/model/property" schemaLocation="../property.xsd"/>
      <xsl:apply-templates select="/sdmConfiguration/artifactDescriptors/artifactDescriptor[@uri = $MYURI]" mode="element"/>
    </xs:schema>
  </xsl:template>

</xsl:stylesheet>
