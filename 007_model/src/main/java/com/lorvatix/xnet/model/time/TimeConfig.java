/*
 * Holds the clock settings of one configuration: a time zone name, an optional NTP setup and a
 * date-time value. Dates pass through TimeHelper.getDefensiveCopy on the way in and out, so
 * callers never hold the stored Date. equals and isEqual compare the base fields, the NTP setup
 * and, when NTP is set, the time zone; the date takes no part.
 */
package com.lorvatix.xnet.model.time;

import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.XNetObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;
import java.util.Date;

public class TimeConfig extends XNetObject implements XNetConfigObject {

	private static final long serialVersionUID = 1L;
	
	//#region Attributes
	private String 	m_TZ = null;
	private NTPConfig m_ntpConfig = null;
	
	//ATTENTION c'est un DateTime
	private Date m_date = new Date(); 
	//endregion
	
	public TimeConfig() {
		super(0);
	}
	
	//#region Getters
	public Date getDate() {
		// Returns a copy, so changing the result leaves the stored value unchanged; a null date
		// stays null.
		return TimeHelper.getDefensiveCopy(m_date);
	}
	
	public String getTZ () {
		return m_TZ;
	}
	
	//#region 'Setters'
	public void setDate(Date date) {
		m_date = TimeHelper.getDefensiveCopy(date);
	} 	
	
	/**
	 * Stores the value exactly as setDate does; both replace the full date-time.
	 */
	public void setTime(Date date) {
		m_date = TimeHelper.getDefensiveCopy(date);
	} 
	
	//blank values are stored as null
	public void setTZ(String tz) {
		m_TZ = tz;
		// For example, "   " trims to length 0 and is stored as null, while " UTC " is kept
		// untrimmed.
		if ((null != m_TZ) && (0 == m_TZ.trim().length())) {
			m_TZ = null;
		}
	}
	//endregion

	//#region NTP configuration
	public NTPConfig getNTPConfig() { return m_ntpConfig; }
	public void setNTPConfig(NTPConfig config) {
		m_ntpConfig = config;
	}	
	//endregion
	
	//#region Overriden methods
	@Override
	public boolean equals(Object obj) {
		if (obj == this) 
			return true;
		
		if (!(obj instanceof TimeConfig))
			return false;
		
		// The base class check runs before the field checks.
		if (!super.equals(obj)) {
			return false;
		}
		
		TimeConfig other = (TimeConfig) obj;
		
		if (!EqualHelp.areEquals(m_ntpConfig, other.m_ntpConfig)) {
			return false;
		}
		
		if (null != m_ntpConfig) {
			//timezone only compared if NTP config had been set
			if (!EqualHelp.areEquals(m_TZ, other.m_TZ)) {
				return false;
			}
		}		
		
		return true;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("TimeConfig : ").append(nl);
		sb.append("\tTZ = ").append(m_TZ).append(nl);
		if (m_date != null) {
			sb.append("Date = ").append(m_date).append(nl);	
		}
		if (m_ntpConfig != null) {
			sb.append(m_ntpConfig).append(nl);	
		}		
		
		return sb.toString();
	}
	//endregion

	@Override
	public boolean isEqual(Object obj, Collection<XNetObjectType> mismatched ) {
		// On a mismatch only the TimeConfig type is added to the collection.
		boolean equals = equals(obj);
		if (!equals) {
			//we suppose mismatched is not null
			mismatched.add(XNetObjectType.TimeConfig);
		}
		
		return equals;
	}
	
	public static XObjectId getMainTimeConfigXId() {
		// The main time configuration is the one with id 0.
		return new XObjectId(XNetObjectType.TimeConfig, 0);
	}
	
	@Override
	public XNetObjectType[] getCorrespondingObjectTypes() {
		// A copy is returned so callers cannot change the shared static array.
		return s_types.clone();
	}
	
	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.TimeConfig, getId());
	}
	
	/**
	 * The array is set at class initialization, so it is ready before any instance method runs.
	 */
	private static final XNetObjectType[]	s_types = new XNetObjectType[]{XNetObjectType.TimeConfig};
}
