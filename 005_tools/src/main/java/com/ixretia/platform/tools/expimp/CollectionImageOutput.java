package com.ixretia.platform.tools.expimp;

import com.hp.ixretia.soa.image.ImageEntryDirectory;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

/**
 * Output interface for image correctly representing collections.
 *
 * @see CollectionImageInput
 */
public abstract class CollectionImageOutput  {

	/**
	 * Holds security data for the collection; kept as given and never wrapped.
	 */
	public final OutputStream security;
	protected final OutputStream documentNames;
	private PrintWriter documentNamesWriter;

	protected final OutputStream collectionNames;
	private PrintWriter collectionNamesWriter;


	protected CollectionImageOutput(OutputStream security, OutputStream documentNames, OutputStream collectionNames) throws IOException {

		this.security = security;
		this.documentNames = documentNames;
		this.collectionNames = collectionNames;

		// Autoflush writers push each name line as soon as a resource is added.
		documentNamesWriter = new PrintWriter(documentNames, true);
		collectionNamesWriter = new PrintWriter(collectionNames, true);

	}

	public abstract String getName();

	/**
	 * Closing only calls doClose; the name writers are not closed here.
	 */
	public final void close() throws IOException {
		doClose();
	}


	protected abstract void doClose() throws IOException;

	/**
	 * Adds document to image and records its local name mapped to the destination.
	 *
	 * @param destination document destination path
	 * @param isBinary whether the document content is binary
	 * @return output descriptor of the added document.
	 * @throws java.io.IOException
	 */
	public final DocumentImageOutput putDocument(String destination, boolean isBinary) throws IOException {

		DocumentImageOutput ret = doPutDocument(destination, isBinary);

		// The name line is written only after doPutDocument returns, so a failed add leaves no
		// mapping.
		writePropertyLine(documentNamesWriter, ret.getName(), destination);

		return ret;

	}

	protected abstract DocumentImageOutput doPutDocument(final String destination, boolean isBinary) throws IOException;

	/**
	 * Adds child collection to image and records its local name mapped to the destination.
	 * A trailing slash of the destination is removed.
	 *
	 * @param destination collection destination path
	 * @return output descriptor allowing putting documents and collections into the added collection.
	 * @throws IOException
	 */
	public final CollectionImageOutput putCollection(String destination) throws IOException {
		
		// Only one trailing slash is removed: "a/b//" becomes "a/b/".
		if (destination.endsWith("/")) {
			destination = destination.substring(0, destination.length() - 1);
		}

		CollectionImageOutput ret = doPutCollection(destination);
		writePropertyLine(collectionNamesWriter, ret.getName(), destination);
		return ret;
	}

	protected abstract CollectionImageOutput doPutCollection(final String destination) throws IOException;

	public abstract ImageEntryDirectory getDirectoryEntry();

	private void writePropertyLine(PrintWriter pw, String localName, String originalName) throws IOException {

		// Writes "local=original"; neither name is escaped, so "=" in them stays as it is.
		pw.println(localName + "=" + originalName);
	}


}
