package com.lorvatix.xnet.model.behaviour;

import com.lorvatix.xnet.model.IStatesHolder;
import com.lorvatix.xnet.model.StateException;

/** 
 * Interface qui determine si une condition est verifiee a travers l'appel 'isRealised' 
 */
public interface Condition {
	/** 
	 * Retourne l'evaluation ou non d'une condition a partir d'un objet qui conserve 
	 * les differents etats.
	 */
	public boolean isRealised(IStatesHolder smi) throws StateException;
}
