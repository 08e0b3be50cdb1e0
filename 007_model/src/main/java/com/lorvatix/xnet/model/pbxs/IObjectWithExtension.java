package com.lorvatix.xnet.model.pbxs;

import com.lorvatix.xnet.model.IXNetObjectWithLabel;

/**
 * Generic interface exposing an XNetObject with an extension (such as local, card...)
 * and some additional properties (label for sorting and display).
 *
 */
public interface IObjectWithExtension extends IXNetObjectWithLabel {

	/**
	 * For ExternalExtension this returns the local extension.
	 */
	public String getNumber();
	
}
