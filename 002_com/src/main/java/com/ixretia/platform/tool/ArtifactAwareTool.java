package com.ixretia.platform.tool;

/** This interface is intended for tools which usually process all resources (collections and docs)
 *  under some folder and each tool's execution is associated with one tool artifact. In such rare
 *  cases, it is sometimes needed to know path to that artifact inside processItem method in runtime
 */
public interface ArtifactAwareTool {

    /** This can be called with null when tool is prepared via tool test.
     * @param toolArtifactPath
     */
    void setToolArtifactPath( String toolArtifactPath );

}
