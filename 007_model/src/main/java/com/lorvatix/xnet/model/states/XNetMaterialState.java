/*
 * Material state base that derives its module-related identifiers from the state's global id
 * through IdConverter. The module gid and module id are recomputed from the stored id on each
 * call. setModuleGId rebuilds the stored id by keeping its peripheral and interface parts and
 * swapping in the module part.
 */
package com.lorvatix.xnet.model.states;

import com.lorvatix.xnet.model.IMaterialElement;
import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * Base d'un etat observable.
 * 
 */
public abstract class XNetMaterialState extends XNetStateObject implements
		IMaterialElement {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructeur.
	 * 
	 * @param gid
	 *            identifiant
	 * @param label
	 *            libelle
	 * @param type
	 *            type
	 */
	protected XNetMaterialState(final int gid, final String label,
			final XNetObjectType type) {
		super(gid, label, type);
	}

	@Override
	public int getGId() {
		return super.getId();
	}

	@Override
	public int getModuleGId() {
		return IdConverter.getModuleGIdFromGId(getId());
	}

	@Override
	public void setModuleGId(int gid) {
		final int oldGid = getId();
		final int iid = IdConverter.getIIdFromGId(oldGid);
		final int pid = IdConverter.getPIdFromGId(oldGid);
		// Only the module part of the given gid is read; pid and iid come from the current id.
		final int mid = IdConverter.getMIdFromGId(gid);

		setId(IdConverter.getGlobalId(mid, pid, iid));
	}

	@Override
	public int getModuleId() {
		return IdConverter.getMIdFromGId(getId());
	}
}
