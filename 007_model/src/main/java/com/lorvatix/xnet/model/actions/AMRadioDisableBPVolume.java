package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * Define an action that disable the volume gesture.
 */
public class AMRadioDisableBPVolume extends XAction {

	private static final long serialVersionUID = 1L;
	private boolean  m_disable = false;
	
	
	/**
	 * Constructor.
	 * 
	 * @param gid
	 * @param disable
	 */
	public AMRadioDisableBPVolume(int gid, boolean disable) {
		// The constructor goes through the overridable setter, so a subclass override runs during
		// construction.
		super(gid);
		this.setDisable(disable);
	}
	
	
	/**
	 * Getter.
	 * @return the disable state
	 */
	public boolean getDisable() {
		return m_disable;
	}

	/**
	 * Setter.
	 * @param s the disable state
	 */
	public void setDisable(boolean s) {
		m_disable = s;
	}

	@Override
	public XObjectId getXObjectId() {
		// The object id is of module type and built from getGId(). The disable flag is not part of
		// it.
		return new XObjectId(XNetObjectType.ModuleType, getGId());
	}
}
