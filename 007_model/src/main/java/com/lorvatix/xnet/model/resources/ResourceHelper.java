/*
 * Static, process-wide helpers that locate, list, import, save and delete resource and firmware
 * files under configured base directories. Callers first register the system, user and firmware
 * directories, the parameters and a hardware-capabilities map through the setters, and every later
 * lookup reads those static fields. Listing calls return null until the fields point to existing
 * directories. A resource type maps to a subdirectory and an extension list; matching files are
 * described by size, MD5 and, for some types, extracted audio details. Non-firmware names resolve
 * in the user directory first and then fall back to the system one, and each save or lookup is
 * checked to stay inside its directory.
 */
package com.lorvatix.xnet.model.resources;

import com.lorvatix.xnet.model.GeneralFileInfo;
import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.locale.ILocaliser;
import com.lorvatix.xnet.model.material.capabilities.HardwareCapabilities;
import com.lorvatix.xnet.model.parameters.HardwareOption;
import com.lorvatix.xnet.model.parameters.Parameters;
import com.lorvatix.xnet.model.parameters.PosteType;
import com.lorvatix.xnet.model.resources.ResourceContainer.FilesType;
import com.lorvatix.xnet.model.resources.extractors.AudioEncodingExtractor;
import com.lorvatix.xnet.model.resources.importers.IResourceImporter;
import com.lorvatix.xnet.model.resources.importers.IResourceImporterInfos;
import com.lorvatix.xnet.model.resources.importers.ResourceImporter;
import com.lorvatix.xnet.model.states.XModuleState;
import com.lorvatix.xnet.model.states.XRemoteMaterialState;
import com.lorvatix.xnet.model.states.sip.XellipServerState;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.FileSystemException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ResourceHelper {

	public static final Logger log = LogManager.getLogger(ResourceHelper.class);
	
	/**
	 * Names of the various expected directories 
	 */
	public static final String RSC_AUDIO_DIR_NAME = "audio";
	public static final String RSC_IMAGE_DIR_NAME = "images";
	public static final String RSC_CERTIFICATES_DIR_NAME = "certs";
	public static final String RSC_SIP_CERTIFICATES_DIR_NAME = "certs/sip";
	/**
	 * Nested names contain a slash, so File treats them as two path levels. Their parent "images"
	 * directory must already exist before the single-level mkdir calls below can create them.
	 */
	public static final String RSC_DIRECTORY_DIR_NAME = RSC_IMAGE_DIR_NAME + "/directory";
	public static final String RSC_BACKGROUND_DIR_NAME = RSC_IMAGE_DIR_NAME + "/background";
	public static final String RSC_LOGO_DIR_NAME = RSC_IMAGE_DIR_NAME + "/logo";
	public static final String RSC_FIRMWARE_X2_DIR_NAME = "xellip2";
	public static final String RSC_FIRMWARE_MHYBIP_DIR_NAME = "mhybip";
	public static final String RSC_FIRMWARE_X1_DIR_NAME = "xellip1";
	public static final String RSC_FIRMWARE_EVO_DIR_NAME = "vducevo";
	public static final String RSC_FIRMWARE_MONITOR_DIR_NAME = "monitor";
	public static final String RSC_ICON_DIR_NAME = RSC_IMAGE_DIR_NAME + "/icon";
	public static final String RSC_ICON_DEFAULT_DIR_NAME = RSC_ICON_DIR_NAME + "/default";
	public static final String RSC_ICON_MEDICAL_DIR_NAME = RSC_ICON_DIR_NAME + "/medical";
	public static final String RSC_ICON_CUSTOM_DIR_NAME = RSC_ICON_DIR_NAME + "/custom";
	public static final String RSC_ICON_INTERCOM_DIR_NAME = RSC_ICON_DIR_NAME + "/intercom";
	public static final String RSC_HW_CAPABILITIES_DIR_NAME = "hw_capabilities";
	public static final String RSC_AEC_DIR_NAME = "aec";
	
	/**
	 * Default extensions supported by each kind of resource
	 */
	private static final String[] AudioVDUCExtensions = {"raw"};
	private static final String[] AudioXellipExtensions = {"wav"};
	private static final String[] ImageExtensions = {"png", "bmp", "gif", "jpg", "pbm"};
	/**
	 * Holds only pbm, a subset of ImageExtensions. Graph images therefore live in the same images
	 * directory and are told apart only by extension.
	 */
	private static final String[] ImageExtensionsGraph = {"pbm"};
	private static final String[] CertificateExtensions = {"pem"};
	private static final String[] AudioXellip2Extensions = {"wav"};
	private static final String[] FirmwareExtensions = {"sw"};
	private static final String[] OldFirmwareExtensions = {"ofu"};
	private static final String[] SipCertificateExtensions = {"pem", "key"};
	private static final String[] SynCertificateExtensions = {"pem", "key", "crt", "pfx"};
	
	public static final String X2_PATH = "X2";
	
	/**
	 * Maximum sizes of resource files
	 */
	public static final int X1_AUDIO_MAX_FILE_SIZE = 1024;
	public static final int X1_IMG_MAX_FILE_SIZE = 100;
	public static final int X1_STATION_MAX_AUDIO_FILES_SIZE = 4096;
	public static final int X2_AUDIO_MAX_FILE_SIZE = 10240;
	public static final int X2_IMG_MAX_FILE_SIZE = 2000;
	public static final int X2_STATION_MAX_AUDIO_FILES_SIZE = 51200;
	public static final int FIRMWARE_MAX_FILE_SIZE = 500000;
	
	/**
	 * RESCAT_ALL merges the system and user listings. When both hold the same filename, the user
	 * entry wins, because it is put into the map second.
	 */
	public enum ResourceCategory {
		RESCAT_SYSTEM,
		RESCAT_USER,
		RESCAT_ALL;
	}
	
	/**
	 * Outcomes reported by deleteResourceFile. FILE_BUSY covers any FileSystemException raised by
	 * the delete call.
	 */
	public enum ResourceDeletionResult {
		RDR_SUCCESS,
		RDR_FAILED_NO_SUCH_FILE,
		RDR_FAILED_FILE_BUSY,
		RDR_FAILED_OTHER_REASON;
	}
	
	/**
	 * Filled by the static block and replaceable per type through the setters. getResourceDirInfos
	 * and the importers read it at call time, so a replacement affects later listings and imports.
	 * isExtensionValid and isFileXellip1GraphImage use the constant arrays directly and ignore
	 * this map.
	 */
	private static Map<ResourceTypes, String[]> s_extensionsMap = new HashMap<ResourceTypes, String[]>();

	/**
	 * Null until setResourceDirectories is called. While null, user listings return null and saves
	 * of non-firmware files fail with RFC_FAILURE_SAVEFAILURE.
	 */
	private static File s_userResourceDir = null;
	
	private static File s_systemResourceDir = null;
	
	/**
	 * Null until setFirmwaresDirectories is called. While null, getFirmwareOfType returns null and
	 * existFirmwareOfType returns false.
	 */
	private static File s_firmwaresDir = null;
	
	public static final String OLD_FIRMWARE_CAMERA_CAPABILITIES = "SN9C291.xml";
	
	/**
	 * Keyed by capabilities filename, as returned by the parameter model or
	 * OLD_FIRMWARE_CAMERA_CAPABILITIES. The lookups dereference it without a null check, so
	 * setHardwareCapabilitiesFiles must run before them.
	 */
	private static Map<String, HardwareCapabilities> s_hwCapabilitiesfiles = null;
	
	private static Parameters s_params = null;
	
	static {
		// Several types share one array instance; RES_DIRECTORY, background, logo and icon all
		// point at ImageExtensions. The icon subtypes have no entry of their own and borrow the
		// RES_IMAGE_ICON entry in getResourceDirInfos.
		s_extensionsMap.put(ResourceTypes.RES_AUDIO_VDUC, AudioVDUCExtensions);
		s_extensionsMap.put(ResourceTypes.RES_AUDIO_XELLIP, AudioXellipExtensions);
		s_extensionsMap.put(ResourceTypes.RES_IMAGE_GRAPH, ImageExtensionsGraph);
		s_extensionsMap.put(ResourceTypes.RES_IMAGE, ImageExtensions);
		s_extensionsMap.put(ResourceTypes.RES_CERTIFICATE, CertificateExtensions);
		s_extensionsMap.put(ResourceTypes.RES_AUDIO_XELLIP2, AudioXellip2Extensions);
		s_extensionsMap.put(ResourceTypes.RES_DIRECTORY, ImageExtensions);
		s_extensionsMap.put(ResourceTypes.RES_IMAGE_BACKGROUND, ImageExtensions);
		s_extensionsMap.put(ResourceTypes.RES_IMAGE_LOGO, ImageExtensions);
		s_extensionsMap.put(ResourceTypes.RES_FIRMWARE_X2, FirmwareExtensions);
		s_extensionsMap.put(ResourceTypes.RES_FIRMWARE_MHYBIP, FirmwareExtensions);
		s_extensionsMap.put(ResourceTypes.RES_FIRMWARE_EVO, OldFirmwareExtensions);
		s_extensionsMap.put(ResourceTypes.RES_FIRMWARE_MONITOR, FirmwareExtensions);
		s_extensionsMap.put(ResourceTypes.RES_SIP_CERTIFICATE, SipCertificateExtensions);
		s_extensionsMap.put(ResourceTypes.RES_SYN_CERTIFICATE, SynCertificateExtensions);
		s_extensionsMap.put(ResourceTypes.RES_IMAGE_ICON, ImageExtensions);
	}
	
	/**
	 * A class holding various infos about resources, 
	 * directory, extensions supported, etc.
	 */
	private static class ResourceDirInfos {
		/**
		 * Either field may stay null. exts is null when the extension map has no entry for the
		 * type, and doLoadResources then returns null.
		 */
		public File resDir = null;
		public String[] exts = null;
	}
	
	
	/**
	 * Both directories are stored as given, without checking. Existence is tested later on each
	 * lookup.
	 */
	public static void setResourceDirectories(File systemResourceDir,
								 File userResourceDir) {
		s_systemResourceDir = systemResourceDir;
		s_userResourceDir = userResourceDir;
	}
	
	public static void setFirmwaresDirectories(File firmwaresDir) {
		s_firmwaresDir = firmwaresDir;
	}
	
	/**
	 * Returns only the user directory, never the system one.
	 */
	public static File getResourceDirectory() {
		return s_userResourceDir;
	}
	
	public static File getFirmwaresDirectory() {
		return s_firmwaresDir;
	}
	
	/**
	 * A null type or array is ignored silently. Otherwise the array replaces any previous entry
	 * for that type.
	 */
	public static void setResourceTypeExtensions(ResourceTypes t, String[] extensions) {
		if ((null == t) || (null == extensions)) {
			return;
		}
		s_extensionsMap.put(t, extensions);
	}

	private static final String SEPARATOR = ",";
	public static void setResourceTypeExtensions(ResourceTypes t, String extensions) {
		if (null == t) {
			log.error("Given ResourceTypes is null!!");
			return;
		}
		if (null == extensions) {
			return;
		}
		// Parts are not trimmed. "png,bmp" gives ["png","bmp"], but "png, bmp" gives " bmp", which
		// never matches a real extension. A string made only of separators, such as ",,", splits
		// to zero elements and leaves the mapping unchanged.
		String[] exts = extensions.split(SEPARATOR);
		if (0 == exts.length) {
			return;
		}
		s_extensionsMap.put(t, exts);
	}
	
	/**
	 * Returns the stored array itself, or null for a type that was never registered.
	 */
	public static String[] getResourceTypeExtensions(ResourceTypes t) {
		return s_extensionsMap.get(t);
	}
	
	/**
	 * Modules answer through isXellIPPost and servers through their configured material type. Any
	 * other state, including null (instanceof is false on null), yields false.
	 */
	public static boolean isTypeSupportResources(XRemoteMaterialState xrs) {
		boolean supportResources = false;
		if (xrs instanceof XModuleState) {
			XModuleState xms = (XModuleState) xrs;
			supportResources = xms.isXellIPPost();
		} else if (xrs instanceof XellipServerState) {
			XellipServerState xss = (XellipServerState) xrs;
			supportResources = IdConverter.serverHandlesSoundExtensions(xss.getConfiguredMaterialType());
		}
		return supportResources;
	}
	
	/**
	 * Matching ignores case, so "WAV" matches "wav". knowExts must not be null.
	 */
	public static boolean isKnownExtension(String ext, final String[] knowExts) {
		if (null == ext) {
			return false;
		}
		for (String e : knowExts) {
			if (e.equalsIgnoreCase(ext)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * filename must not be null. Only the text after the last dot is returned: "a.b.png" gives
	 * "png", "abc." gives an empty string, and "abc" gives null.
	 */
	public static String getExtensionFromFilename(String filename) {
		int indexOfLastPoint = filename.lastIndexOf('.');
		if (-1 == indexOfLastPoint) {
			return null;
		}
		if (indexOfLastPoint < filename.length()) {
			return filename.substring(indexOfLastPoint + 1);
		}
		return null;
	}
	
	/**
	 * Returns bare names relative to dir, not paths, filtered on extension only. A subdirectory
	 * named like "x.png" would also be listed. It returns null, rather than an empty array, when
	 * dir or the extension list is unusable.
	 */
	public static String[] doLoadResources(final File dir, final String[] extensions) {
		if (null == dir) {
			return null;
		}
		if (!(dir.exists() && dir.isDirectory())) {
			return null;
		}
		if ((null == extensions) || (0 == extensions.length)) {
			return null;
		}
		// The order of names follows File.list and is not sorted.
		return dir.list(new FilenameFilter() {
			
			public boolean accept(File dir, String name) {
				String ext = getExtensionFromFilename(name);
				return isKnownExtension(ext, extensions);
			}
		});
	}
	
	/**
	 * Find and return informations about files in dir that have extension contains in extensions.
	 * In addition, if aes is not null, call the contained AdditionnalInfoExtractor to extract some additionnal
	 * information
	 * @param dir
	 * @param extensions
	 * @param aes
	 * @return
	 */
	public static Map<String, GeneralFileInfo> doLoadResourceGFIs(final File dir, final String[] extensions, Collection<AdditionnalInfoExtractor> aes) {
		// Each listed name becomes an entry keyed by that name, holding its length and MD5. Any
		// extractors then enrich the same info object in collection order.
		String[] filenames = doLoadResources(dir, extensions);
		if (null == filenames) {
			return null;
		}
		Map<String, GeneralFileInfo> result = new HashMap<String, GeneralFileInfo>();
		for (String filename : filenames) {
			try {
				// dir is known to be non-null here, because doLoadResources returned names.
				File file = new File(dir, filename);
				GeneralFileInfo gfi = new GeneralFileInfo(filename, file.length());
				gfi.setMd5(calculateMD5(file));
				if (null != aes) {
					for (AdditionnalInfoExtractor ae : aes) {
						ae.extractInfo(file, gfi);
					}
				}
				result.put(filename, gfi);
			} catch (IOException e) {
				log.error("IOException while getting resource file info:", e);
			}
		}
		return result;
	}
	
	/**
	 * Create the resource directory resourcesPath and, for each resource category
	 * present in defaultDatasDir, the matching sub directory
	 * @param defaultDatasDir Source
	 * @param resourcesPath Destination
	 */
	public static void checkUpdateResources(File defaultDatasDir, String resourcesPath) {
		// defaultDatasDir must not be null. When the defaults do not exist, not even the main
		// resource directory is created.
		if (! defaultDatasDir.exists()) {
			return;
		}
		
		// For each resource category we check if it exists in the main resource directory and if not, create it
		File rscDir = new File(resourcesPath);
		if (! rscDir.exists()) {
			if (! rscDir.mkdirs()) {
				log.error("Failed to create directory " + rscDir);
			}
		}
		
		// The images call comes before the nested directory, background, logo and icon calls. The
		// helper uses mkdir, which does not create missing parents. The audio directory is checked
		// twice, once per audio extension list, with the same effect.
		if (rscDir.exists()) {
			checkUpdateResourceOfType(defaultDatasDir, rscDir, RSC_AUDIO_DIR_NAME, AudioXellipExtensions);
			checkUpdateResourceOfType(defaultDatasDir, rscDir, RSC_AUDIO_DIR_NAME, AudioXellip2Extensions);
			checkUpdateResourceOfType(defaultDatasDir, rscDir, RSC_IMAGE_DIR_NAME, ImageExtensions);
			checkUpdateResourceOfType(defaultDatasDir, rscDir, RSC_DIRECTORY_DIR_NAME, ImageExtensions);
			checkUpdateResourceOfType(defaultDatasDir, rscDir, RSC_BACKGROUND_DIR_NAME, ImageExtensions);
			checkUpdateResourceOfType(defaultDatasDir, rscDir, RSC_LOGO_DIR_NAME, ImageExtensions);
			checkUpdateResourceOfType(defaultDatasDir, rscDir, RSC_ICON_DIR_NAME, ImageExtensions);
		}
	}
	
	/**
	 * Unlike resources, every firmware subdirectory is created whether or not any default exists.
	 * A failure on one subdirectory is logged and does not stop the others.
	 */
	public static void checkUpdateFirmwares(String firmwarePath) {
		// For each firmware category we check if it exists in the main firmware directory and if not, create it
		File rscDir = new File(firmwarePath);
		if (! rscDir.exists()) {
			if (! rscDir.mkdirs()) {
				log.error("Failed to create directory " + rscDir);
			}
		}
		
		if (rscDir.exists()) {
			checkUpdateFirmwareOfType(rscDir, RSC_FIRMWARE_X2_DIR_NAME, FirmwareExtensions);
			checkUpdateFirmwareOfType(rscDir, RSC_FIRMWARE_MHYBIP_DIR_NAME, FirmwareExtensions);
			checkUpdateFirmwareOfType(rscDir, RSC_FIRMWARE_X1_DIR_NAME, OldFirmwareExtensions);
			checkUpdateFirmwareOfType(rscDir, RSC_FIRMWARE_EVO_DIR_NAME, OldFirmwareExtensions);
			checkUpdateFirmwareOfType(rscDir, RSC_FIRMWARE_MONITOR_DIR_NAME, FirmwareExtensions);
		}
	}
	
	/**
	 * Create the directory rscMainDir/rscDirName if defaultDatasDir/rscDirName exists
	 * and the former does not
	 * @param defaultDatasDir
	 * @param rscMainDir
	 * @param rscDirName
	 */
	private static void checkUpdateResourceOfType(File defaultDatasDir, File rscMainDir, 
			final String rscDirName, String[] extensions) {
		// A subdirectory is created only when the defaults contain the same relative path. It is
		// made one level at a time, so its parent must already exist under rscMainDir.
		File defaultRscDir = new File(defaultDatasDir, rscDirName);
		if (defaultRscDir.exists()) {
			File rscDir = new File(rscMainDir, rscDirName);
			if (! rscDir.exists()) {
				if (! rscDir.mkdir()) {
					log.error("Failed to create directory " + rscDir);
					return;
				}
			}
		}
	}
	
	private static void checkUpdateFirmwareOfType(File rscMainDir, final String rscDirName, String[] extensions) {
		File rscDir = new File(rscMainDir, rscDirName);
		if (! rscDir.exists()) {
			if (!rscDir.mkdir()) {
				log.error("Failed to create directory " + rscDir);
				return;
			}
		}
	}
	
	
	/**
	 * Gives the whole file as bytes, or null if opening or reading fails.
	 */
	public static byte[] loadResourceData(final File f) {
		ByteArrayOutputStream fdb = new ByteArrayOutputStream();
		if (loadResourceData(f, fdb)) {
			return fdb.toByteArray();
		}
		return null;
	}
	
	/**
	 * Copies in 1 KiB chunks. On failure, out may already hold a partial copy. out is never closed
	 * here, so the caller keeps ownership of it.
	 */
	public static boolean loadResourceData(final File f, final OutputStream out) {
		boolean result = false;
		FileInputStream fin = null;
		try {
			fin = new FileInputStream(f);
			
			byte[] buffer = new byte[1024];
			int read = fin.read(buffer);
			// read returns -1 only at end of file; a zero-length read just loops.
			while (-1 != read) {
				out.write(buffer, 0, read);
				read = fin.read(buffer);
			}
			
			fin.close();
			// true is set only after the whole file has been copied and closed.
			result = true;
		} catch (FileNotFoundException e) {
			log.error(e.getMessage(), e);
		} catch (IOException e) {
			log.error(e.getMessage(), e);
		} finally {
			if (null != fin) {
				try {
					fin.close();
				} catch (IOException e) {
					log.error("IOException:", e);
				}
			}
		}
		return result;
	}
	
	/**
	 * Maps a resource type to a subdirectory of baseResDir plus its extension list. The
	 * subdirectory is not required to exist, and doLoadResources checks it later. Returns null
	 * when the base directory is missing or not a directory.
	 */
	private static ResourceDirInfos getResourceDirInfos(ResourceTypes type, File baseResDir) {
		if ((null == baseResDir) || (null == type)) {
			return null;
		}
		if (!(baseResDir.exists() && baseResDir.isDirectory())) {
			return null;
		}
		ResourceDirInfos res = new ResourceDirInfos();
		// Three audio types share the audio directory and differ only in extensions. For example,
		// RES_AUDIO_VDUC lists .raw files and RES_AUDIO_XELLIP lists .wav files from the same
		// place.
		switch (type) {
		case RES_AUDIO_VDUC:
			res.resDir = new File(baseResDir, RSC_AUDIO_DIR_NAME);
			res.exts = s_extensionsMap.get(ResourceTypes.RES_AUDIO_VDUC);
			break;
			
		case RES_AUDIO_XELLIP:
			res.resDir = new File(baseResDir, RSC_AUDIO_DIR_NAME);
			res.exts = s_extensionsMap.get(ResourceTypes.RES_AUDIO_XELLIP);
			break;
			
		case RES_IMAGE:
			res.resDir = new File(baseResDir, RSC_IMAGE_DIR_NAME);
			res.exts = s_extensionsMap.get(ResourceTypes.RES_IMAGE);
			break;
			
		case RES_IMAGE_GRAPH:
			res.resDir = new File(baseResDir, RSC_IMAGE_DIR_NAME);
			res.exts = s_extensionsMap.get(ResourceTypes.RES_IMAGE_GRAPH);
			break;
			
		case RES_CERTIFICATE:
			res.resDir = new File(baseResDir, RSC_CERTIFICATES_DIR_NAME);
			res.exts = s_extensionsMap.get(ResourceTypes.RES_CERTIFICATE);
			break;
		case RES_AUDIO_XELLIP2:
			res.resDir = new File(baseResDir, RSC_AUDIO_DIR_NAME);
			res.exts = s_extensionsMap.get(ResourceTypes.RES_AUDIO_XELLIP2);
			break;
			
		case RES_DIRECTORY:
			res.resDir = new File(baseResDir, RSC_DIRECTORY_DIR_NAME);
			res.exts = s_extensionsMap.get(ResourceTypes.RES_DIRECTORY);
			break;
		case RES_IMAGE_BACKGROUND:
			res.resDir = new File(baseResDir, RSC_BACKGROUND_DIR_NAME);
			res.exts = s_extensionsMap.get(ResourceTypes.RES_IMAGE_BACKGROUND);
			break;
		case RES_IMAGE_LOGO:
			res.resDir = new File(baseResDir, RSC_LOGO_DIR_NAME);
			res.exts = s_extensionsMap.get(ResourceTypes.RES_IMAGE_LOGO);
			break;
		case RES_FIRMWARE_X2:
			res.resDir = new File(baseResDir, RSC_FIRMWARE_X2_DIR_NAME);
			res.exts = s_extensionsMap.get(ResourceTypes.RES_FIRMWARE_X2);
			break;
		case RES_FIRMWARE_MHYBIP:
			res.resDir = new File(baseResDir, RSC_FIRMWARE_MHYBIP_DIR_NAME);
			res.exts = s_extensionsMap.get(ResourceTypes.RES_FIRMWARE_MHYBIP);
			break;
		case RES_FIRMWARE_EVO:
			res.resDir = new File(baseResDir, RSC_FIRMWARE_EVO_DIR_NAME);
			res.exts = s_extensionsMap.get(ResourceTypes.RES_FIRMWARE_EVO);
			break;
		case RES_FIRMWARE_MONITOR:
			res.resDir = new File(baseResDir, RSC_FIRMWARE_MONITOR_DIR_NAME);
			res.exts = s_extensionsMap.get(ResourceTypes.RES_FIRMWARE_MONITOR);
			break;
		case RES_SIP_CERTIFICATE:
			res.resDir = new File(baseResDir, RSC_SIP_CERTIFICATES_DIR_NAME);
			res.exts = s_extensionsMap.get(ResourceTypes.RES_SIP_CERTIFICATE);
			break;
		case RES_IMAGE_ICON:
			res.resDir = new File(baseResDir, RSC_ICON_DIR_NAME);
			res.exts = s_extensionsMap.get(ResourceTypes.RES_IMAGE_ICON);
			break;
		// The icon subfolders reuse the RES_IMAGE_ICON extensions, so one
		// setResourceTypeExtensions call on RES_IMAGE_ICON changes all four.
		case RES_IMAGE_ICON_DEFAULT:
			res.resDir = new File(baseResDir, RSC_ICON_DEFAULT_DIR_NAME);
			res.exts = s_extensionsMap.get(ResourceTypes.RES_IMAGE_ICON);
			break;
		case RES_IMAGE_ICON_MEDICAL:
			res.resDir = new File(baseResDir, RSC_ICON_MEDICAL_DIR_NAME);
			res.exts = s_extensionsMap.get(ResourceTypes.RES_IMAGE_ICON);
			break;
		case RES_IMAGE_ICON_CUSTOM:
			res.resDir = new File(baseResDir, RSC_ICON_CUSTOM_DIR_NAME);
			res.exts = s_extensionsMap.get(ResourceTypes.RES_IMAGE_ICON);
			break;
		case RES_IMAGE_ICON_INTERCOM:
			res.resDir = new File(baseResDir, RSC_ICON_INTERCOM_DIR_NAME);
			res.exts = s_extensionsMap.get(ResourceTypes.RES_IMAGE_ICON);
			break;
		// Types with no case here, for example RES_SYN_CERTIFICATE, cannot be listed even though
		// they have extensions registered.
		default:
			log.error("Unsupported resourcetype!!");
			res = null;
			break;
		}
		return res;
	}
	
	/**
	 * return a map matching resource filenames of given type and GeneralFileInfo 
	 * @param type
	 * @param baseResDir
	 * @param withExtraInfos
	 * @return
	 */
	private static Map<String, GeneralFileInfo> doGetResourcesOfType(ResourceTypes type, File baseResDir, boolean withExtraInfos) {
		// Extra info is requested only when asked for. Even then, only RES_AUDIO_XELLIP currently
		// gets an extractor.
		ResourceDirInfos rdi = getResourceDirInfos(type, baseResDir);
		Collection<AdditionnalInfoExtractor> aes = null;
		if (withExtraInfos) {
			aes = getAddtionnalInfoExtractorsForType(type);
		}
		return (null != rdi) ? doLoadResourceGFIs(rdi.resDir, rdi.exts, aes) : null;
	}
	
	/**
	 * A new list is built on each call. A null return means no extra extraction for the type.
	 */
	private static Collection<AdditionnalInfoExtractor> getAddtionnalInfoExtractorsForType(ResourceTypes type) {
		Collection<AdditionnalInfoExtractor> result = null;
		switch (type) {
		case RES_AUDIO_XELLIP:
			result = new ArrayList<AdditionnalInfoExtractor>();
			result.add(new AudioEncodingExtractor());
			break;
			
		default:
			break;
		}
		return result;
	}
	
	/**
	 * Like doGetResourcesOfType, but returns only names, with no size or MD5 work.
	 */
	private static String[] doGetResourcesFilenameOfType(ResourceTypes type, File baseResDir) {
		ResourceDirInfos rdi = getResourceDirInfos(type, baseResDir);
		return (null != rdi) ? doLoadResources(rdi.resDir, rdi.exts) : null;
	}
	
	/**
	 * A null type or category gives null. A listing that cannot be built gives null, not an empty
	 * map.
	 */
	public static Map<String, GeneralFileInfo> getResourcesOfType(ResourceTypes type, ResourceCategory cat, boolean withExtraInfo) {
		if ((null == cat) || (null == type)) {
			return null;
		}
		
		switch (cat) {
		case RESCAT_USER:
			return doGetResourcesOfType(type, s_userResourceDir, withExtraInfo);
		case RESCAT_SYSTEM:
			return doGetResourcesOfType(type, s_systemResourceDir, withExtraInfo);
		case RESCAT_ALL:
			// System files are listed first so that user files replace them. For example, system
			// {"beep.wav"=100} and user {"beep.wav"=200} merge to {"beep.wav"=200}.
			Map<String, GeneralFileInfo> sysRes = doGetResourcesOfType(type, s_systemResourceDir, withExtraInfo);
			Map<String, GeneralFileInfo> userRes = doGetResourcesOfType(type, s_userResourceDir, withExtraInfo);
			if (null == sysRes) {
				return userRes;
			}
			if (null != userRes) {
				sysRes.putAll(userRes);
			}
			return sysRes;
		default:
			return null;
		}
	}
	
	/**
	 * Shorthand for a merged system-plus-user listing.
	 */
	public static Map<String, GeneralFileInfo> getResourcesOfType(ResourceTypes type, boolean withExtrainfo) {
		return getResourcesOfType(type, ResourceCategory.RESCAT_ALL, withExtrainfo);
	}
	
	public static Map<String, GeneralFileInfo> getResourcesOfType(ResourceTypes type) {
		return getResourcesOfType(type, false);
	}
	
	/**
	 * Looks only in the firmware directory. The user and system resource directories are never
	 * consulted.
	 */
	public static String [] getFirmwareOfType(ResourceTypes type) {
		if ( s_firmwaresDir != null ){
			return doGetResourcesFilenameOfType(type, s_firmwaresDir);
		}
		else {
			return null;
		}
		
	}
	
	/**
	 * True only when the firmware directory is set, the type resolves to a subdirectory, and at
	 * least one file there has a matching extension.
	 */
	public static boolean existFirmwareOfType(ResourceTypes type) {
		if ( s_firmwaresDir != null ){
			ResourceDirInfos rdi = getResourceDirInfos(type, s_firmwaresDir);
			if (null != rdi) {
				String [] res = doLoadResources(rdi.resDir, rdi.exts);
				if ( null != res && res.length > 0){
					return true;
				}else {
					return false;
				}
			}else
				return false;
		}else {
			return false;
		}		
	}

	/**
	 * Maps a FilesType to its subdirectory under baseResDir, creating it if absent. Firmware types
	 * are not handled here and go to the default branch, which logs and returns null.
	 */
	private static File doGetResourceDirectory(File baseResDir, FilesType type) {
		if (null == type) {
			return null;
		}
		File parentDir = null;
		switch (type) {
		case FILES_AUDIO:
			parentDir = getCheckedDirPath(baseResDir, RSC_AUDIO_DIR_NAME);
			break;
		case FILES_IMAGE:
			parentDir = getCheckedDirPath(baseResDir, RSC_IMAGE_DIR_NAME);
			break;
		case FILES_CERTIFICATE:
			parentDir = getCheckedDirPath(baseResDir, RSC_CERTIFICATES_DIR_NAME);
			break;
		case FILES_DIRECTORY:
			parentDir = getCheckedDirPath(baseResDir, RSC_DIRECTORY_DIR_NAME);
			break;
		case FILES_BACKGROUND:
			parentDir = getCheckedDirPath(baseResDir, RSC_BACKGROUND_DIR_NAME);
			break;
		case FILES_LOGO:
			parentDir = getCheckedDirPath(baseResDir, RSC_LOGO_DIR_NAME);
			break;
		case FILES_SIP_CERTIFICATE:
			parentDir = getCheckedDirPath(baseResDir, RSC_SIP_CERTIFICATES_DIR_NAME);
			break;
		case FILES_ICON:
			parentDir = getCheckedDirPath(baseResDir, RSC_ICON_DIR_NAME);
			break;
		case FILES_HARDWARE_CAPABILITIES:
			parentDir = getCheckedDirPath(baseResDir, RSC_HW_CAPABILITIES_DIR_NAME);
			break;
		case FILES_AEC_DEFAULTSETTINGS:
			parentDir = getCheckedDirPath(baseResDir, RSC_AEC_DIR_NAME);
			break;
		default:
			log.error(String.format("Unhandled dataType %s", String.valueOf(type)));
			break;
		}
		
		return parentDir;
	}
	
	/**
	 * The subdirectory may be created as a side effect of this call.
	 */
	public static File getUserResourceDirectory(FilesType type) {
		return doGetResourceDirectory(s_userResourceDir, type);
	}

	/**
	 * Same as the user variant, but under the system directory, which may therefore also gain
	 * empty subdirectories.
	 */
	public static File getDefaultResourceDirectory(FilesType type) {
		return doGetResourceDirectory(s_systemResourceDir, type);
	}
	
	/**
	 * Only the four firmware types are accepted. Any other type is logged and yields null.
	 */
	public static File getFirmwareDirectory(FilesType type) {
		if (null == type) {
			return null;
		}
		File parentDir = null;
		switch (type) {
		case FILES_FIRMWARE_X2:
			parentDir = getCheckedDirPath(s_firmwaresDir, RSC_FIRMWARE_X2_DIR_NAME);
			break;
		case FILES_FIRMWARE_MHYBIP:
			parentDir = getCheckedDirPath(s_firmwaresDir, RSC_FIRMWARE_MHYBIP_DIR_NAME);
			break;
		case FILES_FIRMWARE_EVO:
			parentDir = getCheckedDirPath(s_firmwaresDir, RSC_FIRMWARE_EVO_DIR_NAME);
			break;
		case FILES_FIRMWARE_MONITOR:
			parentDir = getCheckedDirPath(s_firmwaresDir, RSC_FIRMWARE_MONITOR_DIR_NAME);
			break;
		default:
			log.error(String.format("Unhandled dataType %s", String.valueOf(type)));
			break;
		}
		return parentDir;
	}

	/**
	 * Returns null when the base directory is unset or missing. The subdirectory is created with
	 * mkdir, so for "images/logo" the images directory must already exist, or creation fails and
	 * null is returned.
	 */
	private static File getCheckedDirPath(File resourceDir, String subDirName) {
		if (null == resourceDir) {
			return null;
		}
		if (! (resourceDir.exists() && resourceDir.isDirectory())) {
			return null;
		}
		
		File subDirFile = new File(resourceDir, subDirName);
		
		if (! subDirFile.exists()) {
			if (!subDirFile.mkdir()) {
				log.error("Failed to create directory " + subDirName);
				return null;
			}
		}
		return subDirFile;
	}
	
	/**
	 * The outcome is reported through rfc's status; the returned File alone does not signal
	 * success. A creation or write failure still returns the file, with a failure status, while a
	 * bad name or an existing file under the default policy returns null.
	 */
	public static File saveResourceFile(FilesType t, ResourceFileCreation rfc) {
		File newFile = null;
		boolean createFile = true;
		File parentDir = null;
		
		if ( isFirmwareType(t) ){
			parentDir = getFirmwareDirectory(t);
		}else {
			parentDir = getUserResourceDirectory(t);
		}
		 
		if (parentDir == null) {
			if ( isFirmwareType(t) ){
				log.error("No firmwares directory ");
			}else {
				log.error("No user resources directory ");
			}
			rfc.setStatus(ResourceFileCreation.ResourceFileCreationStatus.RFC_FAILURE_SAVEFAILURE);
		} else {
			newFile = new File(parentDir, rfc.getInitialFileName());
			// Rejects names that leave parentDir after normalisation, such as "../x.png", and
			// names that resolve to parentDir itself.
			if (!isInsideDir(parentDir, newFile)) {
				log.error("Invalid resource file name " + rfc.getInitialFileName());
				rfc.setStatus(ResourceFileCreation.ResourceFileCreationStatus.RFC_FAILURE_SAVEFAILURE);
				return null;
			}
			if (newFile.exists()) {
				// The policy only matters when the name is already taken. Otherwise createFile
				// stays true and the file is created fresh.
				switch (rfc.getFileExistsPolicy()) {
				case FAE_REPLACE:
					createFile = false;
					break;
				// The counter is appended after the whole name, extension included. If "beep.wav"
				// and "beep.wav_2" exist, the loop tries _2, then _3, and settles on "beep.wav_3".
				case FAE_FIND_ALTENATE_NAME:
					int i = 2;
					String newFileName = null;
					do {
						newFileName = String.format("%s_%d", rfc.getInitialFileName(), i++);
						newFile = new File(parentDir, newFileName);
					} while (newFile.exists());
					// The generated name is checked again before use.
					if (!isInsideDir(parentDir, newFile)) {
						log.error("Invalid resource file name " + newFileName);
						rfc.setStatus(ResourceFileCreation.ResourceFileCreationStatus.RFC_FAILURE_SAVEFAILURE);
						return null;
					}
					rfc.setFinalName(newFileName);
					break;
				default:
					rfc.setStatus(ResourceFileCreation.ResourceFileCreationStatus.RFC_FAILURE_FILEEXISTS);
					return null;
				}
			}
			// With FAE_REPLACE this step is skipped. The FileOutputStream below then truncates the
			// existing file and overwrites it.
			if (createFile) {
				try {
					newFile.createNewFile();
				} catch (IOException e) {
					log.error("Failed to create file " + newFile, e);
					rfc.setStatus(ResourceFileCreation.ResourceFileCreationStatus.RFC_FAILURE_CREATIONFAILURE);
					return newFile;
				}
			}
			
			// we have a file, now we fill it in
			BufferedOutputStream out;
			try {
				// The inner finally closes the stream even when write throws. The outer catch
				// turns either failure into RFC_FAILURE_SAVEFAILURE.
				out = new BufferedOutputStream(new FileOutputStream(newFile));
				try {
					out.write(rfc.getData());
				} finally {
					out.close();
				}
			} catch (Exception e) {
				log.error("Failed to open file " + newFile, e);
				rfc.setStatus(ResourceFileCreation.ResourceFileCreationStatus.RFC_FAILURE_SAVEFAILURE);
				return newFile;
			} 
			// Success is set only after the data has been written and the stream closed.
			rfc.setStatus(ResourceFileCreation.ResourceFileCreationStatus.RFC_SUCCESS);
		}
		return newFile;
	}
	
	/**
	 * Returns the size of the given fileNames for the given type of resource type
	 * @param t
	 * @param fileNames
	 * @return
	 */
	public static int computeFilesSize(ResourceTypes t, Collection<String> fileNames) {
		// A null collection counts as 0. A failed listing or any unknown name gives -1, so callers
		// must tell -1 apart from a real total.
		int size = 0;
		if (null == fileNames) {
			return 0;
		}
		// The lookup merges system and user files, so a name present only in the system directory
		// is still counted.
		Map<String, GeneralFileInfo> gfis = getResourcesOfType(t, ResourceCategory.RESCAT_ALL, false);
		if (null == gfis) {
			return -1;
		}
		
		for (String f: fileNames) {
			GeneralFileInfo gfi = gfis.get(f);
			if (null == gfi) {
				// One missing name aborts the whole sum. For example, {"a.wav","x.wav"} with x.wav
				// absent returns -1 rather than the size of a.wav alone.
				return -1;
			}
			size += gfi.getFileSize();
		}
		return size;
	}
	
	/**
	 * Each supported type gets an importer configured with a size limit, a target FilesType and an
	 * extension list. Types without a case return null. t must not be null.
	 */
	public static IResourceImporter getIResourceImporter(ResourceTypes t, ILocaliser loc, String lang) {
		switch (t) {
		case RES_AUDIO_XELLIP:
			// The XELLIP audio and plain image importers use the X1 limits; the other types below
			// use the X2 or firmware limits.
			return new ResourceImporter(loc, lang, new IResourceImporterInfos() {
				
				public int getMaxFileSize() {
					return X1_AUDIO_MAX_FILE_SIZE;
				}
				
				public FilesType getFilesType() {
					return FilesType.FILES_AUDIO;
				}
				
				public String[] getExtensions() {
					return ResourceHelper.getResourceTypeExtensions(ResourceTypes.RES_AUDIO_XELLIP);
				}
			});
		case RES_IMAGE:
			return new ResourceImporter(loc, lang, new IResourceImporterInfos() {
				
				public int getMaxFileSize() {
					return X1_IMG_MAX_FILE_SIZE;
				}
				
				public FilesType getFilesType() {
					return FilesType.FILES_IMAGE;
				}
				
				public String[] getExtensions() {
					return ResourceHelper.getResourceTypeExtensions(ResourceTypes.RES_IMAGE);
				}
			});
			
		// Both audio importers save into the same audio directory. They differ in size limit and
		// in the extension entry they read.
		case RES_AUDIO_XELLIP2:
			return new ResourceImporter(loc, lang, new IResourceImporterInfos() {
				
				public int getMaxFileSize() {
					return X2_AUDIO_MAX_FILE_SIZE;
				}
				
				public FilesType getFilesType() {
					return FilesType.FILES_AUDIO;
				}
				
				public String[] getExtensions() {
					return ResourceHelper.getResourceTypeExtensions(ResourceTypes.RES_AUDIO_XELLIP2);
				}
			});
			
		case RES_DIRECTORY:
			return new ResourceImporter(loc, lang, new IResourceImporterInfos() {
				
				public int getMaxFileSize() {
					return X2_IMG_MAX_FILE_SIZE;
				}
				
				public FilesType getFilesType() {
					return FilesType.FILES_DIRECTORY;
				}
				
				public String[] getExtensions() {
					return ResourceHelper.getResourceTypeExtensions(ResourceTypes.RES_DIRECTORY);
				}
			});
		case RES_IMAGE_BACKGROUND:
			return new ResourceImporter(loc, lang, new IResourceImporterInfos() {
				
				public int getMaxFileSize() {
					return X2_IMG_MAX_FILE_SIZE;
				}
				
				public FilesType getFilesType() {
					return FilesType.FILES_BACKGROUND;
				}
				
				public String[] getExtensions() {
					return ResourceHelper.getResourceTypeExtensions(ResourceTypes.RES_IMAGE_BACKGROUND);
				}
			});
		case RES_IMAGE_LOGO:
			return new ResourceImporter(loc, lang, new IResourceImporterInfos() {
				
				public int getMaxFileSize() {
					return X2_IMG_MAX_FILE_SIZE;
				}
				
				public FilesType getFilesType() {
					return FilesType.FILES_LOGO;
				}
				
				public String[] getExtensions() {
					return ResourceHelper.getResourceTypeExtensions(ResourceTypes.RES_IMAGE_LOGO);
				}
			});
		// The firmware FilesTypes make saveResourceFile write into the firmware directory instead
		// of the user one.
		case RES_FIRMWARE_X2:
			return new ResourceImporter(loc, lang, new IResourceImporterInfos() {
				
				public int getMaxFileSize() {
					return FIRMWARE_MAX_FILE_SIZE;
				}
				
				public FilesType getFilesType() {
					return FilesType.FILES_FIRMWARE_X2;
				}
				
				public String[] getExtensions() {
					return ResourceHelper.getResourceTypeExtensions(ResourceTypes.RES_FIRMWARE_X2);
				}
			});
		case RES_FIRMWARE_MHYBIP:
			return new ResourceImporter(loc, lang, new IResourceImporterInfos() {
				
				public int getMaxFileSize() {
					return FIRMWARE_MAX_FILE_SIZE;
				}
				
				public FilesType getFilesType() {
					return FilesType.FILES_FIRMWARE_MHYBIP;
				}
				
				public String[] getExtensions() {
					return ResourceHelper.getResourceTypeExtensions(ResourceTypes.RES_FIRMWARE_MHYBIP);
				}
			});
		case RES_FIRMWARE_EVO:
			return new ResourceImporter(loc, lang, new IResourceImporterInfos() {
				
				public int getMaxFileSize() {
					return FIRMWARE_MAX_FILE_SIZE;
				}
				
				public FilesType getFilesType() {
					return FilesType.FILES_FIRMWARE_EVO;
				}
				
				public String[] getExtensions() {
					return ResourceHelper.getResourceTypeExtensions(ResourceTypes.RES_FIRMWARE_EVO);
				}
			});
		case RES_FIRMWARE_MONITOR:
			return new ResourceImporter(loc, lang, new IResourceImporterInfos() {
				
				public int getMaxFileSize() {
					return FIRMWARE_MAX_FILE_SIZE;
				}
				
				public FilesType getFilesType() {
					return FilesType.FILES_FIRMWARE_MONITOR;
				}
				
				public String[] getExtensions() {
					return ResourceHelper.getResourceTypeExtensions(ResourceTypes.RES_FIRMWARE_MONITOR);
				}
			});
			
		case RES_IMAGE_ICON:
			return new ResourceImporter(loc, lang, new IResourceImporterInfos() {
				
				public int getMaxFileSize() {
					return X2_IMG_MAX_FILE_SIZE;
				}
				
				public FilesType getFilesType() {
					return FilesType.FILES_ICON;
				}
				
				public String[] getExtensions() {
					return ResourceHelper.getResourceTypeExtensions(ResourceTypes.RES_IMAGE_ICON);
				}
			});
			
		default:
			return null;
		}
	}
	
	/**
	 * Directories are always accepted, so a recursive copy can descend into them. With no defaults
	 * directory, files are judged on extension alone; otherwise files identical to a default file
	 * are also excluded.
	 */
	public static FilenameFilter getBackupHardResourcesFileNameFiler(String defaultResourcesDir) {
		if (null == defaultResourcesDir) {
			return new FilenameFilter() {
				
				public boolean accept(File dir, String name) {
					File theFile = new File(dir, name);
					if (theFile.isDirectory()) {
						return true;
					}
					return isExtensionValid(dir, name);
				}
			};
		}
		return new FilenameFilter() {
			
			public boolean accept(File dir, String name) {
				File theFile = new File(dir, name);
				if (theFile.isDirectory()) {
					return true;
				}
				if (!isExtensionValid(dir, name)) {
					return false;
				}
				// A file is excluded only when a same-named default exists and has the same MD5. A
				// customised copy with the same name is still accepted.
				if (isDefaultResourceFile(dir, name, defaultResourcesDir)) {
					return false;
				}
				return true;
			}
		};
	}
	
	/**
	 * Picks the extension list from the trailing path elements of dir. For example,
	 * ".../images/logo" matches "images/logo" and uses ImageExtensions, while ".../audio" allows
	 * only wav. Any other directory rejects every file.
	 */
	private static boolean isExtensionValid(File dir, String name) {
		Path fullDirName = Paths.get(dir.getAbsolutePath()).normalize();
		if (fullDirName.endsWith(RSC_AUDIO_DIR_NAME)) {
			String ext = getExtensionFromFilename(name);
			return isKnownExtension(ext, AudioXellipExtensions);
		}
		// Path.endsWith compares whole path elements, so "myimages" does not match "images".
		if (fullDirName.endsWith(RSC_IMAGE_DIR_NAME) ||
			fullDirName.endsWith(Paths.get(RSC_DIRECTORY_DIR_NAME).normalize()) ||
			fullDirName.endsWith(Paths.get(RSC_BACKGROUND_DIR_NAME).normalize()) ||
			fullDirName.endsWith(Paths.get(RSC_LOGO_DIR_NAME).normalize()) ||
			fullDirName.endsWith(Paths.get(RSC_ICON_DIR_NAME).normalize())) {
			String ext = getExtensionFromFilename(name);
			return isKnownExtension(ext, ImageExtensions);
		}
		return false;
	}
	
	/**
	 * Finds the matching defaults subdirectory, then compares MD5 digests of the same-named file
	 * in both places. It returns false when either side is missing or a read fails.
	 */
	public static boolean isDefaultResourceFile(File dir, String name, String defaultResourcesDir) {
		Path fullDirName = Paths.get(dir.getAbsolutePath()).normalize();
		String relDirName = dir.getName();
		// By default only the last element, for example "audio", is used. Nested image directories
		// need both elements, such as "images/logo", to find the right defaults subdirectory.
		for (String sub : new String[] {RSC_DIRECTORY_DIR_NAME, RSC_BACKGROUND_DIR_NAME, RSC_LOGO_DIR_NAME, RSC_ICON_DIR_NAME}) {
			if (fullDirName.endsWith(Paths.get(sub).normalize())) {
				relDirName = sub;
			}
		}
		File defResDirFile = new File(defaultResourcesDir, relDirName);
		if (!defResDirFile.exists()) {
			return false;
		}
		File theDefFile = new File(defResDirFile, name);
		if (theDefFile.exists()) {
			try {
				String md5Default = calculateMD5(theDefFile);
				String md5Res = calculateMD5(new File(dir, name));
				// Equal digests are taken to mean identical content.
				if (! EqualHelp.areEquals(md5Default, md5Res)) {
					return false;
				}
				return true;
			} catch (IOException e) {
				log.error("IOException:", e);
				return false;
			}
		}
		return false;
	}
	
	/**
	 * Firmware names are checked only for containment and may be returned even when no such file
	 * exists. Other names are looked up in the user directory first, then in the system one, and
	 * must exist there.
	 */
	public static File getResourceFileFullName(FilesType t, String filename) {
		File f = null;
		
		if ( isFirmwareType(t) ) {
			File firmwareDir = getFirmwareDirectory(t);
			// If getFirmwareDirectory returned null, the file is relative, and isInsideDir checks
			// it against the working directory.
			f = new File(firmwareDir, filename);
			if (!isInsideDir(firmwareDir, f)) {
				return null;
			}
		}
		else {
			File userDir = getUserResourceDirectory(t);
			f = new File(userDir, filename);
			// The system directory is tried when the user path escapes its directory or does not
			// exist. A user file therefore takes precedence over a system file with the same name.
			if (!isInsideDir(userDir, f) || !f.exists()) {
				File defaultDir = getDefaultResourceDirectory(t);
				f = new File(defaultDir, filename);
				if (!isInsideDir(defaultDir, f)) {
					return null;
				}
			}
			// if still not found
			if (!f.exists()) {
				return null;
			}
		}
		return f;
	}
	
	private static boolean isInsideDir(File dir, File f) {
		// A null directory is replaced by the working directory. Both paths are made absolute and
		// normalised before comparison.
		Path base = (null == dir ? new File("") : dir).getAbsoluteFile().toPath().normalize();
		Path target = f.getAbsoluteFile().toPath().normalize();
		// startsWith compares whole elements, so "/res/audio2/x" is not inside "/res/audio". The
		// directory itself is excluded, so a name of "." or "" is rejected.
		return !target.equals(base) && target.startsWith(base);
	}
	
	/**
	 * Returns the lowercase 32-character hex MD5 of the file's contents. The stream is closed even
	 * when hashing throws.
	 */
	public static String  calculateMD5(File f) throws IOException {
		FileInputStream fis = new FileInputStream(f);
		try {
			return DigestUtils.md5Hex(fis);
		} finally {
			fis.close();
		}
	}
	
	/**
	 * Hashes the array in memory. The declared IOException is never raised by this body.
	 */
	public static String calculateMD5(byte[] data) throws IOException {
		return DigestUtils.md5Hex(data);
	}
	
	/**
	 * The name is resolved with the same user-then-system fallback, so a file present only in the
	 * system directory is the one deleted. When no file resolves, result stays RDR_SUCCESS.
	 */
	public static ResourceDeletionResult deleteResourceFile(ResourceTypes type, String filename) {
		ResourceDeletionResult result = ResourceDeletionResult.RDR_SUCCESS;
		
		File rscFile = getResourceFileFullName(type.getFilesType(), filename);
		if (null != rscFile) {
			// try do delete it
			try {
				// deleteIfExists returns false when the file disappeared between lookup and
				// deletion, which is reported as NO_SUCH_FILE.
				boolean deleted = Files.deleteIfExists(Paths.get(rscFile.getAbsolutePath()));
				
				if (! deleted) {
					// the file no longer exists
					result = ResourceDeletionResult.RDR_FAILED_NO_SUCH_FILE;
				}
			} catch (FileSystemException fee) {
				// FileSystemException is an IOException subclass, so it must be caught before the
				// general Exception handler.
				log.error("Failed to delete file {}", rscFile, fee);
				result = ResourceDeletionResult.RDR_FAILED_FILE_BUSY;
			} catch (Exception e) {
				log.error("Failed to delete file {}", rscFile, e);
				result = ResourceDeletionResult.RDR_FAILED_OTHER_REASON;
			}
		}
		return result;
	}
	
	/**
	 * Lists exactly the four firmware FilesTypes that route saves and lookups to the firmware
	 * directory. t must not be null.
	 */
	public static boolean isFirmwareType(FilesType t) {
		switch (t) {
		case FILES_FIRMWARE_X2:
		case FILES_FIRMWARE_MHYBIP:
		case FILES_FIRMWARE_EVO:
		case FILES_FIRMWARE_MONITOR:
			return true;
		default:
			return false;
		}
	}
	
	/**
	 * Only checks that the name exists in the system directory. Unlike isDefaultResourceFile, it
	 * does not compare content.
	 */
	public static boolean isDefaultResourceFilename(FilesType t, String filename) {
		File defaultDir = getDefaultResourceDirectory(t);
		File f = new File(defaultDir, filename);
		
		return isInsideDir(defaultDir, f) && f.exists();
	}
	
	/**
	 * Uses the constant pbm list, so changes made through setResourceTypeExtensions have no effect
	 * here.
	 */
	public static boolean isFileXellip1GraphImage(String filename) {
		return FilenameUtils.isExtension(filename, ImageExtensionsGraph);
	}
	
	/**
	 * Lowercased so that they match the lowercased encoding string in encodingisMP3.
	 */
	public static final String MPEG3_START = "MPEG".toLowerCase();
	public static final String MPEG3_END = "L3".toLowerCase();
	/**
	 * AudioSystem throws UnsupportedAudioFileException when no installed reader recognises the
	 * stream. The stream's read position is advanced by the check.
	 */
	public static boolean isMPEG3(ByteArrayInputStream bais) throws UnsupportedAudioFileException, IOException {
		AudioFileFormat aff = AudioSystem.getAudioFileFormat(bais);
		AudioFormat af = aff.getFormat();
		AudioFormat.Encoding e = af.getEncoding();
		return encodingisMP3(e.toString());
	}
	
	public static boolean encodingisMP3(String encoding) {
		boolean mp3 = false;
		if (null != encoding) {
			// Trimmed and lowercased, so " MPEG1L3 " becomes "mpeg1l3", which starts with "mpeg"
			// and ends with "l3" and counts as MP3.
			String trimLower = encoding.trim().toLowerCase();
			mp3 = trimLower.startsWith(MPEG3_START) && trimLower.endsWith(MPEG3_END);
		}
		return mp3;
	}
	
	/**
	 * Only the camera type yields a filename, and only for equipment supporting a capabilities
	 * file. When the poste type has hardware options, the model list comes from its camera type;
	 * otherwise the default models are used.
	 */
	private static String doGetDefaultHardwareCapabilities(ResourceTypes t, int eqptType, Parameters param) {
		String res = null;
		
		switch (t) {
		case RES_HWCAPABILITIES_CAMERA:
			if (IdConverter.equipmentSupportsHardwareCapabilitiesFile(eqptType)) {
				// getPosteType is dereferenced directly, so the equipment type must be known to
				// param.
				HardwareOption ho = param.getPosteType(eqptType).getHardwareOptions();
				if ( ho != null ) {
					res = param.getHardwareOptionsDef().getCameraDef().getModelsFromType(ho.getCameraType()).getFileDefaultFromModels();
				}else {
					res =  param.getHardwareOptionsDef().getCameraDef().getModelsDefault().getFileDefaultFromModels();
				}
			}
			break;

		default:
			break;
		}
		
		return res;
	}  
	
	/**
	 * Builds the path in the system hardware-capabilities directory without checking that the file
	 * exists. That directory may be created by the lookup.
	 */
	public static File getDefaultHardwareCapabilities(ResourceTypes t, int eqptType) {
		String filename = doGetDefaultHardwareCapabilities(t, eqptType, s_params);
		return (null != filename) ? new File(getDefaultResourceDirectory(FilesType.FILES_HARDWARE_CAPABILITIES), filename) : null;
	}
	
	/**
	 * Ignores eqptType. The camera always maps to the one fixed filename.
	 */
	private static String doGetOldHardwareCapabilities(ResourceTypes t, int eqptType) {
		String res = null;
		
		switch (t) {
		case RES_HWCAPABILITIES_CAMERA:
			res = OLD_FIRMWARE_CAMERA_CAPABILITIES;
			break;

		default:
			break;
		}
		
		return res;
	}
	
	/**
	 * Returns a path whether or not the file is present.
	 */
	public static File getOldDefaultHardwareCapabilities(ResourceTypes t, int eqptType) {
		String filename = doGetOldHardwareCapabilities(t, eqptType);
		return (null != filename) ? new File(getDefaultResourceDirectory(FilesType.FILES_HARDWARE_CAPABILITIES), filename) : null;
	}
	
	/**
	 * Returns a one-element list holding only the camera type, for Xellip2 equipment whose poste
	 * type has video. Otherwise it returns null. Requires setParameters to have been called.
	 */
	public static Collection<ResourceTypes> getResourcesWithDefaultCapabilities(int eqptType) {
		Collection<ResourceTypes> res = null;
		
		if (IdConverter.isXellip2(eqptType)) {
			PosteType pt = s_params.getPosteType(eqptType);
			if (null != pt) {
				if (pt.gotVideo()) {
					res = new ArrayList<ResourceTypes>();
					res.add(ResourceTypes.RES_HWCAPABILITIES_CAMERA);
				}
			}
		}
		return res;
	}
	
	/**
	 * returns a map of HardwareCapabilities matching the given eqptType and its resource types 
	 * @param eqptType the equipment type to consider
	 * @return
	 */
	public synchronized static Map<ResourceTypes, HardwareCapabilities> getDefaultHardwareCapabilities(int eqptType) {
		// Synchronised on the class. Loaded capability objects come from the shared map, and types
		// whose file is not in the map are skipped. The result is null, not empty, when nothing
		// matches.
		Map<ResourceTypes, HardwareCapabilities> result = null;
		Collection<ResourceTypes> rts = getResourcesWithDefaultCapabilities(eqptType);
		if (null != rts) {
			for (ResourceTypes t : rts) {				
				String filename = doGetDefaultHardwareCapabilities(t, eqptType, s_params);
				if (null != filename) {
					HardwareCapabilities hwCaps = s_hwCapabilitiesfiles.get(filename);
					if (null != hwCaps) {
						if (null == result) {
							result = new HashMap<ResourceTypes, HardwareCapabilities>();
						}
						result.put(t, hwCaps);
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Must be called before the hardware-capabilities lookups, which dereference s_params.
	 */
	public static void setParameters(Parameters params) {
		s_params = params;
	}
	
	/**
	 * The map is stored by reference, so later changes to hwMap are seen by the lookups.
	 */
	public static void setHardwareCapabilitiesFiles(Map<String, HardwareCapabilities> hwMap ) {
		
		s_hwCapabilitiesfiles = hwMap;
		
	}
	
	public static Map<ResourceTypes, HardwareCapabilities> getOldFirmwareHardwareCapabilities(int configuredMaterialType) {
		 
		Map<ResourceTypes, HardwareCapabilities> result = null;
		// The result depends only on the entry stored under OLD_FIRMWARE_CAMERA_CAPABILITIES. When
		// that entry is absent, the method returns null.
		HardwareCapabilities hwCaps = s_hwCapabilitiesfiles.get(OLD_FIRMWARE_CAMERA_CAPABILITIES);
		
		if (null != hwCaps) {
			if (null == result) {
				result = new HashMap<ResourceTypes, HardwareCapabilities>();
			}
			result.put(ResourceTypes.RES_HWCAPABILITIES_CAMERA, hwCaps);
		}

		return result;
	}
	
}
