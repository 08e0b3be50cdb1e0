package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * Define an action that forces XPlore to load a 'quarantine' audio profile when triggered.
 *
 */
public class AMLoadQuarantineProfile extends XAction {

	private static final long serialVersionUID = 1L;

	private int m_duration = 0;			// duration of application, in seconds.

	/**
	 * Constructor.
	 */
	public AMLoadQuarantineProfile(int gid) {
		// Duration keeps its default of 0, so the quarantine profile applies for ever.
		super(gid);
	}
	
	/**
	 * Constructor.
	 * @param duration	duration of application, in seconds. A value of 0 means: 'for ever'.
	 */
	public AMLoadQuarantineProfile(int gid, int duration) {
		super(gid);
		setDuration(duration);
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

	/**
	 * Placeholder setter; the value is ignored.
	 * @param id
	 */
	public void setDummyId(int id) {}

	/**
	 * @return always 0
	 */
	public int getDummyId() {
		return 0;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (!(obj instanceof AMLoadQuarantineProfile)) {
			return false;
		} else if (!super.equals(obj)) {
			// XAction.equals must agree first; after that, the duration is the only field
			// compared.
			return false;
		} else {
			AMLoadQuarantineProfile other = (AMLoadQuarantineProfile) obj;
			if (other.m_duration != m_duration) {
				return false;
			}
			return true;
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append(this.getClass().getSimpleName() + " (gid=").append(getGId());
		// A duration of 0 means "for ever" and is left out of the text.
		if (0 != m_duration) {
			sb.append(", duration=").append(m_duration).append(" seconds");
		}
		sb.append(")").append(nl);
		return sb.toString();
	}

	@Override
	public final AMLoadQuarantineProfile clone() throws CloneNotSupportedException {
		// The only field added here is an int, so nothing is copied beyond super.clone().
		return (AMLoadQuarantineProfile) super.clone();
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.ModuleType, getId());
	}
}
