/*
 * Holds a collection of recordings together with a total size and an XRemoteMaterialState, and
 * finds a recording by file name through a map that is built on the first lookup. setRecordings
 * drops that map, so a newly set collection gets a new one. The total size is stored as given and
 * is not computed from the recordings.
 */
package com.lorvatix.xnet.model.recordings;

import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XRemoteMaterialState;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * This class contains a list of recordings.
 * It also contains some general information about the list, such as its total size.
 *
 *
 */
public class RecordingInfoList implements XNetConfigObject {

	private long				m_totalFilesSize	= 0;
	private XRemoteMaterialState m_xrs				= null;
	private Collection<Recording>	m_recordings	= null;
	private Map<String,Recording>	m_filename2Recording	= null;

	public long getTotalFilesSize() {
		return m_totalFilesSize;
	}

	public void setTotalFilesSize(long s) {
		m_totalFilesSize = s;
	}

	public Collection<Recording> getRecordings() {
		return m_recordings;
	}

	public void setRecordings(Collection<Recording> r) {
		m_recordings = r;
		// Dropping the index makes the next getRecordingForFilename rebuild it from the new
		// collection.
		m_filename2Recording = null;
	}
	
	public XRemoteMaterialState getXRemoteMaterialState() {
		return m_xrs;
	}
	
	public void setXRemoteMaterialState(XRemoteMaterialState x) {
		m_xrs = x;
	}

	public boolean isEmpty() {
		return	null == m_recordings || m_recordings.isEmpty();
	}

	public int getNbRecordings() {
		return null != m_recordings ? m_recordings.size() : 0;
	}

	public Recording getRecordingForFilename(String fn) {

		Recording	rec = null;

		// With no recordings the method returns null and builds no index.
		if(null != m_recordings && !m_recordings.isEmpty()) {
			// Index built lazily on first lookup
			if(null == m_filename2Recording) {
				m_filename2Recording = new HashMap<>();
				for(Recording aRec : m_recordings) {
					// If two recordings share a file name, the one met later in iteration replaces
					// the earlier one, so only the later one can be found.
					m_filename2Recording.put(aRec.getFileName(), aRec);
				}
			}
			rec = m_filename2Recording.get(fn);
		}

		return	rec;
	}

	//
	//	XNetConfigObject methods
	//
	@Override
	public boolean isEqual(Object o, Collection<XNetObjectType> mismatched) {
		return false;
	}

	@Override
	public XNetObjectType[] getCorrespondingObjectTypes() {
		return null;
	}


}
