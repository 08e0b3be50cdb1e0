package com.lorvatix.xnet.model.resources.importers;

import com.lorvatix.xnet.model.resources.ResourceContainer;

/**
 * Interface for the basic resource importer info.
 */
public interface IResourceImporterInfos {

    public String[] getExtensions();
    public ResourceContainer.FilesType getFilesType();
    /**
     * Limit in kilobytes; ResourceImporter compares it with the converted size divided by 1024.
     */
    public int getMaxFileSize();

}
