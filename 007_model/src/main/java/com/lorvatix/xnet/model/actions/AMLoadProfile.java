package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * Define an action that forces XPlore to load an audio profile when triggered.
 *
 */
public class AMLoadProfile extends XAction {

	private static final long serialVersionUID = 1L;

	/**
	 * 43200 seconds is 12 hours times 3600. The setters here do not check durations against this
	 * bound.
	 */
	public static final int DURATION_MAX = 43200;		// (max value for m_duration) 1/2 day in seconds.

	private int m_profileId = 0;
	private int m_duration = 0;			// duration of application, in seconds.

	/**
	 * Constructor.
	 * @param profileId	audio profile to apply
	 */
	public AMLoadProfile(int gid, int profileId) {
		super(gid);
		// Duration keeps its default of 0, which means the profile applies for ever.
		setProfileId(profileId);
	}
	
	/**
	 * Constructor.
	 * @param profileId	audio profile to apply
	 * @param duration	duration of application, in seconds. A value of 0 means: 'for ever'.
	 */
	public AMLoadProfile(int gid, int profileId, int duration) {
		super(gid);
		setProfileId(profileId);
		setDuration(duration);
	}

	/**
	 * Set the id of the profile to apply.
	 * @param pid
	 */
	public void setProfileId(int pid) {
		m_profileId = pid;
	}

	/**
	 * @return profile id
	 */
	public int getProfileId() {
		return m_profileId;
	}

	/**
	 * @return duration in seconds while the profile must be applied
	 */
	public int getDuration() {
		return m_duration;
	}

	/**
	 * Set the duration in seconds while the profile must be applied.
	 * @param d
	 */
	public void setDuration(int d) {
		m_duration = d;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (!(obj instanceof AMLoadProfile)) {
			return false;
		} else if (!super.equals(obj)) {
			return false;
		} else {
			AMLoadProfile other = (AMLoadProfile) obj;
			if (other.m_profileId != m_profileId) {
				return false;
			} else if (other.m_duration != m_duration) {
				return false;
			}
			return true;
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append(this.getClass().getSimpleName() + " (gid=").append(getGId()).append(",profile id=").append(m_profileId);
		// A duration of 0 is left out of the text, so "for ever" profiles print only gid and
		// profile id.
		if (0 != m_duration) {
			sb.append(", duration=").append(m_duration).append(" seconds");
		}
		sb.append(")").append(nl);
		return sb.toString();
	}

	@Override
	public final AMLoadProfile clone() throws CloneNotSupportedException {
		// All fields added here are ints, so nothing is copied beyond super.clone().
		return (AMLoadProfile) super.clone();
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.ModuleType, getId());
	}
}
