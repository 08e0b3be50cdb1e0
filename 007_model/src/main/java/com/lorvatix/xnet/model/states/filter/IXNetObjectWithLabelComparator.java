/*
 * Orders any IXNetObjectWithLabel by its label through StringComparator. The no-arg constructor
 * sets the ascending flag to true, and the other constructor takes it from the caller.
 */
package com.lorvatix.xnet.model.states.filter;

import com.lorvatix.xnet.model.IXNetObjectWithLabel;
import com.lorvatix.xnet.model.utils.filter.StringComparator;

import java.io.Serializable;
import java.util.Comparator;

public class IXNetObjectWithLabelComparator implements Comparator<IXNetObjectWithLabel>, Serializable
{
	private static final long serialVersionUID = 1L;

	private StringComparator m_comp = new StringComparator();

	public IXNetObjectWithLabelComparator()
	{
		m_comp.setAscending(true);
	}

	public IXNetObjectWithLabelComparator(boolean ascending)
	{
		m_comp.setAscending(ascending);
	}

	@Override
	public int compare(IXNetObjectWithLabel o1, IXNetObjectWithLabel o2)
	{
		// Both arguments must be non-null, since getLabel is called on each of them directly.
		return m_comp.compare(o1.getLabel(), o2.getLabel());
	}
}
