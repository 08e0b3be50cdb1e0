package com.lorvatix.xnet.model.resources;

import com.lorvatix.xnet.model.GeneralFileInfo;

import java.io.File;

/**
 * An interface used to fill the "specific" part of a GeneralFileInfo object
 * @see GeneralFileInfo
 *
 */
public interface AdditionnalInfoExtractor {
	/**
	 * Results are written into gfi; nothing is returned.
	 */
	public void extractInfo(File currentFile, GeneralFileInfo gfi);
}
