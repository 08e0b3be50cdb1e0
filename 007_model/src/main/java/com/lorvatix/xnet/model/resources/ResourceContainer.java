package com.lorvatix.xnet.model.resources;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * This class "contains" resources (as object names, not as real resource itself). As such, it is used to contain
 * resource related information, such as resources available in the currently loaded configuration.
 *
 */

public abstract class ResourceContainer {
	
	
	/**
	 * Limit media characteristics
	 */
	public static final int	MAX_WIDTH_IMG	= 100;
	public static final int	MAX_HEIGHT_IMG	= 130;
	public static final int	MAX_WIDTH_BG	= 320;
	public static final int	MAX_HEIGHT_BG	= 240;
	public static final int	MAX_WIDTH_LO	= 120;
	public static final int	MAX_HEIGHT_LO	= 60;

	public static final int BG_LOGO_FILENAME_MAX_SIZE = 50;

	public static final String X2_IMAGE_EXTENSION		= "png";

	/**
	 * Keys of the resource map; each type holds a collection of file names.
	 */
	public enum FilesType {
		FILES_AUDIO,
		FILES_IMAGE,
		FILES_CERTIFICATE,
		FILES_SNMP,
		FILES_BACKGROUND,
		FILES_LOGO,
		FILES_DIRECTORY,
		FILES_CAMERA_CONF,
		FILES_FIRMWARE_X2,
		FILES_FIRMWARE_MHYBIP,
		FILES_FIRMWARE_EVO,
		FILES_FIRMWARE_MONITOR,
		FILES_SIP_CERTIFICATE,
		FILES_SYN_CERTIFICATE,
		FILES_SYN_DEFAULT_CERT,
		FILES_SYN_AC_CA_CERT,
		FILES_ICON,			// Ressources icones par defaut sur les ihm x2
		
		FILES_HARDWARE_CAPABILITIES, //capabiltie cameras
		
		FILES_AEC_DEFAULTSETTINGS, //AEC default settings file
		
		FILES_LOG_DATA_FILE,
		FILES_LOG_CONF_FILE,
		
		FILES_RECORDING_AUDIO,
		
		FILES_IP_TABLES,	// ip tables for x2 devices
		
		
		;
	}

	/**
	 * Created on the first add and stays null until then, unless setResources is called.
	 */
	private Map<FilesType, Collection<String>>	m_resourcesByType	= null;

	/** Sets resources.
	 * @param r The resources to take in count
	 */
	public void setResources(Map<FilesType, Collection<String>> r) {
		// Keeps the given map itself, so later adds write into the caller's map and its
		// collections.
		m_resourcesByType = r;
	}

	/** Get resources.
	 * @return The resources, grouped by type
	 */
	public Map<FilesType, Collection<String>> getResources() {
		// Returns the live map; changes made through it affect this container.
		return	m_resourcesByType;
	}

	/**
	 * True for a null or empty map. A type mapped to an empty collection still counts as content.
	 */
	public boolean isEmpty() {
		return	null != m_resourcesByType ? m_resourcesByType.isEmpty() : true;
	}

	/** Adds a file name of a given type in the files list.
	 * @param type
	 * @param filename
	 */
	public void addResource(FilesType type, String filename) {

		// A null type or name is ignored.
		if(null != type && null != filename) {
			if(null == m_resourcesByType) {
				m_resourcesByType	= new HashMap<>();
			}
			Collection<String> filenames = m_resourcesByType.get(type);
			if(null == filenames) {
				// A set, so adding the same name twice keeps one entry.
				filenames	= new HashSet<>();
				m_resourcesByType.put(type, filenames);
			}
			filenames.add(filename);
		}
	}

	/** Adds file names of a given type in the files list.
	 * @param type The type of the files to add
	 * @param files The files list
	 */
	public void addResources(FilesType type, Collection<String> files ) {
		// A null or empty list adds nothing and creates no empty type entry.
		if(null != type && null != files && !files.isEmpty()) {
			if(null == m_resourcesByType) {
				m_resourcesByType	= new HashMap<>();
			}
			Collection<String> filenames = m_resourcesByType.get(type);
			if(null == filenames) {
				filenames	= new HashSet<>();
				m_resourcesByType.put(type, filenames);
			}
			filenames.addAll(files);
		}
	}

	/**
	 * Method that limits this collection of resources to those set in types.
	 * @param types The kinds of resources to keep in this collection
	 */
	public void limitToGivenResources(Collection<FilesType> types) {
		// A null or empty types argument clears everything rather than keeping everything.
		if(null == m_resourcesByType) {
			return;
		}
		if(null != types && !types.isEmpty()) {
			// Keys are gathered first and removed afterwards, because removing while iterating
			// keySet would throw ConcurrentModificationException.
			Collection<FilesType>	toRemove = new HashSet<>();

			for(FilesType f : m_resourcesByType.keySet()) {
				if(!types.contains(f)) {
					toRemove.add(f);
				}
			}
			for(FilesType f : toRemove) {
				m_resourcesByType.remove(f);
			}
		}
		else {
			m_resourcesByType.clear();
		}
	}
}
