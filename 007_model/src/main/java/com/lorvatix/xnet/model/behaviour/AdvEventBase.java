/*
 * Stores the delay and tempo shared by advanced events; subclasses supply evaluation and
 * conversion, and equality covers only these two values.
 */
package com.lorvatix.xnet.model.behaviour;

public abstract class AdvEventBase implements AdvEventInterface {

	private static final long serialVersionUID = 1L;

	private int m_delay=0;
	private int m_tempo=0;
	
	public int getDelay() {
		return m_delay;
	}
	
	public int getTempo() {
		return m_tempo;
	}
	
	public void setDelay(int d) {
		m_delay=d;
	}
	
	public void setTempo(int t) {
		m_tempo=t;
	}
	
	/**
	 * Null fails instanceof and yields false; subclass type is ignored.
	 */
	public boolean equals ( Object obj ) {
		boolean result = false;
		if ( obj == this ) {
			result = true;
		} else {
			if ( !(obj instanceof AdvEventBase ) ) {
				result = false;
			} else {
				AdvEventBase otherAdvEventBase = (AdvEventBase) obj;
				result = ( otherAdvEventBase.m_delay == m_delay )  
					&&  ( otherAdvEventBase.m_tempo == m_tempo );
			}
		}
		return result;
	}
	
	/**
	 * Shallow copy: subclasses must replace any objects they hold.
	 */
	public AdvEventBase clone() throws CloneNotSupportedException {
		return (AdvEventBase) super.clone();
	}
	
	/**
	 * Throws AssertionError when assertions are enabled; otherwise a constant, consistent with
	 * equals.
	 */
	public int hashCode() {
		assert false : "hashCode not designed";
	    return 42; // any arbitrary constant will do
	}
}
