package com.lorvatix.xnet.model.interphonie.directory;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.XNetObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.interphonie.lists.ListEntry;
import com.lorvatix.xnet.model.utils.StringHelper;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Class representing all the lists for the directory on Interphonie
 * 
 */
public class BaseDirectory implements XNetConfigObject, Cloneable {

	/**
	 * AG Number to get if we can't reply anything
	 */
	private String m_AGNoReply = null;

	/**
	 * AG Number to get we can't reply to all 
	 */
	private String m_AGReplyToAll = null;

	/**
	 * Map ListEntry => IComm
	 */
	private Map<ListEntry, IComm> m_icomms = null;

	/**
	 * Map Integer => IGroup
	 */
	private Map<Integer, IGroup> m_igroups = null;
	
	/**
	 * Map Integer => MultiCall
	 */
	private Map<Integer, MultiCall> m_multiCalls = null;

	/**
	 * Getter returns null, never an empty string, because the setter normalises blanks.
	 */
	public String getAGNoReply() {
		return m_AGNoReply;
	}
	public void setAGNoReply(String noReply) {
		m_AGNoReply = noReply;
		// Blank or whitespace-only values are stored as null, so getListEntries and equals treat
		// them exactly like an unset value.
		if(null != m_AGNoReply && 0 == m_AGNoReply.trim().length()) {
			m_AGNoReply = null;
		}
	}

	public String getAGReplyToAll() {
		return m_AGReplyToAll;
	}
	public void setAGReplyToAll(String replyToAll) {
		m_AGReplyToAll = replyToAll;
		// Same normalisation as the no-reply number: a whitespace-only value becomes null.
		if(null != m_AGReplyToAll && 0 == m_AGReplyToAll.trim().length()) {
			m_AGReplyToAll = null;
		}
	}

	/**
	 * Get all the IComm entries listed
	 * @return Entries, or null if there are no such
	 */
	public Collection<IComm> getIComms() {
		// Returns the map's live values view, not a copy; null rather than an empty collection
		// when nothing is set.
		return (null != m_icomms) ? m_icomms.values() : null;
	}
	public void setIComms(Collection<IComm> icomms) {
		// A null or empty input sets the map to null rather than leaving an empty map, so "no
		// entries" has a single form for equals.
		if(null == icomms || icomms.isEmpty()) {
			m_icomms = null;
			return;
		}
		if(null != m_icomms) {
			icomms = new ArrayList<IComm>(icomms);
			m_icomms.clear();
		}
		else {
			m_icomms = new HashMap<ListEntry, IComm>();
		}
		for(IComm comm : icomms) {
			// Keyed by type and id; two inputs with the same type and id keep only the last one.
			m_icomms.put(comm.getICommKey(), comm);
		}
	}
	public void addIComms(Collection<IComm> icomms) {
		if(null == icomms || icomms.isEmpty()) {
			return;
		}
		if(null == m_icomms) {
			m_icomms = new HashMap<ListEntry, IComm>();
		}
		for(IComm comm : icomms) {
			// Builds the same key as getICommKey; an entry already stored under that key is
			// replaced.
			m_icomms.put(new ListEntry(comm.getType(), comm.getId()), comm);
		}
	}
	public void addIComm(IComm icomm) {
		if(null == icomm) {
			return;
		}
		if(null == m_icomms) {
			m_icomms = new HashMap<ListEntry, IComm>();
		}
		m_icomms.put(new ListEntry(icomm.getType(), icomm.getId()), icomm);
	}

	/**
	 * Get all the IGroup entries listed
	 * @return Entries, or null if there are no such
	 */
	public Collection<IGroup> getIGroups() {
		return (null != m_igroups) ? m_igroups.values() : null;
	}
	public void setIGroups(Collection<IGroup> igroups) {
		// Null or empty input clears the map to null, as for IComms.
		if(null == igroups || 0 == igroups.size()) {
			m_igroups = null;
			return;
		}
		if(null != m_igroups) {
			igroups = new ArrayList<IGroup>(igroups);
			m_igroups.clear();
		}
		else {
			m_igroups = new HashMap<Integer, IGroup>();
		}
		for(IGroup ext : igroups) {
			// Keyed by group id only; a later group with the same id replaces the earlier one.
			m_igroups.put(ext.getId(), ext);
		}
	}

	/**
	 * Get all the multicalls, as a Collection (from a Map)
	 * @return Multicalls, or null if there are no such
	 */
	public Collection<MultiCall> getMultiCalls() {
		return (null != m_multiCalls) ? m_multiCalls.values() : null;
	}
	public MultiCall getMultiCall(int id) {
		return (null != m_multiCalls) ? m_multiCalls.get(Integer.valueOf(id)) : null;
	}
	public void setMultiCalls(Collection<MultiCall> ccs) {
		if(null == ccs || 0 == ccs.size()) {
			m_multiCalls = null;
			return;
		}
		if(null != m_multiCalls) {
			ccs = new ArrayList<MultiCall>(ccs);
			m_multiCalls.clear();
		}
		else {
			m_multiCalls = new HashMap<Integer, MultiCall>();
		}
		for(MultiCall cc : ccs) {
			// Keyed by multicall id; duplicates keep the last one.
			m_multiCalls.put(cc.getId(), cc);
		}
	}

	@Override
	public boolean isEqual(Object o, Collection<XNetObjectType> mismatched) {
		// Any field difference is reported as the single BaseDirectoryType mismatch.
		if(!this.equals(o)) {
			mismatched.add(XNetObjectType.BaseDirectoryType);
			return false;
		}
		return true;
	}

	/**
	 * Get the IComm associated to a LE.
	 * Search using LE type and id.
	 * @param le
	 * @return IComm, or null if not found
	 */
	public IComm getIComm(ListEntry le) {
		if(null == m_icomms) {
			return null;
		}
		return m_icomms.get(le);
	}

	@Override
	public BaseDirectory clone() throws CloneNotSupportedException {
		BaseDirectory clone = null;
		try {
			clone = (BaseDirectory)super.clone();
		}
		catch(CloneNotSupportedException e) {
			// A clone failure is logged and null is returned instead of throwing, so callers must
			// check for null.
			XNetObject.log.error("Exception:", e);
			return null;
		}

		// Each map is rebuilt with cloned values, so edits to the copy's entries do not reach this
		// directory. The string fields stay shared.
		if(null != m_icomms) {
			Map<ListEntry, IComm> cloneIcomms = new HashMap<ListEntry, IComm>();
			for(IComm comm : m_icomms.values()) {
				cloneIcomms.put(comm.getICommKey(), comm.clone());
			}
			clone.m_icomms = cloneIcomms;
		}

		if(null != m_igroups) {
			Map<Integer, IGroup> cloneIgroups = new HashMap<Integer, IGroup>();
			for(IGroup group : m_igroups.values()) {
				cloneIgroups.put(group.getId(), group.clone());
			}
			clone.m_igroups = cloneIgroups;
		}

		if(null != m_multiCalls) {
			Map<Integer, MultiCall> cloneCcs = new HashMap<Integer, MultiCall>();
			for(MultiCall cc : m_multiCalls.values()) {
				cloneCcs.put(cc.getId(), cc.clone());
			}
			clone.m_multiCalls = cloneCcs;
		}

		return clone;
	}

	@Override
	public boolean equals(Object obj) {
		if(this == obj) {
			return true;
		}
		if(!(obj instanceof BaseDirectory)) {
			return false;
		}
		BaseDirectory other = (BaseDirectory)obj;

		if(!EqualHelp.areEquals(m_AGReplyToAll, other.m_AGReplyToAll)) {
			return false;
		}

		if(!EqualHelp.areEquals(m_AGNoReply, other.m_AGNoReply)) {
			return false;
		}

		if(!EqualHelp.areEquals(m_icomms, other.m_icomms)) {
			return false;
		}

		if(!EqualHelp.areEquals(m_igroups, other.m_igroups)) {
			return false;
		}
		
		if(!EqualHelp.areEquals(m_multiCalls, other.m_multiCalls)) {
			return false;
		}

		return true;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("BaseDirectory :").append(nl)
		.append("\tAG no reply : ").append(m_AGNoReply).append(nl)
		.append("\tAG reply to all : ").append(m_AGReplyToAll).append(nl);
		if(null != m_icomms) {
			sb.append("\tPostes GIP : ").append(m_icomms).append(nl);
		}
		if(null != m_igroups) {
			sb.append("\tGroups : ").append(m_igroups).append(nl);
		}
		if(null != m_multiCalls) {
			sb.append("\tComplexe calls : ").append(m_multiCalls).append(nl);
		}
		return sb.toString();
	}

	@Override
	public int hashCode() {
		// The constant hash stays consistent with equals whatever the fields hold, but every
		// directory lands in the same hash bucket.
		return 10;
	}

	/**
	 * Get the list of all the entries for the list part
	 * @return List entries, or null if there are none
	 */
	public Collection<ListEntry> getListEntries() {
		// Order is: half general call, full general call, IComm keys, multicalls, then groups.
		// Order inside each group follows HashMap iteration and is not stable.
		Collection<ListEntry> entries = new ArrayList<ListEntry>();
		// Adding in the order as in the object

		// General call half
		if(null != m_AGNoReply) {
			entries.add(getHalfGeneralCallListEntry());
		}

		// General call full
		if(null != m_AGReplyToAll) {
			entries.add(getFullGeneralCallListEntry());
		}

		// Iterate on the unique IComm source
		if(null != m_icomms) {
			// Adds the map's own key objects, not copies.
			entries.addAll(m_icomms.keySet());
		}

		// Iterate on the multicalls
		if(null != m_multiCalls) {
			for(MultiCall mc : m_multiCalls.values()) {
				entries.add(mc.getListEntry());
			}
		}

		// Iterate on the groups
		if(null != m_igroups) {
			for(IGroup ig : m_igroups.values()) {
				entries.add(ig.getListEntry());
			}
		}

		// Null rather than an empty list when no part is set.
		if(0 == entries.size()) {
			entries = null;
		}
		return entries;
	}

	private String getLabelFromIComms(ListEntry le) {
		if(null == m_icomms) {
			return null;
		}
		IComm ic = m_icomms.get(le);
		return (null != ic) ? ic.getLabel() : null; 
	}

	/**
	 * Get the label for an object representing all the LEs
	 * @param le
	 * @return String for the element, or null if cannot be computed (not available)
	 */
	public String getLabelForListEntry(ListEntry le) {
		if(null == le) {
			return null;
		}
		// The IComm-backed types resolve through the IComm map using the whole ListEntry as the
		// key. General call entries fall to default and have no label.
		switch(le.getType()) {
		case Icomm:
		case IExternal:
		case CallGroup:
		case PagingHalf:
		case PagingFull:
			return getLabelFromIComms(le);
		case MultiCall:
			if(null != m_multiCalls) {
				// The multicall and group maps are keyed by id only, because the type is already
				// fixed by the case.
				MultiCall mc = m_multiCalls.get(le.getId());
				if(null != mc) {
					return mc.getLabel();
				}
			}
			break;
		case IGroup:
			if(null != m_igroups) {
				IGroup ig = m_igroups.get(le.getId());
				if(null != ig) {
					return ig.getLabel();
				}
			}
			break;
		default:
			return null;
		}

		return null;
	}

	public static final String getAGSIPAddress(String agAddr) {
		return String.format("sip:%s", agAddr);
	}

	/**
	 * Convert the directory for a post with the given global ID
	 * @param gId global ID of the post
	 */
	public void convertForPost(int gId) {

		// Invalid input ID => return
		if(0 == gId) {
			// Zero means no post, and nothing is changed.
			return;
		}

		// Remove this post from the IComm list, remove the IComms linked to this post
		if(null != m_icomms && 0 != m_icomms.size()) {
			// Removes the post's own entry first, then every IComm whose associated gid is this
			// post.
			m_icomms.remove(new ListEntry(ListEntry.ListEntryType.Icomm, gId));
			Iterator<IComm> iter = m_icomms.values().iterator();
			while(iter.hasNext()) {
				IComm ic = iter.next();
				if(ic.getAssociatedGid() == gId) {
					// Removing through the iterator avoids a ConcurrentModificationException while
					// walking the values view.
					iter.remove();
				}
			}
		}

		// Multicalls : set the call action id to the gid of the post's audio capability
		if(null != m_multiCalls) {
			int postMid = IdConverter.getMIdFromGId(gId);
			// Every multicall's call action gets the same gid, derived from the post's mid.
			int audioGid = IdConverter.getGlobalId(postMid, 255, 3);
			for(MultiCall mc : m_multiCalls.values()) {
				mc.getCallAction().setId(audioGid);
			}
		}
	}

	/**
	 * Get an ID for a LE containing the AGNoReply
	 * @return List Entry for the AGNoReply
	 */
	public static ListEntry getHalfGeneralCallListEntry() {
		// Fixed id 1 tells this entry apart from the full general call (id 2). A new instance is
		// returned on each call.
		return new ListEntry(ListEntry.ListEntryType.GeneralHalf, ListEntry.AGNOREPLY_LIST_ID);
	}
	/**
	 * Get an ID for a LE containing the AGReplyToAll
	 * @return List Entry for the AGReplyToAll
	 */
	public static ListEntry getFullGeneralCallListEntry() {
		return new ListEntry(ListEntry.ListEntryType.GeneralFull, ListEntry.AGREPLY_LIST_ID);
	}

	public String getVersion() {
		// The version is fixed; setVersion ignores its argument.
		return "2.0.0";
	}
	public void setVersion(String version) {
	}

	/**
	 * Add a multicall in the list
	 * @param mc
	 */
	public void addMulticall(MultiCall mc) {
		if(null == mc) {
			return;
		}
		if(null == m_multiCalls) {
			m_multiCalls = new HashMap<Integer, MultiCall>();
		}
		// A multicall with an id already present replaces the stored one.
		m_multiCalls.put(mc.getId(), mc);
	}

	/**
	 * Add multicalls in the list
	 * @param mcs
	 */
	public void addMulticalls(Collection<MultiCall> mcs) {
		if(null != mcs) {
			for(MultiCall mc : mcs) {
				this.addMulticall(mc);
			}
		}
	}

	/**
	 * All the object types corresponding to this object
	 */
	private static final XNetObjectType[] s_types = new XNetObjectType[] {
		XNetObjectType.BaseDirectoryType 
	};
	@Override
	public XNetObjectType[] getCorrespondingObjectTypes() {
		// Returns a copy so callers cannot alter the shared static array.
		return s_types.clone();
	}

	/**
	 * Check if the given array of types equals the one in the base directory
	 * @param types Array
	 * @return true if equal
	 */
	public static boolean givenTypesEqualsBaseDirectoryTypes(XNetObjectType[] types) {
		// Element-wise and order-sensitive; a null array gives false.
		return Arrays.deepEquals(types, s_types);
	}

	/**
	 * Get a Global Directory XID
	 * @return XObjectId for the global directory
	 */
	public static XObjectId getGlobalDirectoryXid() {
		// Id 0 is used for the global directory.
		return new XObjectId(XNetObjectType.BaseDirectoryType, 0);
	}

	/**
	 * Add Interphonie IComms from LDAP entries
	 * @param usedLdapDirs LDAPs to add entries from
	 */
	public void addLDAPDirectories(Collection<LDAPDirectory> usedLdapDirs) {
		if(null == usedLdapDirs ||
				usedLdapDirs.isEmpty()) {
			return;
		}
		for(LDAPDirectory ld : usedLdapDirs) {
			Collection<LDAPDirEntry> les = ld.getEntries();
			for(LDAPDirEntry le : les) {
				// Get name (add first name if it is not "null")
				String label = le.getName();
				String firstName = le.getFirstName();
				if(null != firstName) {
					// The label is "name firstName". A null name still produces a label starting
					// with "null".
					label += " " + firstName;
				}

				// Get address (add the sip: tag if missing)
				String sipAddr = le.getSipNumber();
				if(null != sipAddr) {
					sipAddr = sipAddr.trim();
				}
				// Entries with no SIP number, or only whitespace, are skipped.
				if(null == sipAddr ||
						sipAddr.isEmpty()) {
					continue;
				}
				// For example, "1234@host" becomes "sip:1234@host".
				if(!sipAddr.startsWith("sip:")) {
					sipAddr = "sip:" + sipAddr;
				}
				// Stored as IExternal keyed by the LDAP id, so an existing IExternal with the same
				// id is replaced.
				addIComm(new IComm(le.getId(), ListEntry.ListEntryType.IExternal, label, sipAddr));
			}
		}
	}
	
	/**
	 * Modify this base directory to be used with Xellip1
	 * @param multicallsReplacements Map containing ID of the multicall, and IComm to replace it
	 */
	public void adaptForXellip1(Map<Integer, IComm> multicallsReplacements) {
		if(null == multicallsReplacements || null == m_multiCalls) {
			return;
		}
		
		for(Map.Entry<Integer, IComm> e : multicallsReplacements.entrySet()) {
			// An IComm is added only when a multicall with that id was actually removed. The IComm
			// is keyed by its own type and id.
			if(null != m_multiCalls.remove(e.getKey())) {
				this.addIComm(e.getValue());
			}
		}
	}
	
	/**
	 * Replace multicall label with it display label (if not empty)
	 */
	public void useDisplayLabel() {
		if(null != m_multiCalls) {
			for(MultiCall mc : m_multiCalls.values()) {
				// An empty display label leaves the current label untouched.
				String displayLabel = StringHelper.checkNotEmpty(mc.getDisplayLabel());
				if(null != displayLabel) {
					mc.setLabel(displayLabel);
				}
			}
		}
	}

}
