package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.utils.EnumsUtil;

import java.io.Serializable;

/**
 * Classe contenant tous les types xnet à utiliser notamment dans les services
 */
public final class XNetObjectType extends BasicEnum implements Serializable {
	/**
	 * The serialized form stays compatible only while this value is unchanged; changing it makes
	 * previously serialized instances of the type unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The constructor is private, so the static constants below are the only instances; a new type
	 * is added by declaring another constant here with its own text.
	 */
	private XNetObjectType(String text) {
		setText(text);
	}
	
	/**
	 * Turns a string back into one of the constants below through EnumsUtil with this class; what
	 * an unknown or null name yields is decided by EnumsUtil, not here.
	 */
	public static XNetObjectType valueOf(String name) {
		return EnumsUtil.getValueFromString(XNetObjectType.class, name);
	}
	
	/**
	 * Type de module
	 */
	public static final XNetObjectType ModuleType = new XNetObjectType("Type.Module");
	/**
	 * Type d'équipement physique
	 */
	public static final XNetObjectType PeriphType = new XNetObjectType("Type.Periph");
	/**
	 * Type de serrure Aperio
	 */
	public static final XNetObjectType AperioLockType  = new XNetObjectType("Type.AperioLock");
	/**
	 * Type de sortie
	 */
	public static final XNetObjectType OutputType  = new XNetObjectType("Type.Output");
	/**
	 * Type de lecteur
	 */
	public static final XNetObjectType ReaderType  = new XNetObjectType("Type.Reader");
	/**
	 * Type d'entrée état impédant
	 */
	public static final XNetObjectType ImpStateInputType  = new XNetObjectType("Type.Impedant.state.input");
	/**
	 * Type d'entrée état non impédant
	 */
	public static final XNetObjectType NoImpStateInputType  = new XNetObjectType("Type.Non.Impedant.state.input");
	/**
	 * Type d'entrée compteur impédant
	 */
	public static final XNetObjectType ImpCountInputType  = new XNetObjectType("Type.Impedant.counter.input");
	/**
	 * Type d'entrée compteur non impédant
	 */
	public static final XNetObjectType NoImpCountInputType  = new XNetObjectType("Type.Non.Impedant.counter.input");
	/**
	 * Type de contact : dans le cas où l'entrée n'est ni sur un lecteur ni sur une polarisation
	 */
	public static final XNetObjectType ContactType = new XNetObjectType("Type.Contact");
	/**
	 * Type de canal audio
	 */
	public static final XNetObjectType AudioType = new XNetObjectType("Type.Audio");
	/**
	 * Type de canal vidéo
	 */
	public static final XNetObjectType VideoType = new XNetObjectType("Type.Video");
	/**
	 * Type de ligne téléphonique
	 */
	public static final XNetObjectType TelLineType = new XNetObjectType("Type.TelLine");
	/**
	 * Type de caméra
	 */
	public static final XNetObjectType CameraType = new XNetObjectType("Type.Camera");
	/**
	 * Type de commutateur médias
	 */
	public static final XNetObjectType MediaSwitchType = new XNetObjectType("Type.media.switch");
	/**
	 * Type d'entrée logicielle état
	 */
	public static final XNetObjectType StateSoftInterfaceType  = new XNetObjectType("Type.soft.state.input");
	/**
	 * Type d'entrée logicielle compteur
	 */
	public static final XNetObjectType CountSoftInterfaceType  = new XNetObjectType("Type.soft.count.input");
	/**
	 * Type d'interface série (accès terminal à la ligne de commande accessible par l'utilisateur)
	 */
	public static final XNetObjectType SerialInterfaceType  = new XNetObjectType("Type.Serial");
	/**
	 * Type d' interface display (affichage LCD, sans gestion de l'écriture)
	 */
	public static final XNetObjectType DisplayInterfaceType  = new XNetObjectType("Type.Display");
	/**
	 * Type d' interface clavier (saisie de caractères par lecteur prox)
	 */
	public static final XNetObjectType KeyboardInterfaceType  = new XNetObjectType("Type.Keyboard");
	/**
	 * Type d' interface clavier par lecteur prox (saisie de code pour antcipation ouverture)
	 */
	public static final XNetObjectType AccessKeyboardInterfaceType  = new XNetObjectType("Type.AccessKeyboard");
	/**
	 * Type de config élément de module ou périphérique
	 */
	public static final XNetObjectType ConfigElementType  = new XNetObjectType("Type.ConfigElement");
	/**
	 * Type de config bus de communication
	 */
	public static final XNetObjectType BusConfigType  = new XNetObjectType("Type.BusConfig");

	/**
	 * Type de profil utilisateur
	 */
	public static final XNetObjectType UserType  = new XNetObjectType("Type.User");

	/**
	 * Type de données relative à la liste d'utilisateur
	 */
	public static final XNetObjectType UsersType  = new XNetObjectType("Type.Users");

	/**
	 * Type de config module
	 */
	public static final XNetObjectType ModuleConfigType = new XNetObjectType("Type.ModuleConfig");
	/**
	 * Type de config périfériques
	 */
	public static final XNetObjectType PeriphConfigType = new XNetObjectType("Type.PeriphConfig");

	/**
	 * Type d'interface (utilisé quand on ne veut pas utiliser la hiérarchie de type, pour des thèmes particuliers)
	 */
	public static final XNetObjectType InterfaceType = new XNetObjectType("Type.Interface");
	/**
	 * Type des relations
	 */
	public static final XNetObjectType RelationType   = new XNetObjectType("Type.Relation");
	/**
	 * Type d'une macro-fonction
	 */
	public static final XNetObjectType MacroFunctionType = new XNetObjectType("Type.MacroFunction");

	/**
	 * Type de fichier de paramètres
	 */
	public static final XNetObjectType PARAMETERS    = new XNetObjectType("Type.Parameters");
	/**
	 * Type de matériel. Non associé aux matériaux !
	 */
	public static final XNetObjectType Materials = new XNetObjectType("Type.Materials");
	/**
	 * Type liste de jours fériés
	 */
	public static final XNetObjectType FreeDaysGroup = new XNetObjectType("Type.FreeDaysGroup");
	/**
	 * Type relation à géréer en contrôle d'accès (ouverture, ...)
	 */
	public static final XNetObjectType AccessControl    = new XNetObjectType("Type.AccessControl");
	/**
	 * tpe message remonté du superviseur
	 */
	public static final XNetObjectType MessageData           = new XNetObjectType("Type.MessageData");
	/**
	 * type historique remonté ou envoyé au superviseur
	 */
	public static final XNetObjectType MessagesData             = new XNetObjectType("Type.MessagesData");


	/**
	 * type de relation entre noeud de macro
	 */
	public static final XNetObjectType MacroRelationType    = new XNetObjectType("Type.MacroRelation");
	/**
	 * type de relation entre noeud de macro pour le modèle évènementiel utilisateur
	 */
	public static final XNetObjectType MacroRelationModelType    = new XNetObjectType("Type.MacroRelationModel");
	/**
	 * Type de profil utilisateur
	 */
	public static final XNetObjectType PROFILE   = new XNetObjectType("Type.Profile");
	/**
	 * Type de site code
	 */
	public static final XNetObjectType SITECODE   = new XNetObjectType("Type.SiteCode");
	/**
	 * Type domaine
	 */
	public static final XNetObjectType DomainType   = new XNetObjectType("Type.Domain");
	/**
	 * Type system
	 */
	public static final XNetObjectType SystemType   = new XNetObjectType("Type.System");

	public static final XNetObjectType ConfigType   = new XNetObjectType("Type.Config");

	public static final XNetObjectType CrisisLevelStateType	= new XNetObjectType("Type.CrisisLeveleState");

	public static final XNetObjectType SIPPhoneConfigType	= new XNetObjectType("Type.SIPPhoneConfig");

	public static final XNetObjectType SIPServerConfigType	= new XNetObjectType("Type.SIPServerConfig");

	public static final XNetObjectType SIPConfigType = new XNetObjectType("Type.SIPConfig");

	public static final XNetObjectType XellipDialPlan = new XNetObjectType("Type.XellipDialPlan");

	public static final XNetObjectType SIPFullIdentities = new XNetObjectType("Type.SIPFullIdentities");

	public static final XNetObjectType XellipExtensionPointType = new XNetObjectType("Type.XellipExtensionPoint");

	public static final XNetObjectType InterphonieConfigType = new XNetObjectType("Type.InterphonieConfig");

	public static final XNetObjectType BaseDirectoryType = new XNetObjectType("Type.BaseDirectory");

	public static final XNetObjectType FullBaseDirectoryType = new XNetObjectType("Type.FullBaseDirectory");

	public static final XNetObjectType PhoneProfileType = new XNetObjectType("Type.PhoneProfile");
	/**
	 * Singular, plural and schedule forms each have their own text and are separate types.
	 */
	public static final XNetObjectType PhoneProfilesType = new XNetObjectType("Type.PhoneProfiles");
	public static final XNetObjectType PhoneProfilesScheduleType = new XNetObjectType("Type.PhoneProfilesSchedule");

	/**
	 * Type d'annuaire LDAP
	 */
	public static final XNetObjectType LDAPDirectoryType = new XNetObjectType("Type.LDAPDirectory");
	/**
	 * This type has its own text, separate from LDAPDirectoryType, so the two compare as different
	 * types.
	 */
	public static final XNetObjectType LDAPDirectoryWithEntriesType = new XNetObjectType("Type.LDAPDirectoryWithEntries");

	/**
	 * Type d'utilisateur téléphonique
	 */
	public static final XNetObjectType PhoneUserType = new XNetObjectType("Type.PhoneUser");

	/**
	 * Type de données relative à la liste d'utilisateur téléphonique
	 */
	public static final XNetObjectType PhoneUsersType  = new XNetObjectType("Type.PhoneUsers");

	/**
	 * Type de multi-appel
	 */
	public static final XNetObjectType MultiCallType  = new XNetObjectType("Type.ComplexeCall");

	/**
	 * Type d'interface de l'Icomm
	 */
	public static final XNetObjectType ICommType  = new XNetObjectType("Type.IComm");

	/**
	 * Type de serveur de peripherique XELLIP à configurer
	 */
	public static final XNetObjectType XellipServerType  = new XNetObjectType("Type.XELLIPServer");


	/**
	 * type de biblio pbxs
	 */
	public static final XNetObjectType ConfigPbxs = new XNetObjectType("Type.ConfigPbxs");

	/**
	 * type de SIP extension
	 */
	public static final XNetObjectType SIPExtension = new XNetObjectType("Type.SIPExtension");

	/**
	 * type de serveur SIP
	 */
	public static final XNetObjectType SIPServerType = new XNetObjectType("Type.SIPServer");

	public static final XNetObjectType ServerDirectoryType = new XNetObjectType("Type.ServerDirectory");

	public static final XNetObjectType CallGroupType = new XNetObjectType("Type.CallGroup");

	public static final XNetObjectType PagingGroup = new XNetObjectType("Type.PagingGroup");

	public static final XNetObjectType CallZoneType = new XNetObjectType("Type.CallZone");

	public static final XNetObjectType VirtualExtensionType = new XNetObjectType("Type.VirtualExtension");

	/**
	 * The field name and its text differ: the text names an external SIP server.
	 */
	public static final XNetObjectType ExternalServerType = new XNetObjectType("Type.ExternalSIPServer");

	public static final XNetObjectType TrunkClientType = new XNetObjectType("Type.TrunkClient");

	public static final XNetObjectType OutGoingRuleType = new XNetObjectType("Type.OutGoingRuleType");

	public static final XNetObjectType ExternalExtensionType = new XNetObjectType("Type.ExternalExtension");

	public static final XNetObjectType UserAccessCodeType = new XNetObjectType("Type.UserAccessCode");

	/**
	 * The field name and its text differ: the text is the plural form of the UserAccessCodeType
	 * text.
	 */
	public static final XNetObjectType UserLocalAccessType = new XNetObjectType("Type.UserAccessCodes");

	public static final XNetObjectType LocalAccessProfileType = new XNetObjectType("Type.LocalAccessProfile");

	public static final XNetObjectType LocalAccessProfilesType = new XNetObjectType("Type.LocalAccessProfiles");

	public static final XNetObjectType LocalAccessPointType = new XNetObjectType("Type.LocalAccessPoint");

	public static final XNetObjectType LocalAccessPointsType = new XNetObjectType("Type.LocalAccessPoints");

	public static final XNetObjectType LocalAccessConfigType = new XNetObjectType("Type.LocalAccessConfig");
	/**
	 * This type has its own text, separate from LocalAccessConfigType, so the two compare as
	 * different types.
	 */
	public static final XNetObjectType LocalAccessConfigAsAccessControlType = new XNetObjectType("Type.LocalAccessConfigAsAccessControl");

	public static final XNetObjectType ExclusionConfigType = new XNetObjectType("Type.ExclusionConfig");

	public static final XNetObjectType ExcludedPointType = new XNetObjectType("Type.ExcludedPoint");
	
	public static final XNetObjectType TimeConfig = new XNetObjectType("Type.TimeConfig");
	
	public static final XNetObjectType ResourceConfigType = new XNetObjectType("Type.ResourceConfig");

	public static final XNetObjectType ServerResourceConfigType = new XNetObjectType("Type.ServerResourceConfig");
	
	public static final XNetObjectType TftpUpdateConfig = new XNetObjectType("Type.TftpUpdateConfig");
	/**
	 * Advanced parameters config
	 */
	public static final XNetObjectType AdvancedParametersConfig = new XNetObjectType("Type.AdvancedParameters");

	/**
	 * Type de configuration d'ascenseurs.
	 */
	public static final XNetObjectType LiftConfig = new XNetObjectType("Type.LiftConfig");
	
	/**
	 * Type the configuration stockant les configurations de notifications associées à un équipement
	 */
	public static final XNetObjectType NotificationsConfig = new XNetObjectType("Type.NotificationsConfig");
	
	/**
	 * Type de configuration d'intrusion
	 */
	public static final XNetObjectType IntrusionConfigType = new XNetObjectType("Type.IntrusionConfig");
	
	/**
	 * Type de zone associé à une configuration d'intrusion
	 */
	public static final XNetObjectType IntrusionZone = new XNetObjectType("Type.IntrusionSector");
	
	/**
	 * Type de configuration d'option.
	 */
	public static final XNetObjectType OptionConfig = new XNetObjectType("Type.OptionConfig");
	
	/**
	 * Type de configuration d'option. Holder si le SITE est centralisé : Stocke l'ensemble des options associés au DC.
	 */
	public static final XNetObjectType OptionConfigHolder = new XNetObjectType("Type.OptionConfigHolder");

	/**
	 * Type de configuration Maylis
	 */
	public static final XNetObjectType MaylisConfig = new XNetObjectType("Type.MaylisConfig");
	/**
	 * Type de configuration Maylis pour une configuration de connexion
	 */
	public static final XNetObjectType MaylisConnection = new XNetObjectType("Type.MaylisConnection");
	/**
	 * Type de configuration Maylis pour le type de carte
	 */
	public static final XNetObjectType MaylisCard = new XNetObjectType("Type.MaylisCard");
	/**
	 * Type de conf Maylis pour les enfants de cartes maylis
	 */
	public static final XNetObjectType MaylisCards = new XNetObjectType("Type.MaylisCards");
	/**
	 * Type de configuration Maylis pour les interconnexions maylis
	 */
	public static final XNetObjectType MaylisInterConnections = new XNetObjectType("Type.MaylisInterConnections");
	/**
	 * Type de configuration Maylis pour SIP
	 */
	public static final XNetObjectType MaylisSIPParameters = new XNetObjectType("Type.MaylisSIPParameters");

	/**
	 * Type de configuration Maylis2Sip mapping
	 */
	public static final XNetObjectType Maylis2SipMapping = new XNetObjectType("Type.Maylis2SipMapping");
	/**
	 * Type de configuration Sip2Maylis des identités utilisateur Maylis-SIP
	 */
	public static final XNetObjectType SIP2Maylis = new XNetObjectType("Type.SIP2Maylis");
	/**
	 * Type de gestion de la liste des groupes d'appels Maylis
	 */
	public static final XNetObjectType MaylisGroupCall = new XNetObjectType("Type.MaylisCallGroup");
	/**
	 * Type de configuration d'interface Maylis
	 */
	public static final XNetObjectType MaylisSIPConfig = new XNetObjectType("Type.MaylisSIPConfig");
	/**
	 * Type d'extension Maylis
	 */
	public static final XNetObjectType MaylisExtensionPoint = new XNetObjectType("Type.MaylisExtensionPoint");
	/**
	 * Type d'audio Maylis par extension
	 */
	public static final XNetObjectType MaylisAudioWithExtension = new XNetObjectType("Type.MaylisAudioWithExtension");
	/**
	 * Type Maylis Profile
	 */
	public static final XNetObjectType MaylisProfileType = new XNetObjectType("Type.MaylisProfile");
	/**
	 * Type Maylis Profiles
	 */
	public static final XNetObjectType MaylisProfilesType = new XNetObjectType("Type.MaylisProfiles");
	
	/**
	 * Type de configuration de camera externe maylis ou activeC
	 */
	public static final XNetObjectType ExternalVideo = new XNetObjectType("Type.ExternalVideo");
	/**
	 * Type de configuration de equipement externe maylis ou activeC renvoyant qu'un nom à fiare apparaitre dans l'ihm
	 */
	public static final XNetObjectType ExternalVideoConfig = new XNetObjectType("Type.ExternalVideoConfig");
	public static final XNetObjectType ExternalVideosUsage = new XNetObjectType("Type.ExternalVideosUsage");
	public static final XNetObjectType AssociatedCameras = new XNetObjectType("Type.AssociatedCameras");
	public static final XNetObjectType AssociatedEquipments = new XNetObjectType("Type.AssociatedEquipments");
	public static final XNetObjectType ExternalVideoParameters = new XNetObjectType("Type.ExternalVideoPArameters");
	/**
	 * xdp : types d'objet à la gestion des XDP
	 */
	public static final XNetObjectType ExternalSipDevice = new XNetObjectType("Type.ExternalSIPDevices");

	public static final XNetObjectType SNMPEquipmentConfig = new XNetObjectType("Type.SNMPConf");

	public static final XNetObjectType SNMPSupervisor = new XNetObjectType("Type.SNMPSuperviseur");

	public static final XNetObjectType SNMPBaseConfig = new XNetObjectType("Type.SNMPBaseConfig");

	public static final XNetObjectType SNMPTrapsConfig = new XNetObjectType("Type.SNMPTrapsConfig");

	/** type de config RTSP */
	public static final XNetObjectType RTSPConfig = new XNetObjectType("Type.RTSPConfig");

	/**
	 * utilisateur de service représenté par un nom d'utilisateur et un mot de passe (LDAP ou SYS)
	 */
	public static final XNetObjectType ServiceUser = new XNetObjectType("Type.ServiceUser");

	public static final XNetObjectType ONVIFConfig = new XNetObjectType("Type.ONVIFConfig");

	public static final XNetObjectType Certificate = new XNetObjectType("Type.Certificate");
	public static final XNetObjectType Certificates = new XNetObjectType("Type.Certificates");
	public static final XNetObjectType CertificateKey = new XNetObjectType("Type.CertificateKey");
	public static final XNetObjectType SecurityConfigFull = new XNetObjectType("Type.SecurityConfigFull");
	public static final XNetObjectType GlobalSecurityConfig = new XNetObjectType("Type.GlobalSecurityConfig");
	public static final XNetObjectType LocalSecurityConfig = new XNetObjectType("Type.LocalSecurityConfig");
	public static final XNetObjectType ServerEqptSecurityConfig = new XNetObjectType("Type.ServerEqptSecurityConfig");

	public static final XNetObjectType EquipmentUsage = new XNetObjectType("Type.EquipmentUsage");
	public static final XNetObjectType EquipmentUsageGlobalConfig = new XNetObjectType("Type.EquipmentUsageGlobalConf");
	
	public static final XNetObjectType CallSettings = new XNetObjectType("Type.CallSettings");


	/**
	 * type de config ssh
	 */
	public static final XNetObjectType SSHConfig = new XNetObjectType("Type.SSHConfig");
	
	/**
	 * type de config d'émission horaire de flux vidréo pour enregistrement
	 */
	public static final XNetObjectType OutputSettings = new XNetObjectType("Type.OutputSettings");

	/**
	 * type de config QRCode
	 */
	public final static XNetObjectType QRCodeConfig = new XNetObjectType("Type.QRCodeConfig");

	public static final XNetObjectType PeriodGroupType		= new XNetObjectType("Type.PeriodGroup");
	/**
	 * Each period group variant has its own text, separate from PeriodGroupType, so the variants
	 * never compare equal to it.
	 */
	public static final XNetObjectType ServerPeriodGroupType = new XNetObjectType("Type.ServerPeriodGroup");
	public static final XNetObjectType AccessPeriodGroupType = new XNetObjectType("Type.AccessPeriodGroup");
	public static final XNetObjectType PeriodType = new XNetObjectType("Type.Period");
	
	public static final XNetObjectType SIPServerUsageType   = new XNetObjectType("Type.SIPServerUsage");

	public static final XNetObjectType YokisGatewayType  = new XNetObjectType("Type.YokisGatewayType");

	public static final XNetObjectType YokisScenarioType  = new XNetObjectType("Type.YokisScenarioType");

	public static final XNetObjectType YokisConfigType  = new XNetObjectType("Type.YokisConfigType");
	
	public static final XNetObjectType SynchronicConfigType  = new XNetObjectType("Type.SynchronicConfigType");
	
	public static final XNetObjectType SynchronicTLSFileType  = new XNetObjectType("Type.SynchronicTLSFileType");
	
	public static final XNetObjectType SynchronicTLSFilesType  = new XNetObjectType("Type.SynchronicTLSFilesType");

	public static final XNetObjectType SynchronicACServerConfigType  = new XNetObjectType("Type.SynchronicAcServerConfigType");

	public static final XNetObjectType IPTableRulesType  = new XNetObjectType("Type.IPTableRules");
	
	public static final XNetObjectType SynchronicDefaultCerts  = new XNetObjectType("Type.SynchronicDefaultCerts");
	
	public static final XNetObjectType HardwareCapabilities  = new XNetObjectType("Type.HardwareCapabilities");

	public static final XNetObjectType SecurityPolicy  = new XNetObjectType("Type.SecurityPolicy");

	public static final XNetObjectType ServicePolicy  = new XNetObjectType("Type.ServicePolicy");
	
	public static final XNetObjectType ServicePolicies  = new XNetObjectType("Type.ServicePolicies");
	
	public static final XNetObjectType NetRule  = new XNetObjectType("Type.NetRule");
	
	public static final XNetObjectType NetRules  = new XNetObjectType("Type.NetRules");
	/*
	 * XNetObjectType des objets liés à la radio
	 */
	/**
	 * Type de radioConfig permet d'interragir avec les serveurs radio
	 */
	public static final XNetObjectType RadioConfigType 	= new XNetObjectType("Type.RadioConfig"); // config
	/**
	 * Type de radioStream car un server radio peux avoir pls stream , permet d'interragir avec les streams
	 */
	public static final XNetObjectType RadioStreamType 	= new XNetObjectType("Type.RadioStream");
	/**
	 * Type de radioProfile car la cofnig peut créer une sauvegarde d'un profils de stream pour le restaurer rapidement, permet d'interragir avec ces profils de stream
	 */
	public static final XNetObjectType RadioProfileType = new XNetObjectType("Type.RadioProfile"); // vient modifier la configuration
	/**
	 * Type des paramètres utilisés pour pouvoir permettre la connection au serveur de radio system
	 */
	public static final XNetObjectType RadioParamsType = new XNetObjectType("Type.RadioParams");  // constitue la conf
	
	
	/**
	 * Convertit le type associé à une gid xnet. Gère le cas matériel et l'interface éventuellement.
	 * <br/>SAUF si les actions attendues sont différentes de celles prévues par le type de la gid.
	 * @param gid root -> System ; Module -> ModuleType ; Périph -> PeriphType ; Interface -> InterfaceType
	 * @return null sinon
	 */
	public static XNetObjectType getMaterialTypeForGid(int gid){
		// Gid 0 is tested first and always maps to SystemType, so the IdConverter predicates below
		// never see 0.
		if(IdConverter.NETWORKGID == gid) {
			return SystemType;
		}
		else if(IdConverter.isModuleGId(gid)) {
			// The tests run module, then periph, then interface; a gid accepted by more than one
			// predicate gets the first matching type, so changing this order can change the
			// result.
			return ModuleType;
		}
		else if(IdConverter.isPeriphGId(gid)) {
			return PeriphType;
		}
		else if(IdConverter.isInterfaceGId(gid)) {
			return InterfaceType;
		}
		else {
			// A gid rejected by all three IdConverter tests gives null, so callers must check the
			// result before using it.
			return null;
		}
	}

	/**
	 * Null-safe comparison: two nulls match, and a null never matches a non-null, e.g.
	 * matchCurrentType(null, ReaderType) is false while matchCurrentType(null, null) is true.
	 */
	public static boolean matchCurrentType(XNetObjectType current, XNetObjectType toCheck) {
		if(current == null) {
			return toCheck == null;
		}
		else {
			// current is non-null here, so equals is called on it and toCheck may still be null.
			return current.equals(toCheck);
		}
	}

	/**
	 * True for every hardware or soft interface type and for the generic InterfaceType itself;
	 * null gives false. ModuleType, PeriphType, AperioLockType, CameraType and MediaSwitchType are
	 * not interfaces here. A new interface constant must be added to this list, and isMaterialType
	 * picks it up through its call to this method.
	 */
	public static boolean isInterfaceType(XNetObjectType t) {
		if(null == t) {
			return false;
		}
		else {
			// Each constant is the receiver of equals, so t is never dereferenced here.
			return OutputType.equals(t) ||
					ReaderType.equals(t) ||
					ImpStateInputType.equals(t) ||
					NoImpStateInputType.equals(t) ||
					ImpCountInputType.equals(t) ||
					NoImpCountInputType.equals(t) ||
					ContactType.equals(t) ||
					AudioType.equals(t) ||
					VideoType.equals(t) ||
					TelLineType.equals(t) ||
					StateSoftInterfaceType.equals(t) ||
					CountSoftInterfaceType.equals(t) ||
					InterfaceType.equals(t) ||
					SerialInterfaceType.equals(t) ||
					DisplayInterfaceType.equals(t) ||
					KeyboardInterfaceType.equals(t) ||
					AccessKeyboardInterfaceType.equals(t); 
		}
	}
	/**
	 * Material types are modules, peripherals, their two config types, Aperio locks and every type
	 * accepted by isInterfaceType; CameraType and MediaSwitchType are not counted. Null gives
	 * false.
	 */
	public static boolean isMaterialType(XNetObjectType t) {
		if(null == t) {
			return false;
		}
		else {
			return ModuleType.equals(t) ||
					ModuleConfigType.equals(t) ||
					PeriphType.equals(t) ||
					PeriphConfigType.equals(t) ||
					AperioLockType.equals(t) ||
					isInterfaceType(t); }
	}

	/**
	 * Adds ContactType to the four strict inputs; the soft inputs StateSoftInterfaceType and
	 * CountSoftInterfaceType are not inputs for this test. There is no null check, but the
	 * constants are always the receivers of equals, so a null t is never dereferenced.
	 */
	public static boolean isInputType(XNetObjectType t) {
		return isStrictInputType(t) || ContactType.equals(t); 
	}

	/**
	 * Only the impedant and non-impedant state and counter inputs; ContactType is left out, which
	 * is the one difference from isInputType.
	 */
	public static boolean isStrictInputType(XNetObjectType t) {
		return ImpStateInputType.equals(t) ||
		 NoImpStateInputType.equals(t)||
		 ImpCountInputType.equals(t)||
		 NoImpCountInputType.equals(t);
	}
	
	/**
	 * Subset of isStrictInputType limited to the two counter inputs; the soft counter
	 * CountSoftInterfaceType is not included.
	 */
	public static boolean isCounterInputType(XNetObjectType t){
		return ImpCountInputType.equals(t) || NoImpCountInputType.equals(t);
	}
	
	/**
	 * Soft inputs are kept apart from isInputType and isStrictInputType, which never return true
	 * for them.
	 */
	public static boolean isSoftInputType(XNetObjectType t){
		return StateSoftInterfaceType.equals(t) || CountSoftInterfaceType.equals(t);
	}
	
	/**
	 * Both keyboard types count, the one used for character entry and the one used for access
	 * codes.
	 */
	public static boolean isKeyboardInputType(XNetObjectType t){
		return KeyboardInterfaceType.equals(t) || AccessKeyboardInterfaceType.equals(t);
	}
	
	/**
	 * InterfaceType works as a wildcard argument: asked with InterfaceType, any type accepted by
	 * isInterfaceType matches, e.g. ReaderType.matchesGivenType(InterfaceType) is true. The
	 * reverse call, InterfaceType.matchesGivenType(ReaderType), goes through plain equals instead,
	 * so the two sides are not interchangeable. A null argument always gives false.
	 */
	public boolean matchesGivenType(final XNetObjectType t){
		boolean matches = false;
		if(null != t){
			if(InterfaceType.equals(t)){
				// InterfaceType is itself in the isInterfaceType list, so
				// InterfaceType.matchesGivenType(InterfaceType) is true.
				matches = isInterfaceType(this);
			}else{
				matches = this.equals(t);
			}
		}
		return matches;
	}
	
	/**
	 * Test si c'est un identifiant de requête vers le serveur central ("remote" car l'objet ne se trouve pas sur les modules, mais sur un serveur distant géré)
	 */
	public static boolean isRemoteMaterialType(XNetObjectType t){
		// Only ModuleType and XellipServerType count as remote; PeriphType and the interface types
		// do not, even though isMaterialType accepts them. The constants are the receivers of
		// equals, so a null t is never dereferenced.
		return ModuleType.equals(t) || XellipServerType.equals(t);
	}
}
