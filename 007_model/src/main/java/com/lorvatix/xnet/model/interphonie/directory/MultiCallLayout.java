package com.lorvatix.xnet.model.interphonie.directory;

import java.io.Serializable;

/**
 * This class provides the layout of a complexe MultiCall entry.
 * 
 * Note: Not implemented yet.
 * 
 */
public class MultiCallLayout implements Cloneable, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Always true, so MultiCall.setLayout stores null for every layout.
	 */
	public boolean isEmpty() {
		// As MultiCallLayout is not implemented yet, always
		// return true
		return true;
	}

	@Override
	protected MultiCallLayout clone() throws CloneNotSupportedException {
		// There are no fields, so a shallow copy is complete.
		return (MultiCallLayout) super.clone();
	}
}
