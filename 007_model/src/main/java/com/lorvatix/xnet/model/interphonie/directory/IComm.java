package com.lorvatix.xnet.model.interphonie.directory;

import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.interphonie.lists.ListEntry;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;

/**
 * Interphonie post directory entry
 */
public final class IComm extends XNetObjectWithLabel {

	private static final long serialVersionUID = 1L;
	
	/**
	 * SIP Address of the element.
	 */
	private String m_sipAddress = null;

	/**
	 * IComm type, e.g. IComm, IExternal or CallGroup
	 */
	private ListEntry.ListEntryType m_type = ListEntry.ListEntryType.Unknown;
	
	/**
	 * Associated global id.
	 * An ID of 0 means it is not associated.
	 */
	private int m_associatedGid = 0;
	
	/**
	 * XID of the source object
	 */
	private XObjectId m_sourceXid = null;	
	
	/**
	 * Post's UGs
	 */
	private Collection<Integer> m_serverUGIds = null;
	
	/**
	 * Label max length
	 */
	public static final int ICOMM_LABEL_MAXLENGTH = 32;

	/**
	 * Empty constructor
	 */
	public IComm() {
		// Id 0, type Unknown and no address.
		super(0);
	}
	/**
	 * Constructiong, Creating with the label and type
	 * @param id ID of the post
	 * @param type Type of the directory entry
	 * @param label Label of the post
	 */
	public IComm(int id, ListEntry.ListEntryType type, String label) {
		super(id);
		setType(type);
		setLabel(label);
	}

	/**
	 * Constructiong, Creating with the label, type and address
	 * @param id ID of the post
	 * @param t Type of the directory entry
	 * @param label Label of the post
	 * @param sipAddress SIP Address of the remote machine
	 */
	public IComm(int id, ListEntry.ListEntryType t, String label,String sipAddress) {
		super(id);
		setType(t);
		setLabel(label);
		m_sipAddress = sipAddress;
	}

	/**
	 * Get the SIP Address of the remote machine
	 * @return SIP Address, FQDN or IP
	 */
	public String getAddress() {
		return m_sipAddress;
	}

	/**
	 * Changing the type changes the key from getICommKey, so an IComm already stored in a
	 * BaseDirectory map is left under a stale key.
	 */
	public void setType(ListEntry.ListEntryType t) {
		m_type = t;
	}
	/**
	 * Get the IComm type (e.g. IComm, IExternal or CallGroup)
	 * @return IComm type
	 */
	public ListEntry.ListEntryType getType() {
		return m_type;
	}

	/**
	 * Set the SIP Address of the remote machine
	 * @param address SIP Address of the remote machine (FQDN or IP).
	 */
	public void setAddress(String address) {
		m_sipAddress = address;
	}

	/**
	 * Get the associated global ID
	 * @return ID. 0 means no associated id.
	 */
	public int getAssociatedGid() {
		return m_associatedGid;
	}

	/**
	 * Set the associated global ID
	 * @param gid Associated id.
	 */
	public void setAssociatedGid(int gid) {
		m_associatedGid = gid;
	}
	
	/**
	 * Get the source XID
	 * @return Source XID
	 */
	public XObjectId getSourceXid() {
		return m_sourceXid;
	}
	/**
	 * Set the source XID
	 * @param x
	 */
	public void setSourceXid(XObjectId x) {
		m_sourceXid = x;
	}
	
	/**
	 * Get this post UGs
	 * @return Collection of UG Ids
	 */
	public Collection<Integer> getServerUGIds() {
		return m_serverUGIds;
	}
	/**
	 * Set the UGs for this post
	 * @param ugIds
	 */
	public void setServerUGIds(Collection<Integer> ugIds) {
		m_serverUGIds = ugIds;
	}

	@Override
	public IComm clone() throws CloneNotSupportedException {
		// Nothing here copies the source XID or the UG id collection, so the clone refers to the
		// same objects as the original.
		IComm clone = (IComm)super.clone();
		return clone;
	}

	@Override
	public boolean equals(Object obj) {
		if(this == obj) {
			return true;
		}
		// Label and id comparison is left to the superclass. Associated gid, source XID and UG ids
		// are not compared, so entries differing only in those are equal.
		if(!super.equals(obj)) {
			return false;
		}
		if(!(obj instanceof IComm)) {
			return false;
		}
		IComm other = (IComm)obj;
		if(!EqualHelp.areEquals(m_sipAddress, other.m_sipAddress)) {
			return false;
		}
		if(!EqualHelp.areEquals(m_type, other.m_type)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("IComm \"").append(getLabel()).append("\" (id=").append(getId()).append(", type=").append(m_type).append(")").append(nl)
		.append("\tAddress: ").append(m_sipAddress).append(nl);
		// Zero means not associated and is left out of the text.
		if(0 != m_associatedGid) {
			sb.append("\tAssociated gid: ").append(m_associatedGid).append(nl);
		}
		return sb.toString();
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.ICommType, getId());
	}
	
	/**
	 * Get the ListEntry for this IComm
	 * @return ListEntry
	 */
	public ListEntry getICommKey() {
		// A new instance on each call, so map lookups depend on ListEntry equality over type and
		// id.
		return new ListEntry(getType(), getId());
	}
}
