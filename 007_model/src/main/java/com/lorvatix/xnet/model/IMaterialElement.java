package com.lorvatix.xnet.model;

/**
 * implemented by the elements that can be related to a material (module).
 * it is used by the selections
 * 
 *
 */
public interface IMaterialElement
{
	/**
	 * @return the gid of the object.
	 */
	public int getGId();

	/**
	 * @return the gid of the module related to the object.
	 * 
	 * Can be {@link Constants#ALL_MODULES_GID} if it is not related to any service.
	 * Can be {@link Constants#BROADCAST_MODULE_GID} for ToIP element related to the broadcast.
	 * Can be {@link Constants#INVALID_GID} if the object is not initialized.
	 */
	public int getModuleGId();

	/**
	 * set the Module Gid
	 * 
	 * @param moduleGId
	 * 
	 * Can be {@link Constants#ALL_MODULES_GID} if it is not related to any service.
	 * Can be {@link Constants#BROADCAST_MODULE_GID} for ToIP element related to the broadcast.
	 * Can be {@link Constants#INVALID_GID} if the object is not initialized.
	 */
	public void setModuleGId(int moduleGId);

	/**
	 * @return the id of the module related to the object.
	 * 
	 * It is just for information
	 *
	 */
	public int getModuleId();
}
