package com.lorvatix.xnet.xnetipcomm;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.MConnectionState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This thread makes proper ConnectionHandler reconnect.<br>
 * 
 * Only one thread is active to keep trying to reconnect the offline connections.<br>
 * A connection can be added to this thread via the method<br>
 * {@link ReConnectionThread#setDisconnected(ConnectionHandler, boolean)}.<br>
 * The countdown of a waiting connection can be changed<br>
 * by calling {@link ReConnectionThread#setReconnectAttemptDelay(XObjectId, int)}.<br>
 */
public class ReConnectionThread extends Thread
{
	/** logger */
	private static final Logger log = LogManager.getLogger(ReConnectionThread.class);
	
	/** minimum number of one second turns between two reconnection attempts of a connection */
	public static final int DEFAULT_CONNECTION_ATTEMPT_INTERVAL = 30;
	
	public static final int MAX_SIMULTANEOUS_CONNECTING = 1000;

	private int m_connectionAttemptInterval = DEFAULT_CONNECTION_ATTEMPT_INTERVAL;

	/** keep on running until closed */
	private boolean m_running = true;

	/** plugged, not connected connections */
	private List<ReconnectInfo> m_disconnected = Collections.synchronizedList(new LinkedList<ReconnectInfo>());

	private Map<XObjectId, Integer> m_nextReconnStartDelay = new HashMap<XObjectId, Integer>();

	private XNetIPComm m_ipComm = null;

	/**
	 * Class constructor.<br>
	 * sets common name for this thread.
	 */
	protected ReConnectionThread(XNetIPComm xipComm)
	{
		// Sets thread's name
		setName(this.getClass().getName());
		m_ipComm = xipComm;
	}

	/**
	 * Main activity for the thread.<br>
	 * loops every 1000 (one) milliseconds and reconnects the disconnected connections whose turn has come.<br>
	 */
	@Override
	public void run()
	{
		// runs until closed
		while(m_running)
		{
			try
			{
				// sleeps 1 sec before looping
				synchronized(this)
				{
					sleep(1000);
				}
			}
			catch(InterruptedException e)
			{
				// ignoring this. this may happen
			}

			try
			{
				if(m_running)
				{
					checkForReconnection();
				}
			}
			catch(Exception e)
			{
				log.error("run(): ", e);
			}
			catch(Error er)
			{
				log.error("run(): ", er);
				try
				{
					// this means additional problem. we wait a while, and
					// retry
					synchronized(this)
					{
						// waits 10 seconds before looping
						wait(10000);
					}
				}
				catch(InterruptedException e)
				{
					// ignoring InterruptedException
				}
			}
		}
		log.debug("ReConnectionThread exiting...");
	}

	public void close()
	{
		m_running = false;
		synchronized(this)
		{
			interrupt();
		}
	}

	/**
	 * add the connection handler to the set of disconnected connections that need to reconnect properly.<br>
	 * If the connection is already waiting, its countdown is only lowered.<br>
	 * 
	 * @param ch
	 *           the connection handler
	 * @param nodelay
	 *           true to put the connection first in the list with no delay
	 */
	public void setDisconnected(ConnectionHandler ch, boolean nodelay)
	{
		if(ch == null)
		{
			return;
		}
		XObjectId xid = ch.getMaterialXid();

		boolean found = false;

		// add connections to the list to get checked always
		synchronized(m_disconnected)
		{
			int delay = nodelay ? 0 : getStartDelay(xid);
			ReconnectInfo ri = null;
			// try to find the connection handler in the list, and reset it
			// if found
			Iterator<ReconnectInfo> iter = m_disconnected.iterator();
			while(!found && iter.hasNext())
			{
				ri = iter.next();
				found = xid.equals(ri.getConnection().getMaterialXid());
				if(found)
				{
					iter.remove();
				}
			}
			if(!found) // or else, we create one and add it
			{
				ri = new ReconnectInfo(ch, delay);
			}
			else
			{
				ri.updateCountDown(delay, true);
			}
			if(nodelay)
			{
				m_disconnected.add(0, ri);
			}
			else
			{
				m_disconnected.add(ri); // only one entry is allowed to live.
			}
		}
	}

	/**
	 * removes the connection with the given id from the disconnected connections.
	 * 
	 * @param xid
	 *           the material id of the connection
	 */
	public void removeDisconnected(XObjectId xid)
	{
		synchronized(m_disconnected)
		{
			Iterator<ReconnectInfo> iter = m_disconnected.iterator();
			while(iter.hasNext())
			{
				ReconnectInfo ri = iter.next();
				if(xid.equals(ri.getConnection().getMaterialXid()))
				{
					iter.remove();
					break;
				}
			}
		}
	}

	/**
	 * check if some of the disconnected objects need to attempt reconnection in this turn.<br>
	 */
	private void checkForReconnection()
	{
		Collection<ReconnectInfo> connectionsToTry = null;

		int nbConnecting = m_ipComm.getNumberOfConnections(MConnectionState.CONNECTING);
		synchronized(m_disconnected)
		{
			int nbPendingconnections = m_disconnected.size();

			if(0 != nbPendingconnections)
			{
				log.trace("Got {} connections waiting to connect", nbPendingconnections);
			}
			if(nbPendingconnections > 0)
			{
				int maxConnectingToAdd = MAX_SIMULTANEOUS_CONNECTING - nbConnecting;
				log.debug("Got {} connections connecting - try to add {}", nbConnecting, maxConnectingToAdd);
				if(maxConnectingToAdd <= 0)
				{
					// can not add more right now
					return;
				}

				int delay = getNextAttemptDelay();
				try
				{

					Iterator<ReconnectInfo> iter = m_disconnected.iterator();
					while(iter.hasNext())
					{
						ReconnectInfo rcInf = iter.next();
						if(rcInf.isTime(delay))
						{
							if(connectionsToTry == null)
							{
								connectionsToTry = new ArrayList<ReconnectInfo>();
							}
							connectionsToTry.add(rcInf);
							if(connectionsToTry.size() >= maxConnectingToAdd)
							{
								log.info("Reach max to add ({})", maxConnectingToAdd);
								break;
							}
						}
					}

				}
				catch(RuntimeException e)
				{
					log.error("Exception in checkForReconnection()", e);
				}
			}

		}
		if(connectionsToTry != null)
		{
			if(log.isTraceEnabled())
			{
				log.trace("adding {} connections to CONNECTING", connectionsToTry.size());
			}
			for(ReconnectInfo ri : connectionsToTry)
			{
				ri.getConnection().tryConnecting();
				// the connection, if still waiting, is moved to the end of the queue,
				// giving higher priority to the other connections that are not tried yet
				synchronized(m_disconnected)
				{
					if(m_disconnected.remove(ri))
					{
						m_disconnected.add(ri);
					}
				}
			}
		}
	}

	
	private int getStartDelay(XObjectId xid)
	{
		int connInterval;

		// first try to use the custom interval if exists

		Integer delay = m_nextReconnStartDelay.remove(xid);
		if(delay != null)
		{
			connInterval = delay;
		}
		else
		{
			connInterval = getNextAttemptDelay();
		}

		// spread the connection starts over the interval according to the material id
		int mId = IdConverter.getMIdFromGId(xid.getId());
		return (connInterval > 0) ? (mId * 20 * connInterval / 1000) % connInterval : 0;
	}

	private int getNextAttemptDelay()
	{
		int nbDisconnected = m_disconnected.size();
		return Math.max(nbDisconnected / 5, m_connectionAttemptInterval);
	}

	private static class ReconnectInfo
	{
		private int m_countDown = -1;
		private ConnectionHandler m_ch = null;

		public ReconnectInfo(ConnectionHandler ch, int countDown)
		{
			m_countDown = countDown;
			m_ch = ch;
		}

		public boolean isTime(int interval)
		{
			if(log.isTraceEnabled() && 0 == m_countDown % 10)
			{
				log.trace(String.format("%s m_countdown = %d interval=%d", m_ch.getDescription() + "", m_countDown, interval));
			}
			m_countDown--;
			if(m_countDown <= 0)
			{
				m_countDown = interval;
				return true;
			}
			return false;
		}

		public ConnectionHandler getConnection()
		{
			return m_ch;
		}

		public void updateCountDown(int delay, boolean onlyIfInferior)
		{

			if(!onlyIfInferior)
			{
				m_countDown = delay;
			}
			else if(m_countDown > delay)
			{
				m_countDown = delay;
			}
		}
	}

	public void setReconnectAttemptDelay(XObjectId xid, int delay)
	{
		// check if already in the list of disconnected objects,
		// and update its connection attempt countdown.
		synchronized(m_disconnected)
		{
			Iterator<ReconnectInfo> iter = m_disconnected.iterator();
			while(iter.hasNext())
			{
				ReconnectInfo tmpRi = iter.next();
				if(xid.equals(tmpRi.getConnection().getMaterialXid()))
				{
					if(0 == delay)// make it first in the list on reconnection
					{
						iter.remove();
						tmpRi.updateCountDown(0, false);
						m_disconnected.add(0, tmpRi);
					}
					else
					{
						tmpRi.updateCountDown(delay, false);
					}
					return;
				}
			}
			// not waiting yet: the delay is used when the connection is next disconnected
			m_nextReconnStartDelay.put(xid, delay);
		}

	}

}
