package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.TypeBdgRefuse;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;

import java.util.Collection;

/**
 * Refused badge event. The last reader, tempo, network fields and refused profiles are filled by
 * setters and shown by toString, but none of them take part in equality or matching.
 */
public class ERBdgRefused extends XEvent {

	private static final long serialVersionUID = 1L;

	private TypeBdgRefuse m_TypeBdgRefuse = null;
	private String m_bdgNum = null;
	private boolean m_isSim = false;
	// Used by for dedicated badge reader, ZADF reply
	private int m_lastBadgeReaderGid = 0;
	// Used by Axb level N ZalX
	private int m_axbBadgeTempo = 0;
	// Network badge information
	private String m_networkId = null;
	private String m_issuerId = null;
	private String m_endDate = null;	
    private Collection<RefusedProfile> m_refusedProfiles = null;
    /**
     * False by default, so matching uses the id only; when true, the refusal type must also be
     * equal.
     */
    private boolean m_fullMatch = false;
	/**
	 * @param gId
	 */
	public ERBdgRefused(int gId) {
		super(gId);
	}
	/**
	 * @param gId
	 * @param refused
	 * @param bdgNum
	 * @param isSim
	 */
	public ERBdgRefused(int gId, TypeBdgRefuse refused, String bdgNum, boolean isSim) {
		super(gId);
		m_bdgNum = bdgNum;
		m_isSim = isSim;
		m_TypeBdgRefuse = refused;
	}
	/**
	 * Event badge not allowed, warning full match with last event
	 * @param gId gid of reader
	 * @param refused a badge reader refused reason
	 * @param bdgNum badge number
	 * @param isSim is a simulated badge or not
	 * @param fullMatch the way of matching event
	 */
	public ERBdgRefused(int gId, TypeBdgRefuse refused, String bdgNum, boolean isSim, boolean fullMatch) {
		super(gId);
		m_bdgNum = bdgNum;
		m_isSim = isSim;
		m_TypeBdgRefuse = refused;
		m_fullMatch = fullMatch;
	}
	
	/**
	 * @param gId
	 * @param refused
	 * @param bdgNum
	 * @param isSim
	 * @param netId
	 * @param issuerId
	 * @param endDate
	 */
	public ERBdgRefused(int gId, TypeBdgRefuse refused, String bdgNum, boolean isSim, String netId, String issuerId, String endDate) {
		super(gId);
		m_bdgNum = bdgNum;
		m_isSim = isSim;
		m_TypeBdgRefuse = refused;
		m_networkId = netId;
		m_issuerId = issuerId;
		m_endDate = endDate;
	}

	/**
	 * @return the networkId
	 */
	public String getNetworkId() {
		return m_networkId;
	}

	/**
	 * @param n the network id to set
	 */
	public void setNetworkId(String n) {
		m_networkId = n;
	}

	/**
	 * @return the issuer Id
	 */
	public String getIssuerId() {
		return m_issuerId;
	}

	/**
	 * @param i the issuer id to set
	 */
	public void setIssuerId(String i) {
		m_issuerId = i;
	}

	/**
	 * @return the end date
	 */
	public String getEndDate() {
		return m_endDate;
	}

	/**
	 * @param d the date to set
	 */
	public void setEndDate(String d) {
		m_endDate = d;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof ERBdgRefused)) {
			return false;
		}
		// Only the base class comparison decides; refusal type, badge number and simulation flag
		// are not compared.
		return super.equals(obj);
	}
    
	@Override
	public boolean equalsDefinition(XEvent e) {
		if (e == this) {
			return true;
		}
		if (!(e instanceof ERBdgRefused)) {
			return false;
		}
		return super.equalsDefinition(e);
	}

	public String getBdgNum() {
		return m_bdgNum;
	}
	public void setBdgNum(String bdgNum) {
		m_bdgNum = bdgNum;
	}
	public boolean isSim() {
		return m_isSim;
	}
	public TypeBdgRefuse getTypeBdgRefuse(){
		return m_TypeBdgRefuse;
	}
	
    public Collection<RefusedProfile> getRefusedProfiles(){
        return m_refusedProfiles;
    }
    
    public void setRefusedProfiles(Collection<RefusedProfile> rps){
        m_refusedProfiles = rps;
    }
	
	@Override
	public boolean match(XEventReport r) {
		boolean match = false;
		if(null == r)
			return match;
		
		XEvent e = r.getEvent();
		if (e instanceof ERBdgRefused){
			ERBdgRefused rep = (ERBdgRefused) e;
			if(getId() == rep.getId()){
				//If no flags set, the match is ok
				if(!m_fullMatch)
					return true;
				// This event's refusal type is the receiver of equals, so it must be non null
				// whenever full match is on.
				match = matchTypeBadgeRefused(getTypeBdgRefuse(), rep.m_TypeBdgRefuse); 
			}
		}
		return match;
	}
	
	private static boolean matchTypeBadgeRefused(TypeBdgRefuse chg, TypeBdgRefuse pTypeBadgeRefused){
		return ((chg.equals(pTypeBadgeRefused)));
	}

	@Override
	public ERBdgRefused clone() throws CloneNotSupportedException {
		return (ERBdgRefused) super.clone();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("ERBdgRefused event:").append(nl);
		sb.append("	GId = " + IdConverter.getElementGIdAsString(getId())).append(nl); //$NON-NLS-1$
		sb.append("	Badge Number: "+m_bdgNum).append(nl); //$NON-NLS-1$
		sb.append("	TypeBdgRefused: "+m_TypeBdgRefuse).append(nl); //$NON-NLS-1$
		sb.append("	Simulated: "+m_isSim).append(nl);
		sb.append("	Secured: "+isSecured()).append(nl); //$NON-NLS-1$
		
		// Zadf or Zadb information
		if (m_lastBadgeReaderGid != 0) {
			sb.append("\tLast valid badgeage reader=").append(m_lastBadgeReaderGid).append(nl);
		}
		
		// Zalb or ZAlX information
		if (m_axbBadgeTempo != 0) {
			if (TypeBdgRefuse.TypeBdgRefuseAP.equals(m_TypeBdgRefuse)) {
				sb.append("\tZAPB: Dernier badgeage autorisé il y a "). //$NON-NLS-1$
				append(m_axbBadgeTempo).append(" secondes.").append(nl); //$NON-NLS-1$
			}
			else if (TypeBdgRefuse.TypeBdgRefuseAT.equals(m_TypeBdgRefuse)) {
				sb.append("\tZATB: Reste "). //$NON-NLS-1$
				append(m_axbBadgeTempo).append(" secondes de blocages.").append(nl); //$NON-NLS-1$
			}
		}
		
		// Network badge information
		if (null != m_networkId) {
			sb.append("\tVelora network Id: ").append(m_networkId).append(nl); //$NON-NLS-1$
		}
		if (null != m_issuerId) {
			sb.append("\tVelora issuer Id: ").append(m_issuerId).append(nl); //$NON-NLS-1$
		}
		if (null != m_endDate) {
			sb.append("\tVelora end date: ").append(m_endDate).append(nl); //$NON-NLS-1$
		}
		// Each profile is printed through its own toString, one per line.
		if(null != m_refusedProfiles){
		    sb.append("Refused profiles:").append(nl);
		    for (RefusedProfile rp: m_refusedProfiles) {
		        sb.append(rp).append(nl);
		    }
		}
		return sb.toString();
	}

	@Override
	public boolean match(XNetStateObject s) {
		return false;
	}

	@Override
	public boolean fitForType(XNetObjectType t) {
		return EventsHelper.badgeEventFitForType(t);
	}

	public int getLastBadgeReaderGid() {
		return m_lastBadgeReaderGid;
	}

	public void setLastBadgeReaderGid(int badgeReaderGid) {
		this.m_lastBadgeReaderGid = badgeReaderGid;
	}

	public int getAxbBadgeTempo() {
		return m_axbBadgeTempo;
	}

	public void setAxbBadgeTempo(int badgeTempo) {
		this.m_axbBadgeTempo = badgeTempo;
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.InterfaceType, getId());
	}

}
