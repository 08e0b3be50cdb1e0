package com.lorvatix.xnet.model.snmp;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.enums.SNMPCompType;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.sip.SIPServer;
import com.lorvatix.xnet.model.states.XModuleState;
import com.lorvatix.xnet.model.states.XNetStateObject;
import com.lorvatix.xnet.model.states.XRemoteMaterialState;
import com.lorvatix.xnet.model.utils.StringHelper;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * Trigger configuration for a notifier 
 *
 */
public class SnmpConfNotifTrigger implements Cloneable, Serializable {
	
	/** deserialization control */
	private static final long serialVersionUID = 1L;

	/** maximum notifier name length */ 
	public static final int NOTIFIER_NAME_MAX_LENGTH = 255;
	/** default notifier frequency */
	public static final int NOTIFIER_FREQUENCY_DEFAULT = 600;
	/** minimal notifier frequency */
	public static final int NOTIFIER_FREQUENCY_MIN = 1;
	/** maximal notifier frequency */
	public static final int NOTIFIER_FREQUENCY_MAX = 0xFFFF;
	
	/** trap name switch: trap label */
	public static final String NAME_SWITCH_TRAP = "%t";
	/** trap name switch: monitored element label */
	public static final String NAME_SWITCH_ELEMENT_LABEL = "%l";
	/** trap name switch: monitored element GlobalId */
	public static final String NAME_SWITCH_ELEMENT_GID = "%g";
	
	/** maximum trap name length */
	public static final int TRAP_NAME_MAX_LENGTH = 32;
	
	/** optional notifier name */ 
	private String m_name = null;
	/** field helper: GlobaId of the monitored element */
	private int m_gid = 0;
	/** field helper: material type of the monitored element  */
	private XNetObjectType m_type = null;
	/** field helper: RemoteConf OID used for element selection when m_gid != 0 */
	private String m_selectOID = null;
	/** field helper: index in table selection e.g CTParem for MMu config table */
	private int m_index = 0;
	/** SNMP oid of the variable to test */
	private String m_oid = null;
	/** operator for the condition (HIGHER / LOWER) */
	private SNMPCompType m_operator = null;
	/** value for the condition */
	private int m_value = 0;
	/** test frequency, 600 by default  */
	private int m_testFrequency = NOTIFIER_FREQUENCY_DEFAULT;
	
	public String getName() {
		return m_name;
	}

	public void setName(final String n) {
		this.m_name = n;
	}
	
	/**
	 * Compute the final name for this notifier according to monitored element
	 * e.g. Alarm#%l(%g)
	 *  scenario 1: monitored element is MMU32 with gid 1025 => Alarm#MMU32(1025)
	 *  scenario 2: monitored element is SIPServer => Alarm#MySIPServerLabel
	 *  
	 * Whitespace is replaced by underscores and the name is truncated to TRAP_NAME_MAX_LENGTH chars.
	 *  
	 * @param xrs state repository
	 * @param sipServs SIP server configurations
	 * @return final name, null if the name is null
	 */
	public String getFinalName(final XRemoteMaterialState xrs, final Collection<SIPServer> sipServs) {
		
		// note that we return null only if user intentionally set name to null
		String finalName = m_name;
		
		// A null name is returned unchanged. Any other name, even one without switches, still gets
		// the whitespace and length rules below.
		if (null != m_name){
			// trap label substitution
			if (finalName.contains(NAME_SWITCH_TRAP)){
				// replaceAll reads its replacement as a regex replacement string, where $ and \
				// are special, so the select OID goes through escapeRegexMeta first. A null select
				// OID removes every %t.
				finalName = finalName.replaceAll(NAME_SWITCH_TRAP, (null != m_selectOID) ? StringHelper.escapeRegexMeta(m_selectOID) : "");
			}
			
			// element substitution when one...
			if ((null == m_type)
					|| XNetObjectType.isMaterialType(m_type)){
				// normal object
				XNetStateObject xs = null;
				// With gid 0 or no state repository, %l and %g stay in the name as typed.
				if ((0 != m_gid) && (null != xrs)){
					xs = xrs.getStateForGid(m_gid);
				}
				
				if (null != xs){
					// update label
					if (finalName.contains(NAME_SWITCH_ELEMENT_LABEL)){
						finalName = finalName.replaceAll(NAME_SWITCH_ELEMENT_LABEL, StringHelper.escapeRegexMeta(xs.getLabel()));
					}
					
					// update gid
					if (finalName.contains(NAME_SWITCH_ELEMENT_GID)){
						// An int rendered by String.valueOf holds only digits and maybe a minus
						// sign, so it needs no escaping.
						finalName = finalName.replaceAll(NAME_SWITCH_ELEMENT_GID, String.valueOf(xs.getId()));
					}
				}
				
			} else if (XNetObjectType.SIPServerType.equals(m_type)){
				// we are using a SIPServer as reference
				if (finalName.contains(NAME_SWITCH_ELEMENT_LABEL)){
					String label = getSIPServerLabel(sipServs);
					// An unknown SIP server gid leaves %l in the name. %g is never replaced for
					// SIP servers.
					if (null != label){
						finalName = finalName.replaceAll(NAME_SWITCH_ELEMENT_LABEL, StringHelper.escapeRegexMeta(label));
					}
				}
			}
			
			// replace whitespace by underscore
			finalName = finalName.replaceAll("\\s", "_");
			
			// truncate trap name to max length
			if (finalName.length() > TRAP_NAME_MAX_LENGTH){
				// Truncation comes last, so a substituted label can push the gid out. A 40-char
				// result keeps its first 32 chars.
				finalName = finalName.substring(0, TRAP_NAME_MAX_LENGTH);
			}
		}
		
		return finalName;
	}
	
	/**
	 * Helper: get the SIPServer label or a replacement text
	 * @param sipServs sip servers
	 * @return label of SIP server, null if not found
	 */
	private String getSIPServerLabel(final Collection<SIPServer> sipServs){
		String label = null;
		
		// if gid is 0 then this is a CASTEL SIPServer => we return CASTELSIPServers
		if (0 == m_gid){
			label = "CASTELSIPServers";
		} else {
			// user SIP server? Look if you find it  
			SIPServer s = getSIPServer(sipServs, m_gid);
			if (null != s){
				label = s.getLabel();
			}
		}
		return label;
	}
	
	public String getOid() {
		return m_oid;
	}

	public void setOid(final String o) {
		this.m_oid = o;
	}
	
	public String getSelectOID() {
		return m_selectOID;
	}

	public void setSelectOID(final String s) {
		m_selectOID = s;
		// A blank or whitespace-only value is stored as null, so getDisplayOid and getFinalOid
		// fall back to m_oid alone.
		if ((null != s) && (s.trim().isEmpty())){
			// avoid setting at all
			m_selectOID = null;
		}
	}

	/**
	 * Get displayed OID, if m_selectOID is not null then, displayed oid 
	 *  - element shown:    <m_selectOID>.<gid> (or <m_selectOID>.<index> for a module)
	 *  - sip server shown: <m_selectOID>.<sipconfigid>
	 *  - otherwise:        <m_selectOID>.<m_oid>
	 *  
	 *  If m_selectOID is null returned oid is only m_oid 
	 *  
	 * @param sipServs SIP server configurations
	 * @return displayed oid
	 */
	public String getDisplayOid(final Collection<SIPServer> sipServs){
		String displayOid = null;
		
		if (null != m_selectOID){
			if ((null == m_type)
					|| XNetObjectType.isMaterialType(m_type)){
				// if material is main then special rule, else default rule
				if (0 != m_gid){
					int oid = m_gid;
					// module? select oid is CTPRem
					if (IdConverter.isModuleGId(m_gid)) {
						// A module gid uses the table index instead of the gid. A non-module gid
						// 1025 with select OID "x" gives "x.1025".
						oid = m_index;
					}
					displayOid = String.format("%s.%d", m_selectOID, oid);
				} else {
					// normal case
					displayOid = String.format("%s.%s",m_selectOID,m_oid);
				}
			} else if (XNetObjectType.SIPServerType.equals(m_type)){
				// we are using a SIPServer as reference
				int sipConfigId = findSIPServerSipConfigId(sipServs);
				// An unknown SIP server gives the suffix ".0". Non-material types other than
				// SIPServerType leave the result null here.
				displayOid = String.format("%s.%d", m_selectOID, sipConfigId);
			}
			
		} else {
			displayOid = m_oid;
		}
		
		return displayOid;
	}

	/**
	 * Get final OID, if m_selectOID is not null then, final oid 
	 *  - material type shown:     CASTEL-MIB::<m_selectOID>.<gid> (or <index> for a module, or <m_oid> without gid)
	 *  - non material type shown: CASTEL-MIB::<m_selectOID>.<sipconfigid> with <sipconfigid> being 1 for CASTEL or user-defined
	 *  
	 * If m_selectOID is null returned oid is only m_oid 
	 *  
	 * @param sipServs SIP server configurations
	 * @return final oid
	 */
	public String getFinalOid(final Collection<SIPServer> sipServs){
		String finalOid = null;
		
		if (null != m_selectOID){
			if ((null == m_type)
					|| XNetObjectType.isMaterialType(m_type)){
				// if material is main then special rule, else default rule
				if (0 != m_gid){
					int oid = m_gid;
					// module? select oid is CTPRem
					if (IdConverter.isModuleGId(m_gid)) {
						oid = m_index;
					}
					finalOid = String.format("CASTEL-MIB::%s.%d", m_selectOID, oid);
				} else {
					// normal case
					finalOid = String.format("CASTEL-MIB::%s.%s",m_selectOID,m_oid);
				}
			} else {
				// we are using a SIPServer as reference
				int sipConfigId = findSIPServerSipConfigId(sipServs);
				finalOid = String.format("CASTEL-MIB::%s.%d", m_selectOID, sipConfigId);
			}
			
		} else {
			finalOid = m_oid;
		}
		
		return finalOid;
	}

	/**
	 * Retrieves the SIP server sip_config_id used for OID customization.
	 * @param sipServs sip servs
	 * @return sip conf id, 0 if not found
	 */
	private int findSIPServerSipConfigId(final Collection<SIPServer> sipServs){
		int id = 0;
		// if gid is 0 then this is a CASTEL SIPServer => 1  
		if (0 == m_gid){
			id = 1;
		} else {
			// user SIP server? Look if you find it  
			SIPServer s = getSIPServer(sipServs, m_gid);
			if (null != s){
				id = s.getSIPConfigId();
			}
		}
		return id;
	}
	
	/**
	 * Helper: get SIP Server which matches given gid.
	 * @param sservs SIP Servers
	 * @param id id of server
	 * @return server or null if not found
	 */
	private SIPServer getSIPServer(final Collection<SIPServer> sservs, final int id){
		SIPServer s = null;
		if (null != sservs){
			for (SIPServer sipServ : sservs){
				// The first server with a matching id wins. A null collection gives null.
				if (sipServ.getId() == id){
					s = sipServ;
					break;
				}
			}
		}
		return s;
	}
	
	public SNMPCompType getOperator() {
		return m_operator;
	}

	public void setOperator(final SNMPCompType o) {
		this.m_operator = o;
	}

	public int getValue() {
		return m_value;
	}

	public void setValue(final int v) {
		this.m_value = v;
	}

	public int getTestFrequency() {
		return m_testFrequency;
	}

	public void setTestFrequency(final int f) {
		this.m_testFrequency = f;
	}
	
	public int getGid() {
		return m_gid;
	}

	public void setGid(final int g) {
		this.m_gid = g;
	}

	public int getIndex() {
		return m_index;
	}

	public void setIndex(final int i) {
		this.m_index = i;
	}
	
	public XNetObjectType getType() {
		return m_type;
	}

	public void setType(final XNetObjectType t) {
		this.m_type = t;
	}
	
	/**
	 * The copy shares every field value with this trigger.
	 */
	@Override
	public final SnmpConfNotifTrigger clone() throws CloneNotSupportedException {
		// shallow copy
		return (SnmpConfNotifTrigger) super.clone(); 
	}

	/**
	 * Convert the trigger by replacing global ids in the xms state, merging the gid of the xms module Id.
	 * 
	 * @param xms facility state
	 * @return converted trigger if any, null 
	 */
	public SnmpConfNotifTrigger convert(final XModuleState xms){
		SnmpConfNotifTrigger converted = null;
		
		// Returns null for a material trigger without a module state, or when the element is
		// absent from that state. A SIP server trigger is cloned with its gid unchanged.
		if ((null == m_type)
				|| XNetObjectType.isMaterialType(m_type)){
			// we ignore when no module
			if (null != xms){
				// special case for element trigger or normal one
				if (0 != m_gid){
					converted = convertElementTrigger(xms);
				} else {
					converted = convertOIdTrigger(xms);
				}
			}
			
		} else if (XNetObjectType.SIPServerType.equals(m_type)){
			// no decision needed to convert: simple clone
			try {
				converted = clone();
			} catch (CloneNotSupportedException e) {
			}
		}
		
		return converted;
	}
	
	
	/**
	 * Convert trigger which has a gid as reference.
	 * @param xms xms
	 * @return converted trigger if the gid is valid for the state
	 */
	private SnmpConfNotifTrigger convertElementTrigger(final XModuleState xms){
		SnmpConfNotifTrigger converted = null;
		
		// main element here
		int convertedGid = IdConverter.getGlobalId(xms.getModuleId(), IdConverter.getPIdFromGId(m_gid), IdConverter.getIIdFromGId(m_gid));
		// convertedGid keeps the pid and iid of m_gid but takes the module id of xms. The trigger
		// is converted only if that gid exists in xms.
		XNetStateObject xs = xms.getStateForGid(convertedGid);
		if (null != xs){
			// OK element exists in facility
			try {
				// clone and put the converted gid
				converted = clone();
				// Only the gid changes. Index, select OID and condition are carried over by the
				// clone.
				converted.m_gid = convertedGid;
			} catch (CloneNotSupportedException e) {
			}
		}
		
		return converted;
	}
	
	/**
	 * Convert trigger which has a oid as reference.
	 * @param xms xms
	 * @return converted trigger
	 */
	private SnmpConfNotifTrigger convertOIdTrigger(final XModuleState xms){
		// we convert only the OID...
		SnmpConfNotifTrigger converted = null;
		
		// check all terms
		String convertedOID = null;
		// split takes a regex, so the dot is quoted. An unquoted "." would match every character.
		String[] oidparts = m_oid.split(Pattern.quote("."));
		// Only a string made of dots alone splits into zero parts. Then m_oid is kept as is.
		if (oidparts.length > 0){
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < oidparts.length; i++){
				String currentPart = oidparts[i].trim();
				if (currentPart.length() > 0){
					try {
						int currentPartInt = Integer.parseInt(currentPart);
						// ok element => convert this one
						int moduleId = IdConverter.getMIdFromGId(currentPartInt);
						// Numeric parts whose module id is 0 keep their trimmed text, leading
						// zeros included.
						if (0 != moduleId){
							// this is a module gid: convert by ignoring MId 
							int pid = IdConverter.getPIdFromGId(currentPartInt);
							int iid = IdConverter.getIIdFromGId(currentPartInt);
							// final gid 
							currentPartInt = IdConverter.getGlobalId(xms.getModuleId(), pid, iid);
							currentPart = String.valueOf(currentPartInt);
						}
						
					} catch (NumberFormatException e){
						// not a element part: that's OK already added below
					}
					
					// add term (and "." prefix if not first)  
					if (0 != i){
						sb.append(".");
					}
					sb.append(currentPart);
				}
			}
			
			convertedOID = sb.toString();
		} else {
			// no parts? that's OK: ignore this
			convertedOID = m_oid;
		}
		
		// clone and set oid in last
		try {
			converted = clone();
			converted.m_oid = convertedOID;
		} catch (CloneNotSupportedException e) {
		}

		return converted;
	}
	
	@Override
	public boolean equals(final Object obj) {
		if (obj == this){
			return true;
		}
		
		if (!(obj instanceof SnmpConfNotifTrigger)){
			return false;
		}
		
		SnmpConfNotifTrigger other = (SnmpConfNotifTrigger) obj;
		// Every field takes part in equality, so two triggers differing only in name are not
		// equal.
		if (m_gid != other.m_gid){
			return false;
		}
		if (m_index != other.m_index){
			return false;
		}
		if (!EqualHelp.areEquals(m_selectOID, other.m_selectOID)){
			return false;
		}
		if (!EqualHelp.areEquals(m_name, other.m_name)){
			return false;
		}
		if (!EqualHelp.areEquals(m_oid, other.m_oid)){
			return false;
		}
		if (!EqualHelp.areEquals(m_operator, other.m_operator)){
			return false;
		}
		if (m_value != other.m_value){
			return false;
		}
		if (m_testFrequency != other.m_testFrequency){
			return false;
		}
		if (m_type != other.m_type){
			return false;
		}
		
		return true;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		final String nl = System.getProperty("line.separator");
		
		if (null != m_oid){
			sb.append("\tOID: ").append(m_oid).append(nl);
		}
		if (null != m_operator){
			sb.append(String.format("\tCondition: %s %d", String.valueOf(m_operator), m_value)).append(nl);
		}
		// A frequency of 0 is left out of the text.
		if (0 != m_testFrequency){
			sb.append("\tFrequency: ").append(m_testFrequency).append(nl);
		}
		
		sb.append(nl);
		
		return sb.toString();
	}
	
	@Override
	public int hashCode() {
		// This uses only m_gid, which equals also compares, so equal triggers always share a hash.
		return m_gid;
	}
}
