/*
 * Translates AutoTestId between module test numbers and execution-parameter test numbers for the
 * HPMIC and KEYS tests, and supplies a default GId for module action elements. deSerialise maps
 * module ids to execution-parameter ids as strings, serialise maps them back, and other ids pass
 * through unchanged. getDefaultValue uses isTagAModuleAction on the tag of the mapping being
 * processed.
 */
package com.lorvatix.xnet.xml.handlers.behaviour;

import com.lorvatix.xml.xmlhandler.IElementCtx;
import com.lorvatix.xml.xmlhandler.IMapperHelperBase;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;
import com.lorvatix.xnet.model.autotests.AutoTestState;

import org.xml.sax.SAXException;

public class VDUCActionsHandlerHelper extends IMapperHelperBase
{
	public VDUCActionsHandlerHelper()
	{
		
	}
	
	public Object deSerialise(IElementCtx ctx,String tag, Object val) throws SAXException
	{
		if (tag ==null ) return val;
		if ( tag.equals("AutoTestId"))
		{
			// The value is compared as text against the module constants, so any other id, or one
			// formatted differently, is returned as read.
			String moduleTestId = (String) val;
			if (String.valueOf(AutoTestState.MODULE_TESTID_HPMIC).equals(moduleTestId))
				return String.valueOf(AutoTestState.EXECPARAMS_TESTID_HPMIC);
			else if ( String.valueOf(AutoTestState.MODULE_TESTID_KEYS).equals(moduleTestId) )
				return String.valueOf(AutoTestState.EXECPARAMS_TESTID_KEYS);
		}
		
		return val;
	}
	
	public Object serialise(IElementCtx ctx,String tag, Object val) throws XWriterException
	{
		if ( tag == null) return val;
		if ( tag.equals("AutoTestId"))
		{
			// Writing expects an Integer, unlike reading, which expects a String; a null value
			// fails on intValue.
			Integer execparamsTestId = (Integer)val;
			if (AutoTestState.EXECPARAMS_TESTID_HPMIC == execparamsTestId.intValue())
				return AutoTestState.MODULE_TESTID_HPMIC;
			else if ( AutoTestState.EXECPARAMS_TESTID_KEYS == execparamsTestId.intValue())
				return AutoTestState.MODULE_TESTID_KEYS;
		}
		return val;
	}
	
	/**
	 * Tells whether a mapping tag is one of the listed module action elements; null yields false.
	 */
	private boolean isTagAModuleAction(String tag )
	{
		if ( tag == null ) return false;
		// interned, so identity comparison against the literals is valid
		final String iTag = tag.intern();
		if ( iTag == "AMNetw" || iTag == "AMLed" || iTag == "AMDisableInputs" ||
				iTag == "AMForce" || iTag == "AMEndForce" || iTag =="AMDisable" 
				|| iTag == "AMAutoTest" || iTag == "AMRestart" || iTag == "AMResetFifos"  ||
				iTag == "AMChgCrisis")
			return true;
		else
			return false;
	}
	
	public Object getDefaultValue(IElementCtx ctx, String tag )
	{
		if ( tag == null ) return null;
		ObjectMapping om = ctx.getMapping();
		// GId defaults to the MODULEGID parameter only inside one of the ten module action
		// elements; everywhere else no default is given.
		if ( tag.equals("GId") && isTagAModuleAction(om.getTag()) )
			return Integer.parseInt(ctx.getParameter("MODULEGID"));
		return null;
	}
}
