/*
 * Holds two settings of an object: whether it is itself a template, and which configuration
 * template number it uses, where 0 means none. toString prints only the parts that are set, and
 * clone copies the fields as they are because both are primitives.
 */
package com.lorvatix.xnet.model.templates;

import java.io.Serializable;

public class TemplateConfiguration implements Cloneable, Serializable {
	
	private static final long serialVersionUID = 1L;

	private boolean m_isTemplate = false;
	private int m_templateUsed = 0;
	
	public boolean isTemplate() {
		return m_isTemplate;
	}

	public void setIsTemplate(boolean isTemplate) {
		this.m_isTemplate = isTemplate;
	}

	public int getTemplateUsed() {
		return m_templateUsed;
	}

	public void setTemplateUsed(int templateUsed) {
		this.m_templateUsed = templateUsed;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");		
		// super.toString() puts the class name and identity hash in front of the tag.
		sb.append(super.toString()).append("[TemplateConfiguration]:").append(nl);
		
		if (m_isTemplate) {
			sb.append("\tEquipment template!").append(nl);
		}
		
		// Zero is the default value and is treated as no template in use.
		if (0 != m_templateUsed) {
			sb.append("\tUsing configuration template ").append(m_templateUsed).append(nl);		
		}
		
		return sb.toString();
	}

	@Override
	protected TemplateConfiguration clone() throws CloneNotSupportedException {
		return (TemplateConfiguration) super.clone();
	}
}
