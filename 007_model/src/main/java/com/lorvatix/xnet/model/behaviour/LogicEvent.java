package com.lorvatix.xnet.model.behaviour;

import com.lorvatix.xnet.model.IStatesHolder;
import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.StateException;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.StateError;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * Tests one event against an object's current state, optionally negated.
 */
public class LogicEvent implements Condition, Cloneable, Serializable {

	private static final long serialVersionUID = 1L;

	private XEvent	m_event = null;
	private boolean m_not = false;
	
    /**
     * Constructeur par defaut.
     * @param e un XEvent non 'null'
     * @param isNot Appliquer au LogicEvent le complement de verification de l'evenement.
     */
    public LogicEvent(XEvent e, boolean isNot) {
        m_event = e;
        m_not = isNot;
    }
	
	public XEvent getEvent() {
		return m_event;
	}
	
	public boolean isNot() { return m_not; }
	
	/**
	 * @return une chaine de caractere representant le LogicalEvent
	 */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (m_not) {
            sb.append(" NOT");
        }
        sb.append("( ").append(m_event).append(" )");

        return sb.toString();
    }

    public boolean isRealised(IStatesHolder smi) throws StateException {
        boolean result = false;
        //Recupere l'id du module associé au SEEvent
        //On n'a pas besoin de definir l'objet associe a ce Gid
        int gid = m_event.getId();
        // The object type is derived from the gid alone, so the event does not need to carry it.
        XNetObjectType t = XNetObjectType.getMaterialTypeForGid(gid);
        
        //Recupere l'état associé à ce Module
        XNetStateObject s = smi.getObjectState(new XObjectId(t, gid));
        // A missing state or a state in error throws instead of yielding false, so a NOT event
        // never turns such a state into true.
        if (s == null) {
        	throw new StateException(gid, "state.exception.notfound");
        } else {
        	if (s.getError() != StateError.NoError) {
        		throw new StateException(s.getId(), "state.exception.inError");
        	}
        }
        
        //Applique le XEvent sur l'état du Module
        result = m_event.match(s);
        
        //Application optionnelle d'un NOT sur le résultat de la vérification.
        if (m_not) {
            result = !result;
        }
        
        return result;
    }

	/**
	 * Retourne le resultat de la comparaison de deux Events
	 */
	public boolean equals ( Object obj ) {
		boolean result = false;
		if ( obj == this ) {
			result = true;
		} else {
			if ( obj == null || !(obj instanceof LogicEvent ) ) {
				result = false;
			} else {
				LogicEvent otherLogicEvent = (LogicEvent) obj;
				// Requires the other side's event to be non-null.
				result = (( otherLogicEvent.m_not == m_not ) && (otherLogicEvent.m_event.equals(m_event)));
			}
		}
		return result;
	}

    /**
     * Effectue une recopie en profondeur.
     */
    public final LogicEvent clone() throws CloneNotSupportedException {
    	LogicEvent log = (LogicEvent) super.clone();
    	// Deep copy of the event, so the clone can be changed on its own.
    	log.m_event = (m_event != null ? m_event.clone() : null);
    	log.m_not = m_not;
    	return log;
    }

    /**
     * Convertit l'element du GId teste par le LogicEvent en elements contenus
     * dans la table xidToNewXids. Les evenements du groupe sont tous inverses
     * s'ils le sont dans le LogicEvent.
     * @param xidToNewXids
     * @return la liste des evenements generes ou null si rien n'a ete genere. 
     */
	public Collection<LogicEvent> convertElements(Map<XObjectId, Collection<XObjectId>> xidToNewXids) {
		Collection<LogicEvent> result = null;
    	// The negation is carried to every new event: NOT on X mapped to [X1, X2] gives NOT X1 and
    	// NOT X2. Returns null rather than an empty list when nothing is produced.
    	Collection<XEvent> newEvts = m_event.convertElements(xidToNewXids);
    	if (null != newEvts) {
    		for (XEvent evt : newEvts) {
    			LogicEvent newLogEvt = new LogicEvent(evt, m_not);
    			if (null == result) {
    				result = new ArrayList<LogicEvent>();
    			}
    			result.add(newLogEvt);
			}
    	}
    	return result;
	}

    public int hashCode() {
        // TODO hashCode - not very useful 
        return 10;
    }

    /** Indique si l'evenement de ce LogicEvent est de classe c et
     * d'identifiant gid.
     * @param c Classe de l'evenement.
     * @param gid Identifiant de l'evenement.
     * @return true si l'evenement correspond.
     */
    public boolean isEvent(Class<? extends XEvent> c, int gid) {
        // A null event matches nothing.
        if (null == m_event) {
            return false;
        }
        
        Class<? extends XEvent> myClass = m_event.getClass();
        // Exact class comparison, so a subclass of c does not match.
        if (myClass.equals(c) == false) {
            return false;
        }
        if (m_event.getGId() != gid) {
            return false;
        }
        
        return true;
    }

    /** Rajoute à la liste remMids, le Module Id de la table distante
     * si elle n'existe pas à condition que cette table soit differente
     *  de la table locale.
     * @param mid Module id local.
     * @param remMids Liste d'identifiants auxquels sera rajouté éventuellement
     * @return remMids finale
     */
    public Collection<Integer> addRemoteMid(int mid, Collection<Integer> remMids) {

        // May return another collection than remMids. With a null event, remMids is returned
        // unchanged.
        Collection<Integer> finalremMids = remMids;
        if (null != m_event) {
        	finalremMids = IdConverter.addRemoteMid(mid, m_event.getModuleId(), finalremMids);
        }
    	
        return finalremMids;
    }
}
