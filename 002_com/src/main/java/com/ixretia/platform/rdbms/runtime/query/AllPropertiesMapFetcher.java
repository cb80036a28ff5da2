/*
 * Works out, for an artifact type local name, which columns to read so that a row becomes a map of
 * all the type's simple properties. The constructor asks getResultNamedFormat for that column
 * list, which is cached. On a miss, getPropertiesToAdd gathers the type's property URIs from
 * SdmReflection and resolves each one to a table column. propertyDesc2namedFormat then gives each
 * column a table.column name and a Java class, and addProperties places them between the base meta
 * pairs and the compliance pairs. MapFetcher.fetchRow reads that list from column 1, and
 * getSelectionList must name the columns in the same order.
 */
package com.ixretia.platform.rdbms.runtime.query;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.design.mapping.XmlToRdbModelResolver;
import com.ixretia.platform.rdbms.design.util.Pair;
import com.ixretia.platform.rdbms.runtime.impl.ResourceFetchHelper;
import com.ixretia.platform.sdm.SdmReflection;
import com.ixretia.platform.sdm.xsd.Property;
import com.ixretia.platform.sdm.xsd.PropertyDescriptor;
import com.ixretia.platform.sdm.xsd.PropertyGroup;
import com.ixretia.platform.search.NameResolvingHelper;

import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AllPropertiesMapFetcher extends MapFetcher {
   
   /**
    * The Log to which logging calls will be made.
    */
   private static final Log log = LogFactory.getLog(AllPropertiesMapFetcher.class.getName());

   /**
    * Built formats keyed by local name. Only get and put are used, so an entry is never removed.
    * Two threads that miss at the same moment may both build the format, and the later put wins.
    */
   private static Map<String, Pair[]> addablePropertiesCache = new ConcurrentHashMap<String, Pair[]>();
   
   
   public AllPropertiesMapFetcher(String localName) {
      // The default format is read from column 1. When a local name is given it is replaced by the
      // type-specific format, which starts with metaResourceColumnsNewPair rather than
      // metaResourceColumnsNewPairWithPM. With null the default stays.
      super(ResourceFetchHelper.metaResourceColumnsNewPairWithPM, 1);
      
      if (localName != null) {
         resultNamedFormar = getResultNamedFormat(localName);
      }
   }
   
   
   private Pair[] getResultNamedFormat(String localName) {
	      
      // A hit returns the cached array itself, so every fetcher for the same name shares one
      // array.
      Pair[] retList = addablePropertiesCache.get(localName);
      
      if (retList == null) {
         List<Pair> addableProperties = getPropertiesToAdd(localName);
         retList = (addProperties(addableProperties));
         
         addablePropertiesCache.put(localName, retList);
      }

      return retList;

   }
   

   /**
    * @param localName
    * @return
    */
   private List<Pair> getPropertiesToAdd(String localName) {
      // May hold null entries for property types that propertyDesc2namedFormat does not map;
      // addProperties drops them.
      List<Pair> addableProperties = new LinkedList<Pair>();
      
      try {
         SdmReflection sdmReflection = SdmReflection.getInstance();
         // URIs come from the type's own properties first, then from each included group in order.
         // A URI listed twice is kept twice and yields two pairs with the same name.
         List<String> uris = new LinkedList<String>();
         
         Property[] props = sdmReflection.getArtifactDescriptorForLocalName(localName).getProperties().getProperty();
         if (props != null) {
            for (int i = 0; i < props.length; i++) {
               uris.add(props[i].getUri());                        
            }
         }
   
   
         String[] groups = sdmReflection.getArtifactDescriptorForLocalName(localName).getProperties().getIncludePropertyGroups().getUri();
         if (groups != null) {
            for (int i = 0; i < groups.length; i++) {
                  
               PropertyGroup propertyGroup = sdmReflection.findPropertyGroup(groups[i]);
               props = propertyGroup.getProperty();
               if (props != null) {
                  for (int j = 0; j < props.length; j++) {
                     uris.add(props[j].getUri());
                  }
                  
               }
            }   
         }
          
         Iterator<String> iterator = uris.iterator();
         while (iterator.hasNext()) {
            String nextUri = iterator.next();
            // Name and description are never added as extra columns.
            if (!"urn:com:ixretia:soa:model:properties:name".equals(nextUri) && !"urn:com:ixretia:soa:model:properties:description".equals(nextUri)) {
               
               // This lookup sits outside the inner try, so a RepositoryException here ends the
               // whole build through the outer catch instead of skipping one property.
               PropertyDescriptor propertyDesc = sdmReflection.getProperty(nextUri);
      
               try {
                  // Skip system properties and relationship properties
                  if (propertyDesc.getSystem() == null || propertyDesc.getSystem().booleanValue() || propertyDesc.getRelationship() != null) {
                     // A property with no system flag counts as a system property and is skipped,
                     // as is any property with a relationship.
                     continue;
                  }
      
                  String xpath = sdmReflection.getXPathForArtifactProperty(localName, nextUri);
                  // The full path under the descriptor element of the meta extensions is what
                  // NameResolvingHelper resolves to a table and column.
                  xpath = "/r:meta/r:extensions/r:descriptor" + xpath;
      
                  // A property with no range, or a range without a taxonomy, maps to at most one
                  // column. A taxonomy property is resolved twice, once for its @name and once for
                  // its @value attribute.
                  if (propertyDesc.getRange() == null || propertyDesc.getRange().getTaxonomy() == null) {
                     //found property which is not a taxonomy
                     XmlToRdbModelResolver.ResolveResult res = NameResolvingHelper.getArtifactPropertyLocation(xpath, localName);
                     
                     // only properties stored directly in the table, not through a foreign key
                     if (res.leafTableNode.getFkColumnName() == null) {
                        addableProperties.add(propertyDesc2namedFormat(propertyDesc, res));      
                     }
                     continue;
                  }
                  
   
                  //taxonomy property
                  //handle name
                  XmlToRdbModelResolver.ResolveResult res = NameResolvingHelper.getArtifactPropertyLocation(xpath + "/@name", localName);
                  // Name and value are checked separately. A taxonomy property can therefore add
                  // zero, one or two columns, depending on which parts lie in a table reached
                  // through a foreign key.
                  if (res.leafTableNode.getFkColumnName() == null) {
                     addableProperties.add(propertyDesc2namedFormat(propertyDesc, res));
                  }
                  
                  //handle value
                  res = NameResolvingHelper.getArtifactPropertyLocation(xpath + "/@value", localName);
                  if (res.leafTableNode.getFkColumnName() == null) {
                     addableProperties.add(propertyDesc2namedFormat(propertyDesc, res));
                  }
                  
               } catch (Exception e) {
                  //ignore property
                  log.debug(e);
               }
               
            }
         }
                  
      } catch (RepositoryException e) {
         // The error is logged and rethrown unchecked, so the constructor fails and nothing is
         // cached for that name.
         log.error(e);
         throw new RuntimeException(e);
      }
      
      return addableProperties;

   }

   
   /**
    * Picks the class used to read the column from the property's base type URI and names it
    * table.column from the resolver. For example, a boolean property resolved to column C of table
    * T gives ("T.C", Boolean.class). Any type not listed returns null.
    */
   private  Pair propertyDesc2namedFormat(PropertyDescriptor propertyDesc, XmlToRdbModelResolver.ResolveResult res) {
      
		String propertyTypeUri = propertyDesc.getXmlSchema().getBasedOnPropertyType();

   
      // boolean
      if ("urn:com:ixretia:soa:model:propertyTypes:boolean".equals(propertyTypeUri)) {
         return new Pair(res.leafTableNode.getTableName() + "." + res.columnName, Boolean.class);
      }
      // date
      if ("urn:com:ixretia:soa:model:propertyTypes:dateTime".equals(propertyTypeUri)) {
         return new Pair(res.leafTableNode.getTableName() + "." + res.columnName, Date.class);
      }
      // integer
      if ("urn:com:ixretia:soa:model:propertyTypes:integer".equals(propertyTypeUri)) {
         // Integer properties are read as Long, not Integer.
         return new Pair(res.leafTableNode.getTableName() + "." + res.columnName, Long.class);
      }
      
     // double
      if ("urn:com:ixretia:soa:model:propertyTypes:double".equals(propertyTypeUri)) {
         // Double properties are read with the Double class here.
         return new Pair(res.leafTableNode.getTableName() + "." + res.columnName, Double.class);
      }
     
      
     // textfield
      if ("urn:com:ixretia:soa:model:propertyTypes:plainText".equals(propertyTypeUri)) {
         // Plain text, text, textarea and category types all read as String.
         return new Pair(res.leafTableNode.getTableName() + "." + res.columnName, String.class);
      }
      
     // textfield
      if ("urn:com:ixretia:soa:model:propertyTypes:text".equals(propertyTypeUri)) {
         return new Pair(res.leafTableNode.getTableName() + "." + res.columnName, String.class);
      }
      
      // textarea
      if ("urn:com:ixretia:soa:model:propertyTypes:textarea".equals(propertyTypeUri)) {
         return new Pair(res.leafTableNode.getTableName() + "." + res.columnName, String.class);
      }
      
      // category - its name/value pair
      if ("urn:com:ixretia:soa:model:propertyTypes:category".equals(propertyTypeUri)) {
         return new Pair(res.leafTableNode.getTableName() + "." + res.columnName, String.class);
      }
            
      
      //skip the rest
      
      return null;
      
   }

   
   /**
    * Builds the final format in a fixed order: base meta pairs, then each non-null property pair
    * in discovery order, then the compliance status pairs. Order matters because MapFetcher reads
    * entry i from column start + i.
    */
   private Pair[] addProperties(List<Pair> propertiesToAdd) {
      List<Pair>  retList = new LinkedList<Pair>();
      retList.addAll(Arrays.asList(ResourceFetchHelper.metaResourceColumnsNewPair));
      
      Iterator<Pair> iterator = propertiesToAdd.iterator();
      while (iterator.hasNext()) {
         Pair pairToAdd = iterator.next();
         if (pairToAdd != null) {
            retList.add(pairToAdd);            
         }
      }
  
      retList.addAll(Arrays.asList(ResourceFetchHelper.complianceStatusColumnsPair));
      
      Pair[] retPair = new Pair[retList.size()];
      for (int i = 0; i < retPair.length; i++) {
         retPair[i] = retList.get(i); 
      }
      return retPair;
   }
   
  
   
   /**
    * Names every entry except the final two. For example, a format of 12 entries passes its first
    * 10 names to getColumns.
    */
   public String getSelectionList() {
      String[] cols = new String[resultNamedFormar.length - 2];
      for (int i = 0; i < cols.length; i++) {
         cols[i] = (String) (resultNamedFormar[i].getFirst());
      }
      return ResourceFetchHelper.getColumns(cols, null).toString();
   }
     		           
}
