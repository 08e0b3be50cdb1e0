package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * Define an action that enables or disables the radio module.
 */
public class AMRadioEnable extends XAction {

	private static final long serialVersionUID = 1L;
	private boolean  m_enabled = false;
	
	
	/**
	 * Constructor.
	 * 
	 * @param gid
	 * @param enabled
	 */
	public AMRadioEnable(int gid, boolean enabled) {
		// The constructor goes through the overridable setter, so a subclass override runs during
		// construction.
		super(gid);
		this.setEnabled(enabled);
	}
	
	
	/**
	 * Getter.
	 * @return the enabled state
	 */
	public boolean getEnabled() {
		return m_enabled;
	}

	/**
	 * Setter.
	 * @param s the enabled state
	 */
	public void setEnabled(boolean s) {
		m_enabled = s;
	}

	@Override
	public XObjectId getXObjectId() {
		// The object id is of module type and built from getGId(). The enabled flag is not part of
		// it.
		return new XObjectId(XNetObjectType.ModuleType, getGId());
	}
}
