package com.lorvatix.xnet.model;

/**
 * interface for elements with an int id
 * 
 *
 */
public interface IElementWithId
{
	/**
	 * @return the id
	 */
	public int getId();

}
