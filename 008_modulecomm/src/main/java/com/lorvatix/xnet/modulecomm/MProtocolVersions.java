package com.lorvatix.xnet.modulecomm;

/**
 * Class holding protocol versions information.
 * 
 *         Implementation note
 * 
 *         For each minor or major protocol version, a new constant is defined
 *         with the version as the value. The real change must be introduced and
 *         the next version must be tested in the code and if necessary a new
 *         constant must be declared too. This way, the differences can be
 *         tracked in the code very easily.
 * 
 * 
 */
public class MProtocolVersions {


	/**
	 * Protocol version since which the audio config has been updated for HP tone
	 * filtering.
	 */
	public static final String PV_AUDIO_HP_CONFIG = "1.6.3";

	/**
	 * Protocol version since which the update configuration has been changed to
	 * use the TFTP way.
	 */
	public static final String PV_TFTP_UPDATE_CONFIG = "1.12.0";



	/**
	 * Protocol version since which the payload fmtp parameters are included in
	 * the c2s presence sent by the controller to the material.
	 */
	public static final String PV_CODECS_PAYLOAD_FMTP = "1.19.0";



	/**
	 * Protocol version since which the architecture mres label field is
	 * supported
	 */
	public static final String PV_ARCHITECTURE_MRES_LABEL = "1.26.0";



	/**
	 * Protocol version since which the video msg is supported.
	 */
	public static final String PV_EXTERNAL_VIDEOS = "1.29.0";



	/**
	 * Protocol version since which the access period groups are supported.
	 */
	public static final String PV_ACCESS_PERIOD_GROUPS = "1.29.5";



	/**
	 * Protocol version since which the counter negative values are supported.
	 */
	public static final String PV_COUNTER_NEGATIVE_VALUES = "1.29.5";



	/**
	 * Protocol version since which the firmware update messages are supported.
	 */
	public static final String PV_FIRMWARE_UPDATE = "1.33.0";



	/**
	 * Protocol version since which the extra interfaces are managed in c2s
	 * presence.
	 */
	public static final String PV_X2_EXTRA_INTERFACES = "2.0.0";



	/**
	 * Protocol version since which TFT Background and Logo are padded in the
	 * controller.
	 */
	public static final String PV_X2_PAD_TFT_BACKGROUND_LOGO = "2.0.0";



	/**
	 * Protocol version since which the relation period groups and schedules are
	 * supported.
	 */
	public static final String PV_RELATIONS_PERIOD_GROUPS = "2.5.0";



	/**
	 * Protocol version since which the synchronic configuration and reset
	 * password are supported.
	 */
	public static final String PV_SYNCHRONIC = "2.9.0";


	/**
	 * Protocol version since which the IP-Tables configuration is supported.
	 */
	public static final String PV_IPTABLES = "1.29.0";

	/**
	 * Protocol version since which the IP-Tables test is supported.
	 */
	public static final String PV_IPTABLES_TEST = "2.9.0";



	/**
	 * Protocol version since which the call button is a door button, for
	 * Synchronic (X1, old version) only.
	 */
	public static final String PV_SYNCHRONIC_CALLBUTTON_AS_DOORBUTTON = "2.12.0";

	/**
	 * Protocol version since which the user password are crypted with SHA-256.
	 */
	public static final String PV_USER_PASSWORDS_CRYPT = "2.2.0";

	/**
	 * Protocol version since which the security policy is applied to controller users
	 */
	public static final String PV_SECURITY_POLICY = "2.12.0";

	/**
	  * Protocol version since which the label limit is increased.
	  */
	public static final String PV_LABEL_LIMIT_INCREASED = "2.12.0";



	/**
	 * Protocol version since which all advanced features are available on EVO.
	 */
	public static final String PV_ADV_FEATURES_FREEACCESS_EVO = "1.32.0";

	/**
	 * Protocol version since which some advanced features are available on
	 * XELLIP.
	 */
	public static final String PV_ADV_FEATURES_FREEACCESS_XELLIP = "1.36.1";

	/**
	 * Protocol version since which same fonctionnalities as consultation are
	 * available as freeaccess.
	 */
	public static final String PV_ADV_FEATURES_LIGHT = "2.1.0";

	/**
	 * Protocol version since which competition advanced feature is available.
	 */
	public static final String PV_ADV_FEATURES_COMPETITION = "2.7.5";

	/**
	 * Protocol version since which heating and intrusion fonctionnalities are available as freeaccess on XELLIP and EVO
	 */
	public static final String PV_ADV_FEATURES_HEATING_INTRUSION = "2.11.0";


	/**
	 * Protocol version since which the onvif configuration is supported.
	 */
	public static final String PV_ONVIFCONFIG = "2.0.0";

	/**
	 * Protocol version since which the ssh configuration is supported.
	 */

	public static final String PV_SSHCONFIG = "2.1.0";

	/**
	 * Protocol version since which the dns lookup configuration is supported.
	 */

	public static final String PV_DNSLOOKUP = "2.2.0";

	/**
	 * Protocol version since which the tz always is supported.
	 */
	public static final String PV_TZ_ALWAYS = "2.2.0";

	/**
	 * Protocol version since which the QR code scanning is supported.
	 */
	public static final String PV_QRCODE = "2.3.0";

	/**
	 * Protocol version since which the multicompte feature with sip
	 * configuration is supported.
	 */
	public static final String PV_MULTICOMPTE_SIP = "2.4.0";

	/**
	 * Protocol version since which the single framerate is supported.
	 */
	public static final String PV_SINGLE_FRAMERATE = "2.4.0";

	/**
	 * Protocol version since which the sip certificates are supported.
	 */
	public static final String PV_SIP_CERTIFICATES = "2.4.0";

	/**
	 * Protocol version since which the Yokis panels are supported.
	 */
	public static final String PV_YOKIS = "2.5.0";

	/**
	 * Protocol version since which log files are supported in eqpts
	 */
	public static final String PV_EQPT_LOG_FILES_HANDLING = "2.7.0";

	/**
	 * Protocol version since which virtual extension is supported in x1 controller
	 */
	public static final String PV_VIRTUAL_EXTENSIONS = "2.8.0";

	/**
	 * Protocol version since which the recordings upload feature is supported.
	 */
	public static final String PV_RECORDINGS_UPLOAD = "2.8.0";

	/**
	 * Protocol version since which the camera hardware capabilities are
	 * included.
	 */
	public static final String PV_HW_CAPABILITIES_CAMERA = "2.10.0";

	/**
	 * Protocol version since which the Radio feature is supported.
	 */
	public static final String PV_RADIO = "2.12.0";

	/**
	 * Protocol version since which the Algo AEC ViVHFS is supported.
	 */
	public static final String PV_ALGO_AEC_VIVHFS = "2.12.0";

	/**
	 * Protocol version since which a CM is able to handle Multicall when its associated X1 doesn't support it.
	 */
	public static final String PV_X1_MULTICALL_COMPATIBIITY = "2.10.0";
}
