<?xml version="1.0" encoding="UTF-8"?>
<!-- xsd/artifact.xsd: the abstract artifact type alone, included by the schema of each artifact type
     (xsd/artifacts/*.xsd). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:xs="http://www.w3.org/2001/XMLSchema"
                xmlns:a="http://ixretia.com/2005/05/soa/model/artifact"
                xmlns:xlink="http://www.w3.org/1999/xlink"
                xmlns:rdb="http://ixretia.com/2006/08/soa/model/rdbmapping">

  <xsl:include href="sdmCommon.xsl"/>
  <xsl:output method="xml" encoding="UTF-8" indent="yes" xalan:indent-amount="2" xmlns:xalan="http://xml.apache.org/xalan"/>

  <xsl:template match="/">
    <xs:schema targetNamespace="http://ixretia.com/2005/05/soa/model/artifact" elementFormDefault="qualified" attributeFormDefault="unqualified">
      <xs:import namespace="http://www.w3.org/XML/1998/namespace" schemaLocation="xml.xsd"/>
      <xs:import namespace="http://www.w3.org/1999/xlink" schemaLocation="xlink.xsd"/>
      <xsl:call-template name="artifactBaseType"/>
    </xs:schema>
  </xsl:template>

</xsl:stylesheet>
