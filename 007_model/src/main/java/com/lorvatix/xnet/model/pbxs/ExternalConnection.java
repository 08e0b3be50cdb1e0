package com.lorvatix.xnet.model.pbxs;

import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Abstract class of a connection to an external system (be it server or a trunk client)
 *
 */
public abstract class ExternalConnection extends XNetObjectWithLabel implements IOutgoingRulesContainer {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Rules keyed by their id. Null until the first rule is set, and null again after
	 * setOutGoingRules with null or an empty collection.
	 */
	private Map<Integer, OutGoingRule> m_outgoingRules = null;
	
	/**
	 * @see XNetObjectWithLabel#XNetObjectWithLabel(int)
	 */
	public ExternalConnection(final int id) {
		super(id);
	}

	@Override
	public void removeOutGoingRule(final int id) {		
		if (null == m_outgoingRules) {
			return;
		}
		
		m_outgoingRules.remove(id);
	}

	@Override
	public OutGoingRule getOutGoingRule(final int id) {		
		if (null == m_outgoingRules) {
			return null;
		}
		return m_outgoingRules.get(id);
	}

	@Override
	public void setOutGoingRule(final OutGoingRule or) {
		if (null == or) {
			return;
		}
		
		if (null == m_outgoingRules) {
			m_outgoingRules = new HashMap<Integer, OutGoingRule>();
		}
		
		// A rule with an id already present replaces the previous one.
		m_outgoingRules.put(or.getId(), or);
		
	}
	
	@Override
	public Collection<OutGoingRule> getOutGoingRules() {
		// Returns the map's live values view, not a copy; null when no rule has been set.
		return null != m_outgoingRules ? m_outgoingRules.values() : null;
	}
	
	/**
	 * Convenience method setting the list of OutGoingRules at once.<BR>
	 * It should be noted that an empty list or null is considered to be the same thing, ie, no outgoing rules.<BR>
	 * The id of the rules in the list is used as a key
	 * @param rules
	 */
	@Override
	public void setOutGoingRules(Collection<OutGoingRule> rules) {
		if ((null == rules) || (0 == rules.size())) {
			m_outgoingRules = null;
		}
		else {
			if (null == m_outgoingRules) {
				m_outgoingRules = new HashMap<Integer, OutGoingRule>();
			}
			else {
				rules = new ArrayList<OutGoingRule>(rules);
				m_outgoingRules.clear();
			}
			// A later rule with a duplicate id overwrites an earlier one.
			for (final OutGoingRule or : rules) {
				m_outgoingRules.put(or.getId(), or);
			}
		}
	}

	/**
	 * Returns true if this {@link ExternalConnection} has at least one {@link OutGoingRule}
	 * with a list of specific servers (mids) AND that these servers contain the mid received in parameter.
	 */
	public boolean isSpecificallyAssociatedToServer(final int mid) {
		boolean associated = false;
		
		if (null != m_outgoingRules) {
			// Stops at the first rule whose server list contains mid. Rules with a null server
			// list never match.
			for (final Iterator iterator = m_outgoingRules.values().iterator(); !associated && iterator.hasNext();) {
				final OutGoingRule or = (OutGoingRule) iterator.next();
				
				final Collection<Integer> mids = or.getSpecificServerMids();
				associated = null != mids && mids.contains(mid);
			}
		}
		
		return associated;
	}
	
	/**
	 * Iterates over all the {@link OutGoingRule} of this {@link ExternalConnection} in order to return
	 * the list of all the specific servers (if any).<BR>
	 * A non empty set returned by this method indicates that at least one {@link OutGoingRule}
	 * indicated specific servers.<BR>
	 * @see #isSpecificallyAssociatedToServer(int)
	 */
	public Collection<Integer> getSpecificServerMids() {
		// Never null: returns an empty set when there are no rules, and mids shared by several
		// rules appear once.
		final Collection<Integer> mids = new HashSet<Integer>();
		
		if (null != m_outgoingRules) {
			
			for (final OutGoingRule or : m_outgoingRules.values()) {
				final Collection<Integer> orMids = or.getSpecificServerMids();
				if (null != orMids) {
					mids.addAll(orMids);
				}
			}
			
		}
		
		return mids;
	}

	// Clonable interface
	@Override
	protected ExternalConnection clone() throws CloneNotSupportedException {
		final ExternalConnection newServer = (ExternalConnection) super.clone();

		if (null != this.m_outgoingRules) {
			// A new map of cloned rules, so editing the copy's rules leaves this connection's
			// rules unchanged.
			final Map<Integer, OutGoingRule> clonedRules = new HashMap<Integer, OutGoingRule>();
			for (final OutGoingRule or : m_outgoingRules.values()) {
				clonedRules.put(or.getId(), or.clone());
			}
			
			newServer.m_outgoingRules = clonedRules;
		}
		
		return newServer;
	}

	// Equality
	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;

		if (!super.equals(obj))
			return false;

		if (!(obj instanceof ExternalConnection)) {
			return false;
		}
		
		final ExternalConnection other = (ExternalConnection) obj;
		if (!EqualHelp.areEquals(this.m_outgoingRules, other.m_outgoingRules))
			return false;
		
		return true;

	}

}
