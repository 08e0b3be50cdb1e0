/*
 * Holds the reported state of one card: an address, an integer type, two version strings and four
 * flags. Each flag has a boolean accessor pair plus an int pair in which any non-zero value means
 * true, for callers that carry flags as numbers. The constructors chain, each adding fields to the
 * shorter one, so fields a caller leaves out keep their defaults. equals layers the card fields on
 * top of the base class comparison, and getXObjectId tags the id with the MaylisCard type.
 */
package com.lorvatix.xnet.model.states.maylis;

import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

public final class MaylisCardState extends XNetObjectWithLabel
{
	private static final long serialVersionUID = 1L;

	private int m_type = 0;

	private String m_version1 = null;

	private String m_version2 = null;

	private boolean m_goodVersions = false;

	private boolean m_canChgAddress = false;

	private boolean m_isPost = false;

	private boolean m_isLocalCard = false;

	public MaylisCardState()
	{
		// Address 0 is used when none is given.
		super(0);
	}

	/**
	 * The address is handed to the base class constructor.
	 */
	public MaylisCardState(int address, int type, String v1, String v2)
	{
		super(address);
		setType(type);
		setVersion1(v1);
		setVersion2(v2);
	}

	public MaylisCardState(int address, int type, String v1, String v2, boolean goodVersions)
	{
		this(address, type, v1, v2);
		setGoodVersions(goodVersions);
	}

	public MaylisCardState(int address, int type, String v1, String v2, boolean goodVersions, boolean canChgAddress,
			boolean isPost, boolean isLocal)
	{
		this(address, type, v1, v2, goodVersions);
		setCanChgAddress(canChgAddress);
		setIsPost(isPost);
		setIsLocalCard(isLocal);
	}

	public int getType()
	{
		return m_type;
	}

	public void setType(int type)
	{
		m_type = type;
	}

	public String getVersion1()
	{
		return m_version1;
	}

	public void setVersion1(String version1)
	{
		m_version1 = version1;
	}

	public String getVersion2()
	{
		return m_version2;
	}

	public void setVersion2(String version2)
	{
		m_version2 = version2;
	}

	public boolean getGoodVersions()
	{
		return m_goodVersions;
	}

	public void setGoodVersions(boolean goodVersions)
	{
		m_goodVersions = goodVersions;
	}

	public int getGoodVersionsAsInt()
	{
		return m_goodVersions ? 1 : 0;
	}

	public void setGoodVersionsAsInt(int value)
	{
		// Any non-zero value sets the flag, e.g. 2 and -1 both give true, and getGoodVersionsAsInt
		// then returns 1.
		m_goodVersions = (0 != value);
	}

	public boolean getCanChgAddress()
	{
		return m_canChgAddress;
	}

	public void setCanChgAddress(boolean canChgAddress)
	{
		m_canChgAddress = canChgAddress;
	}

	public int getCanChgAddressAsInt()
	{
		return m_canChgAddress ? 1 : 0;
	}

	public void setCanChgAddressAsInt(int value)
	{
		m_canChgAddress = (0 != value);
	}

	public boolean getIsPost()
	{
		return m_isPost;
	}

	public void setIsPost(boolean isPost)
	{
		m_isPost = isPost;
	}

	public int getIsPostAsInt()
	{
		return m_isPost ? 1 : 0;
	}

	public void setIsPostAsInt(int value)
	{
		m_isPost = (0 != value);
	}

	public boolean getIsLocalCard()
	{
		return m_isLocalCard;
	}

	public void setIsLocalCard(boolean isLocalCard)
	{
		m_isLocalCard = isLocalCard;
	}

	public int getIsLocalCardAsInt()
	{
		return m_isLocalCard ? 1 : 0;
	}

	public void setIsLocalCardAsInt(int value)
	{
		m_isLocalCard = (0 != value);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
		{
			return true;
		}
		// The base comparison runs first, so two cards that differ there are unequal whatever
		// their own fields hold.
		if (!super.equals(obj))
		{
			return false;
		}
		if (!(obj instanceof MaylisCardState))
		{
			return false;
		}
		MaylisCardState other = (MaylisCardState) obj;
		if (m_type != other.m_type)
		{
			return false;
		}
		// Version strings go through EqualHelp.areEquals rather than String.equals, so the
		// handling of a null version is left to that helper.
		if (!EqualHelp.areEquals(m_version1, other.m_version1))
		{
			return false;
		}
		if (!EqualHelp.areEquals(m_version2, other.m_version2))
		{
			return false;
		}
		if (m_goodVersions != other.m_goodVersions)
		{
			return false;
		}
		if (m_canChgAddress != other.m_canChgAddress)
		{
			return false;
		}
		if (m_isPost != other.m_isPost)
		{
			return false;
		}
		if (m_isLocalCard != other.m_isLocalCard)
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
		sb.append(String.format("Maylis card state (id=%d): ", getId())).append(nl);
		sb.append("\tType = ").append(m_type).append(nl);
		// Null versions and false flags are left out of the text, so a card with default fields
		// prints only its id and type.
		if (null != m_version1)
		{
			sb.append("\tVersion1 = ").append(m_version1).append(nl);
		}
		if (null != m_version2)
		{
			sb.append("\tVersion2 = ").append(m_version2).append(nl);
		}
		if (m_goodVersions)
		{
			sb.append("\tGood versions!").append(nl);
		}
		if (m_canChgAddress)
		{
			sb.append("\tCan change address!").append(nl);
		}
		if (m_isLocalCard)
		{
			sb.append("\tLocal card!").append(nl);
		}
		if (m_isPost)
		{
			sb.append("\tIs Post!").append(nl);
		}
		return sb.toString();
	}

	@Override
	public MaylisCardState clone() throws CloneNotSupportedException
	{
		// Object.clone copies each field, and every field here is a primitive or a string.
		return (MaylisCardState) super.clone();
	}

	@Override
	public XObjectId getXObjectId()
	{
		return new XObjectId(XNetObjectType.MaylisCard, getId());
	}
}
