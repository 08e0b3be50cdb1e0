package com.lorvatix.xnet.model.material.maylis.sip.groupcall;

import java.io.Serializable;

/**
 * Group call selection interface.
 */
public interface IMaylisGroupCallSelection extends Cloneable, Serializable {

	/**
	 * @return clone of this.
	 * @throws CloneNotSupportedException
	 */
	IMaylisGroupCallSelection clone() throws CloneNotSupportedException;
}
