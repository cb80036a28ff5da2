/*
 * Checks that the XMLBeans types generated from the rdbms schemas read and write each kind of
 * document: database descriptions, DML data files, XML-to-relational mapping files, sequence
 * images and schema annotations. Most tests parse a fixture under /xmlbeans through a generated
 * Factory, validate it with XmlBeansUtil, and read values through the generated getters. Each
 * writing step builds a new document the way the named production writer does, then parses it back
 * to check its serialized form. The expected values come from the fixture files, so the fixtures
 * and these assertions must change together.
 */
package com.ixretia.platform.rdbms.design.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixretia.platform.rdbms.design.ddl.xml.ColumnBean;
import com.ixretia.platform.rdbms.design.ddl.xml.DatabaseBean;
import com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean;
import com.ixretia.platform.rdbms.design.ddl.xml.IndexBean;
import com.ixretia.platform.rdbms.design.ddl.xml.IndexTypeBean;
import com.ixretia.platform.rdbms.design.ddl.xml.TableBean;
import com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean;
import com.ixretia.platform.rdbms.design.dml.xml.DataBean;
import com.ixretia.platform.rdbms.design.dml.xml.DataDocumentBean;
import com.ixretia.platform.rdbms.design.dml.xml.InsertBean;
import com.ixretia.platform.rdbms.design.mapping.xml.ElementMappingTypeBean;
import com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean;
import com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean;
import com.ixretia.platform.rdbms.design.mapping.xml.XmlRdbMappingDocumentBean;
import com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot;
import com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot;
import com.ixretia.platform.rdbms.design.model.annotations.xml.TableAnnot;
import com.ixretia.platform.rdbms.design.model.annotations.xml.TableContextAnnot;
import com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot;
import com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot;
import com.ixretia.platform.rdbms.runtime.expimp.SequenceBean;
import com.ixretia.platform.rdbms.runtime.expimp.SequencesDocumentBean;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlString;
import org.junit.Test;

/**
 * The rdbms type system (sAE8F...) compiled by the build from src/main/xsd: the design tools' and
 * the runtime's documents are read through the generated interfaces and written back.
 */
public class XmlBeansDocumentsTest {

    /**
     * Resources are resolved from the test classpath root; getResourceAsStream returns null when
     * the file is absent.
     */
    private static InputStream open(String name) {
        return XmlBeansDocumentsTest.class.getResourceAsStream("/xmlbeans/" + name);
    }

    @Test
    public void dbschemaTablesWithIndexesAndProperties() throws Exception {
        DatabaseDocumentBean doc = DatabaseDocumentBean.Factory.parse(open("dbschema.xml"));
        // Each fixture is validated before any value is read, so a failing getter points at the
        // reading code rather than at a malformed file.
        assertTrue(XmlBeansUtil.validate(doc, true));
        DatabaseBean database = doc.getDatabase();
        // Array getters count from zero, so this is the second value of the first enum type.
        assertEquals("closed", database.getEnumTypeArray(0).getValueArray(1));
        assertEquals("revision", database.getColumnSetArray(0).getColumnArray(0).getName());
        TableBean table = database.getTableArray(0);
        assertEquals("owner", table.getPropertyArray()[0].getKey());
        assertEquals("writer", table.getMpropertyArray()[0].getValueArray(1));
        assertEquals("revisioned", table.getColumnSetArray(0).getRef());
        // A unique constraint is returned as its plain text, the column list kept exactly as
        // written, space included.
        assertEquals("name, collection_id", table.getUniqueArray()[0]);
        IndexBean[] indexes = table.getIndexArray();
        assertEquals("ix_document_text", indexes[1].getName());
        // The index type is an enumeration constant, while the indexed columns are the element's
        // text content, read through getStringValue.
        assertEquals(IndexTypeBean.FULLTEXT, indexes[1].getType());
        assertEquals("name", indexes[1].getStringValue());
        ColumnBean[] columns = table.getColumnArray();
        assertEquals("255", columns[1].getPropertyArray()[0].getValue());
        assertTrue(columns[2].getForeignKey().getCascadeDelete());

        // written back the way XmlDatabaseDumperImpl builds a table
        TableBean written = DatabaseDocumentBean.Factory.newInstance().addNewDatabase().addNewTable();
        written.setName("copy");
        written.addNewIndex().setName("ix_copy");
        // The new index is reached again through getIndexArray(0), which works because it is the
        // only index of the table.
        written.getIndexArray(0).setType(IndexTypeBean.BITMAP);
        written.getIndexArray(0).setStringValue("a,b");
        written.addNewMproperty().setKey("k");
        written.getMpropertyArray(0).addValue("v");
        written.addNewUnique().setStringValue("a");
        // Parsing the owner document re-reads the whole written document from its root, so
        // getDatabase and the table's position are what a reader of the file would see.
        TableBean reread = DatabaseDocumentBean.Factory.parse(written.getDomNode().getOwnerDocument())
            .getDatabase().getTableArray(0);
        assertEquals(IndexTypeBean.BITMAP, reread.getIndexArray()[0].getType());
        assertEquals("v", reread.getMpropertyArray()[0].getValueArray(0));
        assertEquals("a", reread.getUniqueArray()[0]);
    }

    @Test
    public void dmlInsertsAndVerbatimInDocumentOrder() throws Exception {
        DataDocumentBean doc = DataDocumentBean.Factory.parse(open("data.xml"));
        assertTrue(XmlBeansUtil.validate(doc, true));
        // the walk of DmlFileInterpreterImpl
        List<String> seen = new ArrayList<String>();
        XmlCursor cursor = doc.getData().newCursor();
        assertTrue(cursor.toFirstChild());
        // A cursor walk keeps inserts and verbatim statements in their document order, which the
        // separate getInsertArray and getVerbatimArray lists would not show.
        do {
            if (cursor.getName().getLocalPart().equals("insert")) {
                InsertBean insert = (InsertBean) cursor.getObject();
                // Only the last column of each insert is recorded; a column with no reference
                // gives a null table name, which prints as null.
                ColumnValuePairBean last = insert.getColumnArray()[insert.sizeOfColumnArray() - 1];
                seen.add(insert.getTable() + ":" + last.getStringValue() + ":" + last.getReferencedTableName());
            } else {
                // Any child other than insert is taken as verbatim SQL text and cast to XmlString,
                // so another element name would fail the cast.
                seen.add(((XmlString) cursor.getObject()).getStringValue());
            }
        } while (cursor.toNextSibling());
        // The cursor is released once the walk ends and is not used again.
        cursor.dispose();
        // An insert into collection whose last column is root with no reference, then the verbatim
        // UPDATE, then an insert into document whose last column 1 refers to collection.
        assertEquals("[collection:root:null, UPDATE collection SET name = 'root', document:1:collection]", seen.toString());

        // written back the way XmlDmlDumperImpl does
        DataDocumentBean out = DataDocumentBean.Factory.newInstance();
        DataBean data = out.addNewData();
        data.setAutoScrambleNames(false);
        ColumnValuePairBean column = data.addNewInsert().addNewColumn();
        column.setName("id");
        column.setStringValue("7");
        column.setReferencedColumnName("id");
        data.getInsertArray(0).setTable("t");
        data.addVerbatim("DELETE FROM t");
        // Unlike the database test, this round trip goes through the serialized text rather than
        // the live DOM.
        DataDocumentBean reread = DataDocumentBean.Factory.parse(out.xmlText());
        assertTrue(XmlBeansUtil.validate(reread, true));
        assertEquals("id", reread.getData().getInsertArray()[0].getColumnArray()[0].getReferencedColumnName());
        assertEquals("DELETE FROM t", reread.getData().getVerbatimArray(0));
    }

    @Test
    public void mappingFile() throws Exception {
        XmlRdbMappingDocumentBean doc = XmlRdbMappingDocumentBean.Factory.parse(open("mapping.xml"));
        assertTrue(XmlBeansUtil.validate(doc, true));
        QName documentType = new QName("http://example.com/test", "documentType");
        // The lookup goes by the mapping's QName; the fixture maps documentType to the table
        // document.
        assertEquals("document", XmlRdbMappingFileHelper.findMappingTableName(doc, documentType));
        NamedMappingTypeBean mapping = XmlRdbMappingFileHelper.findNamedMapping(doc, documentType);
        assertEquals(new QName("http://www.w3.org/2001/XMLSchema", "long"),
            mapping.getAttributeArray()[0].getColumn().getSchemaType());
        ElementMappingTypeBean title = mapping.getElementArray()[0];
        assertFalse(title.getMulti());
        assertEquals("title", title.getContent().getColumn().getName());
        NamedMappingReferenceBean part = mapping.getMappingArray()[0];
        assertEquals(new QName("http://example.com/test", "partType"), part.getRef());
        // The foreign key sets no table name attribute; only its column name is given.
        assertFalse(part.getForeignKey().isSetTableName());
        assertEquals("document_id", part.getForeignKey().getColumnName());
        assertEquals("1", part.getDiscriminator().getValue());
        // Unlike the title element inside documentType, the file's top-level element mapping
        // allows several occurrences.
        assertTrue(doc.getXmlRdbMapping().getElementArray()[0].getMulti());

        // Parsing the serialized text again checks that the lookup by QName still works after a
        // round trip, here for the partType that documentType refers to.
        XmlRdbMappingDocumentBean reread = XmlRdbMappingDocumentBean.Factory.parse(doc.xmlText());
        assertEquals("part", XmlRdbMappingFileHelper.findMappingTableName(reread, part.getRef()));
    }

    @Test
    public void sequencesImage() throws Exception {
        SequenceBean[] read = SequencesDocumentBean.Factory.parse(open("sequences.xml")).getSequences().getSequenceArray();
        // getStep returns a primitive long, so for the second sequence, which has no step, absence
        // can only be seen through isSetStep.
        assertEquals(10L, read[0].getStep());
        assertFalse(read[1].isSetStep());

        // written back the way IdGeneratorSetup exports them
        SequencesDocumentBean out = SequencesDocumentBean.Factory.newInstance();
        SequenceBean sequence = out.addNewSequences().addNewSequence();
        sequence.setName(read[1].getName());
        // Only the name and value are copied, so the written sequence has no step either.
        sequence.setValue(read[1].getValue());
        SequenceBean reread = SequencesDocumentBean.Factory.parse(out.xmlText()).getSequences().getSequenceArray()[0];
        assertEquals("collection", reread.getName());
        // collection and 42 are the name and value of the fixture's second sequence.
        assertEquals(42L, reread.getValue());
    }

    @Test
    public void schemaAnnotationsParseToTheirDocumentTypes() throws Exception {
        String ns = " xmlns:a='http://ixretia.com/2006/08/soa/model/rdbmapping'";
        // AnnotationHelper re-parses each appinfo child with XmlObject.Factory and casts the result
        TableAnnot table = ((TableDocumentAnnot) XmlObject.Factory.parse("<a:table" + ns + " name='t' context='per-parent-table'>"
            + "<a:ommit-foreign-key><a:context table-property-key='k'/></a:ommit-foreign-key>"
            + "<a:column name='c' type='string'><a:foreign-key table-name='p' column-name='id'/></a:column></a:table>")).getTable();
        // The context attribute value per-parent-table reads as the constant PER_PARENT_TABLE.
        assertEquals(TableContextAnnot.PER_PARENT_TABLE, table.getContext());
        assertEquals("k", table.getOmmitForeignKey().getContext().getTablePropertyKey());
        assertEquals("p", table.getColumnArray()[0].getForeignKey().getTableName());
        // Each root element's QName decides which document type the parse returns, so each cast
        // holds only for its own element name.
        assertEquals("long", ((TypeDocumentAnnot) XmlObject.Factory.parse("<a:type" + ns + " name='long'/>")).getType().getName());
        assertEquals(IgnoreContextAnnot.TOP_LEVEL,
            ((IgnoreDocumentAnnot) XmlObject.Factory.parse("<a:ignore" + ns + " context='top-level'/>")).getIgnore().getContext());
        // Without a context attribute getContext returns null; no default value is filled in.
        assertNull(((IgnoreDocumentAnnot) XmlObject.Factory.parse("<a:ignore" + ns + "/>")).getIgnore().getContext());
    }
}
