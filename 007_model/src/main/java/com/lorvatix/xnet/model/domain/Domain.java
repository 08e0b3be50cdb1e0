package com.lorvatix.xnet.model.domain;

import com.lorvatix.xnet.model.IElementWithId;
import com.lorvatix.xnet.model.IXNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.serverUG.ServerUGHolder;

/**
 * Representation of an OCM5D domain.
 * <p>
 * <b>NB</b>: the recursive construction is not fully taken into account here - only the parent's ID is stored. <br/>
 * The user may override the parent ID when needed, but there's no restrictions upon it's validity :)
 */
public class Domain extends ServerUGHolder implements IXNetObjectWithLabel, IElementWithId
{
	private static final long serialVersionUID = 1L;

	/** This domain's ID */
	private int m_id = 0;

	/** An OCM5D domain can have a parent domain */
	private int m_parentId = 0;

	/** This domain's label */
	private String m_label = null;

	/**
	 * Constructor.
	 * 
	 * @param id Domain ID
	 * @param label Domain label
	 */
	public Domain(int id, String label)
	{
		super();
		m_id = id;
		m_label = label;
	}

	@Override
	public int getId()
	{
		return m_id;
	}

	/**
	 * Set the domain's ID.
	 * 
	 * @param id New domain ID
	 */
	public void setId(int id)
	{
		m_id = id;
	}

	@Override
	public String getLabel()
	{
		return m_label;
	}

	public void setLabel(String label)
	{
		m_label = label;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == this) return true;
		if (!(obj instanceof Domain)) return false;
		Domain otherDomain = (Domain) obj;
		// Id, label and parent id must all match. hashCode uses only the id, so equal domains
		// always share a hash.
		return (m_id == otherDomain.m_id && (m_label == null ? otherDomain.m_label == null : m_label.equals(otherDomain.m_label)) && m_parentId == otherDomain.m_parentId);
	}

	/**
	 * The id is mutable; changing it while the domain is in a hash set or map key makes it
	 * unreachable.
	 */
	@Override
	public int hashCode()
	{
		return m_id;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("Domain (").append(m_id);
		sb.append(", ").append(m_label);
		// A parent id of 0 marks a top level domain and is left out of the text.
		if (0 != m_parentId)
		{
			sb.append(", parentId: ").append(m_parentId);
		}
		// The text ends with the platform line separator, so consecutive domains print one per
		// line.
		sb.append(")").append(nl);
		return sb.toString();
	}

	/**
	 * Get this element's parent ID. If the returned value is 0, then this is a top level domain.
	 * 
	 * @return This element's parent Id
	 */
	public int getParentId()
	{
		return m_parentId;
	}

	public void setParentId(int id)
	{
		m_parentId = id;
	}

	@Override
	public XObjectId getXObjectId()
	{
		// A new XObjectId is built on every call.
		return new XObjectId(XNetObjectType.DomainType, m_id);
	}

	@Override
	public String getListSelectionDisplayLabel()
	{
		return getLabel();
	}
}
