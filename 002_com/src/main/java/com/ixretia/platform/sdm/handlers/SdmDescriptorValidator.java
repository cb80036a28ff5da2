package com.ixretia.platform.sdm.handlers;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.sdm.SdmReflection;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.XmlFactoriesHelper;

import java.io.InputStream;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.sax.SAXSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.ValidatorHandler;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.platform.ClientExceptionCodes;
import org.w3c.dom.Element;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * The <code>SdmDescriptorValidator</code> validates artifact descriptors
 * before they can be saved in repository.
 * <p>
 * How to use:
 * <ul>
 * <li>When SDM configuratation changes (and before new descriptors are saved),
 * method reinitialize() must be called,</li>
 * <li>Descriptors then can be validated by validateDescriptor(Element) or
 * validateDescriptor(InputStream).</li>
 * </ul>
 */
public class SdmDescriptorValidator {

  private static final Log cat = LogFactory.getLog(SdmDescriptorValidator.class.getName());

  private static final ErrorHandler ERROR_HANDLER = new SdmDescriptorValidatorErrorHandler();

  private TransformerFactory transformerFactory;

  private Schema sdmSchema;


  /**
   * A validator handler and identity transformer used together for one validation. The cache field
   * records which pool generation created the pair, so pairs from before a reinitialize are not
   * returned to the new pool.
   */
  private static class CachedToolPair {
    final ValidatorHandler valHandler;

    final Transformer identTransformer;

    final CachedToolPair[] cache;

    CachedToolPair(Schema schm, TransformerFactory tf, CachedToolPair[] cache) throws TransformerConfigurationException {
      this.valHandler = schm.newValidatorHandler();
      this.identTransformer = tf.newTransformer();
      this.cache = cache;
    }
  }

  /**
   * Number of pairs built up front. Under more concurrent validations than this, extra pairs are
   * created on demand and dropped after use.
   */
  private static final int CACHE_SIZE = 20;

  private CachedToolPair[] toolCache;

  /**
   * Count of free pairs at the bottom of toolCache; slots below this index are free, the rest are
   * lent out.
   */
  private int freeToolCachePos;

  private Object cacheLock = new Object();

  public SdmDescriptorValidator() throws Exception {
    initialize();
  }

  private void initialize() throws RepositoryException {
    cat.debug(RepositoryBundle.getStringOfDefaultBundle(
          "com.ixretia.platform.sdm.handlers.SdmDescriptorValidator.InitSdmDescVali"));

    try {
      // Schema, factory and pool are replaced together under the lock, so getToolPair never sees a
      // new schema with an old pool.
      synchronized (cacheLock) {
        this.transformerFactory = XmlFactoriesHelper.newTransformerFactory();

        SchemaFactory sf = XmlFactoriesHelper.newXmlSchemaFactory();
        this.sdmSchema = sf.newSchema(SdmReflection.getInstance().getSdmXmlSchemaUrl());
        toolCache = new CachedToolPair[CACHE_SIZE];
        for (int pos = 0; pos < CACHE_SIZE; pos++) {
          toolCache[pos] = new CachedToolPair(sdmSchema, transformerFactory, toolCache);
        }
        // Every slot starts filled, so the pool begins full.
        freeToolCachePos = CACHE_SIZE;
      }
    } catch (Exception e) {
      throwRepositoryException(RepositoryBundle.getString(
            "com.ixretia.platform.sdm.handlers.SdmDescriptorValidator.UnableInitSdmXmlSchema"), e);
    }

    cat.debug(RepositoryBundle.getStringOfDefaultBundle(
          "com.ixretia.platform.sdm.handlers.SdmDescriptorValidator.InitDescValiSuc", sdmSchema.getClass()));
  }

  /**
   * Must be called after the SDM configuration changes, before new descriptors are validated, so
   * the schema is reloaded and pairs built from the old schema are discarded.
   */
  public void reinitialize() throws FactoryConfigurationError, RepositoryException {
    initialize();
  }

  /**
   * Validate SDM descriptor stored in InputStream.
   * 
   * @param descriptor
   *          Descriptor stream
   * @throws RepositoryException
   *           Error occurred during validation.
   */
  void validateDescriptor(InputStream descriptor) throws RepositoryException {
    validateDescriptor(new SAXSource(new InputSource(descriptor)));
  }

  void validateDescriptor(Element descriptor) throws RepositoryException {
    validateDescriptor(new DOMSource(descriptor));

  }

  /**
   * Validate SDM descriptror by source.
   * 
   * @param descriptorSource
   *          descriptor
   * @throws RepositoryException
   *           Error occurred during validation.
   */
  private void validateDescriptor(Source descriptorSource) throws RepositoryException {
    long start = System.currentTimeMillis();
    CachedToolPair ctp = null;
    try {
      ctp = getToolPair();
      // The identity transform streams the source as SAX events into the validator handler, so DOM
      // and stream inputs share one validation path.
      ctp.identTransformer.transform(descriptorSource, new SAXResult(ctp.valHandler));
    } catch (TransformerException e) {
      // A SAXParseException cause means the descriptor failed the schema and is reported as
      // invalid; other causes are reported as a failure to validate.
      if (e.getCause() instanceof SAXParseException) {
        throwRepositoryException(RepositoryBundle.getString(
              "com.ixretia.platform.sdm.handlers.SdmDescriptorValidator.InvaliDesc"), e.getCause());
      } else {
        throwRepositoryException(RepositoryBundle
              .getString("com.ixretia.platform.sdm.handlers.SdmDescriptorValidator.UnableValiDesc"), e);
      }
    } catch (Exception e) {
      throwRepositoryException(RepositoryBundle.getString(
            "com.ixretia.platform.sdm.handlers.SdmDescriptorValidator.UnableValiDesc"), e);
    } finally {
      // Runs on every path, so a borrowed pair is always offered back even when validation throws.
      if (ctp != null) {
        recycleToolPair(ctp);
      }

      cat.debug(RepositoryBundle.getStringOfDefaultBundle(
            "com.ixretia.platform.sdm.handlers.SdmDescriptorValidator.ValiMillis", new Long(System.currentTimeMillis()
                  - start)));
    }
  }

  private void throwRepositoryException(String message, Throwable t) throws RepositoryException {
    throw new RepositoryException(ClientExceptionCodes.SDM_INTEGRITY_CHECK_ERROR, message + ": " + t.getMessage(), t);
  }

  private CachedToolPair getToolPair() throws TransformerConfigurationException {
    CachedToolPair result;

    synchronized (cacheLock) {
      // An empty pool does not block; a new pair is built, tagged with the current pool so it can
      // refill it.
      if (freeToolCachePos == 0) {
        result = new CachedToolPair(sdmSchema, transformerFactory, toolCache);
      } else {
        result = toolCache[--freeToolCachePos];
      }
    }

    // Set on each borrow so every validation uses the handler that throws on the first warning or
    // error.
    result.valHandler.setErrorHandler(ERROR_HANDLER);

    return result;
  }

  private void recycleToolPair(CachedToolPair ctp) {
    synchronized (cacheLock) {
      // Pairs from an older pool, or beyond a full pool, are dropped and left to garbage
      // collection.
      if (ctp.cache == toolCache && freeToolCachePos < CACHE_SIZE) {
        toolCache[freeToolCachePos++] = ctp;
      }
    }
  }

  // ******** Error handler

  private static class SdmDescriptorValidatorErrorHandler implements ErrorHandler {
    /**
     * The warning is thrown as an exception immediately.
     * 
     * @param exception
     *          Thrown exception
     * @throws SAXException
     *           The exception is thrown immediately.
     */
    public void warning(SAXParseException exception) throws SAXException {
      // Warnings are not logged but still stop validation, so a descriptor with only warnings is
      // rejected.
      throw exception;
    }

    /**
     * Logs the exception occurrence and throw this exception further, i.e.,
     * validation is interrupted on first encountered error.
     * 
     * @param exception
     *          Thrown exception
     * @throws SAXException
     *           The exception is thrown immediately.
     */
    public void error(SAXParseException exception) throws SAXException {
      logValidationError(exception);
      throw exception;
    }

    /**
     * Logs the exception occurrence and throws this exception further, i.e.,
     * validation is interrupted on first encountered error.
     * 
     * @param exception
     *          Thrown exception
     * @throws SAXException
     *           The exception is thrown immediately.
     */
    public void fatalError(SAXParseException exception) throws SAXException {
      logValidationError(exception);
      throw exception;
    }

    /**
     * Log the validation error with its line and column.
     */
    private void logValidationError(SAXParseException exception) {
      cat.error(RepositoryBundle.getStringOfDefaultBundle(
            "com.ixretia.platform.sdm.handlers.SdmDescriptorValidator.ValiError", new Object[]{
                  new Integer(exception.getLineNumber()),
                  new Integer(exception.getColumnNumber()), exception.getMessage()}));
    }
  }

}
