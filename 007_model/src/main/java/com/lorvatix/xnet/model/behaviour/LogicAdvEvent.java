package com.lorvatix.xnet.model.behaviour;

import com.lorvatix.xnet.model.IStatesHolder;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;
import com.lorvatix.xnet.model.utils.matcher.IGIDMatcher;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Memorise un interface comporte des Ajouts qui sont soumis a une logique repondant à une Condition
 *
 */
public class LogicAdvEvent extends AdvEventBase {

	private static final long serialVersionUID = 1L;
	private LogicCondition m_logicCondition = null;
	
	/**
	 * lc may be null. isRealised, clone and convertElements need a non-null condition, while the
	 * other methods treat null as empty.
	 */
	public 	LogicAdvEvent(LogicCondition lc) {
		 m_logicCondition = lc;
	 }
	
	public LogicCondition getLogicCondition() {
		return m_logicCondition;
	}

	/**
	 * @return Boolean evaluant m_logicCondition
	 * @param smi 
	 */
	public boolean isRealised(IStatesHolder smi) {
		return m_logicCondition.isRealised(smi);
	}
	
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        sb.append("LogicAdvEvent :").append(nl);
        // The condition's text already ends with a line separator, so none is added before the
        // delay.
        sb.append("\tCondition ").append(m_logicCondition);
        sb.append("Delay = ").append(getDelay()).append(nl);
        sb.append("Tempo = ").append(getTempo()).append(nl);
        return sb.toString();
    }
        
	public boolean equals ( Object obj ) {
		boolean result = false;
		if (obj == this) {
			result = true;
		} else {
			if ((null == obj) || (!(obj instanceof LogicAdvEvent)) ) {
				result = false;
			} else {
				LogicAdvEvent otherLogicAdvEvent = (LogicAdvEvent)obj;
				result = super.equals(obj) &&
					EqualHelp.areEquals(otherLogicAdvEvent.m_logicCondition,m_logicCondition);
			}
		}
		return result;
	}

    /* (non-Javadoc)
     * @see com.lorvatix.xnet.model.behaviour.AdvEventBase#clone()
     */
    public final LogicAdvEvent clone() throws CloneNotSupportedException {
    	LogicAdvEvent lae = (LogicAdvEvent) super.clone();
		// Deep copy, so that pruning the clone with removeElements leaves the original's condition
		// untouched.
		lae.m_logicCondition = m_logicCondition.clone();
    	return lae;
    }

    /* (non-Javadoc)
     * @see com.lorvatix.xnet.model.behaviour.AdvEventInterface#convertElements(java.util.Map)
     */
    public LogicAdvEvent convertElements(Map<XObjectId, Collection<XObjectId>> xidToNewXids) {
    	LogicAdvEvent result  = null;
    	// Needs a non-null condition. Delay and tempo are carried over, and the result is null
    	// when no element could be converted.
    	LogicCondition newLogCond = m_logicCondition.convertElements(xidToNewXids);
    	if (null != newLogCond) {
    		result = new LogicAdvEvent(newLogCond);
    		result.setDelay(getDelay());
    		result.setTempo(getTempo());
    	}
    	return result;
    }

    /* (non-Javadoc)
     * @see com.lorvatix.xnet.model.behaviour.AdvEventInterface#getEventsUsedByInterface(java.util.Collection, com.lorvatix.xnet.model.XObjectId)
     */
    public void getEventsUsedByInterface(Collection<Class<? extends XEvent>> eventClasses, XObjectId xid) {
    	if (null != m_logicCondition) {
    		m_logicCondition.getEventsUsedByInterface(eventClasses, xid);
    	}
    }

	/* (non-Javadoc)
	 * @see com.lorvatix.xnet.model.behaviour.AdvEventBase#hashCode()
	 */
	public int hashCode() {
		// TODO hashCode - not very useful 
		return 10;
	}
	
	/** Indique si l'evenement de classe c et d'identifiant gid est utilise dans 
	 * cet AdvEvent.
	 * Parcours les events de cet AdvEvent.
	 * @param c Classe de l'evenement.
	 * @param gid Identifiant de l'evenement.
	 * @return true si l'evenement est utilise par l'AdvEvent.
	 */
	public boolean gotEvent(Class<? extends XEvent> c, int gid) {
		
		if (null == m_logicCondition) {
			return false;
		}
		// Requires a main event. The operations are only scanned when the main event does not
		// match.
		LogicEvent lev = m_logicCondition.getLogicEvent();
		
		if (lev.isEvent(c, gid) == true) {
			return true;
		}
		
		List<LogicOperation> logOps = m_logicCondition.getLogicOperations();
		if (null != logOps) {
			for (LogicOperation logOp : logOps) {
				lev = logOp.getLogicEvent();
				if (lev.isEvent(c, gid) == true) {
					return true;
				}
			}
		}

		return false;
	}
	
	/** Supprime les elements de cet AdvEvent dont l'objet associe rentre dans
	 * le match de m.
	 * @param m filtre sur les GIds.
	 * @return true si l'objet a ete modifie.
	 */
	public boolean removeElements(IGIDMatcher m) {
		boolean modified = false;
		
		if (null != m_logicCondition) {
			
			// Les elements
			//
			LogicEvent lev = m_logicCondition.getLogicEvent();
			// A matched main event is dropped here and replaced further down by the first
			// remaining operation.
			if (null != lev && m.match(lev.getEvent().getGId())) {
				lev = null;
				m_logicCondition.setLogicEvent(lev);
				modified = true;
			}
			
			// Les operations
			//
			List<LogicOperation> logOps = m_logicCondition.getLogicOperations();
			if (null != logOps) {
				// The operation list is the condition's own list, so iter.remove edits it directly
				// without a ConcurrentModificationException.
				Iterator<LogicOperation> iter = logOps.iterator();
				while (iter.hasNext()) {
					LogicOperation logOp = iter.next();
					LogicEvent tmp = logOp.getLogicEvent();
					if (m.match(tmp.getEvent().getGId())) {
						iter.remove();
						modified = true;
					}
				}
			}
			
			// Si on obtient lev=null et des operations, on doit se restreindre
			// aux operations restantes (sinon erreur de rendu graphique).
			//
			if ((null == lev) && (null != logOps)) {
				if (logOps.isEmpty() == false) {
					lev = logOps.remove(0).getLogicEvent();
					m_logicCondition.setLogicEvent(lev);
				}
				// Si la liste s'est vidée, ne pas oublier d'enlever la liste.
				// (car suivant le code le test est toujours évalué vrai).
				//
				if (logOps.isEmpty() == true) {
					logOps = null;
				}
			}
			// Always written back. It is the same list unless it was emptied and replaced by null.
			m_logicCondition.setLogicOperations(logOps);
		}
		return modified;
	}
	
	public boolean isEmpty() {
		boolean empty = false;
		// A null condition and an empty condition both count as empty.
		if ((null == m_logicCondition) || (m_logicCondition.isEmpty())) {
			empty = true;
		}
		return empty;
	}
	
	
	/**
	 *  Renvoie la liste des Modules Ids des tables aux remotes
	 *  utilisees par l'interface, en complément de remMids.
	 * @param mid
	 * @param remMids
	 * @return Liste d'identifiants.
	 */
	public Collection<Integer> getEventsRemoteMids(int mid, Collection<Integer> remMids) {

		// The collection passed in may be replaced by the one returned, so callers must use the
		// return value.
		Collection<Integer> finalremMids = remMids;
		
		if (null != m_logicCondition) {
			
			LogicEvent le = m_logicCondition.getLogicEvent();
			// Operations are only visited when there is a main event. After removeElements, a
			// condition that still has operations always has one.
			if (null != le) {
				finalremMids = le.addRemoteMid(mid, finalremMids);
				List<LogicOperation> logops = m_logicCondition.getLogicOperations();
				if (null != logops) {
					for (LogicOperation logop: logops) {
						le = logop.getLogicEvent();
						if (null != le) {
							finalremMids = le.addRemoteMid(mid, finalremMids);
						}
					}
				}
			}
		}
		return finalremMids;
	}
}
