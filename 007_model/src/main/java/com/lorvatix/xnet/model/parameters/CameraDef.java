/*
 * Keeps a collection of Models and finds one by type or by its default flag. equals and hashCode
 * depend on the held collection alone. clone copies the collection, so the copy can be edited on
 * its own while still sharing the Models elements.
 */
package com.lorvatix.xnet.model.parameters;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;

public class CameraDef implements Cloneable {
	
	private Collection<Models> m_models;
	
	public CameraDef() {
		m_models = new ArrayList<>();
	}
	
	/**
	 * Stores the given collection itself, so later setModelss calls clear and refill the caller's
	 * collection.
	 */
	public CameraDef(Collection<Models> models) {
		m_models = models;
	}
	
	public Collection<Models> getModelss() { return(null != m_models ? m_models : null); }
	public void setModelss(Collection<Models> m) { 
		// Clearing first means a null or empty argument leaves no models. Passing the held
		// collection itself leaves it unchanged.
		if (m == m_models) return;
		m_models.clear();
		if(m != null && m.size() > 0)
			m_models.addAll(m);
	}
	
	/**
	 * The first model in iteration order whose getType equals type wins; Optional.get throws
	 * NoSuchElementException when none matches.
	 */
	public Models getModelsFromType(String type) {
		return m_models.stream().filter(model -> type.equals(model.getType())).findFirst().get();
	}
	
	/**
	 * Same search on getDefault: the first flagged model wins, and no match throws
	 * NoSuchElementException.
	 */
	public Models getModelsDefault() {
		return m_models.stream().filter(model -> model.getDefault()).findFirst().get();
	}
	
	@Override
	protected CameraDef clone() throws CloneNotSupportedException {
		CameraDef clone = (CameraDef)super.clone();
		// super.clone copies only the reference; without a fresh list, setModelss on the clone
		// would also clear the original.
		clone.m_models = new ArrayList<>();
		clone.m_models.addAll(m_models);
		
		return clone;
	}
	
	@Override
	public boolean equals(Object arg0) {
		if (this == arg0) return true;
		
		if (!(arg0 instanceof CameraDef)) return false;
		CameraDef other = (CameraDef) arg0;
		
		if (!EqualHelp.areEquals(m_models,other.m_models)) return false;
		
		return true;
	}	
	
	@Override
	public int hashCode() {
		return (null != m_models ? m_models.hashCode() : 0);
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Camera : ");
		
		if (null != m_models ) {
			for (Models m : m_models) {
				sb.append(m);
			}
		}
		
		return sb.toString();
	}
}
