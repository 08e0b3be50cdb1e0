/*
 * Reply message carrying a file name and its contents as bytes, created empty and filled through
 * setters.
 */
package com.lorvatix.xnet.modulecomm.replies;

import com.lorvatix.xnet.modulecomm.MMessage;

public class MGetFileReply extends MMessage implements IBinaryDataContainer
{
    private String m_filename = null;
    private byte[] m_data = null;

    public String getFilename()
    {
        return m_filename;
    }

    public void setFilename(String filename)
    {
        this.m_filename = filename;
    }

    @Override
    public MMessage.MType getMessageType()
    {
        return MMessage.MType.REPLY;
    }

    @Override
    public void setData(byte[] data)
    {
        // Stores a clone, so later changes to the caller's array do not alter this message.
        this.m_data = (data != null ? data.clone() : null);
    }

    @Override
    public byte[] getData()
    {
        // Returns a fresh clone on every call, so callers cannot modify the stored bytes.
        return (m_data != null ? m_data.clone() : null);
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        
        // Null data is reported as size 0 with gotdata=false, e.g. "MGetFileReply (File:a.txt,
        // size=0, gotdata=false".
        int dataSize = (m_data != null ? m_data.length : 0);
        sb.append(String.format("MGetFileReply (File:%s, size=%d, gotdata=%s", m_filename, dataSize, (m_data != null))).append(nl);
        return sb.toString();
    }
}
