/*
 * Pairs one Periph with the InterfacesConfig that holds its physical interfaces, and shows the
 * pair under the peripheral's gid and label. Most interface queries and edits go straight to the
 * InterfacesConfig. duplicate and changePeriphGId update the peripheral first and then its
 * interfaces, so both carry the same gid. The SIP helpers scan the Audio interfaces to tell
 * whether any has a SIP extension, and whether SIP identities changed against an older
 * configuration. m_periph is dereferenced without a null check in getId, equals and duplicate, so
 * it must be set before these are called.
 */
package com.lorvatix.xnet.model.material;

import com.lorvatix.xnet.model.IDuplicable;
import com.lorvatix.xnet.model.IXNetObjectWithLabel;
import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.InvalidGIdException;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;
import com.lorvatix.xnet.model.utils.transformer.IStringTransformer;

import java.util.Collection;
import java.util.Map;

public class PeriphConfig implements IDuplicable, IXNetObjectWithLabel {

	/**
	 * Peripheral configuration.
	 * 
	 */
	private Periph m_periph = null;

	/**
	 * Interfaces configuration.
	 * 
	 */
	private InterfacesConfig m_interfaces = new InterfacesConfig();

	/**
	 * Creates a peripheral configuration without interfaces.
	 * 
	 * @param periph
	 */
	public PeriphConfig(Periph periph) {
		m_periph = periph;
	}

	public Collection<PhysicalInterface> getInterfaces() {
		return m_interfaces.getInterfaces();
	}

	public <T extends PhysicalInterface> Collection<T> getInterfacesOfClass(Class<T> clazz) {
		return m_interfaces.getInterfacesOfClass(clazz);
	}

	public <T extends PhysicalInterface> Map<Integer,T> getMappedInterfacesOfClass(Class<T> clazz) {
		return m_interfaces.getMappedInterfacesOfClass(clazz);
	}

	public Periph getPeriph() {
		return m_periph;
	}

	/**
	 * Sets the interfaces.
	 * Overrides previous interface.
	 * 
	 * @param intfs.
	 */
	public void setInterfaces(Collection<PhysicalInterface> intfs) {
		m_interfaces.setInterfaces(intfs);
	}

	/**
	 * Sets the interfaces.
	 * Overrides previous interface.
	 * 
	 * @param interfaces.
	 */
	public void setInterfaces(InterfacesConfig interfaces) {
		if ( null != interfaces ) {
			// A null argument is ignored and the previous InterfacesConfig is kept, so
			// m_interfaces stays non-null from construction on.
			m_interfaces = interfaces;
		}
	}

	public void addInterface(final PhysicalInterface pi) {
		m_interfaces.addInterface(pi);
	}

	public void removeInterface(final int gid) {
		m_interfaces.removeInterface(gid);
	}
	
	/**
	 * Retrieves a physical interface by its gid.
	 * @param gid
	 * @return
	 */
	public PhysicalInterface getInterface(final int gid) {
		return m_interfaces.getInterface(gid);
	}
	
	/**
	 * Retrieves a physical interface by its local id.
	 * @param iId
	 * @return
	 */
	public PhysicalInterface getInterfaceWithIid(int iId) {
		// Rebuilds the interface gid from this peripheral's module id and peripheral id plus the
		// given local interface id, then looks it up by gid.
		final int gid = getId();
		final int mid = IdConverter.getMIdFromGId(gid);
		final int pid = IdConverter.getPIdFromGId(gid);
		final int phyGid =  IdConverter.getGlobalId(mid, pid, iId);
		return getInterface(phyGid);
	}

	/**
	 * Updates the peripheral.
	 * 
	 * @param periph
	 *            the new peripheral.
	 */
	public void setPeriph(Periph periph) {
		m_periph = periph;
	}

	/**
	 * Duplicates the peripheral configuration.
	 * @param newGId
	 * @param newLabel
	 */
	@Override
	public PeriphConfig duplicate(int newGId, String newLabel) {
		return duplicate(newGId, newLabel, null);
	}
	
	/**
	 * Duplicates the peripheral configuration.
	 * @param newGId
	 * @param newLabel
	 * @param transformer
	 */
	@Override
	public PeriphConfig duplicate(int newGId, String newLabel, IStringTransformer transformer) {
		
		String finalLabel = newLabel;
		// The label is not transformed when the new gid uses the local peripheral id, but the
		// transformer is still passed on to the interfaces' duplicate below.
		if( (IdConverter.getPIdFromGId(newGId) != IdConverter.LOCAL_PERIPH_PID) && (null != transformer) ) {
			finalLabel = transformer.transform(finalLabel);
		}
		
		// Calls the overload without a transformer, so the label is not transformed a second time;
		// Periph.duplicate throws InvalidGIdException when newGId is not a peripheral gid.
		final Periph p = m_periph.duplicate(newGId, finalLabel);
		final PeriphConfig pc = new PeriphConfig(p);
		pc.setInterfaces(m_interfaces.duplicate(newGId,transformer));
		return pc;
	}

	/**
	 * Modify a peripheral Id. The Id must be compatible with the module Id. 
	 * 
	 * @param newGId
	 */
	public void changePeriphGId(final int newGId) {
		if (!IdConverter.isPeriphGId(newGId))
			throw new InvalidGIdException(newGId);
		
		// Validation runs before this check, so an invalid gid throws even if it equals the
		// current id; an unchanged gid leaves the interfaces untouched.
		if ( newGId == m_periph.getId() ) {
			return;
		}
		
		// The peripheral is moved first, then every interface is re-based onto the new peripheral
		// gid.
		m_periph.setPeriphGId(newGId);
		m_interfaces.changePeriphGId(newGId);
	}
	
	/**
	 * Returns true at the first Audio reporting a SIP extension; a null or empty collection gives
	 * false.
	 */
	private boolean gotSIPExtensions(final Collection<Audio> audios) {
		if ( null != audios ) {
			for ( Audio audio : audios ) {
				if (  audio.gotSIPExtension() ) {
					return true;
				}
			}
		}
		return false;
	}
	
	
	public boolean gotSIPExtensions() {
		final Collection<Audio> audios = m_interfaces.getInterfacesOfClass(Audio.class);
		return gotSIPExtensions(audios);
	}
	
	
	/**
	 * Adds to the caller's collection each local Audio whose SIP extension string is non-null; the
	 * collection must support add.
	 */
	public void appendAudiowithSIPExtensions(final  Collection<Audio> audios) {
		final Collection<Audio> localAudios = m_interfaces.getInterfacesOfClass(Audio.class);
		if ( null != localAudios ) {
			for ( Audio audio : localAudios ) {
				final String sipExt = audio.getSIPExtension();
				if ( null != sipExt ) {
					audios.add(audio);
				}
			}
		}
	}
	
	/**
	 * With no old configuration, this is true only if the current audios carry a SIP extension; if
	 * one side has no audios, it checks the other side's audios for extensions. Example: current
	 * {A with identity X}, old {A with X, B with an extension} gives A matched and dropped, B left
	 * over with an extension, so the result is true.
	 */
	public boolean areSipConfigsDifferent(final PeriphConfig oldPc) {
		if ( null == oldPc ) {
			return gotSIPExtensions();
		}
		Map<Integer,Audio> aus = m_interfaces.getMappedInterfacesOfClass(Audio.class);
		Map<Integer,Audio> oldAus = oldPc.m_interfaces.getMappedInterfacesOfClass(Audio.class);
		if ( null == aus ) {
			return gotSIPExtensions(null != oldAus ? oldAus.values() : null);
		}
		
		if ( null == oldAus ) {
			return gotSIPExtensions(aus.values());
		}

		for ( Audio au : aus.values() ) {
			final int gid = au.getGId();
			final Audio oldAu = oldAus.get(gid);
			if ( null == oldAu ) {
				if ( au.gotSIPExtension() ) {
					return true;
				}
			} else {
				// For an audio present on both sides, any change in SIP identity counts as a
				// difference.
				if ( ! EqualHelp.areEquals(au.getSipIdentity(), oldAu.getSipIdentity())) {
					return true;
				}
				// Drops the matched entry, so the entries left afterwards are old audios with no
				// current counterpart.
				oldAus.remove(gid);
			}
		}

		// Remaining old audios no longer exist.
		if ( ! oldAus.isEmpty() ) {
			if ( gotSIPExtensions(oldAus.values()) ) {
				return true;
			}
		}
		
		return false;		
	}
	
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		final String nl = System.getProperty("line.separator");
		sb.append("PeriphConfig object:").append(nl);
		sb.append("\tPeriph : ").append(m_periph).append(nl);
		sb.append("\tInterfaces : ").append(m_interfaces).append(nl);
		return sb.toString();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}

		if (!(obj instanceof PeriphConfig)) {
			return false;
		}
		PeriphConfig otherPeriphConfig = (PeriphConfig) obj;
		
		if ( !  m_periph.equals(otherPeriphConfig.m_periph) ) {
			return false;
		}
		
		if ( ! m_interfaces.equals(otherPeriphConfig.m_interfaces) ) {
			return false;
		}
		
		return true;
		
	}

	/**
	 * Every instance gets the same hash, so equal objects always hash alike whatever fields equals
	 * compares.
	 */
	@Override
	public int hashCode() {
		// Tricky to optimize.
		return 10;
	}
	
	@Override
	public int getId() {
		// The id is the peripheral's gid, so a PeriphConfig and its Periph share ids.
		return m_periph.getGId();
	}
	
	@Override
	public String getLabel() {	
		return m_periph.getLabel();
	}
	
	
	@Override
	public String getListSelectionDisplayLabel() {
		return m_periph.getListSelectionDisplayLabel();
	}
	
	
	@Override
	public XObjectId getXObjectId()
	{
		// Same gid as the Periph's own XObjectId, but typed PeriphConfigType rather than
		// PeriphType.
		return new XObjectId(XNetObjectType.PeriphConfigType, m_periph.getId());
	}
	
	
	public void resetAudiosHeadSetConfig() {
		if ( null != m_interfaces ) {
			m_interfaces.resetAudioHeadSetConfig();
		}
	}
	
	
	public void resetCounterAllowNegative() {
		m_interfaces.resetCounterAllowNegative();
	}

	public void limitLabels(final int size) {
		if ( null != m_interfaces ) {
			m_interfaces.limitLabels(size);
		}
	}
}
