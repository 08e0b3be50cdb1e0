package com.lorvatix.xnet.ipcomm.prot;

import java.io.OutputStream;

/**
 * Interface for building dynamically the messages for a given protocol.
 */
public interface IMessageBuilder {
    /**
     * For building dynamically a message to send. So when it is not known in advance the number of
     * bytes, or when constructing the message requires a lot of if statements, looping and so on.
     */
    OutputStream getDataOutputStream() throws Exception;

    /**
     * Gives the message as a holder, alongside the stream from getDataOutputStream.
     */
    MessageHolder getMessage();
}
