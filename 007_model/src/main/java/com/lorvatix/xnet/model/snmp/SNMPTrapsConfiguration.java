package com.lorvatix.xnet.model.snmp;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XModuleState;
import com.lorvatix.xnet.model.utils.CollectionsUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Defines trap notification parameters.
 */
public class SNMPTrapsConfiguration extends XNetObjectWithLabel 
{

    private static final long serialVersionUID = 1L;
    
    /**
     * The maximum length of the label
     */
    public static final int LABEL_MAX_LENGTH = 250;

    /**
     * The community attached to this notification
     */
    private String m_community = null;

    /**
     * When set to true, a trap is sent in case
     * of an authentication failure
     */
    private boolean m_sendTrapOnFailedSNMPAuthentification = false;

    /**
     * When set to true, a trap is sent on dtmfs
     */
    private boolean m_sendTrapOnDtmfs = false;

    /**
     * When set to true, a trap is sent
     * when the access is authorised
     */
    private boolean m_sendTrapOnAccessAuthorised = false;

    /**
     * When set to true, a trap is sent
     * when the access is refused
     */
    private boolean m_sendTrapOnAccessRefused = false;

    /**
     * When set to true, a trap is sent when
     * the communication state changed
     */
    private boolean m_sendTrapOnCommStateChanged = false;

    /**
     * notification triggers
     */
    private List<SnmpConfNotifTrigger> m_triggers = null;

    /**
     * gid of the owner of this configuration, 0 by default
     */
    private int m_ownerGid = 0;


    /**
     * Instantiates a new sNMP traps configuration.
     *
     * @param id the id
     * @param ownerGid the owner gid
     */
    public SNMPTrapsConfiguration(int id,int ownerGid)
    {
        super(id);

        // The gid goes through the setter so that the constructor and later updates store it the
        // same way.
        setOwnerGid(ownerGid);
    }

    /**
     * Gets the community.
     *
     * @return the community
     */
    public String getCommunity()
    {
        return m_community;
    }

    /**
     * Sets the community.
     *
     * @param community the new community
     */
    public void setCommunity(String community)
    {
        m_community = community;
    }

    /**
     * Gets the send trap on failed SNMP authentification.
     *
     * @return the send trap on failed SNMP authentification
     */
    public boolean getSendTrapOnFailedSNMPAuthentification()
    {
        return m_sendTrapOnFailedSNMPAuthentification;
    }

    /**
     * Sets the send trap on failed SNMP authentification.
     *
     * @param enabled the new send trap on failed SNMP authentification
     */
    public void setSendTrapOnFailedSNMPAuthentification(boolean enabled)
    {
        m_sendTrapOnFailedSNMPAuthentification = enabled;
    }

    /**
     * Gets the send trap on dtmfs.
     *
     * @return the send trap on dtmfs
     */
    public boolean getSendTrapOnDtmfs()
    {
        return m_sendTrapOnDtmfs;
    }

    /**
     * Sets the send trap on dtmfs.
     *
     * @param enabled the new send trap on dtmfs
     */
    public void setSendTrapOnDtmfs(boolean enabled)
    {
        m_sendTrapOnDtmfs = enabled;
    }

    /**
     * Gets the send trap on access authorised.
     *
     * @return the send trap on access authorised
     */
    public boolean getSendTrapOnAccessAuthorised()
    {
        return m_sendTrapOnAccessAuthorised;
    }

    /**
     * Sets the send trap on access authorised.
     *
     * @param enabled the new send trap on access authorised
     */
    public void setSendTrapOnAccessAuthorised(boolean enabled)
    {
        m_sendTrapOnAccessAuthorised = enabled;
    }

    /**
     * Gets the send trap on access refused.
     *
     * @return the send trap on access refused
     */
    public boolean getSendTrapOnAccessRefused()
    {
        return m_sendTrapOnAccessRefused;
    }

    /**
     * Sets the send trap on access refused.
     *
     * @param enabled the new send trap on access refused
     */
    public void setSendTrapOnAccessRefused(boolean enabled)
    {
        m_sendTrapOnAccessRefused = enabled;
    }

    /**
     * Gets the send trap on comm state changed.
     *
     * @return the send trap on comm state changed
     */
    public boolean getSendTrapOnCommStateChanged()
    {
        return m_sendTrapOnCommStateChanged;
    }

    /**
     * Sets the send trap on comm state changed.
     *
     * @param enabled the new send trap on comm state changed
     */
    public void setSendTrapOnCommStateChanged(boolean enabled)
    {
        m_sendTrapOnCommStateChanged = enabled;
    }

    /**
     * Gets the triggers.
     *
     * @return the triggers
     */
    public List<SnmpConfNotifTrigger> getTriggers() 
    {
        return m_triggers;
    }

    /**
     * Sets the triggers.
     *
     * @param triggers the new triggers
     */
    public void setTriggers(List<SnmpConfNotifTrigger> triggers)
    {
        // The caller's list is stored as it is. Later changes made through either reference are
        // seen by both, including additions made by addNotifTrigger.
        m_triggers = triggers;
    }

    /**
     * Adds the notif trigger.
     *
     * @param trigger the trigger
     */
    public void addNotifTrigger(SnmpConfNotifTrigger trigger)
    {
        // The list is created lazily, so getTriggers returns null until a trigger is added or a
        // list is set.
        if( null==m_triggers )
        {
            m_triggers=new ArrayList<SnmpConfNotifTrigger>();
        }

        m_triggers.add(trigger);
    }

    /**
     * Adds the notif triggers.
     *
     * @param triggers the triggers
     */
    public void addNotifTriggers(Collection<SnmpConfNotifTrigger> triggers)
    {
        // A null or empty collection leaves m_triggers untouched, so a null list stays null
        // instead of becoming an empty list.
        if(null==triggers)
        {
            return;
        }

        if(triggers.isEmpty())
        {
            return;
        }

        if( null==m_triggers )
        {
            m_triggers=new ArrayList<SnmpConfNotifTrigger>();
        }

        // addAll copies the elements, not the collection, so later changes to the argument are not
        // reflected here.
        m_triggers.addAll(triggers);
    }

    /**
     * returns the gid of the owner of this structure
     * 
     * @return the owner gid
     */
    public int getOwnerGid() {
        return m_ownerGid;
    }

    /**
     * Sets the owner gid.
     *
     * @param m_ownerGid the new owner gid
     */
    public void setOwnerGid(int m_ownerGid) {
        this.m_ownerGid = m_ownerGid;
    }

    /**
     * Removes an trigger.
     *
     * @param pos the pos
     */
    public void removeTrigger(int pos)
    {

        // m_triggers is replaced by the list that removeElementFromList returns.
        m_triggers=CollectionsUtils.removeElementFromList(m_triggers, pos);
    }

    /**
     * converts this configuration object to another owner.
     * 
     * @param xms:  the module state which is the new owner of the converted 
     *              configuration that will be returned. 
     * @return the converted conf, null if xms is null or the clone failed.
     */
    public SNMPTrapsConfiguration convert(XModuleState xms)
    {
        if(null==xms)
        {
            return null;
        }
        SNMPTrapsConfiguration converted = null;

        try
        {
            // The copy starts out sharing m_triggers with this object. The block below gives it
            // its own list.
            converted=(SNMPTrapsConfiguration)clone();

            // The copy belongs to the new module, so ownerIsEquipment on the copy reflects xms and
            // not the source owner.
            converted.m_ownerGid = xms.getGId();

            // the clone shares the triggers list: give it a list of converted triggers
            if(null!=m_triggers)
            {
                // With a null or empty list, the copy keeps the same list reference as this
                // object.
                if(!m_triggers.isEmpty())
                {
                    List<SnmpConfNotifTrigger> convertedTriggers=new ArrayList<SnmpConfNotifTrigger>();
                    for(SnmpConfNotifTrigger trigger: m_triggers)
                    {
                        // Each trigger is converted for xms, and the order of the triggers is
                        // kept.
                        convertedTriggers.add(trigger.convert(xms));
                    }
                    converted.m_triggers = convertedTriggers;
                }
            }
        }
        catch (CloneNotSupportedException e)
        {
        	// ignored, converted stays null
        }
        // Returns null when xms is null or the clone fails.
        return converted;
    }

    /* (non-Javadoc)
     * @see com.lorvatix.xnet.model.XNetObject#getXObjectId()
     */
    @Override
    public XObjectId getXObjectId() {
        return new XObjectId(XNetObjectType.SNMPTrapsConfig,getId());
    }

    /**
     * Determines whether or not this structure conf is owned by
     * an equipement.
     * 
     * @return boolean indicating if ownerGid is a module gid
     */
    public boolean ownerIsEquipment()
    {
        // Depends only on m_ownerGid, so the result changes after convert or setOwnerGid.
        return IdConverter.isModuleGId(m_ownerGid);
    }

}
