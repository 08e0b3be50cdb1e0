package com.lorvatix.xnet.ipcomm.prot;

import java.net.InetSocketAddress;

/**
 * This class is to be extended by new classes that will hold a message.
 */
public abstract class MessageHolder {

    /**
     * Returns the body of the message.
     */
    public abstract byte[] getMessageBody();

    public abstract byte[] getFullMessage();

    public abstract boolean isARequest();

    /**
     * Tells if the message holder is holding an answer.
     */
    public abstract boolean isAReply();

    /**
     * Tells if the message holder is holding the notification of an event.
     */
    public abstract boolean isAnEvent();

    /**
     * Returns the message id of this message.
     */
    public abstract int getMessageId();

    /**
     * Returns the type of the message as a readable String.
     */
    public abstract String getMsgTypeStr();

    /**
     * Makes the message ready to be written on the connection (securing, checksum...).
     */
    public abstract void prepareMessageForSending() throws Exception;

    /**
     * Makes the received message ready to be read (checks and unsecures it).
     */
    public abstract void prepareMessageForReading() throws Exception;

    /**
     * Tells that the body is already secured, so prepareMessageForSending must not secure it again.
     */
    public abstract void setDataAlreadyCrypted(boolean b);

    /**
     * Stays null until setRemoteHost is called.
     */
    private InetSocketAddress m_remoteAddress = null;

    public void setRemoteHost(InetSocketAddress remAddr) {
        m_remoteAddress = remAddr;
    }

    public InetSocketAddress getRemoteHost() {
        return m_remoteAddress;
    }

    /**
     * This method returns an array of bytes information in String format.
     * @param data byte array.
     * @param offset Init position of the data.
     * @param len Number of bytes to print.
     * @return String information.
     */
    public static String printData(byte[] data, int offset, int len) {
        String hx;
        if (data == null) {
            return null;
        }
        // A len of 0 is accepted and gives an empty string.
        if (offset < 0 || offset + len > data.length || len < 0) {
            throw new IndexOutOfBoundsException();
        }
        StringBuilder sb = new StringBuilder();
        for (int i = offset; i < offset + len; i++) {
            // Break out the integer
            hx = Integer.toHexString(data[i]);
            if (hx.length() > 2) {
                hx = hx.substring(hx.length() - 2);
            }
            sb.append("[").append(hx).append("]");
        }
        return sb.toString();
    }

    /**
     * This method returns an array of bytes information in String format.
     * @param data byte array.
     * @return String information.
     */
    public static String printData(byte[] data) {
        if (data == null) {
            return null;
        }
        return printData(data, 0, data.length);
    }
}
