package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;

import java.util.Objects;

/**
 * AM to trigger yokis scenario
 *
 */
public class AMYokisScenario extends XAction {
	private static final long serialVersionUID = 1l;
	/** scenario id */
	private String m_scenarioUUID = null;
	
	/** class constructor
	 * @param bpGid	bp global identifier
	 */
	public AMYokisScenario(int bpGid) {
		super(bpGid);
	}

	/** class constructor
	 * @param bpGid Bp Global identifier
	 * @param scId scenario identifier
	 */
	public AMYokisScenario(int bpGid, String scId) {
		super(bpGid);
		setScenarioUUID(scId);
	}
	
	/** getter
	 * @return the scenario identifier
	 */
	public String getScenarioUUID() {
		return m_scenarioUUID;
	}
	
	/** setter 
	 * @param u scenario id
	 */
	public void setScenarioUUID(String u) {
		m_scenarioUUID = u;
	}

	@Override
	public String toString() {
		String nl = System.getProperty("line.separator");
		// Ends with the platform line separator, like the other action dumps.
		return String.format("%s (gid: %d, uuid: %s)%s", AMYokisScenario.class.getSimpleName(), getId(), m_scenarioUUID, nl);
	}
	
	@Override
	public AMYokisScenario clone() throws CloneNotSupportedException {
		// The scenario string is shared with the copy, which is enough because strings are
		// immutable.
		return (AMYokisScenario) super.clone();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof AMYokisScenario))
			return false;
		AMYokisScenario other = (AMYokisScenario) obj;
		if (other.getId() != getId())
			return false;
		// A null scenario on both sides counts as equal.
		if (!Objects.equals(m_scenarioUUID, other.m_scenarioUUID))
			return false;
		return true;
	}

	@Override
	public XObjectId getXObjectId() {
		// Addressed to the module named by the bp global identifier.
		return XObjectId.getModuleXObjectId(getGId());
	}
}
