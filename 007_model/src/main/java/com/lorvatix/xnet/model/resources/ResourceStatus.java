package com.lorvatix.xnet.model.resources;

import java.util.HashMap;
import java.util.Map;

/**
 * This class represents the status of the files of a server compared to another.
 *
 */
public final class ResourceStatus {
	
	
	public enum ResourceStatusType	{
		RS_SYNC,	// This file may come from the server, from a remote device
					// or from both. The signatures are identical
		RS_LOCAL_ONLY,	// The file comes only from the server
		RS_LOCAL_NOTFOUND,	// The file didn't exist on server, but the object is used by the remote device
		RS_LOCAL_NOTFOUND_BUT_ON_TARGET,// The file didn't exist on server, but the object is also present on target remote device
		RS_REMOTE_ONLY,	// The file comes only another remote device
		RS_MISMATCH;	// The file comes from both the server and the remote device(s),
						// but the signatures don't match

	}

	private Map<ResourceInfo, ResourceStatusType>	m_comparisons	= null;
	

	/**
	 * One status per ResourceInfo. Adding the same instance again replaces its earlier status.
	 */
	public void addComparison(ResourceStatusType type, ResourceInfo ri) {
		if(null == m_comparisons) {
			m_comparisons = new HashMap<>();
		}
		m_comparisons.put(ri, type);
	}

	public Map<ResourceInfo, ResourceStatusType> getComparisons() {
		return m_comparisons;
	}
	
	/**
	 * Tells whether any compared file is not in sync.
	 * @return True if a difference between local and remote file has been detected
	 */
	public boolean gotDifferences() {
		
		// The whole point is to look for the first difference and return true
		if(null != m_comparisons) {
			// Any status other than RS_SYNC counts, RS_LOCAL_ONLY included. No comparisons at all
			// gives false.
			for(ResourceStatusType st : m_comparisons.values()) {
				if(!ResourceStatusType.RS_SYNC.equals(st)) {
					return true;
				}
			}
		}
		return	false;
	}
}
