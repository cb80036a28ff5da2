/*
 * Records XML Schema relationship elements and types in a relationship table that must already
 * exist in the database model. For an element, it finds the table's discriminator column, makes
 * its type an enum if it is not one yet, and appends one new discriminator value. That value is
 * computed with the values the enum already holds. For a type, it hands the type decomposer a
 * wrapped view of the table in which adding a column whose name is already present returns the
 * existing column. Both handlers call the naming strategy without a null check, and the type
 * handler also calls the type decomposer, so both setters must run before either handler.
 */
package com.ixretia.platform.rdbms.design.decomposition.impl;

import com.ixretia.platform.rdbms.design.decomposition.AnnotationHelper;
import com.ixretia.platform.rdbms.design.decomposition.RelationshipHandler;
import com.ixretia.platform.rdbms.design.decomposition.naming.NamingStrategy;
import com.ixretia.platform.rdbms.design.decomposition.naming.impl.DiscriminatorValueChecker;
import com.ixretia.platform.rdbms.design.model.structures.Column;
import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.design.model.structures.Table;
import com.ixretia.platform.rdbms.design.model.structures.wrapper.TableWrapper;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaLocalElement;
import org.apache.xmlbeans.SchemaType;

public class UnionRelationshipHandlerImpl implements RelationshipHandler {
    /**
     * Table looked up by handleRelationshipElement; handleRelationshipType takes its table name
     * from the annotation instead.
     */
    private final String relationshipTableName;

    /**
     * Supplies the name scrambler used for table lookup, plus the discriminator column name and
     * discriminator values.
     */
    private NamingStrategy namingStrategy;

    private RelationshipHandler.TypeDecomposer typeDecomposer;

    public UnionRelationshipHandlerImpl(String relationshipTableName) {
        this.relationshipTableName = relationshipTableName;
    }

    public void setNamingStrategy(final NamingStrategy nameProvider) {
        this.namingStrategy = nameProvider;
    }

    public void setTypeDecomposer(final TypeDecomposer decomposer) {
        this.typeDecomposer = decomposer;
    }

    public void handleRelationshipElement(final SchemaLocalElement element,
                                          final AnnotationHelper.RelationshipAnnotationRepr relationshipAnnotation,
                                          final Table parentTable,
                                          final String recentColumnPrefix,
                                          final Database database) {
        final Table relationshipTable = getRelationshipTable(database, this.relationshipTableName);

        if (relationshipTable == null)
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.decomposition.impl.UnionRelationshipHandlerImpl.cannotFindRelationship", relationshipTableName));

        // We must store the discriminator (relationship)
        List columns = relationshipTable.getColumns();
        // Matching is a case-insensitive substring test: with a discriminator name of "disc", a
        // column "REL_DISC" matches because "REL_DISC".indexOf("DISC") is 4, not -1.
        String discUcName = this.namingStrategy.getScramblerWrappedNameProvider().getDiscriminatorColumnName().toUpperCase();
        Iterator iter = columns.iterator();
        // Columns are scanned in table order and the loop stops at the first match; if none
        // matches, the method returns without adding a value or raising an error.
        while (iter.hasNext()) {
            Column column = (Column)iter.next();

            String columnName = column.getName();
            if (columnName.toUpperCase().indexOf(discUcName) != -1) {
                // Found usage of this column at least once, so we must make the type ENUM with
                // correct restricted values.
                Datatype datatype = column.getType();
                // A column whose type is not an enum gets a newly built enum type, and its earlier
                // type is replaced.
                if (!(datatype instanceof Datatype.Enum))
                    column.setType(datatype = new Datatype.Enum());

                QName elementName = element.getName();
                // The checker is seeded with the enum's current values, so the naming strategy
                // sees every discriminator already generated for this column when it computes the
                // new one.
                DiscriminatorValueChecker discriminatorChecker = new DiscriminatorValueChecker(namingStrategy.getNameScrambler());
                // Set up previously generated values of discriminators
                discriminatorChecker.setDiscriminators(((Datatype.Enum)datatype).getEnumValues());
                ((Datatype.Enum)datatype).addEnumValue(namingStrategy.getScramblerWrappedNameProvider()
                        .getDiscriminatorValueForRelationship(parentTable.getName(), 
                                                              elementName, 
                                                              recentColumnPrefix, 
                                                              discriminatorChecker));
                // There should be only one discriminator column on a table
                return;
            }
        }
    }

    public void handleRelationshipType(final SchemaType type, final AnnotationHelper.RelationshipAnnotationRepr annotation, final Database database) {
        final Table relationshipTable = getRelationshipTable(database, annotation.getRelationshipTableName());

        // An addColumn for a name already in the table returns that column unchanged and ignores
        // the requested type and notNull flag. A new name goes through to the table as usual, so
        // columns from several types can share one relationship table.
        final Table relationShipTableWrapper = new TableWrapper(relationshipTable) {
            public Column addColumn(String columnName, Datatype columnType, boolean notNull) {
                final Column column = getColumn(columnName);
                if (column != null) {
                    // Same column, probably foreign key; reuse the existing one
                    return column;
                }

                return super.addColumn(columnName, columnType, notNull);
            }
        };

        typeDecomposer.decomposeXmlSchemaType(relationShipTableWrapper, type, database);
    }

    /**
     * The given name is scrambled before lookup, so callers pass the unscrambled name. A missing
     * table raises IllegalStateException, so the database must contain this table before
     * decomposition starts.
     */
    private Table getRelationshipTable(final Database database, final String tablename) {
        // Must find relationship table
        final Table relationshipTable = database.getTable(namingStrategy.getNameScrambler().scrambleTableName(tablename));
        if (relationshipTable == null)
            throw new IllegalStateException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.decomposition.impl.UnionRelationshipHandlerImpl.databaseNotPreconfiguredCorrectly", tablename));
        return relationshipTable;
    }
}
