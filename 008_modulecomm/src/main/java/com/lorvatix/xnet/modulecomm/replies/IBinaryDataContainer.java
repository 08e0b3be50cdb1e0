/*
 * Contract for messages carrying a raw byte payload through setData and getData.
 */
package com.lorvatix.xnet.modulecomm.replies;

public interface IBinaryDataContainer
{
    public void setData(byte[] data);
    public byte[] getData();
}
