package com.lorvatix.xnet.ipcomm.prot;

import com.lorvatix.xnet.ipcomm.InvalidMessageFormatException;

/**
 * This interface should be implemented for each of the managed protocols.
 */
public interface ProtocolAdapter {
    /**
     * Check if the data contained in the socket buffer is a full message. A message can be
     * a request, a reply, or an event.
     * @param data
     * @throws InvalidMessageFormatException is returned when the data in data buffer does not have
     * a valid message type or format.
     */
    int checkDataForMessage(byte[] data) throws InvalidMessageFormatException;

    /**
     * Throws InvalidMessageFormatException when the bytes do not hold a valid message.
     */
    MessageHolder createHolderFromFullMessage(byte[] fullMessage) throws InvalidMessageFormatException;

    /**
     * Unlike the full-message variant, this one declares no format exception.
     */
    MessageHolder createHolderFromBody(int messageId, byte[] body);

    IMessageBuilder getMessageBuilder(int messageId);
}
