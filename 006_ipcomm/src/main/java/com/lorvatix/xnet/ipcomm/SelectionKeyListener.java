package com.lorvatix.xnet.ipcomm;

import java.io.IOException;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;

/**
 * An interface class that allows clients to get notified for 
 * network events.
 */
interface SelectionKeyListener {
    /**@return The channel monitored by this object.*/
    public SelectableChannel getSelectableChannel();
    
    /**
     * Called when the monitored channel has network events to report.
     * @param selKey The selection key containing information about
     * the ready operations.
     * @throws IOException
     */
    public void processSelectionKey(SelectionKey selKey)
        throws IOException;
}
