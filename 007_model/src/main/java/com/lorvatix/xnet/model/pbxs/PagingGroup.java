/*
 * Models a paging group identified by an integer id. It holds a label, a suffix, a priority, item
 * strings, destination object ids, record and hang-up flags, two optional direct numbers, and
 * server UG ids kept in an owned ServerUGHolder to which the IServerUGHolder methods delegate.
 * getHalfIComm and getFullIComm turn the group into a directory IComm. Its SIP address comes from
 * a direct number when one is set, and otherwise from a caller-given prefix plus the suffix. The
 * id GLOBAL_CALL_ID marks a global-call group built by the static factories.
 */
package com.lorvatix.xnet.model.pbxs;

import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.interphonie.directory.IComm;
import com.lorvatix.xnet.model.interphonie.lists.ListEntry;
import com.lorvatix.xnet.model.serverUG.IServerUGHolder;
import com.lorvatix.xnet.model.serverUG.ServerUGHolder;
import com.lorvatix.xnet.model.utils.StringHelper;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;

public final class PagingGroup extends XNetObjectWithLabel implements IServerUGHolder {

	private static final long serialVersionUID = 1L;
	
	/**
	 * getGlobalCallPagingGroup builds a group with this id and no label or suffix.
	 */
	public static final int GLOBAL_CALL_ID = -1;
	
	private String m_suffix = null;
	
	private int m_priority = 0;
	private Collection<String> m_items = null;
	private Collection<XObjectId> m_destinationElements = null;
	private boolean m_record = false;
	
	private boolean m_disableHangup = false;
	
	private String m_directNoReply = null;
	private String m_directWithReply = null;
	
	/**
	 * Each instance owns its holder. clone replaces it, so a group and its copy do not modify one
	 * shared holder.
	 */
	private ServerUGHolder m_serverUGHolder = new ServerUGHolder();
	
	public PagingGroup(int id) {
		super(id);
	}
	
	public PagingGroup(int id, String label, String suffix) {
		super(id);
		setLabel(label);
		setSuffix(suffix);
	}

	public String getSuffix() {
		return m_suffix;
	}
	
	public void setSuffix(String suffix) {
		// Strings go through StringHelper.checkNotEmpty here and in both direct-number setters.
		// getIComm treats a null result as no direct number.
		m_suffix=StringHelper.checkNotEmpty(suffix);
	}
	
	public int getPriority() {
		return m_priority;
	}

	public void setPriority(int mPriority) {
		this.m_priority = mPriority;
	}

	public Collection<String> getItems() {
		return m_items;
	}

	public void setItems(Collection<String> mItems) {
		m_items = mItems;
	}

	public void setDestinationElements(Collection<XObjectId> destElems) {
		m_destinationElements = destElems;
	}
	
	public Collection<XObjectId> getDestinationElements() {
		return m_destinationElements;
	}
	
	public void addDestination(XObjectId dest) {
		// A null destination is ignored. The list is created on first use, so a group that never
		// gets a destination keeps a null collection.
		if (null != dest) { 
			
			if (null == m_destinationElements) {
				m_destinationElements = new ArrayList<XObjectId>();
			}
			m_destinationElements.add(dest);
		}
	}
	
	public boolean getRecord() {
		return m_record;
	}
	
	public void setRecord(boolean r) {
		m_record = r;
	}
	
	public int getRecordAsInt() {
		return m_record?1:0;
	}
	
	public void setRecordAsInt(int r) {
		// Any nonzero value, such as 2, sets the flag, and getRecordAsInt then gives back 1.
		m_record = 0 != r;
	}
	
	public boolean getDisableHangup() {
		return m_disableHangup;
	}
	
	public void setDisableHangup(boolean d) {
		m_disableHangup = d;
	}
	
	public int getDisableHangupAsInt() {
		return m_disableHangup?1:0;
	}
	
	public void setDisableHangupAsInt(int d) {
		m_disableHangup = 0 != d;
	}
	
	public String getDirectNoReply() {
		return m_directNoReply;
	}
	
	public void setDirectNoReply(String d) {
		m_directNoReply = StringHelper.checkNotEmpty(d);
	}
	
	public String getDirectWithReply() {
		return m_directWithReply;
	}
	
	public void setDirectWithReply(String d) {
		m_directWithReply = StringHelper.checkNotEmpty(d);
	}

	/**
	 * The collections and the server UG ids are copied, so the clone does not share them with
	 * this group.
	 */
	@Override
	public PagingGroup clone() throws CloneNotSupportedException {

		PagingGroup clone = (PagingGroup) super.clone();
		// A fresh holder is installed so the copy does not use the same holder object as this
		// group. It keeps the holder's defaults when getServerUGIds returns null.
		clone.m_serverUGHolder = new ServerUGHolder();
		Collection<Integer> ugids = getServerUGIds();
		if (null != ugids)
			clone.m_serverUGHolder.setServerUGIds(new ArrayList<Integer>(ugids));
		if (null != m_items)
			clone.m_items = new ArrayList<String>(m_items);
		if (null != m_destinationElements)
			clone.m_destinationElements = new ArrayList<XObjectId>(m_destinationElements);
		
		return clone;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		
		// The type is checked before the base comparison. Destination elements and server UG ids
		// are not compared.
		if (!(obj instanceof PagingGroup))
			return false;
		
		if (!super.equals(obj))
			return false;
		
		PagingGroup other = (PagingGroup)obj;
		
		if (!EqualHelp.areEquals(m_suffix, other.m_suffix))
			return false;

		if (!EqualHelp.areEquals(m_directNoReply, other.m_directNoReply))
			return false;
		
		if (!EqualHelp.areEquals(m_directWithReply, other.m_directWithReply))
			return false;
		
		// Both ints are autoboxed to Integer for this call.
		if (!EqualHelp.areEquals(m_priority, other.m_priority))
			return false;
		
		if (m_record != other.m_record)
			return false;
		
		if (m_disableHangup != other.m_disableHangup)
			return false;
		
		if (!EqualHelp.areEquals(m_items, other.m_items))
			return false;
		
		return true;
	}
	
	@Override
	public String toString() {

		StringBuilder sb = new StringBuilder();
		
		String nl = System.getProperty("line.separator");
		
		sb.append("Paging Group \"")
				.append(getLabel())
				.append("\" (id=")
				.append(getId())
				.append(")")
				.append(nl);
		sb.append("\tSuffix=").append(m_suffix).append(nl);
		
		if (null != m_directNoReply)
			sb.append("\tDirect No reply=").append(m_directNoReply).append(nl);
		
		if (null != m_directWithReply)
			sb.append("\tDirect with reply=").append(m_directWithReply).append(nl);
		
		sb.append("\tPriority=").append(m_priority).append(nl);
		
		if (m_record)
			sb.append("\tWith recording!!").append(nl);
		
		if (m_disableHangup)
			sb.append("\tHangup disabled!!").append(nl);
		
		// The items themselves are not printed. The list that follows is the destination elements,
		// each followed by ", ".
		sb.append("\tItems: ");
		
		sb.append("Extension Points: ");
		if (null != m_destinationElements) {
			for (XObjectId ep:m_destinationElements) {
				sb.append(ep).append(", ");
			}
		}
		sb.append(nl);
		
		return sb.toString();
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.PagingGroup, getId());
	}
	
	public static PagingGroup getGlobalCallPagingGroup() {
		return new PagingGroup(GLOBAL_CALL_ID);
	}
	
	public static XObjectId getGlobalCallPagingGroupXid() {
		// A temporary global-call group is built only to derive its id, so the result carries
		// GLOBAL_CALL_ID.
		return getGlobalCallPagingGroup().getXObjectId();
	}
	
	public IComm getHalfIComm(String hdPrefix) {
		// Uses the no-reply direct number with the PagingHalf entry type. getFullIComm uses the
		// with-reply number with PagingFull.
		return getIComm(ListEntry.ListEntryType.PagingHalf, hdPrefix, m_directNoReply);
	}
	
	public IComm getFullIComm(String fdPrefix) {
		return getIComm(ListEntry.ListEntryType.PagingFull, fdPrefix, m_directWithReply);
	}
	
	private IComm getIComm(ListEntry.ListEntryType type, String prefix, String directNum) {
		
		IComm result = new IComm(getId(), type, getLabel());
		String finalDirectNum = StringHelper.checkNotEmpty(directNum);
		// With direct number "500" the address is sip:500. With none, prefix "8" and suffix "12"
		// give sip:812.
		if (null != finalDirectNum)
			result.setAddress(String.format("sip:%s",finalDirectNum));
		else
			result.setAddress(String.format("sip:%s%s",prefix,m_suffix));
		// The IComm gets whatever collection the holder returns, not a copy made here.
		result.setServerUGIds(getServerUGIds());
		return result;
	}

	@Override
	public void addServerUGId(int serverUGId) {
		m_serverUGHolder.addServerUGId(serverUGId);
	}

	@Override
	public void setServerUGIds(Collection<Integer> ugids) {
		m_serverUGHolder.setServerUGIds(ugids);
	}

	@Override
	public Collection<Integer> getServerUGIds() {
		return m_serverUGHolder.getServerUGIds();
	}

	@Override
	public boolean gotServerUGIds() {
		return m_serverUGHolder.gotServerUGIds();
	}
	
	@Override
	public void removeServerUGId(int serverUGId) {
		m_serverUGHolder.removeServerUGId(serverUGId);
	}
}
