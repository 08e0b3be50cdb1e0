/*
 * Names a set of codec categories and indexes them by category id in a HashMap, so each id keeps
 * one category and a later duplicate replaces an earlier one. getCategories returns the map's live
 * values view, in no fixed order. clone copies each category deeply. getMaxNbCodecsForACategory
 * reports the largest top-level codec count.
 */
package com.lorvatix.xnet.model.parameters;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class CodecsContext implements Cloneable {
	
	private int m_id;
	private String m_label;
	
	private Map<Integer, CodecCategory> m_categories;
	
	public CodecsContext() {
		m_id = 0;
		m_label = null;
		m_categories = new HashMap<>();
	}
	
	public CodecsContext(int id, String label, Collection<CodecCategory> cats) {		
		// The map must exist before setCategories runs, since it clears the map.
		m_categories = new HashMap<>();
		setId(id);
		setLabel(label);
		setCategories(cats);
	}
	
	public int getId() { return m_id; }
	public void setId(int id) { m_id = id; }
	
	public String getLabel() { return m_label; }
	public void setLabel(String l) { m_label = l; }
	
	public Collection<CodecCategory> getCategories() { return(null != m_categories ? m_categories.values() : null); }
	public void setCategories(Collection<CodecCategory> c) { 
		// Copying first lets the live view from getCategories be passed back in: otherwise clear
		// would empty that view before it is iterated and every category would be lost.
		if(c != null) c = new ArrayList<>(c);
		m_categories.clear();
		
		if(c != null && c.size() > 0) {
			for(CodecCategory cat : c) {
				m_categories.put(cat.getId(), cat);
			}
		}
		
	}
	
	public CodecCategory getCodecCategory(int type) {
		return m_categories.get(type);
	}
	
	@Override
	public CodecsContext clone() throws CloneNotSupportedException {
		CodecsContext clone = (CodecsContext)super.clone();
		
		clone.m_categories = new HashMap<>();
		for (CodecCategory cat : m_categories.values()) {
			clone.m_categories.put(cat.getId(),cat.clone());
		}
		
		return clone;
	}
	
	@Override
	public boolean equals(Object arg0) {
		if (this == arg0) return true;
		
		if (!(arg0 instanceof CodecsContext)) return false;
		CodecsContext other = (CodecsContext) arg0;
		
		if (m_id != other.m_id) return false;
		if (!EqualHelp.areEquals(m_label, other.m_label)) return false;
		if (!EqualHelp.areEquals(m_categories, other.m_categories)) return false;
		
		return true;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();		
		sb.append(String.format("Codecs context \"%s\" (%d)", m_label, m_id));
		
		if (null != m_categories) {
			for (CodecCategory c : m_categories.values()) {
				sb.append(c);
			}
		}
		return sb.toString();
	}
	

	/**
	 * Example: categories holding 3 and 5 top-level codecs give 5; no categories give 0.
	 */
	public int getMaxNbCodecsForACategory() {
		int max=0;
		for(CodecCategory cc:m_categories.values()) {
			if (cc.getNbCodecs()>max) {
				max=cc.getNbCodecs();
			}
		}
		return max;
	}

	@Override
	public int hashCode() {
		// With assertions enabled the call throws AssertionError; otherwise every context hashes
		// to 42, which still agrees with equals.
		assert(false) : "hashCode not designed";
		return(42);
	}
}
