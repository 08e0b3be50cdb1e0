package com.lorvatix.xnet.model;

import com.lorvatix.xnet.model.enums.XNetObjectType;

import java.util.Collection;

/**
 * Represente un objet qui peut se trouver directement / indirectement dans une configuration
 *
 */
public interface XNetConfigObject {
	
	/**
	 * @param xno l'autre xno
	 * @param noChgIn ne prend pas en compte les chgIn (null pour les avoir tous)
	 * @return true si les objets sont egaux en ne considerant pas les attributs specifies
	 */
	public boolean isEqual(Object xno, Collection<XNetObjectType> noChgIn);
	
	/**
	 * @return les types d'objet de configuratino correspondant à cet objet
	 */
	public XNetObjectType[] getCorrespondingObjectTypes();

}
