package com.lorvatix.xml.xmlhandler.mapping;

public class Alias
{
	/**
	 * Tag of the xml = substituting tag, ie the tag found
	 */
	private String m_xmlTag = null;

	/**
	 * Tag of the xml = substituted tag, ie the tag mapped
	 */
	private String m_xmlFinalTag = null;

	
	
	/**
	 * Holds the tag found in the xml and the tag whose mapping it stands for. Binding keys its
	 * alias map on the first tag.
	 */
	public Alias(String tag, String finalTag)
	{
		setXmlTag(tag);
		setFinalXmlTag(finalTag);
	}
	
	public String getXmlTag()
    {
   	 return m_xmlTag;
    }

	public void setXmlTag(String tag)
    {
   	 m_xmlTag = tag;
    }
	
    public String getFinalXmlTag()
    {
   	 return m_xmlFinalTag;
    }
    
    public void setFinalXmlTag(String finalTag)
    {
   	 m_xmlFinalTag = finalTag;
    }
	
}
