package com.lorvatix.xnet.modulecomm;

import java.io.IOException;

/**
 * Provides a way to get the correct implementation at runtime from its class
 * name.
 * 
 */
public class XModuleCommManager {

	/**
	 * Private constructor, should not be used - it's a utility class.
	 */
	private XModuleCommManager() {
	}

	/**
	 * @param className
	 *            Name of the class
	 * @return
	 * @throws IOException
	 * @throws ClassNotFoundException
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 */
	public static MCommInterface getMCommImpl(String className)
			throws IOException, ClassNotFoundException, InstantiationException,
			IllegalAccessException {
		// className must be fully qualified, loadable by this class's loader and have an
		// accessible no-arg constructor.
		Class<?> implClass = Class.forName(className);
		// Throws ClassCastException if the class does not implement MCommInterface; every call
		// creates a new instance.
		return (MCommInterface) implClass.newInstance();
	}
}
