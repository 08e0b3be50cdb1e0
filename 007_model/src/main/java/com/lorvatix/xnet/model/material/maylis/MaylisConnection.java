/*
 * Describes one labelled connection endpoint: host, port, a type code, the mid of its equipment
 * and a checked flag. The id and label are held by the superclass. equals uses the superclass
 * comparison, then port, host and checked. clone relies on a field copy because every field is a
 * primitive or a String.
 */
package com.lorvatix.xnet.model.material.maylis;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

public class MaylisConnection extends XNetObjectWithLabel
{
	private static final long serialVersionUID = 1L;
 
	private String m_host = null;
	private int m_port = 0;
	private int m_type = 0;
	private int m_equipmentMid = 0;
	private boolean m_checked = false;
	

	public MaylisConnection() 
	{
		super(0, "");
	}

	public MaylisConnection(int id, String label) 
	{
		super(id, label);
	}

	public String getHost() 
	{
		return m_host;
	}

	public void setHost(String h) 
	{
		m_host = h;
	}
	
	public int getPort() 
	{
		return m_port;
	}

	public void setPort(int p) 
	{
		m_port = p;
	}

	public int getType()
	{
		return m_type;
	}
	
	public void setType(int t) 
	{
		m_type = t;
	}

	public int getEquipmentMid() 
	{
		return m_equipmentMid;
	}

	public void setEquipmentMid(int m) 
	{
		m_equipmentMid = m;
	}

	public int getEquipmentGid() 
	{
		// Derives the equipment's global id from its mid, with the other two parts passed as 0.
		return IdConverter.getGlobalId(m_equipmentMid, 0, 0);
	}
	
	public boolean getChecked() 
	{
		return m_checked;
	}

	public void setChecked(boolean c) 
	{
		m_checked = c;
	}
	
	public int getCheckedAsInt() 
	{
		return m_checked ? 1 : 0;
	}

	public void setCheckedAsInt(int c) 
	{
		// Any non-zero value means checked; getCheckedAsInt reads it back as 1.
		m_checked = c!=0;
	}

	@Override
	public boolean equals(Object obj) 
	{
		if (obj == this)
		{
			return true;
		}
		
		// Runs the superclass comparison before the type check and the field comparisons.
		if(!super.equals(obj))
		{
			return false;
		}
		
		if(!(obj instanceof MaylisConnection)) 
		{
			return false;
		}
		
		MaylisConnection other = (MaylisConnection) obj;
		
		if( m_port != other.m_port)
		{
			return false;
		}

		// EqualHelp compares hosts so that two null hosts can be handled without calling equals on
		// null.
		if(!EqualHelp.areEquals(m_host, other.m_host))
		{
			return false;
		}
		
		if( m_checked != other.m_checked)
		{
			return false;
		}
		
		return true;
	}

	@Override
	public String toString() 
	{
		StringBuilder sb = new StringBuilder();
		
		String nl = System.getProperty("line.separator");
		
		sb.append(String.format("Maylis connection (id=%d, mid=%d): ", getId(), m_equipmentMid)).append(nl);
		sb.append("\tlabel = ").append(getLabel()).append(nl);
		sb.append("\thost = ").append(m_host).append(nl);
		sb.append("\tport = ").append(m_port).append(nl);
		sb.append("\ttype = ").append(m_type).append(nl);
		sb.append("\tChecked = ").append(m_checked).append(nl);
		
		return sb.toString();
	}

	@Override
   public MaylisConnection clone() throws CloneNotSupportedException
		{
		   // A shallow copy is enough because there are no mutable reference fields to share.
		   return (MaylisConnection) super.clone();
		}

	@Override
	public XObjectId getXObjectId() 
	{
		// Uses the id held by the superclass directly, with no global id conversion.
		return new XObjectId(XNetObjectType.MaylisConnection, getId());
	}
}
