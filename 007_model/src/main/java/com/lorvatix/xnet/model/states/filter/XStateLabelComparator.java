/*
 * Orders XNetStateObject values by label through StringComparator. The ascending flag is true by
 * default or set from the constructor's argument.
 */
package com.lorvatix.xnet.model.states.filter;

import com.lorvatix.xnet.model.states.XNetStateObject;
import com.lorvatix.xnet.model.utils.filter.StringComparator;

import java.io.Serializable;
import java.util.Comparator;

public class XStateLabelComparator implements Comparator<XNetStateObject>, Serializable
{
	private static final long serialVersionUID = 1L;

	private StringComparator m_comp = new StringComparator();

	public XStateLabelComparator()
	{
		m_comp.setAscending(true);
	}

	public XStateLabelComparator(boolean ascending)
	{
		m_comp.setAscending(ascending);
	}

	@Override
	public int compare(XNetStateObject o1, XNetStateObject o2)
	{
		// Applies the same label rule as IXNetObjectWithLabelComparator, but only to state
		// objects; null labels are handled however StringComparator handles them.
		return m_comp.compare(o1.getLabel(), o2.getLabel());
	}
}
