/*
 * Reply message whose collection of file descriptions is fixed by the constructor and returned as
 * given by getFiles.
 */
package com.lorvatix.xnet.modulecomm.replies;

import com.lorvatix.xnet.model.GeneralFileInfo;
import com.lorvatix.xnet.modulecomm.MMessage;

import java.util.Collection;

/**
 * a message that carries a list of {@link GeneralFileInfo}
 *
 */
public class MGetFilesReply extends MMessage
{
    private Collection<GeneralFileInfo> m_files = null;

    /**
     * Any GeneralFileInfo collection is accepted and stored by reference, whatever the parameter
     * name suggests.
     */
    public MGetFilesReply(Collection<GeneralFileInfo> audioFiles)
    {
        this.m_files = audioFiles;
    }
    
    @Override
    public MMessage.MType getMessageType()
    {
	return MMessage.MType.REPLY;
    }
    
    public Collection<GeneralFileInfo> getFiles()
    {
	return m_files;
    }

    @Override
    public String toString()
    {
	StringBuilder sb = new StringBuilder();
	String nl = System.getProperty("line.separator");
	sb.append("MGetFilesReply Message :").append(nl);
	
	// A null collection prints just the header line; otherwise each entry follows on its own line.
	if (m_files != null)
	{
	    for(GeneralFileInfo af : m_files)
	    {
		sb.append(af).append(nl);
	    }
	}
	
	return sb.toString();
    }
}
