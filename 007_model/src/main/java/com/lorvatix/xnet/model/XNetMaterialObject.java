/*
 * Base for hardware objects whose id is a gid. The module gid and the module id are read from that
 * gid through IdConverter, and setting either one rewrites the module part of the gid in place.
 */
package com.lorvatix.xnet.model;

import java.io.Serializable;

//base pour les data xnet objects
public abstract class XNetMaterialObject extends XNetObject implements IMaterialElement, Serializable {
	private static final long serialVersionUID = 1L;

	public XNetMaterialObject(int gid) {
		super(gid);
	}

	@Override
	public int getGId() {
		return getId();
	}

	@Override
	public int getModuleGId() {
		return IdConverter.getModuleGIdFromGId(getId());
	}

	@Override
	public void setModuleGId(int gid) {
		// Only the module id is taken from the given gid and put into this gid; the other parts of
		// this gid are kept.
		int newGid = IdConverter.changeMIdInGId(getId(), IdConverter.getMIdFromGId(gid));
		setId(newGid);
	}

	@Override
	public int getModuleId() {
		return IdConverter.getMIdFromGId(getId());
	}

	public void setModuleId(int mid) {
		int newGid = IdConverter.changeMIdInGId(getId(), mid);
		setId(newGid);
	}

	public void changeModuleGid(int oldGid, int newModGid) {
		// Does nothing unless the current module gid equals oldGid.
		if (getModuleGId() == oldGid) {
			setModuleGId(newModGid);
		}
	}
}
