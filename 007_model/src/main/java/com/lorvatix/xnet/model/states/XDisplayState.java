/*
 * Material state for a display interface; it adds no fields and fixes the object type passed to
 * the superclass.
 */
package com.lorvatix.xnet.model.states;

import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * Keeps the state for DisplayInterfaces
 */
public class XDisplayState extends XNetMaterialState {

	private static final long serialVersionUID = 1L;

	public XDisplayState(int gid, String label) {
		super(gid, label, XNetObjectType.DisplayInterfaceType);
	}
	
}
