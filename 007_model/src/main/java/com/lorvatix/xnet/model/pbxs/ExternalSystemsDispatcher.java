/*
 * Assigns external servers and trunk clients to the Xellip server that will carry them, using the
 * dial plan's findServerMatch. The constructor groups the given external extensions by owner id
 * once. Each dispatch then tries the connection's outgoing rule prefixes first and falls back to
 * the first extension owned by that connection. Connections with no match are left out of the
 * returned maps, which are keyed by the matched server id.
 */
package com.lorvatix.xnet.model.pbxs;

import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.sip.XellipDialPlan;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ExternalSystemsDispatcher {

	private XellipDialPlan m_xdp = null;
	/**
	 * Extensions grouped by owner id; null when the constructor received a null collection, which
	 * disables the fallback lookup.
	 */
	private Map<XObjectId, Collection<ExternalExtension>> m_sortedEeps = null;
	
	public ExternalSystemsDispatcher(final XellipDialPlan xdp, final Collection<ExternalExtension> eeps) {
		this.m_xdp = xdp;
		this.m_sortedEeps = sortEEpsByOwner(eeps);
	}
	
	public Map<XObjectId, Collection<ExternalServer>> dispatchExternalServers(final Collection<ExternalServer> ess) {
		Map<XObjectId, Collection<ExternalServer>> result = null;
		
		if (null == ess) {
			return null;
		}
		
		// Each server is dispatched on its own, and servers matching the same Xellip server end up
		// in one list in input order. If none match, the result stays null rather than empty.
		for (final ExternalServer es : ess) {
			final XObjectId serverXid = this.dispatchExternalConnection(es);
			if (null != serverXid) {
				if (null == result) {
					result = new HashMap<XObjectId, Collection<ExternalServer>>();
				}
				Collection<ExternalServer> esCol = result.get(serverXid);
				if (null == esCol) {
					esCol = new ArrayList<ExternalServer>();
					result.put(serverXid, esCol);
				}
				esCol.add(es);
			}
		}
		
		return result;
	}
	
	public Map<XObjectId, Collection<TrunkClient>> dispatchTrunkClients(final Collection<TrunkClient> tcs) {
		Map<XObjectId, Collection<TrunkClient>> result = null;
		
		if (null == tcs) {
			return null;
		}
		
		// Same grouping as dispatchExternalServers, applied to trunk clients.
		for (final TrunkClient tc : tcs) {
			final XObjectId serverXid = this.dispatchExternalConnection(tc);
			if (null != serverXid) {
				if (null == result) {
					result = new HashMap<XObjectId, Collection<TrunkClient>>();
				}
				Collection<TrunkClient> esCol = result.get(serverXid);
				if (null == esCol) {
					esCol = new ArrayList<TrunkClient>();
					result.put(serverXid, esCol);
				}
				esCol.add(tc);
			}
		}
		
		return result;
	}
	
	/**
	 * Iterates over outgoing rules of this external connection in order to find the
	 * xellip server id that will be used for this external server (without modifying the db).<BR>
	 * Returns null if problems occurred
	 */
	public XObjectId dispatchExternalConnection(final ExternalConnection ec) {
		XObjectId xellipServerXid = null;
		
		if (null == ec) {
			return xellipServerXid;
		}
		
		return this.dispatchExternalSystem(ec.getOutGoingRules(), ec.getXObjectId());
	}
	
	private XObjectId dispatchExternalSystem(final Collection<OutGoingRule> rules, final XObjectId esXid) {
		XObjectId xellipServerXid = null;
		
		if (null != rules) {
			// Stops at the first rule whose extension prefix the dial plan matches. With several
			// matching rules, the iteration order of the rule collection decides the server.
			for (final Iterator iterator = rules.iterator(); (null == xellipServerXid) && iterator.hasNext();) {
				final OutGoingRule r = (OutGoingRule) iterator.next();
				xellipServerXid = this.m_xdp.findServerMatch(r.getExtensionPrefix());
			}	
		}
		
		//No match found through an outgoing rule going to a specific server, attempt through
		//the external extensions (if any)
		if (null == xellipServerXid && null != this.m_sortedEeps) {
			final Collection<ExternalExtension> eeps = this.m_sortedEeps.get(esXid); 
			if (null != eeps) {
				// Only the first extension owned by this connection is tried. The list is never
				// empty, because sortEEpsByOwner creates a list only when adding to it.
				final ExternalExtension eep = eeps.iterator().next();
				xellipServerXid = this.m_xdp.findServerMatch(eep.getExtension());
			}
		}
		
		return xellipServerXid;
	}

	public static Map<XObjectId, Collection<ExternalExtension>> sortEEpsByOwner(final Collection<ExternalExtension> eeps) {
		Map<XObjectId, Collection<ExternalExtension>> eepsByOwner = null;
		
		if (null != eeps) {
			eepsByOwner = new HashMap<XObjectId, Collection<ExternalExtension>>();
			for (final ExternalExtension eep : eeps) {
				// An extension without an owner type yields a null owner id, and such extensions
				// are grouped under a null key, which HashMap accepts.
				final XObjectId owner = eep.getOwnerXId();
				Collection<ExternalExtension> ownedEeps = eepsByOwner.get(owner);
				
				if (null == ownedEeps) {
					ownedEeps = new ArrayList<ExternalExtension>();
					eepsByOwner.put(owner, ownedEeps);
				}
				ownedEeps.add(eep);
			}
		}
		
		return eepsByOwner;
	}
	
	/**
	 * Using this dispatcher's list of external extensions, returns the list of extensions that belong
	 * to the external systems received in parameter (servers or trunk clients).
	 */
	public Collection<ExternalExtension> getExternalExtensionsForExternalSystems(final Collection<ExternalServer> essCol,
																					final Collection<TrunkClient> tcsCol) {
		Collection<ExternalExtension> result = null;
		
		// Extensions of all given servers come first, then those of the trunk clients. A system
		// listed twice contributes its extensions twice, and null is returned when no system has
		// any.
		if (null != this.m_sortedEeps) {
			if (null != essCol) {
				for (final ExternalServer es : essCol) {
					final Collection<ExternalExtension> ees = this.m_sortedEeps.get(es.getXObjectId());
					if (null != ees) {
						if (null == result) {
							result = new ArrayList<ExternalExtension>();
						}
						result.addAll(ees);
					}
				}
			}
			if (null != tcsCol) {
				for (final TrunkClient tc : tcsCol) {
					final Collection<ExternalExtension> ees = this.m_sortedEeps.get(tc.getXObjectId());
					if (null != ees) {
						if (null == result) {
							result = new ArrayList<ExternalExtension>();
						}
						result.addAll(ees);
					}
				}
			}
			
		}
		
		return result;
	}
	
}
