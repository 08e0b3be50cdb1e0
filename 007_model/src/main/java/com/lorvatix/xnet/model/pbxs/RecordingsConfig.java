/*
 * Holds the recording settings of a pbx as a mutable bean with one getter and setter per field:
 * format, disk size cap, days to keep, maximum number of recordings, media recorder and video
 * provider addresses, and video recording time limit. The setters store values unchecked, so the
 * MIN and MAX constants are not applied here. buildDefault starts from the field initial values
 * and overrides three of them with the class constants. equals compares every field, and hashCode
 * returns a constant.
 */
package com.lorvatix.xnet.model.pbxs;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;

public class RecordingsConfig implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;
	public static final int DEFAULT_MAX_DISK_SIZE = 10;
	public static final int DEFAULT_MAX_DAYS_KEPT = 1;
	public static final int RECORDINGS_NUMBER_MIN = 1;
	/**
	 * 1<<30 is 1073741824, the largest power of two an int can hold.
	 */
	public static final int RECORDINGS_NUMBER_MAX = 1<<30;
	public static final int RECORDINGS_NUMBER_DEFAULT = 1000;

	public static final int RECORDINGS_MAX_TIME_MIN = 0;
	public static final int RECORDINGS_MAX_TIME_MAX = 30;

	private int m_format = 0;
	/**
	 * A plain new RecordingsConfig() keeps 25 here, while buildDefault replaces it with
	 * DEFAULT_MAX_DISK_SIZE, which is 10.
	 */
	private int m_callRecMaxDiskSize = 25;
	private int m_callRecMaxDaysToKeep = 1;
	/**
	 * Stays 0 for a plain constructor; buildDefault sets RECORDINGS_NUMBER_DEFAULT, which is 1000.
	 */
	private int m_maxRecordings = 0;

	private String m_mediaRecorderAddress = null;
	private String m_videoProviderAddress = null;
	/**
	 * Starts at RECORDINGS_MAX_TIME_MAX, and buildDefault leaves it there.
	 */
	private int m_videoRecordingMaxTime = 30;
	
	public int getFormat() {
		return m_format;
	}

	public void setFormat(int mFormat) {
		this.m_format = mFormat;
	}

	public int getCallRecMaxDiskSize() {
		return m_callRecMaxDiskSize;
	}

	public void setCallRecMaxDiskSize(int d) {
		this.m_callRecMaxDiskSize = d;
	}

	public int getCallRecMaxDaysToKeep() {
		return m_callRecMaxDaysToKeep;
	}

	public void setCallRecMaxDaysToKeep(int d) {
		this.m_callRecMaxDaysToKeep = d;
	}

	public void setMaxRecordings(int m) {
		this.m_maxRecordings = m;
	}

	public int getMaxRecordings() {
		return m_maxRecordings;
	}

	public String getMediaRecorderAddress() {
		return m_mediaRecorderAddress;
	}

	public void setMediaRecorderAddress(String addr) {
		this.m_mediaRecorderAddress = addr;
	}

	public String getVideoProviderAddress() {
		return m_videoProviderAddress;
	}

	public void setVideoProviderAddress(String addr) {
		this.m_videoProviderAddress = addr;
	}

	public int getVideoRecordingMaxTime() {
		return m_videoRecordingMaxTime;
	}

	public void setVideoRecordingMaxTime(int t) {
		this.m_videoRecordingMaxTime = t;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("Recordings config :").append(nl);
		sb.append("Format : ").append(m_format).append(nl);
		sb.append("Max Disk size : ").append(m_callRecMaxDiskSize).append(nl);
		sb.append("Max Days to keep : ").append(m_callRecMaxDaysToKeep)
				.append(nl);
		sb.append("Max Recordings : ").append(m_maxRecordings).append(nl);
		// The address lines are written only when set, so a null address adds no line instead of
		// printing "null".
		if (null != m_mediaRecorderAddress) {
			sb.append("Media Recorder address : ").append(m_mediaRecorderAddress)
					.append(nl);
		}
		if (null != m_videoProviderAddress) {
			sb.append("Video Provider address : ").append(m_videoProviderAddress)
					.append(nl);
		}
		sb.append("Video Rec Max Time : ").append(m_videoRecordingMaxTime)
				.append(nl);
		sb.append(nl);
		return sb.toString();
	}

	@Override
	protected RecordingsConfig clone() throws CloneNotSupportedException {
		// A shallow copy is enough, because the ints are copied by value and Strings cannot
		// change.
		return (RecordingsConfig) super.clone();
	}

	@Override
	public boolean equals(Object arg0) {
		if (this == arg0) {
			return true;
		}
		if (!(arg0 instanceof RecordingsConfig)) {
			return false;
		}
		RecordingsConfig other = (RecordingsConfig) arg0;
		if (m_format != other.m_format) {
			return false;
		}
		if (m_callRecMaxDiskSize != other.m_callRecMaxDiskSize) {
			return false;
		}
		if (m_callRecMaxDaysToKeep != other.m_callRecMaxDaysToKeep) {
			return false;
		}
		if (m_maxRecordings != other.m_maxRecordings) {
			return false;
		}
		if (!EqualHelp.areEquals(m_mediaRecorderAddress,
				other.m_mediaRecorderAddress)) {
			return false;
		}
		if (!EqualHelp.areEquals(m_videoProviderAddress,
				other.m_videoProviderAddress)) {
			return false;
		}
		if (m_videoRecordingMaxTime != other.m_videoRecordingMaxTime) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// A constant hash stays consistent with equals whatever the fields hold, but every
		// instance lands in the same hash bucket.
		return 0;
	}

	/**
	 * Gives format 0, disk size 10, days kept 1, max recordings 1000, no addresses and video max
	 * time 30.
	 */
	public static RecordingsConfig buildDefault() {
		RecordingsConfig defaultRec = new RecordingsConfig();
		defaultRec.setCallRecMaxDaysToKeep(DEFAULT_MAX_DAYS_KEPT);
		defaultRec.setCallRecMaxDiskSize(DEFAULT_MAX_DISK_SIZE);
		defaultRec.setMaxRecordings(RECORDINGS_NUMBER_DEFAULT);
		return defaultRec;
	}

}
