/*
 * Holds overflow settings: whether to overflow on busy and on no answer, whether destinations are
 * tried in parallel, a timeout, a zone-dial flag, and collections of destination object ids and
 * extension-point strings. The three flags start true, the timeout at 0 and zone dial false. clone
 * deep-copies the destination ids. equals compares the flags, timeout and extension points but not
 * the destinations.
 */
package com.lorvatix.xnet.model.pbxs;

import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public class Overflow implements Cloneable, Serializable{

	private static final long serialVersionUID = 1L;

	public static final int OVERFLOW_CALL_TIMEOUt_MAX = 1800;
	
	private boolean m_onbusy = true;
	private boolean m_onnoanswer = true;
	private boolean m_parallel = true;
	private int m_timeout = 0;
	private boolean m_zonedial = false;
	
	/**
	 * Null until set. toString and clone both test for null before iterating.
	 */
	private Collection<XObjectId> m_destinationElements = null;
	
	private Collection<String> m_extensionPoints = null;
	
	public boolean getOnbusy() {
		return m_onbusy;
	}

	public void setOnbusy(boolean onbusy) {
		m_onbusy = onbusy;
	}

	public boolean getOnnoanswer() {
		return m_onnoanswer;
	}

	public void setOnnoanswer(boolean onnoanswer) {
		m_onnoanswer = onnoanswer;
	}

	public boolean getParallel() {
		return m_parallel;
	}

	public void setParallel(boolean parallele) {
		m_parallel = parallele;
	}

	public int getTimeout() {
		return m_timeout;
	}

	public void setTimeout(int timeout) {
		this.m_timeout = timeout;
	}

	public boolean getZonedial() {
		return m_zonedial;
	}

	public void setZonedial(boolean zonedial) {
		m_zonedial = zonedial;
	}
	
	public Collection<String> getExtensionPoints() {
		return m_extensionPoints;
	}
	
	public void setExtensionPoints(Collection<String> points) {
		m_extensionPoints = points;
	}
	
	public void setDestinationElements(Collection<XObjectId> destElems) {
		m_destinationElements = destElems;
	}

	public Collection<XObjectId> getDestinationElements() {
		return m_destinationElements;
	}
	
	@Override
	public String toString() {

		StringBuilder sb = new StringBuilder();
		
		String nl = System.getProperty("line.separator");
		
		sb.append(nl);
		sb.append("Overflow:").append(nl);
		sb.append("onBusy: ").append(m_onbusy).append(nl);
		sb.append("onNoAnswer: ").append(m_onnoanswer).append(nl);
		sb.append("Parallele: ").append(m_parallel).append(nl);
		sb.append("Timeout: ").append(m_timeout).append(nl);
		sb.append("ZoneDial: ").append(m_zonedial).append(nl);
		
		if (null != m_destinationElements) {
			sb.append("Destination elements: ");
			for (XObjectId xid:m_destinationElements) {
				// Each id is followed by ", ", including the last one. Nothing is written for a
				// null collection.
				sb.append(xid).append(", ");
			}
		}
		sb.append(nl).append(nl);
		
		return sb.toString();
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		
		if (!(obj instanceof Overflow)) {
			return false;
		}
		
		Overflow other = (Overflow) obj;
		
		if (m_onbusy != other.m_onbusy)
			return false;
		
		if (m_onnoanswer != other.m_onnoanswer)
			return false;
		
		if (m_parallel != other.m_parallel)
			return false;
		
		if (m_timeout != other.m_timeout)
			return false;
		
		if (m_zonedial != other.m_zonedial)
			return false;
		
		if (!EqualHelp.areEquals(m_extensionPoints,other.m_extensionPoints))
			return false;
		
		return true;
	}
	
	@Override
	protected Overflow clone() throws CloneNotSupportedException {
		
		// super.clone copies every field, so the extension-point collection stays shared with the
		// original. Only the destination elements are replaced below.
		Overflow clone = (Overflow) super.clone();
		// A null or empty destination collection is not replaced, so an empty collection is the
		// same object in both copies.
		if (null != m_destinationElements && m_destinationElements.size() > 0) {
			Collection<XObjectId> clonedDestElems = new ArrayList<XObjectId>();
			for (XObjectId xid:m_destinationElements) {
				// Each XObjectId is cloned as well, so changing one in the copy does not reach the
				// original.
				clonedDestElems.add(xid.clone());
			}
			clone.m_destinationElements = clonedDestElems;
		}
		
		return clone;
	}

	@Override
	public int hashCode() {
		
		// A constant hash agrees with equals for any two instances, since equal objects always get
		// the same value.
		return 0;
	}
}
