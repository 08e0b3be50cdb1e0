/*
 * Records a single int, possible, starting at 0, and compares instances by that value.
 */
package com.lorvatix.xnet.model.material.capabilities.camera;

public class RTSPCapability implements Cloneable {

	//possible
	private int m_possible=0;
	
	public RTSPCapability(){
		
	}
	
	public RTSPCapability(int possible){
		setPossible(possible);
	}
	
	public int getPossible() {
		return m_possible;
	}

	public void setPossible(int p) {
		this.m_possible=p;
	}

	/**
	 * Every instance returns 55, which keeps equal objects on equal hashes but places all of them
	 * in one hash bucket.
	 */
	@Override
	public int hashCode() {
		return 55;
	}

	@Override
	public boolean equals(Object obj) {
		if( this == obj ){
			return true;
		}
		if( ! (obj instanceof RTSPCapability)){
			return false;
		}
		final RTSPCapability other = (RTSPCapability) obj;
		if( other.m_possible != m_possible ){
			return false;
		}
		return true;
	}

	/**
	 * super.clone copies the one int, so the copy is fully independent of the source.
	 */
	@Override
	protected RTSPCapability clone() {
		RTSPCapability res = null;
		try {
			res = (RTSPCapability) super.clone();
		} catch (CloneNotSupportedException e) {
			
		}
		return res;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		final String nl = System.getProperty("line.separator");
		sb.append("RTSPCapability - possible :").append(m_possible).append(nl);
		return sb.toString();
	}
	
}
