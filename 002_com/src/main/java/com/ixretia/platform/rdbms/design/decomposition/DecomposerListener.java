package com.ixretia.platform.rdbms.design.decomposition;

import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.design.model.structures.Table;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

/**
 * The listener for decomposition action.
 *
 */
public interface DecomposerListener {

    /**
     * Notifies the listener about the beginning of the decomposition.
     */
    public abstract void onDecompositionStarted();

    /**
     * Invoked as a termination action for the decomposition.
     */
    void onDecompositionFinished();

    /**
     * Notifies the listener about the beginning of decompostion process of given element.
     * @param elementName name of element to be decomposed
     */
    void onElementDecompositionStarted(QName elementName);

    /**
     * Notifies the listener about the end of the decompostion process of given element.
     */
    void onElementDecompositionFinished();

    /**
     * Notifies the listener about the complex element that was entered.
     *
     * @param typeName name of the type
     * @param type type itself
     */
    void onComplexElementEntered(QName typeName, SchemaType type);

    /**
     * Called when an element that can repeat is entered; paired with onMultiElementLeft.
     */
    void onMultiElementEntered(QName typeName);
    void onMultiElementLeft();

    /**
     * Reports the simple content of a complex element together with its default datatype.
     */
    void onElementSimpleContent(SchemaType simpleType, String annotText, Datatype defaultDatatype);
    /**
     * Closes the matching onComplexElementEntered call; enter and leave calls are expected to
     * nest.
     */
    void onComplexElementLeft();

    /**
     * Notifies the listener about the simple element that was hit during the decomposition.
     *
     * @param elementName name of the found element
     * @param type type of the element
     * @param annotText annotation text
     * @param element datatype of the element
     */
    void onSimpleElement(QName elementName, SchemaType type, String annotText, Datatype element);

    /**
     * Reports an element that carries a relationship annotation rather than a column.
     */
    void onRelationshipElement(QName elementName);

    /**
     * Notifies the listener about the element attribute that was hit during the decomposition.
     *
     * @param elementName name of the attribute hit
     * @param type type of the attribute
     * @param annotText annotation text
     * @param element datatype of the attribute
     */
    void onElementAttribute(QName elementName, SchemaType type, String annotText, Datatype element);

    /**
     * Notifies the listener that the discriminating column is being added.
     */
    void onDiscriminator(Table table, String columnName, String value);

    /**
     * Notifies the listener about the adding of the foreign key relationship between tables
     */
    void onForeignKey(Table dependantTable, Table foreignTable, String foreignKeyColumnName);

    /**
     * The reused flag says whether an existing table is being extended rather than a new one
     * created; paired with onTableFinished.
     */
    void onTableStarted(Table table, boolean reused);
    void onTableFinished(Table table);
    void onTableReuse(Table table);
}
