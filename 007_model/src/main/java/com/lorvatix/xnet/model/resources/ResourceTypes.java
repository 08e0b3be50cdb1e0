/*
 * Lists the resource kinds, each with the key of its label, and maps them onto the broader
 * FilesType categories of ResourceContainer. Several kinds share one category: three audio kinds
 * map to FILES_AUDIO, two image kinds to FILES_IMAGE and five icon kinds to FILES_ICON.
 * isFirmwareResourceType picks out the four firmware kinds, which are the same four that
 * FirmwareInfos derives from file name prefixes.
 */
package com.lorvatix.xnet.model.resources;

/**
 * This enum lists the types of X2 resources, with their label keys.
 *
 *
 */
public enum ResourceTypes {
	/**
	 * Each constant's string argument becomes its label key, which getLabelKeyId returns.
	 */
	RES_AUDIO_VDUC("resMngt.type.audio.vduc"),
	RES_AUDIO_XELLIP("resMngt.type.audio.xellip"),
	RES_IMAGE("resMngt.type.images"),
	RES_IMAGE_GRAPH("resMngt.type.graph.images"),
	RES_CERTIFICATE("resMngt.type.certificate"),
	RES_AUDIO_XELLIP2("resMngt.type.audio.xellip2"),
	RES_IMAGE_BACKGROUND("resMngt.type.images.background"),
	RES_IMAGE_LOGO("resMngt.type.images.logo"),
	RES_DIRECTORY("resMngt.type.images.directory"),			// Special type related to the config, not a "pure" resource
	RES_CAMERA_CONF("resMngt.type.camera.conf"),
	RES_FIRMWARE_X2("resMngt.type.firmware.x2"),
	RES_FIRMWARE_MHYBIP("resMngt.type.firmware.mhybip"),
	RES_FIRMWARE_EVO("resMngt.type.firmware.evo"),
	RES_FIRMWARE_MONITOR("resMngt.type.firmware.monitor"),
	RES_SIP_CERTIFICATE("resMngt.type.sipCertificate"),
	RES_SYN_CERTIFICATE("resMngt.type.synCertificate"),
	RES_IMAGE_ICON("resMngt.type.images.icon"),
	RES_IMAGE_ICON_DEFAULT("resMngt.type.images.icon.default"),
	RES_IMAGE_ICON_MEDICAL("resMngt.type.images.icon.medical"),
	RES_IMAGE_ICON_CUSTOM("resMngt.type.images.icon.custom"),
	RES_IMAGE_ICON_INTERCOM("resMngt.type.images.icon.intercom"),
	
	RES_HWCAPABILITIES_CAMERA("resMngt.type.hardware.capabilities.camera"),
	
	RES_AUDIO_AEC_DEFAULT_SETTINGS("resMngt.type.aec.default.settings")
	;

	/**
	 * Set once by the constructor and afterwards only read.
	 */
	private String	m_labelKeyId	= null;

	ResourceTypes(String labelKeyId) {
		m_labelKeyId = labelKeyId;
	}

	/**
	 * RES_HWCAPABILITIES_CAMERA and RES_AUDIO_AEC_DEFAULT_SETTINGS reach the default branch, so
	 * callers get null for these two kinds.
	 */
	public ResourceContainer.FilesType getFilesType() {
		switch(this) {
		case RES_AUDIO_VDUC:
		case RES_AUDIO_XELLIP:
		case RES_AUDIO_XELLIP2:
			return	ResourceContainer.FilesType.FILES_AUDIO;
		case RES_IMAGE:
		case RES_IMAGE_GRAPH:
			return	ResourceContainer.FilesType.FILES_IMAGE;
		case RES_IMAGE_BACKGROUND:
			return	ResourceContainer.FilesType.FILES_BACKGROUND;
		case RES_IMAGE_LOGO:
			return	ResourceContainer.FilesType.FILES_LOGO;
		case RES_CERTIFICATE:
			return	ResourceContainer.FilesType.FILES_CERTIFICATE;
		case RES_CAMERA_CONF:
			return	ResourceContainer.FilesType.FILES_CAMERA_CONF;
		case RES_FIRMWARE_X2:
			return ResourceContainer.FilesType.FILES_FIRMWARE_X2;
		case RES_FIRMWARE_MHYBIP:
			return ResourceContainer.FilesType.FILES_FIRMWARE_MHYBIP;
		case RES_DIRECTORY:
			return ResourceContainer.FilesType.FILES_DIRECTORY;
		case RES_FIRMWARE_EVO:
			return ResourceContainer.FilesType.FILES_FIRMWARE_EVO;
		case RES_FIRMWARE_MONITOR:
			return ResourceContainer.FilesType.FILES_FIRMWARE_MONITOR;
		case RES_SIP_CERTIFICATE:
			return	ResourceContainer.FilesType.FILES_SIP_CERTIFICATE;
		case RES_SYN_CERTIFICATE:
			return	ResourceContainer.FilesType.FILES_SYN_CERTIFICATE;
		case RES_IMAGE_ICON:
		case RES_IMAGE_ICON_DEFAULT:
		case RES_IMAGE_ICON_MEDICAL:
		case RES_IMAGE_ICON_INTERCOM:
		case RES_IMAGE_ICON_CUSTOM:
			return	ResourceContainer.FilesType.FILES_ICON;

		/*
		 * NB: types without a matching FilesType
		 * result in a null return
		 */
		default:
		}

		return	null;
	}


	/**
	 * Switching on rt means the argument must not be null. The method returns true only for
	 * RES_FIRMWARE_X2, RES_FIRMWARE_MHYBIP, RES_FIRMWARE_EVO and RES_FIRMWARE_MONITOR.
	 */
	public static boolean isFirmwareResourceType(ResourceTypes rt) {
		switch(rt) {
		case RES_FIRMWARE_X2:
		case RES_FIRMWARE_MHYBIP:
		case RES_FIRMWARE_EVO:
		case RES_FIRMWARE_MONITOR:
			return	true;
		default:
			return	false;
		}
	}
	
	/**
	 * Returns the key given at construction; for RES_IMAGE this is resMngt.type.images.
	 */
	public String getLabelKeyId() {
		return	m_labelKeyId;
	}
}
