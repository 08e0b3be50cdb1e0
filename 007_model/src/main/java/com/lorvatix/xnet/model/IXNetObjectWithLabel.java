package com.lorvatix.xnet.model;

/**
 * implemented by xnet object that can be used in a selection (next to their labels)
 * 
 *
 */
public interface IXNetObjectWithLabel
{
	/**
	 * @return the id
	 */
	public int getId();

	/**
	 * @return the label
	 */
	public String getLabel();

	/**
	 * @return the label to display in a selection for the user
	 */
	public String getListSelectionDisplayLabel();
	
	/**
	 * @return the xobject id of this object
	 */
	public XObjectId getXObjectId();

}
