package com.lorvatix.xnet.model;

import com.lorvatix.xnet.model.utils.transformer.IStringTransformer;

/**
 * interface for objects that can be duplicated and should give a reference on the element on which it is duplicated (parent)
 * 
 *
 */
public interface IDuplicable
{
	/**
	 * the method to call for the duplication operation
	 * 
	 * @param dupGId the gid of the duplicated element
	 * @param selLabel the label of the selection that has contains the equipments to be duplicated and be associated to the duplicated group
	 * @return an element that has the same fields as the current one and same relations except the groups that are replaced with the new duplicated ones
	 */
	public IDuplicable duplicate(int dupGId, String selLabel);
	
	/**
	 * the method to call for the duplication operation
	 * 
	 * @param dupGId the gid of the duplicated element
	 * @param selLabel the label of the selection that has contains the equipments to be duplicated and be associated to the duplicated group
	 * @param sdt the string transformer
	 * @return an element that has the same fields as the current one and same relations except the groups that are replaced with the new duplicated ones
	 */
	public IDuplicable duplicate(int dupGId, String selLabel, IStringTransformer sdt);

}
