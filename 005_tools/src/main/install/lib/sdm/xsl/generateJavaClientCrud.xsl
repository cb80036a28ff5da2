<?xml version="1.0" encoding="UTF-8"?>
<!-- The CRUD methods SdmTool puts at the start of the bean class of the artifact type MYURI: create, get,
     update and delete of an artifact of that type through SdmClient. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text" encoding="UTF-8"/>
  <xsl:param name="MYURI"/>

  <xsl:template match="/">
    <xsl:variable name="name" select="/sdmConfiguration/artifactDescriptors/artifactDescriptor[@uri = $MYURI]/element/localName"/>
    <xsl:variable name="class" select="concat(translate(substring($name, 1, 1), 'abcdefghijklmnopqrstuvwxyz', 'ABCDEFGHIJKLMNOPQRSTUVWXYZ'), substring($name, 2))"/>
    <xsl:text>
    /** URI of the artifact type. */
    public static final String ARTIFACT_TYPE_URI = "</xsl:text><xsl:value-of select="$MYURI"/><xsl:text>";

    /** Root element of the artifact. */
    public static final QName ROOT_ELEMENT = new QName(Namespaces.MODEL_ARTIFACT_NS, "</xsl:text><xsl:value-of select="$name"/><xsl:text>");

    /**
     * Creates the artifact in its collection of the repository at restEndpointUrl.
     * @return URI of the new artifact
     */
    public String create(String restEndpointUrl, String title, Metadata metadata, Source content, Credentials credentials) throws ClientException {
        return SdmClient.createArtifact(restEndpointUrl, title, this, metadata, content, credentials);
    }

    /**
     * Reads the artifact.
     */
    public static </xsl:text><xsl:value-of select="$class"/><xsl:text> get(String artifactUri, Credentials credentials) throws ClientException {
        return (</xsl:text><xsl:value-of select="$class"/><xsl:text>) SdmClient.getArtifact(artifactUri, credentials);
    }

    /**
     * Stores this artifact as a new revision.
     * @return URI of the artifact
     */
    public String update(Metadata metadata, Source content, Credentials credentials) throws ClientException {
        return SdmClient.updateArtifact(this, metadata, content, credentials);
    }

    /**
     * Deletes the artifact.
     */
    public static String delete(String artifactUri, Credentials credentials) throws ClientException {
        return SdmClient.deleteArtifact(artifactUri, credentials);
    }

    /**
     * @return the descriptor of the artifact type registered with SdmClient
     */
    public static SdmArtifactDescriptor getDescriptor() {
        return SdmClient.getArtifactDescriptor(</xsl:text><xsl:value-of select="$class"/><xsl:text>.class);
    }
</xsl:text>
  </xsl:template>
</xsl:stylesheet>
