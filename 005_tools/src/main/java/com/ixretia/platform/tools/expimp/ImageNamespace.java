package com.ixretia.platform.tools.expimp;

/**
 * Symbolic names used by the image format.
 * <p/>
 * <p>
 * <b>Description of public constants</b>.
 * <ul>
 * <li><method>DIR_COLLECTION_ROOT</method> the relative directory under witch
 * metadata for collection are stored</li>
 * <li><method>FILE_COLLECTION_META</method> name of the file into which is
 * metadata exported</li>
 * <li><method>FILE_COLLECTION_SECURITY</method> name of the file into which
 * security is exported</li>
 * <br>
 * <li><method>FILE_DOCUMENT_NAMES</method> file for storing document id mapping</li>
 * <li><method>FILE_COLLECTION_NAMES</method> file for storing collection id mapping</li>
 * <br>
 * <li><method>DIR_DOCUMENTS</method> relative directory under witch are
 * documents stored in structure same to path on repository</li>
 * <li><method>DIR_COLLECTIONS</method> relative directory under witch are
 * collections belonging to collection stored in structure same to path on
 * repository</li>
 * <br>
 * <li><method>EXT_META</method> suffix for all metadata files</li>
 * <li><method>EXT_SECURITY</method> suffix for all security files</li>
 * <li><method>DIR_BINARY</method> binary data if any exist are stored in this directory</li>
 * <li><method>DIR_XML</method> xml data if any exists are stored in this directory</li>
 * <br>
 * <li><method>FILE_COLLECTION_REVISION_NAMES</method> map of revision collections ids after export</li>
 * <li><method>FILE_DOCUMENT_REVISION_DATA_NAMES</method> map (set) of revision data ids after export</li>
 * <li><method>FILE_DOCUMENT_REVISION_META_NAMES</method> map (set) of revision meta ids after export</li>
 * </ul>
 * <p>
 * <p/>
 */

public interface ImageNamespace {

	/**
	 * Relative folder on the image under witch the
	 * repository structure is placed.
	 */
	static final String DIR_COLLECTION_ROOT = "meta";

	/**
	 * Name of the Meta file of the collection on
	 * the image.
	 */
	static final String FILE_COLLECTION_META = "meta.xml";

	/**
	 * Name of the Resource Security file of the
	 * collection on the image.
	 */
	static final String FILE_COLLECTION_SECURITY = "sec.xml";

	/**
	 * File stored within {@link #DIR_XML} and {@link #DIR_BINARY} where mapping
	 * between original id and generated filename is stored.
	 * <p/>
	 * <p/>
	 * Values in property list are in format
	 * 
	 * <pre>
	 * names = &lt;origin&gt;&quot; &quot;&lt;generated&gt;{&quot; &quot;(&lt;origin&gt;&quot; &quot;&lt;generated&gt;)}
	 * generated = (0-9)+
	 * origin = ([0-z.]| )*
	 * </pre>
	 * 
	 */
	static final String FILE_DOCUMENT_NAMES = "document.names.properties";

	/**
	 * File in which are stored ID replacements for collections.
	 */
	static final String FILE_COLLECTION_NAMES = "collection.names.properties";

	/**
	 * Relative folder on the image under witch the
	 * documents are placed.
	 */
	static final String DIR_DOCUMENTS = "documents";

	/**
	 * Relative folder on the image under witch the
	 * sub-collections are placed.
	 */
	static final String DIR_COLLECTIONS = "collections";

	/**
	 * Relative folder on the image under witch the
	 * binary data of documents are placed.
	 */
	static final String DIR_BINARY = "binary";

	/**
	 * Relative folder on the image under witch the XML
	 * data of documents are placed.
	 */
	static final String DIR_XML = "xml";

	/**
	 * Relative folder on the image under witch the
	 * resource security data of documents are placed.
	 */
	static final String DIR_SECURITY = "security";

	/**
	 * Map of revision collections ids after export.
	 */
	static final String FILE_COLLECTION_REVISION_NAMES = "col.revision.name.properties";

	/**
	 * Map (set) of revision data ids after export.
	 */
	static final String FILE_DOCUMENT_REVISION_DATA_NAMES = "doc.revision.data.name.properties";

	/**
	 * Map (set) of revision meta ids after export.
	 */
	static final String FILE_DOCUMENT_REVISION_META_NAMES = "doc.revision.meta.name.properties";

	/**
	 * Resource meta file suffix used for all XML
	 * resources.
	 */
	static final String EXT_META = ".meta.xml";

	/**
	 * Resource security file suffix used for all
	 * resources.
	 */
	static final String EXT_SECURITY = ".sec.xml";

	/**
	 * Directory for revisions, contains
	 * {@link #DIR_COLLECTION_ROOT} for meta
	 * and the revision content.
	 */
	static final String DIR_REVISIONS = "revisions";


}
