package com.lorvatix.xnet.model.enums;

/**
 * Enumeration of available product type
 */
public enum ProductType
{
	SYSTEM				("pt.label.system"),
	VDUC				("pt.label.vduc"),
	IPMAYLIS			("pt.label.ipmaylis"),
	XELLIP_POST			("pt.label.xellippost"),
	XELLIP2_POST		("pt.label.xellip2post"),
	XELLIP_SERVER		("pt.label.xellipserver"),
	VDUCEVO				("pt.label.vducevo"),
	GIPC				("pt.label.gipc")
	;
	
	/**
	 * Label key for the product type, set once by the constructor. Every constant passes a
	 * non-null "pt.label." key.
	 */
	private String m_labelKeyId = null;
	
	/**
	 * Constructor
	 * @param labelKeyId
	 */
	private ProductType(final String labelKeyId)
	{
		this.m_labelKeyId = labelKeyId;
	}
	
	/**
	 * @return key associated with the label representing the product type in the UIApplication
	 */
	public String getLabelKeyId()
	{
		return this.m_labelKeyId;
	}
}
