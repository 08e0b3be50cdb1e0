/*
 * Reply message listing current connections in two groups: plain strings under the web heading and
 * ConnectedHost entries under the server heading. Both collections come from the constructor and
 * are returned as given by the getters.
 */
package com.lorvatix.xnet.modulecomm.replies;

import com.lorvatix.xnet.model.connections.ConnectedHost;
import com.lorvatix.xnet.modulecomm.MMessage;

import java.util.Collection;

public class MConnectListReply extends MMessage
{
    private Collection<String> m_connectedWeb = null;
    private Collection<ConnectedHost> m_connectedServer = null;

    /**
     * toString iterates both collections without a null check, so both must be non-null before it
     * is called; they are stored by reference.
     */
    public MConnectListReply(Collection<String> web, Collection<ConnectedHost> server)
    {
        this.m_connectedWeb = web;
        this.m_connectedServer = server;
    }

    @Override
    public MMessage.MType getMessageType()
    {
        return MType.REPLY;
    }

    public Collection<ConnectedHost> getConnectedServer()
    {
        return m_connectedServer;
    }

    public Collection<String> getConnectedWeb()
    {
        return m_connectedWeb;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");

        sb.append("connectionListReply Message : ").append(nl);
        sb.append("\tConnected to Web serveur : ").append(nl);
        // Web entries are printed first, then server entries, each on a line indented by two tabs
        // under its own heading.
        for (String l : m_connectedWeb)
        {
            sb.append("\t\t").append(l).append(nl);
        }

        sb.append("\tConnected to IP serveur : ").append(nl);
        for (ConnectedHost ch : m_connectedServer)
        {
            sb.append("\t\t").append(ch).append(nl);
        }

        return sb.toString();
    }
}
