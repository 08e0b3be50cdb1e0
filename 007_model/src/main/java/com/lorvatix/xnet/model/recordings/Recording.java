/*
 * Describes one recording: its type, whether it is a directory, its audio and video flags, file
 * name, source and destination endpoints, size and date. Each flag can be read and written as a
 * boolean or as an int where 1 means true, and the date can also be read and written as whole
 * seconds. The full constructor passes every value through the setters, so the same conversions
 * and date copying apply there.
 */
package com.lorvatix.xnet.model.recordings;

import java.util.Date;

/**
 * This class represents a recording.
 * 
 *
 */
public class Recording {

	/**
	 * The different types of recordings.
	 */
	public enum RecordingType {
		RT_STD,
		RT_PAGING,
		RT_MAYLIS
		;
	}


	private	RecordingType	m_type			= RecordingType.RT_STD;
	/**
	 * A new Recording counts as a directory until setIsDirectory or setIsDirectoryAsInt changes
	 * it.
	 */
	private boolean			m_isDirectory	= true;
	private boolean			m_gotaudio		= false;
	private boolean			m_gotVideoSrc	= false;
	private boolean			m_gotVideoDst	= false;
	private String			m_fileName		= null;
	private String			m_srcep			= null;
	private String			m_dstep			= null;
	private int				m_size			= 0;
	private Date			m_date			= null;


	public Recording() {
	}

	public Recording(RecordingType t, boolean isDir, boolean gotAudio,
			boolean gotVSrc, boolean gotVDest, String filename, String srcEp,
			String dstEp, int size, Date d) {

		setType(t);
		setIsDirectory(isDir);
		setGotAudio(gotAudio);
		setGotVideoSrc(gotVSrc);
		setGotVideoDst(gotVDest);
		setFileName(filename);
		setSrcEp(srcEp);
		setDstEp(dstEp);
		setSize(size);
		setDate(d);
	}

	public RecordingType getType() {
		return m_type;
	}
	public void setType(RecordingType t) {
		m_type = t;
	}

	public boolean getIsDirectory() {
		return m_isDirectory;
	}
	public void setIsDirectory(boolean b) {
		m_isDirectory = b;
	}

	public int getIsDirectoryAsInt() {
		return	m_isDirectory ? 1 : 0;
	}
	public void setIsDirectoryAsInt(int b) {
		// Any non-zero value means true, so 2 or -1 both set the flag; the other AsInt setters
		// follow the same rule.
		m_isDirectory = b != 0;
	}


	public boolean getGotAudio() {
		return m_gotaudio;
	}
	public void setGotAudio(boolean b) {
		m_gotaudio = b;
	}

	public int getGotAudioAsInt() {
		return	m_gotaudio ? 1 : 0;
	}
	public void setGotAudioAsInt(int b) {
		m_gotaudio = b != 0;
	}
	
	public boolean getGotVideoSrc() {
		return m_gotVideoSrc;
	}
	public void setGotVideoSrc(boolean b) {
		m_gotVideoSrc = b;
	}

	public int getGotVideoSrcAsInt() {
		return	m_gotVideoSrc ? 1 : 0;
	}
	public void setGotVideoSrcAsInt(int b) {
		m_gotVideoSrc = b != 0;
	}
	
	public boolean getGotVideoDst() {
		return m_gotVideoDst;
	}
	public void setGotVideoDst(boolean b) {
		m_gotVideoDst = b;
	}

	public int getGotVideoDstAsInt() {
		return	m_gotVideoDst ? 1 : 0;
	}
	public void setGotVideoDstAsInt(int b) {
		m_gotVideoDst = b != 0;
	}
	
	public String getFileName() {
		return m_fileName;
	}
	public void setFileName(String f) {
		m_fileName = f;
	}

	public String getSrcEp() {
		return m_srcep;
	}

	public void setSrcEp(String s) {
		m_srcep = s;
	}

	public String getDstEp() {
		return m_dstep;
	}

	public void setDstEp(String d) {
		m_dstep = d;
	}

	public int getSize() {
		return m_size;
	}
	public void setSize(int s) {
		m_size = s;
	}

	public Date getDate() {
		// Returns a new Date so callers cannot change the stored one, and setDate copies its input
		// for the same reason.
		return null != m_date ? new Date(m_date.getTime()) : null;
	}
	public void setDate(Date d) {
		m_date = null != d ? new Date(d.getTime()) : null;
	}

	public long getDateAsLong() {
		// Converts milliseconds to whole seconds and drops the remainder, so 1500 ms gives 1; with
		// no date it gives 0.
		return	null != m_date ? m_date.getTime() / 1000L : 0;
	}
	public void setDateAsLong(long d)  {
		// Zero or a negative value leaves the current date unchanged. Passing back the 0 that
		// getDateAsLong returns for a missing date therefore clears nothing.
		if(0L != d && d > 0L) {
			m_date = new Date(d * 1000L);
		}
	}

}
