package com.lorvatix.xnet.model.states;

import com.lorvatix.xnet.model.enums.StateError;

/**
 * Interface for XNet states.
 *
 */
public interface IXNetState {

	/**
	 * Get global id.
	 * @return gid
	 */
	public int getGId();
	
	/**
	 * Get label.
	 * @return label
	 */
	public int getLabel();
	
	/**
	 * Get error value.
	 * @return error
	 */
	public StateError getError();
}
