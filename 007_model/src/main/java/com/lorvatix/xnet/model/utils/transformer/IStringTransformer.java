package com.lorvatix.xnet.model.utils.transformer;

/**
 * String transformer: used for transforming string in various circumstances
 */
public interface IStringTransformer {
	/**
	 * Implementations choose how null input is handled.
	 */
	public String transform(String in);
}
