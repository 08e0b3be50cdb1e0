package com.lorvatix.xnet.xnetipcomm;

import com.lorvatix.xnet.ipcomm.IPCommClient;
import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.architecture.Architecture;
import com.lorvatix.xnet.model.enums.MConnectionState;
import com.lorvatix.xnet.model.parameters.Materials;
import com.lorvatix.xnet.model.parameters.Parameters;
import com.lorvatix.xnet.modulecomm.ConnectionParameters;
import com.lorvatix.xnet.modulecomm.MCommInterface;
import com.lorvatix.xnet.modulecomm.MConnection;
import com.lorvatix.xnet.modulecomm.MMessage;
import com.lorvatix.xnet.modulecomm.conversion.ConverterException;
import com.lorvatix.xnet.modulecomm.conversion.MessageConverter;
import com.lorvatix.xnet.modulecomm.conversion.MessageConverterFactory;
import com.lorvatix.xnet.modulecomm.requests.MReqPutElement;
import com.lorvatix.xnet.xml.XMLConverter;
import com.lorvatix.xnet.xnetipcomm.prot.CompressionType;
import com.lorvatix.xnet.xnetipcomm.prot.SecurityType;
import com.lorvatix.xnet.xnetipcomm.prot.XNetProtocolAdapter;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * implements the functions needed to create xnetipcomm connections.
 */
public class XNetIPComm implements MCommInterface
{
	/** logger */
	private static final Logger log = LogManager.getLogger(XNetIPComm.class);

	private static final String DEFAULTRC4KEY = "RC4_KEY_PLACEHOLDER";

	private IPCommClient m_ipCommClient = null;
	private XNetProtocolAdapter m_adapter = new XNetProtocolAdapter();
	private Collection<ConnectionHandler> m_connections = Collections.synchronizedSet(new HashSet<ConnectionHandler>());
	private MessageConverterFactory m_convFactory = null;
	private CompressionType m_compType = CompressionType.UnCompressed;
	private SecurityType m_secType = SecurityType.UnSecured;
	private byte[] m_rc4Key = null;
	private ReConnectionThread m_reconnThread = null;

	/**
	 * Executor service used by the IPCommClient for messages handling
	 */
	private ExecutorService m_executorService;

	/** The map containing the cached messages */
	private Map<String, Map<MMessage, CachedMessage>> m_cachedMessagesByVersion = null;

	/** the single thread executor used for events handling */
	private ExecutorService m_eventsExecutorService = null;

	private static final ThreadFactory s_schedThreadFactory = new ThreadFactoryBuilder().setNameFormat("XNetIPComm-scheduler-%d").build();
	private ScheduledExecutorService m_schedulesExecutorService = null;

	/**
	 * creates an instance.
	 * 
	 * @throws java.io.IOException
	 *            the io exception process
	 */
	public XNetIPComm() throws IOException
	{
		// calls initalize method
		initialise();
	}

	/**
	 * Creates a ConnectionHandler to handle the connection between client and server.<br>
	 * 
	 * @param params
	 *           the server connection properties
	 * 
	 * @return {@link MConnection} {@link ConnectionHandler}
	 */
	public MConnection openConnection(ConnectionParameters params)
	{
		// check if ConnectionParameters is null
		if(params == null)
		{
			throw new IllegalArgumentException("ConnectionParameters can not be null.");
		}
		ConnectionHandler connHandler = new ConnectionHandler(this, params);
		m_connections.add(connHandler);
		connHandler.startConnecting(true);
		return connHandler;
	}

	/**
	 * gets IPCommClient object.
	 * 
	 * @return the IpcommClient object
	 */
	protected IPCommClient getIPComm()
	{
		// returns an object of IPCommClient
		return m_ipCommClient;
	}

	protected XMLConverter getMessageConverter(String version)
	{
		return (XMLConverter) m_convFactory.getMessageConverter("XML", version);
	}

	protected void returnMessageConverter(MessageConverter m)
	{
		m_convFactory.returnMessageConverter(m);
	}

	/**
	 * gets current compression type of packets sent/received by this module.
	 * 
	 * @return compType
	 */
	protected CompressionType getCompressionType()
	{
		// returns compression type
		return m_compType;
	}

	/**
	 * gets current security type of packets sent/received by this module.
	 * 
	 * @return secType
	 */
	protected SecurityType getSecurityType()
	{
		// returns security type
		return m_secType;
	}

	/**
	 * gets the object instance of {@link XNetProtocolAdapter}.
	 * 
	 * @return {@link XNetProtocolAdapter} object
	 */
	protected XNetProtocolAdapter getXNetProtocolAdapter()
	{
		return m_adapter;
	}

	/**
	 * Initialises the connection by creating an instance of {@link IPCommClient} client.
	 * 
	 * @throws IOException
	 *            the io exception process
	 */
	private void initialise() throws IOException
	{
		// load the IP comm client

		try
		{
			int procs = Runtime.getRuntime().availableProcessors();
			log.info("IP Reception handler poll size: " + (procs));
			ThreadFactory threadFactory = new ThreadFactoryBuilder().setNameFormat("XNetIPComm-messagesHandling-%d").build();
			m_executorService = Executors.newFixedThreadPool(procs, threadFactory);

			// instantiates IPCommClient
			m_ipCommClient = new IPCommClient(m_adapter, m_executorService);
			m_convFactory = new XNetIPCommConverterFactory();

			ThreadFactory eventsThreadFactory = new ThreadFactoryBuilder().setNameFormat("XNetIPComm-eventsHandling").build();
			m_eventsExecutorService = Executors.newSingleThreadExecutor(eventsThreadFactory);
			initScheduledThreadPool();
		}
		catch(IOException e)
		{
			// exceptional case
			log.error("IPCommClient constructor: ", e);
			throw e;
		}

		// reads the RC4 key from the system properties, a blank key means no security
		String RC4KeyStr = System.getProperty("CRYPTKEYPROPERTY", DEFAULTRC4KEY);
		this.m_rc4Key = RC4KeyStr.trim().length() > 0 ? RC4KeyStr.getBytes("UTF-8") : null;

		m_compType = CompressionType.UnCompressed;

		// check if RC4 key is used
		if(m_rc4Key != null)
		{
			m_secType = SecurityType.RC4;
		}

		// sets security type in communication protocol library instance.
		this.m_adapter.setRC4Security(this.m_rc4Key);
		// sets compression type in communication protocol library instance.

		this.m_adapter.setCompressionType(m_compType);

		// start ReConnectionThread
		m_reconnThread = new ReConnectionThread(this);

		// start thread
		m_reconnThread.start();
	}

	private void initScheduledThreadPool()
	{
		int procs = Runtime.getRuntime().availableProcessors();
		m_schedulesExecutorService = Executors.newScheduledThreadPool(procs, s_schedThreadFactory);
	}

	/**
	 * Stops the connections and clean all the datas before finishing the datatranmission.
	 */
	public void stop()
	{
		log.debug("stop(): got {} connections.", m_connections.size());
		List<ConnectionHandler> conns = new ArrayList<ConnectionHandler>();
		m_executorService.shutdownNow();
		m_eventsExecutorService.shutdownNow();
		m_schedulesExecutorService.shutdownNow();
		conns.addAll(m_connections);
		for(ConnectionHandler con : conns)
		{
			try
			{
				con.close();
			}
			catch(RuntimeException e)
			{
				if(log.isDebugEnabled())
				{
					e.printStackTrace();
				}

			}
		}

		m_connections.clear();
		m_reconnThread.close();
		m_ipCommClient.stop();
	}

	protected final void removeConnection(ConnectionHandler handler)
	{
		m_connections.remove(handler);
	}

	protected final ReConnectionThread getReConnectionThread()
	{
		return m_reconnThread;
	}

	public void setReconnectAttemptDelay(XObjectId xid, int delay)
	{
		m_reconnThread.setReconnectAttemptDelay(xid, delay);
	}

	public synchronized ScheduledExecutorService getScheduledExecutorService()
	{
		if(null == m_schedulesExecutorService || m_schedulesExecutorService.isTerminated())
		{
			log.error("ScheduledExecutorService is null or terminated! Re-creating!");
			initScheduledThreadPool();
		}
		return m_schedulesExecutorService;
	}

	protected int getNumberOfConnections(MConnectionState cs)
	{
		if(null == m_connections || m_connections.isEmpty())
		{
			return 0;
		}
		if(null == cs)
		{
			return 0;
		}
		int result = 0;
		synchronized(m_connections)
		{
			Iterator<ConnectionHandler> iter = m_connections.iterator();
			while(iter.hasNext())
			{
				ConnectionHandler ch = iter.next();
				if(cs.equals(ch.getStateNonBlocking()))
				{
					result++;
				}
			}
		}
		return result;
	}

	public synchronized byte[] getCachedMessageData(String version, MMessage m)
	{
		// fast test
		if(!canCach(m))
		{
			return null;
		}

		byte[] data = null;
		Map<MMessage, CachedMessage> currentVersionMsgMap = null;
		if(null != m_cachedMessagesByVersion)
		{
			currentVersionMsgMap = m_cachedMessagesByVersion.get(version);
			if(null != currentVersionMsgMap)
			{
				data = getMsgDataFromVersionCache(currentVersionMsgMap, m);
			}
		}
		// if not in the cache let's create it
		if(null == data)
		{
			// convert in the version specifc form
			MessageConverter mConv = getMessageConverter(version);
			if(null == mConv)
			{
				log.error("Failed to find converter for version: " + version);
				mConv = getMessageConverter(null);
			}
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			OutputStream out = new BufferedOutputStream(bout);
			try
			{
				mConv.objectTodata(m, out);
				data = bout.toByteArray();
				if(null == m_cachedMessagesByVersion)
				{
					m_cachedMessagesByVersion = new HashMap<String, Map<MMessage, CachedMessage>>();
				}
				if(null == currentVersionMsgMap)
				{
					currentVersionMsgMap = new HashMap<MMessage, CachedMessage>();
					m_cachedMessagesByVersion.put(version, currentVersionMsgMap);
				}
				currentVersionMsgMap.put(m, new CachedMessage(data));
			}
			catch(ConverterException e)
			{
				log.error(e, e);
			}
			finally
			{
				returnMessageConverter(mConv);
			}
		}
		return data;
	}

	private byte[] getMsgDataFromVersionCache(Map<MMessage, CachedMessage> msgMap, MMessage msg)
	{
		byte[] data = null;
		if(msg instanceof MReqPutElement)
		{
			MReqPutElement reqPut = (MReqPutElement) msg;
			Class<? extends XNetConfigObject> xnetObjClass = reqPut.getConfigObject().getClass();
			Iterator<Map.Entry<MMessage, CachedMessage>> iter = msgMap.entrySet().iterator();
			while(null == data && iter.hasNext())
			{
				Map.Entry<MMessage, CachedMessage> entry = iter.next();
				MMessage entryMsg = entry.getKey();
				if(entryMsg instanceof MReqPutElement)
				{
					MReqPutElement cachedReqPut = (MReqPutElement) entryMsg;
					if(cachedReqPut.getConfigObject().getClass().equals(xnetObjClass))
					{
						if(entryMsg.equals(msg))
						{
							data = entry.getValue().m_data;
						}
						else
						{
							// only one cached put message per config object type
							iter.remove();
							log.debug(String.format("removed MReqPutElement(%s) from cached data", cachedReqPut.getConfigObject().getClass().getSimpleName()));
						}
					}
				}
			}
		}
		else
		{
			CachedMessage cm = msgMap.get(msg);
			if(null != cm)
			{
				data = cm.m_data;
			}
		}
		return data;
	}

	private boolean canCach(MMessage m)
	{
		if(null == m)
		{
			return false;
		}
		if(!m.worthPuttingInCache())
		{
			return false;
		}
		if(m instanceof MReqPutElement) // cache only the architecture, parameters and materials config
		{
			MReqPutElement reqPut = (MReqPutElement) m;
			XNetConfigObject conf = reqPut.getConfigObject();
			if(conf instanceof Architecture)
			{
				return true;
			}
			else if(conf instanceof Parameters)
			{
				return true;
			}
			else if(conf instanceof Materials)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		return true;
	}

	static class CachedMessage
	{
		public CachedMessage(byte[] data)
		{
			m_data = data;
		}

		public byte[] m_data = null;
	}

	public ExecutorService getExecService()
	{
		return m_executorService;
	}

	public ExecutorService getEventsExecService()
	{
		return m_eventsExecutorService;
	}
}
