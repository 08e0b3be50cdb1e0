/*
 * Describes one server model by id and label, plus a flag to bridge all Ethernet interfaces, a
 * feature set and a codec context id. The id serves both as the IElementWithId key and as the
 * hash. Equality compares all five fields, so equal types always share a hash. The feature set
 * starts as a fresh object, is handed out by reference and can be replaced, even by null, which
 * toString and clone both tolerate. Cloning gives the clone its own feature set, so changes to one
 * do not reach the other.
 */
package com.lorvatix.xnet.model.parameters;

import com.lorvatix.xnet.model.IElementWithId;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

public class ServerType implements IElementWithId, Cloneable
{
	private int m_id = 0;
	private String m_label = null;
	private boolean m_brigdeAllEthernetInterfaces = false;
	private ServerFunctionnalities m_functionnalities = new ServerFunctionnalities();
	private int m_codecContextId = 0;

	public ServerType(int id, String label)
	{
		m_id = id;
		m_label = label;
	}

	@Override
	public int getId()
	{
		return m_id;
	}
	public String getLabel()
	{
		return m_label;
	}
	public void setBrigdeAllEthernetInterfaces(boolean brigdeAllEthernetInterfaces)
	{
		this.m_brigdeAllEthernetInterfaces = brigdeAllEthernetInterfaces;
	}
	public boolean getBrigdeAllEthernetInterfaces()
	{
		return m_brigdeAllEthernetInterfaces;
	}
	public ServerFunctionnalities getFunctionnalities()
	{
		return m_functionnalities;
	}
	/**
	 * Any nonzero input sets the flag, so 5 reads back as 1 through the int getter.
	 */
	public void setBrigdeAllEthernetInterfacesAsInt(int brigdeAllEthernetInterfaces)
	{
		m_brigdeAllEthernetInterfaces = (0!=brigdeAllEthernetInterfaces);
	}

	public int getBrigdeAllEthernetInterfacesAsInt()
	{
		return m_brigdeAllEthernetInterfaces?1:0;
	}
	public void setFunctionnalities(ServerFunctionnalities functionnalities)
	{
		this.m_functionnalities = functionnalities;
	}
	
	public int getCodecContextId()
	{
		return m_codecContextId;
	}
	public void setCodecContextId(int codecContextId) { m_codecContextId = codecContextId; }

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

		sb.append("Server type :").append(nl);
		sb.append("\tId = ").append(m_id).append(nl);
		sb.append("\tLabel = ").append(m_label).append(nl);
		if (m_brigdeAllEthernetInterfaces)
			sb.append("Bridge all interfaces").append(nl);
		if (m_functionnalities != null)
			sb.append(m_functionnalities).append(nl);

		// Zero counts as no codec context and is left out of the text.
		if( 0 != m_codecContextId )
			sb.append("\tCodec context Id: ").append(m_codecContextId).append(nl);
		
		return sb.toString();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
			return true;
		if (!(obj instanceof ServerType))
			return false;
		ServerType other = (ServerType) obj;

		if (other.m_id != m_id)
			return false;

		if(!EqualHelp.areEquals(m_label, other.m_label))
			return false;
		
		if (other.m_brigdeAllEthernetInterfaces != m_brigdeAllEthernetInterfaces)
			return false;
		
		if(!EqualHelp.areEquals(m_functionnalities, other.m_functionnalities))
			return false;


		if( other.m_codecContextId != m_codecContextId )
			return false;
		
		return true;
	}

	@Override
	public int hashCode()
	{
		return m_id;
	}

	/**
	 * Limite l'attribut label à une taille spécifiée.
	 */
	public void limitLabelToSize(int size)
	{
		if (null == m_label)
			return;	
		// A label at or under the limit stays as it is; a longer one is cut, so "Entrance" with
		// size 3 becomes "Ent". A negative size with a non-null label reaches substring and throws
		// StringIndexOutOfBoundsException.
		if (m_label.length() <= size)
			return;
		m_label = m_label.substring(0, size);
	}

	@Override
	protected ServerType clone() throws CloneNotSupportedException
	{
		ServerType clone = (ServerType)super.clone();
		if (null != m_functionnalities)
			clone.m_functionnalities = m_functionnalities.clone(); 
		
		return clone;
	}
}
