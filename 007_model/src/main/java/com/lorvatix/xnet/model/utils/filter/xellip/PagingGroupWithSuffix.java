/*
 * Describes a paging group filter whose only criterion is a suffix string; getType always reports
 * the paging group type.
 */
package com.lorvatix.xnet.model.utils.filter.xellip;

import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.filter.SpecificFilter;

public final class PagingGroupWithSuffix extends SpecificFilter {

	/*
	 * The Paging group has a suffix!!!
	 */
	private String m_suffix = null;
	
	/**
	 * The suffix is stored as given, null or empty included, and can be replaced later through
	 * setSuffix.
	 */
	public PagingGroupWithSuffix(String suffix) {
		setSuffix(suffix);
	}
	/* (non-Javadoc)
	 * @see com.lorvatix.xnet.model.utils.filter.SpecificFilter#getType()
	 */
	@Override
	public XNetObjectType getType() {
		return XNetObjectType.PagingGroup;
	}
	
	public void setSuffix(String suffix) {
		m_suffix = suffix;
	}
	
	public String getSuffix() {
		return m_suffix;
	}
}
