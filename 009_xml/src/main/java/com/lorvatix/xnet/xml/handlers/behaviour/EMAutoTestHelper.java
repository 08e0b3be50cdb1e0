/*
 * Maps the AutoTestId field between the module's test-id numbering and the exec-params numbering,
 * in both directions, for the two tests named by the AutoTestState constants. deSerialise takes
 * the id as a String and returns the exec-params id as a String. serialise takes an Integer
 * exec-params id and returns the matching module id constant. A null tag, any other tag and any
 * unmatched id pass through unchanged.
 */
package com.lorvatix.xnet.xml.handlers.behaviour;

import com.lorvatix.xml.xmlhandler.IElementCtx;
import com.lorvatix.xml.xmlhandler.IMapperHelperBase;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xnet.model.autotests.AutoTestState;

import org.xml.sax.SAXException;

/**
 * Simple helper to:
 * <br> - Translate ModuleTestId to/from Exec params Test id when deserialising/serialising.
 * 
 *
 */
public class EMAutoTestHelper extends IMapperHelperBase
{
	/**
	 * @see com.lorvatix.xml.xmlhandler.IMapperHelperBase#deSerialise(IElementCtx, String, Object)
	 */
	public Object deSerialise(IElementCtx ctx, String tag, Object o) throws SAXException
	{
		Object finalObject = o;
		if(tag!=null)
		{
			if(tag.equals("AutoTestId"))
			{
				String moduleTestId = (String)o;
				// The match is done on the decimal string form, so a value with leading zeros or
				// surrounding spaces does not match and is returned unchanged.
				if(String.valueOf(AutoTestState.MODULE_TESTID_HPMIC).equals(moduleTestId))
				{
					finalObject = String.valueOf(AutoTestState.EXECPARAMS_TESTID_HPMIC);
				}
				else if(String.valueOf(AutoTestState.MODULE_TESTID_KEYS).equals(moduleTestId))
				{
					finalObject = String.valueOf(AutoTestState.EXECPARAMS_TESTID_KEYS);
				}
			}
		}
		return finalObject;		
	}

	/**
	 * @see com.lorvatix.xml.xmlhandler.IMapperHelperBase#serialise(IElementCtx, String, Object)
	 */
	public Object serialise(IElementCtx ctx, String tag, Object o) throws XWriterException
	{
		Object finalObject = o;
		if(tag!=null)
		{
			if(tag.equals("AutoTestId"))
			{
				// The value must be a non-null Integer, because intValue is called on it.
				Integer execparamsTestId = (Integer)o;
				if(AutoTestState.EXECPARAMS_TESTID_HPMIC==execparamsTestId.intValue())
				{
					finalObject = AutoTestState.MODULE_TESTID_HPMIC;
				}
				else if(AutoTestState.EXECPARAMS_TESTID_KEYS==execparamsTestId.intValue())
				{
					finalObject = AutoTestState.MODULE_TESTID_KEYS;
				}
			}
		}
		return finalObject;
	}

}
