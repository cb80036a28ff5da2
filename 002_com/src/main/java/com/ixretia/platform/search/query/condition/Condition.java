package com.ixretia.platform.search.query.condition;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.query.Fetcher;
import com.ixretia.platform.rdbms.runtime.query.QueryHandler;
import com.ixretia.platform.rdbms.runtime.query.Result;
import com.ixretia.platform.rdbms.runtime.query.SingleQuery;
import com.ixretia.platform.sdm.SdmReflection;
import com.ixretia.platform.sdm.xsd.PropertyDescriptor;
import com.ixretia.platform.search.NameResolvingHelper;
import com.ixretia.platform.search.query.storedSearch.XPathHolder;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;
import com.ixretia.utils.rdbms.connection.Quoter;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * <b>Condition</b> defines manipulation method available on implementation-layer
 * representation of condition entities.<br> Condition currently supports only
 * producing of SQL representation of particular condition entity.
 */
public abstract class Condition implements Serializable {

   private static final Log log = LogFactory.getLog(Condition.class);

   /**
    * id of the condition
    */
   private String id;

   /**
    * quoter of identifiers
    */
   private IdentifierQuoter identQuoter = IdentifierQuoter.NEVER;

   /**
    * type of the condition
    */
   private String type = "";

   /**
    * Condition used for description of some particular piece of criteria in Query.
    * It represents single piece of WHERE clause in SQL version of Query.
    *
    * @param id id of the condition
    */
   protected Condition(String id) {
      // The id is the identity used by equals, so subclasses build it from everything that
      // distinguishes one condition from another.
      this.id = id;
   }

   public String getType() {
      return type;
   }

   public void setType(String type) {
      this.type = type;
   }

   /**
    * @return to appropriate SQL representation
    */
   public abstract String toSqlQuery();

   public String toXML() {
      // Subclasses that can be stored override this; the base version always throws.
      throw new RuntimeException(RepositoryBundle.getString("com.ixretia.platform.search.query.condition.Condition.shouldNotBeCalled"));
   }

   /**
    * Static, so it is not overridden; ConditionDeserializer calls the subclass fromXml directly by
    * type.
    */
   public static Condition fromXml(Element elem, Element rootSearch) {
      throw new RuntimeException(RepositoryBundle.getString("com.ixretia.platform.search.query.condition.Condition.shouldNotBeCalled"));
   }


   /**
    * Sets identifier quoter which will be used to quote tables an columns.
    *
    * @param quoter
    */
   public void setIdentQuoter(IdentifierQuoter quoter) {
      this.identQuoter = quoter;
   }

   /**
    * Returns concrete quoter of identifiers.
    *
    * @return identifier quoter
    */
   public final IdentifierQuoter getIdentQuoter() {
      return this.identQuoter;
   }

   /**
    * @return unique id of condition
    */
   public String getId() {
      return id;
   }

   /**
    * @see Object#equals(java.lang.Object) Criterion entity is identified by its ID.
    */
   public boolean equals(Object obj) {
      if (obj instanceof Condition) {
         // A null id throws NullPointerException here. hashCode is not overridden, so hash-based
         // collections do not follow this equality.
         return this.id.equals(((Condition) obj).getId());
      } else {
         return false;
      }
   }

   /**
    * Returns the idPaths of the taxonomy categories matching the given value which
    * have child categories.
    */
   protected List getIdPathAndIsHierarchical(XPathHolder xpath, String[] value)
         throws RepositoryException {
      // A missing xpath yields an empty list rather than a query.
      if (xpath == null) {
         return new ArrayList(0);
      }
      PropertyDescriptor propDescriptor =
            SdmReflection.getInstance().getPropertyByLocalName
                  (NameResolvingHelper.getPropertyName(xpath.getBody()));

      // The property must have a taxonomy range; only the first element of value is used as the
      // category key.
      String taxonomy = propDescriptor.getRange().getTaxonomy();

      SingleQuery query = new SingleQuery();

      query.setSqlQuery(
            "select ry_taxCategory.idPath from ry_taxCategory, ry_taxTModel " +
                  " where ry_taxCategory.fk_tModelId=ry_taxTModel.id" +
                  " and ry_taxTModel.tModelKey=" + quoteIt(taxonomy, true) + "" +
                  " and ry_taxCategory.keyValue=" + quoteIt(value[0], true) +
                  "" +
                  " and exists (select id from ry_taxCategory category " +
                  "where category.fk_tModelId=ry_taxTModel.id and " +
                  "ry_taxCategory.id=category.fk_parentId )"
      );

      query.setFetcher(new Fetcher() {
         public Object fetchRow(ResultSet rs) throws SQLException {
            return rs.getString(1);
         }
      });

      Result result = QueryHandler.executeQueryStatic(query);

      List data = result.getData();

      return data;
   }

   protected String quoteIt(String toQuote, boolean unicode) {
      Quoter quot = HandlerFactory.getDatabase().getQuoter();

      // This default is replaced by the database quoter's result, or the method throws, so it is
      // never returned.
      String retValue = "\"" + toQuote + "\"";
      try {
         retValue = quot.quote(toQuote, unicode);
      } catch (RdbmsCoreException e) {
         log.error(e);
         throw new RuntimeException(e);
      }
      return retValue;
   }
}
