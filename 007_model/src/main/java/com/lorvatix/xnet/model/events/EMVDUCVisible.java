package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/*******************************************************************************
 * Camera Detected
 ******************************************************************************/
public final class EMVDUCVisible extends XEvent
{
    /**
     * Serial version UID
     */
    private static final long serialVersionUID = 1L;

    // ------------------------------ FIELDS ------------------------------

    /**
     * The Remote gid: here is the gid data of the VDUC for a notification messageNumber
     */
    private Integer m_remoteVDUC = null;

    /**
     * true if the VDUC is not visible, false if it is visible
     */
    private boolean m_notVisible = true;

    // --------------------------- CONSTRUCTORS ---------------------------

    /*******************************************************************************
     * Class constructor. The remote VDUC gid is set to 0.
     * @param gId The event id (remote module id)
     ******************************************************************************/
    public EMVDUCVisible(int gId)
    {
        // A module id alone builds an event whose remote VDUC gid is 0 and whose not-visible flag
        // keeps its default of true.
        super(gId);
        // Null goes through the setter, which stores 0, so the field is not left null after
        // construction.
        setRemoteVDUC(null);
    }

    /*******************************************************************************
     * Class constructor.
     * @param gId The event id (remote module id)
     * @param remoteGid The remote gid for matching. If null, 0 is used
     * @param notVisible true if the VDUC is not visible, false if it is visible
     ******************************************************************************/
    public EMVDUCVisible(int gId, Integer remoteGid, boolean notVisible)
    {
        super(gId);
        setRemoteVDUC(remoteGid);
        m_notVisible = notVisible;
    }

    // --------------------- GETTER / SETTER METHODS ---------------------

    /*******************************************************************************
     * Gets the remote vduc gId.
     * @return the remote vduc gId
     ******************************************************************************/
    public Integer getRemoteVDUC()
    {
        return m_remoteVDUC;
    }

    /*******************************************************************************
     * Sets the remote vduc gId.
     * @param remotevduc The remote gId
     ******************************************************************************/
    public void setRemoteVDUC(Integer remotevduc)
    {
        // Every constructor calls this setter, so after construction the remote gid is never null.
        // A null argument reads back as 0.
        m_remoteVDUC = remotevduc;
        // null is stored as 0
        if (null == m_remoteVDUC) {
            m_remoteVDUC = 0;
        }
    }

    /*******************************************************************************
     * Checks if the VDUC is not visible.
     * @return true if the VDUC is not visible, false if it is visible
     ******************************************************************************/
    public boolean isNotVisible()
    {
        return m_notVisible;
    }

    /*******************************************************************************
     * Sets the not visible state.
     * @param notVisible the new not visible state.
     ******************************************************************************/
    public void setNotVisible(boolean notVisible)
    {
        // The value is stored as given: true marks the VDUC as not visible.
        m_notVisible = notVisible;
    }

    /*******************************************************************************
     * {@inheritDoc}
     ******************************************************************************/
    @Override
    public boolean match(XEventReport r)
    {
        // A null report, or one carrying another event class, never matches.
        if (r == null) {
            return false;
        }
        XEvent e = r.getEvent();
        if (!(e instanceof EMVDUCVisible)) {
            return false;
        }
        EMVDUCVisible rep = (EMVDUCVisible) e;
        // The ids must be equal before the remote gid is looked at.
        if (getId() != rep.getId()) {
            return false;
        }
        // now it is safe to check other parameters.
        // Let's check VDUC gid
        if (m_remoteVDUC != null && !m_remoteVDUC.equals(rep.getRemoteVDUC())) {
            return false;
        }
        return true;
    }

    /*******************************************************************************
     * {@inheritDoc}
     ******************************************************************************/
    @Override
    public boolean match(XNetStateObject s)
    {
        // This event never matches a state object.
        return false;
    }

    /*******************************************************************************
     * {@inheritDoc}
     ******************************************************************************/
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        // The platform line separator is used, so the text differs between systems.
        String nl = System.getProperty("line.separator");
        sb.append("EMVDUCVisible event:").append(nl);
        sb.append("\tGId = " + IdConverter.getElementGIdAsString(getId())).append(nl);
        sb.append("\tRemote VDUC: ").append(m_remoteVDUC).append(nl);
        sb.append("\tNot Visible: ").append(m_notVisible).append(nl);
        return sb.toString();
    }

    // ---------------------- OTHER METHODS ----------------------

    /*******************************************************************************
     * {@inheritDoc}
     ******************************************************************************/
    @Override
    public XObjectId getXObjectId()
    {
        // The event is keyed as a module object even though it describes a remote VDUC.
        return new XObjectId(XNetObjectType.ModuleType, getId());
    }

    /*******************************************************************************
     * {@inheritDoc}
     ******************************************************************************/
    @Override
    public boolean fitForType(XNetObjectType t)
    {
        // The event applies to module configuration objects as well as modules.
        return t == XNetObjectType.ModuleType ||
                t == XNetObjectType.ModuleConfigType;
    }
    
    // ------------------------ CANONICAL METHODS ------------------------

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this) {
            return true;
        }
        if ((obj == null) || !(obj instanceof EMVDUCVisible)) {
            return false;
        }
        // now is safe to cast
        EMVDUCVisible theOtherEMVDUCVisible = (EMVDUCVisible) obj;
        // The base fields are checked first, then the flag and the remote gid.
        if (!super.equals(theOtherEMVDUCVisible)) {
            return false;
        }
        // now is safe to check other parameters.
        if (m_notVisible != theOtherEMVDUCVisible.m_notVisible) {
            return false;
        }

        if (!EqualHelp.areEquals(m_remoteVDUC, theOtherEMVDUCVisible.m_remoteVDUC)) {
            return false;
        }

        return true;
    }

    @Override
    public boolean equalsDefinition(XEvent e)
    {
        if (e == this) {
            return true;
        }
        if (!(e instanceof EMVDUCVisible)) {
            return false;
        }
        // now is safe to cast
        EMVDUCVisible theOtherEMVDUCVisible = (EMVDUCVisible) e;
        // The same two fields as in equals are compared, after the base definition check.
        if (!super.equalsDefinition(e)) {
            return false;
        }
        // now is safe to check other parameters.
        if (m_notVisible != theOtherEMVDUCVisible.m_notVisible) {
            return false;
        }

        if (!EqualHelp.areEquals(m_remoteVDUC, theOtherEMVDUCVisible.m_remoteVDUC)) {
            return false;
        }

        return true;
    }

    @Override
    public final EMVDUCVisible clone() throws CloneNotSupportedException
    {
        // Both fields are reassigned on the copy. An Integer cannot be changed in place, so
        // sharing the reference keeps the two events independent.
        EMVDUCVisible ev = (EMVDUCVisible) super.clone();
        ev.m_notVisible = m_notVisible;
        ev.m_remoteVDUC = m_remoteVDUC;
        return ev;
    }

}
