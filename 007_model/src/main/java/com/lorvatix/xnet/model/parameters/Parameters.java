package com.lorvatix.xnet.model.parameters;

import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.interphonie.InterphonieConfig;
import com.lorvatix.xnet.model.interphonie.profiles.PhoneProfiles;
import com.lorvatix.xnet.model.material.PhysicalInterface;
import com.lorvatix.xnet.model.parameters.autotest.AutoTest;
import com.lorvatix.xnet.model.parameters.radio.RadioDefinitions;
import com.lorvatix.xnet.model.sip.SIPConfig;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;
import com.lorvatix.xnet.model.utils.filter.IElementWithIdComparator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * class which summarises Castelsuite parameters. In particular : - Periph types - Reader types - Command actions list <br>
 * - Poste types
 * 
 */
public class Parameters implements XNetConfigObject, Cloneable {

    /** content-related codec contexts index (DEFAULT). */
    private static final int DEFAULT_CODEC_CTXT_ID = 0;

    /** content-related configuration which is used in X1. */
    private static final int X1_DEFAULT_CONFIGURATION_ID = 0;

    /** fake codec context that is used to represent postes. */
    public static final int CASTELSUITE_CODEC_POSTES_CTXT_ID = 999998;

    /** fake codec context that is used to represent servers. */
    public static final int CASTELSUITE_CODEC_SERVEURS_CTXT_ID = 999999;

    /** id for DTMF as SIPINFO. */
    public static final int DTMF_SIPINFO_ID = 2;

    /** id for DTMF as RFC2833. */
    public static final int DTMF_RFC2833_ID = 1;

    /** hard periphs types. */
    private Collection<PeriphType> m_vdipPeriphTypes = null;
    /** soft periphs types. */
    private Collection<PeriphType> m_softPeriphTypes = null;
    /** Maylis periphs types. */
    private Collection<PeriphType> m_maylisPeriphTypes = null;
    /** Aperio periphs types. */
    private Collection<PeriphType> m_aperioPeriphTypes = null;
    /** Effia periphs types. */
    private Collection<PeriphType> m_effiaPeriphTypes = null;
    /** VDIP2 periphs types. */
    private Collection<PeriphType> m_vdip2PeriphTypes = null;
    /** reader types. */
    private Collection<ReaderType> m_readerTypes = null;
    /** command action list. */
    private CommandActionsList m_commandActionsList = null;
    /** poste types. */
    private Map<Integer, PosteType> m_posteTypes = new HashMap<Integer, PosteType>();
    /** codec contexts. */
    private Map<Integer, CodecsContext> m_codecContexts = new HashMap<Integer, CodecsContext>();
    /** default configuration params. */
    private Map<Integer, DefaultConfiguration> m_defaultConfs = new HashMap<Integer, DefaultConfiguration>();
    /** sever types portfolio. */
    private Map<Integer, ServerType> m_serverTypes = new HashMap<Integer, ServerType>();
    /** autotests portfolio. */
    private Map<Integer, AutoTest> m_autottests = null;

    /**
     * hardware options definition.
     */
    private HardwareOptionDef m_hardwareOptionDef = null;

    /**
     * Radio definitions.
     */
    private RadioDefinitions m_radioDefinitions = null;

    /**
     * Class constructor.
     */
    public Parameters() {
        super();
    }

    /**
     * Class constructor.
     * 
     * @param periphTypes
     *            periph types list
     * @param readerTypes
     *            reader types list
     */
    public Parameters(Collection<PeriphType> periphTypes, Collection<ReaderType> readerTypes) {
        super();
        // The given collections are stored by reference as the hard periph types and the reader
        // types. The other periph collections stay null.
        m_vdipPeriphTypes = periphTypes;
        m_readerTypes = readerTypes;
    }

    /**
     * PeriphTypes accessor.
     * 
     * @return the periph types list
     */
    public Collection<PeriphType> getPeriphTypes() {
        return m_vdipPeriphTypes;
    }

    /**
     * ReaderTypes accessor.
     * 
     * @return the reader types list
     */
    public Collection<ReaderType> getReaderTypes() {
        return m_readerTypes;
    }

    /**
     * Hardware options definition accessor.
     * 
     * @return Hardware options definition
     */
    public HardwareOptionDef getHardwareOptionsDef() {
        return m_hardwareOptionDef;
    }

    /**
     * Hardware options definition mutator.
     * 
     * @param d
     *            Hardware options definition
     */
    public void setHardwareOptionsDef(HardwareOptionDef d) {
        this.m_hardwareOptionDef = d;
    }
    
    /**
     * Radio definitions accessor.
     * 
     * @return the radio definitions
     */
    public RadioDefinitions getRadioDefinitions() {
        return m_radioDefinitions;
    }
    
    /**
     * Radio definitions mutator.
     * 
     * @param d
     *            the radio definitions
     */
    public void setRadioDefinitions(RadioDefinitions d) {
        this.m_radioDefinitions = d;
    }

    /**
     * Command actions list accessor.
     * 
     * @return the command actions list
     */
    public CommandActionsList getCommandActionsList() {
        return m_commandActionsList;
    }

    /**
     * Command actions list mutator.
     * 
     * @param actionsList
     *            the command actions list
     */
    public void setCommandActionsList(CommandActionsList actionsList) {
        m_commandActionsList = actionsList;
    }

    /**
     * Soft PeriphType accessor.
     * 
     * @return the periph types list
     */
    public Collection<PeriphType> getSoftPeriphTypes() {
        return m_softPeriphTypes;
    }

    /**
     * Soft PeriphType mutator.
     * 
     * @param periphTypes
     *            the periph types collection to be affected
     */
    public void setSoftPeriphTypes(Collection<PeriphType> periphTypes) {
        m_softPeriphTypes = periphTypes;
    }

    /**
     * Maylis PeriphType accessor.
     * 
     * @return the periph types list
     */
    public Collection<PeriphType> getMaylisPeriphTypes() {
        return m_maylisPeriphTypes;
    }

    /**
     * Maylis PeriphType mutator.
     * 
     * @param periphTypes
     *            the periph types collection to be affected
     */
    public void setMaylisPeriphTypes(Collection<PeriphType> periphTypes) {
        m_maylisPeriphTypes = periphTypes;
    }

    /**
     * Aperio PeriphType accessor.
     * 
     * @return the periph types list
     */
    public Collection<PeriphType> getAperioPeriphTypes() {
        return m_aperioPeriphTypes;
    }

    /**
     * returns the Aperio periph type whose id is given .
     * 
     * @param id
     *            the id of the periph type
     * @return the periph type whose id is id
     */
    public PeriphType getAperioPeriphType(int id) {
        // The first match in iteration order wins. The result is null when the collection is unset
        // or no id matches.
        PeriphType result = null;
        if (null != m_aperioPeriphTypes) {
            for (PeriphType apt : m_aperioPeriphTypes) {
                if (id == apt.getId()) {
                    result = apt;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Aperio PeriphType mutator.
     * 
     * @param periphTypes
     *            the periph types collection to be affected
     */
    public void setAperioPeriphTypes(Collection<PeriphType> periphTypes) {
        m_aperioPeriphTypes = periphTypes;
    }

    /**
     * Effia PeriphType accessor.
     * 
     * @return the periph types list
     */
    public Collection<PeriphType> getEffiaPeriphTypes() {
        return m_effiaPeriphTypes;
    }

    /**
     * returns the Effia periph type whose id is given .
     * 
     * @param id
     *            the id of the periph type
     * @return the periph type whose id is id
     */
    public PeriphType getEffiaPeriphType(int id) {
        // The first match in iteration order wins. The result is null when the collection is unset
        // or no id matches.
        if (null == m_effiaPeriphTypes) {
            return null;
        }
        for (PeriphType apt : m_effiaPeriphTypes) {
            if (id == apt.getId()) {
                return apt;
            }
        }
        return null;
    }

    /**
     * Effia PeriphType mutator.
     * 
     * @param periphTypes
     *            the periph types collection to be affected
     */
    public void setEffiaPeriphTypes(Collection<PeriphType> periphTypes) {
        m_effiaPeriphTypes = periphTypes;
    }

    /**
     * VDIP2 PeriphType accessor.
     * 
     * @return the periph types list
     */
    public Collection<PeriphType> getVDIP2PeriphTypes() {
        return m_vdip2PeriphTypes;
    }

    /**
     * returns the VDIP2 periph type whose id is given .
     * 
     * @param id
     *            the id of the periph type
     * @return the periph type whose id is id
     */
    public PeriphType getVDIP2PeriphType(int id) {
        // The first match in iteration order wins. The result is null when the collection is unset
        // or no id matches.
        if (null == m_vdip2PeriphTypes) {
            return null;
        }
        for (PeriphType apt : m_vdip2PeriphTypes) {
            if (id == apt.getId()) {
                return apt;
            }
        }
        return null;
    }

    /**
     * VDIP2 PeriphType mutator.
     * 
     * @param periphTypes
     *            the periph types collection to be affected
     */
    public void setVDIP2PeriphTypes(Collection<PeriphType> periphTypes) {
        m_vdip2PeriphTypes = periphTypes;
    }

    /**
     * Poste Type accessor.
     * 
     * @return the poste types sorted by id
     */
    public Collection<PosteType> getPosteTypes() {
        // A fresh set sorted by id is returned. Adding to it or removing from it does not change
        // the stored poste types.
        Collection<PosteType> result = new TreeSet<PosteType>(new IElementWithIdComparator());
        result.addAll(m_posteTypes.values());
        return result;
    }

    /**
     * Poste Type mutator.
     * 
     * @param types
     *            the types to be affected
     */
    public void setPosteTypes(Collection<PosteType> types) {
        // A null or empty argument clears the stored types. On duplicate ids the later element
        // replaces the earlier one, and a null element throws NullPointerException on getId.
        m_posteTypes.clear();
        if (types != null && types.size() > 0) {
            for (PosteType pt : types) {
                m_posteTypes.put(pt.getId(), pt);
            }
        }
    }

    /**
     * Server Type accessor.
     * 
     * @return the server types sorted by id
     */
    public Collection<ServerType> getServerTypes() {
        // A fresh set sorted by id is returned, so changes to it do not reach the stored server
        // types.
        Collection<ServerType> result = new TreeSet<ServerType>(new IElementWithIdComparator());
        result.addAll(m_serverTypes.values());
        return result;
    }

    /**
     * Server Type mutator.
     * 
     * @param types
     *            the types to be added
     */
    public void setServerTypes(Collection<ServerType> types) {
        // A null or empty argument clears the stored types. On duplicate ids the later element
        // replaces the earlier one.
        m_serverTypes.clear();
        if (types != null && types.size() > 0) {
            for (ServerType pt : types) {
                m_serverTypes.put(pt.getId(), pt);
            }
        }
    }

    /**
     * Codec Context accessor.
     * 
     * @param id
     *            the id of the codec context
     * @return codecs context whose id is id
     */
    public CodecsContext getCodecContext(int id) {
        // The result is null for an unknown id.
        return m_codecContexts.get(id);
    }

    /**
     * default configuration mutator.
     * 
     * @param dc
     *            the default configuration to be added
     */
    public void addDefaultConfiguration(DefaultConfiguration dc) {
        // Any configuration already stored under the same id is replaced.
        m_defaultConfs.put(dc.getId(), dc);
    }

    /**
     * returns the configuration whose id is id.
     * 
     * @param id
     *            the id of the configuration
     * @return the default configuration whose id is id
     */
    public DefaultConfiguration getDefaultConfiguration(int id) {
        return m_defaultConfs.get(id);
    }

    /**
     * Codec Context mutator.
     * 
     * @param cc
     *            the codec context to be added
     */
    public void addCodecContext(CodecsContext cc) {
        // Any context already stored under the same id is replaced.
        m_codecContexts.put(cc.getId(), cc);
    }

    /**
     * Default CodecContexts accessor.
     * 
     * @return a list holding the default codecs context
     */
    public Collection<CodecsContext> getDefaultCodecContexts() {
        List<CodecsContext> res = new ArrayList<CodecsContext>();
        // The list always holds exactly one element, which is null when no default context is
        // stored.
        res.add(m_codecContexts.get(DEFAULT_CODEC_CTXT_ID));
        return res;
    }

    /**
     * Default CodecContexts mutator.
     * 
     * @param ccs
     *            the codecs contexts to be added
     */
    public void setDefaultCodecContexts(Collection<CodecsContext> ccs) {
        // Every codec context is cleared here, including the servers context, and only the first
        // element with the default id is kept. All other ids in ccs are dropped, and if none
        // matches the map is left empty.
        m_codecContexts.clear();
        if (null != ccs) {
            for (CodecsContext cc : ccs) {
                if (DEFAULT_CODEC_CTXT_ID == cc.getId()) {
                    addCodecContext(cc);
                    break;
                }
            }
        }
    }

    /**
     * X1 Default configurations accessor.
     * 
     * @return the default configurations
     */
    public Collection<DefaultConfiguration> getX1DefaultConfigurations() {
        List<DefaultConfiguration> res = new ArrayList<DefaultConfiguration>();
        // The list always holds exactly one element, which is null when no configuration with
        // X1_DEFAULT_CONFIGURATION_ID is stored.
        res.add(m_defaultConfs.get(X1_DEFAULT_CONFIGURATION_ID));
        return res;
    }

    /**
     * X1 Default configurations mutator.
     * 
     * @param dcs
     *            the default configurations to be added
     */
    public void setX1DefaultConfigurations(Collection<DefaultConfiguration> dcs) {
        // All default configurations are cleared and only the first one with the X1 id is kept.
        // Per-poste lookups through getDefaultConfiguration then find nothing for any other
        // configuration id.
        m_defaultConfs.clear();
        if (null != dcs) {
            for (DefaultConfiguration dc : dcs) {
                if (X1_DEFAULT_CONFIGURATION_ID == dc.getId()) {
                    addDefaultConfiguration(dc);
                    break;
                }
            }
        }
    }

    /**
     * X1 Default configuration accessor.
     * 
     * @return the X1 default configuration
     */
    public DefaultConfiguration getX1DefaultConfiguration() {
        return m_defaultConfs.get(X1_DEFAULT_CONFIGURATION_ID);
    }

    /**
     * DefaultConfigurations mutator.
     * 
     * @param defConfs
     *            the default configurations to be added
     */
    public void setDefaultConfigurations(Collection<DefaultConfiguration> defConfs) {
        if (defConfs != null) {
            defConfs = new ArrayList<DefaultConfiguration>(defConfs);
        }
        m_defaultConfs.clear();
        if (defConfs != null && defConfs.size() > 0) {
            for (DefaultConfiguration ctxt : defConfs) {
                m_defaultConfs.put(ctxt.getId(), ctxt);
            }
        }
    }

    /**
     * Default Configurations accessor.
     * 
     * @return the default configurations
     */
    public Collection<DefaultConfiguration> getDefaultConfigurations() {
        // This is the live values view of the map. Removals through it change this object, and its
        // order is not defined.
        return m_defaultConfs.values();
    }

    /**
     * Default CodecContext accessor.
     * 
     * @return the default codecs context
     */
    public CodecsContext getDefaultCodecContext() {
        return m_codecContexts.get(DEFAULT_CODEC_CTXT_ID);
    }

    /**
     * Server CodecContext accessor.
     * 
     * @return codecs context for servers
     */
    public CodecsContext getServersCodecContext() {
        return m_codecContexts.get(CASTELSUITE_CODEC_SERVEURS_CTXT_ID);
    }

    /**
     * CodecContexts mutator.
     * 
     * @param ctxts
     *            the codec contexts to be added
     */
    public void setCodecContexts(Collection<CodecsContext> ctxts) {
        if (ctxts != null) {
            ctxts = new ArrayList<CodecsContext>(ctxts);
        }
        m_codecContexts.clear();
        if (ctxts != null && ctxts.size() > 0) {
            for (CodecsContext ctxt : ctxts) {
                m_codecContexts.put(ctxt.getId(), ctxt);
            }
        }
    }

    /**
     * Codec Contexts accessor.
     * 
     * @return the Codec Contexts
     */
    public Collection<CodecsContext> getCodecContexts() {
        // This is the live values view of the map. Removals through it change this object, and its
        // order is not defined.
        return m_codecContexts.values();
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator"); //$NON-NLS-1$
        sb.append("Parameters :").append(nl); //$NON-NLS-1$
        // These three fields are always printed and show "null" when unset. The fields below
        // appear only when set, and auto tests are never printed.
        sb.append("\tPeriph Types = ").append(m_vdipPeriphTypes).append(nl); //$NON-NLS-1$
        sb.append("\tReader Types = ").append(m_readerTypes).append(nl); //$NON-NLS-1$
        sb.append("\tCommandList = ").append(m_commandActionsList).append(nl); //$NON-NLS-1$
        if (null != m_softPeriphTypes) {
            sb.append("\tSoft Periph types = ").append(m_softPeriphTypes).append(nl); //$NON-NLS-1$
        }
        if (null != m_maylisPeriphTypes) {
            sb.append("\tMaylis Periph types = ").append(m_maylisPeriphTypes).append(nl); //$NON-NLS-1$
        }
        if (null != m_aperioPeriphTypes) {
            sb.append("\tAperio Periph types = ").append(m_aperioPeriphTypes).append(nl); //$NON-NLS-1$
        }
        if (null != m_effiaPeriphTypes) {
            sb.append("\tEFFIA Periph types = ").append(m_effiaPeriphTypes).append(nl); //$NON-NLS-1$
        }
        if (null != m_vdip2PeriphTypes) {
            sb.append("\tVDIP2 Periph types = ").append(m_vdip2PeriphTypes).append(nl); //$NON-NLS-1$
        }
        if (null != m_posteTypes) {
            sb.append("\tPoste types = ").append(m_posteTypes).append(nl); //$NON-NLS-1$
        }
        if (null != m_codecContexts) {
            sb.append("\tCodecs contexts = ").append(m_codecContexts).append(nl); //$NON-NLS-1$
        }
        if (null != m_defaultConfs) {
            sb.append("\tDefault configurations = ").append(m_defaultConfs).append(nl); //$NON-NLS-1$
        }
        if (null != m_serverTypes) {
            sb.append("\tServer types = ").append(m_serverTypes).append(nl); //$NON-NLS-1$
        }
        if (null != m_hardwareOptionDef) {
            sb.append("\tHardwareOptionsDef = ").append(m_hardwareOptionDef).append(nl); //$NON-NLS-1$
        }
        if (null != m_radioDefinitions) {
            sb.append("\tRadioDef = ").append(m_radioDefinitions).append(nl); //$NON-NLS-1$
        }
        return sb.toString();
    }

    /**
     * returns a map of reader types indexed by indices.
     * 
     * @return a map of reader types indexed by indices
     */
    public Map<Integer, ReaderType> getMappedReadersTypes() {
        // The map is keyed by id, and on duplicate ids the later element in the collection wins.
        // An unset collection gives an empty map, never null.
        Map<Integer, ReaderType> m = new HashMap<Integer, ReaderType>();
        if (m_readerTypes != null && m_readerTypes.size() > 0) {
            for (ReaderType rt : m_readerTypes) {
                m.put(rt.getId(), rt);
            }
        }
        return m;
    }

    /**
     * returns a map of periph types indexed by indices.
     * 
     * @return a map of periph types indexed by indices
     */
    public Map<Integer, PeriphType> getMappedHardPeriphsTypes() {
        // The map is keyed by id, and on duplicate ids the later element wins. An unset collection
        // gives an empty map.
        Map<Integer, PeriphType> m = new HashMap<Integer, PeriphType>();
        if (m_vdipPeriphTypes != null && m_vdipPeriphTypes.size() > 0) {
            for (PeriphType pt : m_vdipPeriphTypes) {
                m.put(pt.getId(), pt);
            }
        }
        return m;
    }

    /**
     * returns a map of periph types indexed by indices.
     * 
     * @return a map of periph types indexed by indices
     */
    public Map<Integer, PeriphType> getMappedSoftPeriphsTypes() {
        Map<Integer, PeriphType> m = new HashMap<Integer, PeriphType>();
        if (m_softPeriphTypes != null && m_softPeriphTypes.size() > 0) {
            for (PeriphType pt : m_softPeriphTypes) {
                m.put(pt.getId(), pt);
            }
        }
        return m;
    }

    /**
     * returns a map of Maylis periph types indexed by indices.
     * 
     * @return a map of Maylis periph types indexed by indices
     */
    public Map<Integer, PeriphType> getMappedMaylisPeriphsTypes() {
        Map<Integer, PeriphType> m = new HashMap<Integer, PeriphType>();
        if (m_maylisPeriphTypes != null && m_maylisPeriphTypes.size() > 0) {
            for (PeriphType pt : m_maylisPeriphTypes) {
                m.put(pt.getId(), pt);
            }
        }
        return m;
    }

    /**
     * returns a map of Aperio periph types indexed by indices.
     * 
     * @return a map of Aperio periph types indexed by indices
     */
    public Map<Integer, PeriphType> getMappedAperioPeriphsTypes() {
        Map<Integer, PeriphType> m = new HashMap<Integer, PeriphType>();
        if (m_aperioPeriphTypes != null && m_aperioPeriphTypes.size() > 0) {
            for (PeriphType pt : m_aperioPeriphTypes) {
                m.put(pt.getId(), pt);
            }
        }
        return m;
    }

    /**
     * returns a map of Effia periph types indexed by indices.
     * 
     * @return a map of Effia periph types indexed by indices
     */
    public Map<Integer, PeriphType> getMappedEffiaPeriphsTypes() {
        Map<Integer, PeriphType> m = new HashMap<Integer, PeriphType>();
        if (m_effiaPeriphTypes != null && m_effiaPeriphTypes.size() > 0) {
            for (PeriphType pt : m_effiaPeriphTypes) {
                m.put(pt.getId(), pt);
            }
        }
        return m;
    }

    /**
     * returns a map of VDIP2 periph types indexed by indices.
     * 
     * @return a map of VDIP2 periph types indexed by indices
     */
    public Map<Integer, PeriphType> getMappedVDIP2PeriphsTypes() {
        Map<Integer, PeriphType> m = new HashMap<Integer, PeriphType>();
        if (m_vdip2PeriphTypes != null && m_vdip2PeriphTypes.size() > 0) {
            for (PeriphType pt : m_vdip2PeriphTypes) {
                m.put(pt.getId(), pt);
            }
        }
        return m;
    }

    /**
     * returns a map of all periph types indexed by indices.
     * 
     * @return a map of all periph types indexed by indices
     */
    public Map<Integer, PeriphType> getMappedAllPeriphsTypes() {
        // Later putAll calls overwrite earlier ones, so on a shared id the order of precedence is
        // VDIP2, then Effia, Aperio, Maylis, soft and finally hard. For example, if id 5 is both a
        // hard and a soft periph type, the soft one is kept. The map is rebuilt on every call, so
        // changes to the source collections show up at once.
        Map<Integer, PeriphType> m = getMappedHardPeriphsTypes();
        m.putAll(getMappedSoftPeriphsTypes());
        m.putAll(getMappedMaylisPeriphsTypes());
        m.putAll(getMappedAperioPeriphsTypes());
        m.putAll(getMappedEffiaPeriphsTypes());
        m.putAll(getMappedVDIP2PeriphsTypes());
        return m;
    }

    /**
     * returns the periph type whose index is typeId.
     * 
     * @param typeId
     *            the index to be found
     * @return the periph type whose index is typeId
     */
    public PeriphType getPeriphType(int typeId) {
        // The full merged map is built on every call, and the lookup follows the override order of
        // getMappedAllPeriphsTypes.
        return getMappedAllPeriphsTypes().get(typeId);
    }

    /**
     * returns the label of periph type whose index is typeId.<br>
     * 
     * @param typeId
     *            the index to be found
     * @return the label corresponding of periph type whose index is typeId
     */
    public String getPeriphTypeLabel(int typeId) {
        // An id missing from every periph collection gives null, not an empty label.
        PeriphType p = getMappedAllPeriphsTypes().get(typeId);
        return p != null ? p.getLabel() : null;
    }

    /**
     * Reader type accessor : returns the reader type whose index is typeId.
     * 
     * @param typeId
     *            the index to be found
     * @return the reader type whose index is typeId
     */
    public ReaderType getReaderType(int typeId) {
        // The reader map is rebuilt on every call, and an unknown id gives null.
        return getMappedReadersTypes().get(typeId);
    }

    /**
     * Reader type accessor : returns the label of reader type whose index is typeId.<br>
     * 
     * @param typeId
     *            the index to be found
     * @return the label corresponding of reader type whose index is typeId
     */
    public String getReaderTypeLabel(int typeId) {
        ReaderType rt = getMappedReadersTypes().get(typeId);
        return rt != null ? rt.getLabel() : null;
    }

    /**
     * returns the poste type whose id is id.
     * 
     * @param typeId
     *            the type id to be looked for
     * @return the poste type whose id is id
     */
    public PosteType getPosteType(int typeId) {
        return m_posteTypes.get(typeId);
    }

    /**
     * returns the poste type whose label is typeLabel (case insensitive).
     * 
     * @param typeLabel
     *            the type label to be looked for
     * @return the poste type whose label is typeLabel
     */
    public PosteType getPosteType(String typeLabel) {
        if (null != m_posteTypes && m_posteTypes.size() > 0) {
            for (PosteType pt : m_posteTypes.values()) {
                // A null typeLabel never matches, so null is returned. A stored poste type with a
                // null label throws NullPointerException. With duplicate labels, the one returned
                // depends on HashMap iteration order.
                if (pt.getLabel().equalsIgnoreCase(typeLabel)) {
                    return pt;
                }
            }
        }
        return null;
    }

    /**
     * returns the label of the poste or server type whose index is typeId.<br>
     * 
     * @param typeId
     *            the index to be found
     * @return the label corresponding of poste or server type whose index is typeId
     */
    public String getPosteOrServerTypeLabel(int typeId) {
        // Poste types are checked first, so a poste type hides a server type with the same id.
        PosteType p = m_posteTypes.get(typeId);
        if (p != null) {
            return p.getLabel();
        }
        ServerType s = m_serverTypes.get(typeId);
        if (s != null) {
            return s.getLabel();
        }
        return null;
    }

    /**
     * returns the label of the poste type whose index is typeId.<br>
     * 
     * @param typeId
     *            the index to be found
     * @return the label corresponding of poste type whose index is typeId
     */
    public String getPosteTypeLabel(int typeId) {
        PosteType p = m_posteTypes.get(typeId);
        return p != null ? p.getLabel() : null;
    }

    /**
     * returns the server type whose id is id.
     * 
     * @param typeId
     *            the type id to be looked for
     * @return the server type whose id is id
     */
    public ServerType getServerType(int typeId) {
        return m_serverTypes.get(typeId);
    }

    /**
     * returns the label of the server type whose index is typeId.<br>
     * 
     * @param typeId
     *            the index to be found
     * @return the label corresponding of server type whose index is typeId
     */
    public String getServerTypeLabel(int typeId) {
        ServerType p = m_serverTypes.get(typeId);
        return p != null ? p.getLabel() : null;
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || !(obj instanceof Parameters)) {
            return false;
        }
        // Passing null means no mismatch is recorded.
        return isEqual(obj, null);
    }

    /**
     * 
     * @param ats
     *            set the collection of autotests to be the contents of the map
     */
    public void setAutoTests(Collection<AutoTest> ats) {
        // null and empty are kept apart. null makes getAutoTests return null, while an empty
        // collection gives an empty map. On duplicate ids the last one is kept.
        if (null == ats) {
            m_autottests = null;
            return;
        }
        if (null == m_autottests) {
            m_autottests = new HashMap<Integer, AutoTest>();
        } else {
            ats = new ArrayList<AutoTest>(ats);
            m_autottests.clear();
        }
        for (AutoTest at : ats) {
            m_autottests.put(at.getId(), at);
        }
    }

    /**
     * 
     * @return the auto tests portfolio
     */
    public Collection<AutoTest> getAutoTests() {
        // The result is null until setAutoTests receives a non-null collection. Otherwise it is
        // the live values view of the map.
        if (null == m_autottests) {
            return null;
        }
        return m_autottests.values();
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.lorvatix.xnet.model.XNetConfigObject#isEqual(java.lang.Object,java.util.Collection)
     */
    @Override
    public boolean isEqual(Object obj, Collection<XNetObjectType> mismatched) {
        // Every field is compared without stopping at the first difference. PARAMETERS is added to
        // mismatched at most once per call, only when some field differs and only when mismatched
        // is not null.
        if (obj == this) {
            return true;
        }
        if (obj == null || !(obj instanceof Parameters)) {
            return false;
        }

        Parameters other = (Parameters) obj;

        boolean equalComands = true;
        if (!EqualHelp.areEquals(m_commandActionsList, other.m_commandActionsList)) {
            equalComands = false;
        }
        boolean equalReaderTypes = true;
        if (!EqualHelp.areEquals(m_readerTypes, other.m_readerTypes)) {
            equalReaderTypes = false;
        }
        boolean equalPeriphTypes = true;
        if (!EqualHelp.areEquals(m_vdipPeriphTypes, other.m_vdipPeriphTypes)) {
            equalPeriphTypes = false;
        }
        boolean equalSoftPeriphTypes = true;
        if (!EqualHelp.areEquals(m_softPeriphTypes, other.m_softPeriphTypes)) {
            equalSoftPeriphTypes = false;
        }
        boolean equalMaylisPeriphTypes = true;
        if (!EqualHelp.areEquals(m_maylisPeriphTypes, other.m_maylisPeriphTypes)) {
            equalMaylisPeriphTypes = false;
        }
        boolean equalAperioPeriphTypes = true;
        if (!EqualHelp.areEquals(m_aperioPeriphTypes, other.m_aperioPeriphTypes)) {
            equalAperioPeriphTypes = false;
        }
        boolean equalEffiaPeriphTypes = true;
        if (!EqualHelp.areEquals(m_effiaPeriphTypes, other.m_effiaPeriphTypes)) {
            equalEffiaPeriphTypes = false;
        }
        boolean equalVDIP2PeriphTypes = true;
        if (!EqualHelp.areEquals(m_vdip2PeriphTypes, other.m_vdip2PeriphTypes)) {
            equalVDIP2PeriphTypes = false;
        }
        boolean equalPosteTypes = true;
        if (!EqualHelp.areEquals(m_posteTypes, other.m_posteTypes)) {
            equalPosteTypes = false;
        }
        boolean equalCodecs = true;
        if (!EqualHelp.areEquals(m_codecContexts, other.m_codecContexts)) {
            equalCodecs = false;
        }
        boolean equalDefConfs = true;
        if (!EqualHelp.areEquals(m_defaultConfs, other.m_defaultConfs)) {
            equalDefConfs = false;
        }
        boolean equalServerTypes = true;
        if (!EqualHelp.areEquals(m_serverTypes, other.m_serverTypes)) {
            equalServerTypes = false;
        }
        boolean equalAutotests = true;
        if (!EqualHelp.areEquals(m_autottests, other.m_autottests)) {
            equalAutotests = false;
        }
        boolean equalHardwareOptionsDef = true;
        if (!EqualHelp.areEquals(m_hardwareOptionDef, other.m_hardwareOptionDef)) {
            equalHardwareOptionsDef = false;
        }
        boolean equalRadioDef = true;
        if (!EqualHelp.areEquals(m_radioDefinitions, other.m_radioDefinitions)) {
            equalRadioDef = false;
        }
        boolean equal = equalComands && equalReaderTypes && equalPeriphTypes && equalSoftPeriphTypes
                && equalMaylisPeriphTypes && equalAperioPeriphTypes && equalEffiaPeriphTypes
                && equalVDIP2PeriphTypes && equalPosteTypes && equalCodecs && equalDefConfs && equalServerTypes
                && equalAutotests && equalHardwareOptionsDef && equalRadioDef;

        if (mismatched != null && !equal) {
            mismatched.add(XNetObjectType.PARAMETERS);
        }
        return equal;
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Every instance returns the same value, so the equals/hashCode contract holds whatever
        // isEqual compares. As a result, all Parameters objects fall into one bucket of a
        // hash-based collection. A hash built from fields would have to use only fields that
        // isEqual compares.
        return 10;
    }

    /**
     * Truncate labels of poste types.
     * 
     * @param size
     *            the maximum length to be kept.
     */
    public void limitPosteTypesLabels(int size) {
        // Labels are shortened in place on the stored objects, so anything else holding the same
        // instances sees the change. Maylis periph types are truncated as well as poste types.
        if (null != m_posteTypes) {
            for (PosteType pt : m_posteTypes.values()) {
                pt.limitLabelToSize(size);
            }
        }
        if (null != m_maylisPeriphTypes) {
            for (PeriphType pt : m_maylisPeriphTypes) {
                pt.limitLabelToSize(size);
            }
        }
    }

    /**
     * returns the object id of the parameters.
     * 
     * @return the object id of the parameters.
     */
    public static XObjectId getDefaultParametersXObjectId() {
        // A new id object is created on each call, always with PARAMETERS and index 0.
        return new XObjectId(XNetObjectType.PARAMETERS, 0);
    }

    /**
     * 
     * @param type
     *            the type to be looked for
     * @return true if the type is a type of Aperio lock
     */
    public boolean isAperioLockType(int type) {
        // The answer is true only when the id is present in the Aperio periph types.
        PeriphType pt = getAperioPeriphType(type);
        return (pt != null);
    }

    /**
     * 
     * @param type
     *            the type to be looked for
     * @return true if the type is a type of Maylis equipment
     */
    public boolean isMaylisEquipmentType(int type) {
        // Only the Maylis periph type collection is searched.
        PeriphType pt = getMaylisPost(type);
        return (pt != null);
    }

    /**
     * Returns the corresponding object types.
     * 
     * @return the object types
     */
    @Override
    public XNetObjectType[] getCorrespondingObjectTypes() {
        // A copy is returned so callers cannot change the shared static array.
        return s_types.clone();
    }

    /** the content of the corresponding object types. */
    private static final XNetObjectType[] s_types = new XNetObjectType[] { XNetObjectType.PARAMETERS };

    /**
     * 
     * @param type
     *            the type to be looked for port
     * @return the looked for port
     */
    public int getMaylisPortForType(int type) {
        // This searches poste types, not the Maylis periph types used by isMaylisEquipmentType. 0
        // is returned for an unknown type.
        PosteType pt = getPosteType(type);
        if (null == pt) {
            return 0;
        }
        return pt.getMaylisIPPort();
    }

    /**
     * 
     * @param type
     *            the type to be looked for codecs
     * @return the looked for codecs contexts
     */
    public CodecsContext getCodecContextsForMaterialType(int type) {
        CodecsContext csc = null;
        PosteType pt = getPosteType(type);
        if (null != pt) {
            // A known poste type whose codec context id is not stored yields null. The fallback to
            // context 0 applies only when the poste type itself is unknown.
            csc = getCodecContext(pt.getCodecContextId());
        } else {
            csc = getCodecContext(DEFAULT_CODEC_CTXT_ID);
        }
        return csc;
    }

    /**
     * 
     * @param equipmentType
     *            the type to be looked for
     * @return true if the equipment can display videos from other equipment
     */
    public boolean equipmentCanDisplayExternalVideos(int equipmentType) {
        // The result is false for an unknown type or for a type without functionalities.
        boolean canDisplay = false;
        PosteType pt = getPosteType(equipmentType);
        if (null != pt) {
            PosteFunctionnalities pf = pt.getFunctionnalities();
            if (null != pf) {
                canDisplay = pf.getCanDisplayExternalVideos();
            }
        }
        return canDisplay;
    }

    /**
     * 
     * @param id
     *            the type to be looked for
     * @return the maylis post corresponding to the given id
     */
    public PeriphType getMaylisPost(int id) {
        // The first match in iteration order wins. The result is null when the collection is unset
        // or no id matches.
        if (null != m_maylisPeriphTypes) {
            for (PeriphType pt : m_maylisPeriphTypes) {
                if (pt.getId() == id) {
                    return pt;
                }
            }
        }
        return null;
    }

    /**
     * 
     * @param typeLabel
     *            the label to be looked for
     * @return the maylis post corresponding to the given label
     */
    public PeriphType getMaylisPeriphTypeForLabel(String typeLabel) {
        if (null != m_maylisPeriphTypes && !m_maylisPeriphTypes.isEmpty()) {
            for (PeriphType pt : m_maylisPeriphTypes) {
                // The first label match in collection order wins. A null typeLabel never matches.
                if (pt.getLabel().equalsIgnoreCase(typeLabel)) {
                    return pt;
                }
            }
        }
        return null;
    }

    /**
     * 
     * @param typeId
     *            the type id to be looked for
     * @return the label of the maylis periph type corresponding to the given type id
     */
    public String getMaylisTypeLabel(int typeId) {
        if (null == m_maylisPeriphTypes) {
            return null;
        }
        for (PeriphType pt : m_maylisPeriphTypes) {
            if (typeId == pt.getId()) {
                return pt.getLabel();
            }
        }
        return null;
    }

    /**
     * returns the SIP config corresponding to the given poste type<br>
     * 1 - get the default configuration Id associated to the poste type<br>
     * 2 - get the corresponding default configuration<br>
     * 3 - get the default config SIP config<br>
     * 
     * @param pt
     *            the poste type to be begin with
     * @return the default SIP config corresponding to the poste type
     */
    public SIPConfig getDefaultSIPConfig(PosteType pt) {
        // The result is null when pt is null or when no configuration is stored under its default
        // configuration id.
        SIPConfig res = null;
        if (null != pt) {
            final DefaultConfiguration defConf = getDefaultConfiguration(pt.getDefaultConfigId());
            if (null != defConf) {
                res = defConf.getSIPConfig();
            }
        }
        return res;
    }

    /**
     * returns the interphonie config corresponding to the given poste type<br>
     * 1 - get the default configuration Id associated to the poste type<br>
     * 2 - get the corresponding default configuration<br>
     * 3 - get the default interphonie config<br>
     * 
     * @param pt
     *            the poste type to be begin with
     * @return the default interphonie config corresponding to the poste type
     */
    public InterphonieConfig getDefaultInterphonieConfig(PosteType pt) {
        // The result is null when pt is null or when no configuration is stored under its default
        // configuration id.
        InterphonieConfig res = null;
        if (null != pt) {
            final DefaultConfiguration defConf = getDefaultConfiguration(pt.getDefaultConfigId());
            if (null != defConf) {
                res = defConf.getInterphonieConfig();
            }
        }
        return res;
    }

    /**
     * returns the phone profiles corresponding to the given poste type<br>
     * 1 - get the default configuration Id associated to the poste type<br>
     * 2 - get the corresponding default configuration<br>
     * 3 - get the default phone profiles<br>
     * 
     * @param pt
     *            the poste type to be begin with
     * @return the default phone profiles corresponding to the poste type
     */
    public PhoneProfiles getDefaultPhoneProfiles(PosteType pt) {
        // The result is null when pt is null or when no configuration is stored under its default
        // configuration id.
        PhoneProfiles res = null;
        if (null != pt) {
            final DefaultConfiguration defConf = getDefaultConfiguration(pt.getDefaultConfigId());
            if (null != defConf) {
                res = defConf.getPhoneProfiles();
            }
        }
        return res;
    }

    /**
     * returns the local interfaces corresponding to the given poste type<br>
     * 1 - get the default configuration Id associated to the poste type<br>
     * 2 - get the corresponding default configuration<br>
     * 3 - get the default local interfaces<br>
     * 
     * @param pt
     *            the poste type to be begin with
     * @return the local interfaces corresponding to the poste type
     */
    public Collection<PhysicalInterface> getDefaultLocalInterfaces(PosteType pt) {
        // The result is null when pt is null or when no configuration is stored under its default
        // configuration id.
        Collection<PhysicalInterface> res = null;
        if (null != pt) {
            final DefaultConfiguration defConf = getDefaultConfiguration(pt.getDefaultConfigId());
            if (null != defConf) {
                res = defConf.getLocalInterfaces();
            }
        }
        return res;
    }

    /**
     * 
     * @param csparams
     *            the periph and reader types to b added
     */
    public void merge(Materials csparams) {
        if (null != csparams) {
            // The collections are taken by reference, not copied. Every field is overwritten, even
            // when the getter returns null, and a null csparams leaves this object unchanged.
            m_readerTypes = csparams.getReaderTypes();
            m_vdipPeriphTypes = csparams.getPeriphTypes();
            m_softPeriphTypes = csparams.getSoftPeriphTypes();
            m_maylisPeriphTypes = csparams.getMaylisPeriphTypes();
            m_aperioPeriphTypes = csparams.getAperioPeriphTypes();
            m_effiaPeriphTypes = csparams.getEffiaPeriphTypes();
            m_vdip2PeriphTypes = csparams.getVDIP2PeriphTypes();
            // This call comes after all getters have been read, so the values are captured before
            // the reset.
            csparams.resetAfterMergeIntoParameters();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#clone()
     */
    @Override
    public final Parameters clone() throws CloneNotSupportedException {
        // super.clone copies references only, so every mutable field is then replaced by a copy of
        // its elements and the clone shares no element objects with this instance. Fields that are
        // null stay null from the shallow copy.
        Parameters clone = (Parameters) super.clone();
        // Periph and reader collections come back as ArrayList whatever their original collection
        // type was.
        clone.m_vdipPeriphTypes = clonedPeriphTypes(m_vdipPeriphTypes);
        clone.m_softPeriphTypes = clonedPeriphTypes(m_softPeriphTypes);
        clone.m_maylisPeriphTypes = clonedPeriphTypes(m_maylisPeriphTypes);
        clone.m_aperioPeriphTypes = clonedPeriphTypes(m_aperioPeriphTypes);
        clone.m_effiaPeriphTypes = clonedPeriphTypes(m_effiaPeriphTypes);
        clone.m_vdip2PeriphTypes = clonedPeriphTypes(m_vdip2PeriphTypes);
        if (null != m_commandActionsList) {
            clone.m_commandActionsList = m_commandActionsList.clone();
        }
        clone.m_readerTypes = clonedReaderTypes(m_readerTypes);
        clone.m_posteTypes = clonedPosteTypesMap(m_posteTypes);
        clone.m_codecContexts = clonedCodecsContextMap(m_codecContexts);
        clone.m_defaultConfs = clonedDefaultConfigurationsMap(m_defaultConfs);
        clone.m_serverTypes = clonedServerTypesMap(m_serverTypes);
        clone.m_autottests = cloneAutoTestsMap(m_autottests);
        clone.m_hardwareOptionDef = clonesHardwareOptionsDef(m_hardwareOptionDef);
        if (null != m_radioDefinitions) {
            // This goes through the setter, unlike the other fields, but the effect is the same
            // assignment.
            clone.setRadioDefinitions(m_radioDefinitions.clone());
        }
        return clone;
    }

    private Collection<PeriphType> clonedPeriphTypes(Collection<PeriphType> orig) throws CloneNotSupportedException {
        Collection<PeriphType> res = null;
        if (null != orig) {
            // The order of the copy follows the iteration order of orig.
            res = new ArrayList<PeriphType>();
            for (PeriphType p : orig) {
                res.add(p.clone());
            }
        }
        return res;
    }

    private HardwareOptionDef clonesHardwareOptionsDef(HardwareOptionDef orig) throws CloneNotSupportedException {
        HardwareOptionDef res = null;
        if (null != orig) {
            res = orig.clone();
        }
        return res;
    }

    private Collection<ReaderType> clonedReaderTypes(Collection<ReaderType> orig) throws CloneNotSupportedException {
        Collection<ReaderType> res = null;
        if (null != orig) {
            res = new ArrayList<ReaderType>();
            for (ReaderType p : orig) {
                res.add(p.clone());
            }
        }
        return res;
    }

    private Map<Integer, PosteType> clonedPosteTypesMap(Map<Integer, PosteType> orig)
            throws CloneNotSupportedException {
        Map<Integer, PosteType> res = null;
        if (null != orig) {
            res = new HashMap<Integer, PosteType>();
            for (PosteType p : orig.values()) {
                // The clone's id becomes the key, so the map stays keyed by id as long as clone
                // keeps the id.
                res.put(p.getId(), p.clone());
            }
        }
        return res;
    }

    private Map<Integer, CodecsContext> clonedCodecsContextMap(Map<Integer, CodecsContext> orig)
            throws CloneNotSupportedException {
        Map<Integer, CodecsContext> res = null;
        if (null != orig) {
            res = new HashMap<Integer, CodecsContext>();
            for (CodecsContext p : orig.values()) {
                res.put(p.getId(), p.clone());
            }
        }
        return res;
    }

    private Map<Integer, DefaultConfiguration> clonedDefaultConfigurationsMap(Map<Integer, DefaultConfiguration> orig)
            throws CloneNotSupportedException {
        Map<Integer, DefaultConfiguration> res = null;
        if (null != orig) {
            res = new HashMap<Integer, DefaultConfiguration>();
            for (DefaultConfiguration p : orig.values()) {
                res.put(p.getId(), p.clone());
            }
        }
        return res;
    }

    private Map<Integer, ServerType> clonedServerTypesMap(Map<Integer, ServerType> orig)
            throws CloneNotSupportedException {
        Map<Integer, ServerType> res = null;
        if (null != orig) {
            res = new HashMap<Integer, ServerType>();
            for (ServerType p : orig.values()) {
                res.put(p.getId(), p.clone());
            }
        }
        return res;
    }

    private Map<Integer, AutoTest> cloneAutoTestsMap(Map<Integer, AutoTest> orig) throws CloneNotSupportedException {
        Map<Integer, AutoTest> res = null;
        if (null != orig) {
            res = new HashMap<Integer, AutoTest>();
            for (AutoTest p : orig.values()) {
                res.put(p.getId(), p.clone());
            }
        }
        return res;
    }
}
