/*
 * Orders XRelState entries first by the group id of their RelAssoc, then by label through
 * StringComparator. The comparator's ascending flag is set at construction and is true by default.
 */
package com.lorvatix.xnet.model.states.filter;

import com.lorvatix.xnet.model.behaviour.RelAssoc;
import com.lorvatix.xnet.model.states.XRelState;
import com.lorvatix.xnet.model.utils.filter.StringComparator;

import java.io.Serializable;
import java.util.Comparator;

public class DtmfRelComparator implements Comparator<XRelState>, Serializable
{
	private static final long serialVersionUID = 1L;

	private StringComparator m_comp = new StringComparator();

	public DtmfRelComparator()
	{
		m_comp.setAscending(true);
	}

	public DtmfRelComparator(boolean ascending)
	{
		m_comp.setAscending(ascending);
	}

	@Override
	public int compare(XRelState xr1, XRelState xr2)
	{
		int diff = 0;

		RelAssoc ra1 = xr1.getRelAssoc();
		RelAssoc ra2 = xr2.getRelAssoc();

		// If either side has no RelAssoc, the group step is skipped and the labels alone decide.
		// Example: gids 3 and 5 give -2, and the labels are not looked at.
		if (null != ra1 && null != ra2)
		{
			// First compare the group id.
			diff = ra1.getGId() - ra2.getGId();
		}

		if (0 == diff)
		{
			// second, compare the label
			diff = m_comp.compare(xr1.getLabel(), xr2.getLabel());
		}
		return diff;
	}
}
