/*
 * Labels the first table started or reused after an element's decomposition begins with that
 * element's local name, stored as the "artifactName" multi-property.
 */
package com.ixretia.platform.rdbms.design.decomposition.impl;

import com.ixretia.platform.rdbms.design.model.structures.Table;

import javax.xml.namespace.QName;

public class ArtifactTableDecoratingDecomposerListener extends DecomposerListenerAdapter {


  QName elementName;

  public void onElementDecompositionStarted(QName name) {
    this.elementName = name;
  }

  public void onTableReuse(Table finishedTable) {
    if (this.elementName != null) {
      finishedTable.addMultiProperty("artifactName", elementName.getLocalPart());
      // Clearing the name limits tagging to one table per element, until the next start event sets
      // a name again.
      this.elementName = null;
    }
  }

  public void onTableStarted(Table startedTable, boolean shared) {
    if (this.elementName != null) {
      startedTable.addMultiProperty("artifactName", elementName.getLocalPart());
      this.elementName = null;
    }
  }

}
