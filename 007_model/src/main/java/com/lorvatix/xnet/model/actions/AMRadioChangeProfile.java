package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * Define an action that changes the profile id of the radio module.
 */
public class AMRadioChangeProfile extends XAction {

	private static final long serialVersionUID = 1L;

	private int  profileId = 0;
	
	
	/**
	 * Constructor.
	 * 
	 * @param profileId the profile Id.
	 */
	public AMRadioChangeProfile(int gid, int profileId) {
		// The constructor calls a public, overridable setter. A subclass override would run before
		// the subclass's own fields are initialised.
		super(gid);
		this.setProfileId(profileId);
	}
	
	/**
	 * Access to the profile ID.
	 * @return the profile ID
	 */
	public int getProfileId() {
		return profileId;
	}

	/**
	 * Setter profile ID.
	 * 
	 * @param v	the profile ID
	 */
	public void setProfileId(int v) {
		this.profileId = v;
	}

	
	@Override
	public XObjectId getXObjectId() {
		// Unlike AMForce, the object id is built from getGId(). No equals override exists here, so
		// profileId is not compared by this class.
		return new XObjectId(XNetObjectType.ModuleType, getGId());
	}
}
