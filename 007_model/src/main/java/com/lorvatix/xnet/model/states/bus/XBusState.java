package com.lorvatix.xnet.model.states.bus;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.material.BusConfig;
import com.lorvatix.xnet.model.material.BusConfig.BusProtocol;
import com.lorvatix.xnet.model.material.physical.PhysicalPeriph;
import com.lorvatix.xnet.model.states.XNetStateObject;
import com.lorvatix.xnet.model.states.maylis.MaylisStationStates;

import java.util.Collection;

/**
 * Class XBusState
*/
public class XBusState extends XNetStateObject {
	private static final long serialVersionUID = 1L;

	/**
	 * Bus protocol
	 */
	private BusProtocol m_protcol = null;

	/**
	 * Undeclared periphs, defined by their material characteristics
	 */
	private Collection<PhysicalPeriph> m_undeclaredMaterialPeriphs = null;
	
	/**
	 * The maylis station states
	 */
	private MaylisStationStates m_msss = null;

	/**
	 * Default contructor
	 * 
	 * @param gId
	 * @param label
	 * @param protocol
	 */
	public XBusState(int gId, String label, BusProtocol protocol) {
		// The object type is always BusConfigType for a bus state.
		super(gId, label, XNetObjectType.BusConfigType);

		setProtcol(protocol);
	}

	/**
	 * @return the associated protocol
	 */
	public BusProtocol getProtcol() {
		return m_protcol;
	}
	
	/**
	 * Defines the associated protocol
	 * @param protocol
	 */
	private void setProtcol(BusProtocol protocol) {
		// Private and only called from the constructor, so the protocol never changes after
		// construction.
		this.m_protcol = protocol;
	}

	/**
	 * Return the state bus Id
	 * @return the bus Id
	 */
	public int getbusId() {
		// The bus id is derived from the gid, and getLocalId returns the same value.
		return BusConfig.getbusIdFromBusGid(getId());
	}
	
	/* (non-Javadoc)
	 * @see com.lorvatix.xnet.model.states.XNetStateObject#getLocalId()
	 */
	@Override
	public int getLocalId() {
		return getbusId();
	}

	/**
	 * Return a bus config with the state protocol
	 * @return a bus config corresponding to this state
	 */
	public BusConfig getBusConfig() {
		// A new BusConfig on each call that carries only the gid and protocol; changing it does
		// not affect this state.
		BusConfig busConfig = new BusConfig(getId());
		busConfig.setProtocol(m_protcol);
		return busConfig;
	}

	/**
	 * @return the undeclaredMaterialPeriphs
	 */
	public Collection<PhysicalPeriph> getUndeclaredMaterialPeriphs() {
		return this.m_undeclaredMaterialPeriphs;
	}

	/**
	 * @param undeclaredMaterialPeriphs
	 *            the undeclaredMaterialPeriphs to set
	 */
	public void setUndeclaredMaterialPeriphs(
			Collection<PhysicalPeriph> undeclaredMaterialPeriphs) {
		this.m_undeclaredMaterialPeriphs = undeclaredMaterialPeriphs;
	}

	/**
	 * @return the number of undeclared periphs
	 */
	public int getNumberUndeclaredMaterialPeriphs() {
		// Null is counted as zero undeclared periphs.
		if (null == m_undeclaredMaterialPeriphs)
			return 0;

		return m_undeclaredMaterialPeriphs.size();
	}
	
	/**
	 * @return the MSSS
	 */
	public MaylisStationStates getMaylisStationStates() {
		return this.m_msss;
	}

	/**
	 * @param msss the MSSS to set
	 */
	public void setMaylisStationStates(
			MaylisStationStates msss) {
		this.m_msss = msss;
	}
	
	/**
	 * @return the equipment MID
	 */
	public int getEquipmentMid() {
		// The MID is derived from this state's gid through IdConverter.
		return IdConverter.getMIdFromGId(getId());
	}
}
