/*
 * Parses a firmware file name into a resource type, a version and a date string, and formats them
 * for display. The constructor and setters are private, so buildFromFilename is the only way to
 * get an instance. It returns null when the name cannot be parsed.
 */
package com.lorvatix.xnet.model.resources;

import org.apache.commons.io.FilenameUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 
 *	A simple representation of a firmware. It gives its type and version, according
 *	to the naming convention for firmwares.
 *	A firmware filename always contains the following tokens:
 *	[PREFIX]_[VERSION]_[DATE]_[TIME].[EXT]
 *	(the prefix indicates the type of firmware)
 *
 *
 */
public class FirmwareInfos {

	private static final Logger log = LogManager.getLogger(FirmwareInfos.class);

	private ResourceTypes	m_type		= null;
	private String			m_version	= null;
	private String			m_date		= null;

	public static final String	GIP2_PREFIX			= "gip2";
	public static final String	GIPC_PREFIX			= "gipc";
	public static final String VDUCEVO_PREFIX		= "vducevo";
	public static final String MONITOR_PREFIX		= "moniteur";

	private FirmwareInfos(ResourceTypes t, String version, String date) {
		setType(t);
		setVersion(version);
		setDate(date);
	}

	public ResourceTypes getType() {
		return m_type;
	}

	private void setType(ResourceTypes t) {
		m_type = t;
	}

	public String getVersion() {
		return m_version;
	}

	private void setVersion(String v) {
		m_version = v;
	}

	public String getDate() {
		return m_date;
	}

	private void setDate(String d) {
		m_date = d;
	}

	public static FirmwareInfos buildFromFilename(String filename) {

		FirmwareInfos	fi = null;

		// getBaseName drops any directory part and the extension, so only the underscore-separated
		// tokens are split.
		String fileNameNoExtension = FilenameUtils.getBaseName(filename);

		String[]	tokens = fileNameNoExtension.split("_");
		// At least four tokens are needed; fewer gives null, and any tokens after the fourth are
		// ignored. For gipc_3.1_D_H.zip the tokens are gipc, 3.1, D and H.
		if(tokens.length > 3) {
			String	type	= tokens[0];
			String	version	= tokens[1];
			String	day		= tokens[2];
			String	hour	= tokens[3];

			ResourceTypes t = null;

			// Prefixes are compared without regard to case, so GIP2 and gip2 both give
			// RES_FIRMWARE_X2.
			if(GIP2_PREFIX.equalsIgnoreCase(type)) {
				t = ResourceTypes.RES_FIRMWARE_X2;
			}
			else if(GIPC_PREFIX.equalsIgnoreCase(type)) {
				t = ResourceTypes.RES_FIRMWARE_MHYBIP;
			}
			else if(VDUCEVO_PREFIX.equalsIgnoreCase(type)) {
				t = ResourceTypes.RES_FIRMWARE_EVO;
			}
			else if(MONITOR_PREFIX.equalsIgnoreCase(type)) {
				t = ResourceTypes.RES_FIRMWARE_MONITOR;
			}
			else {
				// An unknown prefix leaves t null, so the method logs the prefix and returns null.
				log.error("Unexpected name prefix: {}", type);
			}
			if(null != t) {
				// The date is rebuilt from the third and fourth tokens joined by an underscore, so
				// D and H give D_H.
				fi = new FirmwareInfos(t, version, day + "_" + hour);
			}
		}

		return	fi;
	}

	public String getVersionDisplay() {
		// Shows the version followed by the date in parentheses, for example 3.1 (D_H).
		return	String.format("%s (%s)", m_version, m_date);
	}

}
