package com.lorvatix.xnet.model.actions;

import java.io.Serializable;

/**
 * Container for number of messages sent/received.
 */
public class MessageExchanged implements Cloneable, Serializable {

    /**
     * Serialization identifier.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Number of received messages.
     */
    private int m_request = 0;

    /**
     * Number of sent messages.
     */
    private int m_reply = 0;

    /**
     * Default constructor.
     */
    public MessageExchanged() {
        super();
    }

    /**
     * Constructor by field.
     * 
     * @param req
     *            number of requests
     * @param rep
     *            number of replies
     */
    public MessageExchanged(int req, int rep) {
        super();
        m_request = req;
        m_reply = rep;
    }

    /**
     * Getter for attribute m_request.
     * 
     * @return the m_request
     */
    public int getRequest() {
        return m_request;
    }

    /**
     * Setter for attribute m_request.
     * 
     * @param request
     *            the new value of m_request
     */
    public void setRequest(int request) {
        m_request = request;
    }

    /**
     * Getter for attribute m_reply.
     * 
     * @return the m_reply
     */
    public int getReply() {
        return m_reply;
    }

    /**
     * Setter for attribute m_reply.
     * 
     * @param reply
     *            the new value of m_reply
     */
    public void setReply(int reply) {
        m_reply = reply;
    }

    /**
     * Standard equals override.
     * 
     * @param o
     *            the object to compare with
     */
    @Override
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        if (this == o) {
            return true;
        }
        // Any subclass instance with the same two counters compares equal.
        if (o instanceof MessageExchanged) {
            MessageExchanged msg = (MessageExchanged) o;
            return m_request == msg.m_request && m_reply == msg.m_reply;
        }
        return false;
    }

    /**
     * Standard hashCode override.
     */
    @Override
    public int hashCode() {
        // Only the request count feeds the hash. Equal objects still get equal hashes, but
        // counters differing only in replies collide.
        return m_request;
    }

    /**
     * Clone.
     * 
     * @return clone(object)
     * @throws CloneNotSupportedException
     */
    @Override
    protected MessageExchanged clone() throws CloneNotSupportedException {
        // A shallow copy is complete here because both fields are primitive ints.
        return (MessageExchanged) super.clone();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // For example, new MessageExchanged(3, 5) prints as "exchange[req=3,rep=5]".
        sb.append("exchange[req=").append(m_request).append(",rep=").append(m_reply).append("]");
        return sb.toString();
    }

}
