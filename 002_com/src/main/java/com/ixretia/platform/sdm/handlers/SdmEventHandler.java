/*
 * Keeps an artifact's XML descriptor and the relations stored on its metadata in step with each
 * other. Before a document is added or its metadata or content is updated, the handler cleans and
 * checks the descriptor, fills in default values and categories, and removes system properties. It
 * then runs a cached XSL transformer that turns descriptor properties into Relation objects, which
 * are stored on the Meta. After metadata is read, it does the reverse: it rewrites outgoing
 * property hrefs with revision and datetime, turns incoming relations back into property elements,
 * and writes revision values from the Meta into the descriptor. init must run first, after
 * setReflection; it builds the three shared transformers and the DOM builder, then registers the
 * handler on the artifact collections that the reflection lists.
 */
package com.ixretia.platform.sdm.handlers;

import com.idoox.xml.DocumentBuilderFactory;
import com.ixretia.platform.Collection;
import com.ixretia.platform.Meta;
import com.ixretia.platform.MetaExtensions;
import com.ixretia.platform.Path;
import com.ixretia.platform.Relation;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.RepositoryExceptionCodes;
import com.ixretia.platform.Resource;
import com.ixretia.platform.Session;
import com.ixretia.platform.handlers.Event;
import com.ixretia.platform.handlers.EventHandler;
import com.ixretia.platform.rest.service.RestHelper;
import com.ixretia.platform.rest.service.RestRevision;
import com.ixretia.platform.sdm.SdmHelper;
import com.ixretia.platform.sdm.SdmReflection;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.platform.utils.XMLWriter;
import com.ixretia.platform.utils.XPointerHelper;
import com.ixretia.platform.utils.XmlFactoriesHelper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.platform.ClientExceptionCodes;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Event handler handling SDM events used to:
 * <ul>
 * <li>create / update metadata relations</li>
 * <li>build the descriptor ...</li>
 * </ul>
 */
public class SdmEventHandler extends SdmEventHandlerHelper implements EventHandler {

  private static final Log cat = LogFactory.getLog(SdmEventHandler.class);
  /**
   * element used to hold XPOINTER of property.
   */
  private static final String XPOINTER_ELEMENT_NAME = "com-ixretia-soa-model-util-property-path";
  /** Extension element holding the property of a relationship. */
  private static final String RELATIONSHIP_EXTENSION_PROPERTY =
                                                   "com-ixretia-soa-model-util-property";
  /** Xpointer attribute of the property to be removed for IN relationships. */
  private static final String REMOVE_XPOINTER_ATTR_NAME = "xpointer";
  /** Xpointer. Used to insert relationship property into descriptor. */
  private static final String INSERT_XPOINTER_ATTR_NAME =
                                                   "com-ixretia-soa-model-util-property-path";

  /** Predefined location of runtime XSL documents. */
  private static final String RUNTIME_XSLS_PATH = "xsl/";
  /** Predefined location of Descriptor2Relations XSL generator. */
  private static final String DESCRIPTOR_2_RELATIONS_XSL_GENERATOR_PATH =
                                                 RUNTIME_XSLS_PATH + "properties2relationsGenerator.xsl";

  /** Predefined location of Descriptor2RevisionMap XSL generator. */
  private static final String DESCRIPTOR_2_MAP_XSL_GENERATOR_PATH =
                                                 RUNTIME_XSLS_PATH + "properties2revisionMapGenerator.xsl";

  /** Predefined location of Relation2Property XSL generator. */
  private static final String RELATION_2_PROPERTY_XSL_GENERATOR_PATH =
                                                 RUNTIME_XSLS_PATH + "relation2propertyGenerator.xsl";

  /** If true, event handler will be disabled. */
  private boolean disabled = false;

  /** Injected */
  private SdmReflection reflection;

  /** Cached XSL transormer for meta desc. 2 metdata relations transformation. */
  private Transformer descriptor2relationsTransformer;

  /** Cached XSL transormer for meta relations 2 property transformation. */
  private Transformer relation2propertyTransformer;

  /** Cached XSL transormer for meta desc. to meta revisions map transformation. */
  private Transformer descriptor2mapTransformer;

  /** Cached DOM builder. */
  private DocumentBuilder builder;

  /** Flag. */
  private boolean enableXmlSchemaValidation = false;
  
  /** Flag. */
  private boolean enableXmlSchemaValidationForGet = false;

  /** Flag. */
  private boolean enableDescriptorRootElementValidation = false;

  /** If set, will be used to set event handler precedence. */
  private Integer eventHandlerPrecedence = null;

  /** Implementation of XML schema validator. */
  private SdmDescriptorValidator descriptorValidator;

  /**
   * XPointer that selects the xlink:href attribute of its context node; the same expression is
   * written out literally where property hrefs are read and rewritten below.
   */
  public final String XP_XLINKHREF = "xmlns(xlink=http://www.w3.org/1999/xlink)xpointer(/@xlink:href)";

  /** @see EventHandler#onEvent(Event) */
  public void onEvent(Event event) throws RepositoryException {
    // Only the three BEFORE add/update event types go to the create/update path, and only
    // AFTER_GET_META goes to the GET path; every other event type is only logged.
    Event.Type etype = event.getEventType();

    if (cat.isDebugEnabled())
      cat.debug("=-> onEvent: " + etype + " # disabled: " +  disabled);

    // init sets disabled when registration fails, so from then on a handler whose init failed
    // ignores every event.
    if (!disabled) {
      // Names ending in "/" are treated as collections, the same rule convertHref2revision uses to
      // choose between getCollection and getDocument, so only documents are processed.
      if (!event.getResourceName().endsWith("/")) {

        if (etype == Event.Type.BEFORE_ADD_DOCUMENT || 
            etype == Event.Type.BEFORE_UPDATE_META ||
            etype == Event.Type.BEFORE_UPDATE_DOCUMENT) {
          handleCreateAndUpdateEvent(event);
        } else if (etype == Event.Type.AFTER_GET_META) {
          handleGetEvent(event);
        }
      }
    }

    if (cat.isDebugEnabled())
      cat.debug("<-= onEvent " + etype);
  }

  /**
   * Handling CREATE event.
   * @param event
   * @throws RepositoryException
   */
  private void handleCreateAndUpdateEvent(Event event) throws RepositoryException {
    if (cat.isDebugEnabled())
      cat.debug("Handling CREATE/UPDATE event...");

    long start = System.currentTimeMillis();

    // With no Meta on the event, the method only logs and leaves everything untouched.
    Meta meta = event.getMeta();

    if (meta != null) {
      
      // A Meta without a path takes the event path; postprocessPropertyRelation later compares
      // relation targets with meta.getPath() to skip relations that point back at this document.
      if (meta.getPath() == null) {
        meta.setPath(event.getPath());
      }
      // Full document path, built from the sender collection's path and the resource name; later
      // code takes substring(1) of it for xlink:href, so it is expected to begin with a
      // one-character separator.
      String resourcePath = Path.concatPath(event.getSender().getPath(), event
          .getResourceName());

      if (cat.isDebugEnabled())
        cat.debug("Artifact document path: '" + resourcePath + "'");

      // These session flags tell which part of the resource the request changes; either flag may
      // be absent, and null counts as false in the test below.
      Boolean updatingMeta = (Boolean)event.getSender().getSession().getProperty("session.property.rest.update.meta");
      Boolean updatingDescriptor = (Boolean)event.getSender().getSession().getProperty("session.property.rest.update.desc");
        
      if (cat.isDebugEnabled()) {
        cat.debug("WHAT is updated check:");
        cat.debug(" Meta: " + updatingMeta);
        cat.debug(" Desc: " + updatingDescriptor);
      }

      Element descriptor = null;
      
      boolean updatingMetaOnly = false;
      
      // Meta-only mode applies only when the meta flag is true and the descriptor flag is null or
      // false; for example meta=true with desc=null is meta-only, meta=true with desc=true is a
      // full update, and meta=null is a full update.
      if (updatingMeta!=null && updatingMeta && (updatingDescriptor==null || !updatingDescriptor)) {
        updatingMetaOnly = true;
        
        if (cat.isDebugEnabled())
          cat.debug("  ONLY meta updated - loading descriptor for " + event.getResourceName() + "  / " + event.getSender().getClass().getName());
        
        //get previous descriptor only for collections
        if (event.getSender() instanceof com.ixretia.platform.Collection) {
          // In meta-only mode the descriptor is read from the document already stored at
          // resourcePath, not from the incoming Meta; when the sender is not a Collection the
          // descriptor stays null and all processing below is skipped.
          Meta oldMeta = event.getSession().getDocument(resourcePath).getMeta();
          if (cat.isDebugEnabled())
            cat.debug("  old meta is " + oldMeta);
          if (oldMeta!=null) {
            descriptor = SdmHelper.getDescriptorAsElement(oldMeta);
            if (cat.isDebugEnabled())
              cat.debug("...previous descriptor: " + descriptor);
          }
        }
      } else {
        // In a full create or update the descriptor comes from the incoming Meta itself.
        descriptor = SdmHelper.getDescriptorAsElement(meta);
      }
      
      
      // A Meta without a descriptor gets no SDM processing, and its relations are left as they
      // are.
      if (descriptor != null) {
        //remove child elements in no namespace
        hotFixRemoveElementsInNoNamespace(descriptor);
        
        if (cat.isDebugEnabled())
          cat.debug(" Root descriptor node: " + descriptor);
        
        // The session's base URL becomes xml:base on the root element; postprocessPropertyRelation
        // also accepts property hrefs written as this base followed by the relative href.
        String resourceBase = (String)event.getSender().getSession().getProperty("session.property.base.url");
        
        if (cat.isDebugEnabled())
          cat.debug(" Resource BASE is " + resourceBase);
        
        //base
        if ( resourceBase != null ) {
          // The xml prefix is bound to this namespace by the XML standard, so no namespace
          // declaration is needed for xml:base.
          descriptor.setAttributeNS("http://www.w3.org/XML/1998/namespace", "xml:base", resourceBase);
        }
        
        if (cat.isDebugEnabled())
          cat.debug(" Resource HREF is " + resourcePath.substring(1));

        // The root gets an explicit xlink namespace declaration so the prefix stays bound when the
        // tree is serialized, plus an href equal to the path without its first character, e.g.
        // "/svc/a.xml" gives "svc/a.xml".
        if (resourcePath != null) {
          descriptor.setAttribute("xmlns:xlink", "http://www.w3.org/1999/xlink");
          descriptor.setAttributeNS("http://www.w3.org/1999/xlink", "xlink:href", resourcePath.substring(1));
        }
        
        
        //Attributes propagation (originUrl/isCached)
        String originUrlXpointer = "xmlns(xlink=http://www.w3.org/1999/xlink)"+
          "xmlns(p=http://ixretia.com/2005/05/soa/model/property)"+
          "xpointer(/p:originUrl//@xlink:href)";
        
        // Both XPointers address properties in the SDM property namespace: the href under
        // originUrl and the isCached element.
        String cachedAttributeXpointer = "xmlns(p=http://ixretia.com/2005/05/soa/model/property)"+
          "xpointer(/p:isCached)";
        
        // In meta-only mode the values flow from the Meta into the descriptor, and only when the
        // Meta has an origin URL; in a full update they flow from the descriptor into the Meta.
        if ( updatingMetaOnly ) {
          if (cat.isDebugEnabled())
            cat.debug("(Meta =-> Descriptor) attributes propagation...");
          if ( meta.getOriginUrl() != null ) {
            setXPointerValue(descriptor, originUrlXpointer, meta.getOriginUrl());
            if ( meta.isCached() ) {
              setXPointerValue(descriptor, cachedAttributeXpointer, "1");
            } else {
              setXPointerValue(descriptor, cachedAttributeXpointer, "0");
            }            
          }          
        } else {
          if (cat.isDebugEnabled())
            cat.debug("(Descriptor =-> Meta) attributes propagation...");
          // A null result means the descriptor has no origin URL, and the Meta keeps its current
          // value.
          String originUrl = getXPointerValue(descriptor, originUrlXpointer);
          if (cat.isDebugEnabled())
            cat.debug("OriginURL in descriptor is: "+originUrl);
          if ( originUrl != null ) {
            meta.setOriginUrl(originUrl);  
          } 
          
          String cached = getXPointerValue(descriptor, cachedAttributeXpointer);
          if (cat.isDebugEnabled())
            cat.debug("isCached in descriptor is: "+cached);
          // "1" means true; any other non-null text goes through Boolean.valueOf, so "true" gives
          // true while "0" or "yes" give false; null leaves the Meta flag unchanged.
          if ( "1".equals(cached)) {
            meta.setCached(true);
          } else if (cached != null) {
            meta.setCached(Boolean.valueOf(cached));
          }
        }
        
        // The root local name must map to an artifact known to the reflection; otherwise the
        // request fails with an integrity error before relations are computed.
        if (reflection.getArtifactDescriptorForLocalName(descriptor.getLocalName()) == null) {
          throw new RepositoryException(ClientExceptionCodes.SDM_INTEGRITY_CHECK_ERROR,
                  RepositoryBundle.getString("com.ixretia.platform.sdm.handlers.SdmEventHandler.CantRegconizeXmlAsArti", descriptor.getLocalName()));
        } 
        
        // Deprecated artifact types are rejected as well, and the message carries the artifact
        // descriptor's URI.
        if (reflection.isArtifactDeprecated(descriptor)) {
          throw new RepositoryException(ClientExceptionCodes.SDM_INTEGRITY_CHECK_ERROR,
                  RepositoryBundle.getString("com.ixretia.platform.sdm.handlers.SdmEventHandler.DeprecatedArti",
                          reflection.getArtifactDescriptorForLocalName(descriptor.getLocalName()).getUri()));
        }
        
        // set default value for empty properties
        Map propsDefVal = reflection.getArtifactPropertiesWithDefaultValue(descriptor);
        
        // Each property that has a default value is looked up by its XPointer; a missing property,
        // or one marked xsi:nil "true" or "1", is replaced by a copy of the default.
        if (propsDefVal.size() != 0) {
          
          // The descriptor's parent may be the Document itself or an enclosing element, so the
          // owner document used for importNode is derived from either case.
          Node parent = descriptor.getParentNode();
          Document ownerDocument = parent instanceof Document ? (Document)parent : parent.getOwnerDocument();

          Iterator it = propsDefVal.entrySet().iterator();
          while (it.hasNext()) {

            Map.Entry entry = (Map.Entry)it.next();
            SdmReflection.ArtifactPropertyDescCache apdc = (SdmReflection.ArtifactPropertyDescCache)entry.getValue();

            // Property XPointers are evaluated against the descriptor's parent, so they start at
            // the root element itself; the same context is used when system properties are removed
            // below.
            Node node = XPointerHelper.getNode(parent, apdc.getXpath());
            Node xsiNilAttr = null;
            String xsiNilVal = null;
            if (node != null) {
              NamedNodeMap attributes = node.getAttributes();
              xsiNilAttr = attributes.getNamedItemNS("http://www.w3.org/2001/XMLSchema-instance", "nil");
              if (xsiNilAttr != null) {
                xsiNilVal = xsiNilAttr.getNodeValue();
              }
            }

            // For example xsi:nil="1" counts as empty and is replaced, while xsi:nil="false" or no
            // xsi:nil attribute leaves the existing node in place.
            if (node == null || (xsiNilVal != null && (xsiNilVal.equals("true") || xsiNilVal.equals("1")))) { // property is null

              // The default value node belongs to another document, so it is deep-imported before
              // it can be appended here.
              Node importedDefVal = ownerDocument.importNode(apdc.getDefaultValue(), true);

              if (node != null) {
                node.getParentNode().removeChild(node);
              }

              // The default is always appended as the last child of the root, not at the position
              // where the removed node was.
              descriptor.appendChild(importedDefVal);
              if (cat.isDebugEnabled())
                cat.debug("Property default value used. " + entry.getKey() + ";" + XMLUtils.domToString(descriptor, true));
            }
          }
        }
        


        
        // Debug rendering only; any failure while serializing is swallowed so that logging never
        // aborts the update.
        try {
          if (cat.isDebugEnabled()) {
            cat.debug("Descriptor to be handled:\n" + RestHelper.copyReader(
                    new InputStreamReader(RestHelper.getDOMStream( new DOMSource(descriptor), null)),
                    new StringWriter()).toString());
          }          
        } catch (Exception e) {
          //ignore
        }

        // When enabled, the superclass helper compares the collection name with the root element's
        // namespace URI and local name.
        if (enableDescriptorRootElementValidation) {
          if (cat.isDebugEnabled())
            cat.debug("Validating root element...");
        
          descriptorQNameMatchesCollection(event.getSender().getName(), descriptor.getNamespaceURI(), descriptor.getLocalName());
        
          if (cat.isDebugEnabled())
            cat.debug("...root element OK!");
        }
        
        //validate desc.
        if (enableXmlSchemaValidation) {
          if (cat.isDebugEnabled())
            cat.debug("XML Schema validation (CREATE/UPDATE)...");
        
          // Schema validation runs after defaults are filled in, but before categories are written
          // and system properties are removed.
          descriptorValidator.validateDescriptor(descriptor);
        
          if (cat.isDebugEnabled())
            cat.debug("...XML Schema valid!");
        }
        
        if (cat.isDebugEnabled()) {
          cat.debug(" Setting artifact categorization according to the artifact local name..");
        }

        // Categories are looked up by root local name; a null result means the artifact is not in
        // the taxonomy, which is only logged.
        ArrayList categories;
        if ((categories = reflection.getArtifactCategorizationForLocalName(
                descriptor.getLocalName())) != null) {
          //set xpointers
          String xpointer = "xmlns(g=http://ixretia.com/2005/05/soa/model/propertyGroup)"+
          "xpointer(/g:artifactTypeGroup)";
          // The artifactTypeGroup element is written with null before the numbered entries, so the
          // category entries below are written from index 1 onward.
          setXPointerValue(descriptor, xpointer, null);

          for (int i = 0; i < categories.size(); i++) {
            if (cat.isDebugEnabled())
              cat.debug("Setting artifact category #"+i);
            SdmReflection.TaxonomyCategory category = (SdmReflection.TaxonomyCategory)categories.get(i);

            String xpointerBase = "xmlns(g=http://ixretia.com/2005/05/soa/model/propertyGroup)"+
                                  "xmlns(p=http://ixretia.com/2005/05/soa/model/property)"+
                                  "xpointer(/g:artifactTypeGroup/p:artifactType["+(i+1)+"]/@";

            //set category attributes
            setXPointerValue(descriptor, xpointerBase + "taxonomyUri", category.taxonomyUri);
            // XPointer positions are 1-based, so category i is written to p:artifactType[i+1]; for
            // example the second category sets attributes on p:artifactType[2].
            setXPointerValue(descriptor, xpointerBase + "name", category.name);
            setXPointerValue(descriptor, xpointerBase + "value", category.value);
          }

        } else {
          if (cat.isDebugEnabled()) {
            cat.debug("WARNING: Unable to categorize artifact - probably it is not included in SDM" +
                     " artifact taxonomy: " + descriptor.getLocalName());
          }
        }
        
        //remove all system properties from descriptor
        Map systemProps = reflection.getArtifactSystemProperties(descriptor);
        //get parent of descriptor
        Node parent = descriptor.getParentNode();
        
        // System properties such as revision are removed from the incoming descriptor, so values
        // sent by a client never reach storage; the GET path writes them back from the Meta.
        Iterator it = systemProps.entrySet().iterator();
        
        while (it.hasNext()) {
          Map.Entry entry = (Map.Entry)it.next();
          SdmReflection.ArtifactPropertyDescCache apdc = (SdmReflection.ArtifactPropertyDescCache)entry.getValue();
          removeDomNode(parent, apdc.getXpath());
        }

        // Collects outgoing relations in a full update; at the end it replaces the Meta's
        // relations, so an empty list clears them.
        ArrayList propertyRelations = new ArrayList();
  
        try {
          // realize transformation descriptor -> relations
          DOMSource source = new DOMSource(descriptor);
          
          if (cat.isDebugEnabled()) {
            cat.debug("Input descriptor:\n" + RestHelper.copyReader(
                    new InputStreamReader(RestHelper.getDOMStream( new DOMSource(descriptor), null)),
                    new StringWriter()).toString());
 
          }
          //prepare result document      
          Document resultDocument = builder.newDocument();
          // The cached builder provides an empty document for the transformer to fill with one
          // root element that holds the relations.
          DOMResult result = new DOMResult(resultDocument);
  
  
          // JAXP Transformer instances are not thread-safe, and this one is a shared field, so
          // every use locks on it.
          synchronized (descriptor2relationsTransformer) {
            long transformationStart = System.currentTimeMillis();
            descriptor2relationsTransformer.transform(source, result);
            if (cat.isDebugEnabled())
              cat.debug(" Transformed in " + (System.currentTimeMillis() - transformationStart) + " millis");
          }
  
          if (result != null && cat.isDebugEnabled()) {
            cat.debug("Output relations:\n" + RestHelper.copyReader(
                    new InputStreamReader(RestHelper.getDOMStream( new DOMSource(result.getNode()), null)),
                    new StringWriter()).toString());
          }
  
  
          // Only the first child of the result document is treated as the relationships root; its
          // attributes are kept for copying and its children are the relation elements.
          NodeList nodes = resultDocument.getChildNodes();
  
          if (nodes != null && nodes.getLength() > 0) {
            
            //get relationship node (root)
            NamedNodeMap relationshipsAttributes = null;
            // These root attributes are later copied onto the property element carried in each
            // relation's extension.
            relationshipsAttributes = nodes.item(0).getAttributes();
            
            nodes = nodes.item(0).getChildNodes();
            
            if (nodes != null && nodes.getLength() > 0) {
              if (cat.isDebugEnabled())
                cat.debug(" Found " + nodes.getLength() + " relations - going to build result...");
  
  
              // In meta-only mode, outgoing relations derived from the stored descriptor are
              // collected here for comparison with the Meta's relations.
              ArrayList xslRelations = new ArrayList();
              
              //process relations
              for (int i = 0; i < nodes.getLength(); i++) {
                // Each child is cast to Element when the Relation is built, so the stylesheet is
                // expected to emit only elements here.
                Node node = nodes.item(i);
  
                //fix node
                String trgHref = postprocessRelationNode(event.getSession(), node);
                
                if ("".equals(trgHref)) {
                  throw new RepositoryException(ClientExceptionCodes.SDM_INTEGRITY_CHECK_ERROR,
                          RepositoryBundle.getString("com.ixretia.platform.sdm.handlers.SdmEventHandler.SdmIntegrityErrorRelProp"));
                }
  
                // The Relation is built from the node after postprocessRelationNode has added and
                // replaced elements on it.
                Relation relation = new Relation();
                relation.fromXml((Element)node);
  
                //complete relation attributes
                postprocessPropertyRelation(event.getSession(), relation,  trgHref, meta, descriptor);
  
                // postprocessPropertyRelation has just rewritten the matching property's href in
                // the descriptor to the relation's target and revision.
                if (cat.isDebugEnabled())
                  cat.debug("  Target is '" + relation.getTarget() + "', source is '" + relation.getSource()
                            + "' and path is '" + resourcePath + "'");
  
                //test relation integrity
                if (relation.getType() == null) {
                  // A relation without a type cannot be stored, so the request fails.
                  throw new RepositoryException(ClientExceptionCodes.SDM_INTEGRITY_CHECK_ERROR,
                          RepositoryBundle.getString("com.ixretia.platform.sdm.handlers.SdmEventHandler.SdmIntegrityErrorAttemptCreateDocRel",
                                  new Object[]{relation.getSource(), relation.getTarget()}));
                }
  
                // Either source or target may be null, which is how incoming relations are
                // expressed, but not both at once.
                if (relation.getSource() == null && relation.getTarget() == null) {
                  throw new RepositoryException(ClientExceptionCodes.SDM_INTEGRITY_CHECK_ERROR,
                          RepositoryBundle.getString("com.ixretia.platform.sdm.handlers.SdmEventHandler.SdmIntegrityErrorAttemptCreateTypeProp",
                                  relation.getType()));
                }
  
       
                //if only meta updated, just collect relationships without updating the descriptor
                if (updatingMetaOnly) {  //just check relationships
                  // Meta-only mode only collects outgoing relations (target set and different from
                  // this document) and never changes the descriptor's properties.
                  if (relation.getTarget() != null && !relation.getTarget().equals(resourcePath)) {
                    if (cat.isDebugEnabled())
                      cat.debug(" Adding OUTGOING relation...");
                    xslRelations.add(relation);
                  }
                } else {
                  //else do transformation

                  try {
                    //copy relationship attributes onto the property element in the extension
                    if (relation.getExtensions() != null && relation.getExtensions().getExtension("http://ixretia.com/2005/05/repository", RELATIONSHIP_EXTENSION_PROPERTY) != null){
                      if (cat.isDebugEnabled()) cat.debug("Found property in extension - copy attributes declaration");
                      Element extension;
                      Element extensionProperty;
                      // Only the extension's first child is used, and it is cast to Element; a
                      // failure such as a text node there is caught below and reported as an
                      // internal server error.
                      if ((extension = relation.getExtensions().getExtension("http://ixretia.com/2005/05/repository", RELATIONSHIP_EXTENSION_PROPERTY)) != null && (extensionProperty = (Element)extension.getChildNodes().item(0)) != null) {
                            if (cat.isDebugEnabled())
                              cat.debug("Cloning relationship attributes to node "+extensionProperty.getNodeName()+":");                        
                            if (relationshipsAttributes!=null) {
                              for (int a=0; a<relationshipsAttributes.getLength(); a++) {
                                if (cat.isDebugEnabled())
                                  cat.debug("  "+relationshipsAttributes.item(a).getNodeName());
                                //clone Attr to avoid "Attempt to reuse ..."
                                Node clonedNode = relationshipsAttributes.item(a).cloneNode(true);
                                //now import cloned node to the desc. document
                                Node importedNode = extensionProperty.getOwnerDocument().importNode(clonedNode, false);
                                
                                // The attribute is imported into the descriptor's document first,
                                // because DOM refuses attribute nodes owned by another document;
                                // setAttributeNodeNS replaces an existing attribute with the same
                                // namespace and local name.
                                extensionProperty.setAttributeNodeNS(
                                        (Attr)importedNode
                                    );                                
                              }
                            }
                      }
                    }
                  } catch (Exception e) {
                    // Any failure while copying attributes becomes an INTERNAL_SERVER_ERROR that
                    // keeps the cause.
                    throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR,
                            RepositoryBundle.getString("com.ixretia.platform.sdm.handlers.SdmEventHandler.UnableSetAttr"),e);
                  }
                  
                  // In a full update, outgoing relations go into propertyRelations and incoming
                  // ones remove their property from the descriptor.
                  updateCreateDescriptor(event, resourcePath, descriptor, propertyRelations, result, relation);
                }
              }
              
              
              // Meta-only checks: SDM relations must match between the Meta and the stored
              // descriptor in both directions, and non-SDM relations are written into
              // documentRelationshipGroup.
              if (updatingMetaOnly) {

                if (cat.isDebugEnabled())
                  cat.debug(" On meta-only update handling...");

                // May be null; both checks below handle that case.
                Relation[] metaRelations = meta.getRelations();
                
                //get array of non-SDM metadata relations
                //this check if each SDM relation set on meta exists in desc., if not throw exception
                ArrayList otherRelationships = checkEachMetadataSdmRelationshipInDescriptor(xslRelations, metaRelations);
                
                //this check if each SDM relation set on desc. exists in metadata, if not throw exception
                checkEachDescriptorSdmRelationshipInMetadata(xslRelations, metaRelations);
                                
                //remove documentRelationshipGroup node if exists
                String xpointer = "xmlns(g=http://ixretia.com/2005/05/soa/model/propertyGroup)"+
                "xpointer(/g:documentRelationshipGroup)";
                // The group is removed and rebuilt so its entries are numbered from 1 with none
                // left over from the previous descriptor.
                removeDomNode(descriptor, xpointer);
                
                if (otherRelationships.size()>0) {
                  if (cat.isDebugEnabled())
                    cat.debug("Going to set "+otherRelationships.size()+" other relationships...");
                  
                  for (int i=0; i<otherRelationships.size(); i++) {
                    Relation auxRelationship = (Relation)otherRelationships.get(i);
                    
                    // Each non-SDM relation needs both a target and a type, because both are
                    // written into the descriptor.
                    if (auxRelationship.getTarget()==null || auxRelationship.getType()==null) {
                      throw new RepositoryException(ClientExceptionCodes.SDM_INTEGRITY_CHECK_ERROR,
                              RepositoryBundle.getString("com.ixretia.platform.sdm.handlers.SdmEventHandler.AttemptCreateOtherRel", new Object[]{auxRelationship.getType(), auxRelationship.getSource(), auxRelationship.getTarget()}));
                    }
                    
                    // The i-th relation goes to p:documentRelationship[i+1]; the first one, for
                    // example, gets xlink:href set to its target and useType set to its type.
                    String xpointerBase = "xmlns(g=http://ixretia.com/2005/05/soa/model/propertyGroup)"+
                          "xmlns(p=http://ixretia.com/2005/05/soa/model/property)"+
                          "xmlns(xlink=http://www.w3.org/1999/xlink)"+
                          "xpointer(/g:documentRelationshipGroup/p:documentRelationship["+(i+1)+"]";
                    
                    //set href
                    setXPointerValue(descriptor, xpointerBase + "/@xlink:href", auxRelationship.getTarget());
                    setXPointerValue(descriptor, xpointerBase + "/@useType", auxRelationship.getType());
                  }
                }
              }
            } else {
              // A full update without relations still sets an empty relation array on the Meta
              // below.
              if (cat.isDebugEnabled())
                cat.debug("<-= onEvent: no relations present in the result!");
            }
          } else {
            if (cat.isDebugEnabled())
              cat.debug("<-= onEvent: empty XSL result!");
          }
        } catch (RepositoryException re){
          // RepositoryExceptions pass through unchanged; any other exception is logged and
          // replaced by an integrity error that does not carry the cause.
          if (cat.isDebugEnabled())
            cat.debug(RepositoryBundle.getString("com.ixretia.platform.sdm.handlers.SdmEventHandler.UnableProcessArtiData"),re);
          throw re;
        } catch (Exception e) {
          cat.error(RepositoryBundle.getString("com.ixretia.platform.sdm.handlers.SdmEventHandler.UnableProcessArtiData"),e);
          throw new RepositoryException(ClientExceptionCodes.SDM_INTEGRITY_CHECK_ERROR,
                  RepositoryBundle.getString("com.ixretia.platform.sdm.handlers.SdmEventHandler.UnableProcessArtiData"));
        }

        // Both branches store the descriptor, so every handled event writes the processed
        // descriptor back to the Meta.
        if (event.getEventType() == Event.Type.BEFORE_UPDATE_META || event.getEventType() == Event.Type.BEFORE_UPDATE_DOCUMENT) {
          SdmHelper.setDescriptor(meta, descriptor);
        } else {
          //for CREATE set also descriptor
          if (cat.isDebugEnabled())
            cat.debug("Fixing bug 23478 - setting also descriptor on create...");
          SdmHelper.setDescriptor(meta, descriptor);
        }
        
        //if only meta was updated, relations are not touched
        if (!updatingMetaOnly)
          meta.setRelations((Relation[])propertyRelations.toArray(new Relation[propertyRelations.size()]));

        try {
          if (cat.isDebugEnabled())
            cat.debug("Handled descriptor:\n" + RestHelper.copyReader(
                      new InputStreamReader(RestHelper.getDOMStream(new DOMSource(descriptor), null)),
                      new StringWriter()).toString());
          
        } catch (Exception e) {
          //ignore
        }

        if (cat.isDebugEnabled())
          cat.debug("Finish: " + (meta.getRelations() != null ? ""+meta.getRelations().length : "0") +
                    " relation(s) were set.");

        if (cat.isDebugEnabled())
          cat.debug("Finish: C/U dispatched in " + (System.currentTimeMillis()-start) + " millis");
        
      } else {
        if (cat.isDebugEnabled())
          cat.debug("Descriptor is null!");
      }
    } else {
      if (cat.isDebugEnabled())
        cat.debug("Metadata are null!");
    }

  }

  /* removes child elements in no namespace from the descriptor */
  private void hotFixRemoveElementsInNoNamespace(Element descriptor) {
    if (cat.isDebugEnabled())
      cat.debug("=-> hotFixRemoveElementsInNoNamespace");
    if (descriptor != null) {
      // The next sibling is taken before removing a child, because a removed node has no siblings
      // and the loop would stop there; only direct element children without a namespace are
      // removed, and text or deeper nodes are kept.
      Node firstChild = descriptor.getFirstChild();
      while (firstChild!=null) {
        if (firstChild.getNodeType()==Node.ELEMENT_NODE &&
            firstChild.getNamespaceURI()==null) {
          if (cat.isDebugEnabled())
            cat.debug("HOT FIX: REMOVING CHILD IN EMPTY NAMESPACE "+firstChild.getLocalName() );
          Node oldFirstChild = firstChild;
          firstChild = firstChild.getNextSibling();
          descriptor.removeChild(oldFirstChild);
        } else {
          firstChild = firstChild.getNextSibling();
        }          
      }
    }
    if (cat.isDebugEnabled())
      cat.debug("<-= hotFixRemoveElementsInNoNamespace");
  }

  /** checking that each SDM relation of the XSL results is present in metadata relations... */
  private void checkEachDescriptorSdmRelationshipInMetadata(ArrayList xslRelations, Relation[] metaRelations)
  throws RepositoryException {
        //check if each XSL transformed relationship is in metadata
        //throw exception
        for (int i=0; i<xslRelations.size(); i++) {
          // Every SDM-typed relation derived from the descriptor must exist on the Meta with equal
          // type, source and target; a missing one means the client dropped it from the metadata.
          Relation auxXslRelation = (Relation)xslRelations.get(i);
          String xslType = auxXslRelation.getType();
          // Relation types here are compared by the namespace in braces, as in the other check;
          // both use exact type, source and target equality.
          if ( xslType.startsWith("{http://ixretia.com/2005/05/soa/model/property}") ) {   //SDM relationship
            // A null Meta relation array matches nothing, so any SDM relation from the descriptor
            // then fails.
            boolean found = false;
            for (int j = 0; metaRelations != null && j < metaRelations.length; j++) {
              if (metaRelations[j].getType().equals(auxXslRelation.getType()) && auxXslRelation.getSource().equals(metaRelations[j].getSource()) && auxXslRelation.getTarget().equals(metaRelations[j].getTarget()) ) {
                found = true;
                break;                      
              }
            }
            
            // The message key describes this case as an attempt to delete a relation through a
            // metadata-only update.
            if (!found) {
              //delete attempt
              throw new RepositoryException(ClientExceptionCodes.SDM_INTEGRITY_CHECK_ERROR,
                      RepositoryBundle.getString("com.ixretia.platform.sdm.handlers.SdmEventHandler.AttemptToDeleteRel",
                              new Object[]{auxXslRelation.getType(), auxXslRelation.getSource(),
                                      auxXslRelation.getTarget()}) );
            }
          } //end of sdm relationship
        } //end of each relationship from transform        
  }


  /** checking all SDM metadata relations in XSL results relations, returns the other metadata relations */
  private ArrayList checkEachMetadataSdmRelationshipInDescriptor(ArrayList xslRelations, Relation[] metaRelations )
  throws RepositoryException {
    // Non-SDM relations are returned in Meta order, and the caller writes them into the
    // descriptor's relationship group.
    ArrayList otherRelations = new ArrayList();
        
        // With a null or empty relation array there is nothing to check, and an empty list is
        // returned.
        if (metaRelations!=null && metaRelations.length>0) {
 
          
          //check if each SDM relationship from metadata exists in transformation
          for (int i=0; i<metaRelations.length; i++) {
            String type = metaRelations[i].getType();
            // SDM relations are recognised by the braced property-namespace prefix on their type.
            if ( type.startsWith("{http://ixretia.com/2005/05/soa/model/property}")) {
              //this is sdm relationship, check it
              
              boolean found = false;
              
              for (int j=0; j<xslRelations.size(); j++) {
                Relation auxRelation = (Relation)xslRelations.get(j);
                if (type.equals(auxRelation.getType()) && auxRelation.getSource().equals(metaRelations[i].getSource()) && auxRelation.getTarget().equals(metaRelations[i].getTarget()) ) {
                  found = true;
                  break; 
                }
              }

              // An SDM relation present on the Meta but not derivable from the descriptor is
              // treated as an attempt to add a relation through metadata alone.
              if (!found) { //add attempt
                throw new RepositoryException(ClientExceptionCodes.SDM_INTEGRITY_CHECK_ERROR,
                        RepositoryBundle.getString("com.ixretia.platform.sdm.handlers.SdmEventHandler.AttemptCreateRel",
                                new Object[]{metaRelations[i].getType(), metaRelations[i].getSource(),
                                        metaRelations[i].getTarget()}) );
              }
              
            } else {
              //other relationship - we have to process it later!
              otherRelations.add(metaRelations[i]);
            }
          }
        }
     
    return otherRelations;
  }

  
  /**
   * A relation whose target is set and differs from this document is outgoing and is kept for the
   * Meta; a relation whose source is this document and whose target is null or this document is
   * ignored; every other relation is incoming.
   */
  private void updateCreateDescriptor(Event event, String resourcePath, Element descriptor, ArrayList propertyRelations, DOMResult result, Relation relation) throws RepositoryException, IOException, TransformerException {
    if (cat.isDebugEnabled())
      cat.debug("=-> create/update descriptor");
    if (relation.getTarget() != null && !relation.getTarget().equals(resourcePath)) {
      //OUT relation - just set to meta

      if (cat.isDebugEnabled())
        cat.debug("  Creating OUTGOING relation " + relation);

      // Outgoing relations are only collected here; the caller stores them on the Meta after all
      // nodes are processed.
      propertyRelations.add(relation);

      if (result != null && cat.isDebugEnabled()) {
        cat.debug("Setting processed relation:\n" + RestHelper.copyReader(
                  new InputStreamReader(RestHelper.getDOMStream(new DOMSource(relation.toXml(descriptor.getOwnerDocument())), null)),
                  new StringWriter()).toString());
      }

    } else {
      
      
      if (cat.isDebugEnabled())
        cat.debug(" Going to validate INCOMING relation...");

      //relation to itself is valid
      if (!resourcePath.equals(relation.getSource())) {
        //IN relation

       if (event.getEventType() == Event.Type.BEFORE_ADD_DOCUMENT) {

         // Incoming relations are owned by their source document, so a new document may not
         // declare one in its descriptor.
         if ( cat.isDebugEnabled() )
           cat.debug(" Checking INCOMING relation on CREATE - target is " + relation.getTarget());

         //we are on create, throw exception - we cant set incoming relation on create
         throw new RepositoryException(ClientExceptionCodes.SDM_INTEGRITY_CHECK_ERROR,
                 RepositoryBundle.getString("com.ixretia.platform.sdm.handlers.SdmEventHandler.AttemptCreateProp",
                         new Object[]{relation.getType(), relation.getSource()}) );              
       } else {
                 
       if (cat.isDebugEnabled())
         cat.debug(" Removing INCOMING relation on UPDATE - target is " + relation.getTarget());
        // On update, the incoming property is removed from the descriptor, and its location comes
        // from the relation's extension; the GET path later regenerates such properties from the
        // relations.
        MetaExtensions extensions = relation.getExtensions();
        if (extensions == null) {
          throw new RepositoryException(ClientExceptionCodes.SDM_INTEGRITY_CHECK_ERROR,
                  RepositoryBundle.getString("com.ixretia.platform.sdm.handlers.SdmEventHandler.DontKnowHandle",
                          new Object[]{relation.getType(), relation.getSource()}) );
        }

        if (cat.isDebugEnabled())
          cat.debug( " Got extensions " + relation.getExtensions());

        // The extension element is found by the insert-path name, but the XPointer is read from
        // its "xpointer" attribute.
        Element element = extensions.getExtension("http://ixretia.com/2005/05/repository", INSERT_XPOINTER_ATTR_NAME );

        if (element != null) {
          String xpointer = element.getAttribute(REMOVE_XPOINTER_ATTR_NAME);
          if (cat.isDebugEnabled()) {
            cat.debug("  Xpointer of the property to be removed is: " + xpointer);
          }
          if (xpointer != null) {


            // This XPointer is evaluated against the descriptor element itself, not its parent as
            // the default-value and system-property lookups are.
            Node node = XPointerHelper.getNode(descriptor, xpointer);

            if (cat.isDebugEnabled()) {
              cat.debug("  Found node: " + node);
            }

            // If the addressed property is missing, nothing is removed and no error is raised.
            if (node != null) {
              Node parentNode = node.getParentNode();
              parentNode.removeChild(node);
              if (cat.isDebugEnabled()) {
                cat.debug("Child node ~ INCOMING property removed!");
              }
            }

          }
    }
     }
      }
    }
  }

  /** Handling GET event. */
  private void handleGetEvent(Event event) throws RepositoryException {

    if (cat.isDebugEnabled())
      cat.debug("Handling GET event...");

    long start = System.currentTimeMillis();

    Meta meta = event.getMeta();

    if (meta != null) {
      // A Meta without a descriptor is returned without SDM processing.
      Element descriptor = SdmHelper.getDescriptorAsElement(meta);

      if (descriptor != null) {
        //remove child elements in no namespace
        hotFixRemoveElementsInNoNamespace(descriptor);
        
        
        if (cat.isDebugEnabled()) {
          cat.debug(" Root descriptor node: " + descriptor);
          cat.debug("Event path: " + event.getPath());
        }

        // On GET the event path is used as the document path directly, rather than joining the
        // sender path and resource name.
        String resourcePath = event.getPath();
        String resourceBase = null;
        if (event.getSession() != null) {
          // The base URL comes from the session only when the event has one.
          resourceBase = (String)event.getSession().getProperty("session.property.base.url");
        }
        // When the read targets a point in time, that datetime is later appended to property hrefs
        // so links resolve to the same moment.
        String datetimeStr = (event.getRevisionHolder() != null) ? event.getRevisionHolder().datetime : null;

        //NOTES:
        // some relations are in document AND in metadata
        // SDM relations are in document only
        // processing is different for SDM and other relations!


        //FIRST STEP: fix desc (property href could point to old document!)
        Relation[] relations = meta.getRelations();

        if (cat.isDebugEnabled())
          cat.debug(" Relations: " + relations);

        // Steps one and two run only when the Meta has relations; step three, the system
        // properties, always runs.
        if (relations != null && relations.length > 0) {
          //fix revision
          if (cat.isDebugEnabled())
            cat.debug(" OUTGOING relations revisions: applying stylesheet...");


          /*************** PROCESSING MAP *******************/
          DOMSource stringSource = new DOMSource(descriptor);

          // The map stylesheet writes plain text, so its result goes to a string rather than a
          // DOM.
          StringWriter stringMap = new StringWriter();
          StreamResult stringResult = new StreamResult(stringMap);

          try {
            synchronized (descriptor2mapTransformer) {
              long transformationStart = System.currentTimeMillis();
              // Same locking rule as for the other shared transformers.
              descriptor2mapTransformer.transform(stringSource, stringResult);
              if (cat.isDebugEnabled())
                cat.debug(" Transformed in " + (System.currentTimeMillis() - transformationStart) + " millis");
            }

            if (stringResult != null && cat.isDebugEnabled()) {
              cat.debug("Output map:\n" + stringMap.toString());
            }

            //process map
            String[] mapEntriesString = stringMap.toString().split( "\\n" );

            // Each text line is one map entry whose whitespace-separated fields are the XPointer,
            // the property local name and the target; extra fields are ignored, and lines with
            // fewer than three fields are skipped.
            if (mapEntriesString != null && mapEntriesString.length > 0) {
              for (int i=0; i<mapEntriesString.length; i++) {
                if (cat.isDebugEnabled()){
                  cat.debug(" #"+i+" "+ mapEntriesString[i]);
                }

                String[] mapEntryItems = mapEntriesString[i].split( "\\s" );
                // Entry fields are filled by position in the switch below.
                SdmEventHandlerRevisionMapEntry mapEntry = new SdmEventHandlerRevisionMapEntry();

                for (int j=0; j < mapEntryItems.length; j++) {
                  switch (j) {
                    case 0:
                      mapEntry.xpointer = mapEntryItems[j];
                      break;
                    case 1:
                      mapEntry.propertyLocalName = mapEntryItems[j];
                      break;
                    case 2:
                      mapEntry.target = mapEntryItems[j];
                      break;
                  }
                }

                // All three fields are needed to match the entry against a relation.
                if (mapEntry.xpointer!=null && mapEntry.propertyLocalName!=null && mapEntry.target!=null) {
                  if (cat.isDebugEnabled())
                    cat.debug("Going to complete map entry: "+mapEntry.propertyLocalName+" "+mapEntry.target);

                  String mapEntryTargetURI = mapEntry.target;

                  // Leading slashes are collapsed to exactly one, e.g. "//a/b.xml" becomes
                  // "/a/b.xml", to match the form of relation targets.
                  while (mapEntryTargetURI.startsWith("/")) {
                    mapEntryTargetURI =  mapEntryTargetURI.substring(1);
                  }
                  mapEntryTargetURI = "/"+mapEntryTargetURI;

                  String mapEntryRelationType = "{http://ixretia.com/2005/05/soa/model/property}"+mapEntry.propertyLocalName;

                  //get matching relations and complete xlink attributes
                  for (int j=0; j < relations.length; j++) {
                    // Target with a revision query when revisionTo is positive, e.g. "/a.xml" with
                    // revisionTo 3 gives "/a.xml?revision=3", so map targets with or without that
                    // query both match.
                    String revisionedTarget = relations[j].getTarget() + (relations[j].getTargetRevisionTo()>0 ? "?revision=" + relations[j].getTargetRevisionTo() : "");

                    if (cat.isDebugEnabled()) {
                      cat.debug(" relation: target is '" + relations[j].getTarget() + " # revision: " + relations[j].getTargetRevisionTo());
                      cat.debug("           revisioned target: " + revisionedTarget);
                      cat.debug("           source is '" + relations[j].getSource() );
                    }


                    if (mapEntryRelationType.equals(relations[j].getType()) &&
                       (mapEntryTargetURI.equals(relations[j].getTarget()) ||
                        mapEntryTargetURI.equals(revisionedTarget)) ) {

                      //setting deleted attribute
                      if (cat.isDebugEnabled()) {
                        cat.debug("  target deleted: "+relations[j].isTargetDeleted());
                      }


                      // The deleted flag's XPointer is the href XPointer with its first
                      // "xlink:href" replaced by "deleted", so it addresses a "deleted" attribute
                      // on the same property element.
                      String deletedAttributeXPointer = mapEntry.xpointer.replaceFirst("xlink:href", "deleted");
                      if (cat.isDebugEnabled()) {
                        cat.debug("   going to set deleted flag using XPointer: "+ deletedAttributeXPointer);
                      }
                      if (relations[j].isTargetDeleted()) {
                        setXPointerValue(descriptor, deletedAttributeXPointer, "1");
                      } else {
                        setXPointerValue(descriptor, deletedAttributeXPointer, "0");
                      }


                      if (cat.isDebugEnabled())
                        cat.debug(" matching relation found - revision " + relations[j].getTargetRevisionTo());

                      //remove also datetime if exists (see below)
                      int parametersIndex;
                      // Any query on the map target is cut off at "?" before the new href is
                      // built; the index must be above 0, so a target that starts with "?" is kept
                      // whole.
                      if ((parametersIndex = mapEntry.target.indexOf('?')) > 0) {
                        mapEntry.target = mapEntry.target.substring(0, parametersIndex);
                        if (cat.isDebugEnabled())
                          cat.debug(" parameters removed from the target: '" + mapEntry.target +  "'" );
                      }

                      //set revision
                      boolean addedRev = (relations[j].getTargetRevisionTo() > 0 || datetimeStr!=null);
                      // Example: target "a.xml" with revisionTo 3 and no datetime gives
                      // "a.xml?revision=3"; revisionTo 0 with datetime D gives
                      // "a.xml?revision=0&datetime=D"; revisionTo 0 with no datetime gives
                      // "a.xml".
                      mapEntry.href = mapEntry.target + (addedRev ?  "?revision=" + relations[j].getTargetRevisionTo() : "");

                      //set datetime
                      if (datetimeStr!=null) {
                        mapEntry.href += (addedRev?"&":"?") + "datetime" + "=" + datetimeStr;
                      }


                      if (cat.isDebugEnabled()) {
                        cat.debug("  going to fix descriptor AND set the href: " + mapEntry.href);
                      }

                      setXPointerValue(descriptor, mapEntry.xpointer, mapEntry.href);



                      // Only the first matching relation is applied to each map entry.
                      break;
                    }
                  }
                }
              }
            }
          } catch (Exception e) {
            // Any failure in map processing becomes an EVENT_HANDLER_ERROR that keeps the cause.
            throw new RepositoryException(
                            RepositoryExceptionCodes.EVENT_HANDLER_ERROR,
                            RepositoryBundle.getString("com.ixretia.platform.sdm.handlers.SdmEventHandler.UnableProcessOutgoingRelRev"), e);
          }
          /*************** END OF PROCESSING MAP *******************/


          if (cat.isDebugEnabled()) {
            cat.debug(" Going to process "+relations.length+" i/o relations...");
          }

          //SECOND STEP: transform incoming relations to real properties and insert them to the descriptor
          for (int i = 0; i < relations.length; i++) {

            if (cat.isDebugEnabled()) {
              cat.debug(" This is '" + resourcePath + "'" + " ~ target is '" + relations[i].getTarget() + "' (source is '"+relations[i].getSource()+"')");
            }

            //process INCOMING relation
            if ((relations[i].getTarget() == null || relations[i].getTarget().equals(resourcePath))
                 && !resourcePath.equals(relations[i].getSource())) //must be different
            {
              // Incoming means the target is null or this document and the source is a different
              // document; relations from a document to itself are skipped.
              if (cat.isDebugEnabled())
                cat.debug(" Going to transform incoming relation #" + i);

              try {
                Document sourceDocument = builder.newDocument();
                // The relation is serialised into a throwaway document and deep-imported into a
                // fresh one, so that it becomes the root element the stylesheet is applied to.
                Node sourceNode = sourceDocument.appendChild(sourceDocument.importNode(relations[i].toXml(builder.newDocument()), true));
                
                // The artifact local name is put on the relation element so the stylesheet can see
                // which artifact type receives the property.
                String SDM_ARTIFACT_LOCAL_NAME_ATTR = "sdm-artifact-local-name";
                
                //set artifact localname on the relation node
                ((Element) sourceNode).setAttribute(SDM_ARTIFACT_LOCAL_NAME_ATTR, descriptor.getLocalName());
                
                DOMSource source = new DOMSource(sourceNode);
                
                if (cat.isDebugEnabled()) {
                  cat.debug("Input relation:\n" + RestHelper.copyReader(
                          new InputStreamReader(RestHelper.getDOMStream(source, null)),
                          new StringWriter()).toString());
                }
                
                //prepare result document
                Document resultDocument = builder.newDocument();
                DOMResult result = new DOMResult(resultDocument);
                
                // The stylesheet output and the xsi:type removal are both done while holding the
                // shared transformer's lock.
                synchronized (relation2propertyTransformer) {
                  long transformationStart = System.currentTimeMillis();
                  relation2propertyTransformer.transform(source, result);
                  
                  //remove xsi:type attribute
                  try {
                    // The generated property element loses its xsi:type attribute; if that fails,
                    // the failure is only logged.
                    Element targetElement = ((Document)result.getNode()).getDocumentElement();
                    
                    if (targetElement != null) {
                      targetElement.removeAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type");
                    }
                    if (cat.isDebugEnabled()) {
                      cat.debug("xsi:type attribute successfuly removed!");
                    }
                  } catch (Exception e) {
                    if (cat.isDebugEnabled()) {
                      cat.debug("Unable to remove xsi:type attribute!",e);
                    }
                  }
                  
                  if (cat.isDebugEnabled()) {
                    cat.debug(" Transformed in " + (System.currentTimeMillis() - transformationStart) + " millis");
                  }
                }

                if (result != null && cat.isDebugEnabled()) {
                  cat.debug("Output property:\n" + RestHelper.copyReader(
                            new InputStreamReader(RestHelper.getDOMStream(new DOMSource(result.getNode()), null)),
                            new StringWriter()).toString());
                }

                //insert result
                Node node;
                // Only the first child of the result document is used, and a non-element result is
                // silently skipped.
                if (result != null && result.getNode() != null &&
                        (node = result.getNode().getFirstChild()) != null) {

                  if (cat.isDebugEnabled()) {
                    cat.debug(" Got child " + node);
                  }

                  if (node instanceof Element) {

                    if (cat.isDebugEnabled()) {
                      cat.debug(" Name " + node.getLocalName());
                    }

                    // The stylesheet puts the insertion XPointer on the generated element; it is
                    // removed before import so it never shows up in the descriptor.
                    String xpointer = ((Element)node).getAttribute(INSERT_XPOINTER_ATTR_NAME);

                    if (cat.isDebugEnabled()) {
                      cat.debug(" Got XPointer '" + xpointer + "'");
                    }

                    if (xpointer != null) {
                      ((Element)node).removeAttribute(INSERT_XPOINTER_ATTR_NAME);

                      if (cat.isDebugEnabled()) {
                        cat.debug("Getting node using "+xpointer);
                      }
                      // This lookup is made from the owner document, not from the descriptor or
                      // its parent.
                      Node targetNode = XPointerHelper.getNode(descriptor.getOwnerDocument(), xpointer);

                      //if node doesn't exist, create it if xpointer contains a /g: group element
                      if (targetNode==null && xpointer!=null) {
                        if (cat.isDebugEnabled()) {
                          cat.debug(" Target node is null...");
                        }
                        
                        // If the target is missing and the XPointer contains "/g:" past position
                        // 3, a group element is created; its name runs from after "/g:" to the
                        // last character minus one, e.g. "xpointer(/g:fooGroup)" gives "fooGroup".
                        int indexOf = xpointer.indexOf("/g:");
                        if (indexOf>3) {
                          String groupName = xpointer.substring(indexOf+3, xpointer.length()-1);
                          if (cat.isDebugEnabled()) {
                            cat.debug(" ...going to create it, group name is: "+groupName);
                          }
                          // The created group uses the property-group namespace with no prefix and
                          // is appended as the descriptor's last child.
                          targetNode = descriptor.getOwnerDocument().createElementNS("http://ixretia.com/2005/05/soa/model/propertyGroup", groupName);
                          descriptor.appendChild(targetNode);
                          if (cat.isDebugEnabled()) {
                            cat.debug(" ...successfuly created!");
                          }
                        }
                      }
                       
                      if (targetNode != null) {
                        if (cat.isDebugEnabled()) {
                          cat.debug(" Target node for insert found " + targetNode);
                        }
                        
                        // The transformer result is a Document, so its document element is what
                        // gets inserted.
                        Node relationNode = result.getNode();
                        if (relationNode.getNodeType() == Node.DOCUMENT_NODE) {
                          relationNode = ((Document) relationNode).getDocumentElement();
                        } 
                        
                        //set useType
                        if (relations[i]!=null &&
                                relations[i].getUseType() != null) {
                          ((Element) relationNode).setAttribute("useType", relations[i].getUseType());
                        }
                        
                        // The property is deep-imported into the descriptor's document and
                        // appended; the target's xsi:nil is then removed because the target now
                        // has content.
                        Node importNode = targetNode.getOwnerDocument().importNode(relationNode, true);
                        targetNode.appendChild(importNode);
                        
                        try {
                          ((Element) targetNode).removeAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil");
                          if (cat.isDebugEnabled()) {
                            cat.debug("xsi:nil attribute successfuly removed!");
                          }
                        } catch (Exception e) {
                          if (cat.isDebugEnabled()) {
                            cat.debug("Unable to remove xsi:nil attribute!",e);
                          }
                        }
                        
                        
                        //append datetime parameter to xlink:href
                        if (datetimeStr!=null) {
                          // With a datetime, the inserted href gets a datetime URI parameter; an
                          // empty or missing href is left as it is.
                          String xlink = ((Element)importNode).getAttributeNS("http://www.w3.org/1999/xlink", "href");
                          if (!"".equals(xlink)) {
                            xlink = RestHelper.setURIParameter(xlink,  "datetime", datetimeStr).toASCIIString();
                            XPointerHelper.setValue(importNode, "xmlns(xlink=http://www.w3.org/1999/xlink)xpointer(/@xlink:href)", xlink);
                          }
                        }
                        
                        if (cat.isDebugEnabled()) {
                          cat.debug("<- Descriptor successfuly updated!");
                        }
                      }
                    }
                  }
                }
              } catch (Exception e) {
                if (cat.isDebugEnabled()) {
                  cat.debug("Unable to asseble descriptor on GET ", e);
                }
                // Any failure while building an incoming property becomes an EVENT_HANDLER_ERROR
                // that keeps the cause.
                throw new RepositoryException(
                                RepositoryExceptionCodes.EVENT_HANDLER_ERROR,
                                RepositoryBundle.getString("com.ixretia.platform.sdm.handlers.SdmEventHandler.UnableBuildDesc"), e);
              }
            }
          }
        }





        //THIRD STEP: also, set real system generated SDM properties, like revision or last revision
        //from metadata to DOM node

        Map systemProps = reflection.getArtifactSystemProperties(descriptor);

        //get parent of descriptor
        Node parent = descriptor.getParentNode();

        // Of the system properties, only revision and lastRevision are filled from the Meta, e.g.
        // revision number 5 is written as "5"; others stay as they are.
        Iterator it = systemProps.entrySet().iterator();
        while (it.hasNext()) {

          Map.Entry entry = (Map.Entry)it.next();

          // compareTo returning 0 compares equal to the key text, the same as equals for a
          // non-null key.
          String key = (String)entry.getKey();
          SdmReflection.ArtifactPropertyDescCache apdc = (SdmReflection.ArtifactPropertyDescCache)entry.getValue();

          //fix for revision attribute
          if ( "urn:com:ixretia:soa:model:properties:revision".compareTo( key ) == 0 ) {
            if (cat.isDebugEnabled())
              cat.debug("Setting revision node value to "+meta.getRevision().getNumber());
            
            //set revision on parent node
            setXPointerValue(parent, apdc.getXpath(), "" + meta.getRevision().getNumber());
            //remove xsi:nil attr
            removeXsiNil(parent, apdc.getXpath());
          }
          //lastRevision
          else if ( "urn:com:ixretia:soa:model:properties:lastRevision".compareTo( key )  == 0 ) {
            //set last revision on parent node
            if (cat.isDebugEnabled())
              cat.debug("Setting last revision node value to "+meta.getLastRevisionNumber());
            // As with revision, the value is written relative to the descriptor's parent and its
            // xsi:nil is cleared.
            setXPointerValue(parent, apdc.getXpath(), "" + meta.getLastRevisionNumber());
            //remove xsi:nil attr
            removeXsiNil(parent, apdc.getXpath());
          }
        }

        if (cat.isDebugEnabled())
          cat.debug(" Resource BASE is " + resourceBase);

        //cleanup
        try {
          //remove parts from earlier GET
          descriptor.removeAttribute("xmlns:xml");
          // Attributes written by an earlier GET on the same descriptor are removed before fresh
          // values are set; failures are ignored.
          descriptor.removeAttribute("deleted");
        } catch (Exception e) {
          //ignore
        }

        //base
        if ( resourceBase != null ) {
          descriptor.setAttributeNS("http://www.w3.org/XML/1998/namespace", "xml:base", resourceBase);
        }

        // The root's deleted attribute reflects the Meta's deleted state as "1" or "0".
        descriptor.setAttribute("deleted", meta.isDeleted() ? "1" : "0");

        if (cat.isDebugEnabled())
          cat.debug(" Resource HREF is " + (resourcePath==null ? "null" : resourcePath.substring(1)));

        // The href is written the same way as on create, so a descriptor read back carries its own
        // location.
        if (resourcePath != null) {

          descriptor.setAttribute("xmlns:xlink", "http://www.w3.org/1999/xlink");
          descriptor.setAttributeNS("http://www.w3.org/1999/xlink", "xlink:href", resourcePath.substring(1));
        }


        //setup new descriptor
        SdmHelper.setDescriptor(meta, descriptor);
        
        // Debug rendering of the final descriptor; failures are only logged.
        if (cat.isDebugEnabled()){
          try {
          cat.debug("Descriptor processed by GET:\n" + RestHelper.copyReader(
              new InputStreamReader(RestHelper.getDOMStream( new DOMSource(descriptor), null)),
              new StringWriter()).toString());
          } catch (Exception e) {
            //ignore
            cat.debug("Unable to render new descriptor!");
          }
           
        }
        
        //validate desc.
        if (enableXmlSchemaValidation) {
          // On GET, validation runs only when both flags are set; the general flag alone only
          // produces the log lines.
          if (cat.isDebugEnabled())
            cat.debug("XML Schema validation (GET)...");
          
          if (enableXmlSchemaValidationForGet) {
            descriptorValidator.validateDescriptor(descriptor);
          }
          
          if (cat.isDebugEnabled())
            cat.debug("...assembled descriptor XML Schema valid!");
        }

        if (cat.isDebugEnabled())
        cat.debug("Finish: GET dispatched in " + (System.currentTimeMillis()-start) + " millis");
      }
    }

  }
  
  /** Removes the xsi:nil attribute from the node addressed by the xpointer. */
  private void removeXsiNil(Node descriptor, String xpointer ) {
    try {
      // The cast or lookup may fail, for example when the XPointer selects an attribute; the
      // failure is logged and never propagated.
      Element targetElement = (Element) XPointerHelper.getNode(descriptor, xpointer);
      if (targetElement != null) {
        targetElement.removeAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil");
      }
      if (cat.isDebugEnabled()) {
        cat.debug("xsi:nil attribute successfuly removed!");
      }
    } catch (Exception e) {
      if (cat.isDebugEnabled()) {
        cat.debug("Unable to remove xsi:nil attribute!",e);
      }
    }
    
  }



  /** @exclude Sets the SDM reflection. */
  public void setReflection(SdmReflection reflection) {

    // Must be set before init, which reads the SDM directory URL and the artifact collections from
    // it.
    this.reflection = reflection;
  }


  /** @exclude */
  public void init() throws RepositoryException {

    if (cat.isDebugEnabled())
      cat.debug("SdmEventHandler.init");

    try {

      if (cat.isDebugEnabled())
        cat.debug("Validation: XMLSchema="+enableXmlSchemaValidation+"; element="+enableDescriptorRootElementValidation);


      //initialize XML schema validator
      if (descriptorValidator == null) {
        // The first init creates the validator; a later init reinitializes the existing one.
        descriptorValidator = new SdmDescriptorValidator();
      } else {
        descriptorValidator.reinitialize();
      }


      //due to performance reasons, transformers are cached
      TransformerFactory transformerFactory = XmlFactoriesHelper.newTransformerFactory();

      Reader descriptor2RelationsXsl, descriptor2MapXsl, relation2PropertyXsl;

      URL xsl2xslPath;

      if (cat.isDebugEnabled())
        cat.debug(" Re-generate XSL: preparing XSL transformers...");


      // Each generator stylesheet is resolved against the SDM directory under "xsl/" and passed
      // through xsl2xslTransformation; the resulting Reader becomes the stylesheet of a cached
      // transformer.
      xsl2xslPath = new URL(reflection.getSdmDirectoryUrl(), DESCRIPTOR_2_RELATIONS_XSL_GENERATOR_PATH);
      descriptor2RelationsXsl = xsl2xslTransformation(transformerFactory, xsl2xslPath);

      xsl2xslPath = new URL(reflection.getSdmDirectoryUrl(), DESCRIPTOR_2_MAP_XSL_GENERATOR_PATH);
      descriptor2MapXsl = xsl2xslTransformation(transformerFactory, xsl2xslPath);

      xsl2xslPath = new URL(reflection.getSdmDirectoryUrl(), RELATION_2_PROPERTY_XSL_GENERATOR_PATH);
      relation2PropertyXsl = xsl2xslTransformation(transformerFactory, xsl2xslPath);

      if (cat.isDebugEnabled())
        cat.debug("Creating cached transformers...");

      try {
        // The DOM builder is created together with the transformers; a failure in any of them
        // fails init with an internal server error.
        builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        descriptor2relationsTransformer = transformerFactory.newTransformer(new StreamSource(descriptor2RelationsXsl));
        descriptor2mapTransformer = transformerFactory.newTransformer(new StreamSource(descriptor2MapXsl));
        relation2propertyTransformer = transformerFactory.newTransformer(new StreamSource(relation2PropertyXsl));
      } catch (Exception e) {
        cat.error("Unable to create transformer - handler won't be registered!", e);

        //re-throw exception
        throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR,
                RepositoryBundle.getString("com.ixretia.platform.sdm.handlers.SdmEventHandler.UnableCreateTrans"));
      }

      //register handler to all artifact collection
      String artifactsCollections[] = reflection.getArtifactCollections();

      // With no artifact collections listed, nothing is registered, but init still succeeds.
      if (artifactsCollections != null && artifactsCollections.length > 0) {

        if (cat.isDebugEnabled()) {
          cat.debug("Registering handler for " + artifactsCollections.length + " collections...");
        }

        Session session = null;
        
        try {
          // Registration uses an admin session that the finally block closes even when
          // registration fails.
          session = com.ixretia.platform.security.SecurityManager.getAdminSession();
          
          for (int i = 0; i < artifactsCollections.length; i++) {
           Collection collection;
           
           // Collections that do not exist yet are created, so the handler can be attached to
           // them.
           if (session.getRootCollection().containsCollection(artifactsCollections[i])) {
              collection = session.getRootCollection().getCollection( artifactsCollections[i]);
           } else {
            collection = session.getRootCollection().addCollection(artifactsCollections[i]);
           }

           if (cat.isDebugEnabled()) {
             cat.debug("Trying to register artifact handler for " + artifactsCollections[i]);
           }

           if (collection != null) {
             
             //remove existing handler
             collection.removeHandler(this);
             
             // The handler is removed before it is added, so repeated init calls leave one
             // registration per collection; an explicit precedence is used when one was
             // configured.
             if (eventHandlerPrecedence != null) {
               collection.addHandler(this, eventHandlerPrecedence.intValue());
             } else {
               collection.addHandler(this);
             }
      
             if (cat.isDebugEnabled()) {
                 cat.debug("...registered!");
             }
           }
          }
        } finally {
          if (session!=null) {
            session.close();
            if (cat.isDebugEnabled())
              cat.debug(" Session closed on init!");
          }
        }
      }

    } catch (RepositoryException e) {
      // Any failure disables the handler, so onEvent ignores every event, and the exception is
      // rethrown.
      cat.error("Unable to register SDM handler!", e);
      disabled = true;
      throw e;
    }
    catch (Exception e) {
      cat.error("Unable to register SDM handler!", e);
      disabled = true;
      throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR,
            RepositoryBundle.getString("com.ixretia.platform.sdm.handlers.SdmEventHandler.UnableRegisterSdmArti"), e);
    }
  }


  /** @exclude */
  public void destroy() throws RepositoryException {
    // Only logs; no resources are released here.
    if (cat.isDebugEnabled())
      cat.debug("destroy");
  }



  /** Prepare the relation node - set ID, retrieve correct revision, transform relation node to value object */
  protected String postprocessRelationNode(Session session, Node relNode) throws Exception {
    //append createdOn and id 1
    XMLWriter xw = XMLUtils.getXMLWriter("http://ixretia.com/2005/05/repository", relNode.getOwnerDocument());
    // createdOn set to the current time and a fixed id of "1" are added in the repository
    // namespace before the node is read by Relation.fromXml.
    relNode.appendChild(xw.stringToElement("createdOn", XMLUtils.dateToStringXML(new Date())));
    relNode.appendChild(xw.stringToElement("id", "1"));

    //prepare target
    Element tgtEl = XMLUtils.getChild(relNode, "http://ixretia.com/2005/05/repository", "target");
    //prepare revision
    Element revEl = XMLUtils.getChild(tgtEl, "http://ixretia.com/2005/05/repository", "revision");
    // The revision element holds query-style text; it is null or "0" when no revision was given.
    String trev = XMLUtils.getElementText(revEl);

    // Example: path "/a.xml" with revision "0" gives href "a.xml", while a non-zero revision text
    // R gives "a.xml?R".
    String targetPath = XMLUtils.getElementText(XMLUtils.getChild(tgtEl, "http://ixretia.com/2005/05/repository", "path"));
    //final url
    String trgHref = targetPath.substring(1) + ((trev == null || "0".equals(trev)) ? "": "?" + trev);

    // With a revision, the revision and revisionTo elements are replaced by new ones that both
    // hold the same resolved number, or "0" when neither a number nor a datetime can be read.
    if (trev != null && !"0".equals(trev)) {
      Element revToEl = XMLUtils.getChild(tgtEl, "http://ixretia.com/2005/05/repository", "revisionTo");
      tgtEl.removeChild(revEl);
      tgtEl.removeChild(revToEl);
      String revision = "0";
      // The ".?" prefix turns the revision text into the query of a relative URI, so the standard
      // parameter parsing can read it.
      HashMap uriParams = RestHelper.getURIParameters(new URI(".?" + trev));
      RestRevision restRevision = new RestRevision(uriParams);
      if (restRevision.isSet()) {
        if (restRevision.isSetNumber()) {
          revision = "" + restRevision.number;
        }
        else
          if (restRevision.isSetDatetime()) {
            Validator.notNull(targetPath, "null relation target resource path");
            // A datetime revision is turned into a number by looking up the target resource, which
            // must exist in the session.
            revision = convertHref2revision(session, targetPath, restRevision);
          }
      }
      tgtEl.appendChild(xw.stringToElement("revision", revision));
      tgtEl.appendChild(xw.stringToElement("revisionTo", revision));
    }

    return trgHref;
  }


  /** Get revision number from the revision number or datetime */
  protected String convertHref2revision(Session session, String path, RestRevision restRevision) throws RepositoryException {
    // A number of 0 gives "", any other number gives its digits, a datetime is resolved against
    // the target resource, and with neither the result is "".
    String rev = "";
    if (restRevision.isSetNumber()) {
      if (restRevision.number == 0) {
        rev = "";
      } else {
        rev = "" + restRevision.number;
      }
    } else if (restRevision.isSetDatetime()) {
      // A path ending in "/" is looked up as a collection, any other path as a document.
      Resource tgtRes = (!path.endsWith("/")
                          ? (Resource)session.getDocument(path)
                          : (Resource)session.getCollection(path));
      rev = "" + tgtRes.convertRevision2Number(restRevision.toRevisionHolder());
    }

    return rev;
  }


  /** Complete the property relation with href, revision and id */
  protected void postprocessPropertyRelation(Session session, Relation relation, String href, Meta meta, Element descriptor) throws Exception {
    //skip relation to itself.
    if (!relation.getTarget().equals(meta.getPath())) {
      //find property path extension
      MetaExtensions extensions = relation.getExtensions();



      // Relations that target this document are skipped; for others the extension's "xpointer"
      // attribute locates the property's context node in the descriptor.
      Element element = extensions.getExtension("http://ixretia.com/2005/05/repository", INSERT_XPOINTER_ATTR_NAME);

      if (element != null) {
        String xpointer = element.getAttribute("xpointer");
        if (xpointer != null) {

          //final url
          String trgHref = relation.getTarget().substring(1) + (relation.getTargetRevisionTo() == 0 ? "" : "?revision=" + relation.getTargetRevisionTo());

          // Example of the new href: target "/a.xml" with revisionTo 2 becomes "a.xml?revision=2";
          // with revisionTo 0 it becomes "a.xml".
          Node contextNode = XPointerHelper.getNode(descriptor, xpointer);

          // A missing context node means the descriptor and the generated relation disagree, and
          // this is reported as a reflection error.
          if (contextNode == null) {
            throw new RepositoryException(RepositoryExceptionCodes.SDM_REFLECTION_ERROR);
          }

          String baseUrl = (String)session.getProperty("session.property.base.url");
          String relationType = relation.getType();

          //get corresponding property node.
          //first, check if context node is not artifact group
          if ("http://ixretia.com/2005/05/soa/model/propertyGroup".equals(contextNode.getNamespaceURI()) && contextNode.getLocalName().endsWith("Group")) {
            // When the context is a property group, the type check is dropped and any child whose
            // href matches is accepted, whatever its local name.
            relationType = null; //default namespace artifact group
          }

          String relTypePrefix = "{http://ixretia.com/2005/05/soa/model/property}";
          boolean found = false;

          // Child elements are scanned in order; each href has its leading slashes removed and is
          // compared with the relative href or the base URL followed by it, and the first match
          // gets its href replaced.
          Node firstChild = contextNode.getFirstChild();
          while (firstChild != null) {
            if (firstChild.getNodeType()==Node.ELEMENT_NODE) {
              String nhref = XPointerHelper.getValue(firstChild, "xmlns(xlink=http://www.w3.org/1999/xlink)xpointer(/@xlink:href)");
              if (nhref != null) {
                  while (nhref.startsWith("/")) {
                    nhref = nhref.substring(1);
                }
                
                if (( relationType==null || relationType.equals(relTypePrefix+firstChild.getLocalName()) ) && (nhref.equals(href) || nhref.equals(baseUrl+href))){
                  XPointerHelper.setValue(firstChild, "xmlns(xlink=http://www.w3.org/1999/xlink)xpointer(/@xlink:href)", trgHref);
                    found = true;
                    break;
                }
              }
            }

            firstChild = firstChild.getNextSibling();
          }

          // A relation with no matching property in the descriptor fails the request, and the
          // message names the href.
          if (!found) {
            throw new RepositoryException(RepositoryExceptionCodes.SDM_REFLECTION_ERROR,
                    RepositoryBundle.getString("com.ixretia.platform.sdm.handlers.SdmEventHandler.CantFindRelProp", href));
          }
        }
      }
    }
  }

      

  /**
   * Setter for the property <tt>enableXmlSchemaValidation</tt>
   * @param enableXmlSchemaValidation value.
   */
  public void setEnableXmlSchemaValidation(boolean enableXmlSchemaValidation) {
    // Read on both the create/update path and the GET path; on GET it only takes effect together
    // with the GET flag.
    this.enableXmlSchemaValidation = enableXmlSchemaValidation;
  }

  /**
   * When true, the create/update path checks the root element against the collection name.
   */
  public void setEnableDescriptorRootElementValidation(boolean enableDescriptorRootElementValidation) {
    this.enableDescriptorRootElementValidation = enableDescriptorRootElementValidation;
  }

  /**
   * Allows init-time setting of event handler precedence.
   * @param eventHandlerPrecedence
   */
  public void setPrecedence(Integer eventHandlerPrecedence) {
     // Only init reads this value, so it must be set before init runs.
     this.eventHandlerPrecedence = eventHandlerPrecedence;
  }

  public void setEnableXmlSchemaValidationForGet(boolean enableXmlSchemaValidationForGet) {
    // Has an effect only when general schema validation is enabled as well.
    this.enableXmlSchemaValidationForGet = enableXmlSchemaValidationForGet;
  }
}
