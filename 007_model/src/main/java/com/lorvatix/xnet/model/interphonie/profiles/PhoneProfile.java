/*
 * Models an intercom phone profile: general settings (timeout, access bit flags, domain limit,
 * outgoing call priority, LED), a whitelist and a blacklist of ListEntry items, two
 * FunctionKeysHolder instances for function keys and special keys, and optional auto-detection,
 * lift, LDAP directory and QR code settings. m_gid names the owning module, and setFK/removeFK
 * send each key to one holder by testing its id with Keyboard. Several operations walk both
 * holders in turn: convertToPoste rewrites key references to a new module,
 * convertCallDirectoryFunctions swaps directory-based key calls for direct calls resolved through
 * a BaseDirectory, and getDirectoryCalls/getRemoteMids gather data from the keys.
 */
package com.lorvatix.xnet.model.interphonie.profiles;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.actions.AAVCallEx;
import com.lorvatix.xnet.model.actions.Called;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.interphonie.LiftConfig;
import com.lorvatix.xnet.model.interphonie.directory.BaseDirectory;
import com.lorvatix.xnet.model.interphonie.directory.IComm;
import com.lorvatix.xnet.model.interphonie.directory.MultiCall;
import com.lorvatix.xnet.model.interphonie.functionkeys.FunctionCall;
import com.lorvatix.xnet.model.interphonie.functionkeys.FunctionCallDirectory;
import com.lorvatix.xnet.model.interphonie.functionkeys.FunctionKey;
import com.lorvatix.xnet.model.interphonie.functionkeys.FunctionKeysHolder;
import com.lorvatix.xnet.model.interphonie.functionkeys.IKeyFunction;
import com.lorvatix.xnet.model.interphonie.lists.ListEntry;
import com.lorvatix.xnet.model.interphonie.lists.PhoneList;
import com.lorvatix.xnet.model.material.Keyboard;
import com.lorvatix.xnet.model.utils.StringHelper;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

public class PhoneProfile extends XNetObjectWithLabel implements Cloneable{
	private static final long serialVersionUID = 1L;

	/**
	 * Bit flags OR-ed into m_access; the default access is 0x01|0x02|0x04 = 7, with neither
	 * DISABLED bit set.
	 */
	public static final int PHONE_PROFILE_ACCESS_FUNCTION = 0x01;
	public static final int PHONE_PROFILE_ACCESS_KEYBOARD_DIRECTORY = 0x02;
	public static final int PHONE_PROFILE_ACCESS_CONFIGURATION = 0x04;
	public static final int PHONE_PROFILE_ACCESS_AUDIO_CONFIG_DISABLED = 0x08;
	public static final int PHONE_PROFILE_ACCESS_INFO_TECHNIQUE_DISABLED = 0x10;
	
	public static enum PhpDirSelMode {
		PHP_DIR_SEL_BLACKLIST(1), PHP_DIR_SEL_WHITELIST(2);
		
		private int m_id;	 
	    public int getId() {return m_id;}
	    
	    /**
	     * Linear search by id: valueFrom(2) returns PHP_DIR_SEL_WHITELIST, an unknown id returns
	     * null, and a null id throws NullPointerException when it is unboxed for the == test.
	     */
	    public static PhpDirSelMode valueFrom(Integer id) {
	    	PhpDirSelMode result = null;
	    	PhpDirSelMode[] values = PhpDirSelMode.values();
			for (PhpDirSelMode f : values) {
				if (id == f.getId()) {
					result = f;
					break;
				}
			}
			
			return result;
	    }
	    
	    private PhpDirSelMode(int id) { m_id = id; }
	};

	//informations générales
	private int m_timeout = 0;
	private int m_access = PHONE_PROFILE_ACCESS_FUNCTION | PHONE_PROFILE_ACCESS_KEYBOARD_DIRECTORY | PHONE_PROFILE_ACCESS_CONFIGURATION;
	private boolean m_limitToDomain = false;
	private int m_outgoingCallPriority = 0;
	private PhpDirSelMode m_dirSelMode = PhpDirSelMode.PHP_DIR_SEL_BLACKLIST;
	
	// Liste blanche
	private PhoneList m_whiteList = new PhoneList();
	/**
	 * Public, so it can be changed without setAllowCallsFromKeyPad; equals and toString both read
	 * it.
	 */
	public boolean m_allowCallsFromKeyPad = false;

	/**
	 * Starts null while the whitelist starts as an empty PhoneList; addBlackListEntry creates it
	 * on first use, and clone, toString and replaceEntryInPhoneList check it for null.
	 */
	private PhoneList m_blackList = null;

	//Touches de fonction
	private FunctionKeysHolder m_fkeys = new FunctionKeysHolder();
	
	// Poste attaché
	private int m_gid = 0;

	// Touches spéciales
	private FunctionKeysHolder m_specialKeys = new FunctionKeysHolder();
	
	// LED
	private boolean m_ledTurnedOff = false; 

	// Détection automatique
	private AutoDetection m_autoDetection = null;

	// Config lift
	private LiftConfig m_configLift = null;

	// Liste des ids des annuaires LDAP
	private Collection<Integer> m_ldapDirIds = null;

	// Détection automatique de code QR
	private QRCodeDetection m_qrcodeDetection = null;

	public static enum ProfileConfigurationType {
		Profile, LiftConfig
	}
	
	private ProfileConfigurationType m_configType = ProfileConfigurationType.Profile;

	public PhoneProfile() {
		super(0);
	}

	public PhoneProfile(int id, String label) {
		super(id);
		setLabel(label);
	}
	
	@Override
	public XObjectId getXObjectId(){
		return new XObjectId(XNetObjectType.PhoneProfileType, getId());
	}
	
	public int getTimeout(){
		return m_timeout;
	}
	
	public void setTimeout(int timeout){
		m_timeout=timeout;

	}
	
	public int getAccess(){
		return m_access;
	}
	
	public void setAccess(int access){
		m_access=access;

	}
	
	public boolean getLimitToDomain(){
		return m_limitToDomain;
	}
	
	public void setLimitToDomain(boolean toDomain){
		m_limitToDomain=toDomain;

	}
	
	public Collection<FunctionKey> getFKeys(){
		return m_fkeys.getFKeys();
	}

	public FunctionKey getFunctionForKey(int key){
		return m_fkeys.getFunctionForKey(key);
	}
	public void setFKeys(Collection<FunctionKey> fkeys){
		m_fkeys.setFKeys(fkeys);

	}
	
	public FunctionKeysHolder getFKeysHolder() {
		return m_fkeys;
	}
	
	public Collection<FunctionKey> getSpecialKeys(){
		return m_specialKeys.getFKeys();
	}

	public FunctionKey getFunctionForSpecialKey(int key){
		return m_specialKeys.getFunctionForKey(key);
	}
	
	public void setSpecialKeys(Collection<FunctionKey> fkeys){
		m_specialKeys.setFKeys(fkeys);
	}
	
	public FunctionKeysHolder getSpecialKeysHolder() {
		return m_specialKeys;
	}
	
	public PhoneList getWhiteList(){
		return m_whiteList;
	}
	
	public void setWhiteList(PhoneList list){
		m_whiteList=list;
	}

	public boolean getAllowCallsFromKeyPad(){
		return m_allowCallsFromKeyPad;
	}
	
	public void setAllowCallsFromKeyPad(boolean b){
		m_allowCallsFromKeyPad=b;
	}

	public PhoneList getBlackList(){
		return m_blackList;
	}
	
	public void setBlackList(PhoneList list){
		m_blackList=list;
	}

	public void setOutgoingCallPriority(int outgoingCallPriority){
		this.m_outgoingCallPriority=outgoingCallPriority;
	}
	
	public int getOutgoingCallPriority(){
		return m_outgoingCallPriority;
	}

	public int getGid(){
		return m_gid;
	}
	
	public void setGid(int gid){
		m_gid=gid;

	}
	
	public boolean getLedTurnedOff(){
		return m_ledTurnedOff;
	}
	
	public void setLedTurnedOff(boolean l){
		this.m_ledTurnedOff=l;
	}

	public int getLedTurnedOffAsInt(){
		return m_ledTurnedOff ? 1 : 0;
	}
	
	public void setLedTurnedOffAsInt(int l){
		this.m_ledTurnedOff = 0 != l;
	}
	
	public AutoDetection getAutoDetection() {
		return m_autoDetection;
	}
	
	public void setAutoDetection(AutoDetection nd) {
		m_autoDetection=nd;
	}

	public LiftConfig getLiftConfig(){
		return m_configLift;
	}
	
	public void setLiftConfig(LiftConfig c){
		m_configLift = c;
	}
	
	public QRCodeDetection getQRCodeDetection() {
		return m_qrcodeDetection;
	}
	
	public void setQRCodeDetection(QRCodeDetection qr) {
		m_qrcodeDetection = qr;
	}
	
	@Override
	public PhoneProfile clone(){
		PhoneProfile clone = null;
		try {
			clone = (PhoneProfile) super.clone();
			// Both key holders, both lists, auto-detection and QR detection get their own copies;
			// the lift config and the LDAP id collection are not copied, so the clone shares them
			// with this profile.
			clone.m_fkeys = m_fkeys.clone();
			if (null != m_whiteList) clone.m_whiteList = m_whiteList.clone();
			if (null != m_blackList) clone.m_blackList = m_blackList.clone();
			clone.m_specialKeys = m_specialKeys.clone();
			if (null != m_autoDetection) clone.m_autoDetection = m_autoDetection.clone();
			if (null != m_qrcodeDetection) clone.m_qrcodeDetection = m_qrcodeDetection.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return clone;
	}

	@Override
	public boolean equals(Object obj) {
		if ( this == obj) return  true ;
		if (!(obj instanceof PhoneProfile )) return  false ;
		// m_gid is not among the compared fields, so profiles attached to different modules but
		// otherwise alike are equal.
		if (!super.equals(obj)) return false;
		
		PhoneProfile other = (PhoneProfile) obj;
		if (this.m_timeout != other.m_timeout) return false;
		if (this.m_access != other.m_access) return false;
		if (this.m_limitToDomain != other.m_limitToDomain) return false;
		if (this.m_outgoingCallPriority != other.m_outgoingCallPriority) return false;
		if (this.m_ledTurnedOff != other.m_ledTurnedOff) return  false ;
		if (this.m_dirSelMode != other.m_dirSelMode) return false;
		if (this.m_allowCallsFromKeyPad != other.m_allowCallsFromKeyPad) return false;
		if (this.m_configType != other.m_configType) return false;
		if (!EqualHelp.areEquals(m_ldapDirIds, other.m_ldapDirIds)) return false;
		if (!EqualHelp.areEquals(m_fkeys, other.m_fkeys)) return false;
		if (!EqualHelp.areEquals(m_whiteList, other.m_whiteList)) return false;
		if (!EqualHelp.areEquals(m_blackList, other.m_blackList)) return false;
		if (!EqualHelp.areEquals(m_specialKeys, other.m_specialKeys)) return false;
		if (!EqualHelp.areEquals(m_autoDetection, other.m_autoDetection)) return false;
		if (!EqualHelp.areEquals(m_configLift, other.m_configLift)) return false;
		if (!EqualHelp.areEquals(m_qrcodeDetection, other.m_qrcodeDetection)) return false;
		return true ;
	}
	
	@Override
	public String toString(){
		StringBuilder sb =  new StringBuilder();
		String nl = System.getProperty("line.separator");
		// The mid shown is derived from m_gid by IdConverter, not stored.
		sb.append(String.format("Profil Interphonie \"%s\" (id=%d, mid=%d)", getLabel(), getId(), IdConverter.getMIdFromGId(m_gid))).append(nl);
		sb.append("\tTimeout=").append(m_timeout).append(nl);
		sb.append("\tAccess: ").append(m_access).append(nl);
		sb.append("\tLimit to domain: ").append(nl).append(m_limitToDomain).append(nl);
		sb.append("\tOutgoing calls priority: ").append(nl).append(m_outgoingCallPriority).append(nl);
		sb.append("\tVideo LED turned off during comm: ").append(nl).append(m_ledTurnedOff).append(nl);
		sb.append("\tFunction keys: ").append(nl).append(m_fkeys).append(nl);
		if (null != m_dirSelMode) {
			sb.append("\tDirectory selection mode: ").append(nl).append(m_dirSelMode).append(nl);
		}
		if (null != m_whiteList) {
			sb.append("\twhite list: ").append(nl).append(m_whiteList).append(nl);
		}
		if (m_allowCallsFromKeyPad) {
			sb.append("\tAllow calls by keypad.").append(nl);
		}
		if (null != m_blackList) {
			sb.append("\tblack list: ").append(nl).append(m_blackList).append(nl);
		}
		if (null != m_specialKeys) {
			sb.append("\tspecial keys: ").append(nl).append(m_specialKeys).append(nl);
		}
		if (null != m_autoDetection) {
			sb.append(m_autoDetection).append(nl);
		}

		if (null != m_configLift) {
			sb.append("\t").append(m_configLift).append(nl);
		}

		if (null != m_ldapDirIds) {
			sb.append("\tLDAP Directory IDs").append(m_ldapDirIds).append(nl);
		}
		
		if (null != m_qrcodeDetection) {
			sb.append(m_qrcodeDetection).append(nl);
		}
	
		return sb.toString();
	}

	public void setFK(FunctionKey fk) {
		// Ids that Keyboard does not report as function keys go to the special keys holder, so
		// each call stores the key in exactly one holder; a null fk throws NullPointerException.
		if (Keyboard.isFunctionKeyId(fk.getId())) {
			m_fkeys.setFK(fk);
		}
		else {
			m_specialKeys.setFK(fk);
		}
	}

	public void removeFK(int keyid) {
		// Uses the same id test as setFK, so removal targets the holder the key was added to.
		if (Keyboard.isFunctionKeyId(keyid)) {
			m_fkeys.removeFK(keyid);
		}
		else {
			m_specialKeys.removeFK(keyid);
		}
	}

	public void addWhiteListEntry(ListEntry le) {
		if (null == m_whiteList)
			m_whiteList = new PhoneList();
		m_whiteList.addListEntry(le);
	}

	public void addBlackListEntry(ListEntry le) {
		if (null == m_blackList)
			m_blackList = new PhoneList();
		m_blackList.addListEntry(le);
	}
	
	public XObjectId getOwnerXId() {
		return new XObjectId(XNetObjectType.ModuleType, m_gid);
	}
	
	public void convertToPoste(XObjectId owner) {
		// A null owner is rejected here with IllegalArgumentException rather than reaching the int
		// overload.
		if (null == owner || !XNetObjectType.ModuleType.equals(owner.getType()))
			throw new IllegalArgumentException("New owner must be a poste: " + owner);
		
		convertToPoste(owner.getId());
	}

	public void convertToPoste(int gid) {
		if (!IdConverter.isModuleGId(gid))
			throw new IllegalArgumentException("New gid is not module: " + gid);
		// Both holders are converted while m_gid still holds the old gid, which is passed as the
		// source; assigning m_gid first would make both calls convert from the new gid to itself.
		m_fkeys.convertToPoste(m_gid, gid);
		m_specialKeys.convertToPoste(m_gid, gid);
		m_gid = gid;
	}
	
	/**
	 * Sorted by label, ignoring case. Profiles whose labels differ only in case are ordered by
	 * id. A null label throws NullPointerException, and a null input gives an empty
	 * set.
	 */
	public static Collection<PhoneProfile> getOrderedPhoneProfiles(Collection<PhoneProfile> phps) {
		Collection<PhoneProfile> orderedPhps = new TreeSet<PhoneProfile>(new Comparator<PhoneProfile>() {
			@Override
			public int compare(PhoneProfile php1, PhoneProfile php2) {
				int c = php1.getLabel().compareToIgnoreCase(php2.getLabel());
				// The id tie-break matters because a TreeSet drops elements that compare as 0:
				// without it "Hall" and "HALL" would collapse into one profile. Two profiles with
				// equal labels and equal ids still keep only the first added.
				return (0 != c) ? c : Integer.compare(php1.getId(), php2.getId());
			}
		});
		if (null != phps)
			orderedPhps.addAll(phps);
		return orderedPhps;
	}

	public ProfileConfigurationType getConfigType() {
		return m_configType;
	}
	
	public void setConfigType(ProfileConfigurationType t) {
		m_configType = t;
	}

	public Collection<Integer> getLdapDirIds() {
		return m_ldapDirIds;
	}
	
	public void setLdapDirId(Collection<Integer> dirIds) {
		// Null and empty both store null, so an empty input and no input look the same to
		// getLdapDirIds and equals; a non-empty collection is kept by reference.
		if (null == dirIds || dirIds.isEmpty()) {
			m_ldapDirIds = null;
		} else {
			m_ldapDirIds = dirIds;
		}
	}

	public PhpDirSelMode getDirSelMode() {
		return m_dirSelMode;
	}

	public void setDirSelMode(PhpDirSelMode m) {
		m_dirSelMode = m;
	}
	
	/**
	 * A null map leaves both lists untouched; otherwise each MultiCall entry whose id is a key of
	 * the map is replaced by that IComm's key.
	 */
	public void handleDirectoryConvertions(Map<Integer, IComm> multicallsConvertionMap) {
		if (null != multicallsConvertionMap) {
			replaceEntryInPhoneList(m_whiteList, multicallsConvertionMap);
			replaceEntryInPhoneList(m_blackList, multicallsConvertionMap);
		}
	}
	
	private void replaceEntryInPhoneList(PhoneList pl, Map<Integer, IComm> multicallsConvertionMap) {
		if (null != pl) {
			Collection<ListEntry> entries = pl.getEntries();
			if (null != entries) {
				Collection<ListEntry> additions = null; 
				// Matches are removed through the iterator and collected, then appended after the
				// loop, since adding during iteration would break the iterator. Replacements
				// therefore end up at the end of the entries collection; MultiCall entries with no
				// mapping, and entries of other types, stay where they are.
				for (Iterator<ListEntry> iter = entries.iterator(); iter.hasNext();) {
					ListEntry le = iter.next();
					if (ListEntry.ListEntryType.MultiCall.equals(le.getType())) {
						IComm replacement = multicallsConvertionMap.get(le.getId());
						if (null != replacement) {
							iter.remove();
							if (null == additions) {
								additions = new ArrayList<ListEntry>();
							}
							additions.add(replacement.getICommKey());
						}
					}
				}
				if (null != additions)
					entries.addAll(additions);
			}
		}
	}

	/**
	 * Appends the call entry of every FunctionCallDirectory key, function keys first and then
	 * special keys, to givenLes. A new ArrayList is made only when givenLes is null and at least
	 * one such key exists, so a null input with no directory keys returns null.
	 */
	public Collection<ListEntry> getDirectoryCalls(Collection<ListEntry> givenLes) {
		Collection<ListEntry> les = givenLes;
		if (null != m_fkeys) {
			les = getDirCalls(m_fkeys.getFKeys(), les);
		}
		if (null != m_specialKeys) {
			les = getDirCalls(m_specialKeys.getFKeys(), les);
		}
		
		return les;
	}

	private Collection<ListEntry> getDirCalls(Collection<FunctionKey> fKeys, Collection<ListEntry> les) {
		Collection<ListEntry> finalLes = les;
		if (null != fKeys) {
			for (FunctionKey fk : fKeys) {
				IKeyFunction ikf = fk.getFunction();
				if (ikf instanceof FunctionCallDirectory) {
					if (null == finalLes) {
						finalLes = new ArrayList<ListEntry>();
					}
					finalLes.add(((FunctionCallDirectory)ikf).getCall());
				}
			}
		}
		return finalLes;
	}
	
	public void convertCallDirectoryFunctions(BaseDirectory bd) {
		// audioGid is built from the mid of the attached module and becomes the id of every call
		// action produced below.
		final int mid = IdConverter.getMIdFromGId(m_gid);
    	final int audioGid = IdConverter.getGlobalId(mid, 0xFF, 3);
		if (null != m_fkeys) {
			convertFKeys(m_fkeys.getFKeys(), bd, audioGid);
		}
		if (null != m_specialKeys) {
			convertFKeys(m_specialKeys.getFKeys(), bd, audioGid);
		}
	}

	// Replaces directory call functions with direct calls; keys that cannot be resolved are removed
	private void convertFKeys(Collection<FunctionKey> fKeys, BaseDirectory bd, final int audioGid) {
		if (null != fKeys) {
			for (Iterator<FunctionKey> iter = fKeys.iterator(); iter.hasNext();) {
				FunctionKey fk = iter.next();
				IKeyFunction ikf = fk.getFunction();
				if (ikf instanceof FunctionCallDirectory) {
					FunctionCall fc = null;
					FunctionCallDirectory fcd = (FunctionCallDirectory)ikf;
					ListEntry le = fcd.getCall();
					// With a null directory or a null entry no FunctionCall is built, so the key
					// is removed below; a null bd thus strips every directory key from both
					// holders.
					if (null != le && null != bd) {
						ListEntry.ListEntryType let = le.getType();
						if (ListEntry.ListEntryType.MultiCall.equals(let)) {
							MultiCall mc = bd.getMultiCall(le.getId());
							if (null != mc) {
								// For a MultiCall entry, the directory's MultiCall call action is
								// given audioGid and the key's repeat interval, then wrapped in a
								// FunctionCall carrying the key's auth-end-call setting.
								AAVCallEx aavc = mc.getCallAction();
								aavc.setId(audioGid);
								aavc.setRepeatInterval(fcd.getRepeatInterval());
								fc = new FunctionCall(mc.getCallAction());
								fc.setAuthEndCall(fcd.getAuthEndCall());
							}
						} else {
							// Other entry types are resolved to an IComm, whose address becomes a
							// single-target call; a missing IComm, or an address for which
							// buildSimpleAAVCallEx returns null, leaves fc null.
							IComm ic = bd.getIComm(le);
							if (null != ic) {
								AAVCallEx aavc = PhoneProfile.buildSimpleAAVCallEx(audioGid, ic.getAddress());
								if (null != aavc) {
									aavc.setRepeatInterval(fcd.getRepeatInterval());
									fc = new FunctionCall(aavc);
									fc.setAuthEndCall(fcd.getAuthEndCall());
								}
							}
						}
					}
					if (null != fc) {
						fk.setFunction(fc);
					} else {
						iter.remove();
					}
				}
			}
		}
	}

	/**
	 * Returns null when StringHelper.checkNotEmpty gives null. The sip: prefix test ignores case:
	 * "SIP:100@host" is kept as is, while "100@host" becomes "sip:100@host". The result calls that
	 * single address with audiogid as its id.
	 */
	public static AAVCallEx buildSimpleAAVCallEx(int audiogid, String sipAddr) {
		AAVCallEx result = null;
		String trimedSipAddr = StringHelper.checkNotEmpty(sipAddr);
		if (null != trimedSipAddr) {
			if (!trimedSipAddr.toLowerCase().startsWith("sip:")) {
				trimedSipAddr = "sip:" + trimedSipAddr;
			}
			Called cal = new Called(trimedSipAddr);
			Collection<Called> cals = new ArrayList<Called>();
			cals.add(cal);
			result = new AAVCallEx(audiogid, cals, 0);
		}
		
		return result;
	}

	/**
	 * Passes the collection through each key of both holders; whether a new collection is made or
	 * remMids is filled is left to FunctionKey.getRemoteMids.
	 */
	public Collection<Integer> getRemoteMids(int mid, Collection<Integer> remMids) {
		Collection<Integer> finalRemMids = remMids;
		if (null != m_fkeys) {
			finalRemMids = getRemoteMids(m_fkeys.getFKeys(), mid, finalRemMids);
		}
		if (null != m_specialKeys) {
			finalRemMids = getRemoteMids(m_specialKeys.getFKeys(), mid, finalRemMids);
		}
		
		return finalRemMids;
	}

	private Collection<Integer> getRemoteMids(Collection<FunctionKey> fkeys, int mid, Collection<Integer> remMids) {
		Collection<Integer> finalRemMids = remMids;
		if (null != fkeys) {
			for (FunctionKey f: fkeys) {
				finalRemMids = f.getRemoteMids(mid, finalRemMids);
			}
		}
		return finalRemMids;
	}
}
