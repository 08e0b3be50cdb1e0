package com.lorvatix.xnet.model.resources;

import com.lorvatix.xnet.model.XObjectId;

import java.util.Collection;
import java.util.Map;

/**
 * This is the interface for objects that "contain" resources names.
 *
 */
public interface IResourceContainer {

	/**
	 * Same shape as ResourceContainer.getResources: file names grouped by FilesType.
	 */
	Map<ResourceContainer.FilesType, Collection<String>>	getResources();
	XObjectId	getXObjectId();

}
