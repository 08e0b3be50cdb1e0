package com.lorvatix.xnet.model.access.aperio;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

/**
 * Represents all the Free Access config, a.k.a a collection of
 * free access timing.
 * @see FreeAccessTiming
 */
public class FreeAccessConfig implements Cloneable {
	
	/** All free access timings */
	private Set<FreeAccessTiming> m_freeAccesTimings = null;
		
	/** CTor. */
	public FreeAccessConfig() { }	
	
	/**
	 * Returns all configured Free Access Timings.
	 * @return The free access timings. Null if it doesn't have any.
	 */
	public Collection<FreeAccessTiming> getFreeAccessTimings(){ return m_freeAccesTimings; }

	/**
	 * Sets the list of free access timings.
	 * @param	timings	A collection of FreeAccessTiming objects.
	 */
	public void setFreeAccessTimings(Collection<FreeAccessTiming> timings) {
		// A null or empty argument resets storage to null, which the getter reports as having no
		// timings.
		if(null == timings || 0 == timings.size()) {
			m_freeAccesTimings = null;
			return;
		}
		// The TreeSet orders timings by compareTo. Timings that compare as 0 are kept only once,
		// for example two SFAM_INFINITE timings with the same week days.
		m_freeAccesTimings = new TreeSet<>();
		for(FreeAccessTiming asfa : timings) m_freeAccesTimings.add(asfa);
	}
	
	@Override
	public String toString() {
		StringBuilder sb 	= new StringBuilder();
		String		  nl 	= System.getProperty("line.separator");
		sb.append("Aperio Free Access: ").append(nl);
		sb.append("\tAperio Free Access Timings: ").append(nl);
		if(null != m_freeAccesTimings) {
			for(FreeAccessTiming asfa : m_freeAccesTimings)
				sb.append(asfa.toString());
		}
		return sb.toString();
	}

	@Override
	public boolean equals(Object obj) {
		if(obj == this) return true;
		if(!(obj instanceof FreeAccessConfig)) return false;
		FreeAccessConfig other = (FreeAccessConfig)obj;
		if(!EqualHelp.areEquals(m_freeAccesTimings, other.m_freeAccesTimings)) return false;
		return true;
	}
	
	@Override
	public int hashCode() {
		// Sets holding the same elements always have the same size, so they share a hash.
		return (null == m_freeAccesTimings) ? 0 : m_freeAccesTimings.size();
	}
	
	@Override
	public FreeAccessConfig clone() throws CloneNotSupportedException {
		FreeAccessConfig clone = (FreeAccessConfig)super.clone();
		if(null != m_freeAccesTimings) clone.m_freeAccesTimings = new TreeSet<>(m_freeAccesTimings);
		return clone;
	}
}
