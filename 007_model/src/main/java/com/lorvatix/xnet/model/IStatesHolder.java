package com.lorvatix.xnet.model;

import com.lorvatix.xnet.model.states.XNetStateObject;

/**
 * interface for the classes that can retrieve the current object states (XNetState).
 * 
 *
 */
public interface IStatesHolder
{
	/**
	 * get the state object corresponding to the given id
	 * 
	 * @param xoi to get the state for
	 * @return the state object if exist
	 */
	public XNetStateObject getObjectState(XObjectId xoi);

}
