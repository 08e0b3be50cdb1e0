package com.lorvatix.xnet.model.resources.importers;

import com.lorvatix.xnet.model.resources.UploadedFile;

/**
 * Interface for the basic resource importer.
 */
public interface IResourceImporter {

    /**
     * replaceExisting allows an existing file with the same final name to be overwritten.
     */
    public ResourceImporterResult importFile(UploadedFile uf, boolean replaceExisting);

}
