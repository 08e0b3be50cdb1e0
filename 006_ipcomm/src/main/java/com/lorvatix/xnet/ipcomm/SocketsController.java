/*
 * Runs a background thread that waits on one NIO selector for events on registered channels and
 * hands each selected key to the SelectionKeyListener attached at registration.
 * registerSocketForEvents registers a listener's channel for the given ops and starts the thread
 * on the first call. The loop keeps selecting until close clears the running flag or the selector
 * fails, then closes the selector.
 */
package com.lorvatix.xnet.ipcomm;

import java.io.IOException;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Controller thread to check for available data on all the sockets.
 */
class SocketsController extends Thread {
    private static final Logger log = LogManager.getLogger(SocketsController.class); 
    /**
     * Guards start(), since a Thread may be started only once.
     */
    private boolean thread_started = false;
    private volatile boolean running = true;
    private Selector m_selector = null;

    public SocketsController() throws IOException {
        this.log.debug("Constructor.");
        setName(getClass().getName());
        // Obtain a selector
        m_selector = Selector.open();
    }

    public void registerSocketForEvents(SelectionKeyListener keyList, int ops) throws IOException {
        this.log.debug("registerSocketForEvents.");
        if (keyList == null) {
            throw new IllegalArgumentException("ModuleConnection can not be null.");
        }
        SelectableChannel selChannel = keyList.getSelectableChannel();
        this.log.debug("Registering with selector:");
        // Wakes a select in progress, which would otherwise hold the register call below until its
        // 500 ms timeout ends.
        m_selector.wakeup();
        // The listener is attached to the key so it can be notified on selection
        selChannel.register(m_selector, ops, keyList);
        this.log.debug("After Registering with selector:");
        if (!thread_started) {
            // The thread is started on the first registration
            start();
            thread_started = true;
        }
    }

    @Override
    public void run() {
        this.log.info("SocketsController Thread started.");
        // Starts at 1 so the first pass selects at once instead of waiting.
        int nbSelected = 1;
        while (running) {
            // After a select that found no ready keys, pauses 30 ms before selecting again.
            if (nbSelected == 0) {
                try {
                    synchronized (this) {
                        wait(30);
                    }
                } catch (java.lang.InterruptedException e) {
                    this.log.info("Got InterruptedException while waiting.");
                }
            }
            try {
                if(running) {
                    nbSelected = m_selector.select(500);
                }
            } catch (Exception e) {
                this.log.error("Exception on selector: ", e);
                // Leaves the loop, so the thread stops serving every channel and closes the
                // selector below.
                break;
            }
            if (running && (nbSelected > 0)) {
                Set<SelectionKey> sels = m_selector.selectedKeys();
                for (SelectionKey selKey : sels) {
                    SelectionKeyListener selListener = (SelectionKeyListener)selKey.attachment();
                    try {
                        selListener.processSelectionKey(selKey);
                    } catch (IOException e) {
                        // Cancelling deregisters the channel, so its listener is not called for it
                        // again.
                        selKey.cancel();
                        this.log.error("IOException while processing a selectionKey: ", e);
                    }
                }
                // The selector never removes keys from this set itself, so without clearing,
                // handled keys would be processed again on the next pass.
                sels.clear();
            }
        }
        // Clean up
        m_selector.wakeup();
        try {
            m_selector.close();
        } catch (Exception ex) {
            this.log.error("Exception raised while closing the selector: ", ex);
        }
        this.log.info("SocketsController Thread terminated.");
    }

    public void close() {
        this.log.info("SocketsController close() called.");
        running = false;
        m_selector.wakeup();
        // The interrupt ends a pending wait(30), and the wakeup ends a pending select, so the loop
        // sees running is false promptly.
        interrupt();
        this.log.info("SocketsController close() end.");
    }
}
