package com.lorvatix.xnet.model.interphonie.functionkeys;

import com.lorvatix.xnet.model.parameters.PosteType;

import java.io.Serializable;

/*
 * Interface commune aux différentes fonctions possibles dans les touches
 */
public interface IKeyFunction extends Cloneable, Serializable
{	
	/**
	 * Public so that holders can copy a function. The shown implementations narrow the return
	 * type.
	 */
	public abstract IKeyFunction clone() throws CloneNotSupportedException;
	
	/**
	 * Returns a message key rather than display text.
	 */
	public abstract String getLabel(final PosteType ptype);
	
	/* Convertir son depuis l'id de module vers le gid du poste (sauf les listes donc on garde le module) */	
	public abstract void convertToPoste(final int prevGID, final int postGID);
	
	/* Permet de s'assurer si c'est une fonction de telephonie, verrouillable, 
	 * ou d'une autonomie de forme donc forcement non verrouillable
	 * Renvoie false pour les fonction du style silence, reglage volume , ecoute amplifiee et mute micro */
	public abstract boolean isTelephonyFunction();	
}
