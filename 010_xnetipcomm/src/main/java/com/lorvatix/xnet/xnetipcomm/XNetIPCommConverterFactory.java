/*
 * Lends XML message converters from the shared XMLConverterPool and takes them back; any type but
 * "XML" yields null. Both methods lock the factory, and each borrowed converter should be handed
 * back, as XNetIPComm does in a finally block.
 */
package com.lorvatix.xnet.xnetipcomm;

import com.lorvatix.xnet.modulecomm.conversion.MessageConverter;
import com.lorvatix.xnet.modulecomm.conversion.MessageConverterFactory;
import com.lorvatix.xnet.xml.XMLConverter;
import com.lorvatix.xnet.xml.pool.XMLConverterPool;

/**
 * Provides pooled XML message converters.
 */
public class XNetIPCommConverterFactory implements MessageConverterFactory
{
	@Override
	public synchronized MessageConverter getMessageConverter(String type, String version)
	{
		MessageConverter result = null;
		if(type == null)
		{
			return null;
		}
		if(type.equals("XML"))
		{
			result = XMLConverterPool.getInstance().getXMLConverter(version);
		}
		return result;
	}

	@Override
	public synchronized void returnMessageConverter(MessageConverter m)
	{
		if(null == m)
		{
			return;
		}
		// Only XMLConverter instances go back to the pool; any other converter is dropped without
		// error.
		if(m instanceof XMLConverter)
		{
			XMLConverter xc = (XMLConverter) m;
			XMLConverterPool.getInstance().returnXMLConverter(xc);
		}
	}
}
