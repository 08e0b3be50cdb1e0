package com.lorvatix.xnet.model.material.SerialData;

import com.lorvatix.xnet.model.enums.Flux;
import com.lorvatix.xnet.model.enums.Parity;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;

/**
 * Serial port settings. The defaults are 115200 speed, 8 bits, 1 stop, no parity and no flow
 * control.
 */
public class PortConfiguration implements Cloneable, Serializable {

	private static final long serialVersionUID = 1L;
	
	private int m_speed = 115200;
	
	private short m_bits = 8;
	
	private short m_stops = 1;
	
	private Parity m_parity = Parity.None;
	
	private Flux m_flux = Flux.None;

	/**
	 * @return the speed
	 */
	public int getSpeed() {
		return m_speed;
	}

	/**
	 * @param speed the speed to set
	 */
	public void setSpeed(int speed) {
		m_speed = speed;
	}

	/**
	 * @return the bits
	 */
	public short getBits() {
		return m_bits;
	}

	/**
	 * @param bits the bits to set
	 */
	public void setBits(short bits) {
		m_bits = bits;
	}

	/**
	 * @return the stops
	 */
	public short getStops() {
		return m_stops;
	}

	/**
	 * @param stops the stops to set
	 */
	public void setStops(short stops) {
		m_stops = stops;
	}

	/**
	 * @return the parity
	 */
	public Parity getParity() {
		return m_parity;
	}

	/**
	 * @param parity the parity to set
	 */
	public void setParity(Parity parity) {
		m_parity = parity;
	}

	/**
	 * @return the flux
	 */
	public Flux getFlux() {
		return m_flux;
	}

	/**
	 * @param flux the flux to set
	 */
	public void setFlux(Flux flux) {
		m_flux = flux;
	}
	
	@Override
	public PortConfiguration clone() throws CloneNotSupportedException {
		// The shallow copy is enough for the primitives. The parity and flux references are
		// shared.
		return (PortConfiguration) super.clone();
	}	
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		
		// The output reads "speed bits-parity-stops" followed by the flow control value.
		sb.append(m_speed).append(" ").append(m_bits);
		sb.append("-").append(m_parity).append("-").append(m_stops);
		sb.append(" Controle de flux:").append(m_flux).append(nl);
		
		return sb.toString();
	}

	@Override
	public boolean equals(Object obj) {
		// A null object fails the instanceof test and returns false.
		if (!(obj instanceof PortConfiguration)) {
			return false;
		}
		
		PortConfiguration other = (PortConfiguration)obj;
		
		if (other.m_speed != m_speed) return false;
		if (other.m_bits != m_bits) return false;
		if (other.m_stops != m_stops) return false;
		if (!EqualHelp.areEquals(other.m_parity, m_parity)) return false;
		if (!EqualHelp.areEquals(other.m_flux, m_flux)) return false;
							
		return true;	
	}

	@Override
	public int hashCode() {
		// Only the speed is used. equals requires equal speeds, so equal configurations share a
		// hash.
		return m_speed;
	}	

}
