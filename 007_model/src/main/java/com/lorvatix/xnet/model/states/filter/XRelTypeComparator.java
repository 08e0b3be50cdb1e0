/*
 * Orders XRelState entries by the text of their trigger type, compared through StringComparator
 * with the ascending flag given to the only constructor.
 */
package com.lorvatix.xnet.model.states.filter;

import com.lorvatix.xnet.model.enums.TriggerType;
import com.lorvatix.xnet.model.states.XRelState;
import com.lorvatix.xnet.model.utils.filter.StringComparator;

import java.io.Serializable;
import java.util.Comparator;

public class XRelTypeComparator implements Comparator<XRelState>, Serializable
{
	private static final long serialVersionUID = 1L;

	private StringComparator m_comp = new StringComparator();

	public XRelTypeComparator(boolean ascending)
	{
		m_comp.setAscending(ascending);
	}

	@Override
	public int compare(XRelState o1, XRelState o2)
	{
		TriggerType t1 = o1.getTriggerType();
		TriggerType t2 = o2.getTriggerType();

		// Sorting uses the toString text of TriggerType, not its declaration order, and a null
		// trigger type fails on this line.
		return m_comp.compare(t1.toString(), t2.toString());
	}
}
