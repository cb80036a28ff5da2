package com.ixretia.platform.publishing.wsdl;

import com.ixretia.platform.RepositoryException;

import java.util.List;

import org.w3c.dom.Document;

/**
 * Converts alias-based document ref to resolves to <code>Document</code>
 */
public interface DocumentResolver {

    /**
     * Returns <code>Document</code> based on its logical path
     *
     * @param href reference in form /path/file.html@1
     * @return instance of underlaying document
     * @throws RepositoryException
     */
    public Document getDocument(String href) throws RepositoryException;

    /**
     * Returns document original url
     *
     * @param href reference in form /path/file.html@1
     * @return original URL of importing file
     * @throws RepositoryException
     */
    public String getOriginUrl(String href) throws RepositoryException;

    /**
     * Returns collection of instances of ResourceReference
     * which are represents imports of specieid document.
     *
     * @param href reference in form /path/file.html@1
     * @param doc  XML tree of specified document
     * @return collection of <code>ResourceReference</code>(in form path@revision)
     * @throws RepositoryException
     */
    public List getImports(String href, Document doc) throws RepositoryException;
}
