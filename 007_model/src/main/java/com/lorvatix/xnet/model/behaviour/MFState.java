package com.lorvatix.xnet.model.behaviour;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * MFState : Contient les informations etat d'un Module Fonctionnel   
 * ATTENTION : Les methodes de ce objet doivent etre implementees 
 * dans la definition de chaque etat du cycle de vie d'un 
 * Module Fonctionnel (Disponible, Maintenance, etc)  
 */
public class MFState implements Cloneable, Serializable {
    
    private static final long serialVersionUID = 1L;

    /**
     * Id and label identify the state, and with the actions they make up equality.
     */
    private int      m_id    	 		= 0;
    private String   m_label 			= null;
    private List<XAction>   m_actions	= null;
    
    /**
     * Constructeur de l'Objet.
     * @param id
     * @param label
     */
    public MFState(int id, String label) {
    	m_id = id;
    	// The label is only trimmed here. setLabel stores it as given, so a state labelled " A" by
    	// setLabel is not equal to one built with "A".
    	m_label = (label != null ? label.trim() : null );
    }
    
    public List<XAction> getActions() {
    	// Returns the internal list, so changes made by the caller change this state.
    	return m_actions;
    }
    
    public int getId() {
    	return m_id;
    }
    
    public void setId(int i) {
    	m_id = i;
    }
    
	/**
	 * @return le m_label
	 */
	public String getLabel() {
		return m_label;
	}

	/**
	 * @param l Initialise la table d'XAction.
	 */
	public void setActions(List<XAction> l) {
		m_actions = l;
	}
	
	/**
	 * @param string Initialise le libellé
	 */
	public void setLabel(String string) {
		m_label = string;
	}
	
	public int getNbActions() {
		// A null action list counts as zero actions.
		if (null == m_actions) {
			return 0;
		}
		return m_actions.size(); 
	}
    
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        
        sb.append("MFState object :").append(nl);
        sb.append("\tId = ").append(m_id).append(nl);
        sb.append("\tLabel: ").append(m_label).append(nl);
        
        // Prints the list's own text, or "null" when no actions are set.
        sb.append("\tActions: ").append(nl).append(m_actions).append(nl);
        
        return sb.toString();
    }

    /**
     * @return true si les deux MFState sont identiques en tous points.
     */
    public boolean equals ( Object obj ) {
        boolean result = false;
        if ( obj == this ) {
            result = true;
        } else {
            if ( obj == null || !(obj instanceof MFState ) ) {
                result = false;
            } else {
                MFState otherMFState = (MFState) obj;
				// Id, label and actions must all match, with actions compared in list order.
				if ( otherMFState.m_id != m_id ) {
                    result = false;
				} else {
					if ( !EqualHelp.areEquals(m_label,otherMFState.m_label) ) {
	                    result = false;
					} else {
					    if ( !EqualHelp.areEquals(m_actions, otherMFState.m_actions)) {
		                    result = false;
		                } else {
	    					result = true;					    
					    }
					}				    
				}
            }
        }
        return result;
    }

	/**
	 * Uses only the id. This stays consistent with equals, since equal states share an id.
	 */
	public int hashCode() {
		// TODO hashCode - not very useful 
		return m_id;
	}
	
    /**
     * Effectue une recopie en profondeur.
     */
    public final MFState clone() throws CloneNotSupportedException {
    	MFState r = (MFState) super.clone(); 
    	r.m_id = m_id;
    	// The label string is shared and not copied.
    	r.m_label = m_label;
    	// A null action list stays null in the clone. Otherwise each action is cloned into a new
    	// list.
    	if (m_actions != null) {
			List<XAction> acts = new ArrayList<XAction>();
			for (XAction act : m_actions) {
				acts.add(act.clone());
			}
			r.m_actions = acts;
    	}
        return r;
    }


}
