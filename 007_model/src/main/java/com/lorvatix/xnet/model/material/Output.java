/*
 * Models one output interface: its active state, mode, six timing values T1 to T6, an optional
 * message shown on command and a flag for not using the output LED. Defaults are NOState,
 * MONOSTABLE, all timings 0, no message and the LED in use. Equality first defers to the
 * superclass, then compares every field held here. toString lists them all, leaving out the
 * message when absent and the LED line unless the flag is set.
 */
package com.lorvatix.xnet.model.material;

import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.OutpActiveState;
import com.lorvatix.xnet.model.enums.OutputMode;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

public class Output extends PhysicalInterface 
{
	private static final long serialVersionUID = 1L;
	
	public static final String OUTPUT_DEFAULT_LABEL = "output.default.label";
	
	private OutpActiveState m_outputActState = OutpActiveState.NOState;
	private OutputMode m_oMode = OutputMode.MONOSTABLE;
	/**
	 * Six timing values, all 0 by default, stored and compared as plain ints with no range check.
	 */
	private int m_T1 = 0; 
	private int m_T2 = 0;
	private int m_T3 = 0;
	private int m_T4 = 0;
	private int m_T5 = 0;
	private int m_T6 = 0;	
	private String m_msgDisplayOnCmd = null;
	private boolean m_notUseOutLed = false;
	
	public Output(int gid, String label)
	{
		super(gid, label);
	}

	public OutputMode getOMode() 
	{
		return m_oMode;
	}

	public OutpActiveState getOutputActState() 
	{
		return m_outputActState;
	}

	public int getT1() 
	{
		return m_T1;
	}

	public int getT2() 
	{
		return m_T2;
	}

	public int getT3() 
	{
		return m_T3;
	}
	
	public int getT4() 
	{
		return m_T4;
	}
	
	public int getT5() 
	{
		return m_T5;
	}
	
	public int getT6() 
	{
		return m_T6;
	}

	public void setOMode(OutputMode mode) 
	{
		this.m_oMode = mode;
	}

	public void setOutputActState(OutpActiveState state) 
	{
		this.m_outputActState = state;
	}

	public void setT1(int i) 
	{
		this.m_T1 = i;
	}

	public void setT2(int i) 
	{
		this.m_T2 = i;
	}

	public void setT3(int i) 
	{
		this.m_T3 = i;
	}
	
	public void setT4(int i) 
	{
		this.m_T4 = i;
	}
	
	public void setT5(int i) 
	{
		this.m_T5 = i;
	}
	
	public void setT6(int i) 
	{
		this.m_T6 = i;
	}
	
	public String getMsgDisplayOnCmd()
	{
		return m_msgDisplayOnCmd;
	}
	
	/**
	 * Blank or whitespace-only text is stored as null, so toString and equals treat it like no
	 * message; null itself stays null.
	 */
	public void setMsgDisplayOnCmd(String m)
	{	
		if (null != m && m.trim().length() == 0) // m could contain only whitespaces
		{
			m_msgDisplayOnCmd = null;
		}
		else
		{
			m_msgDisplayOnCmd = m;
		}
	}
	
	public boolean getNotUseOutLed()
	{
		return m_notUseOutLed;
	}
	
	public void setNotUseOutLed(boolean b)
	{
		m_notUseOutLed = b;
	}

	public int getNotUseOutLedAsInt()
	{
		// 1 when the LED is not to be used, 0 otherwise.
		return (m_notUseOutLed ? 1 : 0);
	}

	public void setNotUseOutLedAsInt(int b)
	{
		// Any non-zero value sets the flag, so 2 reads back as 1.
		m_notUseOutLed = (b != 0);
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		
		String nl = System.getProperty("line.separator");
		sb.append("Output object :").append(nl);
		sb.append("\tGId = ").append(getId()).append(nl);
		sb.append("\tLabel = ").append(getLabel()).append(nl);
		sb.append("\tOutput Active state = ").append(m_outputActState).append(nl);
		sb.append("\tOutput Mode = ").append(m_oMode).append(nl);
		sb.append("\tT1 = ").append(m_T1).append(nl);
		sb.append("\tT2 = ").append(m_T2).append(nl);
		sb.append("\tT3 = ").append(m_T3).append(nl);
		sb.append("\tT4 = ").append(m_T4).append(nl);
		sb.append("\tT5 = ").append(m_T5).append(nl);
		sb.append("\tT6 = ").append(m_T6).append(nl);
		if (null != m_msgDisplayOnCmd)
		{
			sb.append("\tMsg to display on cmd = ").append(m_msgDisplayOnCmd).append(nl);
		}
		
		if (m_notUseOutLed)
		{
			sb.append("\tNo output LED.").append(nl);
		}
		
		return sb.toString();
	}

	@Override
	public boolean equals(Object obj) 
	{
		// The superclass check runs first; the fields of this class are compared only after it
		// passes.
		if ( !super.equals(obj) )
		{
			return false;
		}
		
		if ( !(obj instanceof Output) )
		{
			return false;
		}
		
		Output other = (Output) obj;
		// Enum fields are compared by identity.
		if (m_oMode != other.m_oMode)
		{
			return false;
		}
		
		if (m_outputActState != other.m_outputActState)
		{
			return false;
		}
		
		if (m_T1 != other.m_T1)
		{
			return false;
		}
		
		if (m_T2 != other.m_T2)
		{
			return false;
		}
		
		if (m_T3 != other.m_T3)
		{
			return false;
		}
		
		if (m_T4 != other.m_T4)
		{
			return false;
		}
		
		if (m_T5 != other.m_T5)
		{
			return false;
		}
		
		if (m_T6 != other.m_T6)
		{
			return false;
		}
		
		// The message may be null on either side, so it goes through EqualHelp rather than a
		// direct equals call.
		if ( ! EqualHelp.areEquals(m_msgDisplayOnCmd, other.m_msgDisplayOnCmd) )
		{
			return false;
		}
		
		if (m_notUseOutLed != other.m_notUseOutLed)
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public XNetObjectType getObjectType() 
	{
		return XNetObjectType.OutputType;
	}


	@Override
	public XObjectId getXObjectId() 
	{
		// Identifies this output by the output object type together with its gid.
		return new XObjectId(XNetObjectType.OutputType, this.getId());
	}

}
