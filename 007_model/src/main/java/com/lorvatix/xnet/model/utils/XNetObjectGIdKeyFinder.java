/*
 * Keys each XNetObject by its getId value for an IndexedContainer; a null object throws
 * NullPointerException.
 */
package com.lorvatix.xnet.model.utils;

import com.lorvatix.xnet.model.XNetObject;

public class XNetObjectGIdKeyFinder<V extends XNetObject> implements KeyFinder<Integer, XNetObject> {

	@Override	
	public Integer getKey(XNetObject xo) {		
		return xo.getId();
	}

}
