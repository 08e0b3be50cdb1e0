package com.lorvatix.xnet.xml.handlers.behaviour;

import com.lorvatix.xml.xmlhandler.IElementCtx;
import com.lorvatix.xml.xmlhandler.IMapperHelperBase;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;

import org.xml.sax.SAXException;

/**
 * Mapper helper for the "GId" field of actions.
 * For module actions, the GId is not written and is taken from the context parameters when read.
 */
public class ActionsHandlerHelper extends IMapperHelperBase
{

	/**
	 * @see com.lorvatix.xml.xmlhandler.IMapperHelperBase#deSerialise(IElementCtx, String, Object)
	 */
	public Object deSerialise(IElementCtx ctx, String tag, Object o) throws SAXException
	{
		if(tag==null)
		{
			return o;
		}
		// Every tag, GId included, passes through unchanged when read; a module action's GId is
		// supplied by getDefaultValue instead.
		if(!tag.equals("GId"))
		{
			return o;
		}
		return o;
	}

	/**
	 * @see com.lorvatix.xml.xmlhandler.IMapperHelperBase#serialise(IElementCtx, String, Object)
	 */
	public Object serialise(IElementCtx ctx, String tag, Object o) throws XWriterException
	{
		if(tag==null)
		{
			return o;
		}
		if(!tag.equals("GId"))
		{
			return o;
		}
		ObjectMapping om = ctx.getMapping();
		// Returning null keeps GId out of the output for the module action tags listed below.
		if(isTagAModuleAction(om.getTag()))
		{
			return null;
		}
		return o;
	}

	/**
	 * Predicate. Checks if the tag provided is a Action for a given module
	 * @param tag the tag to be checked
	 * @return true if this tag is a module action, false otherwise
	 */
	private boolean isTagAModuleAction(String tag)
	{
		if(tag==null)
		{
			return false;
		}
		// Interning lets the reference comparisons below match the string literals, which are
		// interned.
		String iTag = tag.intern();
		if(iTag=="AMNetw" ||
			iTag=="AMLed" ||
			iTag=="AMDisableInputs" ||
			iTag=="AMForce" ||
			iTag=="AMEndForce" ||
			iTag=="AMDisable" ||
			iTag=="AMAutoTest" ||
			iTag=="AMRestart" ||
			iTag=="AMResetFifos" ||
			iTag=="AMFirmwareUpdate" ||
			iTag=="AMLoadProfile" ||
			iTag=="AMLoadQuarantineProfile" ||
			iTag=="AMMsgNotify" ||
			iTag=="AMResetCard" ||
			iTag=="AMTelecommand" ||
			iTag=="AMYokisScenario")
		{
			return true;
		}
		return false;
	}

	/**
	 * @see com.lorvatix.xml.xmlhandler.IMapperHelperBase#getDefaultValue(IElementCtx, String)
	 */
	public Object getDefaultValue(IElementCtx ctx, String tag)
	{
		if(tag==null)
		{
			return null;
		}
		ObjectMapping om = ctx.getMapping();
		if(tag.equals("GId")&&isTagAModuleAction(om.getTag()))
		{
			// Throws NumberFormatException if the MODULEGID parameter is absent or not a decimal
			// integer.
			return Integer.parseInt(ctx.getParameter("MODULEGID"));
		}
		return null;
	}

}
