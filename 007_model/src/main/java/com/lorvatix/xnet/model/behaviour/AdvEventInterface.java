package com.lorvatix.xnet.model.behaviour;

import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.utils.matcher.IGIDMatcher;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

/**
 * Contract of an advanced event. It is a Condition that can also be cloned, serialized, rebuilt on
 * other objects, pruned and checked for emptiness.
 */
public interface AdvEventInterface extends Condition, Cloneable, Serializable {

	public AdvEventInterface clone() throws CloneNotSupportedException;
	
	/**
	 * Genere un AdvEvent ayant la meme logique en prenant comme evenements les evenements 
	 * contenus dans la table xidToNewXids.
	 * @param xidToNewXids
	 * @return null si une erreur se produit
	 */
	public AdvEventInterface convertElements(Map<XObjectId, Collection<XObjectId>> xidToNewXids);
	
	/**
	 * Ajoute a eventClasses toutes les classes des evenements utilisees par cet AdvEvent et qui 
	 * concerne l'objet dont l'identifiant est xid
	 * @param eventClasses
	 * @param xid
	 */
	public void getEventsUsedByInterface(Collection<Class<? extends XEvent>> eventClasses, XObjectId xid);
	
	/**
	 * Removes the elements whose GId is matched by m and returns true if anything was removed.
	 */
	public boolean removeElements(IGIDMatcher m);
	
	/**
	 * True when nothing remains to evaluate, for instance after removeElements has taken out every
	 * element.
	 */
	public boolean isEmpty();
	
	/** Renvoie la liste des Modules Ids des tables remotes en complément de remMids
	 * utilisees par les evenements contenus dans l'interface.
	 * @param mid Module id local.
	 * @param remMids Liste d'identifiants auxquels seront rajoutes ceux trouvés.
	 * @return Liste des identifiants trouvés.
	 */
	public Collection<Integer> getEventsRemoteMids(int mid, Collection<Integer> remMids);
}
