package com.lorvatix.xnet.model;

/**
 * this exception is thrown when we try to modify/remove a class of equipments that is used in a group.
 */
public class UsedException extends Exception
{
	/**
	 * default serial version id
	 */
	private static final long serialVersionUID = -2622594441429380895L;

}
