/*
 * Pairs a FilesType with the GeneralFileInfo of one file. toString reads the file name from that
 * info, so it requires a non-null GeneralFileInfo.
 */
package com.lorvatix.xnet.model.resources;

import com.lorvatix.xnet.model.GeneralFileInfo;

/** This class bridges a file and its type.
 *
 *
 */
public final class ResourceInfo {

	private ResourceContainer.FilesType		m_type	= null;
	private GeneralFileInfo	m_gfi	= null;

	public ResourceInfo(ResourceContainer.FilesType t, GeneralFileInfo gfi) {
		setType(t);
		setGeneralFileInfo(gfi);	
	}

	public ResourceContainer.FilesType getType() {
		return m_type;
	}

	public void setType(ResourceContainer.FilesType t) {
		m_type = t;
	}

	public GeneralFileInfo getGeneralFileInfo() {
		return	m_gfi;
	}

	public void setGeneralFileInfo(GeneralFileInfo f) {
		m_gfi = f;
	}

	@Override
	public String toString() {
		return	String.format("ResourceInfo(type=%s, file=%s", m_type, m_gfi.getFileName());
	}
}
