package com.lorvatix.xnet.model.interphonie.maylis;

import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Maylis profiles container
 *
 */
public class MaylisProfiles implements XNetConfigObject
{
    
    /**
     * Reference to specified PHP Profiles
     */
    private Map<Integer, MaylisProfile> m_profiles = null;
    
   
    /**
     * Returns maylis profiles
     * @return colleciton of maylis profile; null/empty if none
     */
    public Collection<MaylisProfile> getProfiles()
    {
    	return null != m_profiles ? m_profiles.values() : null;
    }
    

    /**
     * Sets maylis profiles
     * @param profiles collection of maylis profile; null/empty to clear
     */
    public void setProfiles(Collection<MaylisProfile> profiles)
    {
    	// A null or empty input leaves the map null, so getProfiles returns null rather than an
    	// empty collection.
    	if ( null == profiles || profiles.isEmpty() )
    		m_profiles = null;
    	else
    	{
    		// The existing map is reused, so views returned earlier by getProfiles reflect the new
    		// content.
    		profiles = new ArrayList<MaylisProfile>(profiles);
    		if ( null != m_profiles)
    			m_profiles.clear(); 
    		else
    			m_profiles = new LinkedHashMap<Integer, MaylisProfile>();
    		
    		// Profiles are keyed by id, and a later profile with the same id replaces an earlier
    		// one.
    		for( MaylisProfile pp : profiles )
    			m_profiles.put(Integer.valueOf(pp.getId()), pp);
    	}
    }
  
    
    @Override
    public boolean equals(Object obj)
    {
        // standard cases
        if (this == obj)
            return true;
        
        // class test
        if( !(obj instanceof MaylisProfiles) )
            return false;
        
        MaylisProfiles other = (MaylisProfiles) obj;

        // maylis profiles
        if ( !EqualHelp.areEquals(m_profiles, other.m_profiles) )
            return false;

        return true;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
		sb.append("Maylis Profiles: ").append(nl);

		if (null != m_profiles)
			for (MaylisProfile pp : m_profiles.values())
				sb.append(pp).append(nl);
        
        return sb.toString();
    }
    

    
    @Override
    public boolean isEqual(Object o, Collection<XNetObjectType> mismatched) 
    {
        if (!equals(o))
        {
        	// The caller's collection must be non-null whenever the objects differ.
        	mismatched.add(XNetObjectType.MaylisProfilesType);
            return false;
        }
        
        return true;
    }

     
    /**
     * A constant value keeps equal containers' hash codes equal, as equals requires.
     */
    @Override
    public int hashCode()
    {
        //could be improved but is sufficient at that time
        return 10;
    }

    /**
     * Returns identifier to first loaded maylis profile as default
     * @return maylis profile id; 0 if none
     */
    public int getFirstProfileId()
    {
    	// LinkedHashMap iteration order is insertion order, so the first loaded id comes back.
    	if ( null != m_profiles && !m_profiles.isEmpty())
    		return m_profiles.keySet().iterator().next();
    	return 0;
    }
    
    /**
     * Return corresponding object type(s)
     *
     * @return XNetObjectType[] corresponding object type(s)
     */
    @Override
    public XNetObjectType[] getCorrespondingObjectTypes()
    {
        // A copy is returned so callers cannot alter the shared static array.
        return s_types.clone();
    }
    
    private static final XNetObjectType[] s_types = { XNetObjectType.MaylisProfilesType };
    
    /**
     * Returns maylis profile for specified id
     * @param phpid maylis profile id
     * @return maylis profile; null if none for specified id
     */
    public MaylisProfile getMaylisProfile(int phpid)
    {
    	if ( null == m_profiles )
    		return null;
    	return m_profiles.get(Integer.valueOf(phpid));
	}
    
}
