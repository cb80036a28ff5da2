package com.ixretia.platform.tools.expimp.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.ixretia.soa.image.ImageEntryDirectory;
import com.hp.ixretia.soa.image.ImageEntryFactory;
import com.hp.ixretia.soa.image.ImageException;
import com.hp.ixretia.soa.image.impl.ImageEntryFactoryImpl;
import com.ixretia.platform.tools.expimp.CollectionImageInput;
import com.ixretia.platform.tools.expimp.CollectionImageOutput;
import com.ixretia.platform.tools.expimp.DocumentImageInput;
import com.ixretia.platform.tools.expimp.DocumentImageOutput;
import com.ixretia.platform.tools.expimp.ImageFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.Zip;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Writes an image the way Export does (image4 layout) and reads it back the way Import does, from the directory,
 * from the zip that -z makes, and from a jar: URL.
 */
public class ImageRoundTripTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File writeImage() throws IOException {
        File image = new File(tmp.getRoot(), "image");
        CollectionImageOutput root = ImageFactory.newInstanceFile().getRootImageOutput(image);
        CollectionImageOutput meta = root.putCollection("meta");
        // a repository collection named like the meta tree, and one whose name is no file name
        CollectionImageOutput sameName = root.putCollection("meta");
        CollectionImageOutput colon = root.putCollection("a:b");
        put(sameName, "doc.xml", "<x/>", "<sec/>");
        put(colon, "bin", "\u0001\u0002", null);
        // an XML and a binary document of one collection
        put(colon, "other.xml", "<y/>", null);
        put(meta, "doc.xml", "<meta/>", null);
        for (CollectionImageOutput c : new CollectionImageOutput[] {colon, sameName, meta, root}) {
            c.close();
        }
        OutputStream os = root.getDirectoryEntry().createEntryDirectory("conf").createEntryFile("version");
        os.write("4.00".getBytes());
        os.close();
        root.getDirectoryEntry().close();
        return image;
    }

    private static void put(CollectionImageOutput col, String name, String content, String sec) throws IOException {
        DocumentImageOutput doc = col.putDocument(name, content.startsWith("\u0001"));
        doc.content.write(content.getBytes("UTF-8"));
        if (sec != null) {
            doc.getSecurity().write(sec.getBytes("UTF-8"));
        }
        doc.close();
    }

    /**
     * @return collection name -> (document name -> content + "|" + security)
     */
    private static Map<String, Map<String, String>> read(ImageEntryDirectory imageRoot) throws Exception {
        Map<String, Map<String, String>> result = new HashMap<String, Map<String, String>>();
        CollectionImageInput in = ImageFactory.newInstanceFile().getRootImageInput(imageRoot);
        for (Iterator i = in.getCollections(); i.hasNext();) {
            CollectionImageInput col = (CollectionImageInput) i.next();
            Map<String, String> docs = new HashMap<String, String>();
            for (Iterator d = col.getDocuments(); d.hasNext();) {
                DocumentImageInput doc = (DocumentImageInput) d.next();
                InputStream sec = doc.getSecurity();
                docs.put(doc.getName(), IOUtils.toString(doc.getContent(), "UTF-8") + "|" + (sec == null ? null : IOUtils.toString(sec, "UTF-8")));
            }
            result.put(col.getName(), docs);
        }
        return result;
    }

    private static ImageEntryFactory factory() {
        ImageEntryFactory factory = new ImageEntryFactoryImpl();
        factory.setLayoutFactory(new ImageLayoutFactory());
        return factory;
    }

    @Test
    public void directoryZipAndJarImagesReadBackWhatWasWritten() throws Exception {
        File image = writeImage();
        // the -z way: Ant's Zip task over the image directory
        File zip = new File(tmp.getRoot(), "image.zip");
        Zip task = new Zip();
        task.setProject(new Project());
        task.setBasedir(image);
        task.setDestFile(zip);
        task.execute();
        File jar = new File(tmp.getRoot(), "ext.jar");
        Zip jarTask = new Zip();
        jarTask.setProject(new Project());
        org.apache.tools.ant.types.ZipFileSet set = new org.apache.tools.ant.types.ZipFileSet();
        set.setDir(image);
        set.setPrefix("EXTENSION-INF/data");
        jarTask.addFileset(set);
        jarTask.setDestFile(jar);
        jarTask.execute();

        for (String location : new String[] {image.getPath(), image.toURI().toString(), zip.getPath(),
            "jar:" + jar.toURI() + "!/EXTENSION-INF/data"}) {
            ImageEntryDirectory root = factory().getImage(location);
            Map<String, Map<String, String>> cols = read(root);
            assertEquals(location, "<x/>|<sec/>", cols.get("meta").get("doc.xml"));
            assertEquals(location, "\u0001\u0002|null", cols.get("a:b").get("bin"));
            assertEquals(location, "<y/>|null", cols.get("a:b").get("other.xml"));
            assertEquals(location, "4.00", IOUtils.toString(root.getEntryDirectory("conf").getEntryFile("version").getInputStream()));
            root.close();
        }
        // the colliding names went to generated directories, the documents to hash buckets
        File collections = new File(image, "collections");
        assertTrue(new File(collections, "cc.1.cc").isDirectory());
        assertTrue(new File(collections, "cc.2.cc").isDirectory());
        assertTrue(new File(collections, "cc.1.cc/documents/xml").list().length == 1);
    }

    @Test
    public void overlayEntriesWinAndReadOnlyImagesRefuseWrites() throws Exception {
        File image = writeImage();
        File overlay = tmp.newFolder("overlay");
        new File(overlay, "conf").mkdir();
        IOUtils.write("3.20", new java.io.FileOutputStream(new File(overlay, "conf/version")));
        ImageEntryFactory factory = factory();
        ImageEntryDirectory base = factory.getImage(image.getPath());
        ImageEntryDirectory merged = factory.getOverlayedImage(base, overlay.getPath());
        assertEquals("3.20", IOUtils.toString(merged.getEntryDirectory("conf").getEntryFile("version").getInputStream()));
        assertNotNull(merged.getEntryFile("collection.names.properties"));
        assertNull(merged.getEntryFile("none"));
        try {
            base.createEntryDirectory("x");
            fail();
        } catch (ImageException expected) {
        }
    }
}
