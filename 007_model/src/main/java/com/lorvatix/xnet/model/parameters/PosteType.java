/*
 * Describes a station type: its identity, label, generic and specific interface lists, keyboard,
 * display, audio and video attributes, special keys, default interfaces, phone profiles and
 * resource files. Several setters normalise their input: a NONE audio card becomes null, null or
 * empty key and interface collections become null maps, and a blank handset configuration is
 * ignored. Capability queries such as gotReader, gotVideo and gotDisplay use m_specificInterfaces
 * when it is set and fall back to m_interfaces otherwise. The Xellip classification methods
 * combine IdConverter tests on the id with those queries. equals compares every field while
 * hashCode uses only the id, and clone deep-copies the nested objects and collections.
 */
package com.lorvatix.xnet.model.parameters;

import com.lorvatix.xnet.model.IElementWithId;
import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.interphonie.profiles.PhoneProfile;
import com.lorvatix.xnet.model.interphonie.profiles.PhoneProfiles;
import com.lorvatix.xnet.model.material.PhysicalInterface;
import com.lorvatix.xnet.model.parameters.kbtypes.KBMap;
import com.lorvatix.xnet.model.parameters.specialKeys.SpecialKey;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Type de poste !
 * 
 */
public class PosteType implements IElementWithId,Cloneable {

    /**
     * Type d'afficheur disponibles.
     * 
     */
    public static enum DisplayType {
        GRAPHIC, TFT, TFT_PAD;
    }

    /**
     * Type de cartes de traitement audio numérique.
     * 
     */
    public static enum AudioTreatmentCardType {
        /**
         * NONE is never stored: setAudioTrtCard turns it into null, so null is the only "no card"
         * value held by a PosteType.
         */
        NONE, ZARLINC;
    }

    /**
     * Keyboard codes held in m_keyboardType; CLAVIER_AUCUN is the default, and toString omits the
     * keyboard type line while it holds this value.
     */
    public static final int CLAVIER_AUCUN = 0x0000;
    public static final int CLAVIER_PLATINE = 0x06D9;
    public static final int CLAVIER_PAD = 0x06DA;
    public static final int CLAVIER_BUREAU = 0x06DB;
    public static final int CLAVIER_PORTIER = 0x06DC;

    /**
     * A null mode means none was configured, and toString then skips the LED line.
     */
    public static enum LedTranquillizingMode {
        LTM_NONE, LTM_FORCED, LTM_OPTIONAL;
    }

    /**
     * is12KeysKeyboard, gotKeyPE and posteGotMoveKeys each test membership in a subset of these
     * models; KM_N_CALL is the field default and getKeyboardModelXML reports it as null.
     */
    public static enum KeyboardModel {
        KM_N_CALL, KM_3_KEYS_SEL, KM_3_KEYS_SEL_N_CALL, KM_12_KEYS_3_KEYS_SEL, KM_12_KEYS_MASTER, KM_12_KEYS_N_CALL, KM_4_KEYS_MONITOR, KM_12_KEYS_PLATINE,;
    }

    /**
     * equipmentGotHP treats AH_MIC_ONLY and AH_NO_EQUIPMENT as having no loudspeaker; the other
     * values and null count as having one.
     */
    public static enum AudioHard {
        AH_DUPLEX, AH_MIC_ONLY, AH_HP_ONLY, AH_NO_EQUIPMENT;
    }

    /**
     * VC_NONE is the field default, and toString prints the video capability only when it differs
     * from VC_NONE.
     */
    public static enum VideoCapability {
        VC_NONE, VC_ENCODING, VC_DECODING, VC_BOTH;
    }

    /**
     * Identifiant du poste type.
     */
    private int m_id = 0x0000;

    /**
     * Label - nom du poste type.
     */
    private String m_label = null;

    /**
     * Interfaces du poste type.
     */
    private Interfaces m_interfaces = null;

    /**
     * When non-null, this takes precedence over m_interfaces in getFinalSpecificInterfaces and
     * gotDisplay; when null, those methods derive their answer from m_interfaces.
     */
    private SpecificInterfaces m_specificInterfaces = null;

    /**
     * Null until setHardwareOptions is called; toString and clone skip it while null.
     */
    private HardwareOption m_hardwareOption;

    /**
     * Connecteur du poste éventuel sur lequel est reliée la carte audio
     * supplémentaire d'un poste type zarlink.
     */
    private int m_secondaryAudioConnector = 0;

    /**
     * Nombre de touches fonctions.
     */
    private int m_nbFuncKeys = 0;

    /**
     * Fonctionnalités du poste type.
     */
    private PosteFunctionnalities m_functionnalities = new PosteFunctionnalities();

    /**
     * Type d'afficheur utilisé. Cf enum DisplayType
     */
    private DisplayType m_displayType = null;

    /**
     * Type de cartes de traitement audio éventuel. (Null si aucune)
     */
    private AudioTreatmentCardType m_audioTrtCard = null;

    /**
     * Type de clavier actionnant le poste type. CLAVIER_PLATINE, CLAVIER_PAD, CLAVIER_BUREAU ou CLAVIER_PORTIER. 0 si
     * aucun.
     */
    private int m_keyboardType = CLAVIER_AUCUN;

    /**
     * Bitmap indiquant quels paramètres doivent être conservés de la configuration actuelle du poste lors du Reset.
     */
    private int m_keepSpecificSettings = 0x0000;

    /**
     * Key id looked up in m_specialKeys by postGotSpecificCallKey.
     */
    public static final int KEY_ID_CALL_INTERNAL = 57;

    /**
     * Touches spécifiques associées à ce poste, indexées par leur identifiant.
     * Null si aucune.
     */
    private Map<Integer, SpecialKey> m_specialKeys = null;

    /**
     * Interfaces configurées par défaut sur le poste, indépendamment ce celles définies dans les interfaces de départ de ce poste-type. Null si aucune.
     */
    private Map<Integer, PhysicalInterface> m_defaultInterfaces = null;

    /**
     * Codage binaire de la configuration des connecteurs sur la Handset.
     */
    private String m_handsetConfig = null;

    /**
     * Paramètres spécifiques associés aux inductions de sélecteur sur ce poste-type. Null si aucun particularité
     * (paramètres par défaut)
     */
    private LiftParam m_liftParam = null;

    /**
     * Mode appliqué sur les leds trémulantes.
     */
    private LedTranquillizingMode m_ledTranqMode = null;

    /**
     * Null unless set; clone copies it through its own clone method.
     */
    private KBMap m_keyboardMap = null;

    /**
     * Profils par défaut associés à ce type de poste.
     */
    private Collection<PhoneProfile> m_defaultPhoneProfiles = null;
    
    /**
     * Non-null by default, so toString prints the keyboard model line unless it has been
     * explicitly set to null.
     */
    private KeyboardModel m_keyboardModel = KeyboardModel.KM_N_CALL;

    /**
     * Zero means unset; toString prints the port only when it is non-zero.
     */
    private int m_maylisIPPort = 0;

    /**
     * Null means unspecified, which equipmentGotHP treats as having a loudspeaker.
     */
    private AudioHard m_audioHard = null;

    /**
     * Zero means unset; toString skips it in that case.
     */
    private int m_codecContextId = 0;

    /**
     * Read and written either as a boolean or, through getNoCameraAsInt and setNoCameraAsInt, as 0
     * or 1.
     */
    private boolean m_nocamera = false;
    
    /**
     * Zero means unset; toString prints it only when non-zero.
     */
    private int m_defaultConfigId = 0;
    
    /**
     * Compared through EqualHelp in equals, unlike the other enum fields, which are compared by
     * reference.
     */
    private VideoCapability m_vc = VideoCapability.VC_NONE;
    
    /**
     * Searched by file name in getResourceForFileName; null when no resources were set.
     */
    private Collection<ResourceFile> m_resources = null;

    public static final int CAPIP_V1B_SCREEN = 0x0A2A;

    /**
     * File name that can be passed to getResourceForFileName, which matches case-insensitively.
     */
    public static final String RESOURCE_FNAME_AUDIO_SETTINGS = "audiosettings.conf";
    
    /**
     * Constructeur de base.
     * 
     * @param id
     *            identifiant unique.
     * @param label
     *            nom du poste type.
     * @param nbFuncKeys
     *            nombre de touches fonctions.
     * @param intfs
     *            liste des interfaces du poste type.
     */
    public PosteType(int id, String label, int nbFuncKeys, Interfaces intfs) {
        // The interface list may be null here; every other field keeps its declared default until
        // its setter is called.
        this.m_id = id;
        this.m_label = label;
        this.m_nbFuncKeys = nbFuncKeys;
        this.m_interfaces = intfs;
    }

    /**
     * Constructeur de base.
     * 
     * @param id
     *            identifiant unique.
     * @param label
     *            nom du poste type.
     * @param nbFuncKeys
     *            nombre de touches fonctions.
     */
    public PosteType(int id, String label, int nbFuncKeys) {
        // Delegates with null interfaces, so getInterfaces, supportsVideoMonitoring and
        // posteGotDisplayAndKeyboard see no interfaces until setInterfaces is called.
        this(id, label, nbFuncKeys, null);
    }

    /**
     * Retourne l'identifiant du poste-type.
     * 
     * @return l'identifiant du poste-type.
     */
    @Override
    public int getId() {
        return this.m_id;
    }

    /**
     * Retourne la description du poste-type.
     * 
     * @return la description du poste-type.
     */
    public String getLabel() {
        return this.m_label;
    }

    /**
     * Retourne la liste des interfaces du poste-type.
     * <p>
     * Attention : Peut être null !
     * 
     * @return liste des interfaces du poste-type.
     */
    public Interfaces getInterfaces() {
        return this.m_interfaces;
    }

    /**
     * Initialise la liste des interfaces du poste-type.
     * 
     * @param interfaces
     */
    public void setInterfaces(Interfaces interfaces) {

        this.m_interfaces = interfaces;
    }

    /**
     * 
     * Renvoie les options de configuration du matériel
     * 
     * @return un objet de type HardwareOption référençant les options de configuration du matériel
     */
    public HardwareOption getHardwareOptions() {
        return this.m_hardwareOption;
    }

    /**
     * 
     * Spécifie les options de configuration du matériel
     * 
     * @param hardwareOption
     *            un objet référençant les options de configuration du materiel
     */
    public void setHardwareOptions(HardwareOption hardwareOption) {
        this.m_hardwareOption = hardwareOption;
    }

    /**
     * Retourne le connecteur du poste éventuel sur lequel est reliée la carte audio supplémentaire d'un poste type
     * zarlink.
     * <p>
     * Zéro si aucune.
     */
    public int getSecondaryAudioConnector() {

        return this.m_secondaryAudioConnector;
    }

    /**
     * Initialise le connecteur du poste sur lequel est reliée la carte audio supplémentaire.
     * 
     * @param audioConnector
     */
    public void setSecondaryAudioConnector(int audioConnector) {

        this.m_secondaryAudioConnector = audioConnector;
    }

    /**
     * Retourne le nombre de touches fonction.
     * 
     * @return Le nombre de touches fonction.
     */
    public int getNbFuncKeys() {
        return m_nbFuncKeys;
    }

    /**
     * Initialise le nombre de touches fonction.
     * 
     * @param mNbFuncKeys
     *            Le nombre de touches fonction.
     */
    public void setNbFuncKeys(int mNbFuncKeys) {
        this.m_nbFuncKeys = mNbFuncKeys;
    }

    /**
     * Retourne les fonctionnalités spéciales du poste-type.
     * 
     * @return les fonctionnalités spéciales du poste-type.
     */
    public PosteFunctionnalities getFunctionnalities() {
        return this.m_functionnalities;
    }

    /**
     * Initialise les fonctionnalités spéciales du poste-type.
     * 
     * @param functionnalities
     *            les fonctionnalités spéciales du poste-type.
     */
    public void setFunctionnalities(PosteFunctionnalities functionnalities) {
        this.m_functionnalities = functionnalities;
    }

    /**
     * Initialise le type d'afficheur utilisé.
     * 
     * @param type
     *            le type d'afficheur utilisé.
     */
    public void setDisplayType(DisplayType type) {
        this.m_displayType = type;
    }

    /**
     * Retourne le type d'afficheur utilisé.
     * 
     * @return le type d'afficheur utilisé.
     */
    public DisplayType getDisplayType() {
        return this.m_displayType;
    }

    /**
     * Initialise le type de cartes de traitement audio éventuelles.
     * 
     * @param audioTrtCard
     *            Le type de cartes de traitement audio éventuelles.
     */
    public void setAudioTrtCard(AudioTreatmentCardType audioTrtCard) {
        // A null argument is stored as null, because NONE.equals(null) is false.
        this.m_audioTrtCard = audioTrtCard;
        // Valeur NONE remplacée par aucune.
        if (AudioTreatmentCardType.NONE.equals(this.m_audioTrtCard)) {
            this.m_audioTrtCard = null;
        }
    }

    /**
     * Retourne le type de cartes de traitement audio éventuelles.
     * 
     * @return Le type de cartes de traitement audio, null si aucune.
     */
    public AudioTreatmentCardType getAudioTrtCard() {
        return m_audioTrtCard;
    }

    /**
     * Retourne le type de clavier actionnant le poste type. CLAVIER_PLATINE, CLAVIER_PAD, CLAVIER_BUREAU ou
     * CLAVIER_PORTIER. 0 si aucun.
     * 
     * @return le type de clavier actionnant le poste type.
     */
    public int getKeyboardType() {
        return this.m_keyboardType;
    }

    /**
     * Initialise le type de clavier actionnant le poste type. CLAVIER_PLATINE, CLAVIER_PAD, CLAVIER_BUREAU ou
     * CLAVIER_PORTIER. 0 si aucun.
     * 
     * @param mKeyboardType
     *            le type de clavier actionnant le poste type.
     */
    public void setKeyboardType(int mKeyboardType) {
        this.m_keyboardType = mKeyboardType;
    }

    public void setKeepSpecificSettings(int keepSpecificSettings) {
        this.m_keepSpecificSettings = keepSpecificSettings;
    }

    public int getKeepSpecificSettings() {
        return this.m_keepSpecificSettings;
    }

    public Collection<PhysicalInterface> getDefaultInterfaces() {

        // Returns the live values view of the map, so removing an element through it also removes
        // it from this station type; null when no default interfaces are set.
        return (null != this.m_defaultInterfaces) ? this.m_defaultInterfaces.values() : null;
    }

    public void setDefaultInterfaces(Collection<PhysicalInterface> collection) {

        // A null or empty collection resets the map to null, so getDefaultInterfaces then returns
        // null instead of an empty view.
        if ((null != collection) && (!collection.isEmpty())) {

            if (null != this.m_defaultInterfaces) {
                // The input is copied before clearing because it may be the values view of this
                // very map, as returned by getDefaultInterfaces; clearing first would empty that
                // view and store nothing.
                collection = new ArrayList<PhysicalInterface>(collection);
                this.m_defaultInterfaces.clear();
            } else {
                this.m_defaultInterfaces = new HashMap<Integer, PhysicalInterface>();
            }

            for (PhysicalInterface phy : collection) {

                // Entries are keyed by getIId, so two interfaces with the same IId leave only the
                // last one; for example three inputs with IIds 1, 2, 1 yield two entries.
                this.m_defaultInterfaces.put(phy.getIId(), phy);
            }
        } else {
            this.m_defaultInterfaces = null;
        }
    }

    public void setKeyboardMap(KBMap k) {
        m_keyboardMap = k;
    }

    public KBMap getKeyboardMap() {
        return m_keyboardMap;
    }

    public Collection<PhoneProfile> getDefaultPhoneProfiles() {
        return m_defaultPhoneProfiles;
    }

    /**
     * Wraps the stored collection in a new PhoneProfiles on each call; returns null when no
     * default profiles are set.
     */
    public PhoneProfiles getDefaultPhoneProfilesAsObject() {
        PhoneProfiles phps = null;
        if (null != m_defaultPhoneProfiles) {
            phps = new PhoneProfiles();
            phps.setProfiles(m_defaultPhoneProfiles);
        }
        return phps;
    }

    public void setDefaultPhoneProfiles(Collection<PhoneProfile> profiles) {
        m_defaultPhoneProfiles = profiles;
    }

    @Override
    public String toString() {

        // Builds a multi-line description using the platform line separator; optional sections are
        // appended only when their field is set or differs from its default value.
        StringBuilder sb = new StringBuilder();

        String nl = System.getProperty("line.separator");

        sb.append("Poste type :").append(nl);
        sb.append("\tId = ").append(this.m_id).append(nl);
        sb.append("\tLabel = ").append(this.m_label).append(nl);
        sb.append("\tnbFunc=").append(this.m_nbFuncKeys).append(nl);
        sb.append("\tDisplay type = ").append(this.m_displayType).append(nl);
        sb.append("\tAudio trt card = ").append(this.m_audioTrtCard).append(nl);
        sb.append("\tKeep specific settings = ").append(this.m_keepSpecificSettings).append(nl);

        if (0x0000 != this.m_secondaryAudioConnector) {
            sb.append("\tSecondary audio connector = ").append(this.m_secondaryAudioConnector).append(nl);
        }

        if (this.m_interfaces != null) {
            sb.append(this.m_interfaces).append(nl);
        }

        if (this.m_functionnalities != null) {
            sb.append(this.m_functionnalities).append(nl);
        }

        if (this.m_hardwareOption != null) {
            sb.append(this.m_hardwareOption).append(nl);
        }

        if (CLAVIER_AUCUN != this.m_keyboardType) {
            sb.append("\tkeyboardType=").append(this.m_keyboardType).append(nl);
        }

        if (null != this.m_specialKeys) {
            // Only the ids of the special keys are listed, separated by spaces, in the map's
            // iteration order.
            sb.append("\tSpecial keys=");
            for (Integer sk : this.m_specialKeys.keySet()) {
                sb.append(" ").append(sk);
            }
            sb.append(nl);
        }

        if (this.m_defaultInterfaces != null) {
            sb.append("\tDefault Interfaces :").append(nl);
            for (PhysicalInterface phy : this.m_defaultInterfaces.values()) {
                sb.append(phy.toString()).append(nl);
            }
            sb.append(nl);
        }

        if (null != this.m_handsetConfig) {
            sb.append("\tHandset config:").append(this.m_handsetConfig).append(nl);
        }

        if (null != this.m_liftParam) {
            sb.append("\tLift parameters = ").append(this.m_liftParam).append(nl);
        }
        
        if (null != this.m_ledTranqMode) {
            sb.append("\tLED Tranq mode = ").append(this.m_ledTranqMode).append(nl);
        }

        if (null != this.m_specificInterfaces) {
            sb.append(this.m_specificInterfaces).append(nl);
        }

        if (m_keyboardMap != null) {
            sb.append(m_keyboardMap).append(nl);
        }
        
        if (null != m_defaultPhoneProfiles) {
            sb.append("\tDefault Phone Profiles : ").append(m_defaultPhoneProfiles).append(nl);
        }

        if (null != this.m_keyboardModel) {
            sb.append("\tModel de clavier : ").append(this.m_keyboardModel).append(nl);
        }

        if (0 != this.m_maylisIPPort) {
            sb.append("\tMaylis IP Port : ").append(this.m_maylisIPPort).append(nl);
        }

        if (null != this.m_audioHard) {
            sb.append("\tEquipement Audio specific: ").append(this.m_audioHard).append(nl);
        }

        if (0 != this.m_codecContextId) {
            sb.append("\tCodec context Id: ").append(this.m_codecContextId).append(nl);
        }

        if (m_nocamera) {
            sb.append("\tNo Camera!").append(nl);
        }

        if (0 != this.m_defaultConfigId) {
            sb.append("\tDefault config Id: ").append(this.m_defaultConfigId).append(nl);
        }

        if ((null != this.m_resources) && (!this.m_resources.isEmpty())) {
            // Prints the resource count and then each file's own toString.
            sb.append(String.format("Resource Files (%d)", this.m_resources.size()));
            for (ResourceFile rf : this.m_resources) {
                sb.append(rf.toString());
            }
        }

        if (!VideoCapability.VC_NONE.equals(this.m_vc)) {
            sb.append("\tVideo capability: ").append(m_vc).append(nl);
        }

        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {

        // Enum fields are compared with == below, which is correct because each enum constant is a
        // single instance; object fields go through EqualHelp.areEquals.
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof PosteType)) {
            return false;
        }

        PosteType other = (PosteType) obj;

        if (other.m_id != this.m_id) {
            return false;
        }
        if (other.m_displayType != this.m_displayType) {
            return false;
        }
        if (other.m_secondaryAudioConnector != this.m_secondaryAudioConnector) {
            return false;
        }
        if (!EqualHelp.areEquals(this.m_label, other.m_label)) {
            return false;
        }
        if (this.m_nbFuncKeys != other.m_nbFuncKeys) {
            return false;
        }
        if (!EqualHelp.areEquals(this.m_interfaces, other.m_interfaces)) {
            return false;
        }

        if (!EqualHelp.areEquals(this.m_hardwareOption, other.m_hardwareOption)) {
            return false;
        }

        if (!EqualHelp.areEquals(this.m_functionnalities, other.m_functionnalities)) {
            return false;
        }
        if (!EqualHelp.areEquals(this.m_audioTrtCard, other.m_audioTrtCard)) {
            return false;
        }
        if (this.m_keyboardType != other.m_keyboardType) {
            return false;
        }
        if (this.m_keepSpecificSettings != other.m_keepSpecificSettings) {
            return false;
        }
        if (!EqualHelp.areEquals(this.m_specialKeys, other.m_specialKeys)) {
            return false;
        }
        if (!EqualHelp.areEquals(this.m_defaultInterfaces, other.m_defaultInterfaces)) {
            return false;
        }
        if (!EqualHelp.areEquals(this.m_handsetConfig, other.m_handsetConfig)) {
            return false;
        }
        if (!EqualHelp.areEquals(this.m_liftParam, other.m_liftParam)) {
            return false;
        }
        if (!EqualHelp.areEquals(this.m_ledTranqMode, other.m_ledTranqMode)) {
            return false;
        }

        if (!EqualHelp.areEquals(this.m_specificInterfaces, other.m_specificInterfaces)) {
            return false;
        }

        if (!EqualHelp.areEquals(this.m_keyboardMap, other.m_keyboardMap)) {
            return false;
        }

        if (!EqualHelp.areEquals(this.m_defaultPhoneProfiles, other.m_defaultPhoneProfiles)) {
            return false;
        }

        if (other.m_keyboardModel != this.m_keyboardModel) {
            return false;
        }

        if (other.m_maylisIPPort != this.m_maylisIPPort) {
            return false;
        }

        if (other.m_audioHard != this.m_audioHard) {
            return false;
        }

        if (other.m_codecContextId != this.m_codecContextId) {
            return false;
        }

        if (other.m_nocamera != this.m_nocamera) {
            return false;
        }

        if (other.m_defaultConfigId != this.m_defaultConfigId) {
            return false;
        }

        if (!EqualHelp.areEquals(this.m_vc, other.m_vc)) {
            return false;
        }

        if (!EqualHelp.areEquals(this.m_resources, other.m_resources)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {

        // Only the id is hashed, which keeps hashCode consistent with equals since equal objects
        // share an id; for example two types with id 5 and different labels hash alike but are not
        // equal.
        return this.m_id;
    }

    /**
     * Limite la taille du label à la taile spécifiée.
     * 
     * @param size
     */
    public void limitLabelToSize(int size) {

        // A null label is left untouched; a label of "ABCDEFGH" with size 5 becomes "ABCDE", while
        // one already within size is kept, and a negative size makes substring throw.
        if (null == this.m_label) {
            return;
        }
        if (this.m_label.length() <= size) {
            return;
        }

        this.m_label = this.m_label.substring(0, size);
    }

    public void setSpecialKeys(Collection<SpecialKey> keys) {

        // Same pattern as setDefaultInterfaces: null or empty input resets the map to null, and
        // the input is copied before clearing in case it is the live view returned by
        // getSpecialKeys.
        if ((null != keys) && (0 != keys.size())) {

            if (null == this.m_specialKeys) {
                this.m_specialKeys = new HashMap<Integer, SpecialKey>();
            } else {
                keys = new ArrayList<SpecialKey>(keys);
                this.m_specialKeys.clear();
            }

            for (SpecialKey k : keys) {

                // Keyed by getId, so a duplicate id keeps only the last key supplied;
                // postGotSpecificCallKey relies on this id key.
                this.m_specialKeys.put(k.getId(), k);
            }

        } else {
            this.m_specialKeys = null;
        }
    }

    public Collection<SpecialKey> getSpecialKeys() {

        // Live values view of the map, or null when no special keys are set.
        return (null != this.m_specialKeys) ? this.m_specialKeys.values() : null;
    }

    public boolean gotSpecialKeys() {

        // Because setSpecialKeys stores null for empty input, true here means at least one key was
        // supplied by the last call.
        return (null != this.m_specialKeys);
    }

    public String getHandsetConfig() {

        return this.m_handsetConfig;
    }

    public void setHandsetConfig(String c) {

        // A null or whitespace-only string leaves the previous value in place, so this setter
        // cannot reset the configuration to null.
        if ((null != c) && (0 != c.trim().length())) {
            this.m_handsetConfig = c;
        }
    }

    public SpecificInterfaces getSpecificIntfs() {

        return this.m_specificInterfaces;
    }

    public void setSpecificIntfs(SpecificInterfaces sis) {

        this.m_specificInterfaces = sis;
    }

    /**
     * Returns the explicit specific interfaces when present; otherwise it converts the generic
     * interfaces by calling convertToSpecifics(true) on each call, and it returns null when
     * neither is set.
     */
    public SpecificInterfaces getFinalSpecificInterfaces() {

        if (null != this.m_specificInterfaces) {

            return this.m_specificInterfaces;
        } else if (null != this.m_interfaces) {

            return this.m_interfaces.convertToSpecifics(true);
        }

        return null;
    }

    public LiftParam getLiftParam() {

        return this.m_liftParam;
    }

    public void setLiftParam(LiftParam p) {

        this.m_liftParam = p;
    }

    public LedTranquillizingMode getLedTranqMode() {

        return this.m_ledTranqMode;
    }

    public void setLedTranqMode(LedTranquillizingMode l) {

        this.m_ledTranqMode = l;
    }

    public boolean supportsVideoMonitoring() {

        // Uses only the generic interfaces, unlike gotVideo, which goes through
        // getFinalSpecificInterfaces and so also sees explicit specific interfaces.
        if (null == this.m_interfaces) {
            return false;
        }

        return (0 < this.m_interfaces.getNbVideos());
    }

    public KeyboardModel getKeyboardModel() {

        return this.m_keyboardModel;
    }

    public KeyboardModel getKeyboardModelXML() {

        // Reports the default model KM_N_CALL as null so that only non-default models come out; a
        // null model is also returned as null.
        if (KeyboardModel.KM_N_CALL.equals(this.m_keyboardModel)) {
            return null;
        }

        return this.m_keyboardModel;
    }

    public void setKeyboardModel(KeyboardModel m) {

        this.m_keyboardModel = m;
    }

    public int getMaylisIPPort() {

        return this.m_maylisIPPort;
    }

    public void setMaylisIPPort(int p) {

        this.m_maylisIPPort = p;
    }

    public AudioHard getAudioHard() {

        return this.m_audioHard;
    }

    public void setAudioHard(AudioHard h) {

        this.m_audioHard = h;
    }

    public int getCodecContextId() {

        return this.m_codecContextId;
    }

    public void setCodecContextId(int c) {

        this.m_codecContextId = c;
    }

    public boolean getNocamera() {

        return this.m_nocamera;
    }

    public void setNocamera(boolean b) {

        this.m_nocamera = b;
    }

    public int getNoCameraAsInt() {

        // Maps true to 1 and false to 0.
        return (m_nocamera) ? 1 : 0;
    }

    public void setNoCameraAsInt(int b) {

        // Any non-zero value means no camera; for example 2 is stored as true and read back as 1.
        this.m_nocamera = (0 != b);
    }

    public Collection<ResourceFile> getResources() {

        return this.m_resources;
    }

    public void setResources(Collection<ResourceFile> rfs) {

        this.m_resources = rfs;
    }

    public ResourceFile getResourceForFileName(String fileName) {

        ResourceFile res = null;

        // Returns the first resource whose file name matches, ignoring case, so
        // "AudioSettings.CONF" finds RESOURCE_FNAME_AUDIO_SETTINGS; a null name or null resource
        // list gives null.
        if ((null != this.m_resources) && (null != fileName)) {

            for (ResourceFile r : this.m_resources) {

                if (fileName.equalsIgnoreCase(r.getFilename())) {

                    res = r;
                    break;
                }
            }

        }

        return res;
    }

    /**
     * True only for the four 12-key models; every other model, including KM_N_CALL, and null fall
     * through to false.
     */
    public static boolean is12KeysKeyboard(KeyboardModel km) {

        if (null == km) {
            return false;
        }

        switch (km) {
            case KM_12_KEYS_3_KEYS_SEL:
            case KM_12_KEYS_MASTER:
            case KM_12_KEYS_N_CALL:
            case KM_12_KEYS_PLATINE:
                return true;
        }

        return false;
    }

    /**
     * Only the 12-key master and platine models report this key; a null model gives false.
     */
    public boolean gotKeyPE() {
        if (null == m_keyboardModel) {
            return false;
        } else {
            switch (m_keyboardModel) {
                case KM_12_KEYS_MASTER:
                case KM_12_KEYS_PLATINE:
                    return true;
                default:
                    return false;
            }
        }
    }

    public boolean equipmentGotHP() {

        AudioHard ah = this.getAudioHard();

        // A null audio hardware value passes both tests, so the result is true.
        return ((!AudioHard.AH_MIC_ONLY.equals(ah)) && (!AudioHard.AH_NO_EQUIPMENT.equals(ah)));
    }

    public boolean gotReader() {

        boolean withReader = false;

        // gotReader and gotVideo both count interfaces of one object type in the final specific
        // interfaces, so an explicit specific list hides the generic one entirely.
        SpecificInterfaces specIntfs = this.getFinalSpecificInterfaces();

        if (null != specIntfs) {

            withReader = (0 != specIntfs.getInterfacesNumber(XNetObjectType.ReaderType));
        }

        return withReader;
    }

    public boolean gotVideo() {

        boolean withVideo = false;

        SpecificInterfaces specIntfs = this.getFinalSpecificInterfaces();

        if (null != specIntfs) {

            withVideo = (0 != specIntfs.getInterfacesNumber(XNetObjectType.VideoType));
        }

        return withVideo;
    }

    /**
     * All three conditions are required: a keyboard interface in the final specific interfaces, a
     * 12-key model, and a non-null user local access configuration in the functionalities.
     */
    public boolean gotAccessKeyboard() {

        boolean withAccessKeyboard = false;

        SpecificInterfaces specIntfs = this.getFinalSpecificInterfaces();

        if ((null != specIntfs) && (0 != specIntfs.getInterfacesNumber(XNetObjectType.KeyboardInterfaceType))
                && (is12KeysKeyboard(m_keyboardModel))) {

            PosteFunctionnalities pfuncs = this.getFunctionnalities();

            if (null != pfuncs) {

                withAccessKeyboard = (null != pfuncs.getUserLocalAccessConfig());
            }
        }

        return withAccessKeyboard;
    }

    /**
     * Uses only the generic interface counts and needs at least one display and one keyboard
     * interface; null interfaces give false.
     */
    public boolean posteGotDisplayAndKeyboard() {

        Interfaces intfs = this.getInterfaces();

        if (null == intfs) {
            return false;
        }

        int nbDisplay = intfs.getNbDisplayIntf();

        int nbKeyboard = intfs.getNbKeyboardIntf();

        return ((0 != nbKeyboard) && (0 != nbDisplay));
    }

    /**
     * The 12-key models plus the two 3-key selector models have move keys; KM_N_CALL,
     * KM_4_KEYS_MONITOR and null give false.
     */
    public boolean posteGotMoveKeys() {

        KeyboardModel km = this.getKeyboardModel();

        if (null != km) {

            switch (km) {
                case KM_12_KEYS_3_KEYS_SEL:
                case KM_12_KEYS_MASTER:
                case KM_12_KEYS_N_CALL:
                case KM_12_KEYS_PLATINE:
                case KM_3_KEYS_SEL:
                case KM_3_KEYS_SEL_N_CALL:
                    return true;
            }
        }

        return false;
    }

    /**
     * Uses the same precedence as getFinalSpecificInterfaces, but when only generic interfaces
     * exist it reads their display count directly instead of converting them.
     */
    public boolean gotDisplay() {

        if (null != this.m_specificInterfaces) {

            return (0 < this.m_specificInterfaces.getInterfacesNumber(XNetObjectType.DisplayInterfaceType));
        } else if (null != this.m_interfaces) {

            return this.m_interfaces.getNbDisplayIntf() > 0;
        }

        return false;
    }

    public int getDefaultConfigId() {

        return this.m_defaultConfigId;
    }

    public void setDefaultConfigId(int c) {

        this.m_defaultConfigId = c;
    }

    public VideoCapability getVideoCapability() {

        return m_vc;
    }

    public void setVideoCapability(VideoCapability m_vc) {

        this.m_vc = m_vc;
    }

    @Override
    protected PosteType clone() throws CloneNotSupportedException {

        // super.clone copies every field by reference; the steps below replace each mutable nested
        // object or collection with a copy, while primitives, strings and enum values stay shared.
        PosteType clone = (PosteType) super.clone();

        if (null != this.m_interfaces) {

            clone.m_interfaces = this.m_interfaces.clone();
        }

        if (null != this.m_hardwareOption) {

            clone.m_hardwareOption = this.m_hardwareOption.clone();
        }

        if (null != this.m_specificInterfaces) {

            clone.m_specificInterfaces = this.m_specificInterfaces.clone();
        }

        if (null != this.m_functionnalities) {

            clone.m_functionnalities = this.m_functionnalities.clone();
        }

        // The helper returns null for a null map, so no null check is needed here.
        clone.m_specialKeys = cloneSpecialKeysMap(this.m_specialKeys);

        clone.m_defaultInterfaces = clonePhysicalInterfaces(this.m_defaultInterfaces);

        if (null != this.m_liftParam) {
            clone.m_liftParam = this.m_liftParam.clone();
        }

        if (null != this.m_keyboardMap) {

            clone.m_keyboardMap = this.m_keyboardMap.clone();
        }

        if (null != this.m_defaultPhoneProfiles) {

            clone.m_defaultPhoneProfiles = clonePhoneProfiles(this.m_defaultPhoneProfiles);
        }

        if (null != this.m_resources) {

            clone.m_resources = cloneResourceFiles(this.m_resources);
        }

        return clone;
    }

    /**
     * Null input gives null, while an empty map gives a new empty map; each value is cloned and
     * keeps its original key.
     */
    public static Map<Integer, SpecialKey> cloneSpecialKeysMap(Map<Integer, SpecialKey> orig)
            throws CloneNotSupportedException {

        Map<Integer, SpecialKey> res = null;

        if (null != orig) {

            res = new HashMap<Integer, SpecialKey>();

            for (Map.Entry<Integer, SpecialKey> e : orig.entrySet()) {

                res.put(e.getKey(), e.getValue().clone());
            }
        }

        return res;
    }

    private Map<Integer, PhysicalInterface> clonePhysicalInterfaces(Map<Integer, PhysicalInterface> orig)
            throws CloneNotSupportedException {

        Map<Integer, PhysicalInterface> res = null;

        // Unlike cloneSpecialKeysMap, an empty map yields null here, matching
        // setDefaultInterfaces, which never stores an empty map; entries are re-keyed by each
        // clone's getIId.
        if ((null != orig) && (!orig.isEmpty())) {

            res = new HashMap<Integer, PhysicalInterface>();

            for (PhysicalInterface p : orig.values()) {

                res.put(p.getIId(), p.clone());
            }
        }

        return res;
    }

    private Collection<PhoneProfile> clonePhoneProfiles(Collection<PhoneProfile> orig)
            throws CloneNotSupportedException {

        Collection<PhoneProfile> res = null;

        if (null != orig) {

            // The copy is always an ArrayList, whatever collection type the original used; each
            // profile is cloned in order.
            res = new ArrayList<PhoneProfile>();

            for (PhoneProfile p : orig) {

                res.add(p.clone());
            }
        }

        return res;
    }

    private Collection<ResourceFile> cloneResourceFiles(Collection<ResourceFile> orig)
            throws CloneNotSupportedException {

        Collection<ResourceFile> res = null;

        if (null != orig) {

            // Same approach as clonePhoneProfiles: an ArrayList of cloned resource files in the
            // original iteration order.
            res = new ArrayList<ResourceFile>();

            for (ResourceFile p : orig) {

                res.add(p.clone());
            }
        }

        return res;
    }

    /**
     * Retourne si les équipements associés permettent la configuration locale des accès.
     */
    public boolean equipmentsSupportsLocalAccessControl() {

        boolean supportsLocalAccess = false;

        // Ids recognised by IdConverter.isXellip2 always support local access; other types support
        // it only when their functionalities carry a user local access configuration.
        if (IdConverter.isXellip2(getId())) {

            supportsLocalAccess = true;

        } else if (null != this.m_functionnalities) {

            supportsLocalAccess = (null != this.m_functionnalities.getUserLocalAccessConfig());
        }

        return supportsLocalAccess;
    }

    public boolean isXellipMasterStation() {
        return IdConverter.isXellipMasterStation(m_id);
    }

    public boolean isXellipAudio() {
        boolean res = false;

        // An audio Xellip station is Xellip equipment that is neither a master station nor a kit
        // and has no video interface.
        if (IdConverter.isXellipEquipment(m_id) && (!isXellipMasterStation()) && (!gotVideo()) && (!IdConverter.isXellipKit(m_id))) {

            res = true;
        }

        return res;
    }

    public boolean isXellipVideo() {
        boolean res = false;

        // A video Xellip station has a video interface and is neither a master station, a reader
        // nor a kit, so no type is both isXellipVideo and isXellipReader.
        if (IdConverter.isXellipEquipment(m_id) && (gotVideo()) && (!isXellipMasterStation()) && (!gotReader()) && (!IdConverter.isXellipKit(m_id))) {

            res = true;
        }

        return res;
    }

    public boolean isXellipReader() {
        boolean res = false;

        // Only Xellip equipment with a reader interface is required; master stations and kits are
        // not excluded here.
        if (IdConverter.isXellipEquipment(m_id) && (gotReader())) {

            res = true;
        }

        return res;
    }

    public boolean isXellipKit() {
        return IdConverter.isXellipKit(m_id);
    }
    
    public boolean postGotSpecificCallKey() {
        
        // False when no special keys are set; otherwise checks for the key with id
        // KEY_ID_CALL_INTERNAL.
        return (null != m_specialKeys) ? m_specialKeys.containsKey(KEY_ID_CALL_INTERNAL) : false;
    }

    public boolean isXellipIntercom() {

        // Xellip equipment that is neither a kit nor a master station.
        return (isXellip() && (!IdConverter.isXellipKit(m_id)) && (!isXellipMasterStation()));
    }
    
    public boolean isXellip() {
        
        return IdConverter.isXellipEquipment(m_id);
    }
}
