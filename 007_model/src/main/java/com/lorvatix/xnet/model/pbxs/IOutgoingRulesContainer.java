/*
 * Shared contract for objects that own outgoing rules addressed by rule id, with bulk get and set
 * plus single-rule get, set and remove.
 */
package com.lorvatix.xnet.model.pbxs;

import java.util.Collection;

/**
 * Container of outgoing rules - server, trunks, etc.
 *
 */
public interface IOutgoingRulesContainer {

	public Collection<OutGoingRule> getOutGoingRules();
	
	public void setOutGoingRules(final Collection<OutGoingRule> rules);
	
	public OutGoingRule getOutGoingRule(int id);
	
	public void setOutGoingRule(OutGoingRule or);
	
	public void removeOutGoingRule(int id);
}
