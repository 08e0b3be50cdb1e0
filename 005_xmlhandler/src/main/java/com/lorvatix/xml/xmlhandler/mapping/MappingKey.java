package com.lorvatix.xml.xmlhandler.mapping;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holder object for IMappings with possible hierarchical path of tags to access
 * to values
 **/
public class MappingKey
{
	private IMapping m_mapping = null;
	private List<String> m_srcPath = null;

	public MappingKey(IMapping m)
    {
		m_mapping = m;
    }
	
	/** Public constructor */
	public MappingKey(IMapping m, List<String> srcPath)
    {
	    m_mapping = m;
	    // The path is copied, so later changes to the caller's list do not affect this key. A null
	    // path stays null, which equals differs from an empty path.
	    setSrcPath(srcPath);
    }

	/** Getter for the mapping */
	public IMapping getMapping()
    {
    	return m_mapping;
    }

	/** getter for the source path */
	public List<String> getSrcPath()
    {
    	return m_srcPath;
    }

	/** Setter for the source path
	 * @param path List<String> xml path of tags to access the value
	 */
	public void setSrcPath(List<String> path)
    {
		if (path != null)
		{
	    	m_srcPath = new ArrayList<String>();
	    	m_srcPath.addAll(path); 
		}
    }
	
	@Override
    public boolean equals(Object obj)
    {
	    if (this == obj)
		    return true;
	    
	    if (!(obj instanceof MappingKey))
	    {
		    return false;
	    }

	    MappingKey other = (MappingKey) obj;
    	// Equality compares the mapping's tag and the path, not the mapping instance.
    	boolean equalTag = null == m_mapping ? null == other.m_mapping : null != other.m_mapping
    			&& (null == m_mapping.getTag() ? null == other.m_mapping.getTag() : m_mapping.getTag().equals(other.m_mapping.getTag()));
    	if (!equalTag)
    	{
    		return false;
    	}
    	
        return null == m_srcPath ? null == other.m_srcPath : m_srcPath.equals(other.m_srcPath);
    }

	@Override
    public String toString()
    {
    	StringBuilder sb = new StringBuilder();
    	String nl = System.getProperty("line.separator");
    	
    	sb.append("[MappingKey: ").append(m_mapping.getTag());
    	if (m_srcPath != null && m_srcPath.size() > 0)
    	{
    		sb.append(" (Path: ");
    		boolean first = true;
    		Iterator<String> iter = m_srcPath.iterator();
    		while (iter.hasNext())
    		{
    			if (first)
    			{
    				first = false;
    			}
    			else
    			{
    				sb.append(",");
    			}
    			String elN = iter.next();
    			sb.append(elN);
    		}
    		sb.append(")");
    	}
    	sb.append ("]").append(nl);

	    return sb.toString();
    }

	/** Hash code of a key is the number of steps in the src path! */
	@Override
	public int hashCode() {
		// This is consistent with equals, since equal keys share a path and therefore its size.
		// All keys at the same depth fall into the same hash bucket.
		return null == m_srcPath ? 0 : m_srcPath.size();
	}
	
}
