package com.lorvatix.xnet.ipcomm;

import com.lorvatix.xnet.ipcomm.prot.MessageHolder;
import com.lorvatix.xnet.ipcomm.prot.ProtocolAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A class that does the low level tcp/ip 
 * communication for both clients and server.
 */
class BasicConnection implements SelectionKeyListener, IConnection {
    
    private static final Logger log = LogManager.getLogger(BasicConnection.class);
    
    /**
     * 16 KiB (16 * 1024 = 16384 bytes) is the most one read() call can take, and also the starting
     * capacity of the received-bytes stream, which grows as needed.
     */
    private static final int BUFFERS_SIZE = 16 * 1024;

    private IPCommBase m_ipCommBase = null;

    private SocketChannel m_socketChannel = null;
    
    private ByteBuffer m_readBuffer = ByteBuffer.allocate(BUFFERS_SIZE);

    private Vector<ByteBuffer> m_dataToSend = new Vector<ByteBuffer>();
    
    private ByteArrayOutputStream m_receivedBytes = 
    	new ByteArrayOutputStream(BUFFERS_SIZE);
    
    private InetSocketAddress m_address = null;

    /**
     * Guarded by m_writeRequestedLock. It records whether OP_WRITE is currently requested, so the
     * controller is re-registered only when the interest actually changes.
     */
    private Boolean m_writeRequested = Boolean.FALSE;

    private Object m_writeRequestedLock = new Object();

    /**
     * Constructor used by the server when a client has connected.
     * @param channel The connected socket.
     * @param ipCommBase The parent that knows how to create and
     * parse protocol messages.
     */
    protected BasicConnection(SocketChannel channel, IPCommBase ipCommBase) 
    	throws IOException {
        
        log.debug("Constructor.");
        if (ipCommBase == null) {
            throw new RuntimeException("IPCommSystem can not be null!");
        }
        m_ipCommBase = ipCommBase;
        
        if (!channel.isConnected()) {
        	throw new IllegalArgumentException("The given channel " +
        			"must be connected.");
        }
        m_socketChannel = channel;
        // The channel must be non-blocking before it is registered with a selector, and reads and
        // writes below must return at once rather than wait.
        m_socketChannel.configureBlocking(false);
        m_socketChannel.socket().setKeepAlive(true); 
        m_address = (InetSocketAddress) 
        	m_socketChannel.socket().getRemoteSocketAddress();
        log.debug("cstr() new connection from client {}", m_address);
    }
    
    /**
     * Constructor used by the client; opens the socket to the
     * server and registers the listener to capture events.
     * @param dest The server's internet address.
     * @param ipCommBase The parent that knows how to create and
     * parse protocol messages.
     */
    public BasicConnection(InetSocketAddress dest, IPCommBase ipCommBase) 
    	throws IOException {

    	if (ipCommBase == null) {
            throw new RuntimeException("IPCommBase can not be null!");
        }
        m_ipCommBase = ipCommBase;

        m_socketChannel = SocketChannel.open();
        try {
        m_socketChannel.configureBlocking(false);
        m_socketChannel.socket().setKeepAlive(true); 
        // In non-blocking mode connect() may return before the connection is established.
        // Completion is reported later as OP_CONNECT and finished in processSelectionKey.
        m_socketChannel.connect(dest);
        ipCommBase.getSocketsController().
        	registerSocketForEvents(this, SelectionKey.OP_CONNECT | 
        			SelectionKey.OP_READ);
        } catch (IOException | RuntimeException e) {
            try {
                m_socketChannel.close();
            } catch (IOException closeEx) {
                e.addSuppressed(closeEx);
            }
            throw e;
        }
        m_address = dest;
        log.debug("cstr() opening client connection to server {}", m_address);
    }

    //critical shared data: m_dataToSend; m_receivedBytes;
    
    /**@return boolean true if this connection is currently connected.*/
    public boolean isConnected(){
    	return m_socketChannel.isConnected();
    }
    
    /**Sends a message to the remote host.*/
    public void sendMessage(MessageHolder mh) throws NotConnectedException{
    	byte[] message = mh.getFullMessage();
        log.debug("sendMessage called with message of size {}", message.length);
        
        // Messages are queued even before the connection completes. The queue is flushed by
        // trySend once finishConnect succeeds.
        m_dataToSend.add(ByteBuffer.wrap(message));
        int nbToSend = m_dataToSend.size();
        // Logs once every 5 messages once the backlog passes 50, e.g. at 55, 60, 65.
        if ((nbToSend > 50) && (nbToSend % 5 == 0)) {
            log.error("Got " + nbToSend + " messages to send to " + 
            		m_address.getHostName());
        }
        
        if (m_socketChannel.isConnected()) {
		    trySend(); //attempts to send data right away.
        }
        log.debug("done sendMessage() with message of size {}", message.length);
    }
    
    /**Closes this connection.*/
    public void close() {
        log.debug("close() the channel with {}", m_address);
        try {
            m_socketChannel.close();
        } catch (IOException e) {
            log.error("Exception while closing connection: ", e);
        }
        log.trace("close() completed.");
    }
    
    /**
     * Processes the network events for the connection.
     */
    public void processSelectionKey(SelectionKey selKey) 
        throws IOException {

        // Connect is handled before read and write. Each step re-checks isValid() because an
        // earlier step may have cancelled the key or closed the channel.
        if (selKey.isValid() && selKey.isConnectable()) {
            log.trace("Got connectable event.");
            try {
                boolean success = m_socketChannel.finishConnect();
                if (!success) {
                    log.trace("finishConnect failed");
                    // Thrown only to reach the shared failure path in the catch below.
                    throw new Exception();
                }
                trySend();
            } catch (Exception ex) {
                log.debug("Exception thrown by finishConnect(): ", ex);
                // Cancelling the key stops the selector from reporting this channel again.
                selKey.cancel();
                m_ipCommBase.handleConnectionEvent(this, 
                        IConnectionListener.EventType.CONNECTIONFAILURE);
            }
        }
        if (selKey.isValid() && selKey.isReadable()) {
            log.debug("Got readable event.");
            tryRead();
        }
        if (selKey.isValid() && selKey.isWritable()) {
            trySend();
        }
    }

    /**
     * Attempts to send data in the m_dataToSend Vector.
     */
    protected synchronized void trySend() {

        // Called from both the sender's thread and the event thread, hence synchronized. The queue
        // head is the buffer being written; after a partial write it stays at the head with its
        // position advanced, so the next call resumes where the last one stopped.
        while (true) { //only allow the loop to continue if we successfully 
                       //sent data
            if (m_dataToSend.size() == 0) {
                //cancel write requests if there's no more data to send
                synchronized (m_writeRequestedLock) {
                    // OP_WRITE is dropped once the queue is empty. Otherwise the selector would
                    // keep reporting the channel as writable with nothing to send.
                    if (m_writeRequested) {
                        setRequiresWritableEvent(false);
                        m_writeRequested = Boolean.FALSE;
                    }
                }
                break;
            }

            ByteBuffer tosend = m_dataToSend.elementAt(0);
            try {
                log.debug("In trySend(): sending data.");
                m_socketChannel.write(tosend);

                // Bytes left over mean the socket's send buffer is full. Stop here and wait for
                // OP_WRITE instead of spinning.
                if (tosend.remaining() != 0) {
                	synchronized (m_writeRequestedLock) {
                		if (!m_writeRequested) {
                            //the socket can not take more data for now:
                            //ask to be notified when it becomes writable.
                            setRequiresWritableEvent(true);
                            m_writeRequested = Boolean.TRUE;
                        }
                    }
                    break;
                }
                //if tosend has no data remaining, our buffer was fully
                //sent, check if there's stuff remaining
                log.debug("Sent {} bytes", tosend.position());
                // Only a fully written buffer is removed, so a partial write is never lost.
                m_dataToSend.remove(0);
            } catch (IOException ex) {
                log.debug("IOException thrown while writing: ", ex);
                // handleConnectionEvent closes the channel. Anything still queued stays in
                // m_dataToSend and is not sent.
                m_ipCommBase.handleConnectionEvent(this, 
                        IConnectionListener.EventType.CONNECTIONFAILURE);
                break;
            }
        }
    }

    /**
     * Attempt to read data from the socket. If data is read, it is placed in
     * the m_receivedBytes ByteArrayOutputStream.
     */
    protected synchronized void tryRead() {
        log.trace("tryRead()");
        try {
            while (true) {
                // The buffer is reused on every pass, so it must be cleared before each read.
                m_readBuffer.clear();
                log.trace("tryRead(): reading...");
                int numBytesRead = m_socketChannel.read(m_readBuffer);
                log.trace("read {} bytes.", numBytesRead);
                // -1 means end of stream: the remote side closed. Execution then falls through, so
                // bytes already buffered are still parsed after the close is reported.
                if (numBytesRead == -1) {
                    log.debug("read failure - closing the connection");
                    m_ipCommBase.handleConnectionEvent(this, 
                            IConnectionListener.EventType.CONNECTIONCLOSED);
                } else if (numBytesRead > 0) {
                    log.trace("Read {}", numBytesRead);
                    m_readBuffer.flip();
                    while (m_readBuffer.remaining() > 0) {
                        m_receivedBytes.write(m_readBuffer.get()); 
                    }
                    // Keep reading while data arrives. A read of 0 means the socket is drained for
                    // now and falls through to parsing.
                    continue;
                }
                //try to deal with the potential messages.
                try {
                    // Parsing starts only once the socket is drained, so one pass can yield
                    // several messages.
                    dealWithPotentialMessages();
                } catch (InvalidMessageFormatException ifEx) {
                    log.debug("Invalid message format exception!!");
                    m_ipCommBase.handleConnectionEvent(this, 
                            IConnectionListener.EventType.INVALIDMESSAGEFORMAT);
                }
                break;
            }
        } catch (IOException e) {
            log.info("IOException while reading:", e);
            m_ipCommBase.handleConnectionEvent(this, 
                    IConnectionListener.EventType.CONNECTIONFAILURE);
        }
    }

    /**
     * Check for complete messages contained in the data that has been
     * received. If a message is found, extract it from the received data and
     * initiate message processing.
     * 
     * @throws InvalidMessageFormatException if the protocol detects an
     * incorrectly formatted message.
     */
    private void dealWithPotentialMessages() 
        throws InvalidMessageFormatException {

        ProtocolAdapter pa = m_ipCommBase.getProtocolAdapter();
        while (true) {
            byte[] tmpData = m_receivedBytes.toByteArray();
            int messageSize = pa.checkDataForMessage(tmpData);
            if (messageSize > 0) {//= a full message was found.
                byte[] messageData = null;
                // An exact fit hands over the array without copying.
                if (messageSize == tmpData.length) {
                    messageData = tmpData;
                    m_receivedBytes.reset();
                } else {
                    messageData = new byte[messageSize];
                    System.arraycopy(tmpData, 0, messageData, 0, messageSize);
                    //extract the message from the data we have: 
                    //easy and inefficient way;
                    m_receivedBytes.reset();
                    for (int i = messageSize; i < tmpData.length; i++) {
                        m_receivedBytes.write(tmpData[i]);
                    }
                }
                //a full message was found in the data we have.
                m_ipCommBase.handleRemoteMessage(this, messageData);
            } else {
				break;
			}
        }
    }

	/**@return The remote host to which this socket connects.*/
	public InetSocketAddress getRemoteSocketAddress(){
        return m_address;
    }
    
	/**@return The socket channel used to communicate with the remote host.*/
    public SelectableChannel getSelectableChannel() {
        return m_socketChannel;
    }

    /**
     * Adjusts the SocketsController so that we receive the right type of 
     * events for this connection.
     *
     * @param writeRequired is true if we want to ensure that we get to know
     * when we can write data to the connection.
     */
    private void setRequiresWritableEvent(boolean writeRequired) {
        // OP_READ is always kept; only OP_WRITE is switched on or off.
        int ops = writeRequired ? SelectionKey.OP_READ | 
        		SelectionKey.OP_WRITE : SelectionKey.OP_READ;
        try {
            m_ipCommBase.getSocketsController().registerSocketForEvents(this, ops);
        } catch (IOException e) {
            log.debug("Exception:", e);
        }
    }
    
}
