/*
 * Carries a request to create a resource file from bytes: the initial file name, the data and the
 * policy for a file that already exists. It also holds the outcome, a final name and a status,
 * both null until set. The byte array is cloned when stored and when returned, so changes to the
 * caller's array or to a returned array never reach the stored data.
 */
package com.lorvatix.xnet.model.resources;

/**
 * This class is used to create a new resource from existing data.
 *
 */
public final class ResourceFileCreation {

	public enum FileAlreadyExistsPolicy {
		FAE_FAILURE,
		FAE_REPLACE,
		FAE_FIND_ALTENATE_NAME;
	}

	public enum ResourceFileCreationStatus {
		RFC_SUCCESS,
		RFC_FAILURE_FILEEXISTS,
		RFC_FAILURE_CREATIONFAILURE,
		RFC_FAILURE_SAVEFAILURE;
	};

	private String							m_initialFileName		= null;
	/**
	 * Unless changed, an existing file makes the creation fail rather than being replaced or given
	 * another name.
	 */
	private FileAlreadyExistsPolicy			m_faePolicy				= FileAlreadyExistsPolicy.FAE_FAILURE;
	private byte[]							m_data					= null;
	private String							m_finalName				= null;
	private ResourceFileCreationStatus		m_status				= null;

	public ResourceFileCreation(String filename, byte[] data) {
		setInitialFileName(filename);
		setData(data);
	}

	public String getInitialFileName() {
		return m_initialFileName;
	}

	public void setInitialFileName(String f) {
		m_initialFileName = f;
	}

	public String getFinalName() {
		return m_finalName;
	}
	public void setFinalName(String f) {
		m_finalName	= f;
	}

	public ResourceFileCreationStatus getStatus() {
		return m_status;
	}
	public void setStatus(ResourceFileCreationStatus s) {
		m_status = s;
	}

	public void setData(byte[] d) {
		m_data = null != d ? d.clone() : null;
	}
	public byte[] getData() {
		return	null != m_data ? m_data.clone() : null;
	}

	public void setFileExistsPolicy(FileAlreadyExistsPolicy p) {
		m_faePolicy	= p;
	}
	public FileAlreadyExistsPolicy getFileExistsPolicy() {
		return m_faePolicy;
	}

}
