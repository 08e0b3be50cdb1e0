/*
 * Holds the audio settings of one object that extends PhysicalInterface: volume levels, a set of
 * optional tone configs, the phonie mode and its priority, timeouts, codec and echo-cancellation
 * settings, a headset config, and a SIP identity whose user name serves as its extension number.
 * Most tone setters pass their config through checkTone, so an empty config is stored as null.
 * getToneFileNames and getResources gather the distinct non-blank tone file names as audio
 * resources. clone copies the nested configs so that doDuplicate can give the copy a new GID, move
 * its VDMP to the new module and reset its SIP user name, while equals compares the object field
 * by field after the superclass check.
 */
package com.lorvatix.xnet.model.material;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.AudioCodec;
import com.lorvatix.xnet.model.enums.Phonie;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.material.aec.vihfs.VicHfsInitParams;
import com.lorvatix.xnet.model.material.aec.vihfs.VicHfsParams;
import com.lorvatix.xnet.model.material.maylis.IMaylisAudioSettingsContainer;
import com.lorvatix.xnet.model.pbxs.IObjectWithExtension;
import com.lorvatix.xnet.model.resources.IResourceContainer;
import com.lorvatix.xnet.model.resources.ResourceContainer;
import com.lorvatix.xnet.model.sip.SIPIdentity;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

/**
 * Audio resource.
 */
public class Audio extends PhysicalInterface
    implements IResourceContainer, IObjectWithExtension, IMaylisAudioSettingsContainer {

    private static final long serialVersionUID = 1L;

    public static final String AUDIO_DEFAULT_LABEL = "audio.default.label";

    /**
     * Only read when m_phonie is Phonie.HALFD: toString prints it and equals compares it in that
     * case alone.
     */
    public enum PhoniePriority {
        PHPRIO_MINIMUM, //< minimum (or none) priority
        PHPRIO_NORMAL, //< normal priority
        PHPRIO_MAXIMUM
        //< maximum priority
    }

    /**
     * Plain int codes for m_rba; setRba stores any int without checking it against them.
     */
    public static final int RBA_AUCUN = 0;
    public static final int RBA_FAIBLE = 3;
    public static final int RBA_MOYEN1 = 10;
    public static final int RBA_MOYEN2 = 16;
    public static final int RBA_FORT = 30;
    public static final int RBA_AUTRE = 31;

    /**
     * The range ends at RBA_FORT (30), so RBA_AUTRE (31) lies just past RBA_MAX_VALUE; neither
     * bound is enforced inside this class.
     */
    public static final int RBA_MIN_VALUE = RBA_AUCUN;
    public static final int RBA_MAX_VALUE = RBA_FORT;

    /**
     * Int codes from 0 to 5; m_aec is a long and setAec stores any value without comparing it to
     * these.
     */
    public static final int AEC_DEFAULT = 0;
    public static final int AEC_MIN = 1;
    public static final int AEC_LOW = 2;
    public static final int AEC_MIDDLE = 3;
    public static final int AEC_HIGH = 4;
    public static final int AEC_MAX = 5;

    //
    // AEC algorithm selection

    public enum AECalgoType {
        AEC_ALGO_TYPE_CASTEL, // (Castel default)
        AEC_ALGO_TYPE_VICHFS; // 0:Castel-default 1:Vic Hfs
    }

    public static final AECalgoType DEFAULT_AEC_ALGO = AECalgoType.AEC_ALGO_TYPE_VICHFS;

    /**
     * Level fields start at 50 and their setters accept any int without range checks;
     * fillDummyToneConfigsForX2 derives its tone level from m_levelHP.
     */
    private int m_levelHP = 50;
    private int m_levelMic = 50;
    private int m_levelKeytone = 50;
    private int m_levelTextToSpeech = 50;
    private int m_levelLoop = 50;
    private int m_levelRing = 50;
    private int m_levelStream = 50;
    /**
     * Tone config slots may be null, meaning unset; setters that go through checkTone also turn an
     * empty config into null.
     */
    private ToneConfig m_CTToneConf = new ToneConfig(50, null);
    private ToneConfig m_OToneConf = new ToneConfig(50, null);
    /**
     * Starts null, so getLevelRingBack returns 96 until a ring-back config is set.
     */
    private ToneConfig m_CRToneConf;
    private ToneConfig m_AToneConf = new ToneConfig(50, null);
    private int m_toneTimeout = 10;
    private Phonie m_phonie = Phonie.DUPLEX;
    private PhoniePriority m_phoniePriority = PhoniePriority.PHPRIO_MINIMUM;
    private int m_commTimeout = 120;
    private int m_callTimeout;
    private AudioCodec m_codec = AudioCodec.Gsm;
    private int m_vadLevel;
    private int m_halfLevel;
    private long m_aec;
    /**
     * Zero means no VDMP: toString and doDuplicate skip their GID handling when it is 0.
     */
    private int m_vdmpGid;
    /**
     * Built in the constructor but replaceable or nullable through setSipIdentity, so its readers
     * check it for null; its user name is what getNumber returns as the extension.
     */
    private SIPIdentity m_sipIdentity;
    private int m_eec;
    private int m_rba;
    private ToneConfig m_RingToneConf;
    private ToneConfig m_BeepToneConf;
    private ToneConfig m_StartToneConf;
    /**
     * Non-null by default; the AsInt headset accessors call through it directly, so they throw
     * NullPointerException after setHeadSetConfig(null).
     */
    private HeadSetConfig m_headSetConfig = new HeadSetConfig();
    private boolean m_automaticGain;
    private ToneConfig m_comEstablishTone;
    private ToneConfig m_cmdOutputTone;
    private boolean m_enableSimplexOnDtmf;
    private ToneConfig m_accessRefusedTone;
    private ToneConfig m_waitingCodeTone;
    private ToneConfig m_noLinkTone;
    private boolean m_specificSettings;
    private ToneConfig m_cmdOutput2Tone;
    private ToneConfig m_keyboardTone = null;

    // vic hfs
    private AECalgoType m_aecAlgoType = AECalgoType.AEC_ALGO_TYPE_CASTEL;
    /**
     * Null until set; clone copies them when present and equals compares them with Objects.equals,
     * so null on both sides counts as equal.
     */
    private VicHfsInitParams m_vicHfsInitParams = null;
    private VicHfsParams m_vicHfsParams = null;

    /** Get the tone file names (no duplicates!).
     *
     * @return Collection of filename.
     */
    public Collection<String> getToneFileNames() {
        // A HashSet drops duplicates, so two slots sharing one file name give a single entry;
        // iteration order is not defined.
        final Collection<String> result = new HashSet<String>();

        // Null slots and slots without a file name add nothing, so an Audio whose tones were only
        // filled by fillDummyToneConfigsForX2 yields an empty set.
        addFilenameFromToneConfig(result, m_CTToneConf);
        addFilenameFromToneConfig(result, m_OToneConf);
        addFilenameFromToneConfig(result, m_CRToneConf);
        addFilenameFromToneConfig(result, m_AToneConf);

        addFilenameFromToneConfig(result, m_RingToneConf);
        addFilenameFromToneConfig(result, m_BeepToneConf);
        addFilenameFromToneConfig(result, m_StartToneConf);
        addFilenameFromToneConfig(result, m_comEstablishTone);
        addFilenameFromToneConfig(result, m_cmdOutputTone);
        addFilenameFromToneConfig(result, m_accessRefusedTone);
        addFilenameFromToneConfig(result, m_waitingCodeTone);
        addFilenameFromToneConfig(result, m_noLinkTone);
        addFilenameFromToneConfig(result, m_cmdOutput2Tone);
        addFilenameFromToneConfig(result, m_keyboardTone);

        return result;
    }

    /** Adds the trimmed file name of the tone config, if it has a non blank one.
     * @see #getToneFileNames()
     */
    public static void addFilenameFromToneConfig(Collection<String> files, ToneConfig config) {
        if (null == config) {
            return;
        }
        String filename = config.getFileName();
        if (null == filename) {
            return;
        }
        // Trimming before the add makes " a.wav" and "a.wav" the same entry, and a name made only
        // of spaces is dropped.
        String trimedFN = filename.trim();
        if (0 == trimedFN.length()) {
            return;
        }

        files.add(trimedFN);
    }

    //////////////////////////////////
    // IResourcesContainer Implementation.
    @Override
    public Map<ResourceContainer.FilesType, Collection<String>> getResources() {
        final Collection<String> tones = getToneFileNames();
        // Callers get null rather than an empty map when no tone has a file name, so they must
        // check for null.
        if ((null != tones) && (0 != tones.size())) {
            Map<ResourceContainer.FilesType, Collection<String>> res = new HashMap<ResourceContainer.FilesType, Collection<String>>();
            // Only the FILES_AUDIO key is filled; the tone set is handed over as built, without a
            // copy.
            res.put(ResourceContainer.FilesType.FILES_AUDIO, tones);
            return res;
        }
        return null; // No Audio Default resources
    }

    // IResourcesContainer.
    //////////////////////////////////

    /**
     * Construct a new audio resource.
     *
     * @param gid The audio ID
     * @param label The audio label
     */
    public Audio(final int gid, final String label) {
        super(gid, label);
        m_sipIdentity = new SIPIdentity();
        // The PId is taken from the GID; a zero PId leaves the new identity's user name untouched,
        // so no extension is derived from it.
        int pid = IdConverter.getPIdFromGId(gid);
        if (0 != pid) {
            m_sipIdentity.setUserName(String.valueOf(pid));
        }
    }

    public ToneConfig getCRToneConf() {
        return m_CRToneConf;
    }

    public ToneConfig getCTToneConf() {
        return m_CTToneConf;
    }

    @Override
    public int getLevelHP() {
        return m_levelHP;
    }

    @Override
    public int getLevelMic() {
        return m_levelMic;
    }

    public int getLevelLoop() {
        return m_levelLoop;
    }

    @Override
    public int getLevelRing() {
        return m_levelRing;
    }

    @Override
    public int getLevelRingBack() {
        // No separate ring-back field exists: the value is the HP level of the CR tone config, or
        // 96 when that config is null.
        return (null != this.m_CRToneConf) ? this.m_CRToneConf.getLevelHP() : 96;
    }

    @Override
    public void setLevelRingBack(final int ringbackLevel) {
        // A missing config is created with a null file name; an existing one is edited in place,
        // keeping its file.
        if (null == this.m_CRToneConf) {
            this.m_CRToneConf = new ToneConfig(ringbackLevel, null);
        } else {
            this.m_CRToneConf.setLevelHP(ringbackLevel);
        }

        // If checkTone then finds the config empty it is dropped, and getLevelRingBack falls back
        // to 96 again.
        this.m_CRToneConf = checkTone(m_CRToneConf);
    }

    public int getLevelStream() {
        return m_levelStream;
    }

    public ToneConfig getOToneConf() {
        // Unlike the other getters, this filters on read: an empty stored config comes back as
        // null while the field still holds it.
        return checkTone(m_OToneConf);
    }

    @Override
    public Phonie getPhonie() {
        return m_phonie;
    }

    public int getToneTimeout() {
        return m_toneTimeout;
    }

    public int getCallTimeout() {
        return m_callTimeout;
    }

    public void setCallTimeout(int callTimeout) {
        m_callTimeout = callTimeout;
    }

    public void setCRToneConf(final ToneConfig CRToneConf) {
        // As in the other checkTone setters, a null or an empty config both end up stored as null.
        m_CRToneConf = checkTone(CRToneConf);
    }

    public void setCTToneConf(final ToneConfig CTToneConf) {
        m_CTToneConf = checkTone(CTToneConf);
    }

    @Override
    public void setLevelHP(final int levelHP) {
        m_levelHP = levelHP;
    }

    @Override
    public void setLevelMic(final int levelMic) {
        m_levelMic = levelMic;
    }

    public void setLevelLoop(final int levelLoop) {
        m_levelLoop = levelLoop;
    }

    @Override
    public void setLevelRing(final int levelRing) {
        m_levelRing = levelRing;
    }

    public void setLevelStream(final int levelStream) {
        m_levelStream = levelStream;
    }

    public void setOToneConf(final ToneConfig OToneConf) {
        m_OToneConf = checkTone(OToneConf);
    }

    @Override
    public void setPhonie(final Phonie phonie) {
        m_phonie = phonie;
    }

    public void setToneTimeout(final int toneTimeout) {
        m_toneTimeout = toneTimeout;
    }

    public int getCommTimeout() {
        return m_commTimeout;
    }

    public void setCommTimeout(final int commTimeout) {
        m_commTimeout = commTimeout;
    }

    public ToneConfig getAToneConf() {
        return m_AToneConf;
    }

    public void setAToneConf(final ToneConfig toneConf) {
        m_AToneConf = checkTone(toneConf);
    }

    public long getAec() {
        return m_aec;
    }

    public void setAec(final long aec) {
        m_aec = aec;
    }

    public AudioCodec getCodec() {
        return m_codec;
    }

    public void setCodec(final AudioCodec codec) {
        m_codec = codec;
    }

    public int getVadLevel() {
        return m_vadLevel;
    }

    public void setVadLevel(final int vadLevel) {
        m_vadLevel = vadLevel;
    }

    public int getVdmpGid() {
        return m_vdmpGid;
    }

    public void setVdmpGid(final int vdmpId) {
        m_vdmpGid = vdmpId;
    }

    public SIPIdentity getSipIdentity() {
        return m_sipIdentity;
    }

    public void setSipIdentity(final SIPIdentity sipIdentity) {
        m_sipIdentity = sipIdentity;
    }

    @Override
    public int getEec() {
        return m_eec;
    }

    @Override
    public void setEec(final int eec) {
        m_eec = eec;
    }

    public int getRba() {
        return m_rba;
    }

    public void setRba(final int rba) {
        m_rba = rba;
    }

    public ToneConfig getRingToneConf() {
        return m_RingToneConf;
    }

    public void setRingToneConf(final ToneConfig ringToneConf) {
        m_RingToneConf = checkTone(ringToneConf);
    }

    public ToneConfig getBeepToneConf() {
        return m_BeepToneConf;
    }

    public void setBeepToneConf(final ToneConfig beepToneConf) {
        m_BeepToneConf = checkTone(beepToneConf);
    }

    public ToneConfig getStartToneConf() {
        return m_StartToneConf;
    }

    public void setStartToneConf(final ToneConfig startToneConf) {
        m_StartToneConf = checkTone(startToneConf);
    }

    public PhoniePriority getPhoniePriority() {
        return m_phoniePriority;
    }

    public void setPhoniePriority(final PhoniePriority phoniePriority) {
        m_phoniePriority = phoniePriority;
    }

    public HeadSetConfig getHeadSetConfig() {
        return m_headSetConfig;
    }

    public void setHeadSetConfig(final HeadSetConfig headSetConfig) {
        m_headSetConfig = headSetConfig;
    }

    /**
     * These int accessors only delegate to the headset config and change no field of Audio itself.
     */
    public int getUseExternalMicrophoneAsInt() {
        return m_headSetConfig.getUseExternalMicrophoneAsInt();
    }

    public void setUseExternalMicrophoneAsInt(final int useExternalMicrophone) {
        m_headSetConfig.setUseExternalMicrophoneAsInt(useExternalMicrophone);
    }

    public int getKeepPosteHPActiveAsInt() {
        return m_headSetConfig.getKeepPosteHPActiveAsInt();
    }

    public void setKeepPosteHPActiveAsInt(final int keepPosteHPActive) {
        m_headSetConfig.setKeepPosteHPActiveAsInt(keepPosteHPActive);
    }

    public int getKeepRingingAsInt() {
        return m_headSetConfig.getKeepRingingAsInt();
    }

    public void setKeepRingingAsInt(final int keepRinging) {
        m_headSetConfig.setKeepRingingAsInt(keepRinging);
    }

    public boolean getAutomaticGain() {
        return m_automaticGain;
    }

    public void setAutomaticGain(final boolean mAutomaticGain) {
        this.m_automaticGain = mAutomaticGain;
    }

    public int getAutomaticGainAsInt() {
        return m_automaticGain ? 1 : 0;
    }

    /**
     * Any nonzero int means true, and reading back gives only 1 or 0: setAutomaticGainAsInt(5)
     * followed by getAutomaticGainAsInt() returns 1.
     */
    public void setAutomaticGainAsInt(final int mAutomaticGain) {
        this.m_automaticGain = 0 != mAutomaticGain;
    }

    public ToneConfig getComEstablishTone() {
        return m_comEstablishTone;
    }

    public void setComEstablishTone(final ToneConfig comEstablishTone) {
        m_comEstablishTone = checkTone(comEstablishTone);
    }

    public ToneConfig getCmdOutputTone() {
        return m_cmdOutputTone;
    }

    public void setCmdOutputTone(final ToneConfig cmdOutputTone) {
        m_cmdOutputTone = checkTone(cmdOutputTone);
    }

    public ToneConfig getCmdOutput2Tone() {
        return m_cmdOutput2Tone;
    }

    public void setCmdOutput2Tone(final ToneConfig cmdOutput2Tone) {
        this.m_cmdOutput2Tone = checkTone(cmdOutput2Tone);
    }

    public ToneConfig getKeyboardTone() {
        return m_keyboardTone;
    }

    /** To specify the keyboard tone file */
    public void setKeyboardTone(ToneConfig m_keyboardTone) {
        // Stored as given, without checkTone, so an empty config is kept rather than turned into
        // null.
        this.m_keyboardTone = m_keyboardTone;
    }

    public boolean getEnableSimplexOnDtmf() {
        return m_enableSimplexOnDtmf;
    }

    public void setEnableSimplexOnDtmf(final boolean enableSimplexOnDtmf) {
        this.m_enableSimplexOnDtmf = enableSimplexOnDtmf;
    }

    public int getEnableSimplexOnDtmfAsInt() {
        return m_enableSimplexOnDtmf ? 1 : 0;
    }

    /**
     * Same mapping as the automatic-gain pair: nonzero becomes true, which reads back as 1.
     */
    public void setEnableSimplexOnDtmfAsInt(final int enableSimplexOnDtmf) {
        this.m_enableSimplexOnDtmf = 0 != enableSimplexOnDtmf;
    }

    public int getHalfLevel() {
        return m_halfLevel;
    }

    public void setHalfLevel(final int halfLevel) {
        this.m_halfLevel = halfLevel;
    }

    public ToneConfig getAccessRefusedTone() {
        return m_accessRefusedTone;
    }

    public void setAccessRefusedTone(final ToneConfig mAccessRefusedTone) {
        m_accessRefusedTone = checkTone(mAccessRefusedTone);
    }

    public ToneConfig getWaitingCodeTone() {
        return m_waitingCodeTone;
    }

    public void setWaitingCodeTone(final ToneConfig waitingCodeTone) {
        m_waitingCodeTone = checkTone(waitingCodeTone);
    }

    public ToneConfig getNoLinkTone() {
        return m_noLinkTone;
    }

    public void setNoLinkTone(final ToneConfig noLinkTone) {
        m_noLinkTone = checkTone(noLinkTone);
    }

    public boolean getSpecificSettings() {
        return m_specificSettings;
    }

    public void setSpecificSettings(final boolean specificSettings) {
        this.m_specificSettings = specificSettings;
    }

    public int getSpecificSettingsAsInt() {
        return m_specificSettings ? 1 : 0;
    }

    /**
     * Nonzero becomes true; getSpecificSettingsAsInt reports it back as 1 or 0.
     */
    public void setSpecificSettingsAsInt(final int specificSettings) {
        this.m_specificSettings = specificSettings != 0;
    }

    public int getLevelKeytone() {
        return m_levelKeytone;
    }

    public void setLevelKeytone(final int levelKeytone) {
        this.m_levelKeytone = levelKeytone;
    }

    public int getLevelTextToSpeech() {
        return m_levelTextToSpeech;
    }

    public void setLevelTextToSpeech(final int mLevelTextToSpeech) {
        this.m_levelTextToSpeech = mLevelTextToSpeech;
    }

    public AECalgoType getAecAlgoType() {
        return m_aecAlgoType;
    }

    public void setAecAlgoType(final AECalgoType aecAlgoType) {
        this.m_aecAlgoType = aecAlgoType;
    }

    public VicHfsInitParams getAecVicHfsInitParams() {
        return m_vicHfsInitParams;
    }

    public void setAecVicHfsInitParams(VicHfsInitParams params) {
        m_vicHfsInitParams = params;
    }

    public VicHfsParams getAecVicHfsParams() {
        return m_vicHfsParams;
    }

    public void setAecVicHfsParams(VicHfsParams params) {
        m_vicHfsParams = params;
    }

    /**
     *
     * @param tc
     * @return null if tc is empty, else tc
     */
    private ToneConfig checkTone(ToneConfig tc) {
        // A null input comes back as null; a non-null one is dropped only when its own isEmpty
        // reports true.
        ToneConfig result = tc;
        if (null != result) {
            if (result.isEmpty()) {
                result = null;
            }
        }

        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // Uses the platform line separator, so the text differs between operating systems.
        final String nl = System.getProperty("line.separator");

        sb.append("Audio object :");
        sb.append(nl);
        sb.append("\tGId = ");
        sb.append(getId());
        sb.append(nl);
        sb.append("\tLabel = ");
        sb.append(getLabel());
        sb.append(nl);
        sb.append("\tLevel HP = ");
        sb.append(m_levelHP);
        sb.append(nl);
        sb.append("\tLevel Mic = ");
        sb.append(m_levelMic);
        sb.append(nl);
        sb.append("\tLevel Ktone = ");
        sb.append(m_levelKeytone);
        sb.append(nl);
        sb.append("\tLevel Loop = ");
        sb.append(m_levelLoop);
        sb.append(nl);
        sb.append("\tLevel ring = ");
        sb.append(m_levelRing);
        sb.append(nl);
        sb.append("\tLevel stream = ");
        sb.append(m_levelStream);
        sb.append(nl);
        sb.append("\tCT Tone = ");
        sb.append(m_CTToneConf);
        sb.append(nl);
        sb.append("\tCR Tone = ");
        sb.append(m_CRToneConf);
        sb.append(nl);
        sb.append("\tO Tone = ");
        sb.append(m_OToneConf);
        sb.append(nl);
        sb.append("\tA Tone = ");
        sb.append(m_AToneConf);
        sb.append(nl);
        sb.append("\tTone timeout (occupation) = ");
        sb.append(m_toneTimeout);
        sb.append(nl);
        sb.append("\tPhonie = ");
        sb.append(m_phonie);
        sb.append(nl);
        // The priority is printed only in HALFD mode, the same case in which equals compares it.
        if (Phonie.HALFD.equals(m_phonie)) {
            sb.append("\tHalf Duplex priority = ");
            sb.append(m_phoniePriority);
            sb.append(nl);

        }
        sb.append("\tCall Timeout = ");
        sb.append(m_callTimeout);
        sb.append(nl);
        sb.append("\tComm Timeout = ");
        sb.append(m_commTimeout);
        sb.append(nl);
        sb.append("\tAEC = ");
        sb.append(m_aec);
        sb.append(nl);
        sb.append("\tVDMP GID = ");
        // Prints the PId extracted from the VDMP GID, not the raw GID; the " voie" line further
        // down adds the IId part, and only for a non-zero GID.
        sb.append(IdConverter.getPIdFromGId(m_vdmpGid));
        sb.append("\tRBA = ");
        sb.append(m_rba);
        sb.append("\tEEC = ");
        sb.append(m_eec);

        sb.append("\tRing Tone = ");
        sb.append(m_RingToneConf);
        sb.append(nl);
        sb.append("\tBeep Tone = ");
        sb.append(m_BeepToneConf);
        sb.append(nl);
        sb.append("\tStart Tone = ");
        sb.append(m_StartToneConf);
        sb.append(nl);
        // The headset config prints through its own toString, so a null headset config throws
        // here.
        sb.append(m_headSetConfig.toString());
        sb.append(nl);
        sb.append("\tAutomatic gain = ");
        sb.append(m_automaticGain);
        sb.append(nl);

        if (0 != m_vdmpGid) {
            sb.append(" voie: " + IdConverter.getIIdFromGId(m_vdmpGid));
            sb.append(nl);
        }

        if (null != m_sipIdentity) {
            sb.append(" SIP Identity: " + m_sipIdentity);
            sb.append(nl);

        }

        sb.append("\tComm Established tone = ");
        sb.append(m_comEstablishTone);
        sb.append(nl);
        sb.append("\tCmd output tone = ");
        sb.append(m_cmdOutputTone);
        sb.append(nl);
        if (m_enableSimplexOnDtmf) {
            sb.append("\tEnable simplex on dtmf set!");
            sb.append(nl);

        }
        sb.append("\tAccess refused tone = ");
        sb.append(m_accessRefusedTone);
        sb.append(nl);
        sb.append("\tWaiting code tone = ");
        sb.append(m_waitingCodeTone);
        sb.append(nl);
        sb.append("\tNo link tone = ");
        sb.append(m_noLinkTone);
        sb.append(nl);

        if (m_specificSettings) {
            sb.append("\tWe ahev specific seetings!");
            sb.append(nl);

        }
        // These last two tones appear only when set, while the earlier tone slots print even when
        // null.
        if (null != m_cmdOutput2Tone) {
            sb.append("\tCmd output2 tone = ");
            sb.append(m_cmdOutput2Tone);
            sb.append(nl);
        }

        if (null != m_keyboardTone) {
            sb.append("\tKeyboard tone = ");
            sb.append(m_keyboardTone);
            sb.append(nl);
        }

        return sb.toString();
    }

    @Override
    public final Audio clone() throws CloneNotSupportedException {
        // Tone configs, the headset config, the SIP identity and the VicHfs parameters are copied
        // one by one, so the clone can be edited (as doDuplicate does) without touching this object.
        Audio c = (Audio) super.clone();

        // Each slot is cloned only when non-null, so a null slot stays null in the copy.
        c.m_CRToneConf = (m_CRToneConf != null) ? m_CRToneConf.clone() : null;
        c.m_CTToneConf = (m_CTToneConf != null) ? m_CTToneConf.clone() : null;
        c.m_OToneConf = (m_OToneConf != null) ? m_OToneConf.clone() : null;
        c.m_AToneConf = (m_AToneConf != null) ? m_AToneConf.clone() : null;
        c.m_RingToneConf = (m_RingToneConf != null) ? m_RingToneConf.clone() : null;
        c.m_BeepToneConf = (m_BeepToneConf != null) ? m_BeepToneConf.clone() : null;
        c.m_StartToneConf = (m_StartToneConf != null) ? m_StartToneConf.clone() : null;

        c.m_comEstablishTone = (m_comEstablishTone != null) ? m_comEstablishTone.clone() : null;
        c.m_cmdOutputTone = (m_cmdOutputTone != null) ? m_cmdOutputTone.clone() : null;
        c.m_accessRefusedTone = (m_accessRefusedTone != null) ? m_accessRefusedTone.clone() : null;
        c.m_waitingCodeTone = (m_waitingCodeTone != null) ? m_waitingCodeTone.clone() : null;
        c.m_noLinkTone = (m_noLinkTone != null) ? m_noLinkTone.clone() : null;
        c.m_cmdOutput2Tone = (m_cmdOutput2Tone != null) ? m_cmdOutput2Tone.clone() : null;
        c.m_keyboardTone = (m_keyboardTone != null) ? m_keyboardTone.clone() : null;
        c.m_headSetConfig = (m_headSetConfig != null) ? m_headSetConfig.clone() : null;

        // A CloneNotSupportedException from the SIP identity is swallowed, and the copy then keeps
        // whatever super.clone left in that field.
        if (null != m_sipIdentity) {
            try {
                SIPIdentity newSIPIdentity = m_sipIdentity.clone();
                c.setSipIdentity(newSIPIdentity);
            } catch (CloneNotSupportedException e) {
            }
        }

        // vic hfs
        c.m_vicHfsInitParams = (m_vicHfsInitParams != null) ? m_vicHfsInitParams.clone() : null;
        c.m_vicHfsParams = (m_vicHfsParams != null) ? m_vicHfsParams.clone() : null;

        return c;
    }

    @Override
    protected Audio doDuplicate(final int newGId, final String newLabel) {
        Audio c = null;

        try {
            // Working on a clone leaves this object unchanged while the copy takes the new GID and
            // label.
            c = clone();

            c.setId(newGId);
            c.setLabel(newLabel);

            // move the VDMP to the module of the new ID
            if (0 != m_vdmpGid) {
                // Only the module part of the VDMP GID changes, taken from newGId; a zero VDMP GID
                // stays zero.
                c.m_vdmpGid = IdConverter.changeMIdInGId(m_vdmpGid, IdConverter.getMIdFromGId(newGId));
            }

            if (null != m_sipIdentity) {
                // Unlike the constructor, this sets the user name even when the new PId is 0,
                // giving "0".
                c.m_sipIdentity.setUserName(String.valueOf(IdConverter.getPIdFromGId(newGId)));
            }
        } catch (CloneNotSupportedException e) {
            // Callers get null instead of an exception when cloning fails.
            c = null;
        }

        return c;
    }

    @Override
    public boolean equals(final Object obj) {
        // The superclass check runs first, so any difference it covers returns false before Audio
        // fields are read.
        if (!super.equals(obj)) {
            return false;
        }

        if (!(obj instanceof Audio)) {
            return false;
        }
        final Audio other = (Audio) obj;

        if (other.m_levelHP != m_levelHP) {
            return false;
        }

        if (other.m_levelMic != m_levelMic) {
            return false;
        }

        if (other.m_levelKeytone != m_levelKeytone) {
            return false;
        }

        if (other.m_levelTextToSpeech != m_levelTextToSpeech) {
            return false;
        }

        if (other.m_levelLoop != m_levelLoop) {
            return false;
        }

        if (other.m_levelRing != m_levelRing) {
            return false;
        }

        if (other.m_levelStream != m_levelStream) {
            return false;
        }
        if (other.m_phonie != m_phonie) {
            return false;
        }
        if (other.m_toneTimeout != m_toneTimeout) {
            return false;
        }
        // Tone slots go through ToneConfig.areEquals rather than equals, so null slots need no
        // check here.
        if (!ToneConfig.areEquals(m_CTToneConf, other.m_CTToneConf)) {
            return false;
        }
        if (!ToneConfig.areEquals(m_CRToneConf, other.m_CRToneConf)) {
            return false;
        }
        if (!ToneConfig.areEquals(m_OToneConf, other.m_OToneConf)) {
            return false;
        }
        if (!ToneConfig.areEquals(m_AToneConf, other.m_AToneConf)) {
            return false;
        }

        if (other.m_commTimeout != m_commTimeout) {
            return false;
        }
        if (other.m_callTimeout != m_callTimeout) {
            return false;
        }
        if (other.m_aec != m_aec) {
            return false;
        }
        if (other.m_vdmpGid != m_vdmpGid) {
            return false;
        }
        // Objects.equals treats two null identities as equal and a single null as a difference.
        if (!Objects.equals(other.m_sipIdentity, m_sipIdentity)) {
            return false;
        }
        if (other.m_rba != m_rba) {
            return false;
        }
        if (other.m_eec != m_eec) {
            return false;
        }
        if (!ToneConfig.areEquals(m_RingToneConf, other.m_RingToneConf)) {
            return false;
        }
        if (!ToneConfig.areEquals(m_BeepToneConf, other.m_BeepToneConf)) {
            return false;
        }
        if (!ToneConfig.areEquals(m_StartToneConf, other.m_StartToneConf)) {
            return false;
        }
        // Phonie has already matched above, so testing this side's mode is enough; outside HALFD
        // the priority is ignored.
        if (Phonie.HALFD.equals(m_phonie)) {
            if (other.m_phoniePriority != m_phoniePriority) {
                return false;
            }
        }

        // EqualHelp.areEquals receives the headset configs as they are, including a null left by
        // setHeadSetConfig(null).
        if (!EqualHelp.areEquals(m_headSetConfig, other.m_headSetConfig)) {
            return false;
        }

        if (other.m_automaticGain != m_automaticGain) {
            return false;
        }

        if (!ToneConfig.areEquals(m_comEstablishTone, other.m_comEstablishTone)) {
            return false;
        }
        if (!ToneConfig.areEquals(m_cmdOutputTone, other.m_cmdOutputTone)) {
            return false;
        }
        if (m_enableSimplexOnDtmf != other.m_enableSimplexOnDtmf) {
            return false;
        }
        if (!ToneConfig.areEquals(m_accessRefusedTone, other.m_accessRefusedTone)) {
            return false;
        }
        if (!ToneConfig.areEquals(m_waitingCodeTone, other.m_waitingCodeTone)) {
            return false;
        }
        if (!ToneConfig.areEquals(m_noLinkTone, other.m_noLinkTone)) {
            return false;
        }
        if (m_specificSettings != other.m_specificSettings) {
            return false;
        }
        if (!ToneConfig.areEquals(m_cmdOutput2Tone, other.m_cmdOutput2Tone)) {
            return false;
        }
        if (!ToneConfig.areEquals(m_keyboardTone, other.m_keyboardTone)) {
            return false;
        }

        if (other.m_aecAlgoType != m_aecAlgoType) {
            return false;
        }

        if (!Objects.equals(m_vicHfsInitParams, other.m_vicHfsInitParams)) {
            return false;
        }
        if (!Objects.equals(m_vicHfsParams, other.m_vicHfsParams)) {
            return false;
        }

        return true; // equality after all those tests!
    }

    // <objectWithId> methods
    @Override
    public XNetObjectType getObjectType() {
        return XNetObjectType.AudioType;
    }

    @Override
    public XObjectId getXObjectId() {
        // A new XObjectId is built on each call from the type and the current GID, so it follows a
        // later setId.
        return new XObjectId(XNetObjectType.AudioType, this.getId());
    }

    @Override
    public String getListSelectionDisplayLabel() {
        final String result;
        // Gives "user (label)": user name 204 with label Hall gives "204 (Hall)". With no identity
        // or a null user name only the label is shown, and unlike getSIPExtension the name is not
        // trimmed.
        if ((null != m_sipIdentity) && (null != m_sipIdentity.getUserName())) {
            result = String.format("%s (%s)", m_sipIdentity.getUserName(), this.getLabel()); //$NON-NLS-1$
        } else {
            result = getLabel();
        }
        return result;
    }

    // </objectWithId>

    // IObjectWithExtension methods

    @Override
    public String getNumber() {
        // Returns the raw user name, which may be null, blank or padded; gotSIPExtension and
        // getSIPExtension apply the trim test.
        if (null != this.m_sipIdentity) {
            return m_sipIdentity.getUserName();
        } else {
            return null;
        }
    }

    /**
     * True exactly when getSIPExtension would return a non-null value.
     */
    public boolean gotSIPExtension() {
        boolean result = false;

        if (null != this.m_sipIdentity) {
            String extension = m_sipIdentity.getUserName();
            // A whitespace-only name counts as absent, so "  " gives false.
            result = (null != extension) && (!extension.trim().isEmpty());
        }

        return result;
    }

    public String getSIPExtension() {
        String result = null;
        if (null != this.m_sipIdentity) {
            String extension = m_sipIdentity.getUserName();
            if (null != extension) {
                // The result is trimmed, so " 204 " becomes "204"; a blank or missing name gives
                // null.
                String trimedExt = extension.trim();
                if (!trimedExt.isEmpty()) {
                    result = trimedExt;
                }
            }
        }
        return result;
    }

    public boolean sipIdentityEquals(Audio other) {
        // A null other is treated as having no identity, so the result depends on how
        // EqualHelp.areEquals handles a null second argument.
        SIPIdentity otherSIPIdentity = null != other ? other.getSipIdentity() : null;
        return EqualHelp.areEquals(m_sipIdentity, otherSIPIdentity);
    }

    public void setSIPUsername(String username) {
        // Null clears the user name but keeps the identity object; a non-null name first creates
        // the identity if it is missing.
        if (null == username) {
            if (null != this.m_sipIdentity) {
                m_sipIdentity.setUserName(null);
            }
        } else {
            if (null == m_sipIdentity) {
                this.m_sipIdentity = new SIPIdentity();
            }
            this.m_sipIdentity.setUserName(username);
        }
    }

    // Fills every missing tone config with a dummy one, at half the HP level.
    public void fillDummyToneConfigsForX2() {
        int levelHp = getLevelHP();
        // Integer division halves the HP level, rounding down: 50 gives 25, 3 gives 1, and 1 gives
        // 0.
        int level = (levelHp * 50) / 100;

        // Clamps the result to 0..100: a negative HP level ends at 0, and 250 (halved to 125) ends
        // at 100.
        if (level < 1) {
            level = 0;
        } else if (level > 100) {
            level = 100;
        }

        // Each missing slot gets its own ToneConfig instance, so an in-place change through one of
        // them, such as setLevelRingBack editing m_CRToneConf, shows only in that slot. The slots
        // are set directly, without checkTone.
        ToneConfig tc = new ToneConfig(level, null); // dummy new tone config

        // Only null slots are filled, so configs already present keep their own level and file;
        // the dummies carry no file name, so getToneFileNames and getResources still ignore them.
        if (null == this.m_CTToneConf) {
            this.m_CTToneConf = tc;
        }
        if (null == this.m_OToneConf) {
            this.m_OToneConf = new ToneConfig(level, null);
        }
        if (null == this.m_CRToneConf) {
            this.m_CRToneConf = new ToneConfig(level, null);
        }
        if (null == this.m_AToneConf) {
            this.m_AToneConf = new ToneConfig(level, null);
        }
        if (null == this.m_RingToneConf) {
            this.m_RingToneConf = new ToneConfig(level, null);
        }
        if (null == this.m_BeepToneConf) {
            this.m_BeepToneConf = new ToneConfig(level, null);
        }
        if (null == this.m_StartToneConf) {
            this.m_StartToneConf = new ToneConfig(level, null);
        }
        if (null == this.m_comEstablishTone) {
            this.m_comEstablishTone = new ToneConfig(level, null);
        }
        if (null == this.m_cmdOutputTone) {
            this.m_cmdOutputTone = new ToneConfig(level, null);
        }
        if (null == this.m_accessRefusedTone) {
            this.m_accessRefusedTone = new ToneConfig(level, null);
        }
        if (null == this.m_waitingCodeTone) {
            this.m_waitingCodeTone = new ToneConfig(level, null);
        }
        if (null == this.m_noLinkTone) {
            this.m_noLinkTone = new ToneConfig(level, null);
        }
        if (null == this.m_cmdOutput2Tone) {
            this.m_cmdOutput2Tone = new ToneConfig(level, null);
        }
        // The keyboard slot is filled too, so after this call every tone slot is non-null until a
        // checkTone setter or setKeyboardTone(null) clears one.
        if (null == this.m_keyboardTone) {
            this.m_keyboardTone = new ToneConfig(level, null);
        }
    }
}
