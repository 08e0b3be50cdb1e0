/*
 * Checked exception declared by BasicConnection's scan of received bytes; tryRead catches it and
 * reports INVALIDMESSAGEFORMAT, which closes the connection before listeners hear of it.
 */
package com.lorvatix.xnet.ipcomm;

/**
 * Being checked, any method that throws it must declare or catch it.
 */
public class InvalidMessageFormatException extends Exception {

    private static final long serialVersionUID = 7208675232935902400L;

    public InvalidMessageFormatException() {
    }

    /**
     * @param arg0
     */
    public InvalidMessageFormatException(String arg0) {
        super(arg0);
    }

    /**
     * @param arg0
     */
    public InvalidMessageFormatException(Throwable arg0) {
        super(arg0);
    }

    /**
     * @param arg0
     * @param arg1
     */
    public InvalidMessageFormatException(String arg0, Throwable arg1) {
        super(arg0, arg1);
    }

}
