/*
 * Describes an audio filter narrowed to one extension, identified by the XObjectId it carries;
 * getType always reports the audio type.
 */
package com.lorvatix.xnet.model.utils.filter.xellip;

import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.filter.SpecificFilter;

/**
 * Filter audio files supported by a specific xellip extension
 */
public final class AudioWithXellipExtensionFilter extends SpecificFilter {

	/**
	 * Null until the constructor or setter stores an id; the constructor passes its argument
	 * straight through, so a null argument leaves it null.
	 */
	private XObjectId m_xellipExtension = null;
	
	public AudioWithXellipExtensionFilter(XObjectId extXid) {
		setXellipExtension(extXid);
	}
	
	/* (non-Javadoc)
	 * @see com.lorvatix.xnet.model.utils.filter.SpecificFilter#getType()
	 */
	@Override
	public XNetObjectType getType() {
		return XNetObjectType.AudioType;
	}
	
	public void setXellipExtension(XObjectId xellipExtension) {
		m_xellipExtension = xellipExtension;
	}
	
	public XObjectId getXellipExtension() {
		return m_xellipExtension;
	}
}
