package com.lorvatix.xnet.model.states;

import java.io.Serializable;
import java.util.BitSet;

/**
 * Class which contains status bits for a peripheral.
 *
 */
public class PeriphStatus implements Cloneable, Serializable {

	/** deserialization control */
	private static final long serialVersionUID = 1L;

	// values for integer use: bit position
	/** int value: low battery. */
	public static final int PS_INT_BATTERY_LOW = 0;
	/** int value: radio offline. */
	public static final int PS_INT_RADIO_OFFLINE = 1;
	/** int value: radio disturbance. */
	public static final int PS_INT_RADIO_DISTURBANCE = 2;
	
	
	/** different states of statuses - value for each is its bitpos */
	public enum PeriphStatusState {
		/** low battery. */ 
		PS_BATTERY_LOW(PeriphStatus.PS_INT_BATTERY_LOW),
		/** radio offline. */
		PS_RADIO_OFFLINE(PeriphStatus.PS_INT_RADIO_OFFLINE),
		/** radio disturbance. */
		PS_RADIO_DISTURBANCE(PeriphStatus.PS_INT_RADIO_DISTURBANCE);
		
		
		/**
		 * Positions must be distinct and within 0..31. Java int shifts use only the low five bits,
		 * so 1 << 32 equals 1 and would clash with bit 0.
		 */
		private int m_bitPos = 0; 
		int getBitPos(){
			return m_bitPos;
		}
		
		private PeriphStatusState(final int bitPos){
			m_bitPos = bitPos;
		}
	}
	
	/** bit set for status bits */
	private BitSet m_statusBS = new BitSet(32);
	
	public void setState(final PeriphStatusState ps, final boolean set){
		m_statusBS.set(ps.getBitPos(), set);
	}
	
	public boolean isStateSet(final PeriphStatusState state){
		return m_statusBS.get(state.getBitPos());
	}
	
	@Override
	public PeriphStatus clone() throws CloneNotSupportedException {
		PeriphStatus clone = (PeriphStatus) super.clone();
		// BitSet is mutable. Without its own copy, clone and original would change each other's
		// status.
		clone.m_statusBS = (BitSet) m_statusBS.clone(); 
		return clone;
	}
	
	@Override
	public boolean equals(final Object obj) {
		if (obj == this)
			return true;
		
		if (!(obj instanceof PeriphStatus))
			return false;

		PeriphStatus other = (PeriphStatus) obj;
		
		// BitSet equality compares set bits only, not the size given at construction.
		return m_statusBS.equals(other.m_statusBS);
	}
	
	@Override
	public int hashCode() {
		return m_statusBS.hashCode();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		boolean first = true;
		
		sb.append("(");
		PeriphStatusState[] pss = PeriphStatusState.values();
		for (PeriphStatusState ps : pss){
			int bitPos = ps.getBitPos();
			// is bit set? yes => add its description
			if (m_statusBS.get(bitPos)){
				// add coma if not first item
				if (first)
					first = false;
				else
					sb.append(",");
				
				// Names follow enum declaration order, e.g.
				// "(PS_BATTERY_LOW,PS_RADIO_DISTURBANCE)".
				sb.append(String.valueOf(ps));
			}
		}
		sb.append(")");
		
		return sb.toString();
	}

	/**
	 * Get the status as integer value (for ascii or snmp use).
	 * @return int value, 0 if no bits set
	 */
	public int getStatusAsInt(){
		int value = 0;
		
		PeriphStatusState[] pss = PeriphStatusState.values();
		for (PeriphStatusState ps : pss){
			int bitPos = ps.getBitPos();
			// is bit set? yes => update final level
			if (m_statusBS.get(bitPos)){
				// Battery low plus radio disturbance gives 1 + 4 = 5. Distinct positions make the
				// sum equal a bitwise OR.
				value += (1 << bitPos);
			}
		}
		
		return value;
	}
	
	/**
	 * Update status from an integer value (for ascii or snmp use).
	 * @param levels level number
	 */
	public void setStatusFromInt(final int levels){
		// Cleared first so the value replaces the previous status instead of merging with it.
		m_statusBS.clear();
		
		// at zero  no need to parse anything
		if (0 != levels){
			PeriphStatusState[] pss = PeriphStatusState.values();
			for (PeriphStatusState ps : pss){
				int bitPos = ps.getBitPos();
				// is bit set on level value? yes => switch it on m_statusBS
				if (0 != (levels & (1 << bitPos))){
					m_statusBS.set(bitPos);
				}
			}
		}
	}
}
