/*
 * Converts the IType field between the one-letter codes used in the XML and XNetObjectType values.
 * deSerialise turns a code string into an enum constant and serialise turns a constant back into
 * its code. Both return the value unchanged when the tag is null, is not IType, or has no match.
 * The letter constants are shared by both directions, so changing one changes reading and writing
 * alike.
 */
package com.lorvatix.xnet.xml.handlers.behaviour;

import com.lorvatix.xml.xmlhandler.IElementCtx;
import com.lorvatix.xml.xmlhandler.IMapperHelperBase;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xnet.model.enums.XNetObjectType;

import org.xml.sax.SAXException;

public class ITypeHelper extends IMapperHelperBase
{
	/**
	 * One code per object kind; both directions compare against these, so each letter must stay
	 * distinct for reading to be unambiguous.
	 */
	private static final String ReaderVal="R";
	private static final String StateInputVal="I";
	private static final String ImpStateInputVal="J";
	private static final String ImpCountInputVal="L";
	private static final String OutputVal="O";
	private static final String AudioVal="A";
	private static final String VideoVal="V";
	private static final String SoftInterfaceVal="S";
	private static final String CounterSoftInterfaceVal="T";
	private static final String SerialInterfaceVal="Y";
	private static final String MacroFunctionVal="F";
	private static final String PeriphFunctionVal="P";
	private static final String DisplayVal="D";
	private static final String KeyboardVal="K";
	private static final String ContactVal="C";
	private static final String ModuleVal="M";
	private static final String AccessKeyboardVal="Q";
	
	public ITypeHelper()
	{
		
	}
	
	public Object deSerialise(IElementCtx ctx,String tag, Object val) throws SAXException
	{
		// A null tag names no field, so the value is returned as given.
		if (tag ==null )
		{
			return val;
		}
		else if( tag.equals("IType"))
		{
			// The cast expects the IType value as a String, and any other type throws
			// ClassCastException. An unknown letter, for example Z, matches nothing and falls
			// through to return the raw string.
			String t = (String) val;
			if( ReaderVal.equals(t))
			{
				return XNetObjectType.ReaderType;
			}
			else if (StateInputVal.equals(t) )
			{
				return XNetObjectType.NoImpStateInputType;
			}
			else if (ImpStateInputVal.equals(t) )
			{
				return XNetObjectType.ImpStateInputType;
			}
			else if ( ImpCountInputVal.equals(t))
			{
				return XNetObjectType.ImpCountInputType;
			}
			else if ( OutputVal.equals(t) )
			{
				return XNetObjectType.OutputType;
			}
			else if ( AudioVal.equals(t) )
			{
				return XNetObjectType.AudioType;
			}
			else if( VideoVal.equals(t) )
			{
				return XNetObjectType.VideoType;
			}
			else if (  SoftInterfaceVal.equals(t) )
			{
				return XNetObjectType.StateSoftInterfaceType;
			}
			else if ( CounterSoftInterfaceVal.equals(t) )
			{
				return XNetObjectType.CountSoftInterfaceType;
			}
			else if( SerialInterfaceVal.equals(t)  )
			{
				return XNetObjectType.SerialInterfaceType;
			}
			else if ( MacroFunctionVal.equals(t))
			{
				return XNetObjectType.MacroFunctionType;
			}
			else if(PeriphFunctionVal.equals(t) )
			{
				return XNetObjectType.PeriphType;
			}
			else if ( DisplayVal.equals(t))
			{
				return XNetObjectType.DisplayInterfaceType;
			}
			else if(KeyboardVal.equals(t))
			{
				return XNetObjectType.KeyboardInterfaceType;
			}
			else if ( ContactVal.equals(t))
			{
				return XNetObjectType.ContactType;
			}
			else if ( ModuleVal.equals(t))
			{
				return XNetObjectType.ModuleType;
			}
			else if ( AccessKeyboardVal.equals(t))
			{
				return XNetObjectType.AccessKeyboardInterfaceType;
			}
		}	
		return val;
	}
	
	public Object serialise(IElementCtx ctx,String tag, Object val) throws XWriterException
	{
		if ( tag== null )
			return val;
		else if ( tag.equals("IType"))
		{
			// The cast expects an XNetObjectType; equals is called on the constants, so a null
			// value matches nothing and is returned as null.
			XNetObjectType t = (XNetObjectType) val;
			if (XNetObjectType.ReaderType.equals(t))
			{
				return ReaderVal;
			}
			else if ( XNetObjectType.ImpCountInputType.equals(t))
			{
				return ImpCountInputVal;
			}
			else if ( XNetObjectType.ImpStateInputType.equals(t))
			{
				return ImpStateInputVal;
			}
			else if ( XNetObjectType.NoImpCountInputType.equals(t))
			{
				return StateInputVal;
			}
			else if ( XNetObjectType.NoImpStateInputType.equals(t))
			{
				return StateInputVal;
			}
			else if ( XNetObjectType.OutputType.equals(t))
			{
				return OutputVal;
			}
			else if ( XNetObjectType.AudioType.equals(t))
			{
				return AudioVal;
			}
			else if ( XNetObjectType.VideoType.equals(t))
			{
				return VideoVal;
			}
			else if( XNetObjectType.StateSoftInterfaceType.equals(t))
			{
				return SoftInterfaceVal;
			}
			else if( XNetObjectType.CountSoftInterfaceType.equals(t))
			{
				return CounterSoftInterfaceVal;
			}
			else if (XNetObjectType.SerialInterfaceType.equals(t) )
			{
				return SerialInterfaceVal;
			}
			else if ( XNetObjectType.MacroFunctionType.equals(t))
			{
				return MacroFunctionVal;
			}
			else if( XNetObjectType.PeriphType.equals(t)  )
			{
				return PeriphFunctionVal;
			}
			else if( XNetObjectType.DisplayInterfaceType.equals(t))
			{
				return DisplayVal;
			}
			else if (XNetObjectType.KeyboardInterfaceType.equals(t))
			{
				return KeyboardVal;
			}
			else if ( XNetObjectType.ContactType.equals(t))
			{
				return ContactVal;
			}
			else if ( XNetObjectType.ModuleType.equals(t))
			{
				return ModuleVal;
			}
			else if ( XNetObjectType.AccessKeyboardInterfaceType.equals(t))
			{
				return AccessKeyboardVal;
			}
		}	
		// Any enum value without a code here is returned as the enum object itself.
		return val;
	}
}
