package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * Define an action that changes the volume of the radio module.
 */
public class AMRadioSetVolume extends XAction {

	private static final long serialVersionUID = 1L;

	private int  volume = 0;
	
	
	/**
	 * Constructor.
	 * 
	 * @param gid
	 * @param volume
	 */
	public AMRadioSetVolume(int gid, int volume) {
		super(gid);
		// The volume is stored as given, with no range check, through an overridable setter.
		this.setVolume(volume);
	}
	
	
	/**
	 * Getter.
	 * @return the value
	 */
	public int getVolume() {
		return volume;
	}

	/**
	 * Setter.
	 * @param v the value to set
	 */
	public void setVolume(int v) {
		volume = v;
	}

	
	@Override
	public XObjectId getXObjectId() {
		// The object id is of module type and built from getGId(). The volume is not part of it.
		return new XObjectId(XNetObjectType.ModuleType, getGId());
	}
}
