package com.lorvatix.xnet.xml;

import com.lorvatix.xml.xmlhandler.MappingXMLFactory;
import com.lorvatix.xml.xmlhandler.XMLManager;
import com.lorvatix.xml.xmlhandler.XMessageException;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xnet.modulecomm.conversion.ConverterException;
import com.lorvatix.xnet.modulecomm.conversion.MessageConverter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/** 
 * This class is an adapter to access XMLManager
 * 
 * 
 */
public class XMLConverter implements MessageConverter
{
    private final static Logger log = LogManager.getLogger(XMLConverter.class);
     /**
     * The latest version using the "1.X" version format.
     */
    public static final String LATEST_1XX_VERSION   = "1.36.1";
    /**
     * The Latest version.
     * 
     */
    public static final String LATEST_VERSION	    = "2.12.0";
    /**
     * The default version applied when trying to initialize the converter
     * without a specified version.
     */
	public static final String DEFAULT_VERSION      = LATEST_VERSION;
	/**
	 * This property, if set, switch the parser used
	 * to override the default one.
	 * 
	 * 
	 */
	public static final String XMLPARSERPROPERTY = "castel.xml.converter.parser";
	/**
	 * This is the prefix used to find the MappingXML resource file.
	 * It is expected that the resource file be named XNetMappingXX-YY-ZZ.xml
	 * where XX-YY-ZZ is the MAJOR, MINOR, MICRO version
	 */
	private static final String XMLMAPPINGFILEPREFIX = "/com/lorvatix/xnet/xml/XNetMapping";
	/**
	 * this one goes for the suffix of the File name.
	 */
	private static final String XMLMAPPINGFILESUFFIX = ".xml";
	/**
	 * this one goes for the the XML Manager which handle everything.
	 */
	private XMLManager m_xmlManager 			= null;
	/**
	 * This parser class is used unless the XMLPARSERPROPERTY system property names another. The
	 * class must be on the classpath, or construction fails.
	 */
	protected static final String XERCES_PARSER_NAME = "org.apache.xerces.parsers.SAXParser";
	  // feature IDs

    /** Namespaces feature id (http://xml.org/sax/features/namespaces). */
    protected static final String NAMESPACES_FEATURE_ID = "http://xml.org/sax/features/namespaces";

    /** Namespace prefixes feature id (http://xml.org/sax/features/namespace-prefixes). */
    protected static final String NAMESPACE_PREFIXES_FEATURE_ID = "http://xml.org/sax/features/namespace-prefixes";

    /** Validation feature id (http://xml.org/sax/features/validation). */
    protected static final String VALIDATION_FEATURE_ID = "http://xml.org/sax/features/validation";

    /** Schema validation feature id (http://apache.org/xml/features/validation/schema). */
    protected static final String SCHEMA_VALIDATION_FEATURE_ID = "http://apache.org/xml/features/validation/schema";

    /** Schema full checking feature id (http://apache.org/xml/features/validation/schema-full-checking). */
    protected static final String SCHEMA_FULL_CHECKING_FEATURE_ID = "http://apache.org/xml/features/validation/schema-full-checking";

    /** Dynamic validation feature id (http://apache.org/xml/features/validation/dynamic). */
    protected static final String DYNAMIC_VALIDATION_FEATURE_ID = "http://apache.org/xml/features/validation/dynamic";
    /**
     * When this feature is off, a non-validating Xerces parser does not fetch the external DTD
     * that a document references.
     */
    protected static final String LOAD_EXTERNAL_DTD_ID		= "http://apache.org/xml/features/nonvalidating/load-external-dtd";	
	/**
	 * Specifies the default encoding for the generated XML.
	 * 
	 */
	public static final String DEFAULT_XML_ENCODING = "UTF-8";
	/**
	 * Whether we are indenting the generated XML or not.
	 * defaulted to no (false).
	 */
	private boolean m_indenting					    = false;
	/** The encoding used for generated XML
	 * defaulted to DEFAULT_XML_ENCODING (UTF-8)
	 */
	private String  m_encoding 						= DEFAULT_XML_ENCODING;
	/**
	 * Parameter key which, when present, makes unknown elements
	 * be skipped.
	 */
	public static final String SKIP_UNKNOWN_FEATURE = "SKIP_ELEMENT_FEATURE";
	/**
	 * Sets how we're going to behave towards element we
	 * don't know how to store
	 */
	private boolean m_forceCompatibility 			= false;
	/**
	 * simply calls XMLConverter(null) will loads the default version.
	 */
	public XMLConverter() throws ConverterException
	{
		// A null version selects DEFAULT_VERSION.
		this(null);
	}
	/**
	 * create and initialize the XMLConverter instance using the requested version.
	 * @param version which version to load.
	 * @throws ConverterException if something goes wrong
	 */
	public XMLConverter(String version) throws ConverterException
	{
		log.debug("XMLConverter: loading version {}",null != version ? version : DEFAULT_VERSION +" (default)");
		// The property is read on every construction, so a change only affects converters created
		// afterwards.
		String parserName = System.getProperty(XMLPARSERPROPERTY,XERCES_PARSER_NAME);
		InputStream in   = null;
		try
		{
			// If the class cannot be loaded, this throws a SAXException, which the generic catch
			// below turns into a ConverterException.
			XMLReader parser = XMLReaderFactory.createXMLReader(parserName);
			parser.setFeature(VALIDATION_FEATURE_ID,false);
			parser.setFeature(LOAD_EXTERNAL_DTD_ID, false);
			// external entities are never resolved
			try
			{
				// These are standard SAX features. A parser that does not recognise them throws a
				// SAXException subclass, which is only logged, and construction carries on without
				// them.
				parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
				parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			}
			catch (SAXException e)
			{
				log.warn("Parser {} cannot disable external entities", parserName);
			}

			// A null, empty or whitespace-only version falls back to DEFAULT_VERSION. Any other
			// value is used exactly as given.
			final String theVersion =   null != version && version.trim().length() > 0 ? version : DEFAULT_VERSION;
			MappingXMLFactory mxml = new MappingXMLFactory(theVersion);
			in = getMappingFileResource(theVersion);
			mxml.loadMapping(in);
			m_xmlManager = new XMLManager(parser, mxml);
		}
		catch(ConverterException e)
		{
			// Rethrown as is, so the "Unsupported version" message is not replaced by the generic
			// one.
			throw e;
		}
		catch (Exception e)
		{
			log.error("Exception: ",e);
			// The original exception is only logged here and is not attached as the cause.
			throw new ConverterException("Failed to initialise the XMLConverter.");
		}
		finally
		{
			// in is still null when the failure happened before the mapping resource was opened.
			if( null != in )
			{
				try
				{
					// The stream is closed on success as well as on failure, so loadMapping must
					// have read all it needs before returning.
					in.close();
				}
				catch (IOException e)
				{
					log.error("Failed to close inputStream");
				}
			}
		}
	}
	/**
	 * Transforms the data given inside the <tt>InputStream</tt> which contains
	 * XML, into an object.
	 * 
	 * @param in as an InputStream containing xml data
	 * @param parameters additionnal informations, may be null.
	 * @return the built object
	 * @throws ConverterException if something went wrong on the way.
	 * 
	 * @see XMLManager#xmlToObject(InputStream, Map)
	 * 
	 * @see #SKIP_UNKNOWN_FEATURE
	 * @see #m_forceCompatibility
	 */
	public Object dataToObject(InputStream in, Map<String,String> parameters) throws ConverterException
	{
		Object result = null;
		try
		{
			// The caller's map is modified, and the added key stays in it after the call returns.
			if(  m_forceCompatibility && null != parameters  )
				parameters.put("XMLHandlingCompatMode", "1");

			// This must run before parsing because it sets the skip flag on the shared manager.
			// The flag is held by the manager, not per call.
			handleParameters(parameters);
			result = m_xmlManager.xmlToObject(in, parameters);
		}
		catch (XMessageException e)
		{
			log.error("Protocol {}: XMessageException: ",m_xmlManager.getProtocolVersion(),e);
			throw new ConverterException(e.toString());
		}

		return result;
	}
	/**
	 * @see #dataToObject(InputStream, Map)
	 */
	public Object dataToObject(InputStream in) throws ConverterException
	{
		return dataToObject(in, null);
	}
	/**
	 * This transform the o object to xml and writes the result to the OuputStream out.
	 * @param o the object to transform
	 * @param out the output stream to write the result
	 * @param parameters additionnal informations, may be null.
	 * @throws ConverterException if something went wrong on the way,.
	 * 
	 */
	public void objectTodata(Object o, OutputStream out,Map<String,String> parameters) throws ConverterException
	{
		try
		{
			boolean indenting = m_indenting;
			if(  m_forceCompatibility && null != parameters  )
				parameters.put("XMLHandlingCompatMode", "1");

			handleParameters(parameters);

			// Neither parameters nor the map are passed to the writer; they act only through the
			// skip flag set above.
			m_xmlManager.objectToXML(o, out, m_encoding, indenting, null);

		}
		catch (XWriterException e)
		{
			log.error("Protocol {}: XMessageException: ",m_xmlManager.getProtocolVersion(),e);
			throw new ConverterException(e.toString());
		}
	}

	/**
	 * @see #objectTodata(Object, OutputStream, Map)
	 */
	public void objectTodata(Object o, OutputStream out) throws ConverterException
	{
		objectTodata(o,out,null);
	}
	/**
	 * Deals with all Feature that are set in the parameters.
	 * For now on only deals with SKIP_UNKNOWN_FEATURE
	 * @param parameters see above.
	 */
	private void handleParameters(Map<String,String> parameters)
	{
		
		// A null map resets the manager's skip setting to false.
		if(  null !=  parameters )
		{
			// A non-null map that contains neither key resets skipping to false.
			boolean skipUnknown = false;
			/*
			 * --- compatibility related ---
			 */
			if( null != parameters.get("XMLHandlingCompatMode") )
				skipUnknown 				= true;
			else if( null != parameters.get(SKIP_UNKNOWN_FEATURE) )
				skipUnknown 				= true;
				
			m_xmlManager.setSkipUnknownElements(skipUnknown);
		}
		else
			m_xmlManager.setSkipUnknownElements(false);
	}
	/**
	 * @see MessageConverter#getDataType()
	 * 
	 * all we deal with is XML. So that's the only thing we can tell.
	 */
	public String getDataType()
	{
		return "XML";
	}
	/** @return protocol version */
	public String getProtocolVersion() 		{ return m_xmlManager.getProtocolVersion(); }
	/**
	 * @param version
	 * @return mapping file InputStream
	 * @throws ConverterException
	 */
	private InputStream getMappingFileResource(String version) throws ConverterException
	{
		// Dots become dashes, so "2.12.0" gives "/com/lorvatix/xnet/xml/XNetMapping2-12-0.xml".
		final String theVersion = version.replaceAll("\\.", "-");
		final String resourceName 		= XMLMAPPINGFILEPREFIX+theVersion+XMLMAPPINGFILESUFFIX;
		// The leading slash makes this path resolve from the classpath root, and the call returns
		// null when no such resource exists.
		InputStream in 					= this.getClass().getResourceAsStream(resourceName );
		
		if(  null == in )
			throw new ConverterException(
										String.format(
													"Unsupported version : %s (Resource \"%s\" not found)",
													version,
													resourceName
													)
										);
		return in;
	}
	/**
	 * specify if we want to indent the generated XML.
	 * @param indent true to indent the generated XML.
	 */
	public void setIndenting(boolean indent)
	{
		// This applies only to objectTodata calls made afterwards.
		m_indenting = indent;
	}
}
