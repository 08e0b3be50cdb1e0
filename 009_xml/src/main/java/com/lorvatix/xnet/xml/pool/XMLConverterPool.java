package com.lorvatix.xnet.xml.pool;

import com.lorvatix.xnet.model.utils.StringHelper;
import com.lorvatix.xnet.modulecomm.conversion.ConverterException;
import com.lorvatix.xnet.xml.XMLConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class XMLConverterPool {

	private static final Logger log = LogManager.getLogger(XMLConverterPool.class);

	private static XMLConverterPool s_instance = null;
	
	private int m_maximumConverters = 0;
	private Map<String, List<XMLConverter>> m_converters = new HashMap<String, List<XMLConverter>>();

	/**
	 * The instance is created lazily, and synchronization ensures only one is ever created.
	 */
	public static final synchronized XMLConverterPool getInstance()
	{
		if (null == s_instance)
		{
			s_instance = new XMLConverterPool();
		}
		return s_instance;
	}
	
	/**
	 * Private constructor that sizes the pool from the number of available processors
	 */
	private XMLConverterPool()
	{
		// The cap applies to each protocol version list, not to the total; with 4 processors each
		// version keeps up to 20 converters.
		m_maximumConverters = 5 * Runtime.getRuntime().availableProcessors();
		log.info("XMLConverterPool pool max size: " + m_maximumConverters);
	}
	
	/**
	 * Get a converter from the singleton instance pool or create a new one
	 * @param version Version of the XML protocol to use
	 * 
	 * @return XMLConverter instance of a converter or null if no converter could be created
	 *
	 */
	public synchronized XMLConverter getXMLConverter(String version) 
	{
		XMLConverter result = null;

		String usedVersion = StringHelper.checkNotEmpty(version);
		if (null == usedVersion)
		{
			// A version that StringHelper.checkNotEmpty turns into null falls back to this
			// default.
			usedVersion = "2.12.0";
		}
		List<XMLConverter> converters = m_converters.get(usedVersion);
		if (null != converters && !converters.isEmpty())
		{
			// Removing the converter from the list means only one caller holds it until it is
			// returned.
			result = converters.remove(0);
		}
		if (result == null)
		{
			try {
				// When the pool is empty a new converter is built. If that fails, the error is
				// only logged and null is returned, so callers must handle null.
				result = new XMLConverter(usedVersion);
			}
			catch (ConverterException e)
			{
				log.warn(e);
			}
		}
		return result;
	}
	
	/**
	 * Put the converter back in the singleton instance pool
	 * @param converter the converter to be added in the pool for future re-use
	 */
	synchronized public void returnXMLConverter(XMLConverter converter)
	{
		if (null != converter)
		{
			// Converters are pooled under their own protocol version, not under the string the
			// caller requested.
			List<XMLConverter> convertersList = m_converters.get(converter.getProtocolVersion());
			if (null == convertersList)
			{
				convertersList = new ArrayList<XMLConverter>();
				m_converters.put(converter.getProtocolVersion(), convertersList);
			}
			// Returning the same converter twice would list it twice and hand it to two callers.
			if (!convertersList.contains(converter))
			{
				// Once the list reaches the cap, the returned converter is not kept.
				if (convertersList.size() < m_maximumConverters)
				{
					convertersList.add(converter);
					log.info("Protocol version {}: got {} converters", converter.getProtocolVersion(), convertersList.size());
				}
				else 
				{
					log.warn("Reached maximum converter number({}): dropping converter (version: {})", m_maximumConverters, converter.getProtocolVersion());
				}
			}
		}
		logNbconverters();
	}

	private void logNbconverters()
	{
		// The per-version trace lines sit inside this check, so they are skipped when info logging
		// is off.
		if (log.isInfoEnabled())
		{
			int totalConverters = 0;
			for (Map.Entry<String, List<XMLConverter>> e : m_converters.entrySet())
			{
				String version = e.getKey();
				List<XMLConverter> convertersList = e.getValue();
				log.trace("XML protocol version {}: got {} converters", version, convertersList.size());
				totalConverters += convertersList.size();
			}
			log.info("Got {} converters", totalConverters);
		}
	}
}
