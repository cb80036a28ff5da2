package com.ixretia.platform.rdbms.design.util;

import com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean;
import com.ixretia.platform.rdbms.design.mapping.xml.XmlRdbMappingDocumentBean;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import javax.xml.namespace.QName;

/**
 * Helper class to work with xml-rdb-mapping file.
 * 
 */
public class XmlRdbMappingFileHelper {

  /**
   * Returns name of the database table which should be used for the given
   * mapping.
   * 
   * @param xmlRdbMappingDoc
   * @param mappingName
   * @return database table name
   */
  public static String findMappingTableName(
      XmlRdbMappingDocumentBean xmlRdbMappingDoc, QName mappingName) {
    NamedMappingTypeBean namedMapping = findNamedMapping(xmlRdbMappingDoc,
        mappingName);

    // This check never passes, because findNamedMapping throws rather than returning null.
    if (namedMapping == null) {
      throw new RuntimeException(
          RdbmsBundle
              .getString(
                  "com.ixretia.platform.rdbms.design.util.XmlRdbMappingFileHelper.cannotFindTable",
                  new String[] { String.valueOf(namedMapping),
                      String.valueOf(mappingName) }));
    }
    return namedMapping.getTable();
  }

  /**
   * Returns NamedMappingTypeBean for given database mapping.
   * 
   * @param xmlRdbMappingDoc
   * @param mappingName
   */
  public static NamedMappingTypeBean findNamedMapping(
      XmlRdbMappingDocumentBean xmlRdbMappingDoc, QName mappingName) {

    NamedMappingTypeBean[] namedMappingArray = xmlRdbMappingDoc
        .getXmlRdbMapping().getMappingArray();

    for (int j = 0; j < namedMappingArray.length; j++) {
      NamedMappingTypeBean namedMapping = namedMappingArray[j];
      // Mapping names are compared as QNames, so the namespace URI and local part must both match,
      // while the prefix is ignored. The first match in document order wins, so duplicate names
      // after it are never returned.
      if (namedMapping.getName().equals(mappingName)) {
        return namedMapping;
      }
    }
    // A missing mapping always throws here, and null is never returned.
    throw new RuntimeException(
        RdbmsBundle
            .getString(
                "com.ixretia.platform.rdbms.design.util.XmlRdbMappingFileHelper.cannotFindNamed",
                mappingName));
  }
}
