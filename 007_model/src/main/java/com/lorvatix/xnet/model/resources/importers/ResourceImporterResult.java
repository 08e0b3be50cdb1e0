package com.lorvatix.xnet.model.resources.importers;

import java.io.File;

/**
 * Structure containing the result of a file importation.
 */
public class ResourceImporterResult {
    /**
     * Error message, if any.
     */
    private String m_errorMsg;

    /**
     * Final filename were the file has been saved.
     */
    private String m_filename;

    /**
     * Final file that has been saved.
     */
    private File m_finalFile;

    /**
     * Constructor.
     * @param m_errorMsg error message.
     * @param m_filename final filename.
     */
    public ResourceImporterResult(String m_errorMsg, String m_filename) {
        super();
        this.m_errorMsg = m_errorMsg;
        this.m_filename = m_filename;
    }

    /**
     * A null error message means the import succeeded; only then does the importer set the final
     * file.
     */
    public String getErrorMsg() {
        return m_errorMsg;
    }
    public void setErrorMsg(String m_errorMsg) {
        this.m_errorMsg = m_errorMsg;
    }
    public String getFilename() {
        return m_filename;
    }
    public void setFilename(String m_filename) {
        this.m_filename = m_filename;
    }
    /**
     * Null unless the import succeeded.
     */
    public File getFinalFile() {
        return m_finalFile;
    }
    public void setFinalFile(final File f) {
        this.m_finalFile = f;
    }
}
