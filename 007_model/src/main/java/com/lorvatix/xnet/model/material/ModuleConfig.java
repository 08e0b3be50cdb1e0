/*
 * Holds the whole configuration of one module: the module itself, its bus and periph configs keyed
 * by id, any number of SIP configs, and optional update, Maylis, external video, RTSP, QR code and
 * SNMP settings. Periph and interface lookups derive their keys through IdConverter. A periph
 * config is found under the global id built from the module id, the periph id and interface id 0.
 * An interface is found by first reducing its global id to its periph's. Duplication and module id
 * changes rebuild these keys from the new module id, and isEqual can report every mismatching
 * category into a caller's collection.
 */
package com.lorvatix.xnet.model.material;

import com.lorvatix.xnet.model.IDuplicable;
import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.InvalidGIdException;
import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.material.externalvideos.ExternalVideosConfig;
import com.lorvatix.xnet.model.material.externalvideos.ExternalVideosUsage;
import com.lorvatix.xnet.model.material.maylis.MaylisConfig;
import com.lorvatix.xnet.model.media.RTSPConfig;
import com.lorvatix.xnet.model.media.qrcode.QRCodeConfig;
import com.lorvatix.xnet.model.sip.SIPConfig;
import com.lorvatix.xnet.model.sip.SIPIdentity;
import com.lorvatix.xnet.model.update.TftpUpdateConfig;
import com.lorvatix.xnet.model.utils.transformer.IStringTransformer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public class ModuleConfig implements XNetConfigObject, IDuplicable
{
	private Module m_module;
	private Map<Integer, BusConfig> m_busConfigs; // key is bus id
	private Map<Integer, PeriphConfig> m_periphConfigs; // key is periph gid
	/**
	 * Keyed by each config's SIP config id; stays null until a non-null config is added, and
	 * setSipConfigs with a null or empty collection sets it back to null.
	 */
	private Map<Integer, SIPConfig> m_sipConfigsMap = null;
	private TftpUpdateConfig m_tftUpdateConfig = null;
	private MaylisConfig m_maylisConfig = null;
	private ExternalVideosConfig m_externalVideosConfig = null;
	private ExternalVideosUsage  m_externalVideosUsage  = null;
	/**
	 * Nullable; getEnableSNMPAsInt treats only the value 1 as enabled.
	 */
	private Integer m_enableSNMP = null;
	private RTSPConfig m_rtspConfig = null;
	private QRCodeConfig m_qrcodeConfig = null;
		
	public final static int MODULE_LABEL_MAX_LENGTH = 50;
	public final static int PERIPH_INTFS_LABEL_MAX_LENGTH = 30;
	
	public ModuleConfig(Module m)
	{		
		m_busConfigs = new HashMap<Integer, BusConfig>();
		m_periphConfigs = new HashMap<Integer, PeriphConfig>();
		m_module = null;
		m_module = m;
	}
	
	public Module getModule()
	{
		return m_module;
	}
	
	public void setModule(Module module)
	{
		m_module = module;
	}
	
	public Collection<BusConfig> getBusConfigs()
	{
		// Copied into a new list so callers can add or remove entries without touching the map;
		// the BusConfig objects themselves are shared.
		Collection<BusConfig> result = new ArrayList<BusConfig>();
		result.addAll(m_busConfigs.values());
		return result;
	}
	
	public void setBusConfigs(Collection<BusConfig> bcs)
	{
		// A null collection leaves the current bus configs in place instead of clearing them.
		if (null == bcs)
		{
			return;
		}
		
		m_busConfigs.clear();
		for (BusConfig bc : bcs)
		{
			// A later config with the same bus id overwrites an earlier one.
			m_busConfigs.put(bc.getbusId(), bc);
		}
	}
	
	public BusConfig getBusConfig(int busId)
	{
		return m_busConfigs.get(busId);
	}
	
	public void addBusConfig(BusConfig bc)
	{
		if (null == bc)
		{
			return;
		}
		
		m_busConfigs.put(bc.getbusId(), bc);
	}
	
	public Collection<PeriphConfig> getPeriphConfigs()
	{
		// A HashSet, so configs that are equal by equals collapse into one entry of the result.
		Collection<PeriphConfig> result = new HashSet<PeriphConfig>();
		result.addAll(m_periphConfigs.values());
		return result;
	}
	
	public void setPeriphs(Collection<PeriphConfig> periphConfigs)
	{
		// Replaces the whole map; each entry is keyed by its periph's id, so of two configs for
		// the same periph only the later is kept.
		m_periphConfigs.clear();
		for (PeriphConfig pConf : periphConfigs)
		{
			m_periphConfigs.put(pConf.getPeriph().getId(), pConf);
		}
	}
	
	public void addPeriph(PeriphConfig pConf)
	{
		if (pConf != null)
		{
			m_periphConfigs.put(pConf.getPeriph().getId(), pConf);
		}
	}
	
	public void removePeriph(int gid)
	{
		m_periphConfigs.remove(gid);
	}
	
	public Collection<Integer> removeDisabledPeriphs()
	{
		// Stays null when no periph is disabled, so callers get null rather than an empty list.
		Collection<Integer> disabledPeriphs = null;
		if (null != m_periphConfigs)
		{
			Iterator<PeriphConfig> iter = m_periphConfigs.values().iterator();
			while(iter.hasNext())
			{
				PeriphConfig pc = iter.next();
				Periph p = pc.getPeriph();
				if (p.getDisabled())
				{
					if (null == disabledPeriphs)
					{
						disabledPeriphs = new ArrayList<Integer>();
					}
					disabledPeriphs.add(p.getGId());
					// Removing through the iterator is what allows deleting while walking the
					// map's values without a ConcurrentModificationException.
					iter.remove();
				}
			}
		}
		
		return disabledPeriphs;
	}
	
	public void removeInterface(int gid)
	{
		// The interface gid is reduced to its periph's gid to find the owning periph config; an
		// unknown periph is ignored.
		PeriphConfig pc = m_periphConfigs.get(IdConverter.getPeriphGIdFromGId(gid));
		if (null != pc)
		{
			pc.removeInterface(gid);
		}
	}
	
	public PeriphConfig getPeriphConfig(int gid)
	{
		return m_periphConfigs.get(gid);
	}

	public PeriphConfig getPeriphConfigWithPid(int pid)
	{
		// Rebuilds the key from this module's id, the given periph id and interface id 0, the same
		// way periph configs are keyed.
		int gid = IdConverter.getGlobalId(m_module.getModuleId(), pid, 0);
		return m_periphConfigs.get(gid);
	}
	
	public TftpUpdateConfig getTftUpdateConfig()
	{
		return m_tftUpdateConfig;
	}
	
	public void setTftUpdateConfig(TftpUpdateConfig c)
	{
		m_tftUpdateConfig = c;
	}
	
	public MaylisConfig getMaylisConfig()
	{
		return m_maylisConfig;
	}
	
	public void setMaylisConfig(MaylisConfig c)
	{
		m_maylisConfig = c;
	}
	
	public ExternalVideosConfig getExternalVideosConfig()
	{
		return m_externalVideosConfig;
	}
	
	public void setExternalVideosConfig(ExternalVideosConfig c)
	{
		m_externalVideosConfig = c;
	}
	
	public ExternalVideosUsage getExternalVideosUsage()
	{
		return m_externalVideosUsage;
	}
	
	public void setExternalVideosUsage(ExternalVideosUsage u)
	{
		m_externalVideosUsage = u;
	}
	
	@Override
	public ModuleConfig duplicate(int newGId, String newLabel)
	{
		return duplicate(newGId, newLabel, null);
	}
	
	@Override
	public ModuleConfig duplicate(int newGId, String newLabel, IStringTransformer ist)
	{
		// When a transformer is given, it rewrites the module label and is passed on so each
		// periph label is rewritten the same way.
		String finalLabel = newLabel;
		if (null != ist)
		{
			finalLabel = ist.transform(finalLabel);
		}
		
		Module m = m_module.duplicate(newGId, finalLabel);
		ModuleConfig mc = new ModuleConfig(m);
		
		// Each new bus and periph id is derived from the module id inside the new gid, so the copy
		// gets ids under the new module.
		int mid = IdConverter.getMIdFromGId(newGId);
		// bus
		Collection<BusConfig> busConfs = m_busConfigs.values();
		Collection<BusConfig> newBusConfs = new ArrayList<BusConfig>();
		for (BusConfig bc : busConfs)
		{
			// Each bus config is cloned and given a global id combining the new module id with its
			// own bus id.
			BusConfig cbc = bc.clone();
			cbc.setId(IdConverter.getGlobalId(mid, bc.getbusId()));
			newBusConfs.add(cbc);
		}
		mc.setBusConfigs(newBusConfs);
		
		// periphs
		Collection<PeriphConfig> perConfs = m_periphConfigs.values();
		Collection<PeriphConfig> newPerConfs = new HashSet<PeriphConfig>();
		for (PeriphConfig pc : perConfs)
		{
			int pid = pc.getPeriph().getPeriphId();
			// Periph ids carry over; only the module part of the gid changes, with interface id 0
			// as for any periph key.
			int newGid = IdConverter.getGlobalId(mid, pid, 0);
			newPerConfs.add(pc.duplicate(newGid, pc.getPeriph().getLabel(), ist));
		}
		// Only the module, bus and periph configs are carried over; SIP, update, Maylis, external
		// video, RTSP, QR code and SNMP settings stay unset in the copy.
		mc.setPeriphs(newPerConfs);
		
		return mc;
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("ModuleConfig object:").append(nl);
		sb.append("\tModule : ").append(m_module).append(nl);
		sb.append("\tBus configs = ").append(m_busConfigs).append(nl);
		sb.append("\tPeripherics = ").append(m_periphConfigs).append(nl);
		if (null != m_sipConfigsMap)
		{
			sb.append("\t").append(m_sipConfigsMap).append(nl);
		}
		
		if (null != m_tftUpdateConfig)
		{
			sb.append("\t").append(m_tftUpdateConfig).append(nl);
		}
		
		if (null != m_maylisConfig)
		{
			sb.append("\t").append(m_maylisConfig).append(nl);
		}
		
		if (null != m_externalVideosConfig)
		{
			sb.append("\t").append(m_externalVideosConfig).append(nl);
		}

		if (null != m_externalVideosUsage)
		{
			sb.append("\t").append(m_externalVideosUsage).append(nl);
		}
		
		if (null != m_rtspConfig)
		{
			sb.append("\t").append(m_rtspConfig).append(nl);
		}
		return sb.toString();
	}
	
	public void changeModuleGId(int newGId)
	{
		// Rejects any gid that IdConverter does not accept as a module gid before anything is
		// changed.
		if ( !IdConverter.isModuleGId(newGId) )
		{
			throw new InvalidGIdException(newGId);
		}
		
		if (newGId == this.getModule().getId())
		{
			return;
		}
		
		this.getModule().setModuleGId(newGId);
		// The module gets its new gid first; then each periph gid is rebuilt from the new module
		// id and its unchanged periph id.
		int mid = IdConverter.getMIdFromGId(newGId);
		
		// parcours des configs des périphérique
		// et changements des ids de ceux-ci
		Collection<PeriphConfig> modifiedPeriphs = new HashSet<PeriphConfig>();
		Iterator<PeriphConfig> iter = m_periphConfigs.values().iterator();
		while (iter.hasNext())
		{
			PeriphConfig pc = iter.next();
			int pid = pc.getPeriph().getPeriphId();
			int pgid = IdConverter.getGlobalId(mid, pid, 0);
			pc.changePeriphGId(pgid);
			modifiedPeriphs.add(pc);
		}
		
		// The map is rebuilt from the collected configs after the loop so keys are read again from
		// each periph; calling setPeriphs inside the loop would clear the very map being iterated.
		this.setPeriphs(modifiedPeriphs);
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
		{
			return true;
		}
		
		if ( !(obj instanceof ModuleConfig) )
		{
			return false;
		}
		
		// Delegates with no mismatch collection, so only the overall result matters.
		return isEqual(obj, null);
	}
	
	@Override
	public boolean isEqual(Object obj, Collection<XNetObjectType> mismatched)
	{
		if (obj == this)
		{
			return true;
		}
		
		if ( !(obj instanceof ModuleConfig) )
		{
			return false;
		}
		
		ModuleConfig other = (ModuleConfig) obj;
		// Every category is compared up front instead of stopping at the first difference, so the
		// mismatch collection receives each differing type; the QR code config and SNMP flag take
		// no part in equality.
		boolean modEqual = (m_module == null ? (other.m_module == null) : m_module.equals(other.m_module));
		
		boolean busEquals = m_busConfigs.equals(other.m_busConfigs);
		boolean pconfsEqual = m_periphConfigs.equals(other.m_periphConfigs);
		boolean sipConfigEqual = (m_sipConfigsMap == null ? (other.m_sipConfigsMap == null) :  m_sipConfigsMap.equals(other.m_sipConfigsMap));
		boolean tftpConfigEquals = (m_tftUpdateConfig == null ? (other.m_tftUpdateConfig == null) : m_tftUpdateConfig.equals(other.m_tftUpdateConfig)); 
		boolean maylisConfigEquals = (m_maylisConfig == null ? (other.m_maylisConfig == null) : m_maylisConfig.equals(other.m_maylisConfig));
		boolean externalVideoConfigEquals = (m_externalVideosConfig == null ? (other.m_externalVideosConfig == null) : m_externalVideosConfig.equals(other.m_externalVideosConfig));
		boolean externalVideoUsageEquals = (m_externalVideosUsage == null ? (other.m_externalVideosUsage == null) : m_externalVideosUsage.equals(other.m_externalVideosUsage));
		boolean rtspConfigEqual =	Objects.equals(m_rtspConfig, other.m_rtspConfig);
				
		if (mismatched != null)
		{
			if ( !modEqual )
			{
				mismatched.add(XNetObjectType.ModuleType);
			}
			if ( !busEquals )
			{
				mismatched.add(XNetObjectType.BusConfigType);
			}
			if ( !pconfsEqual )
			{
				mismatched.add(XNetObjectType.PeriphConfigType);
			}
			if ( !sipConfigEqual )
			{
				mismatched.add(XNetObjectType.SIPConfigType);
			}
			if ( !tftpConfigEquals )
			{
				mismatched.add(XNetObjectType.TftpUpdateConfig);
			}
			if ( !maylisConfigEquals )
			{
				mismatched.add(XNetObjectType.MaylisConfig);
			}
			if ( !externalVideoConfigEquals )
			{
				mismatched.add(XNetObjectType.ExternalVideoConfig);
			}
			if ( !externalVideoUsageEquals )
			{
				mismatched.add(XNetObjectType.ExternalVideosUsage);
			}
			if (!rtspConfigEqual)
			{
				mismatched.add(XNetObjectType.RTSPConfig);
			}
		}
		
		return modEqual && busEquals && pconfsEqual && sipConfigEqual && tftpConfigEquals && maylisConfigEquals &&
			   externalVideoConfigEquals && externalVideoUsageEquals && rtspConfigEqual;
	}
	
	public SIPConfig getSipConfig()
	{		
		// With several SIP configs this returns whichever entry the HashMap yields first, which
		// follows hash order rather than insertion order; null when there are none.
		return (null != m_sipConfigsMap && !m_sipConfigsMap.isEmpty() ? m_sipConfigsMap.values().iterator().next() : null);
	}
	
	public void setSipConfig(SIPConfig c)
	{
		// Adds rather than replaces: SIP configs already held are kept.
		addSIPConfig(c);
	}
	
	public Collection<SIPConfig> getSipConfigs()
	{
		// Returns the live value view of the map, or null, never an empty collection, when there
		// are none.
		return (null != m_sipConfigsMap && !m_sipConfigsMap.isEmpty() ? m_sipConfigsMap.values() : null);
	}
	
	public void setSipConfigs(Collection<SIPConfig> scs)
	{
		// Null or empty clears all SIP configs; otherwise the given configs are merged in, keeping
		// held ones with other ids and replacing those with matching ids.
		if (null == scs || scs.isEmpty())
		{
			m_sipConfigsMap = null;
		}
		else
		{
			if (null == m_sipConfigsMap)
			{
				m_sipConfigsMap = new HashMap<>();
			}
			
			for (SIPConfig c : scs)
			{
				addSIPConfig(c);
			}
		}
	}
	
	public void addSIPConfig(SIPConfig c)
	{
		if (null != c)
		{
			if (null == m_sipConfigsMap)
			{
				m_sipConfigsMap = new HashMap<>();
			}
			
			m_sipConfigsMap.put(c.getIdSipconfig(), c);
		}
	}
	
	public Integer getEnableSNMP() 
	{
		return m_enableSNMP;
	}

	public void setEnableSNMP(Integer e) 
	{
		this.m_enableSNMP = e;
	}

	public int getEnableSNMPAsInt()
	{
		// Only exactly 1 counts as enabled: null, 0 or 2 all give 0.
		return ((null != m_enableSNMP && 1 == m_enableSNMP) ? 1 : 0);
	}

	public void setEnableSNMPAsInt(int e)
	{
		this.m_enableSNMP = e;
	}
	
	@Override
	public int hashCode() 
	{
		// Every instance returns the same hash code, so hashCode agrees with equals whatever the
		// fields hold.
		return 10;
	}
	
	public PhysicalInterface getInterface(int gid)
	{
		// Two-step lookup: reduce the interface gid to its periph gid, then ask that periph config
		// for the interface; null if the periph is absent.
		int pgid = IdConverter.getPeriphGIdFromGId(gid);
		PeriphConfig pc = getPeriphConfig(pgid);
		if (null == pc)
		{
			return null;
		}
		else
		{
			return pc.getInterface(gid);
		}
	}
	
	@Override
	public XNetObjectType [] getCorrespondingObjectTypes()
	{
		// Cloned so callers cannot alter the shared static array.
		return s_types.clone();
	}

	private static final XNetObjectType [] s_types = {	XNetObjectType.ModuleType,
													   	XNetObjectType.BusConfigType,
														XNetObjectType.PeriphConfigType,
														XNetObjectType.SIPConfigType,
														XNetObjectType.TftpUpdateConfig,
														XNetObjectType.MaylisConfig,
														XNetObjectType.ExternalVideoConfig,
														XNetObjectType.ExternalVideosUsage,
														XNetObjectType.RTSPConfig
													 };

	public Collection<PhysicalInterface> updateLocalInterfacesLabel()
	{
		Collection<PhysicalInterface> updatedIntfs = null;
		if (null == m_module)
		{
			return null;
		}
		
		String moduleLabel = m_module.getLabel();
		if (null == moduleLabel)
		{
			return null;
		}
		
		// Only the local periph of this module is examined; null is returned when there is no
		// module, no module label or no local periph.
		int localPeriphGid = IdConverter.getGlobalId(m_module.getModuleId(), IdConverter.LOCAL_PERIPH_PID, 0);
		PeriphConfig pc = m_periphConfigs.get(localPeriphGid);
		if (null == pc)
		{
			return null;
		}
		
		Collection<PhysicalInterface> phys = pc.getInterfaces(); 
		for (PhysicalInterface phy : phys)
		{			
			String label = phy.getLabel();
			
			// Example with module label Hall: "Audio(Old)" splits into "Audio" and "Old)" and
			// becomes "Audio(Hall)"; "Audio" has no '(' and is left as is, and "Audio(" also gives
			// one part because split drops the trailing empty string.
			String [] parts = label.split("[(]"); // splits the label in two part : before and after '('
			if (parts.length > 1) // it means we got one '('
			{			
				// Everything after the first '(' is dropped, so "A(b(c)" also becomes "A(Hall)".
				String newLabel = String.format("%s(%s)", parts[0], moduleLabel);
				// The size check runs before the comparison, so a label that ends up identical
				// after trimming is neither written nor reported.
				newLabel = MaterialConfigHelper.checkGeneratedLabelSize(newLabel, IdConverter.MATERIAL_PERIPH_INTF_LABEL_MAX_LENGTH);
				// Only labels that actually change are written and returned; a null result means
				// nothing changed.
				if (!label.equals(newLabel))
				{
					phy.setLabel(newLabel);
					if (null == updatedIntfs)
					{
						updatedIntfs = new ArrayList<PhysicalInterface>();
					}
					
					updatedIntfs.add(phy);
				}
			}
		}
		
		return updatedIntfs;
	}

	public RTSPConfig getRTSPConfig() 
	{
		return m_rtspConfig;
	}

	public void setRTSPConfig(RTSPConfig rtspConfig) 
	{
		this.m_rtspConfig = rtspConfig;
	}

	public QRCodeConfig getQRCodeConfig() 
	{
		return m_qrcodeConfig;
	}

	public void setQRCodeConfig(QRCodeConfig qrcodeConfig) 
	{
		this.m_qrcodeConfig = qrcodeConfig;
	}
	
	public void resetAudiosHeadSetConfig()
	{
		if (null != m_periphConfigs)
		{
			for (PeriphConfig pconf : m_periphConfigs.values())
			{
				pconf.resetAudiosHeadSetConfig();
			}
		}
	}
	
	public void resetCounterAllowNegative()
	{
		Collection<PeriphConfig> perConfs = m_periphConfigs.values();
		for (PeriphConfig pc : perConfs)
		{
			pc.resetCounterAllowNegative();
		}
	}
	
	public boolean gotInterfaceOfType(XNetObjectType t)
	{
		// A null type or no periph configs gives false; the search stops at the first interface
		// whose object type matches.
		if (null != t && null != m_periphConfigs)
		{
			for(PeriphConfig pc : m_periphConfigs.values())
			{
				Collection<PhysicalInterface> phys = pc.getInterfaces();
				if (null != phys)
				{
					for (PhysicalInterface phy : phys)
					{
						if (t.equals(phy.getObjectType()))
						{
							return true;
						}
					}
				}
			}
		}
		return false;
	}
	
	public boolean gotAudioInterface()
	{
		return gotInterfaceOfType(XNetObjectType.AudioType);
	}
	
	public boolean gotVideoInterface()
	{
		return gotInterfaceOfType(XNetObjectType.VideoType);
	}

	public void limitLabelsSize()
	{
		if (null != m_module)
		{
			// Module labels are limited to 50 characters, periph and interface labels to 30.
			m_module.limitLabelToSize(MODULE_LABEL_MAX_LENGTH);
		}
		
		if (null != m_periphConfigs)
		{
			for (PeriphConfig pc: m_periphConfigs.values())
			{
				Periph p = pc.getPeriph();
				p.limitLabelToSize(PERIPH_INTFS_LABEL_MAX_LENGTH);  
				pc.limitLabels(PERIPH_INTFS_LABEL_MAX_LENGTH);
			}
		}		
	}
	
	public void limitToSingleAccount()
	{
		if (null != m_sipConfigsMap)
		{
			if (m_sipConfigsMap.size() > 1)
			{
				// With more than one account the entry keyed 0 is dropped; the first remaining
				// entry in hash iteration order is then read, and the other entries stay in the
				// map.
				m_sipConfigsMap.remove(Integer.valueOf(0));
			}
			
			SIPConfig theSIPConf = m_sipConfigsMap.values().iterator().next(); // we keep the first account
			
			// audio interface of the local periph
			int audioGid = IdConverter.getGlobalId(m_module.getModuleId(), IdConverter.LOCAL_PERIPH_PID, IdConverter.LOCAL_AUDIO_IID);
			// The local periph's audio interface gid is built from the module id with the local
			// periph and audio ids; if there is no such interface, no identity is written.
			Audio au = (Audio) this.getInterface(audioGid);
			if (null != au)
			{
				SIPIdentity sipIdent = au.getSipIdentity();
				if (null == sipIdent)
				{
					// A missing identity is created and attached before it is filled with the
					// module label and account details.
					sipIdent = new SIPIdentity();
					au.setSipIdentity(sipIdent);
				}
				
				sipIdent.setLabel(m_module.getLabel());
				sipIdent.setUserName(theSIPConf.getUsername());
				sipIdent.setPassword(theSIPConf.getUserid());
			}
		}
	}
	
	public void resetReferenceFramerate()
	{
		// video interface of the local periph
		int vgid = IdConverter.getGlobalId(m_module.getModuleId(), IdConverter.LOCAL_PERIPH_PID, IdConverter.LOCAL_VIDEO_IID);
		Video v = (Video) this.getInterface(vgid);
		if (null != v)
		{
			v.setNbImgPerSeconds(0.0);
		}
	}
}
