package com.lorvatix.xnet.model.access.accessUG;

import java.util.Collection;

/**
 * Abstraction to handle a XNetObject which can possess one or more Access UG's.
 */
public interface IAccessUGHolder {

	/**
	 * Adds a new AccessUG id to the internal storage		
	 * @param accessUGId The access UG id.
	 */
	void addAccessUGId(int accessUGId);
	
	/**
	 * Removes the specified Access UG id from the internal storage.
	 * @param accessUGId The access UG id.
	 */
	void removeAccessUGId(int accessUGId);
	
	/**
	 * Sets the specified Access UG ids.	
	 * @param ugids The new Access UG ids.
	 */
	void setAccessUGIds(Collection<Integer> ugids);	

	/**
	 * Returns the current Access UG ids.	
	 * @return The current Access UG ids (A defensive collection of Access UG ids
	 * if at least one exists; null otherwise).
	 */
	Collection<Integer> getAccessUGIds();
		
	/**
	 * Indicates if there is at least one associated Access UG.
	 * @return True if at least one associated Access UG exists; false otherwise.
	 */
	boolean gotAccessUGIds();
}
