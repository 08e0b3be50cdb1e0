package com.lorvatix.xnet.model.serverUG;

import java.util.Collection;

/**
 * Elements (Readers, Inputs, Outputs, ...) can belong to zero, one or more UGs (access rights). <br>
 * This interface defines methods that allows an element to hold/manage its UGs. <br>
 */
public interface IServerUGHolder {

	/**
	 * Add a UG ID to current list of the element
	 * 
	 * @param ugId
	 *            The UG ID to add to the list of the element
	 */
	void addServerUGId(int ugId);

	/**
	 * Remove a UG ID from current list of the element
	 * 
	 * @param ugId
	 *            The UG ID to remove to the list of the element
	 */
	void removeServerUGId(int ugId);

	/**
	 * Define the whole list of UG IDs of the element<br>
	 * This method erase current UG list
	 * 
	 * @param ugids
	 *            The UGs ID list to set to the element
	 */
	void setServerUGIds(Collection<Integer> ugids);

	/**
	 * Get the current UG IDs of the element
	 * 
	 * @return All UGs ID the element belongs to
	 */
	Collection<Integer> getServerUGIds();

	/**
	 * check if the element currently holds one or more UGs ID
	 * 
	 * @return true if the element currently belongs to one or more UGs, false otherwise.
	 */
	boolean gotServerUGIds();
}
