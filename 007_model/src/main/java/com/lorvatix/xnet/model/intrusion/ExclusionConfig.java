/*
 * Holds the set of excluded points as one configuration object, compared as a whole by equals and
 * reported by isEqual under ExclusionConfigType.
 */
package com.lorvatix.xnet.model.intrusion;

import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;
import java.util.HashSet;

/**
 * Represents the exclusion config: the set of excluded points.
 */
public class ExclusionConfig implements XNetConfigObject {

	/**
	 * Stays null when there are no points, because setExcludedPoints never stores an empty
	 * collection, so callers of getExcludedPoints must handle null.
	 */
	private Collection<ExcludedPoint> m_exclusionPoints = null;

	public void setExcludedPoints(Collection<ExcludedPoint> expoints) {
		if (null == expoints || 0 == expoints.size()) {
			m_exclusionPoints = null;
		}
		else {
			if (null == m_exclusionPoints) {
				m_exclusionPoints = new HashSet<ExcludedPoint>();
			}
			else if (m_exclusionPoints != expoints) {
				m_exclusionPoints.clear();
			}
			// The target is always a HashSet, so points equal under ExcludedPoint.equals collapse
			// into one.
			m_exclusionPoints.addAll(expoints);
		}
	}

	public Collection<ExcludedPoint> getExcludedPoints() {
		return m_exclusionPoints;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		final String nl = System.getProperty("line.separator");
		sb.append("Exclusion Points:" ).append(nl);
		if (null != m_exclusionPoints) {
			for (ExcludedPoint ep : m_exclusionPoints) {
				 sb.append("\t").append(ep).append(nl);
			}
		}
		sb.append(nl);
		return sb.toString();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof ExclusionConfig)) {
			return false;
		}
		final ExclusionConfig otherExclusionConfig = (ExclusionConfig) obj;
		if (!EqualHelp.areEquals(m_exclusionPoints, otherExclusionConfig.m_exclusionPoints)) {
			return false;
		}
		return true;
	}

	@Override
	public boolean isEqual(Object o, Collection<XNetObjectType> mismatched) {
		final boolean equals = equals(o);
		// Adds the type only on a mismatch, and only when a list was passed.
		if (mismatched != null && !equals) {
			mismatched.add(XNetObjectType.ExclusionConfigType);
		}
		return equals;
	}
	
	@Override
	public int hashCode() {
		return 10;
	}
	
	@Override
	public XNetObjectType[] getCorrespondingObjectTypes() {
		// Cloned so callers cannot change the shared static array.
		return s_types.clone();
	}
	
	private static final XNetObjectType s_types[] = { XNetObjectType.ExclusionConfigType };

	

}
