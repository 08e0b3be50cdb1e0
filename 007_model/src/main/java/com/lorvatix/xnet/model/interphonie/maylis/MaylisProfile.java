package com.lorvatix.xnet.model.interphonie.maylis;

import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.Phonie;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.interphonie.AutoAnswer;
import com.lorvatix.xnet.model.interphonie.TouchPadConfig;
import com.lorvatix.xnet.model.interphonie.functionkeys.FunctionKey;
import com.lorvatix.xnet.model.interphonie.functionkeys.FunctionKeysHolder;
import com.lorvatix.xnet.model.interphonie.profiles.AutoDetection;
import com.lorvatix.xnet.model.material.Output;
import com.lorvatix.xnet.model.material.maylis.IMaylisAudioSettingsContainer;
import com.lorvatix.xnet.model.utils.StringHelper;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

/**
 * Bean Maylis configuration profile
 */
public class MaylisProfile extends XNetObjectWithLabel implements Cloneable, IMaylisAudioSettingsContainer
{
    /**
     * Class serial id
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Minimum ringback level
     */
    public final static int RINGBACK_MIN = 40;
    
    /**
     * Maximum ringback level
     */
    public final static int RINGBACK_MAX = 127;
    
    /**
     * Default ringback level
     */
    public final static int RINGBACK_DEFAULT = 96;
    
    /**
     * Minimum communication timeout duration
     */
    public final static int COMM_TIMEOUT_MIN   = 0;
    
    /**
     * Maximum communication timeout duration
     */
    public final static int COMM_TIMEOUT_MAX   = 1200;
    
    /**
     * Default communication timeout duration (value saved by default if null
     * or inconsistant)
     */
    public final static int COMM_TIMEOUT_DEFAULT = 600;
    
    /**
     * Minimum call timeout delay
     */
    public final static int CALL_TIMEOUT_MIN = 0;
    
    /**
     * Maximum call timeout delay
     */
    public final static int CALL_TIMEOUT_MAX = 600;
    
    /**
     * Default call timeout delay (place call without auto-removal)
     */
    public final static int CALL_TIMEOUT_DEFAULT = 60;
    
    /**
     * Headphone audio level
     * Optional  -- NUMBER(2)
     */
    private int m_levelHP = 15;
    
    /**
     * Micro audio level
     * Optional  -- NUMBER(2) 
     */
    private int m_levelMic = 57;
    
    /**
     * Ring audio level
     * Optional  -- NUMBER(2)  
     */
    private int m_levelRing = 60;
    
    /**
     * Ringback audio level
     * Optional  -- NUMBER(3)
     */
    private int m_levelRingBack = RINGBACK_DEFAULT;
    
    /**
     * Phonie Profile
     * Optional -- CHA(1)
     * Possible values : Phonie
     */
    private Phonie m_phonie = Phonie.HALFD;
    
    /**
     * Communication Time Out
     * Optional -- NUMBER(4)
     * Value must be between [0.1200]
     */
    private int m_commTimeout = COMM_TIMEOUT_DEFAULT;
    
    /**
     * Call time out duration
     * Optional -- NUMBER(4)
     */
    private int m_callTimeout = CALL_TIMEOUT_DEFAULT;
    
    /**
     * EEC type id
     * Optional -- NUMBER(4) 
     * Possible values : EEC type id
     */
    private int m_eec = 0;
    
    /**
     * Function keys collection
     * Optional -- [FKEY_USE_PHP]; 
     */
    private FunctionKeysHolder m_fkeys = new FunctionKeysHolder();
    
    /**
     * Auto answer param.
     */
    private AutoAnswer m_autoAnswer = new AutoAnswer();
    
    /**
     * Auto detection parameter
     */
    private AutoDetection m_autoDetection = null;
    
    /**
     * Associated relays (optional)
     * <value> outputs associated with the relays </value>
     */
    private Map<Integer, Output> m_relays = null;
    
    /**
     * Relay station DTMF code sent to Station In Comm Station
     */
    private String m_dtmfRelayStationInComm = null;
    
    /**
     * State of discreet listening feature
     */
    private boolean m_discreetListeningEnabled = false;
    
    /**
     * Touch pad configuration
     */
    private TouchPadConfig m_tpc = new TouchPadConfig();
    
    
    /**
     * Default constructor
     *
     */
    public MaylisProfile()
    {
        // A profile built this way starts with id 0 and the field defaults declared above.
        super(0);
    }

    public MaylisProfile(int id, String label) 
    {
        super(id);
        setLabel(label);
    }
    
    /**
     * Getter : Headphone audio level 
     * return  <value> Headphone audio level </value>
     */
    @Override
    public int getLevelHP()
    {
        return m_levelHP;
    } //-- int getLevelHP() 

    /**
     * Setter : Headphone audio level 
     * param  <value> Headphone audio level </value>
     */
    @Override
    public void setLevelHP(int l)
    {
        m_levelHP = l;
    } //-- void setLevelHP(int) 

    
    /**
     * Getter : Micro audio level 
     * return  <value> Micro audio level </value>
     */
    @Override
    public int getLevelMic()
    {
        return m_levelMic;
    } //-- int getLevelMic() 

    /**
     * Setter : Micro audio level 
     * param  <value> Micro audio level </value>
     */
    @Override
    public void setLevelMic(int l)
    {
        this.m_levelMic = l;
    } //-- void setLevelMic(int) 

    /**
     * Getter : Ring audio level 
     * return  <value> Ring audio level </value>
     */
    @Override
    public int getLevelRing()
    {
        return this.m_levelRing;
    } //-- int getLevelRing() 

    /**
     * Setter : Ring audio level 
     * param  <value> Ring audio level </value>
     */
    @Override
    public void setLevelRing(int l)
    {
        this.m_levelRing = l;
    } //-- void setLevelRing(int) 

    /**
     * Getter : Ringback audio level 
     * return  <value> Ringback audio level </value>
     */
    @Override
    public int getLevelRingBack()
    {
        return this.m_levelRingBack;
    } //-- int getLevelRingBack() 

    /**
     * Setter : Ringback audio level 
     * param  <value> Ringback audio level </value>
     */
    @Override
    public void setLevelRingBack(int l)
    {
        // Stored as given, with no check against RINGBACK_MIN..RINGBACK_MAX.
        this.m_levelRingBack = l;
    } //-- void setLevelRingBack(int) 

    /**
     * Getter : Phonie Profile 
     * return  <value> Phonie Profile </value>
     */
    @Override
    public Phonie getPhonie()
    {
        return this.m_phonie;
    } //-- Phonie getPhonie() 

    /**
     * Setter : Phonie Profile 
     * param  <value> Phonie Profile </value>
     */
    @Override
    public void setPhonie(Phonie p)
    {
        this.m_phonie = p;
    } //-- void setPhonie(Phonie) 

    /**
     * Getter : Communication Time Out 
     * return  <value> Communication Time Out </value>
     */
    public int getCommTimeout()
    {
        return this.m_commTimeout;
    } //-- int getCommTimeout() 

    /**
     * Setter : Communication Time Out 
     * param  <value> Communication Time Out </value>
     */
    public void setCommTimeout(int t)
    {
        // Stored as given. Nothing here keeps the value within COMM_TIMEOUT_MIN..COMM_TIMEOUT_MAX
        // or substitutes COMM_TIMEOUT_DEFAULT.
        this.m_commTimeout = t;
    } //-- void setCommTimeout(int) 

    /**
     * Getter : Call time out duration 
     * return  <value> Call time out duration </value>
     */
    public int getCallTimeout()
    {
        return this.m_callTimeout;
    } //-- int getCallTimeout() 

    /**
     * Setter : Call time out duration 
     * param  <value> Call time out duration </value>
     */
    public void setCallTimeout(int t)
    {
        // Stored as given, with no check against CALL_TIMEOUT_MIN..CALL_TIMEOUT_MAX.
        this.m_callTimeout = t;
    } //-- void setCallTimeout(int) 

    
    /**
     * Getter : EEC type id 
     * return  <value> EEC type id </value>
     */
    @Override
    public int getEec()
    {
        return this.m_eec;
    } //-- int getEec() 

    /**
     * Setter : EEC type id 
     * param  <value> EEC type id </value>
     */
    @Override
    public void setEec(int e)
    {
        this.m_eec = e;
    } //-- void setEec(int) 

    /**
     * Getter : Object reference
     * return  <value> Object reference </value>
     */
    @Override
    public XObjectId getXObjectId()
    {
        // A new reference is built on each call from the type and the current id.
        return new XObjectId(XNetObjectType.MaylisProfileType, getId());    
    }

    /**
     * Getter : Function keys collection 
     * return  <value> Function keys collection </value>
     */
    public Collection<FunctionKey> getFKeys()
    {
        return this.m_fkeys.getFKeys();
    } //-- Collection<FunctionKey> getFKeys() 

    /**
     * Getter : function keys holder
     * @return function keys holder
     */
    public FunctionKeysHolder getFKeysHolder()
    {
        return m_fkeys;
    }
    
    /**
     * Returns function associated with specified key
     * @param key key
     * @return function setting for specified key; null if none
     */
    public FunctionKey getFunctionForKey(int key)
    {
        return m_fkeys.getFunctionForKey(key);
    }
    
    /**
     * Setter : Function keys collection 
     * param  <value> Function keys collection </value>
     */
    public void setFKeys(Collection<FunctionKey> fkeys)
    {
        // The holder itself is kept, and only its content is replaced through it.
        m_fkeys.setFKeys(fkeys);
    } //-- void setFKeys(Collection<FunctionKey> 

    /**
     * Sets function key
     * @param fk function description (with associated key) 
     */
    public void setFK(FunctionKey fk)
	{
    	m_fkeys.setFK(fk);
	}
    
	/**
	 * Removes function from profile
	 * @param keyid
	 */
	public void removeFK(int keyid)
	{
		m_fkeys.removeFK(keyid);
	}
	
    /**
     * Getter : Auto detection parameter 
     * return  <value> Auto detection parameter</value>
     */
    public AutoDetection getAutoDetection()
    {
        return this.m_autoDetection;
    } //-- AutoDetection getAutoDetection() 

    /**
     * Setter : Auto detection parameter 
     * param  <value> Auto detection parameter</value>
     */
    public void setAutoDetection(AutoDetection nd)
    {
        this.m_autoDetection = nd;
    } //-- void setAutoDetection(AutoDetection) 

    /**
     * Gets relays
     * @return relays; null if none
     */
    public Collection<Output> getRelays()
    {
    	// This is a live view of the map's values, so later setRelays or addRelay calls show
    	// through it.
    	return null != m_relays ? m_relays.values() : null;
    }

    /**
     * Gets relays as map (key=relay indice)
     * @return relays; null if none
     */
    public Map<Integer, Output> getRelaysMap()
    {
    	return m_relays;
    }
    
    /**
     * Sets relays
     * @param outputs relays ; null/empty if none
     */
    public void setRelays(Collection<Output> outputs)
    {
    	// A null or empty input leaves the map null rather than empty, so getRelays and
    	// getRelaysMap return null and never an empty collection.
    	if (null == outputs || outputs.isEmpty())
    	{
    		m_relays = null;
    		return;
    	}
    	else
    	{
    		// The existing map is cleared and reused, not replaced. A map obtained earlier from
    		// getRelaysMap, or a view from getRelays, sees the new content; outputs is copied
    		// first, as it may be that view.
    		outputs = new ArrayList<Output>(outputs);
    		if (null == m_relays)
    			m_relays = new HashMap<Integer, Output>();
    		else
    			m_relays.clear();
    		// Relays sharing a key overwrite each other, and the last one in iteration order wins.
    		for (Output o : outputs)
    		{
    			m_relays.put( Integer.valueOf(o.getIId()), o);
    		}
    	}
    }
    
    /**
     * Gets relay for specified indice
     * @param iid relay indice
     * @return associated relay; null if not found
     */
    public Output getRelay(int iid)
    {
    	if (null == m_relays)
    		return null;
    	return m_relays.get(Integer.valueOf(iid)); 
    }
    
    /**
     * Adds relay
     * @param relay relay (not null) to add
     */
    public void addRelay( Output relay )
    {
    	// A null relay is ignored, and the map is not created for it.
    	if ( null == relay )
    		return;
    	if (null == m_relays)
			m_relays = new HashMap<Integer, Output>();
    	m_relays.put(Integer.valueOf(relay.getIId()), relay);
    }
    
    /**
     * Gets auto answer parameters
     * @return auto answer parameters
     */
    public AutoAnswer getAutoAnswer()
    {
    	return m_autoAnswer;
    }
    
    /**
     * Sets auto answer parameters
     * @param aa auto answer parameters
     */
    public void setAutoAnswer(AutoAnswer aa)
    {
    	// A null argument is replaced by a fresh AutoAnswer, so the setter never stores null here.
    	if ( null == aa )
    		aa = new AutoAnswer();
    	m_autoAnswer = aa;
    }
    
    /**
     * Returns dtmf code sent to Station In Comm relay station when it is activated
     * asked specific comm configuration
     * @return dtmf code; null if none
     */
    public String getDtmfRelayStationInComm()
    {
		return m_dtmfRelayStationInComm;
	}

    /**
     * Sets dtmf code sent to Station In Comm relay station when it is activeted
     * @param c dtmf code; null to remove
     */
	public void setDtmfRelayStationInComm(String c)
	{
		m_dtmfRelayStationInComm = StringHelper.checkNotEmpty(c);
	}

	/*
     * Getters : discreet listening enabled
     */
	public boolean getDiscreetListeningEnabled(){ return m_discreetListeningEnabled; }

	/**
     * Setters : discreet listening enabled
     */
	public void setDiscreetListeningEnabled(boolean d){ m_discreetListeningEnabled = d; }

	/**
	 * Getter on the touch pad configuration
	*/
	public TouchPadConfig getTouchPadConfig(){ return  m_tpc; }
	
	/**
	 * Setter on the touch pad configuration
	 */
	public void setTouchPadConfig(TouchPadConfig c){ m_tpc = c; }
    
    //-- getter & setter 
    
    @Override
    public MaylisProfile clone()
    {
        MaylisProfile clone = null;
        try 
        {
            // super.clone copies fields shallowly. The enum and the String can stay shared, but
            // every mutable member is replaced by its own copy below.
            clone = (MaylisProfile) super.clone();
            
            // function Keys collections
            clone.m_fkeys = m_fkeys.clone();
            
            if (null != m_autoDetection)
            	clone.m_autoDetection = m_autoDetection.clone(); 
            
            if (null != m_relays)
            {
            	// The copy gets a new map of cloned outputs, so changes to the clone's relays do
            	// not reach this profile.
            	clone.m_relays = new HashMap<Integer, Output>();
            	for (Output o : m_relays.values())
            	{
            		clone.m_relays.put(Integer.valueOf(o.getIId()), (Output)o.clone());
            	}
            }
            
            // m_autoAnswer is never set to null by its setter, but the check still guards direct
            // field state.
            if ( null != m_autoAnswer )
            	clone.m_autoAnswer = m_autoAnswer.clone();
            
            // setTouchPadConfig accepts null, so the touch pad configuration may be absent.
            if(null != m_tpc) clone.m_tpc = m_tpc.clone();
        } 
        catch (CloneNotSupportedException e)
        {
            // If super.clone throws, only the stack trace is printed and null is returned.
            e.printStackTrace();
        }
        return clone;
    }

    @Override
    public boolean equals(Object obj)
    {
        // standard case 
        if (this == obj)
            return true;
        
        // class test
        if (!(obj instanceof MaylisProfile))
            return false;
        
        // Fields checked by the superclass are compared first, and a mismatch there ends the
        // comparison.
        if (!super.equals(obj))
            return false;
        
        // internal data
        MaylisProfile other = (MaylisProfile) obj;
        if (other.m_levelHP != m_levelHP)
            return false;
        if (other.m_levelMic != m_levelMic)
            return false;
        if (other.m_levelRing != m_levelRing)
            return false;
        if (other.m_levelRingBack != m_levelRingBack)
            return false;
        // Enum constants are compared by identity.
        if (other.m_phonie != m_phonie)
            return false;
        if (other.m_commTimeout != m_commTimeout)
            return false;
        if (other.m_callTimeout != m_callTimeout)
            return false;
        if (other.m_eec != m_eec)
            return false;
        if (other.m_discreetListeningEnabled != m_discreetListeningEnabled)
            return false;
        
        // function Keys collections
        if (!EqualHelp.areEquals(m_fkeys, other.m_fkeys) )
            return false;
        
        // These members may be null, so the comparison goes through EqualHelp.
        if (!EqualHelp.areEquals(m_autoDetection, other.m_autoDetection) )
            return false;

        if (!EqualHelp.areEquals(m_relays, other.m_relays) )
            return false;

        if (!EqualHelp.areEquals(m_autoAnswer, other.m_autoAnswer) )
            return false;

        if (!EqualHelp.areEquals(m_dtmfRelayStationInComm, other.m_dtmfRelayStationInComm) )
            return false;
        
        if ( !EqualHelp.areEquals(m_tpc, other.m_tpc))
        {
        	return false;
        }
        
        return true;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        
        // Uses the default line separator of the platform, so the output differs between systems.
        sb.append(String.format("Maylis Profile \"%s\" (id=%d)", this.getLabel(), this.getId())).append(nl);
        sb.append("\tLevel HP = ").append(m_levelHP).append(nl);
        sb.append("\tLevel Mic = ").append(m_levelMic).append(nl);
        sb.append("\tLevel ring = ").append(m_levelRing).append(nl);
        sb.append("\tLevel ring back = ").append(m_levelRingBack).append(nl);
        sb.append("\tPhonie = ").append(m_phonie).append(nl);
        sb.append("\tCall Timeout = ").append(m_callTimeout).append(nl);
        sb.append("\tComm Timeout = ").append(m_commTimeout).append(nl);
        sb.append("\tEEC = ").append(m_eec);
        sb.append("\tFunction keys: ").append(nl).append(m_fkeys).append(nl);
        if (null != m_autoDetection)
            sb.append(m_autoDetection).append(nl);
        if ( null != m_relays ) sb.append("\tRelays:").append(nl).append(m_relays).append(nl);
        sb.append(m_autoAnswer).append(nl);
        if ( null != m_dtmfRelayStationInComm )
        	sb.append("\tDtmf code relay station in comm: ").append(m_dtmfRelayStationInComm).append(nl);
        if(null != m_tpc)
        {
        	sb.append(m_tpc).append(nl);
        }
        return sb.toString();
    }

    /**
     * Returns maylis profiles as ordered collection
     * @param phps maylis profiles
     * @return collection (ordered by name)
     */
    public static Collection<MaylisProfile> getOrderedMaylisProfiles( Collection<MaylisProfile> phps)
    {
    	// Ordering is by label, ignoring case, then by id for two profiles whose labels differ only
    	// by case. A profile with a null label makes the comparison throw.
    	Collection<MaylisProfile> orderedPhps = new TreeSet<MaylisProfile>(new Comparator<MaylisProfile>()
		{
			@Override
			public int compare(MaylisProfile php1, MaylisProfile php2)
			{
				int c = php1.getLabel().compareToIgnoreCase(php2.getLabel());
				return (0 != c) ? c : Integer.compare(php1.getId(), php2.getId());
			}
		});
    	// A null input yields an empty ordered set rather than null.
    	if ( null != phps )
    		orderedPhps.addAll(phps);
    	return orderedPhps;
    }
}
