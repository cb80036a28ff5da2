<?xml version="1.0" encoding="UTF-8"?>
<!-- User interface of one UI configuration file (SdmTool -u, ant/ui-build.xml): for each objectView, the
     perspectives hidden in all its groups, and for each group its identifier, whether it can be edited and
     searched and the perspectives it is hidden in, as com.ixretia.platform.tools.xsl.Normalize works them
     out from the groups' fields (@ref, @roles, @readOnly, objectView/@restricts and the widgets). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:norm="xalan://com.ixretia.platform.tools.xsl.Normalize"
                exclude-result-prefixes="norm">
  <xsl:output method="xml" encoding="UTF-8" indent="yes"/>

  <xsl:template match="/*">
    <ui>
      <xsl:for-each select="objectView">
        <objectView id="{@id}" hiddenPerspectives="{norm:getHiddenPerspectivesForGroups(group)}">
          <xsl:for-each select="group">
            <group id="{@id}" name="{norm:normalize(string(@id))}"
                   editable="{norm:isGroupEditable(.)}"
                   searchable="{norm:isGroupSearchable(., ../../widgets)}"
                   hiddenPerspectives="{norm:getHiddenPerspectives(.)}"/>
          </xsl:for-each>
        </objectView>
      </xsl:for-each>
    </ui>
  </xsl:template>
</xsl:stylesheet>
