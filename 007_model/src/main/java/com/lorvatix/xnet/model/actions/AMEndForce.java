/*
 * Ends a forced state on a module after a given delay. Only the delay is held locally, and
 * equality looks at that delay alone. The object id comes from the base id with the module type.
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

public class AMEndForce extends XAction
{
	private static final long serialVersionUID = 1L;

    /**
     * Fixed at construction, since there is no setter and no revert here.
     */
    private int m_Delay = 0;

    public AMEndForce(int gid, int aDelay)
	{
		super(gid);
        m_Delay = aDelay;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
    public boolean equals(Object obj)
	{
		if (obj == this)
			return true;

		if (!(obj instanceof AMEndForce))
			return false;

		AMEndForce other = (AMEndForce) obj;

        if (m_Delay != other.m_Delay)
			return false;
		return true;
	}

	/**
	 * @return the Delay
	 */
	public int getDelay()
	{
        return m_Delay;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

        sb.append("AMEndForce object:").append(nl);

        // The delay is printed even when it is zero, and the id is not shown.
        sb.append("\tDelay = ").append(m_Delay).append(nl);
		return sb.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lorvatix.xnet.model.XAction#clone()
	 */
	@Override
    public final AMEndForce clone() throws CloneNotSupportedException
	{
		AMEndForce act = (AMEndForce) super.clone();

        act.m_Delay = m_Delay;

		return act;
	}

	@Override
	public XObjectId getXObjectId()
	{
		return new XObjectId(XNetObjectType.ModuleType, getId());
	}
}
