/*
 * Groups the card states of one system with an overall system state that starts at MSS_UNKNOW. The
 * version counter and the error state both read each card's good-versions flag. clone deep-copies
 * the cards so that the copy can be changed apart from the original.
 */
package com.lorvatix.xnet.model.states.maylis;

import com.lorvatix.xnet.model.enums.StateError;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public final class MaylisCardStates implements Cloneable, Serializable
{
	private static final long serialVersionUID = 1L;

	private MaylisSystemState m_systemState = MaylisSystemState.MSS_UNKNOW;

	private Collection<MaylisCardState> m_cards = null;

	public MaylisCardStates()
	{
	}

	public MaylisCardStates(Collection<MaylisCardState> cards, MaylisSystemState mss)
	{
		setCards(cards);
		setMaylisSystemState(mss);
	}

	public MaylisCardStates(Collection<MaylisCardState> cards)
	{
		setCards(cards);
	}

	public Collection<MaylisCardState> getCards()
	{
		return m_cards;
	}

	public void setCards(Collection<MaylisCardState> cards)
	{
		m_cards = cards;
	}

	public StateError getMaylisCardsErrorState()
	{
		if (null != m_cards)
		{
			for (MaylisCardState c : m_cards)
			{
				// Stops at the first card without good versions; a null or empty collection yields
				// NoError.
				if (false == c.getGoodVersions())
				{
					return StateError.MaterialError;
				}
			}
		}
		return StateError.NoError;
	}

	public MaylisSystemState getMaylisSystemState()
	{
		return m_systemState;
	}

	public void setMaylisSystemState(MaylisSystemState s)
	{
		m_systemState = s;
	}

	@Override
	public final MaylisCardStates clone()
	{
		try
		{
			MaylisCardStates clone = (MaylisCardStates) super.clone();
			// An empty collection is not copied, so the original and the clone keep the same empty
			// instance.
			if (null != m_cards && m_cards.size() > 0)
			{
				Collection<MaylisCardState> clonedMcss = new ArrayList<MaylisCardState>();
				for (MaylisCardState mcs : m_cards)
				{
					clonedMcss.add(mcs.clone());
				}
				clone.m_cards = clonedMcss;
			}
			return clone;
		}
		catch (CloneNotSupportedException e)
		{
			// A failure while cloning any single card also lands here, so the whole result is null
			// rather than partial.
			return null;
		}
	}

	public int getTotalCards()
	{
		if (null == m_cards)
		{
			return 0;
		}
		return m_cards.size();
	}

	/**
	 * Example: three cards, one of them without good versions, give 1; a null collection gives 0.
	 */
	public int getTotalCardsWithBadVersion()
	{
		int badVersions = 0;
		if (null != m_cards)
		{
			for (MaylisCardState mcs : m_cards)
			{
				if (false == mcs.getGoodVersions())
				{
					badVersions++;
				}
			}
		}
		return badVersions;
	}
}
