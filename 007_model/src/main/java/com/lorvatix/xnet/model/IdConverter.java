/*
 * Packs a module id, a peripheral id and an interface id into one int "global id" (module in the
 * bits from 16 up, peripheral in bits 8 to 15, interface in bits 0 to 7), splits such ids back
 * apart, and classifies them as module, peripheral or interface ids. It also holds the numeric
 * ranges that configured equipment types fall into, and many boolean checks built from those
 * ranges that say which features a type supports. Everything is static, and the checks only
 * compare ints. The composite checks, such as the feature tests, are built by combining the
 * single-range tests.
 */
package com.lorvatix.xnet.model;

import com.lorvatix.xnet.model.enums.ProductType;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.material.Module;
import com.lorvatix.xnet.model.parameters.PosteFunctionnalities;
import com.lorvatix.xnet.model.parameters.PosteType;
import com.lorvatix.xnet.model.parameters.SpecificInterfaces;
import com.lorvatix.xnet.model.states.XModuleState;

import java.util.Collection;
import java.util.HashSet;

/**
 * Helpers to build, split and classify global ids (module / periph / interface)
 * and to check which features a given equipment type supports.
 */

	public class IdConverter  {

/**
 * Global Id definition
 */
    public final static int NODOMAINID       = 0;
    /**
     * Module id 0 is treated as "no module", so the network-wide config id is the all-zero global
     * id.
     */
    public final static int NETWORKMID       = 0;
    public final static int NETWORKGID       = 0;
    /**
     * Together with NETWORKGID, the three values 10, 20 and 30 are the only ids accepted by
     * isGlobalConfigGID.
     */
    public final static int ALL_VDUCEVO_GID   = 10;
    public final static int ALL_XELLIP_POST_GID = 20;
    public final static int ALL_MAYLIS_MATERIAL_GID = 30;
    /**
     * 0x10000 equals 65536, which is 1 shifted left by 16, the same step that getGlobalId uses for
     * the module field.
     */
    public final static int DEFAULT_MOFFSET = 0x10000;
    /**
     * 0x100 equals 256, which is 1 shifted left by 8, the step of the peripheral field.
     */
    private final static int DEFAULT_POFFSET = 0x100;
    public final static int MAX_NB_MODULE = 1000;
    /**
     * One above MAX_NB_MODULE, so the server's module id sits just outside the 1 to 1000 module
     * range; getServerGId builds its global id from it.
     */
    public final static int SERVERID = 1001;
    
    
    /**
     * Compares gid with each of the four config ids in turn. For example, 20 gives true and 11
     * gives false.
     */
    public static boolean isGlobalConfigGID(int gid) {
    	if (NETWORKGID == gid) {
    		return true;
    	}
    	if (ALL_VDUCEVO_GID == gid) {
    		return true;
    	}
    	if (ALL_XELLIP_POST_GID == gid) {
    		return true;
    	}
    	if (ALL_MAYLIS_MATERIAL_GID == gid) {
    		return true;
    	}
    	return false;
    }

	/**
	 * Starts at the default module step and is returned as is by getMOffset.
	 */
	private static int m_mOffset = DEFAULT_MOFFSET;
	/**
	 * Starts at the default peripheral step and is returned as is by getPOffset.
	 */
	private static int m_pOffset = DEFAULT_POFFSET;
	/**
	 * Both are public static ints that are not final, so any code can reassign them.
	 */
	public static int APP_MID_DISPLAY = 10030;
	public static int APP_MID_WEB = 10023;
	
	
	/**
	 * Global Id Offsets for different object types
	 */
	private static final int MODULEID_BYTE = 2;
	/**
	 * These byte indexes are multiplied by 8 to give the shift of each field: module 16,
	 * peripheral 8, interface 0.
	 */
	private static final int PERIPHID_BYTE = 1;
	private static final int INTERFACEID_BYTE = 0;

    /**
     * Hardware elements are stored in category _hardware
     */
    public static final int HARDWARE_CATEGORY = 0;

    /**
     * Identifiers for relations
     */
    public static final int RELATIONS_CATEGORY = 2;

    /**
     * 0x4E20 is 20000. Access relation ids are this start value plus a specific id, and
     * isAccessRelId accepts values from 20000 to 30000 inclusive.
     */
    public static final int WEBACCESRELATIONIDSTART = 0x00004E20;
    
    /**
     * 0x2710 is 10000. Web server relation ids run from here up to, but not including, the access
     * start of 20000.
     */
    private static final int WEBSERVEURRELATIONIDSTART = 0x00002710;
    
    /**
     * Same value as the web server relation start, 10000, and returned by
     * getServeursRelationsOffset.
     */
    public static final int SYSTEMRELATIONOFFSET = 0x00002710;

    /**
     * Start of the macro function id range
     */
    public static final int MACROFUNCTIONSIDSTART = 0x05F5E100;

    
    
    //TODO a supprimer
    
    public static final int MAX_NB_VDIP_PHYSICAL_PERIPHS = 15;
    /**
     * Soft peripheral pids run from 31 to 45. belongsToSoftPeriphBus and isSoftGid both test this
     * inclusive range.
     */
    public final static int SOFT_PERIPH_OFFSET = 30;
    public final static int MAX_NB_SOFT_PERIPHS = 15;
    public final static int SOFT_PERIPH_START_ID = SOFT_PERIPH_OFFSET + 1; // first pid is 1, so soft pid starts at 31
    public final static int SOFT_PERIPH_END_ID = SOFT_PERIPH_OFFSET + MAX_NB_SOFT_PERIPHS;
    public final static int MAX_NB_INTERFACES_PER_PERIPH = 200;
    

    /**
     * 255 is the largest value the 8-bit peripheral field can hold, and it marks the local
     * peripheral of a module.
     */
    public final static int LOCAL_PERIPH_PID = 255;
    public final static int MAYLIS_OFFSET = 1000;

    public final static int MAX_NB_PERIPH_PER_VDUC = 250;

	public final static int VDUC_GIP_PORT= 6010;
	public final static int SERVMGR_PORT= 6040;
    
    /**
     * Interface ids of the local peripheral
     */
    public final static int LOCAL_INPUT_IID       = 1;
    /**
     * These ids fill the interface byte under the local peripheral pid. For example,
     * getXellipAudioGidforMid pairs pid 255 with interface 3.
     */
    public final static int LOCAL_OUTPUT_IID      = 2;
    public final static int LOCAL_AUDIO_IID       = 3;
    public final static int LOCAL_VIDEO_IID		  = 4;
    public final static int LOCAL_DISPLAY_IID     = 5;
    public final static int LOCAL_KEYBOARD_IID    = 6;
    public final static int LOCAL_READER_IID      = 7;
    public final static int LOCAL_INPUT2_IID      = 8;
    public final static int LOCAL_OUTPUT2_IID     = 9;
    public final static int LOCAL_CONTACT_IID     = 10;
    public final static int LOCAL_INPUT3_IID	  = 11;
    public final static int LOCAL_INPUT4_IID	  = 12;
    public final static int LOCAL_INPUT5_IID	  = 13;
    public final static int LOCAL_INPUT6_IID	  = 14;
    public final static int LOCAL_READER2_IID     = 15;

    /**
     * VDUC is type 0, and isVDUC compares against this value only. isVDUCEvo tests the literal 1,
     * which is the same value as MODULE_TYPE_VDIP_DATA.
     */
    public final static int MODULE_TYPE_VDUC       	     			= 0;
    public final static int MODULE_TYPE_VDIP_DATA        			= 1;
    public final static int MODULE_TYPE_VDIP_DATA_STARTID			= 1;
    public final static int MODULE_TYPE_VDIP_DATA_ENDID   		= 99;
    public final static int MODULE_TYPE_IPMAYLIS        			= 1000;
    public final static int MODULE_TYPE_MHYBIPRACK        		= 1010;
    public final static int MODULE_TYPE_MAYLIS_STARTID        	= 1000; 
    public final static int MODULE_TYPE_MAYLIS_ENDID         = 1099;
    public final static int MODULE_TYPE_XEK_V1B_LECT    = 219;
    
    public final static int MODULE_TYPE_MONITOR_CCTV    = 611;
    
    /**
     * isXellipServerId accepts 700 up to 999, so it covers this router range, the value 750 itself
     * and everything below MODULE_TYPE_IPMAYLIS. serverHandlesDiscreeListeningConfig and
     * serverHandlesSoundExtensions match only the exact value 750.
     */
    public final static int XSERVEURMAX = 750;
    public final static int XROUTEUR_END = 749;
    public final static int XROUTEUR_START = 700;
    public final static int XSERVEUR_STARTID      = 700;
    public final static int XSERVEUR_ENDID        = 799;
    /**
     * The monitor range 610 to 699 lies inside isXellip1MasterStation's 500 to 699, so a monitor
     * type also counts as a Xellip 1 master station.
     */
    public final static int MONITEUR_END = 699;
    public final static int MONITEUR_START = 610;
    
    public final static int XEPLATINE_END = 609;
    public final static int XEPLATINE_START = 606;
    public final static int XEDESK_SCREEN_END = 605;
    public final static int XEDESK_SCREEN_START = 600;
    public final static int XEDMED4B_SCREEN_END = 599;
    public final static int XEDMED4B_SCREEN_START = 515;
    public final static int XEDMED4B_END = 514;
    public final static int XEDMED4B_START = 513;
    public final static int XEDMED_END = 512;
    public final static int XEDMED_START = 510;
    public final static int XEDESK_GRAPH_END = 509;
    public final static int XEDESK_GRAPH_START = 500;
    /**
     * The ATEX range 450 to 499 overlaps the keyboard range 407 to 499, so one id can fall into
     * both.
     */
    public final static int XE_ATEX_END = 499;
    public final static int XE_ATEX_START = 450;
    public final static int XESEL_CLAV_END = 499;
    public final static int XESEL_CLAV_START = 407;
    public final static int XESEL_END = 406;
    public final static int XESEL_START = 400;
    public final static int XED_END = 399;
    public final static int XED_START = 300;
    /**
     * The suite range 213 to 299 and the no-audio range 212 to 299 overlap, and isXellipKit treats
     * everything from XEK_START to XEK_SUITE_END, 200 to 299, as a kit.
     */
    public final static int XEK_SUITE_END = 299;
    public final static int XEK_SUITE_START = 213;
    public final static int XEK_NOAUDIO_END = 299;
    public final static int XEK_NOAUDIO_START = 212;
    public final static int XEK_END = 211;
    public final static int XEK_START = 200;
    public final static int XEP_END = 199;
    public final static int XEP_START = 100;
       
    /**
     * isXellipPosteId tests this inclusive span of 100 to 699, which contains the XEP through
     * XEPLATINE sub-ranges above.
     */
    public final static int XELLIP_STARTID      = 100;
    public final static int XELLIP_ENDID        = 699;
   
    /**
     * Used to filter material labels sent by postes
     */
    public final static String XELLIP_LABELS_FORBIDEN_CHARS = "<>\"&";

    /**
     * Maximum length for a material/periph/interface label
     */
    public final static int MATERIAL_PERIPH_INTF_LABEL_MAX_LENGTH = 100;
    
    
    // ***************************************************************************************************
    
    public final static int SECOND_RS485_OFFSET         = 128;
    
    /**
     * The bus getters add these values to a module global id. Because they are below 256 they land
     * in the interface byte, with the peripheral byte left at 0.
     */
    public final static int BUS_ID_UPGRADE_OFFSET       = 200;
    public final static int BUS_ID_MAYLISCARDS			= 215;
    public final static int BUS_ID_RS1                  = 220;
    public final static int BUS_ID_RS2                  = 230;
    public final static int BUS_ID_MAYLIS               = 235;
    public final static int BUS_ID_SOFT                 = 240;

    public final static int BUS_RS1_VDIP_START_PID      = 1;
    public final static int BUS_RS1_VDIP_END_PID        = 15;
    /**
     * The second RS485 bus repeats the first bus's 1 to 15 pids shifted by SECOND_RS485_OFFSET,
     * which gives 129 to 143.
     */
    public final static int BUS_RS2_VDIP_START_PID      = 129; // 1 + SECOND_RS485_OFFSET
    public final static int BUS_RS2_VDIP_END_PID        = 143; // = 15  + SECOND_RS485_OFFSET


    /**
     * Inclusive range test on a bare pid, not on a global id. For example, 15 gives true and 16
     * gives false.
     */
    public final static boolean belongsToVDIPBus1(int pid){
    	return ((BUS_RS1_VDIP_START_PID <= pid) && (pid <= BUS_RS1_VDIP_END_PID));
    }

    /**
     * Inclusive test for 129 to 143. pid 128 gives false.
     */
    public final static boolean belongsToVDIPBus2(int pid){
    	return ((BUS_RS2_VDIP_START_PID <= pid) && (pid <= BUS_RS2_VDIP_END_PID));
    }

    /**
     * Inclusive test for the soft pids 31 to 45, the same range as isSoftGid but applied to a bare
     * pid.
     */
    public final static boolean belongsToSoftPeriphBus(int pid){
    	return ((SOFT_PERIPH_START_ID <= pid) && (pid <= SOFT_PERIPH_END_ID));
    }

    
    
    
    // ***************************************************************************************************
    // ***************************************************************************************************
    //	Aperio specific
    public final static int APERIO_MAX_NB_PERIPHS_PER_BUS = 15;
    /**
     * As with the Effia and Vdip2 values below, the bus 2 offset of 128 matches
     * SECOND_RS485_OFFSET.
     */
    public final static int APERIO_BUS_1_OFFSET = 63;
    public final static int APERIO_BUS_2_OFFSET = 128;
    public final static int APERIO_RS_ADDRESS_MIN = 1;
    public final static int APERIO_RS_ADDRESS_MAX = 250;
    // ***************************************************************************************************
    // ***************************************************************************************************
    //	Effia specific
    //	Rack 1 = PID 1-15    
    //	Rack 2 = PID 129-143 
    public final static int EFFIA_MAX_NB_PERIPHS_PER_BUS = 15;
    public final static int EFFIA_BUS_1_OFFSET = 0;		
    public final static int EFFIA_BUS_2_OFFSET = 128;	


    // ***************************************************************************************************
    // ***************************************************************************************************
    //	Vdip2 specific
    //	Rack 1 = PID 1-15    
    //	Rack 2 = PID 129-143 
    public final static int VDIP2_MAX_NB_PERIPHS_PER_BUS = 15;
    public final static int VDIP2_BUS_1_OFFSET = 0;		
    public final static int VDIP2_BUS_2_OFFSET = 128;	
    
   
    // ***************************************************************************************************
    // ***************************************************************************************************
    //	Maylis specific
    public final static int MAYLIS_BUS_OFFSET = 0;
    public final static int MAYLIS_MAX_NB_PERIPHS_PER_BUS = 250;
    // ***************************************************************************************************
    // ***************************************************************************************************

/**
 *  ---------------------------------------------------------------------------------------------------------
 *  POST CAPIP 
 *  ---------------------------------------------------------------------------------------------------------
 */

	public final static int CAPIP_STARTID      = 2000;
    /**
     * CAPIP types span 2000 to 2999. isCapipPosteId uses this inclusive range, and isXellip1 joins
     * it with the Xellip 1 range 100 to 699.
     */
    public final static int CAPIP_ENDID        = 2999;

	public final static int CAPIP_SCREEN_END = 2998;
	public final static int CAPIP_SCREEN_START = 2600;

	public final static int CAPIP_4BP_HT280_END = 2599;
	public final static int CAPIP_4BP_HT280_START = 2530;

	public final static int CAPIP_1BP_HT280_END = 2529;
	public final static int CAPIP_1BP_HT280_START = 2500;

	public final static int CAPIP_CLAV_END = 2499;
	public final static int CAPIP_CLAV_START = 2400;

	public final static int PADIP_READER_END = 2399;
	public final static int PADIP_READER_START = 2350;

	public final static int CAPIP_READER_END = 2349;
	public final static int CAPIP_READER_START = 2300;

	public final static int PADIP_CLAV_END = 2299;
	public final static int PADIP_CLAV_START = 2230;
	
	public final static int PADIP3B_END = 2229;
	public final static int PADIP3B_START = 2220;

	public final static int PADIP1B_END = 2219;
	public final static int PADIP1B_START = 2200;

	public final static int CAPIP10B_END = 2199;
	public final static int CAPIP10B_START = 2190;

	public final static int CAPIP6B_END = 2189;
	public final static int CAPIP6B_START = 2150;

	public final static int CAPIP4B_END = 2149;
	public final static int CAPIP4B_START = 2130;

	public final static int CAPIP3B_END = 2129;
	public final static int CAPIP3B_START = 2120;

	public final static int CAPIP2B_END = 2119;
	public final static int CAPIP2B_START = 2110;

	public final static int CAPIP1B_END = 2109;
	public final static int CAPIP1B_START = 2100;
	



/**
 *  ---------------------------------------------------------------------------------------------------------
 *  POST GIPC Server
 *  ---------------------------------------------------------------------------------------------------------
 */
    public final static int GIPC_STARTID      = 1010;
    /**
     * GIPC types span 1010 to 1999 inclusive. The rack sub-range 1010 to 1019 is tested by
     * isGIPCRack.
     */
    public final static int GIPC_ENDID        = 1999;
    
    public static final int GIPC_MCBXIP_START     = 1020;
    /**
     * The MCBXIP range ends where the GIPC range ends, at 1999.
     */
    public static final int GIPC_MCBXIP_END       = GIPC_ENDID;
    public static final int GIPC_RACK_STARTID     = 1010;
    public static final int GIPC_RACK_ENDID       = 1019;
/**
 *  ---------------------------------------------------------------------------------------------------------
 *  Synchronic Server
 *  ---------------------------------------------------------------------------------------------------------
 */
    public final static int SYNCHRONIC_STARTID = 3500;
    /**
     * Synchronic ids occupy 3500 to 3699, outside every range that getProductType tests.
     */
    public final static int SYNCHRONIC_ENDID = 3699;


/**
 *  ---------------------------------------------------------------------------------------------------------
 *  POST XELLIP2
 *  ---------------------------------------------------------------------------------------------------------
 */
    public final static int XELLIP2_STARTID       = 10000;
    /**
     * isXellip2 tests 10000 up to but not including this end value, so 13999 itself is rejected
     * while 13998 is accepted.
     */
    public final static int XELLIP2_ENDID         = 13999;

	/**
	 * isXellip2MasterStation spans X2_DESK_GRAPH_START to this value, 10500 to 10800 inclusive, so
	 * 10800 counts even though it is one past 10799.
	 */
	public final static int X2_PLATINE_END = 10800;
	public final static int X2_PLATINE_START = 10700;

	public final static int X2_DESK_SCREEN_END = 10699;
	public final static int X2_DESK_SCREEN_START = 10600;

	public final static int X2_MED4B_SCREEN_END = 10599;
	public final static int X2_MED4B_SCREEN_START = 10515;

	public final static int X2_MED4B_END = 10514;
	public final static int X2_MED4B_START = 10513;

	public final static int X2_MED_END = 10512;
	public final static int X2_MED_START = 10510;

	public final static int X2_DESK_GRAPH_END = 10509;
	public final static int X2_DESK_GRAPH_START = 10500;

	public final static int X2__ATEX_END = 10499;
	public final static int X2__ATEX_START = 10450;

	/**
	 * Like the Xellip 1 values, the keyboard range 10407 to 10499 overlaps the ATEX range 10450 to
	 * 10499.
	 */
	public final static int X2_SEL_CLAV_END = 10499;
	public final static int X2_SEL_CLAV_START = 10407;

	public final static int X2_SEL_END = 10406;
	public final static int X2_SEL_START = 10400;

	public final static int X2_D_END = 10399;
	public final static int X2_D_START = 10300;

	public final static int X2_K_END = 10299;
	public final static int X2_K_START = 10200;

    public final static int X2_TFT_LITE_OTHER_END = 10199;
    public final static int X2_TFT_LITE_OTHER_START = 10123;

    public final static int X2_GENDARMERIE = 10122;
    
    public final static int X2_TFT_LITE_END = 10121;
    /**
     * isTFTLite accepts exactly the two types 10120 and 10121. equipmentSupportsRS1 excludes them
     * from RS1 support.
     */
    public final static int X2_TFT_LITE_START = 10120;
    
    

    public final static int X2_P_END = 10119;
	/**
	 * The start name uses EP while the end name uses P. Together they bound 10100 to 10119.
	 */
	public final static int X2_EP_START = 10100;

	public final static int X2_VIDEO_XB_END = 13998;
	public final static int X2_VIDEO_XB_START = 13000;
	
	
	public final static int X2_EVO_END = 12999;
	public final static int X2_EVO_START = 12600;

	public final static int X2_4BP_HT280_END = 12599;
	public final static int X2_4BP_HT280_START = 12530;

	public final static int X2_1BP_HT280_END = 12529;
	public final static int X2_1BP_HT280_START = 12500;

	public final static int X2_CLAV_END = 12499;
	public final static int X2_CLAV_START = 12400;

	public final static int X2_PAD_READER_END = 12399;
	public final static int X2_PAD_READER_START = 12350;

	public final static int X2_READER_END = 12349;
	public final static int X2_READER_START = 12300;

	public final static int X2_PAD_CLAV_END = 12299;
	public final static int X2_PAD_CLAV_START = 12230;
	
	public final static int X2_PAD_3B_END = 12229;
	public final static int X2_PAD_3B_START = 12220;

	public final static int X2_PAD_1B_END = 12219;
	public final static int X2_PAD_1B_START = 12200;

	public final static int X2_10B_END = 12199;
	public final static int X2_10B_START = 12190;

	public final static int X2_6B_END = 12189;
	public final static int X2_6B_START = 12150;

	public final static int X2_4B_END = 12149;
	public final static int X2_4B_START = 12130;

	public final static int X2_3B_END = 12129;
	public final static int X2_3B_START = 12120;

	public final static int X2_2B_END = 12119;
	public final static int X2_2B_START = 12110;

	public final static int X2_1B_END = 12109;
	public final static int X2_1B_START = 12100;
	


    public final static int XELLIP2_MAX_NB_VDIP_PHYSICAL_PERIPHS = 4;	
/**
 *  ---------------------------------------------------------------------------------------------------------
 */

    public final static int CONF_ELEM_LEVEL_FACTOR = 100;

    // Local configuration node ids
    public final static int LOCALCONF_NODEID = 1;
    /**
     * Node ids from 1 to 37 name the local configuration sections, one id per section.
     */
    public final static int LOCALCONF_SIP_NODEID = 2;
    public final static int LOCALCONF_INTERPHONIE_NODEID = 3;
    public final static int LOCALCONF_CURRENT_PHP_FKEYS_NODEID = 4;
    public final static int LOCALCONF_CURRENT_PHP_LIFT_NODEID = 5;
    public final static int LOCALCONF_PROFILES_MANAGEMENT_NODEID = 6;
    public final static int LOCALCONF_PHONEUSERS_NODEID = 7;
    public final static int LOCALCONF_UACCONFIG_X1_NODEID = 8;
    public final static int LOCALCONF_EXTERNAL_VIDEO_NODEID = 9;
    public final static int LOCALCONF_TFTPCONFIG_NODEID = 10;
    public final static int LOCALCONF_NOTIFICATIONS_NODEID = 11;
    public final static int LOCALCONF_SNMP_NODEID = 12;
    public final static int LOCALCONF_RTSP_NODEID = 13;
    public final static int LOCALCONF_RADIUS_NODEID = 14;
    public final static int LOCALCONF_ONVIF_NODEID = 15;
    public final static int LOCALCONF_SSH_NODEID = 16;
    public final static int LOCALCONF_QR_CODE_NODEID = 17;
    public final static int LOCALCONF_INTERNAL_CAMERA_NODEID = 18;
    public final static int LOCALCONF_MAYLIS_LOCALCONF_NODEID = 19;
    public final static int LOCALCONF_MAYLIS_SIP_NODEID = 20;
    public final static int LOCALCONF_YOKIS_NODEID = 21;
    public final static int LOCALCONF_INTERCOM_NODEID = 22;
    public final static int LOCALCONF_SYNCHRONIC_NODEID = 23;
    public final static int LOCALCONF_SYNCHRONIC_CONF_NODEID = 24;
    public final static int LOCALCONF_SYNCHRONIC_ACCESS_CONF_NODEID = 25;
    public final static int LOCALCONF_MAYLIS_INTERCONNECT_NODEID = 26;
    public final static int LOCALCONF_USERS_NODEID = 27;
    public final static int LOCALCONF_SERVICES_NODEID = 28;
    public final static int LOCALCONF_CAMERAS_NODEID = 29;
    public final static int LOCALCONF_SYSTEM_NODEID = 30;
    public final static int LOCALCONF_IPTABLES_NODEID = 31;
    public final static int LOCALCONF_LOGS_NODEID = 32;
    public final static int LOCALCONF_SIP_DTMFS_NODEID = 33;
    public final static int LOCALCONF_UACCONFIG_X2_NODEID = 34;
    public final static int LOCALCONF_RADIO_X2_NODEID = 35;
    public final static int LOCALCONF_SECURITY_NODEID = 36;
    public final static int LOCALCONF_NETWORK_NODEID = 37;

    /**
     * 7 days times 24 hours times 3600 seconds gives 604800.
     */
    public final static int SEVENDAYS_SECONDS = 604800;
    public final static int MAX_PERIODIDS_PER_SCHEDULE = 10;
    public final static int MAX_PERIODIDS_PER_FICHE = 5;
    
    
   
    // **********************************************************************************************************************
    // GLOBAL ID INFO
    // **********************************************************************************************************************
   

    public static int getBusRS1Gid(int gid) { return IdConverter.getModuleGIdFromGId(gid) + BUS_ID_RS1; }
    /**
     * Takes the module global id of gid and adds the bus id. For example, gid 0x30502 gives
     * 0x30000 + 230 = 0x300E6, which decodes as M3-P0-I230.
     */
    public static int getBusRS2Gid(int gid) { return IdConverter.getModuleGIdFromGId(gid) + BUS_ID_RS2; }
    public static int getBusSoftGid(int gid) { return IdConverter.getModuleGIdFromGId(gid) + BUS_ID_SOFT; }
    public static int getBusMaylisGid(int gid) { return IdConverter.getModuleGIdFromGId(gid) + BUS_ID_MAYLIS; }
    
    
    /**
     * Module id is stored in the bytes above the periph and interface ids
     * 
     * @param gId
     * @return
     */
    public static int getMIdFromGId(int gId) { return (gId>>(MODULEID_BYTE*8)); }

    public static int getPIdFromGId(int gId) {
    	// Shifts by 8 and masks with 0xFF, so the result is always 0 to 255. For example, 0x30502
    	// gives 5.
    	return ((gId >> (PERIPHID_BYTE*8)) & 0xFF); }

    /**
     * The low byte, 0 to 255. For example, 0x30502 gives 2.
     */
    public static int getIIdFromGId(int gId) { return ((gId >> (INTERFACEID_BYTE*8)) & 0xFF); }

    /**
     * The low 16 bits, which is the id part that getGlobalId(mId, id) added. For example, 0x30502
     * gives 0x0502, which is 1282.
     */
    public static int getSpecificIdFromGId(int gId) { return (gId & 0xFFFF); }

    public static int getMOffset() {
        return m_mOffset;
    }


    /**
     * Get module global id for a global Id
     */
    public static int getModuleGIdFromGId(int gid){
    	// Keeps only the module field and zeroes the peripheral and interface bytes. For example,
    	// 0x30502 becomes 0x30000.
    	int mid = getMIdFromGId(gid);
    	return IdConverter.getGlobalId(mid, 0, 0);
    }
    

    /**
     * Get Periph global id for a global Id
     */
    public static int getPeriphGIdFromGId(int gid){
    	// Rebuilds the id from its module and peripheral fields, which drops the interface byte.
    	// For example, 0x30502 becomes 0x30500.
    	int mid = getMIdFromGId(gid);
    	int pid = getPIdFromGId(gid);
    	return IdConverter.getGlobalId(mid, pid, 0);
    }

    public static int getPOffset() {
        return m_pOffset;
    }

    /**
     * Compute global Id = 0x00 mid pid iid
     * @param mId
     * @param pId
     * @param iId
     * @return
     */
    public static int getGlobalId(int mId, int pId, int iId) {
        // The fields are combined with addition, not with a bitwise OR. A pId or iId above 255
        // therefore carries into the next field and no longer decodes back, so callers keep both
        // within 0 to 255. For example, (3, 5, 2) gives 196608 + 1280 + 2 = 197890, which is
        // 0x30502.
        return (mId<<(MODULEID_BYTE*8)) + (pId<<(PERIPHID_BYTE * 8)) + (iId << (INTERFACEID_BYTE * 8));
    }

    /**
     * Compute global Id = mid in the upper 16 bits, id added to the lower part
     * @param mId
     * @return
     */
   
    public static int getGlobalId(int mId, int id) {
        // A 16-bit shift, the same as the module field above, with the id filling the low 16 bits.
        // getSpecificIdFromGId recovers it only when id is between 0 and 65535.
        return (mId<<16) + id;
    }

    public static int getServerId() {
        return SERVERID;
    }

    public static int getServerGId() {
        // 1001 shifted left by 16 gives 65601536, which is 0x3E90000, with the peripheral and
        // interface fields left at 0.
        return getGlobalId(getServerId(), 0, 0);
    }

    /**
     * Prints the three fields as decoded. For example, 0x30502 gives "M3-P5-I2".
     */
    public static String getElementGIdAsString(int gid) {
    	StringBuilder sb = new StringBuilder();
    	sb.append("M" + getMIdFromGId(gid));
    	sb.append("-P" + getPIdFromGId(gid));
    	sb.append("-I" + getIIdFromGId(gid));    	
    	return sb.toString();
    }
    
    /**
     * Prints the module field and the low 16 bits as one decimal number. For example, 0x30502
     * gives "M3-1282".
     */
    public static String getConfigGIdAsString(int gid) {
    	StringBuilder sb = new StringBuilder();
    	sb.append("M" + getMIdFromGId(gid));
    	sb.append("-" + getSpecificIdFromGId(gid));    	
    	return sb.toString();
    }
    
    public static boolean isModuleGId(int gid) {
    	// A module id is nonzero while both the peripheral and interface bytes are zero. For
    	// example, 0x30000 is a module id and 0x30500 is not.
    	return ( (getMIdFromGId(gid) != NODOMAINID) && (getPIdFromGId(gid) == NODOMAINID) && (getIIdFromGId(gid) == NODOMAINID) );
    }
    
    public static boolean isPeriphGId(int gid) {
    	// Needs a nonzero module field and a nonzero peripheral byte, with the interface byte at
    	// zero.
    	return ( (getMIdFromGId(gid) != NODOMAINID)&& (getPIdFromGId(gid) != NODOMAINID) && (getIIdFromGId(gid) == NODOMAINID) );
    }

    public static boolean isInterfaceGId(int gid) {
    	// Unlike the two tests above, this one does not look at the module field, so 0x502 with
    	// module 0 still counts as an interface id.
    	return ( (getPIdFromGId(gid) != NODOMAINID) && (getIIdFromGId(gid) != NODOMAINID) );
    }
    
    public static boolean isLocalPeriphGid(int gid) {
    	// True for the local peripheral itself and for every interface under it, since the
    	// interface byte is not checked.
    	return (LOCAL_PERIPH_PID == getPIdFromGId(gid));
    }
    
    public static boolean isPreciselyLocalPeriphGid(int gid) {
    	// Also requires the interface byte to be 0, so 0x3FF00 gives true but the audio interface
    	// 0x3FF03 gives false.
    	return ((LOCAL_PERIPH_PID == getPIdFromGId(gid)) && (getIIdFromGId(gid) == NODOMAINID));
    }
    
    public static boolean isMaterialGId(int gid) {
    	int mgid = getMIdFromGId(gid);
    	int pgid = getPIdFromGId(gid);
    	int igid = getIIdFromGId(gid);
    	// The three alternatives together accept every case except a zero peripheral with a
    	// nonzero interface. The result is therefore a nonzero module field, excluding ids such as
    	// 0x30002.
    	return (mgid != NODOMAINID) && (((pgid == NODOMAINID) && (igid == NODOMAINID)) || ((pgid != NODOMAINID) && (igid == NODOMAINID)) 
    			 || ((pgid != NODOMAINID) && (igid != NODOMAINID)));
    }
    
    /**
     * The checks run in the order module, peripheral, interface, and the first match decides. Any
     * id matching none of them, such as 0 or 0x30002, gives 0.
     */
    public static int getLocalId(int gid) {
    	int res = 0;
    	// For example, 0x30500 is a peripheral id, so the result is its pid, 5.
    	if (isModuleGId(gid)) {
    		res = getMIdFromGId(gid);
    	} else if (isPeriphGId(gid)) {
    		res = getPIdFromGId(gid);
    	} else if (isInterfaceGId(gid)) {
    		res = getIIdFromGId(gid);
    	}
    	return res;
    }
    
    /**
     * Returns an empty string for a null or empty collection. Otherwise it separates the entries
     * with ", ", for example "M3-P5-I2, M3-P5-I0". Entries come in the collection's own iteration
     * order.
     */
    public static String printElementGIds(Collection<Integer> gids) { 
    	StringBuilder sb = new StringBuilder();
    	if ((gids != null) && (gids.size() > 0)) {
    		boolean first = true;
    		for (Integer gid : gids) {
    			if (first) {
    				first = false;
    			} else {
    				sb.append(", ");
    			}
    			sb.append(getElementGIdAsString(gid));
    		}
    	}
    	return sb.toString();
    }

    /**
     * Same joining rules as printElementGIds, but each entry uses the module plus 16-bit form, for
     * example "M3-1282".
     */
    public static String printConfigGIds(Collection<Integer> gids) { 
    	StringBuilder sb = new StringBuilder();
    	if ((gids != null) && (gids.size() > 0)) {
    		boolean first = true;
    		for (Integer gid : gids) {
    			if (first) {
    				first = false;
    			} else {
    				sb.append(", ");
    			}
    			sb.append(getConfigGIdAsString(gid));
    		}
    	}
    	return sb.toString();
    }
    
    
    public static int getWebAccessRelationIdStart() {
    	return WEBACCESRELATIONIDSTART;
    }
    public static int getWebServeurRelationIdStart() {
    	return WEBSERVEURRELATIONIDSTART;
    }
    public static boolean isWebServeurRelationId(int id) {
    	// Half-open range 10000 to 19999, so 20000 already counts as an access relation id.
    	return getWebServeurRelationIdStart() <= id && id < getWebAccessRelationIdStart();
    }
    public static int getServeursRelationsOffset() {
    	return SYSTEMRELATIONOFFSET;
    }
    
    public static int getGlobalRelIdFromAccessRelId(int specificId) {
    	// Adds 20000. For example, access relation 5 becomes 20005, and
    	// getAccessRelIdFromGlobalRelId turns it back into 5.
    	return specificId + WEBACCESRELATIONIDSTART;
    }
    
    public static int getAccessRelIdFromGlobalRelId(int globalRelId) {
    	return globalRelId - WEBACCESRELATIONIDSTART;
    }
    
    public static boolean isAccessRelId(int relId) {
    	// Both ends are inclusive, so 20000 to 30000, which is 10001 values.
    	return WEBACCESRELATIONIDSTART <= relId && relId <= WEBACCESRELATIONIDSTART + 10000;
    }
    
    public static int getParentGId(int gid) {
    	// The interface test comes first, so an interface id maps to its peripheral id, a
    	// peripheral id to its module id, and anything else to NETWORKGID, which is 0. For
    	// example, 0x30502 gives 0x30500, then 0x30000, then 0.
    	if (isInterfaceGId(gid)) {
    		return getPeriphGIdFromGId(gid);
    	} else if (isPeriphGId(gid)) {
    		return getModuleGIdFromGId(gid);
    	} else {
    		return NETWORKGID;
    	}
    }
    
    /**
     * Keeps the pid and iid and only replaces the module field. For example, 0x30502 with newMid 7
     * gives 0x70502.
     */
    public static int changeMIdInGId(int gid, int newMid) {
    	int pid = getPIdFromGId(gid);
    	int iid = getIIdFromGId(gid);
    	return getGlobalId(newMid, pid, iid);
    }
    
    public static boolean isSoftGid(int gid) {
    	int pid = IdConverter.getPIdFromGId(gid);
    	// Tests the pid field of a global id against 31 to 45. For example, 0x31F00 has pid 31, so
    	// the result is true.
    	if ((pid >= SOFT_PERIPH_START_ID) && (pid <= SOFT_PERIPH_END_ID)) {
    		return true;
    	}
    	return false;
    }

    public static boolean isMaylisPeriphType(int pType) {
    	// Both bounds are strict, so types 1001 to 1999 pass and 1000 itself,
    	// MODULE_TYPE_IPMAYLIS, fails.
    	if ((pType > MODULE_TYPE_MAYLIS_STARTID) && (pType < (2 * MODULE_TYPE_MAYLIS_STARTID))) {
    		return true;
    	}
    	return false;
    }
    
    /**
     * Replaces the local peripheral pid by newPid when the pid of gid is the local peripheral pid
     * @param gid
     * @param newPid
     * @return
     */
    public static int convertLocalPeriphPid(int gid, int newPid) {
    	int pid = getPIdFromGId(gid);
    	// Any gid whose pid is not 255 is returned unchanged. Only the local peripheral pid is
    	// swapped, and the module and interface fields are kept. For example, (0x3FF03, 9) gives
    	// 0x30903.
    	if (LOCAL_PERIPH_PID != pid) {
    		return gid;
    	}
    	return getGlobalId(IdConverter.getMIdFromGId(gid), newPid, IdConverter.getIIdFromGId(gid));
    }
    
    
    /**
     * Compares label with fixed key strings rather than with display text. xid is read without a
     * null check, so callers pass a non-null id.
     */
    public static boolean isDefaultLabel(String label, XObjectId xid) {
		// A local peripheral gid accepts only "periph.local.label", whatever its interface byte.
		if (isLocalPeriphGid(xid.getId()) && "periph.local.label".equals(label)) {
			return true;
		}
		// Each interface type has its own key. Reader, output, audio, video and display compare
		// the type exactly, inputs go through XNetObjectType.isInputType, and both keyboard types
		// share one key.
		if (isInterfaceGId(xid.getId())) {
			XNetObjectType t = xid.getType();
			if ( (XNetObjectType.ReaderType.equals(t) && "reader.default.label".equals(label)) ||
				 (XNetObjectType.isInputType(t) && "input.default.label".equals(label)) ||
				 (XNetObjectType.OutputType.equals(t) && "output.default.label".equals(label)) ||
				 (XNetObjectType.AudioType.equals(t) && "audio.default.label".equals(label)) ||
				 (XNetObjectType.VideoType.equals(t) && "video.default.label".equals(label)) ||
				 (XNetObjectType.DisplayInterfaceType.equals(t) && "display.default.label".equals(label)) ||
				 ((XNetObjectType.KeyboardInterfaceType.equals(t) || XNetObjectType.AccessKeyboardInterfaceType.equals(t)) && "keyboard.default.label".equals(label)) ) {
				return true;
			}
		}
		return false;
    }
    
    
    /**
     * Tries the checks in a fixed order and returns the first product that matches. The order
     * matters where ranges could meet: for example 1010 reaches the GIPC test only after the
     * Module.isIPMaylis test rejects it. Any type that matches no check, such as 3500, gives null.
     */
    public static ProductType getProductType(int configuredType) {
	     if (Module.isIPMaylis(configuredType)) {
		     return ProductType.IPMAYLIS;
	     }
	     if (isVDUC(configuredType)) {
		     return ProductType.VDUC;
	     }
	    
	     if (isXellip1(configuredType)) {
		     return ProductType.XELLIP_POST;	    			 
	     }
	     
	     if (isXellip2(configuredType)) {
		     return ProductType.XELLIP2_POST;	    			 
	     }
	     
	     if (Module.isVDUCEVO(configuredType)) {
		     return ProductType.VDUCEVO;	    			 
	     }
	     
	     if (isGIPC(configuredType)) {
		     return ProductType.GIPC;	    			 
	     }
	     
	     // This covers 700 to 999, the router, server and remaining types below 1000.
	     if (isXellipServerId(configuredType)) {
		     return ProductType.XELLIP_SERVER;	    			 
	     }
	     
	     
	     return null;
	     
	}
	
	
	/**
	 * Filter the module config add it to the mid list if the module id is remote
	 */
	public final static Collection<Integer> addRemoteMid(int localMid, int otherMid, Collection<Integer> remMids) {
		
		// The caller's collection is reused and added to in place. A new HashSet is made only when
		// remMids is null and a mid has to be added, so the result can still be null.
		Collection<Integer> finalremMids = remMids;
		
		// Module 0 and the local module are never added. For example, local 3 with other 3 leaves
		// the collection unchanged, and local 3 with other 5 adds 5.
		if ( (NODOMAINID != otherMid) && (otherMid != localMid) ) {
			if (null == finalremMids) {
				finalremMids = new HashSet<Integer>();
			}
			finalremMids.add(otherMid);
		}
		
		return finalremMids;
		
	}
	
	
	/**
	 * Returns null, not an empty set, when matObjs is null or empty. A gid of 0 is skipped, and
	 * duplicates collapse in the HashSet.
	 */
	public static Collection<Integer> extractGids(Collection<? extends XNetMaterialObject> matObjs) {
		Collection<Integer> gids = null;
		int gid;
		if ( (null != matObjs) && (!matObjs.isEmpty()) ) {
			gids = new HashSet<Integer>();
			for (XNetMaterialObject matObj: matObjs) {
				gid = matObj.getGId();
				// Because zero gids are skipped, the result can be an empty set when every object
				// has gid 0.
				if (0 != gid) {
					gids.add(gid);
				}
			}
		}
		return gids;
	}
	
	
	
	/**
	 * Extract mids from a collection of gids
	 * 
	 * Returns the new mid list, might be null (or same as mids if no new mid added)
	 */
	public static Collection<Integer> extractMids(Collection<Integer> gids, Collection<Integer> mids) {
		
		int extractedMid;
		// As in addRemoteMid, the caller's collection is added to in place and a new HashSet is
		// made lazily. It stays null when gids is null or holds only zeros.
		Collection<Integer> finalMids = mids;
		
		if ( null != gids ) {
			for (Integer gid: gids) {
				// Comparing an Integer with 0 unboxes it, so gids must not contain null elements.
				if (0 != gid) {
					// Only the module field is kept. For example, 0x30502 and 0x30700 both add 3.
					extractedMid = IdConverter.getMIdFromGId(gid);
					if (null == finalMids) {
						finalMids = new HashSet<Integer>();
					}
					finalMids.add(extractedMid);
				}
			}
		}
		
		return finalMids;
		
	}


	/**
	 * Global id of the audio interface of the local peripheral of a Xellip module
	 */
	public static int getXellipAudioGidforMid(int mid) {
		// Pairs the mid with local pid 255 and audio interface 3. For example, mid 3 gives 196608
		// + 65280 + 3 = 261891, which is 0x3FF03.
		return getGlobalId(mid, LOCAL_PERIPH_PID, LOCAL_AUDIO_IID);
	}



	public final static boolean isXESELPosteId(int id){
		return(id >= XESEL_START) && (id <= XESEL_END);
	}

	public final static boolean isXEDESKGRAPHPosteId(int id){
		return(id >= XEDESK_GRAPH_START) && (id <= XEDESK_GRAPH_END);
	}

	public final static boolean isXEDESKSCREENPosteId(int id){
		return(id >= XEDESK_SCREEN_START) && (id <= XEDESK_SCREEN_END);
	}

	public final static boolean isXEMEDPosteId(int id){
		return(id >= XEDMED_START) && (id <= XEDMED_END);
	}

	public final static boolean isXEMED4BPosteId(int id){
		return(id >= XEDMED4B_START) && (id <= XEDMED4B_END);
	}
	
	public final static boolean isXEPLATINEPosteId(int id){
		return(id >= XEPLATINE_START) && (id <= XEPLATINE_END);
	}

	public final static boolean isXellipPosteId(int id){
		return(id >= XELLIP_STARTID) && (id <= XELLIP_ENDID);
	}
	
	public final static boolean isCapipPosteId(int id){
		return(id >= CAPIP_STARTID) && (id <= CAPIP_ENDID);
	}
	
	public final static boolean isXellip1(int id){
		// True for both the Xellip 1 range 100 to 699 and the CAPIP range 2000 to 2999.
		return (isXellipPosteId(id)||isCapipPosteId(id));
	}
	
	public final static boolean isXellipServerId(int id){
		// Upper bound is strict against MODULE_TYPE_IPMAYLIS, so 999 passes and 1000 fails.
		return((XSERVEUR_STARTID <= id) && (MODULE_TYPE_IPMAYLIS > id));
	}

	public final static boolean isMoniteurId(int id){
		return((MONITEUR_START <= id) && (MONITEUR_END >= id));
	}

	public final static boolean isGIPC(int id){
		return((GIPC_STARTID <= id) && (GIPC_ENDID >= id));
	}

	public final static boolean isGIPCRack(int id){
		return((GIPC_RACK_STARTID <= id) && (GIPC_RACK_ENDID >= id));
	}

	
	public final static boolean posteHasButtonsWithCommandableLEDs(int id) {
		// Covers the Xellip 1 graphic desk, screen desk, MED, MED 4B and platine ranges plus every
		// Xellip 2 master station. The Xellip 1 MED 4B screen range, 515 to 599, is not among
		// them.
		return 
				isXEDESKGRAPHPosteId(id)||
				isXEDESKSCREENPosteId(id)||
				isXEMEDPosteId(id)||
				isXEMED4BPosteId(id)||
				isXEPLATINEPosteId(id)||
				isXellip2MasterStation(id);
	}

	public final static boolean isXellip2(int id){
		return (XELLIP2_STARTID <= id) && (XELLIP2_ENDID > id);
	}
	
	public final static boolean isVDUC(int id) {
		return (id == MODULE_TYPE_VDUC);
	}

	public final static boolean isVDUCEvo(int id) {
		// The literal 1 equals MODULE_TYPE_VDIP_DATA, so that type also tests as VDUC Evo.
		return (id == 1);
	}
	public final static boolean isVDIPModule(int id) {
		return (isVDUC(id) || isVDUCEvo(id));
	}
	
	public final static boolean isIPMaylis(int id) {
		return (id == MODULE_TYPE_IPMAYLIS);
	}
	
	/**
	 * Checks if it's a Xellip object (post or keyboard)
	 * @param id
	 * @return
	 */
	public static boolean isXellipEquipment(int id) {
		// A type counts as Xellip equipment when it is in 100 to 699, 2000 to 2999 or 10000 to
		// 13998.
		return (isXellip1(id)||isXellip2(id));
		
	}
	
	
	public static boolean isXellipKit(int id) {
		boolean r = false;
		
		if (isXellipEquipment(id)) {
			// Checks for the Xellip 1 kit range 200 to 299 or the Xellip 2 kit range 10200 to
			// 10299. For example, 212 gives true and 300 gives false.
			if ((id >= XEK_START) && (id <= XEK_SUITE_END)) {
				r =  true;
			} else if ((id >= X2_K_START) && (id <= X2_K_END)) {
				r =  true;
			}
		}
		
		return r;
	}
	
	public static boolean isXellip1MasterStation(int id){
		// Spans 500 to 699, which also includes the monitor types 610 to 699.
		return((id >= XEDESK_GRAPH_START) && (id <= XELLIP_ENDID));
	}
	
	
	
	public static boolean isXellip2MasterStation(int id){
		return((X2_DESK_GRAPH_START <= id) && (X2_PLATINE_END >= id));
	}
	
	
	public static boolean isXellipMasterStation(int id){
		return (isXellip1MasterStation(id)||isXellip2MasterStation(id));
	}
	
	public static boolean isTFTLite(int id){
		return((X2_TFT_LITE_START <= id) && (X2_TFT_LITE_END >= id));
	}
	
	/**
	 * Checks if Equipmenttype supports RS1
	 * @param type configured material type
	 * @return true if RS1 is supported
	 */
	public static boolean equipmentSupportsRS1(int type) {
		// An Xellip 2 type supports RS1 only when it is neither a master station (10500 to 10800)
		// nor a TFT Lite (10120 or 10121). For example, 10100 gives true and 10600 gives false.
		// VDUC (0) and VDUC Evo (1) always do.
		return ( isVDUC(type) || (isVDUCEvo(type)) || (isXellip2(type) && !isXellip2MasterStation(type) && !isTFTLite(type)) );
	}
	
	/**
	 * Checks if Equipmenttype supports RS2
	 * @param type configured material type
	 * @return true if RS2 is supported
	 */
	public static boolean equipmentSupportsRS2(int type) {
		// Only the VDUC Evo type, 1, reports RS2, so RS485 support beyond that comes from the RS1
		// test.
		return isVDUCEvo(type);
	}	
	
	/**
	 * Checks if Equipmenttype supports RS485 (RS1 or RS2)
	 * @param type configured material type
	 * @return true if RS1 or RS2 is supported
	 */
	public static boolean equipmentSupportsRS485(int type) {
		return (IdConverter.equipmentSupportsRS1(type) || IdConverter.equipmentSupportsRS2(type)); 
	}
	
	public static boolean equipmentSupportsSoftPeriphs(int type) {
		// All Xellip 1 and Xellip 2 types qualify, including master stations and TFT Lite, unlike
		// RS1.
		return (isVDUC(type) || isXellip1(type) || isVDUCEvo(type) || isXellip2(type));
	}
	
	public static boolean equipmentSupportsMaylisPosts(int type) {
		// True for IPMaylis (1000) and for every GIPC type from 1010 to 1999.
		return (isIPMaylis(type) || isGIPC(type));
	}
	
	public static boolean equipmentSupportsRS232(int type) {
		return (isVDUC(type) || (isVDUCEvo(type)));
	}
	
	public static boolean equipmentSupportsNotifications(int type) {
		return (isXellipEquipment(type) || (isVDUCEvo(type)) || isGIPC(type));
	}
	
	public static boolean equipmentSupportsAccessControl(int type) {
		return (isVDUC(type) || isXellipEquipment(type) || (isVDUCEvo(type)));
	}
	
	public static boolean equipmentSupportsTFTPUpdate(int type) {
		return (isXellip1(type) || (isVDUCEvo(type)));
	}
	
	public static boolean equipmentSupportsSNMP(int type) {
		return (isXellipEquipment(type) || (isVDUCEvo(type)) || isGIPC(type));
	}
	
	public static boolean equipmentSupportsTimeConfig(int type) {
		// The only feature test here that accepts the Xellip server range, 700 to 999.
		return (isXellipEquipment(type) || isGIPC(type) || isXellipServerId(type));
	}
	
	public static boolean equipmentSupportsRTSP(int type) {
		return isXellip2(type);
	}
	
	public static boolean equipmentSupportsRadius(int type) {
		return isXellip2(type);
	}
	
	public static boolean equipmentSupportsCameraConfig(PosteType pt) {
		// Needs a non-null Xellip 2 poste type whose gotVideo reports true.
		return (null != pt) && IdConverter.isXellip2(pt.getId()) && pt.gotVideo();
	}
	
	public static boolean equipmentSupportsCameraConfig(XModuleState xms) {
		// xms is dereferenced without a null check, so callers pass a non-null state. Video is
		// judged from the module's states rather than from a poste type.
		return IdConverter.isXellip2(xms.getConfiguredMaterialType()) && xms.gotStateOfType(XNetObjectType.VideoType);
	}
	
	public static boolean equipmentSupportsONVIF(int type) {
		return isXellip2(type);
	}
	
	public static boolean equipmentSupportsSSH(int type) {
		return isXellip2(type);
	}
	
	public static boolean equipmentSupportsQRCode(PosteType pt) {
		// QR code support is decided exactly as camera configuration support, for both overloads.
		return equipmentSupportsCameraConfig(pt);
	}
	
	public static boolean equipmentSupportsQRCode(XModuleState xms) {
		return equipmentSupportsCameraConfig(xms);
	}
	
	public static boolean equipmentSupportsSIPMultiAccount(int type) {
		return isXellip2(type);
	}
	
	public static boolean equipmentSupportsHardwareCapabilitiesFile(int type) {
		return isXellip2(type);
	}
	

	/**
	 * Checks if a Xellip post has got at least one audio-video interface
	 * in its specific interfaces.
	 * 
	 * @param pt
	 * @return
	 */
	public static boolean isXellipEquipmentWithAudioInterface(PosteType pt) {
		boolean gotaudioVideoInterface = false;
		// Only Xellip equipment is inspected, and a null pt or null specific interfaces gives
		// false. Otherwise any nonzero audio-video interface count counts.
		if ((null != pt) && isXellipEquipment(pt.getId())) {
			SpecificInterfaces specIntfs = pt.getFinalSpecificInterfaces();
			if (null !=specIntfs) {
				gotaudioVideoInterface = (0 != specIntfs.getNbAudioVideoInterfaces());
			}
		}
		
		return gotaudioVideoInterface;
	}
	
	
	
	/**
	 * A null pt gives false before the type id is read. The VDUC test only looks at the id, so a
	 * VDUC needs no audio interface.
	 */
	public static boolean equipmentSupportsSIPConfig(PosteType pt) {
		if (null == pt) {
			return false;
		}
		//Can only be configured on VDUC or Xellip equipped with audio interface
		return (isXellipEquipmentWithAudioInterface(pt) || isVDUC(pt.getId()));
	}
	
	/**
	 * The flag comes from the poste's functionalities. Either a null pt or null functionalities
	 * gives false.
	 */
	public static boolean equipmentSupportsYokisConfig(PosteType pt) {
		boolean supported = false;
		if (null != pt) {
			PosteFunctionnalities pfuns = pt.getFunctionnalities();
			if (null != pfuns) {
				supported = pfuns.getYokisFuncsEnabled();
			}
		}
		return supported;
	}
	
	
	public static boolean equipmentSupportsSynchronicConfig(int type) {
		return isXellip2(type);
	}
	
	
	public static boolean equipmentSupportsSecurityPolicy(int type) {
		return isXellip2(type);
	}
	
	public static boolean equipmentSupportsRadio(PosteType pt) {
		boolean res = false;
		if (null != pt) {
			PosteFunctionnalities pfuncs = pt.getFunctionnalities();
			// The null check comes first in the && chain, so getRadioFuncsEnabled is only called
			// on non-null functionalities.
			res = ((null != pfuncs) && pfuncs.getRadioFuncsEnabled());
		}
		return res;
	}
	
	public static boolean equipmentsupportsDuplication(int type) { 
		return (isXellipEquipment(type) || isVDUC(type) || (isVDUCEvo(type)));
	}
	
	public static boolean equipmentSupportsConfigurationTemplates(int type) { 
		return (isXellip1(type) || isXellip2(type));
	}
	
	public static boolean equipmentSupportsLogFilesHandling(int type) {
		return ((isVDUCEvo(type) || isXellip2(type)));
	}
	
	public static boolean equipmentSupportsIPTablesHandling(int type) {
		return (isXellip1(type) || isXellip2(type) || isGIPC(type));
	}
	
	
	
	
	/**
	 * Checks if Template type1 can be applied to post type2
	 * @param type1
	 * @param type2
	 * @return
	 */
	public static boolean matchTemplate(int type1, int type2) {
		// Any two Xellip equipment types match each other, in either order. If either side is
		// outside the Xellip ranges, the result is false.
		if (isXellipEquipment(type1) && (isXellipEquipment(type2))) {
			return true;
		}
		return false;	
	}
	
	public static boolean serverHandlesDiscreeListeningConfig(int type) {
		// Only the exact server type 750 qualifies, and the same test decides
		// serverHandlesSoundExtensions below.
		return (XSERVEURMAX == type);
	}
	
	
	public static boolean serverHandlesSoundExtensions(int type) {
		return (XSERVEURMAX == type);
	}

}
